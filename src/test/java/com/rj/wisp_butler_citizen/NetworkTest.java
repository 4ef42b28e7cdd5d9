/*
 * Exercises BulterHttpUtil and RequestLauncher against the test server and against an address that
 * does not answer. Recorder keeps the HttpCallback calls in order, so a test compares the whole
 * sequence at once. The upload test reads the new case back through query and downloads its photo
 * to compare bytes. The cookie test feeds Set-Cookie headers to saveCookies and then logs in. The
 * failure test expects failure on both the upload callback and a ResultCallback.
 */
package com.rj.wisp_butler_citizen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rj.common.config.Config;
import com.rj.core.http.HttpCallback;
import com.rj.http.BulterHttpUtil;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.task.ResultCallback;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The network layer's rules: the multipart upload task and the request tasks' error path. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	/** What the upload task told its callback, in order. */
	static class Recorder implements HttpCallback {
		final List<String> calls = new ArrayList<String>();
		String body;

		@Override
		public void onStart() {
			calls.add("start");
		}

		@Override
		public void onProgress(int percent) {
			// Only completion is logged, so the expected list does not depend on how many progress
			// steps the upload reports.
			if (percent == 100) {
				calls.add("100%");
			}
		}

		@Override
		public void onSuccess(String response) {
			calls.add("success");
			body = response;
		}

		@Override
		public void onFailure() {
			calls.add("failure");
		}
	}

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	@Test
	public void uploadSendsItsFieldsAndFilesAndReportsTheReply() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
		// These bytes are the file's whole content; the same array is compared after downloading
		// the stored photo.
		Files.write(photo.toPath(), bytes);
		Recorder recorder = new Recorder();
		// Positional fields: phone, title, description, address, longitude, latitude and more; the
		// sixth argument comes back as latitude 39.9, and the one photo path is sent as a file.
		BulterHttpUtil.submitIssue("13800000001", "树木倒伏", "大风吹倒了路边的树", "解放路 12 号", "116.4", "39.9", "", "1", "",
				Collections.singletonList(photo.getAbsolutePath()), recorder);
		TestSupport.settle();

		// The exact sequence start, 100%, success shows that the upload finished before the reply
		// arrived and that it reported no failure.
		assertEquals(List.of("start", "100%", "success"), recorder.calls);
		assertEquals("true", JSON.parseObject(recorder.body).getString("success"));
		JSONObject reported = JSON.parseObject(BulterHttpUtil.query("13800000001", "submited", 0))
				.getJSONArray("msg").getJSONObject(0);
		assertEquals("树木倒伏", reported.getString("caseTitle"));
		assertEquals("大风吹倒了路边的树", reported.getString("caseDes"));
		assertEquals(39.9, reported.getDoubleValue("latitude"), 1e-9);
		// Each caseNormalPic entry has two parts split by a bar; the second is a URL from which
		// the uploaded file can be fetched.
		String picture = reported.getJSONArray("caseNormalPic").getString(0).split("\\|")[1];
		try (InputStream in = new URL(picture).openStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
	}

	@Test
	public void cookiesOfEveryHeaderAreKeptWithoutTheirAttributes() {
		BasicHttpResponse reply = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		// Two headers, each with attributes: the login cookie is found by its phone-named key, and
		// the cookie string sent later keeps only name=value pairs, with no Path, Expires or
		// HttpOnly.
		reply.addHeader("Set-Cookie", "egjlogin_13800000003=old; Path=/; Expires=Wed, 21 Oct 2026 07:28:00 GMT");
		reply.addHeader("Set-Cookie", "JSESSIONID=s9; Path=/butler; HttpOnly");
		BulterHttpUtil.saveCookies(reply);
		assertEquals("old", BulterHttpUtil.getLoginCookie("13800000003"));
		String sent = BulterHttpUtil.getCookie();
		assertTrue(sent, sent.contains("JSESSIONID=s9;"));
		assertFalse(sent, sent.matches("(?i).*(path|expires|httponly).*"));

		// a login's reply replaces its own cookie and leaves the others
		assertTrue(BulterHttpUtil.login("13800000003", "123456").contains("登录成功"));
		assertFalse("old".equals(BulterHttpUtil.getLoginCookie("13800000003")));
		assertTrue(BulterHttpUtil.getCookie().contains("JSESSIONID=s9;"));
	}

	@Test
	public void unreachableServerReachesTheCallbacksAsFailures() {
		// Nothing answers at this loopback address, so every request fails to connect.
		Config.BASE_URL = "http://127.0.0.1:1/butler/app?method=";
		Recorder recorder = new Recorder();
		// Even with no files, the upload reports start and then failure, with no 100% or success.
		BulterHttpUtil.uploadFile("13800000001", Collections.<String>emptyList(), recorder);
		TestSupport.settle();
		assertEquals(List.of("start", "failure"), recorder.calls);

		final String[] error = new String[1];
		RequestLauncher.startQuery(TestSupport.app(), new ResultCallback() {
			@Override
			public void onSuccess(String result) {
				error[0] = "success " + result;
			}

			@Override
			public void onError(String code, String msg) {
				error[0] = msg;
			}
		}, "13800000001", 0);
		TestSupport.settle();
		// The query task turns the connection error into onError with the message checked here;
		// error[0] is the assertion text, so a success shows what came back.
		assertTrue(error[0], "网络异常".equals(error[0]));
	}
}
