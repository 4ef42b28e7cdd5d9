/*
 * Drives the handler's screens under Robolectric against a test server started before each test.
 * assignedCase uses the API as citizen and then grid worker to put a case in the handler's queue,
 * and fromMine logs the handler in and opens a list from the Mine tab, so the API calls must come
 * first for the list to load them. light reads which deadline drawable a row shows, while kase and
 * time build HandleCase beans with hour offsets for the adapter test, which needs no server.
 */
package com.rj.wisp_butler_citizen;

import static com.rj.wisp_butler_citizen.TestSupport.api;
import static com.rj.wisp_butler_citizen.TestSupport.follow;
import static com.rj.wisp_butler_citizen.TestSupport.photo;
import static com.rj.wisp_butler_citizen.TestSupport.row;
import static com.rj.wisp_butler_citizen.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rj.wisp_butler_citizen.activity.HandleCheckDetailActivity;
import com.rj.wisp_butler_citizen.activity.HandledActivity;
import com.rj.wisp_butler_citizen.activity.MainActivity;
import com.rj.wisp_butler_citizen.activity.Wait4HandleActivity;
import com.rj.wisp_butler_citizen.adapter.HandleListAdapter;
import com.rj.wisp_butler_citizen.bean.HandleCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The handler's jobs from the Mine tab's handler panel: handle an assigned case, ask for more time, the handled list. */
@RunWith(RobolectricTestRunner.class)
public class HandleJobsTest {
	/**
	 * Only the handler is a field; the citizen and grid worker accounts are written inline in
	 * assignedCase's API calls.
	 */
	static final String HANDLER = "13800000003";

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/** The citizen reports a case and the grid worker passes it (their screens are other jobs): the server assigns it to the handler. */
	static String assignedCase(String title) throws Exception {
		// The title is URL-encoded because it travels in the query string. Index 0 of the grid
		// worker's wait4verify list is taken as the case just reported, which holds while that
		// list puts newer ids first (issue 2 before issue 1 in the grid tests).
		api("issue&phoneNum=13800000001&title=" + URLEncoder.encode(title, "UTF-8") + "&description=d&location=l");
		String id = api("issueQuery&phoneNum=13800000002&type=wait4verify&pageId=0").getJSONArray("msg").getJSONObject(0).getString("id");
		// Checks the verify call's success flag as the string "true", so a refused verify stops
		// here instead of failing later in the UI.
		assertEquals("true", api("issueVerify&phoneNum=13800000002&issueId=" + id + "&isPass=true&reason=ok").getString("success"));
		return id;
	}

	/** Logs the handler in, opens MainActivity's Mine tab and taps one of its handler panel's buttons. */
	static <T extends Activity> T fromMine(int button, Class<T> type) {
		// Logs in afresh on each call, so one test can reach both handler lists in turn. Asserting
		// that layout_handle is visible confirms the handler panel's buttons can be pressed.
		TestSupport.logIn(HANDLER, "123456");
		MainActivity main = TestSupport.startMain();
		TestSupport.click(main, R.id.tv_mine);
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_handle).getVisibility());
		TestSupport.click(main, button);
		return follow(main, type);
	}

	/**
	 * Returns 0 for a hidden light, or else the resource the drawable was created from, so rows
	 * compare against an int array in which 0 means a handled case.
	 */
	static int light(View row) {
		ImageView light = (ImageView) row.findViewById(R.id.uncheck_light);
		return light.getVisibility() != View.VISIBLE ? 0 : shadowOf(light.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Formats now plus the offset in the server's pattern; for example, -3 gives three hours ago.
	 * The long factor keeps the millisecond product from overflowing an int.
	 */
	static String time(long hoursFromNow) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + hoursFromNow * 3600000L));
	}

	@Test
	public void handleAnAssignedCase() throws Exception {
		String id = assignedCase("路灯坏了");
		Wait4HandleActivity list = fromMine(R.id.btn_handle_wait4, Wait4HandleActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.listview);
		View row = row(rows, 0);
		assertEquals("路灯坏了", text(row, R.id.uncheck_title));
		// The freshly assigned case shows the green light.
		assertEquals(R.drawable.light_green, light(row));
		row.findViewById(R.id.uncheck_show).performClick();
		HandleCheckDetailActivity detail = follow(list, HandleCheckDetailActivity.class);
		View confirm = detail.findViewById(R.id.check_btn_comfirm_pass);
		assertFalse(confirm.isEnabled());

		TestSupport.click(detail, R.id.common_text);
		Dialog phrases = ShadowDialog.getLatestDialog();
		shadowOf((ListView) phrases.findViewById(R.id.list)).performItemClick(0);
		phrases.findViewById(R.id.dialog_bt_confirm).performClick();
		// The phrase is read through the decor view, and confirm becomes enabled only after the
		// photo arrives.
		assertEquals("已妥善处理。", text(detail.getWindow().getDecorView(), R.id.check_edt_feedback));
		detail.onPathReady(photo());
		assertTrue(confirm.isEnabled());
		// a tap on the "+" cell while no field holds the focus opens the photo popup (an SD card: the host's part)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestSupport.tapWhereDrawn((GridView) detail.findViewById(R.id.noScrollgridview), 1);
		assertTrue(shadowOf(TestSupport.app()).getLatestPopupWindow().isShowing());
		TestSupport.click(detail, R.id.check_btn_comfirm_pass);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());

		// Hands the detail's result back to the list by hand, paired with the intent the list
		// started. The reload then leaves no rows besides footers.
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
				shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertEquals(0, rows.getAdapter().getCount() - rows.getFooterViewsCount());
		// The handled case now waits for the grid worker's check, carrying the phrase as its
		// situation and a first picture entry that starts with "3|http".
		JSONObject toCheck = api("issueQuery&phoneNum=13800000002&type=wait4check&pageId=0").getJSONArray("msg").getJSONObject(0);
		assertEquals(id, toCheck.getString("id"));
		assertEquals("已妥善处理。", toCheck.getString("caseResolveSituation"));
		assertTrue(toCheck.getJSONArray("casePic").getString(0).startsWith("3|http"));
	}

	@Test
	public void delayMovesTheDeadlinesOnce() throws Exception {
		assignedCase("井盖丢失");
		Wait4HandleActivity list = fromMine(R.id.btn_handle_wait4, Wait4HandleActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.listview);
		View row = row(rows, 0);
		// Reads the first deadline before the delay so the new one can be compared exactly one day
		// later.
		String deadline = text(row, R.id.handle_end_time);
		assertEquals(View.VISIBLE, row.findViewById(R.id.delay_layout).getVisibility());
		row.findViewById(R.id.delay_button).performClick();
		// settle lets the delay request finish before the toast is read.
		TestSupport.settle();
		assertEquals("延期成功", ShadowToast.getTextOfLatestToast());
		// Builds the row's view again, since the adapter's data changed after the delay.
		String later = text(row(rows, 0), R.id.handle_end_time);
		DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		assertEquals(format.format(LocalDateTime.parse(deadline, format).plusDays(1)), later);

		// the server grants one extension: a second ask fails and the row keeps its deadlines
		row(rows, 0).findViewById(R.id.delay_button).performClick();
		TestSupport.settle();
		assertEquals("该案件不能延期", ShadowToast.getTextOfLatestToast());
		assertEquals(later, text(row(rows, 0), R.id.handle_end_time));
	}

	@Test
	public void handledListOpensAReadOnlyDetail() throws Exception {
		String id = assignedCase("井盖丢失");
		api("issueCheckAndHandle&phoneNum=" + HANDLER + "&issueId=" + id + "&type=handle&isPass=true&feedback=done");
		HandledActivity list = fromMine(R.id.btn_handleed, HandledActivity.class);
		View row = row((ListView) list.findViewById(R.id.listview), 0);
		assertEquals("井盖丢失", text(row, R.id.uncheck_title));
		row.findViewById(R.id.uncheck_show).performClick();
		HandleCheckDetailActivity detail = follow(list, HandleCheckDetailActivity.class);
		assertEquals(View.GONE, detail.findViewById(R.id.feedback_layout).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.checkContainer).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.common_text).getVisibility());
		assertEquals("处理结果: done", text(detail.getWindow().getDecorView(), R.id.situation_tv));
	}

	/** A page that failed to load is asked for again, in the list to handle and in the handled list. */
	@Test
	public void aFailedPageLoadsOnTheNextTry() throws Exception {
		// Eleven cases give a full first page of ten plus one more; the ids are kept so all eleven
		// can be handled later for the handled list.
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < 11; i++) {
			ids.add(assignedCase("case" + i));
		}
		Wait4HandleActivity list = fromMine(R.id.btn_handle_wait4, Wait4HandleActivity.class);
		assertEquals(10, TestSupport.rows(list));
		TestSupport.nextPageAfterAFailedOne(TestSupport.list(list), 11);

		for (String id : ids) {
			api("issueCheckAndHandle&phoneNum=" + HANDLER + "&issueId=" + id + "&type=handle&isPass=true&feedback=done");
		}
		HandledActivity handled = fromMine(R.id.btn_handleed, HandledActivity.class);
		assertEquals(10, TestSupport.rows(handled));
		TestSupport.nextPageAfterAFailedOne(TestSupport.list(handled), 11);
	}

	/** Red from the hard deadline on, green from receipt to the due time, yellow between; none once handled. */
	@Test
	public void deadlineLightFollowsTheDeadlines() {
		// The adapter runs on a bare Activity with no server. Rows: assigned -1 with due +1 is
		// green; due -1 with max +1 is yellow; max -1 is red; due +1 with a check-failed time set
		// is yellow; handled is 0.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		HandleListAdapter adapter = new HandleListAdapter(host, LayoutInflater.from(host));
		adapter.addCases(Arrays.asList(kase(-1, 1, 2, "", "false"), kase(-3, -1, 1, "", "false"),
				kase(-3, -2, -1, "", "false"), kase(-3, 1, 2, time(1), "false"), kase(-3, -2, -1, "", "true")));
		int[] lights = {R.drawable.light_green, R.drawable.light_yellow, R.drawable.light_red, R.drawable.light_yellow, 0};
		for (int i = 0; i < lights.length; i++) {
			assertEquals("row " + i, lights[i], light(adapter.getView(i, null, new ListView(host))));
		}
	}

	/**
	 * allowDelay is always "false". Offsets are hours from now passed through time; checkFailed
	 * and handled go in as given.
	 */
	static HandleCase kase(int assigned, int due, int max, String checkFailed, String handled) {
		HandleCase c = new HandleCase();
		c.setAllowDelay("false");
		c.setAssignedTime(time(assigned));
		c.setHandleMustTime(time(due));
		c.setHandleMustTimeMax(time(max));
		c.setCheckfailedTime(checkFailed);
		c.setIsHandled(handled);
		return c;
	}

	/** The confirm button needs a photo; a case handled meanwhile is refused and the detail stays open. */
	@Test
	public void confirmNeedsAPhotoAndACaseStillToHandle() throws Exception {
		String id = assignedCase("路灯坏了");
		Wait4HandleActivity list = fromMine(R.id.btn_handle_wait4, Wait4HandleActivity.class);
		row((ListView) list.findViewById(R.id.listview), 0).findViewById(R.id.uncheck_show).performClick();
		HandleCheckDetailActivity detail = follow(list, HandleCheckDetailActivity.class);
		View confirm = detail.findViewById(R.id.check_btn_comfirm_pass);
		// The photo enables confirm; the delete button on photo cell 0 removes it and disables
		// confirm again.
		detail.onPathReady(photo());
		assertTrue(confirm.isEnabled());
		GridView photos = (GridView) detail.findViewById(R.id.noScrollgridview);
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.item_grida_bt).performClick();
		assertFalse(confirm.isEnabled());

		detail.onPathReady(photo());
		// The case is handled through the API after a new photo is attached, so the click is
		// refused with the state-changed toast and the detail stays open.
		api("issueCheckAndHandle&phoneNum=" + HANDLER + "&issueId=" + id + "&type=handle&isPass=true&feedback=x");
		TestSupport.click(detail, R.id.check_btn_comfirm_pass);
		assertEquals("案件状态已改变，请刷新", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
	}
}
