/*
 * Drives the grid worker's screens under Robolectric against a test server, then reads the
 * server's API directly to check where each case went. Before each test the server starts, GRID
 * logs in and MainActivity opens on its Mine tab, so every test begins at the grid panel. The
 * static helpers open a list row's detail screen, pick a stock phrase and flatten the visible
 * texts, and openToVerify chains the wait-to-verify button with showRow. Many tests first change
 * cases through apiText calls made as other roles, so the order of those calls sets what each list
 * shows.
 */
package com.rj.wisp_butler_citizen;

import static com.rj.wisp_butler_citizen.TestSupport.apiText;
import static com.rj.wisp_butler_citizen.TestSupport.follow;
import static com.rj.wisp_butler_citizen.TestSupport.photo;
import static com.rj.wisp_butler_citizen.TestSupport.returnTo;
import static com.rj.wisp_butler_citizen.TestSupport.rows;
import static com.rj.wisp_butler_citizen.TestSupport.text;
import static com.rj.wisp_butler_citizen.TestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.rj.wisp_butler_citizen.activity.GridCheckActivity;
import com.rj.wisp_butler_citizen.activity.GridCheckDetailActivity;
import com.rj.wisp_butler_citizen.activity.GridVerify2Activity;
import com.rj.wisp_butler_citizen.activity.GridVerifyDetailActivity;
import com.rj.wisp_butler_citizen.activity.MainActivity;
import com.rj.wisp_butler_citizen.activity.RouteActivity;
import com.rj.wisp_butler_citizen.bean.Location;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The grid worker's jobs from the Mine tab's grid panel: verify, verified, check, checked, the route to a case. */
@RunWith(RobolectricTestRunner.class)
public class GridJobsTest {
	/**
	 * GRID is the account the UI logs in as. HANDLER and CITIZEN appear only in direct API calls
	 * that read or change the cases their own screens would show.
	 */
	static final String GRID = "13800000002", HANDLER = "13800000003", CITIZEN = "13800000001";
	MainActivity main;

	/**
	 * The order matters: the server must be up before the login, and the Mine tab click leaves
	 * main showing the grid panel whose buttons the tests press next.
	 */
	@Before
	public void logInAsGridWorker() {
		TestSupport.startServer();
		TestSupport.logIn(GRID, "123456");
		main = TestSupport.startMain();
		TestSupport.click(main, R.id.tv_mine);
	}

	/** The list's row: the show button of the row at pos opens the detail screen for a result. */
	static <T extends Activity> T showRow(Activity list, int pos, Class<T> type) {
		// Gets the row's view from the adapter instead of a laid-out child, so row pos can be
		// clicked even if the ListView was never measured. follow is then given the list and the
		// expected screen type.
		ListView rows = (ListView) list.findViewById(R.id.listview);
		rows.getAdapter().getView(pos, null, rows).findViewById(R.id.uncheck_show).performClick();
		return follow(list, type);
	}

	/**
	 * Flattens every visible text in the window into one string, so a regex can check presence and
	 * order across rows. For example, ".*井盖破损.*路灯不亮.*" needs the first case shown above the
	 * second.
	 */
	static String shown(Activity activity) {
		return visibleTexts(activity.getWindow().getDecorView()).toString();
	}

	/** Picks the first stock phrase in the detail screen's dialog. */
	static void pickStockPhrase(Activity detail) {
		// common_text opens the phrase dialog. Item 0 is picked on the list in the latest dialog,
		// then confirmed, and callers read check_edt_feedback to see the phrase, for example
		// "情况属实。" on the verify screen.
		TestSupport.click(detail, R.id.common_text);
		Dialog dialog = ShadowDialog.getLatestDialog();
		shadowOf((ListView) dialog.findViewById(R.id.list)).performItemClick(0);
		dialog.findViewById(R.id.dialog_bt_confirm).performClick();
	}

	/**
	 * With the two starting cases, pos 0 opens 井盖破损 (issue 2) and pos 1 opens 路灯不亮 (issue 1),
	 * matching the row order the first test asserts.
	 */
	GridVerifyDetailActivity openToVerify(int pos) {
		TestSupport.click(main, R.id.btn_verify_wait4);
		return showRow(follow(main, GridVerify2Activity.class), pos, GridVerifyDetailActivity.class);
	}

	@Test
	public void verifyPassesACaseToTheHandler() throws Exception {
		TestSupport.click(main, R.id.btn_verify_wait4);
		GridVerify2Activity list = follow(main, GridVerify2Activity.class);
		// Two cases await verification at the start, newest first, which is why issue 2 heads the
		// list.
		assertEquals(2, rows(list));
		assertTrue(shown(list), shown(list).matches(".*井盖破损.*路灯不亮.*"));
		GridVerifyDetailActivity detail = showRow(list, 0, GridVerifyDetailActivity.class);
		assertEquals("井盖破损", text(detail, R.id.check_txt_title));
		assertEquals("中山公园东门", text(detail, R.id.check_txt_place));

		pickStockPhrase(detail);
		assertEquals("情况属实。", text(detail, R.id.check_edt_feedback));
		// A photo must be attached before the pass button works; the next test shows both buttons
		// disabled until onPathReady is called.
		detail.onPathReady(photo());
		TestSupport.click(detail, R.id.check_btn_comfirm_pass);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		// Feeding the detail's result back makes the list reload: the passed case drops out,
		// leaving one row.
		returnTo(list, detail);
		assertEquals(1, rows(list));
		assertFalse(shown(list).contains("井盖破损"));
		// The pass moved the case into the handler's wait4handle list, carrying the chosen phrase
		// as its reason.
		String handlerList = apiText("issueQuery&phoneNum=" + HANDLER + "&type=wait4handle&pageId=0");
		assertTrue(handlerList, handlerList.contains("\"caseTitle\":\"井盖破损\"") && handlerList.contains("情况属实。"));
	}

	@Test
	public void passAndReturnWaitForAPhotoAndAReturnGoesToTheCitizensDrafts() throws Exception {
		// Row 1 is 路灯不亮; both decision buttons start disabled and are enabled only by the photo.
		GridVerifyDetailActivity detail = openToVerify(1);
		assertFalse(detail.findViewById(R.id.check_btn_comfirm_pass).isEnabled());
		assertFalse(detail.findViewById(R.id.check_btn_comfirm_nopass).isEnabled());
		detail.onPathReady(photo());
		assertTrue(detail.findViewById(R.id.check_btn_comfirm_pass).isEnabled());
		assertTrue(detail.findViewById(R.id.check_btn_comfirm_nopass).isEnabled());
		// the strip draws the "+" cell after the photo, where a tap opens the photo popup (the host's part: an SD
		// card; no field holds the focus)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With one photo in the strip, cell 1 is the "+" cell. Tapping where it is drawn, with the
		// SD card mounted, opens the photo popup.
		TestSupport.tapWhereDrawn((GridView) detail.findViewById(R.id.noScrollgridview), 1);
		assertTrue(shadowOf(TestSupport.app()).getLatestPopupWindow().isShowing());

		// Not passing sends the case back to the citizen: their wait4submit drafts now hold 路灯不亮
		// with the typed text as backReason.
		TestSupport.type(detail, R.id.check_edt_feedback, "查无此地址。");
		TestSupport.click(detail, R.id.check_btn_comfirm_nopass);
		assertTrue(detail.isFinishing());
		String drafts = apiText("query&phoneNum=" + CITIZEN + "&type=wait4submit&pageId=0");
		assertTrue(drafts, drafts.contains("\"caseTitle\":\"路灯不亮\"") && drafts.contains("\"backReason\":\"查无此地址。\""));
	}

	@Test
	public void aCaseVerifiedMeanwhileKeepsTheDetailOpen() throws Exception {
		// Issue 2 is the case on row 0. Verifying it through the API while its detail is open
		// makes the later pass click fail with the state-changed toast, and the screen stays open.
		GridVerifyDetailActivity detail = openToVerify(0);
		apiText("issueVerify&phoneNum=" + GRID + "&issueId=2&isPass=true&reason=x");
		detail.onPathReady(photo());
		TestSupport.click(detail, R.id.check_btn_comfirm_pass);
		assertEquals("案件状态已改变，请刷新", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void verifiedListOpensAReadOnlyDetailWithTheResult() throws Exception {
		// Failing issue 1 (路灯不亮) with reason "mismatch" makes it the only verified case, so the
		// verified list has one row.
		apiText("issueVerify&phoneNum=" + GRID + "&issueId=1&isPass=false&reason=mismatch");
		TestSupport.click(main, R.id.btn_verifyed);
		GridVerify2Activity list = follow(main, GridVerify2Activity.class);
		assertEquals(1, rows(list));
		GridVerifyDetailActivity detail = showRow(list, 0, GridVerifyDetailActivity.class);
		assertEquals("路灯不亮", text(detail, R.id.check_txt_title));
		// The read-only detail hides the decision controls and the feedback box and shows the
		// stored reason after 核实结果:.
		assertEquals(View.GONE, detail.findViewById(R.id.checkContainer).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.feedback_layout).getVisibility());
		assertTrue(shown(detail), shown(detail).contains("核实结果:mismatch"));
	}

	@Test
	public void failedCheckSendsTheCaseBackToTheHandler() throws Exception {
		// A verify followed by a handle puts issue 1 into GRID's wait-to-check list, and its
		// history carries the handler's feedback.
		apiText("issueVerify&phoneNum=" + GRID + "&issueId=1&isPass=true&reason=ok");
		apiText("issueCheckAndHandle&phoneNum=" + HANDLER + "&issueId=1&type=handle&isPass=true&feedback=fixed");
		TestSupport.click(main, R.id.btn_check_wait4);
		GridCheckActivity list = follow(main, GridCheckActivity.class);
		assertEquals(1, rows(list));
		GridCheckDetailActivity detail = showRow(list, 0, GridCheckDetailActivity.class);
		// the process history (its steps keyed by time: a verify and a handling in one second show as one)
		assertTrue(shown(detail), shown(detail).contains("处理结果:fixed"));
		// On the check screen the fail button also waits for a photo.
		assertFalse(detail.findViewById(R.id.check_btn_comfirm_nopass).isEnabled());

		pickStockPhrase(detail);
		assertEquals("尚未妥善处理。", text(detail, R.id.check_edt_feedback));
		detail.onPathReady(photo());
		// a tap on the "+" cell while no field holds the focus opens the photo popup
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestSupport.tapWhereDrawn((GridView) detail.findViewById(R.id.noScrollgridview), 1);
		assertTrue(shadowOf(TestSupport.app()).getLatestPopupWindow().isShowing());
		// Failing the check empties GRID's wait-to-check list and returns the case to the handler
		// with status 核查不通过.
		TestSupport.click(detail, R.id.check_btn_comfirm_nopass);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		returnTo(list, detail);
		assertEquals(0, rows(list));
		String handlerList = apiText("issueQuery&phoneNum=" + HANDLER + "&type=wait4handle&pageId=0");
		assertTrue(handlerList, handlerList.contains("\"status\":\"核查不通过\""));
	}

	@Test
	public void checkedListOpensAReadOnlyDetailWithTheResult() throws Exception {
		// Issue 2 goes through verify, handle and check, so the checked list shows one row whose
		// detail is read-only with 核查结果:good.
		apiText("issueVerify&phoneNum=" + GRID + "&issueId=2&isPass=true&reason=ok");
		apiText("issueCheckAndHandle&phoneNum=" + HANDLER + "&issueId=2&type=handle&isPass=true&feedback=fixed");
		apiText("issueCheckAndHandle&phoneNum=" + GRID + "&issueId=2&type=check&isPass=true&feedback=good");
		TestSupport.click(main, R.id.btn_checked);
		GridCheckActivity list = follow(main, GridCheckActivity.class);
		assertEquals(1, rows(list));
		GridCheckDetailActivity detail = showRow(list, 0, GridCheckDetailActivity.class);
		assertEquals(View.GONE, detail.findViewById(R.id.checkContainer).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.feedback_layout).getVisibility());
		assertTrue(shown(detail), shown(detail).contains("核查结果:good"));
	}

	@Test
	public void listPagesAndRefreshes() throws Exception {
		// Ten new cases plus the two starting ones give twelve to verify, with ids 3 to 12 (case0
		// is 3, case9 is 12). The first page shows ten rows.
		for (int i = 0; i < 10; i++) {
			apiText("issue&phoneNum=" + CITIZEN + "&title=case" + i);
		}
		TestSupport.click(main, R.id.btn_verify_wait4);
		GridVerify2Activity list = follow(main, GridVerify2Activity.class);
		assertEquals(10, rows(list));
		// After the page load, a further footer click finds nothing more: the row count stays 12
		// and the footer shows the no-more text.
		TestSupport.nextPageAfterAFailedOne(TestSupport.list(list), 12);
		TestSupport.click(list, R.id.drop_down_list_footer_button);
		assertEquals(12, rows(list));
		assertEquals(list.getString(R.string.drop_down_list_footer_no_more_text), text(list, R.id.drop_down_list_footer_button));

		// Verifying issue 12 (case9) and refreshing reloads from the first page: 11 cases remain,
		// 10 are shown and case9 is gone.
		apiText("issueVerify&phoneNum=" + GRID + "&issueId=12&isPass=true&reason=ok");
		list.onRefresh();
		// Advances the main looper two seconds so work the refresh posted with a delay runs before
		// the rows are counted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestSupport.settle();
		assertEquals(10, rows(list));
		assertFalse(shown(list).contains("case9"));

		// Issues 1 to 11 are verified and handled; issue 12 was verified but not handled. That
		// gives 11 cases to check: ten on the first page and one on the next.
		for (int id = 1; id <= 11; id++) {
			apiText("issueVerify&phoneNum=" + GRID + "&issueId=" + id + "&isPass=true&reason=ok");
			apiText("issueCheckAndHandle&phoneNum=" + HANDLER + "&issueId=" + id + "&type=handle&isPass=true&feedback=fixed");
		}
		TestSupport.click(main, R.id.btn_check_wait4);
		GridCheckActivity checks = follow(main, GridCheckActivity.class);
		assertEquals(10, rows(checks));
		TestSupport.nextPageAfterAFailedOne(TestSupport.list(checks), 11);
	}

	@Test
	public void goShowsTheRouteFromTheFixToTheCase() throws Exception {
		// Go opens RouteActivity, whose map centres on the midpoint of the location fix and the
		// case's spot. For example, a fix at latitude 30.0 gives a target latitude of (30.0 +
		// 30.2589) / 2 = 30.12945, within 1e-6.
		GridVerifyDetailActivity detail = openToVerify(0);
		TestSupport.click(detail, R.id.check_imgbtn_go);
		RouteActivity route = follow(detail, RouteActivity.class);
		Location fix = ButlerApplication.getInstance().getLocation();
		MapStatus status = ((MapView) route.findViewById(R.id.route_map)).getMap().getMapStatus();
		// the map centres on the route from the fix to 中山公园东门 (30.2589, 120.1483)
		assertEquals((fix.getGeoLat() + 30.2589) / 2, status.target.latitude, 1e-6);
		assertEquals((fix.getGeoLng() + 120.1483) / 2, status.target.longitude, 1e-6);
	}

	@Test
	public void zoomStopsAtItsLimits() {
		// Opens the route screen straight from an intent carrying only the end coordinates,
		// without going through a case.
		RouteActivity route = Robolectric.buildActivity(RouteActivity.class, new Intent(TestSupport.app(), RouteActivity.class)
				.putExtra("endGeolat", 30.2589).putExtra("endGeolng", 120.1483)).setup().get();
		MapView map = (MapView) route.findViewById(R.id.route_map);
		View in = route.findViewById(R.id.route_zoom_in), out = route.findViewById(R.id.route_zoom_out);
		// Up to 30 clicks, stopping once the button disables. Zoom-in tops out at 19 with a toast,
		// and one step out re-enables it.
		for (int i = 0; i < 30 && in.isEnabled(); i++) {
			in.performClick();
		}
		assertEquals(19f, map.getMap().getMapStatus().zoom, 0);
		assertEquals("已经放至最大！", ShadowToast.getTextOfLatestToast());
		out.performClick();
		assertTrue(in.isEnabled());
		// Zooming out stops at 4 with its own toast, and one step in re-enables the out button.
		for (int i = 0; i < 30 && out.isEnabled(); i++) {
			out.performClick();
		}
		assertEquals(4f, map.getMap().getMapStatus().zoom, 0);
		assertEquals("已经缩至最小！", ShadowToast.getTextOfLatestToast());
		in.performClick();
		assertTrue(out.isEnabled());
	}
}
