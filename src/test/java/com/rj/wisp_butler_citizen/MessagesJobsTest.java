/*
 * Checks the message features against the test server by sending the broadcasts JPush would send
 * and asserting what follows: rows stored in WarnMessage per phone, the unread badge on the
 * message tab, the warning and news pages inside MessageFragment, the detail screen, and deleting.
 * push sends one broadcast and returns its unique alert text. messageTab, list, rowOf and
 * storedRows let each test find that text again in the UI and in storage. Every test starts the
 * server first, and most log in, because warnings are stored only for the logged-in phone.
 */
package com.rj.wisp_butler_citizen;

import static com.rj.wisp_butler_citizen.TestSupport.page;
import static com.rj.wisp_butler_citizen.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;

import com.rj.wisp_butler_citizen.activity.MainActivity;
import com.rj.wisp_butler_citizen.activity.MessageDetailActivity;
import com.rj.wisp_butler_citizen.database.WarnMessage;
import com.rj.wisp_butler_citizen.fragment.MessageFragment;
import com.rj.wisp_butler_citizen.fragment.MessageFragmentNews;
import com.rj.wisp_butler_citizen.fragment.MessageFragmentWarn;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import stubserver.ReplacementServer;

/** Messages: pushed warnings (J21), opening from a notification (J22), warnings and news (J23), deleting warnings (J24). */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
	/**
	 * Two accounts on the test server; the last test needs both to show that warnings are kept
	 * apart per phone.
	 */
	static final String CITIZEN = "13800000001", GRID = "13800000002";

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/**
	 * The broadcast JPush sends; the system hands it to the manifest's receiver. Texts made unique: t_warn
	 * outlives a test.
	 */
	static String push(String action, String alert) {
		// The nanoTime suffix makes every alert distinct, so rowOf and storedRows find only this
		// push even though warnings stored by earlier tests remain.
		alert = alert + " " + System.nanoTime();
		Intent intent = new Intent(action).addCategory(TestSupport.app().getPackageName());
		// The title extra comes back as the detail screen's heading, and the alert text ends its
		// body, as the warnings test checks.
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "预警");
		intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
		TestSupport.app().sendBroadcast(intent);
		// Settling before returning lets the receiver's storage and UI updates finish before the
		// caller asserts.
		TestSupport.settle();
		return alert;
	}

	/**
	 * Clicking the bottom message tab creates MessageFragment and its pages, which list needs to
	 * find.
	 */
	static MainActivity messageTab(MainActivity main) {
		TestSupport.click(main, R.id.tv_message);
		return main;
	}

	static ListView list(MainActivity main, Class<? extends Fragment> type) {
		// The list is looked up in the page fragment's view, so that fragment must already have
		// created its view.
		return (ListView) page(main, type).getView().findViewById(R.id.listview);
	}

	static int rowOf(ListView list, String text) {
		// Scans the adapter rather than the child views, so rows that are not laid out are found
		// too; items that are not WarnMessage are skipped, and -1 means the text is absent.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof WarnMessage && text.equals(((WarnMessage) item).getContent())) {
				return i;
			}
		}
		return -1;
	}

	static int storedRows(String phone, String text) {
		// Loads this phone's warnings into WarnMessage's shared list, then counts exact content
		// matches; with push's unique texts a count of 1 means stored once.
		WarnMessage.loadByPhone(phone);
		int n = 0;
		for (WarnMessage m : WarnMessage.getAll()) {
			n += text.equals(m.getContent()) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void pushWhileLoggedInIsStoredCountedAndShownOnTheBadge() {
		TestSupport.logIn(CITIZEN, "123456");
		MainActivity main = TestSupport.onTop(Robolectric.buildActivity(MainActivity.class).setup().get());
		// The first push shows the badge at 1 and the second raises it to 2, so the count
		// accumulates across pushes.
		String alert = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "井盖缺失");
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_msg_number).getVisibility());
		assertEquals("1", text(main, R.id.tv_msg_number));
		assertEquals(1, storedRows(CITIZEN, alert));
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "积水");
		assertEquals("2", text(main, R.id.tv_msg_number));
	}

	@Test
	public void openingTheNotificationShowsTheWarningsTab() {
		TestSupport.logIn(CITIZEN, "123456");
		String alert = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "路灯");
		// Opening the notification is a second broadcast with the OPENED action; MainActivity is
		// then started from the application, not from an activity, which is why the intent must
		// carry FLAG_ACTIVITY_NEW_TASK.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "路灯");
		Intent started = shadowOf(TestSupport.app()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		MainActivity main = TestSupport.onTop(Robolectric.buildActivity(MainActivity.class, started).setup().get());
		TestSupport.settle();
		// Built from that intent, MainActivity opens straight on the checked message tab with
		// MessageFragment in the frame and the pushed warning listed.
		assertTrue(((Checkable) main.findViewById(R.id.tv_message)).isChecked());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MessageFragment);
		assertTrue(rowOf(list(main, MessageFragmentWarn.class), alert) >= 0);
		// the tab was opened with the badge up: the badge goes and the count is zeroed
		assertEquals(View.GONE, main.findViewById(R.id.tv_msg_number).getVisibility());
		assertEquals(0, UserPrefs.getNewMsgCount(main));
	}

	@Test
	public void warningsAndNewsListAndOpenTheirDetail() {
		TestSupport.logIn(CITIZEN, "123456");
		String alert = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "占道经营");
		MainActivity main = messageTab(TestSupport.onTop(Robolectric.buildActivity(MainActivity.class).setup().get()));

		ListView warnings = list(main, MessageFragmentWarn.class);
		int row = rowOf(warnings, alert);
		// A null view is enough here: only the intent this click starts is checked.
		warnings.performItemClick(null, row, row);
		MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("预警", text(detail, R.id.msg_detail_title));
		assertTrue(text(detail, R.id.use_guide).endsWith(alert));

		// the 动态 tab shows the news page, which pages the server's news
		main.findViewById(R.id.msg_state).performClick();
		ViewPager pager = main.findViewById(R.id.msg_viewpager);
		// Page 1 is the news page; the right-hand button is invisible there and visible again on
		// the warnings page below.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.right).getVisibility());
		ListView news = list(main, MessageFragmentNews.class);
		// Footer views count in the adapter, so they are subtracted: three news rows, and
		// load-more adds none while the footer switches to the no-more text.
		assertEquals(3, news.getAdapter().getCount() - news.getFooterViewsCount());
		news.findViewById(R.id.drop_down_list_footer_button).performClick();
		TestSupport.settle();
		assertEquals(3, news.getAdapter().getCount() - news.getFooterViewsCount());
		assertEquals(main.getString(R.string.drop_down_list_footer_no_more_text),
				text(news, R.id.drop_down_list_footer_button));
		// Position 1 is the second news row; its title becomes the detail heading.
		news.performItemClick(null, 1, 1);
		detail = Robolectric.buildActivity(MessageDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("暴雨天气出行提示", text(detail, R.id.msg_detail_title));

		// swiping back to the warnings page follows the tab strip
		pager.setCurrentItem(0);
		assertTrue(((Checkable) main.findViewById(R.id.msg_warn)).isChecked());
		assertEquals(View.VISIBLE, main.findViewById(R.id.right).getVisibility());
	}

	@Test
	public void deleteOneWarningThenClearAll() {
		TestSupport.logIn(CITIZEN, "123456");
		String first = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "垃圾");
		String second = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "噪音");
		MainActivity main = messageTab(TestSupport.onTop(Robolectric.buildActivity(MainActivity.class).setup().get()));
		ListView warnings = list(main, MessageFragmentWarn.class);
		// Measuring and laying out the list creates its child views, which getChildAt needs; the
		// 4000-pixel height leaves room for every row, so the child index equals the adapter
		// position.
		warnings.measure(0, 0);
		warnings.layout(0, 0, 480, 4000);

		int row = rowOf(warnings, first);
		warnings.getChildAt(row).findViewById(R.id.item_del).performClick();
		assertEquals(-1, rowOf(warnings, first));
		assertEquals(0, storedRows(CITIZEN, first));
		assertTrue(rowOf(warnings, second) >= 0);

		// With warnings left, the right button opens a confirmation dialog; its OK button empties
		// the list and deletes the phone's stored warnings.
		TestSupport.click(main, R.id.right);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		assertEquals(0, warnings.getAdapter().getCount() - warnings.getFooterViewsCount());
		WarnMessage.loadByPhone(CITIZEN);
		assertTrue(WarnMessage.getAll().isEmpty());
		// nothing left: a toast, no dialog
		int dialogs = ShadowDialog.getShownDialogs().size();
		TestSupport.click(main, R.id.right);
		assertEquals("消息已清空！", ShadowToast.getTextOfLatestToast());
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void warningsPageShowsNoWarningsOnceLoggedOut() throws Exception {
		TestSupport.logIn(CITIZEN, "123456");
		String alert = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "井盖");
		// the password is reset on another phone: the next start's auto-login is refused
		TestSupport.api("sendAuthCode", "phoneNum", CITIZEN);
		// The SMS code is read back from the server, so the password change succeeds and the
		// stored login no longer works.
		TestSupport.api("phoneSetPass", "phoneNum", CITIZEN, "newPass", "654321", "authCode", ReplacementServer.lastSmsCode(CITIZEN));
		MainActivity main = messageTab(TestSupport.startMain());
		// The refused auto-login leaves no logged phone, so the warnings page no longer lists the
		// old phone's alert.
		assertEquals("", UserPrefs.getLoggedPhone(main));
		assertEquals(-1, rowOf(list(main, MessageFragmentWarn.class), alert));
	}

	@Test
	public void warningsAreStoredOnlyForTheLoggedInPhoneAndKeptPerPhone() {
		// Pushed before any login: the unread count stays 0, and no stored warning of any phone
		// has this text.
		String nobody = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "无人登录");
		assertEquals(0, UserPrefs.getNewMsgCount(TestSupport.app()));
		WarnMessage.loadAll();
		for (WarnMessage m : WarnMessage.getAll()) {
			assertFalse(nobody.equals(m.getContent()));
		}

		TestSupport.logIn(CITIZEN, "123456");
		String citizens = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "市民的");
		// Logging in as the grid worker switches the phone whose warnings are listed and cleared.
		TestSupport.logIn(GRID, "123456");
		String grids = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "网格员的");
		MainActivity main = messageTab(TestSupport.onTop(Robolectric.buildActivity(MainActivity.class).setup().get()));
		ListView warnings = list(main, MessageFragmentWarn.class);
		assertEquals(-1, rowOf(warnings, citizens));
		assertTrue(rowOf(warnings, grids) >= 0);
		// clearing the grid worker's warnings keeps the citizen's
		TestSupport.click(main, R.id.right);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		assertEquals(0, storedRows(GRID, grids));
		assertEquals(1, storedRows(CITIZEN, citizens));
	}
}
