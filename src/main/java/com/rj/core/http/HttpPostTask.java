/*
 * Sends a multipart POST on a background thread and reports to an HttpCallback. Each name-value
 * pair becomes a UTF-8 text part, and each path in the first execute argument becomes a part named
 * "file". onPreExecute calls onStart. While the body is written, the wrapped entity publishes a
 * percentage. onPostExecute then picks onSuccess or onFailure from the statusCode that
 * doInBackground stored, and the request carries the cookie from BulterHttpUtil.getCookie().
 */
package com.rj.core.http;

import android.os.AsyncTask;
import android.util.Log;

import com.rj.http.BulterHttpUtil;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 文件上传（multipart/form-data POST）
 * 参数为文本字段（UTF-8），每个本地文件为一个"file"字段
 * */
public class HttpPostTask extends AsyncTask<List<String>, Integer, String> {
	private final String url;
	private final HttpCallback callback;
	private final List<BasicNameValuePair> params;
	/**
	 * Stays -1 when an exception comes before execute returns, so onPostExecute then reports
	 * failure.
	 */
	private int statusCode = -1;

	public HttpPostTask(String url, HttpCallback callback, List<BasicNameValuePair> params) {
		this.url = url;
		this.callback = callback;
		this.params = params;
	}

	@Override
	protected void onPreExecute() {
		callback.onStart();
	}

	@Override
	protected String doInBackground(List<String>... files) {
		Log.v("HttpPostTask", "【HTTP上传地址】" + url);
		try {
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			ContentType text = ContentType.create("text/plain", Charset.forName("UTF-8"));
			if (params != null) {
				for (BasicNameValuePair pair : params) {
					// A null value is sent as an empty string.
					builder.addTextBody(pair.getName(), pair.getValue() == null ? "" : pair.getValue(), text);
				}
			}
			// Only the first list given to execute is read; with no argument or a null list, only
			// text parts are sent. Every file part is labelled image/jpeg.
			if (files.length > 0 && files[0] != null) {
				for (String path : files[0]) {
					File file = new File(path);
					builder.addBinaryBody("file", file, ContentType.create("image/jpeg"), file.getName());
				}
			}
			final HttpEntity entity = builder.build();
			// When this is not positive, no progress is published.
			final long total = entity.getContentLength();
			HttpPost post = new HttpPost(url);
			post.addHeader("Cookie", BulterHttpUtil.getCookie());
			// 写出时按已发送字节数报告进度
			post.setEntity(new HttpEntityWrapper(entity) {
				@Override
				public void writeTo(OutputStream out) throws IOException {
					// Only array writes are counted; bytes passed through write(int) reach the
					// stream without a progress update.
					entity.writeTo(new FilterOutputStream(out) {
						long sent;
						int percent = -1;

						@Override
						public void write(byte[] b, int off, int len) throws IOException {
							out.write(b, off, len);
							sent += len;
							// With total 2000, a write bringing sent to 500 gives 50000 / 2000 =
							// 25. A value is published only when it differs from the last one, so
							// each percentage goes out at most once.
							if (total > 0 && sent * 100 / total != percent) {
								percent = (int) (sent * 100 / total);
								publishProgress(percent);
							}
						}
					});
				}
			});
			HttpClient client = new DefaultHttpClient();
			// Both timeouts are in milliseconds, so 20 seconds each.
			client.getParams().setParameter("http.connection.timeout", 20000); // 设置连接超时时间
			client.getParams().setParameter("http.socket.timeout", 20000); // 设置读取超时时间
			HttpResponse response = client.execute(post);
			statusCode = response.getStatusLine().getStatusCode();
			// The body is decoded as UTF-8 whatever the status; the status is checked in
			// onPostExecute.
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// A null result always leads to onFailure.
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		callback.onProgress(values[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		Log.v("HttpPostTask", "【HTTP上传响应】" + statusCode + " " + result);
		// A 200 response is not enough: the body must also have been read without an exception.
		if (statusCode == HttpStatus.SC_OK && result != null) {
			callback.onSuccess(result);
		} else {
			callback.onFailure();
		}
	}
}
