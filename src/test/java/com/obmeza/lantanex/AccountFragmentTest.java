/*
 * Drives the account tab of MainTabActivity (main_tab extra 3) under Robolectric, against the
 * StubServer that TestSupport.freshProcess returns. It checks the logged-out and logged-in states,
 * real-name checks, bank-card binding, red-packet pages, WeChat sharing, help pages and version
 * checks. Tests sign in and set data through TestSupport, then read results from toasts, started
 * intents and values stored by PrefUtil. Those stored values outlive an activity, so freshProcess
 * is called again inside a test before it switches from logged out to logged in.
 */
package com.obmeza.lantanex;

import static com.obmeza.lantanex.SignInTest.tapAndAwaitToast;
import static com.obmeza.lantanex.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.lantanex.stub.StubServer;
import com.obmeza.lantanex.activity.AddBankCardActivity;
import com.obmeza.lantanex.activity.LoginActivity;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.activity.MyBankCardActivity;
import com.obmeza.lantanex.activity.RealNameIdentifyActivity;
import com.obmeza.lantanex.activity.RegisterActivity;
import com.obmeza.lantanex.activity.WebViewActivity;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.User;
import com.obmeza.lantanex.util.AppConstants;
import com.obmeza.lantanex.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
	/**
	 * Kept so the version test can change the versions the stub server reports while the tab is
	 * open.
	 */
	private StubServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		server = TestSupport.freshProcess();
	}

	/**
	 * Returns the controller rather than the activity, so a test can pause and resume to make the
	 * tab load again.
	 */
	private static ActivityController<MainTabActivity> accountTab() {
		return Robolectric.buildActivity(MainTabActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("main_tab", 3))
				.setup();
	}

	private static MainTabActivity openAccountTab() {
		return accountTab().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The started Intent is returned so callers can check its target and extras, or build the next
	 * activity from it.
	 */
	private static Intent tap(Activity activity, int id) {
		return TestSupport.tap(activity, activity.findViewById(id));
	}

	@Test
	public void accountStateFollowsTheLogin() {
		// Stored before the tab opens, because the logged-out layout is expected to show this text
		// in tv_invite_info.
		PrefUtil.putString(app, "new_user_benefit", "新用户注册即送100元R码补贴");
		MainTabActivity loggedOut = openAccountTab();
		assertEquals("登录", text(loggedOut, R.id.tv_login_exit));
		assertEquals("新用户注册即送100元R码补贴", text(loggedOut, R.id.tv_invite_info));
		for (int hidden : new int[] {R.id.ll_name_identify_card_widget, R.id.ll_r_code_widget,
				R.id.ll_allowance_info_widget, R.id.ll_red_packet}) {
			assertEquals(View.GONE, loggedOut.findViewById(hidden).getVisibility());
		}

		// Resets before the logged-in half so nothing from the logged-out run carries over.
		TestSupport.freshProcess();
		User inviter = TestSupport.signIn();
		// Registering with the inviter's rcode gives an invited account, and the tab is then
		// expected to show that rcode in tv_r_code.
		TestSupport.register(TestSupport.newMobile(), "secret1", inviter.data.rcode);
		// With the network off, the first load fails and ll_free_house stays hidden. After the
		// network comes back, pausing and resuming must load again, so the later wait for VISIBLE
		// proves the reload happened on resume.
		TestSupport.setNetwork(false);
		ActivityController<MainTabActivity> controller = accountTab();
		MainTabActivity loggedIn = controller.get();
		TestSupport.waitFor(() -> loggedIn.findViewById(R.id.ll_free_house).getVisibility() == View.GONE);
		TestSupport.setNetwork(true);
		controller.pause().resume();
		assertEquals("退出", text(loggedIn, R.id.tv_login_exit));
		assertEquals(PrefUtil.getString(app, "user_name"), text(loggedIn, R.id.tv_login_name));
		assertEquals(inviter.data.rcode, text(loggedIn, R.id.tv_r_code));
		assertEquals("未认证", text(loggedIn, R.id.tv_name_identify));
		assertEquals("未填写", text(loggedIn, R.id.tv_my_last_card_num));
		TestSupport.waitFor(() -> loggedIn.findViewById(R.id.ll_free_house).getVisibility() == View.VISIBLE);
		// The free-house count 1 and allowance 10 are the values the stub reply is expected to
		// carry for this account; ll_down_payment stays hidden.
		assertEquals("1", text(loggedIn, R.id.tv_free_house));
		assertEquals(View.VISIBLE, loggedIn.findViewById(R.id.tv_free_house).getVisibility());
		assertEquals("10", text(loggedIn, R.id.tv_allowance_info));
		assertEquals(View.GONE, loggedIn.findViewById(R.id.ll_down_payment).getVisibility());
	}

	@Test
	public void realNameIsCheckedThenVerified() {
		TestSupport.signIn();
		// taken is verified once before the second signIn, so submitting it again from this screen
		// is expected to be refused.
		String taken = TestSupport.newIdentity();
		TestSupport.verifyRealName(taken);
		TestSupport.signIn();
		MainTabActivity tab = openAccountTab();
		Intent open = tap(tab, R.id.ll_name_identify_widget);
		RealNameIdentifyActivity identify = Robolectric.buildActivity(RealNameIdentifyActivity.class, open).setup().get();
		// Each tap checks the next rule in order: empty name, empty id, id format, then the
		// server's answer. One field is filled in between taps.
		tapAndAwaitToast(identify, R.id.bt_authentication, "名称不能为空");
		type(identify, R.id.et_real_name, "李四");
		tapAndAwaitToast(identify, R.id.bt_authentication, "身份证号不能为空");
		// Birth digits 19901307 hold month 13, so this number is expected to fail the format check
		// before it reaches the server.
		type(identify, R.id.et_id_card, "110105199013071239");
		tapAndAwaitToast(identify, R.id.bt_authentication, "身份证号格式不对");
		type(identify, R.id.et_id_card, taken);
		tapAndAwaitToast(identify, R.id.bt_authentication, "未认证通过");
		// A refused check stores realname_status 0; the later success stores 1 together with the
		// name.
		assertEquals("0", PrefUtil.getString(app, "realname_status"));

		type(identify, R.id.et_id_card, TestSupport.newIdentity());
		identify.findViewById(R.id.bt_authentication).performClick();
		// Success finishes the screen when a later reply arrives, hence the wait. The app is then
		// expected to move on to adding a bank card.
		TestSupport.waitFor(identify::isFinishing);
		assertEquals("1", PrefUtil.getString(app, "realname_status"));
		assertEquals("李四", PrefUtil.getString(app, "realname"));
		assertEquals(AddBankCardActivity.class.getName(),
				shadowOf(identify).getNextStartedActivity().getComponent().getClassName());
		// Once the name is verified, the same row toasts instead of opening the form again.
		tapAndAwaitToast(tab, R.id.ll_name_identify_widget, "您已认证过");
	}

	@Test
	public void bankCardIsBoundAfterTheRealNameAndThenShown() {
		TestSupport.signIn();
		MainTabActivity tab = openAccountTab();
		// Binding a card requires a verified real name first.
		tapAndAwaitToast(tab, R.id.rl_card_widget, "请先实名认证");
		TestSupport.verifyRealName();
		Intent open = tap(tab, R.id.rl_card_widget);
		AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, open).setup().get();
		// Required fields are checked in form order: card number, bank, city, branch. Each tap
		// reports the first one still missing.
		tapAndAwaitToast(add, R.id.bt_commit, "请填写您的银行卡号");
		type(add, R.id.et_bank_card_num, "6222020200111234");
		tapAndAwaitToast(add, R.id.bt_commit, "请选择开户行");
		add.findViewById(R.id.tv_bank).performClick();
		ListView banks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_bank);
		assertEquals(AppConstants.bankNames.length, banks.getAdapter().getCount());
		// Position 2 among AppConstants.bankNames is expected to be 中国银行, which the picker writes
		// into tv_bank.
		banks.performItemClick(null, 2, 2);
		assertEquals("中国银行", text(add, R.id.tv_bank));
		tapAndAwaitToast(add, R.id.bt_commit, "请填写银行卡所在城市");
		type(add, R.id.et_bank_city, "上海");
		tapAndAwaitToast(add, R.id.bt_commit, "请填写支行名称");
		type(add, R.id.et_bank_branch, "浦东支行");
		tapAndAwaitToast(add, R.id.bt_commit, "绑卡成功");
		assertTrue(add.isFinishing());
		assertEquals("1", PrefUtil.getString(app, "bank_status"));
		// bank_info pairs the bank name with the card's last four digits: 6222020200111234 ends in
		// 1234.
		assertEquals("中国银行(尾号1234)", PrefUtil.getString(app, "bank_info"));

		// allowClick comes before each repeat tap on the tab. With bank_status 1, the card row
		// opens MyBankCardActivity instead of the form.
		TestSupport.allowClick();
		tab.findViewById(R.id.rl_card_widget).performClick();
		Intent card = TestSupport.nextStarted(tab);
		assertEquals(MyBankCardActivity.class.getName(), card.getComponent().getClassName());
		MyBankCardActivity shown = Robolectric.buildActivity(MyBankCardActivity.class, card).setup().get();
		// The owner name comes from the identity that verifyRealName used, not from this form.
		assertEquals("张三", text(shown, R.id.et_card_owner));
		assertEquals("6222020200111234", text(shown, R.id.et_bank_card_num));
		assertEquals("中国银行", text(shown, R.id.et_bank));
		assertEquals("上海", text(shown, R.id.et_bank_city));
		assertEquals("浦东支行", text(shown, R.id.et_bank_branch));
		assertEquals("上海", PrefUtil.getString(app, "bank_city"));

		// A further signIn, verifyRealName and bindCard set up another account with its own card.
		// That account is logged in through UserApi with its password passed through
		// TestSupport.encrypt, and saveUserInfo stores its data as the current user without
		// reopening the tab.
		TestSupport.signIn();
		TestSupport.verifyRealName();
		TestSupport.bindCard();
		String other = PrefUtil.getString(app, "user_name");
		// call turns the callback-style login into the User that saveUserInfo receives.
		LoginActivity.saveUserInfo(app, TestSupport.call((ApiCallback<User> callback) ->
				new UserApi().login(other, TestSupport.encrypt("secret1"), callback)), other);
		TestSupport.allowClick();
		tab.findViewById(R.id.rl_card_widget).performClick();
		Intent otherCard = TestSupport.nextStarted(tab);
		// For this account the bank details arrive as extras on the started intent, with the
		// values bindCard is expected to use.
		assertEquals("工商银行", otherCard.getStringExtra("bank"));
		assertEquals("北京", otherCard.getStringExtra("bank_city"));
		assertEquals("海淀支行", otherCard.getStringExtra("bank_branch"));
	}

	@Test
	public void redPacketsNeedALoginAndOpenTheirPages() {
		MainTabActivity loggedOut = openAccountTab();
		// Logged out, the red-packet row only toasts.
		tapAndAwaitToast(loggedOut, R.id.ll_red_packet, "请先登录");

		TestSupport.freshProcess();
		TestSupport.signIn();
		// Both red-packet list urls are expected to end with the stored token and user_id as query
		// parameters.
		String query = "?token=" + PrefUtil.getString(app, "token") + "&user_id=" + PrefUtil.getString(app, "user_id");
		Intent open = tap(openAccountTab(), R.id.ll_red_packet);
		assertTrue(open.getBooleanExtra("isRedPacket", false));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
		View title = page.findViewById(R.id.red_packet_title_view);
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.web_title_view).getVisibility());
		WebView web = (WebView) page.findViewById(R.id.web_view);
		// The received list loads first. Checking the sent-packets radio button switches the web
		// view to the sent list, keeping the same query.
		assertEquals("https://m.investhub.example/hongbao_get_list" + query, shadowOf(web).getLastLoadedUrl());
		((RadioButton) title.findViewById(R.id.rb_my_send_red_packet)).setChecked(true);
		assertEquals("https://m.service.example/hongbao_send_list" + query, shadowOf(web).getLastLoadedUrl());
		Intent rule = tap(page, R.id.tv_red_packet_rule);
		assertEquals("红包规则", rule.getStringExtra("title"));
		// A volume key must not close the page; the title's back button does finish it.
		page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(page.isFinishing());
		title.findViewById(R.id.ll_title_btn).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void inviteSharesTheRcodeThroughWeChat() {
		// Logged out, the invite button opens registration instead of the share popup.
		Intent register = tap(openAccountTab(), R.id.bt_invite_register);
		assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());

		TestSupport.freshProcess();
		User user = TestSupport.signIn();
		MainTabActivity tab = openAccountTab();
		// Invite is tapped only after weixin_share has been stored, so the share settings are in
		// place.
		TestSupport.waitFor(() -> !PrefUtil.getString(app, "weixin_share").isEmpty());
		tab.findViewById(R.id.bt_invite_register).performClick();
		PopupWindow share = shadowOf(app).getLatestPopupWindow();
		assertTrue(share.isShowing());
		// Choosing the friends target closes the popup; the second invite tap opens a new popup
		// for the timeline.
		share.getContentView().findViewById(R.id.popupwindow_friends).performClick();
		assertFalse(share.isShowing());
		tab.findViewById(R.id.bt_invite_register).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popupwindow_friend_circle).performClick();
		// The messages sent to WeChat are read back from the log under tag WXAPI. They must arrive
		// in order, session first and then timeline, and both must carry the user's rcode.
		java.util.List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("WXAPI");
		assertEquals(2, sent.size());
		assertTrue(sent.get(0).msg, sent.get(0).msg.startsWith("session: ") && sent.get(0).msg.contains(user.data.rcode));
		assertTrue(sent.get(1).msg, sent.get(1).msg.startsWith("timeline: ") && sent.get(1).msg.contains(user.data.rcode));
	}

	@Test
	public void helpRowsOpenTheirPages() {
		MainTabActivity tab = openAccountTab();
		// rows and pages are parallel arrays: row i must open the title and page path at index i.
		int[] rows = {R.id.account_problem_rl_btn, R.id.account_safe_rl_btn, R.id.rl_contract_widget, R.id.account_about_rl_btn};
		String[][] pages = {{"常见问题", "page-faq"}, {"安全保障", "page-safe"}, {"协议合同", "page-contract"}, {"关于我们", "page-about"}};
		for (int i = 0; i < rows.length; i++) {
			Intent page = tap(tab, rows[i]);
			assertEquals(pages[i][0], page.getStringExtra("title"));
			assertEquals("http://m.investhub.example/" + pages[i][1], page.getStringExtra("url"));
		}
	}

	@Test
	@Config(shadows = LegacyDownloadRequest.class)
	public void versionRowSaysNewestOrOffersTheUpdate() {
		MainTabActivity tab = openAccountTab();
		// Waits until hotline is stored, which the test takes as the startup settings having
		// loaded.
		TestSupport.waitFor(() -> !PrefUtil.getString(app, "hotline").isEmpty());
		tapAndAwaitToast(tab, R.id.rl_check_version_widget, "当前已是最新版本");
		// An older maxVersion must still report that the app is the newest version.
		server.maxVersion = "0.10.1";
		tapAndAwaitToast(tab, R.id.rl_check_version_widget, "当前已是最新版本");

		// A maxVersion above the installed one brings up a cancelable update dialog that bt_cancel
		// closes. Raising minVersion above the installed version as well makes the dialog
		// non-cancelable, so the installed version must be below 1.0.1.
		server.maxVersion = "1.1.0";
		TestSupport.allowClick();
		tab.findViewById(R.id.rl_check_version_widget).performClick();
		TestSupport.waitFor(() -> updateDialog() != null);
		Dialog optional = updateDialog();
		assertTrue(shadowOf(optional).isCancelable());
		optional.findViewById(R.id.bt_cancel).performClick();
		assertFalse(optional.isShowing());

		server.minVersion = "1.0.1";
		TestSupport.allowClick();
		tab.findViewById(R.id.rl_check_version_widget).performClick();
		TestSupport.waitFor(() -> updateDialog() != null);
		Dialog forced = updateDialog();
		assertFalse(shadowOf(forced).isCancelable());
	}

	/** The update dialog when it is the one showing on top. */
	private static Dialog updateDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null unless the latest dialog is showing and holds bt_update. waitFor therefore
		// keeps polling, and the closed optional dialog isn't mistaken for the forced one.
		return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.bt_update) != null ? dialog : null;
	}
}
