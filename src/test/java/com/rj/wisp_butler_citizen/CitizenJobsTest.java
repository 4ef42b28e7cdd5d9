/*
 * Robolectric tests of the citizen's case flows, run against the local server TestSupport starts.
 * Each test logs in as CITIZEN, starts MainActivity, and drives the report, location, draft box
 * and my-reports screens through TestSupport helpers. Server state is set up or read with api
 * calls, where the GRID and handler phones act as the staff who verify, handle and check cases.
 * Drafts are counted from CaseManager's local store. The static helpers find rows by case title,
 * lay the screen out so rows exist as views, and send raw touch events to the map.
 */
package com.rj.wisp_butler_citizen;

import static com.rj.wisp_butler_citizen.TestSupport.api;
import static com.rj.wisp_butler_citizen.TestSupport.follow;
import static com.rj.wisp_butler_citizen.TestSupport.list;
import static com.rj.wisp_butler_citizen.TestSupport.photo;
import static com.rj.wisp_butler_citizen.TestSupport.returnTo;
import static com.rj.wisp_butler_citizen.TestSupport.rows;
import static com.rj.wisp_butler_citizen.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rj.common.config.Config;
import com.rj.wisp_butler_citizen.activity.Case_ReportActivity;
import com.rj.wisp_butler_citizen.activity.HomePageDetailActivity;
import com.rj.wisp_butler_citizen.activity.LocationActivity;
import com.rj.wisp_butler_citizen.activity.MainActivity;
import com.rj.wisp_butler_citizen.activity.SubmitActivity;
import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.cases.CaseManager;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

/** The citizen's jobs: report a case, drafts, resubmit a returned case, my reports, rate a handled case. */
@RunWith(RobolectricTestRunner.class)
public class CitizenJobsTest {
	static final String CITIZEN = "13800000001", GRID = "13800000002";

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	static MainActivity citizenMain() {
		// The login saves the citizen's credentials first, so the MainActivity started next
		// belongs to the citizen.
		TestSupport.logIn(CITIZEN, "123456");
		return TestSupport.startMain();
	}

	/** The user taps the field (it takes the focus) and types. */
	static void write(Activity activity, int id, String text) {
		TestSupport.type(activity, id, text);
		// Focus is set after typing, so the screen treats the last edited field as the focused
		// one, as after a real tap.
		shadowOf(activity).setCurrentFocus(activity.findViewById(id));
	}

	static void tap(View view, float x, float y) {
		// DOWN then UP at the same point and time make a tap with no movement; x and y are
		// relative to the view.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The list position of the row showing the case with this title, or -1. */
	static int row(ListView lv, String title) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object item = lv.getAdapter().getItem(i);
			// Items that are not Case objects are skipped, and the first case with an exactly
			// equal title wins.
			if (item instanceof Case && title.equals(((Case) item).getCaseTitle())) {
				return i;
			}
		}
		return -1;
	}

	/** Stored drafts of the logged-in citizen with this title. */
	static int drafts(String title) {
		int n = 0;
		// This counts every stored case with the title, so 1 after a second save means the draft
		// was updated in place, not duplicated.
		for (Case c : CaseManager.getInstance().loadCases(TestSupport.app())) {
			n += title.equals(c.getCaseTitle()) ? 1 : 0;
		}
		return n;
	}

	/** The row's view as the screen draws it. */
	static View rowView(Activity a, int position) {
		View root = a.getWindow().getDecorView();
		// A ListView creates row views only after measure and layout, so the decor view is laid
		// out at an exact 480 by 4000 before any row is looked up.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 4000);
		ListView lv = list(a);
		// getChildAt counts from the first visible row, hence the subtraction: position 3 with
		// first visible position 1 is child 2.
		return lv.getChildAt(position - lv.getFirstVisiblePosition());
	}

	/** Mine tab, then one of the citizen panel's buttons: the list screen it opens. */
	static SubmitActivity mine(MainActivity main, int button) {
		TestSupport.click(main, R.id.tv_mine);
		TestSupport.click(main, button);
		return follow(main, SubmitActivity.class);
	}

	static Case_ReportActivity fill(MainActivity main, String subject, String content) {
		TestSupport.click(main, R.id.iv_add);
		Case_ReportActivity report = follow(main, Case_ReportActivity.class);
		write(report, R.id.editSubject, subject);
		write(report, R.id.editContent, content);
		return report;
	}

	static JSONObject mineOnServer(String title) throws Exception {
		// This scans the submitted list the server returns for CITIZEN and returns the first case
		// with this exact title, or null.
		for (Object o : api("query", "phoneNum", CITIZEN, "type", "submited", "pageId", "-1").getJSONArray("msg")) {
			if (title.equals(((JSONObject) o).getString("caseTitle"))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	@Test
	public void reportACase() throws Exception {
		MainActivity main = citizenMain();
		Case_ReportActivity report = fill(main, "垃圾堆放", "小区门口垃圾堆放多日无人清理");
		// Until a place is chosen, the location field shows the current fix as latitude,longitude
		// with six decimals.
		assertEquals("39.915000,116.404000", text(report, R.id.txtLocation));
		TestSupport.click(report, R.id.caseLocation);
		LocationActivity loc = follow(report, LocationActivity.class);
		TestSupport.settle();
		// A tap on the map picks a place. Its name in keyWord must then reach the report
		// unchanged.
		tap(loc.findViewById(R.id.map), 100, 50);
		String place = text(loc, R.id.keyWord);
		TestSupport.click(loc, R.id.btnSave);
		returnTo(report, loc);
		assertEquals(place, text(report, R.id.txtLocation));
		// The photo is handed to the report directly through onPathReady, instead of through the
		// camera or album flow.
		report.onPathReady(photo());
		TestSupport.click(report, R.id.btnSend);
		assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
		assertTrue(report.isFinishing());

		JSONObject sent = mineOnServer("垃圾堆放");
		assertEquals(place, sent.getString("caseLocation"));
		// the place's name is its "latitude,longitude"
		assertTrue(place.endsWith(String.format(Locale.US, "-%.6f,%.6f", sent.getDouble("latitude"), sent.getDouble("longtitude"))));
		assertEquals(1, sent.getJSONArray("casePic").size());
		// The sent case must also appear in the grid member's queue of cases waiting for
		// verification.
		String toVerify = api("issueQuery", "phoneNum", GRID, "type", "wait4verify", "pageId", "0").toJSONString();
		assertTrue(toVerify.contains("垃圾堆放"));
	}

	@Test
	public void reportChecksRefuseBadInput() throws Exception {
		MainActivity main = citizenMain();
		Case_ReportActivity report = fill(main, "", "");
		// Each row holds a subject, a content and the toast expected for them. One screen is
		// reused, so every refused send leaves it open for the next row.
		String[][] refused = {{"", "小区门口垃圾堆放", "主题不能为空"}, {"垃圾", "小区门口垃圾堆放", "主题长度控制在3-10个文字"},
				{"小区门口垃圾堆放多日无人", "小区门口垃圾堆放", "主题长度控制在3-10个文字"}, {"垃圾堆放", "", "内容不能为空"},
				{"垃圾堆放", "rubbish", "内容长度控制在5-140个文字"}};
		for (String[] input : refused) {
			write(report, R.id.editSubject, input[0]);
			write(report, R.id.editContent, input[1]);
			TestSupport.click(report, R.id.btnSend);
			assertEquals(input[2], ShadowToast.getTextOfLatestToast());
		}
		// a place picked while the location service has no position (0, 0)
		write(report, R.id.editContent, "小区门口垃圾堆放");
		TestSupport.click(report, R.id.caseLocation);
		// The properties are set only while LocationActivity is created, so it starts with a (0,
		// 0) position. finally clears them even if follow fails, keeping later tests unaffected.
		System.setProperty("location.latitude", "0");
		System.setProperty("location.longitude", "0");
		LocationActivity loc;
		try {
			loc = follow(report, LocationActivity.class);
		} finally {
			System.clearProperty("location.latitude");
			System.clearProperty("location.longitude");
		}
		TestSupport.click(loc, R.id.btnSave);
		returnTo(report, loc);
		TestSupport.click(report, R.id.btnSend);
		assertEquals("没有定位到所在位置,请手动定位", ShadowToast.getTextOfLatestToast());
		assertFalse(report.isFinishing());
		// The refused send must not have created the case on the server.
		assertNull(mineOnServer("垃圾堆放"));

		// re-locating after a tap on the map brings back the fix's address
		TestSupport.click(report, R.id.caseLocation);
		loc = follow(report, LocationActivity.class);
		TestSupport.settle();
		tap(loc.findViewById(R.id.map), 100, 50);
		assertNotEquals("39.915000,116.404000", text(loc, R.id.keyWord));
		TestSupport.click(loc, R.id.request);
		assertEquals("39.915000,116.404000", text(loc, R.id.keyWord));
	}

	@Test
	public void draftIsSavedReopenedAndSent() throws Exception {
		MainActivity main = citizenMain();
		Case_ReportActivity report = fill(main, "占道经营", "路边摊占用人行道");
		report.onPathReady(photo());
		// Saving a draft stores it locally, shows a toast and finishes the screen.
		TestSupport.click(report, R.id.btnSave);
		assertEquals("暂存完毕", ShadowToast.getTextOfLatestToast());
		assertTrue(report.isFinishing());

		SubmitActivity box = mine(main, R.id.btn_commit_wait4);
		SwipeListView lv = (SwipeListView) list(box);
		// With nothing more to load, the footer already shows the no-more text.
		assertEquals(box.getString(R.string.drop_down_list_footer_no_more_text), lv.getFooterButton().getText());
		shadowOf(lv).performItemClick(row(lv, "占道经营"));
		Case_ReportActivity again = follow(box, Case_ReportActivity.class);
		assertEquals("路边摊占用人行道", text(again, R.id.editContent));
		assertEquals(2, ((GridView) again.findViewById(R.id.noScrollgridview)).getAdapter().getCount());
		// a refused save keeps the stored draft
		write(again, R.id.editSubject, "占道");
		TestSupport.click(again, R.id.btnSave);
		assertEquals(1, drafts("占道经营"));
		write(again, R.id.editSubject, "占道经营");
		write(again, R.id.editContent, "路边摊占用人行道，行人只能走机动车道");
		TestSupport.click(again, R.id.btnSave);
		returnTo(box, again);
		// Saving the reopened draft replaces it, so there is still exactly one draft with this
		// title.
		assertEquals(1, drafts("占道经营"));

		shadowOf(lv).performItemClick(row(lv, "占道经营"));
		Case_ReportActivity third = follow(box, Case_ReportActivity.class);
		assertEquals("路边摊占用人行道，行人只能走机动车道", text(third, R.id.editContent));
		// Focus is moved to the content field before sending, as write would leave it.
		shadowOf(third).setCurrentFocus(third.findViewById(R.id.editContent));
		TestSupport.click(third, R.id.btnSend);
		assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
		returnTo(box, third);
		// A sent draft leaves both the list and the local store, and its photo reaches the server.
		assertEquals(-1, row(lv, "占道经营"));
		assertEquals(0, drafts("占道经营"));
		assertEquals(1, mineOnServer("占道经营").getJSONArray("casePic").size());
	}

	@Test
	public void deleteADraft() throws Exception {
		MainActivity main = citizenMain();
		TestSupport.click(fill(main, "噪音扰民", "夜间施工噪音很大"), R.id.btnSave);
		SubmitActivity box = mine(main, R.id.btn_commit_wait4);
		ListView lv = list(box);
		int pos = row(lv, "噪音扰民");
		// The long-click listener is called with a real row view from rowView, because it receives
		// that view; position and id are both passed as pos.
		lv.getOnItemLongClickListener().onItemLongClick(lv, rowView(box, pos), pos, pos);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(box.getString(R.string.string_delete_draft), ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
		dialog.findViewById(R.id.dialog_ok).performClick();
		TestSupport.settle();
		assertEquals(-1, row(lv, "噪音扰民"));
		assertEquals(0, drafts("噪音扰民"));
	}

	@Test
	public void resubmitAReturnedCase() throws Exception {
		MainActivity main = citizenMain();
		Case_ReportActivity report = fill(main, "违章搭建", "楼顶违章搭建彩钢房");
		report.onPathReady(photo());
		TestSupport.click(report, R.id.btnSend);
		JSONObject sent = mineOnServer("违章搭建");
		// The grid member refuses the case with a reason, which returns it to the citizen's draft
		// box.
		api("issueVerify", "phoneNum", GRID, "issueId", sent.getString("id"), "isPass", "false", "reason", "请补充具体楼号");

		SubmitActivity box = mine(main, R.id.btn_commit_wait4);
		ListView lv = list(box);
		int pos = row(lv, "违章搭建");
		shadowOf(lv).performItemClick(pos);
		HomePageDetailActivity detail = follow(box, HomePageDetailActivity.class);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.back_reasonlayout).getVisibility());
		assertEquals("请补充具体楼号", text(detail, R.id.list_item_back_reason));
		// The edit action is a view inside the row itself, so the row must be laid out to reach
		// it.
		View edit = rowView(box, pos).findViewById(R.id.list_edit_tv);
		assertEquals(View.VISIBLE, edit.getVisibility());
		edit.performClick();
		Case_ReportActivity again = follow(box, Case_ReportActivity.class);
		assertEquals("违章搭建", text(again, R.id.editSubject));
		write(again, R.id.editContent, "幸福小区3号楼楼顶违章搭建彩钢房");
		TestSupport.click(again, R.id.btnSend);
		assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
		returnTo(box, again);
		assertEquals(-1, row(lv, "违章搭建"));

		JSONObject back = mineOnServer("违章搭建");
		// Resubmitting keeps the same server id and photos, sets the status back to submitted, and
		// replaces the description.
		assertEquals(sent.getString("id"), back.getString("id"));
		assertEquals("已提交", back.getString("status"));
		assertEquals("幸福小区3号楼楼顶违章搭建彩钢房", back.getString("caseDes"));
		assertEquals(sent.getJSONArray("casePic"), back.getJSONArray("casePic"));
	}

	@Test
	public void myReportsPageOnAndRefresh() throws Exception {
		// Ten more cases are created on the server for the citizen. The test then expects ten rows
		// at first, twelve after one footer click, and no change after another.
		for (int i = 0; i < 10; i++) {
			api("issue", "phoneNum", CITIZEN, "title", "问题" + i, "description", "问题描述" + i, "location", "某地",
					"latitude", "30.1", "longtitude", "120.1");
		}
		MainActivity main = citizenMain();
		SubmitActivity mine = mine(main, R.id.btn_commited);
		SwipeListView lv = (SwipeListView) list(mine);
		assertEquals(10, rows(lv));
		lv.getFooterButton().performClick();
		TestSupport.settle();
		assertEquals(12, rows(lv));
		lv.getFooterButton().performClick();
		TestSupport.settle();
		assertEquals(12, rows(lv));
		assertEquals(mine.getString(R.string.drop_down_list_footer_no_more_text), lv.getFooterButton().getText());
		// Refresh reloads from the first page. The main looper is advanced two seconds so delayed
		// refresh work runs before the count is checked.
		mine.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestSupport.settle();
		assertEquals(10, rows(lv));
		shadowOf(lv).performItemClick(row(lv, "问题9"));
		HomePageDetailActivity detail = follow(mine, HomePageDetailActivity.class);
		assertEquals("问题描述9", text(detail, R.id.list_item_content));
	}

	@Test
	public void rateAHandledCase() throws Exception {
		// Case 1 is verified by the grid member and handled by the handler phone, which leaves it
		// ready to be rated.
		api("issueVerify", "phoneNum", GRID, "issueId", "1", "isPass", "true", "reason", "属实");
		api("issueCheckAndHandle", "phoneNum", "13800000003", "issueId", "1", "type", "handle", "feedback", "已更换灯泡");
		MainActivity main = citizenMain();
		SubmitActivity mine = mine(main, R.id.btn_commited);
		ListView lv = list(mine);
		shadowOf(lv).performItemClick(row(lv, "路灯不亮"));
		HomePageDetailActivity detail = follow(mine, HomePageDetailActivity.class);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_result).getVisibility());
		assertEquals("已更换灯泡", text(detail, R.id.list_item_text_result));
		// the comment tab, then the result tab again shows the result
		TestSupport.click(detail, R.id.ctv_comment);
		TestSupport.click(detail, R.id.ctv_handle_result);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.list_item_text_result).getVisibility());
		((RatingBar) detail.findViewById(R.id.ratingBar)).setRating(4);
		assertEquals("4分", text(detail, R.id.tv_rate));
		write(detail, R.id.result_et, "处理及时");
		// the check failed meanwhile: the refused rating keeps the screen and the text
		api("issueCheckAndHandle", "phoneNum", GRID, "issueId", "1", "type", "check", "isPass", "false", "feedback", "仍不亮");
		TestSupport.click(detail, R.id.result_send);
		assertEquals("当前状态不能评价", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
		assertEquals("处理及时", text(detail, R.id.result_et));
		// Handling the case again makes it ratable once more, so the same send now succeeds.
		api("issueCheckAndHandle", "phoneNum", "13800000003", "issueId", "1", "type", "handle", "feedback", "已更换灯泡");
		TestSupport.click(detail, R.id.result_send);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		returnTo(mine, detail);

		mine.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestSupport.settle();
		shadowOf(lv).performItemClick(row(lv, "路灯不亮"));
		HomePageDetailActivity rated = follow(mine, HomePageDetailActivity.class);
		assertEquals("已评价", text(rated, R.id.list_item_state_tv));
		assertEquals(View.VISIBLE, rated.findViewById(R.id.finish_rating_layout).getVisibility());
		assertEquals(4f, ((RatingBar) rated.findViewById(R.id.finish_ratingBar)).getRating(), 0);
		// The rating and comment are appended to the case feedback stored on the server.
		assertTrue(mineOnServer("路灯不亮").getString("caseFeedback").endsWith("市民评价：4星，处理及时"));
	}

	@Test
	public void draftBoxShowsDraftsWhenTheServerIsDown() throws Exception {
		MainActivity main = citizenMain();
		TestSupport.click(fill(main, "树木倒伏", "大风吹倒路边树木"), R.id.btnSave);
		// Nothing listens on port 1 of localhost, so every request fails. The box then shows a
		// network toast while the local draft is still listed.
		Config.BASE_URL = "http://127.0.0.1:1/butler/app?method=";
		SubmitActivity box = mine(main, R.id.btn_commit_wait4);
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		assertTrue(row(list(box), "树木倒伏") >= 0);
	}
}
