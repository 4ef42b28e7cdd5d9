/*
 * Covers the public case screens against the test server, whose seeded cases include 井盖破损 and
 * 路灯不亮. Helpers act through BulterHttpUtil for the citizen, grid worker or handler (report,
 * verifyLamp) and read the server's copy back (served). They also drive the UI: open taps a row
 * and builds the detail activity from the started intent, back delivers its result to
 * MainActivity, and results builds the search result screen. The tests assert the rows of each
 * home tab, paging and refresh, the detail screen with its photos, praise, comments, and the
 * search form's dates and types.
 */
package com.rj.wisp_butler_citizen;

import static com.rj.wisp_butler_citizen.TestSupport.page;
import static com.rj.wisp_butler_citizen.TestSupport.returnTo;
import static com.rj.wisp_butler_citizen.TestSupport.row;
import static com.rj.wisp_butler_citizen.TestSupport.rows;
import static com.rj.wisp_butler_citizen.TestSupport.startMain;
import static com.rj.wisp_butler_citizen.TestSupport.text;
import static com.rj.wisp_butler_citizen.TestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rj.core.http.HttpCallback;
import com.rj.http.BulterHttpUtil;
import com.rj.wisp_butler_citizen.activity.CaseZoomImageActivity;
import com.rj.wisp_butler_citizen.activity.HomePageDetailActivity;
import com.rj.wisp_butler_citizen.activity.MainActivity;
import com.rj.wisp_butler_citizen.activity.Mine_LoginActivity;
import com.rj.wisp_butler_citizen.activity.Search_ResultActivity;
import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.bean.CitizensCases;
import com.rj.wisp_butler_citizen.fragment.FragmentAll;
import com.rj.wisp_butler_citizen.fragment.FragmentHistory;
import com.rj.wisp_butler_citizen.fragment.FragmentRecent;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Public cases (issue 7): home lists, case detail and photos, praise, comments, search. */
@RunWith(RobolectricTestRunner.class)
public class PublicCasesJobsTest {
	/**
	 * One account per role, all sharing one password.
	 */
	static final String CITIZEN = "13800000001", GRID = "13800000002", HANDLER = "13800000003", PASSWORD = "123456";

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/** Fails the test unless the server accepts the upload. */
	static final HttpCallback ACCEPTED = new HttpCallback() {
		public void onStart() {
		}

		public void onProgress(int percent) {
		}

		public void onSuccess(String response) {
			// The reply is the assertion message, so a refusal shows the server's answer.
			assertTrue(response, response.contains("\"success\":\"true\""));
		}

		public void onFailure() {
			throw new AssertionError("upload failed");
		}
	};

	/** The citizen reports a case with these photos (local PNG files) through the server's report endpoint. */
	static void report(String title, int photos) throws Exception {
		List<String> files = new ArrayList<String>();
		// Each photo is a 4 by 4 PNG in a temp file, enough for the server to store it and serve
		// it back.
		for (int i = 0; i < photos; i++) {
			File file = File.createTempFile("photo", ".png");
			FileOutputStream out = new FileOutputStream(file);
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			files.add(file.getAbsolutePath());
		}
		// The description is the title plus a fixed suffix, which the detail test looks for on
		// screen; address and coordinates are fixed.
		BulterHttpUtil.submitIssue(CITIZEN, title, title + "，请尽快处理", "人民路", "120.1", "30.2", "", "1", "", files, ACCEPTED);
		TestSupport.settle();
	}

	/** The grid worker passes seeded case 1 (路灯不亮), which the server assigns to the handler. */
	static void verifyLamp() {
		// The grid worker passes case 1; afterwards the handler can handle it, and the verify
		// search finds it as assigned.
		BulterHttpUtil.verifyIssue(GRID, "1", true, "属实", "2", "", new ArrayList<String>(), ACCEPTED);
		TestSupport.settle();
	}

	/** The server's copy of a case, as the home list's query sends it. */
	static Case served(String title) {
		// Reads every case with the arguments the home list uses and fails with the title as
		// message when none matches.
		for (Case c : JSON.parseObject(BulterHttpUtil.query("", "all", -1), CitizensCases.class).getMsg()) {
			if (title.equals(c.getCaseTitle())) {
				return c;
			}
		}
		throw new AssertionError(title);
	}

	static SwipeListView list(Fragment page) {
		return (SwipeListView) page.getView().findViewById(R.id.listview);
	}

	static String footer(SwipeListView list) {
		return list.getFooterButton().getText().toString();
	}

	/** Taps the row and opens the detail screen the tap asks for. */
	static HomePageDetailActivity open(Activity host, ListView list, int position) {
		// Passing the real row view lets the item click see that row; the host's next started
		// intent is the detail request.
		list.performItemClick(row(list, position), position, position);
		Intent intent = shadowOf(host).getNextStartedActivity();
		HomePageDetailActivity detail = Robolectric.buildActivity(HomePageDetailActivity.class, intent).setup().get();
		TestSupport.settle();
		return TestSupport.onTop(detail);
	}

	/** Back from the detail screen to the home screen, which receives its result as the system hands it on. */
	static void back(HomePageDetailActivity detail, MainActivity main) {
		// onBackPressed sets the detail's result, and returnTo hands it to MainActivity, where the
		// list updates the row the detail came from.
		detail.onBackPressed();
		returnTo(main, detail);
	}

	static void assertLoginPrompt() {
		// Each action that needs a login opens a dialog whose content is the string_if_login text.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(TestSupport.app().getString(R.string.string_if_login), text(dialog.getWindow().getDecorView(), R.id.dialog_content));
	}

	static Intent search(MainActivity main, int button) {
		TestSupport.click(main, button);
		// Null when the form refused to search; the date checks rely on this.
		return shadowOf(main).getNextStartedActivity();
	}

	static Search_ResultActivity results(Intent intent) {
		Search_ResultActivity results = Robolectric.buildActivity(Search_ResultActivity.class, intent).setup().get();
		TestSupport.settle();
		return results;
	}

	@Test
	public void homeTabsListTheServersCasesByStatus() {
		verifyLamp();
		// The handler finishes case 1, so the all tab holds one handled case and one still
		// submitted, 井盖破损.
		BulterHttpUtil.checkAndHandleIssue(HANDLER, "1", "handle", true, "已更换灯泡", "3", "", new ArrayList<String>(), ACCEPTED);
		TestSupport.settle();
		MainActivity main = startMain();

		SwipeListView all = list(page(main, FragmentAll.class));
		assertEquals(2, rows(all));
		// Row 0 is the submitted case, with no browse, comment or praise yet.
		assertTrue(visibleTexts(row(all, 0)).containsAll(Arrays.asList("井盖破损", "已提交", "浏览 0", "评论 0", "0")));
		assertEquals("已处理", text(row(all, 1), R.id.list_item_state_tv));
		SwipeListView handling = list(page(main, FragmentRecent.class));
		assertEquals(1, rows(handling));
		assertEquals("井盖破损", text(row(handling, 0), R.id.list_item_title));
		SwipeListView handled = list(page(main, FragmentHistory.class));
		assertEquals(1, rows(handled));
		assertEquals("路灯不亮", text(row(handled, 0), R.id.list_item_title));

		ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
		LinearLayout tabs = (LinearLayout) main.findViewById(R.id.tab_layout);
		// Tab strip and pager stay in step both ways: a page change checks its tab, and a tab
		// click moves the pager.
		pager.setCurrentItem(2);
		assertTrue(((CheckedTextView) tabs.getChildAt(2)).isChecked());
		assertFalse(((CheckedTextView) tabs.getChildAt(0)).isChecked());
		tabs.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(((CheckedTextView) tabs.getChildAt(1)).isChecked());
	}

	@Test
	public void listPagesToTheEndAndRefreshStartsOver() throws Exception {
		// Eleven reports plus the two seeded cases make 13 cases: ten on the first page and three
		// on the second.
		for (int i = 1; i <= 11; i++) {
			report("案件" + i, 0);
		}
		// the network is down when the list first loads: the next load-more asks for the first page
		String url = com.rj.common.config.Config.BASE_URL;
		// BASE_URL points to an unreachable address only while MainActivity starts, then is
		// restored, so only the first load fails.
		com.rj.common.config.Config.BASE_URL = "http://127.0.0.1:1/butler/app?method=";
		MainActivity main = startMain();
		com.rj.common.config.Config.BASE_URL = url;
		FragmentAll fragment = page(main, FragmentAll.class);
		SwipeListView all = list(fragment);
		assertEquals(0, rows(all));
		// With nothing loaded, load-more fetches page one: ten rows.
		all.getFooterButton().performClick();
		TestSupport.settle();
		assertEquals(10, rows(all));
		// the network fails on the next page: the next load-more asks for that page again
		TestSupport.nextPageAfterAFailedOne(all, 13);
		assertEquals("加载更多", footer(all));
		// The failed page left the footer offering more; clicking it fetches the rest, 10 + 3 =
		// 13, and the footer then shows there are no more.
		all.getFooterButton().performClick();
		TestSupport.settle();
		assertEquals(13, rows(all));
		assertEquals("没有更多了", footer(all));

		report("新案件", 0);
		fragment.onRefresh();
		// The looper is advanced two seconds before settling so that the refresh's result is
		// applied before the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestSupport.settle();
		// A refresh restarts at page one: ten rows, with the newest report first.
		assertEquals(10, rows(all));
		assertEquals("新案件", text(row(all, 0), R.id.list_item_title));
		assertEquals("加载更多", footer(all));

		// a refresh that fails keeps the rows, and the next load asks for the first page again, not page 2 once more
		all.getFooterButton().performClick();
		TestSupport.settle();
		// 14 rows: ten from page one plus the last four of the 14 cases.
		assertEquals(14, rows(all));
		com.rj.common.config.Config.BASE_URL = "http://127.0.0.1:1/butler/app?method=";
		fragment.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestSupport.settle();
		com.rj.common.config.Config.BASE_URL = url;
		// The failed refresh leaves the 14 rows in place, yet the next load-more asks for page
		// one, so the list drops back to ten with the newest on top.
		assertEquals(14, rows(all));
		all.getFooterButton().performClick();
		TestSupport.settle();
		assertEquals(10, rows(all));
		assertEquals("新案件", text(row(all, 0), R.id.list_item_title));
	}

	@Test
	public void detailShowsTheCaseWithProcessAndPhotosAndCountsABrowse() throws Exception {
		// Two photos give the zoom screen a second image to open on.
		report("路面塌陷", 2);
		MainActivity main = startMain();
		HomePageDetailActivity detail = open(main, list(page(main, FragmentAll.class)), 0);
		assertTrue(visibleTexts(detail.getWindow().getDecorView())
				.containsAll(Arrays.asList("路面塌陷", "路面塌陷，请尽快处理", "人民路", "已提交", "问题已提交")));
		// Opening the detail counted one browse on the server.
		assertEquals("1", served("路面塌陷").getCaseBrowse());

		LinearLayout photos = (LinearLayout) detail.findViewById(R.id.detail_image_layout);
		assertEquals(2, photos.getChildCount());
		photos.getChildAt(1).performClick();
		Intent zoomIntent = shadowOf(detail).getNextStartedActivity();
		// The zoom intent carries every photo's full URL under the server's files path; the tapped
		// index, 1, becomes the pager's current page.
		assertTrue(zoomIntent.getStringArrayExtra("imgs")[1].startsWith(com.rj.common.config.Config.serverUrl + "files/"));
		CaseZoomImageActivity zoom = Robolectric.buildActivity(CaseZoomImageActivity.class, zoomIntent).setup().get();
		TestSupport.settle();
		ViewPager pager = (ViewPager) zoom.findViewById(R.id.zoom_imageswitcher);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		LinearLayout dots = (LinearLayout) zoom.findViewById(R.id.pointLinear);
		assertEquals(2, dots.getChildCount());
		// The dot of the shown page uses point_green and the others point_white.
		assertEquals(R.drawable.point_green, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.point_white, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

		detail.onBackPressed();
		// Back sets result code 1, which back() delivers to MainActivity in the other tests.
		assertEquals(1, shadowOf(detail).getResultCode());
	}

	@Test
	public void praiseTogglesOnTheServerAndTheListShowsIt() {
		MainActivity main = startMain();
		CheckBox praise = (CheckBox) row(list(page(main, FragmentAll.class)), 0).findViewById(R.id.list_item_praise_check);
		praise.performClick();
		// Logged out, the tap opens the login prompt and the box stays unchecked.
		assertLoginPrompt();
		assertFalse(praise.isChecked());

		TestSupport.logIn(CITIZEN, PASSWORD);
		main = startMain();
		SwipeListView all = list(page(main, FragmentAll.class));
		praise = (CheckBox) row(all, 0).findViewById(R.id.list_item_praise_check);
		// Each click toggles praise on the server: a count of 1 with the citizen as praiser, then
		// back to 0.
		praise.performClick();
		TestSupport.settle();
		assertEquals("1", text(row(all, 0), R.id.list_item_praise_num));
		assertEquals(CITIZEN, served("井盖破损").getPraiser());
		praise.performClick();
		TestSupport.settle();
		assertEquals("0", text(row(all, 0), R.id.list_item_praise_num));
		assertEquals("0", served("井盖破损").getCasePraise());

		HomePageDetailActivity detail = open(main, all, 0);
		// Praise given on the detail screen shows in the list only after back delivers the result.
		detail.findViewById(R.id.list_item_praise).performClick();
		TestSupport.settle();
		assertEquals("1", text(detail.getWindow().getDecorView(), R.id.list_item_praise_num));
		back(detail, main);
		assertTrue(((CheckBox) row(all, 0).findViewById(R.id.list_item_praise_check)).isChecked());
		assertEquals("1", text(row(all, 0), R.id.list_item_praise_num));
		assertEquals("1", served("井盖破损").getCasePraise());
	}

	@Test
	public void praiseAfterLoggingInFromTheDetailMarksItsOwnRow() {
		MainActivity main = startMain();
		SwipeListView all = list(page(main, FragmentAll.class));
		HomePageDetailActivity detail = open(main, all, 1);
		CheckBox praise = (CheckBox) detail.findViewById(R.id.list_item_praise);
		praise.performClick();
		// OK on the prompt starts the login screen; its result is handed back to the detail as the
		// system would on return.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		Intent toLogin = shadowOf(detail).getNextStartedActivity();
		Mine_LoginActivity login = TestSupport.logIn(CITIZEN, PASSWORD);
		shadowOf(detail).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		praise.performClick();
		TestSupport.settle();
		// The other tabs hold other rows (the handled tab none): only the list it came from takes the position.
		back(detail, main);
		// Row 1 was opened, so only it is checked, and row 0 stays unchecked.
		assertTrue(((CheckBox) row(all, 1).findViewById(R.id.list_item_praise_check)).isChecked());
		assertFalse(((CheckBox) row(all, 0).findViewById(R.id.list_item_praise_check)).isChecked());
		assertEquals("1", served("路灯不亮").getCasePraise());
	}

	@Test
	public void commentsAreListedAndALoggedInUserPostsOne() {
		MainActivity main = startMain();
		HomePageDetailActivity detail = open(main, list(page(main, FragmentAll.class)), 0);
		detail.findViewById(R.id.comment_et).performClick();
		assertLoginPrompt();

		TestSupport.logIn(CITIZEN, PASSWORD);
		detail = open(main, list(page(main, FragmentAll.class)), 0);
		// Whitespace only keeps send disabled; real text enables it.
		TestSupport.type(detail, R.id.comment_et, "  ");
		assertFalse(detail.findViewById(R.id.commetn_send).isEnabled());
		TestSupport.type(detail, R.id.comment_et, "确实很危险");
		assertTrue(detail.findViewById(R.id.commetn_send).isEnabled());
		assertEquals("135", text(detail.getWindow().getDecorView(), R.id.detail_count));
		assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("全部评论")); // the heading above the comments
		TestSupport.click(detail, R.id.commetn_send);
		// After sending, a toast confirms and the field is cleared; reopening the detail loads the
		// posted comment with the citizen's display name.
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(detail.getWindow().getDecorView(), R.id.comment_et));

		detail = open(main, list(page(main, FragmentAll.class)), 0);
		ListView comments = (ListView) detail.findViewById(R.id.detail_comment_listview);
		assertEquals(1, comments.getAdapter().getCount());
		assertTrue(visibleTexts(comments.getAdapter().getView(0, null, comments)).containsAll(Arrays.asList("市民小李", "确实很危险")));
	}

	@Test
	public void searchSendsKeywordAndRangeAndOpensAFoundCase() throws Exception {
		report("Lamp 12 broken", 0);
		MainActivity main = startMain();
		TestSupport.click(main, R.id.tv_check);
		TestSupport.type(main, R.id.search_edt_search_problem, "Lamp 12");
		TestSupport.click(main, R.id.radio_day);
		Intent intent = search(main, R.id.search_btn);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The day range sets both dates to today as yyyy-MM-dd, and the plain search button sends
		// type 9 with the keyword.
		assertEquals(Arrays.asList("Lamp 12", today, today, 9), Arrays.asList(intent.getStringExtra("keyword"),
				intent.getStringExtra("startTime"), intent.getStringExtra("endTime"), intent.getIntExtra("type", 0)));

		Search_ResultActivity results = results(intent);
		SwipeListView list = (SwipeListView) results.findViewById(R.id.listview);
		assertEquals(1, rows(list));
		HomePageDetailActivity detail = open(results, list, 0);
		assertEquals("Lamp 12 broken", text(detail.getWindow().getDecorView(), R.id.list_item_title));
	}

	@Test
	public void searchFormChecksTypedDates() {
		MainActivity main = startMain();
		TestSupport.click(main, R.id.tv_check);
		TestSupport.click(main, R.id.radio_1week);
		// Typed dates are checked in order: end before start, fewer than eight characters, then a
		// form that does not parse; each refusal shows a toast and starts nothing.
		TestSupport.type(main, R.id.search_edt_time_start, "20250301");
		TestSupport.type(main, R.id.search_edt_time_end, "20250201");
		assertNull(search(main, R.id.search_btn));
		assertEquals("结束时间不能早于开始时间！", ShadowToast.getTextOfLatestToast());
		TestSupport.type(main, R.id.search_edt_time_end, "2025");
		assertNull(search(main, R.id.search_btn));
		assertEquals("结束时间不能少于8位！", ShadowToast.getTextOfLatestToast());
		TestSupport.type(main, R.id.search_edt_time_end, "2025/3/31");
		assertNull(search(main, R.id.search_btn));
		assertEquals("时间格式不正确！", ShadowToast.getTextOfLatestToast());
		TestSupport.type(main, R.id.search_edt_time_end, "20250331");
		// Valid eight-digit dates are sent with dashes added, 20250301 becoming 2025-03-01.
		Bundle range = search(main, R.id.search_btn).getExtras();
		assertEquals(Arrays.asList("2025-03-01", "2025-03-31"), Arrays.asList(range.getString("startTime"), range.getString("endTime")));

		TestSupport.click(main, R.id.radio_all);
		// The all range sends an empty start date.
		assertEquals("", search(main, R.id.search_btn).getStringExtra("startTime"));
		// The verify search needs a login, so when logged out it starts nothing and shows the
		// prompt.
		assertNull(search(main, R.id.search_btn_verify));
		assertLoginPrompt();
	}

	@Test
	public void gridWorkerSearchesTheCasesOfTheirSteps() {
		verifyLamp();
		TestSupport.logIn(GRID, PASSWORD);
		MainActivity main = startMain();
		TestSupport.click(main, R.id.tv_check);
		Intent verified = search(main, R.id.search_btn_verify);
		// The verify search sends type 2 and finds the case the grid worker passed, now shown as
		// assigned; the check search sends type 4 and finds none.
		assertEquals(2, verified.getIntExtra("type", 0));
		SwipeListView list = (SwipeListView) results(verified).findViewById(R.id.listview);
		assertEquals(1, rows(list));
		assertEquals("已分派", text(row(list, 0), R.id.list_item_state_tv));

		Intent checked = search(main, R.id.search_btn_check);
		assertEquals(4, checked.getIntExtra("type", 0));
		list = (SwipeListView) results(checked).findViewById(R.id.listview);
		assertEquals(0, rows(list));
		assertEquals("没有更多了", footer(list));
	}
}
