/*
 * Tests the money tab (page 2 of MainTabActivity) and the screens it opens: recharge with its
 * payment web view, withdrawal with its success page, and the capital records. Each test first
 * builds account state on the stub server through TestSupport (sign in, real-name check, card
 * binding, recharges, subscriptions), so the fragment's first load already sees it. In
 * MyProjectAdapter, position 0 is the capital panel and position 2 is the first project or the
 * empty placeholder. To make the tab reload, several tests set LantaNexApplication.needRefresh and
 * cycle the controller through pause and resume.
 */
package com.obmeza.lantanex;

import static com.obmeza.lantanex.SignInTest.tapAndAwaitToast;
import static com.obmeza.lantanex.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantanex.mobile.R;
import com.lantanex.stub.StubServer;
import com.obmeza.lantanex.activity.AddBankCardActivity;
import com.obmeza.lantanex.activity.CapitalRecordActivity;
import com.obmeza.lantanex.activity.GetCashActivity;
import com.obmeza.lantanex.activity.GetCashSuccessActivity;
import com.obmeza.lantanex.activity.LoginActivity;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.activity.PayWebViewActivity;
import com.obmeza.lantanex.activity.RealNameIdentifyActivity;
import com.obmeza.lantanex.activity.RechargeActivity;
import com.obmeza.lantanex.activity.RegisterActivity;
import com.obmeza.lantanex.adapter.CapitalRecordAdapter;
import com.obmeza.lantanex.adapter.MyProjectAdapter;
import com.obmeza.lantanex.application.LantaNexApplication;
import com.obmeza.lantanex.interfaces.JavaScriptinterface;
import com.obmeza.lantanex.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyMoneyFragmentTest {
	private StubServer server;
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Kept so a test can pause and resume the same activity after changing server state.
	 */
	private ActivityController<MainTabActivity> controller;

	@Before
	public void setUp() {
		server = TestSupport.freshProcess();
	}

	private MainTabActivity openMoneyTab() {
		controller = Robolectric.buildActivity(MainTabActivity.class,
				new Intent(app, MainTabActivity.class).putExtra("main_tab", 2)).setup();
		return controller.get();
	}

	private static PullToRefreshListView list(Activity activity) {
		return (PullToRefreshListView) activity.findViewById(R.id.lv_capital);
	}

	private static MyProjectAdapter adapter(Activity activity) {
		return (MyProjectAdapter) ((HeaderViewListAdapter) list(activity).getRefreshableView().getAdapter())
				.getWrappedAdapter();
	}

	/** The row at an adapter position, bound with its listeners as the list binds it. */
	private static View row(Activity activity, int position) {
		// Passing a null convertView inflates a new row on every call, so a row fetched before a
		// reload keeps stale data and must be fetched again afterwards.
		return adapter(activity).getView(position, null, list(activity).getRefreshableView());
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Intent tap(Activity activity, View view, int id) {
		// The click goes through TestSupport.tap, and the intent it returns is what the tests
		// check.
		return TestSupport.tap(activity, view.findViewById(id));
	}

	@Test
	public void loggedOutShowsTheLoginPanelAndThePlaceholder() {
		MainTabActivity tab = openMoneyTab();
		View capital = row(tab, 0);
		assertEquals(View.VISIBLE, capital.findViewById(R.id.ll_null_money_widget).getVisibility());
		assertEquals(View.GONE, capital.findViewById(R.id.ll_have_money_widget).getVisibility());
		assertEquals(LoginActivity.class.getName(), tap(tab, capital, R.id.bt_login).getComponent().getClassName());
		assertEquals(RegisterActivity.class.getName(), tap(tab, capital, R.id.bt_register).getComponent().getClassName());
		// Logged out, position 2 shows the placeholder for having no projects.
		assertEquals(View.VISIBLE, row(tab, 2).findViewById(R.id.ll_null_project_widget).getVisibility());
	}

	@Test
	public void loggedInShowsCapitalAndProjectsFiveAtATimeAndReloadsWhenMarked() {
		TestSupport.signIn();
		TestSupport.verifyRealName();
		// Two recharges of 20000 give 40000, and six subscriptions leave 10000 cash and 30000
		// invested, so each subscription takes 5000.
		TestSupport.recharge("20000");
		TestSupport.recharge("20000");
		for (int i = 0; i < 6; i++) {
			TestSupport.subscribe("4");
		}
		MainTabActivity tab = openMoneyTab();
		// The first page holds 5 of the 6 projects; a bottom pull fetches the sixth.
		TestSupport.waitFor(() -> adapter(tab).getProjects().size() == 5);
		View capital = row(tab, 0);
		assertEquals("10000.00", text(capital, R.id.tv_cash_amount));
		assertEquals("30000.00", text(capital, R.id.tv_invest_amount));
		assertEquals("40000.00", text(capital, R.id.tv_capital_total));
		View project = row(tab, 2);
		assertEquals("海棠湾度假村", text(project, R.id.tv_project_title));
		assertEquals("三亚", text(project, R.id.tv_area));
		assertTrue(text(project, R.id.tv_order_created).startsWith("认购："));
		assertEquals("锁定期已结束，可以选择购房或提现：", text(project, R.id.tv_deal_status_tips));

		TestSupport.pull(list(tab), false);
		TestSupport.waitFor(() -> adapter(tab).getProjects().size() == 6);

		TestSupport.bindCard();
		// After a card is bound, setting needRefresh and resuming makes the tab reload, store the
		// bank details and clear the flag.
		LantaNexApplication.needRefresh = true;
		controller.pause().resume();
		TestSupport.waitFor(() -> "6222020200119876".equals(PrefUtil.getString(app, "bank_no")));
		assertEquals("工商银行", PrefUtil.getString(app, "bank"));
		assertFalse(LantaNexApplication.needRefresh);
	}

	@Test
	public void buyOrNotAnswersAndReloadsTheFirstPageOnce() {
		TestSupport.signIn();
		TestSupport.verifyRealName();
		TestSupport.recharge("20000");
		TestSupport.recharge("20000");
		for (int i = 0; i < 6; i++) {
			TestSupport.subscribe("4");
		}
		MainTabActivity tab = openMoneyTab();
		TestSupport.waitFor(() -> adapter(tab).getProjects().size() == 5);
		TestSupport.pull(list(tab), false);
		TestSupport.waitFor(() -> adapter(tab).getProjects().size() == 6);

		// Confirming the first project's purchase reloads only the first page, so the size drops
		// back from 6 to 5 and its deal_status becomes 2.
		tapRow(row(tab, 2), R.id.bt_confirm_buy, "购房成功");
		TestSupport.waitFor(() -> adapter(tab).getProjects().get(0).deal_status == 2);
		assertEquals(5, adapter(tab).getProjects().size());
		assertEquals("已确认购房，请等待开发商联系", text(row(tab, 2), R.id.tv_deal_status_tips));

		// Declining is refused until a card is bound; after binding, the same button is accepted.
		tapRow(row(tab, 3), R.id.bt_cancel_buy, "请先绑卡");
		TestSupport.bindCard();
		tapRow(row(tab, 3), R.id.bt_cancel_buy, "已选择不购房");
		TestSupport.waitFor(() -> adapter(tab).getProjects().get(1).deal_status == 2);
		// 10000 + 5000 = 15000: declining returns one subscription's amount to cash.
		TestSupport.waitFor(() -> "15000.00".equals(adapter(tab).getCashData().cash_amount));
	}

	private static void tapRow(View row, int id, String toast) {
		tapAndAwaitToast(row.findViewById(id), toast);
	}

	@Test
	public void noProjectsShowsTheBenefitAndGoesToTheHouses() {
		TestSupport.signIn();
		// The placeholder shows whatever text is stored under this key.
		PrefUtil.putString(app, "assets_no_item_benefit", "您还没有认购项目，认购即享购房优惠");
		MainTabActivity tab = openMoneyTab();
		TestSupport.waitFor(() -> adapter(tab).getCashData().cash_amount != null);
		View placeholder = row(tab, 2);
		assertEquals(View.VISIBLE, placeholder.findViewById(R.id.ll_null_project_widget).getVisibility());
		assertEquals("您还没有认购项目，认购即享购房优惠", text(placeholder, R.id.tv_discount));
		// Seeding an area filter lets the test check that going to the houses clears it and sets
		// filterChanged.
		LantaNexApplication.areaCondition = "珠三角";
		Intent houses = tap(tab, placeholder, R.id.bt_go_to_house);
		// Tab 1 is the house tab.
		assertEquals(1, houses.getIntExtra("main_tab", -1));
		assertEquals("", LantaNexApplication.areaCondition);
		assertTrue(LantaNexApplication.filterChanged);
	}

	@Test
	public void rechargeChecksTheAccountAndTheAmountThenOpensThePayment() {
		TestSupport.signIn();
		MainTabActivity tab = openMoneyTab();
		TestSupport.waitFor(() -> adapter(tab).getCashData().cash_amount != null);
		// The recharge button checks in order: real-name verification first, then a bound card,
		// and only then opens the recharge screen with the cash amount.
		assertEquals(RealNameIdentifyActivity.class.getName(),
				tap(tab, row(tab, 0), R.id.bt_recharge).getComponent().getClassName());
		TestSupport.verifyRealName();
		assertEquals(AddBankCardActivity.class.getName(),
				tap(tab, row(tab, 0), R.id.bt_recharge).getComponent().getClassName());
		TestSupport.bindCard();
		// Startup normally stores the hotline, but this test never waits for startup, so it is
		// stored directly.
		PrefUtil.putString(app, "hotline", "400-800-8000");
		Intent open = tap(tab, row(tab, 0), R.id.bt_recharge);
		assertEquals("0.00", open.getStringExtra("cash_amount"));

		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, open).setup().get();
		assertEquals("0.00元", text(recharge.getWindow().getDecorView(), R.id.tv_cash));
		assertEquals("400-800-8000", text(recharge.getWindow().getDecorView(), R.id.tv_dial));
		// The amount is checked in this order: empty, more than two decimals, then above the
		// single limit of 20000.
		tapAndAwaitToast(recharge, R.id.bt_recharge, "金额不能为空");
		type(recharge, R.id.et_money, "10.123");
		tapAndAwaitToast(recharge, R.id.bt_recharge, "您输入的充值金额格式不正确");
		type(recharge, R.id.et_money, "20000.01");
		tapAndAwaitToast(recharge, R.id.bt_recharge, "充值金额超过每次最高限额（20000）");
		String userId = PrefUtil.getString(app, "user_id");
		// With user_id cleared, the recharge asks for login and starts the login screen, yet the
		// recharge screen stays open.
		PrefUtil.putString(app, "user_id", "");
		type(recharge, R.id.et_money, "100");
		tapAndAwaitToast(recharge, R.id.bt_recharge, "请先登录");
		assertEquals(LoginActivity.class.getName(),
				shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
		TestSupport.waitFor(() -> true);
		assertFalse(recharge.isFinishing());

		PrefUtil.putString(app, "user_id", userId);
		TestSupport.allowClick();
		recharge.findViewById(R.id.bt_recharge).performClick();
		// A valid recharge finishes the screen and starts the payment web view with a pay URL.
		TestSupport.waitFor(recharge::isFinishing);
		Intent payment = shadowOf(recharge).getNextStartedActivity();
		PayWebViewActivity pay = Robolectric.buildActivity(PayWebViewActivity.class, payment).setup().get();
		WebView web = (WebView) pay.findViewById(R.id.web_view);
		assertEquals(payment.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
		JavaScriptinterface bridge = (JavaScriptinterface) shadowOf(web).getJavascriptInterface("AppInterface");
		assertNotNull(bridge);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// A URL on another host goes to an outside activity while the web view keeps the pay page;
		// a result URL under the same /pay/ path loads in place.
		client.shouldOverrideUrlLoading(web, "https://pay.other.example/checkout");
		assertEquals(payment.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
		assertEquals(Uri.parse("https://pay.other.example/checkout"), shadowOf(pay).getNextStartedActivity().getData());
		// The result URL is the pay URL with everything from /pay/ replaced by /pay/result.
		String result = payment.getStringExtra("url").replaceAll("/pay/.*", "/pay/result");
		client.shouldOverrideUrlLoading(web, result);
		assertEquals(result, shadowOf(web).getLastLoadedUrl());

		// The stub is told the payment completed before the bridge returns to the money tab, so
		// the reload after resume sees 100.00.
		server.completeRecharge(payment.getStringExtra("url"));
		bridge.goToMainTabMoney();
		assertTrue(LantaNexApplication.needRefresh);
		assertTrue(pay.isFinishing());
		controller.pause().resume();
		TestSupport.waitFor(() -> "100.00".equals(adapter(tab).getCashData().cash_amount));
	}

	@Test
	public void withdrawalShowsTheCurrentCardAndChecksTheAmount() {
		TestSupport.signIn();
		TestSupport.verifyRealName();
		TestSupport.bindCard();
		TestSupport.recharge("500");
		MainTabActivity tab = openMoneyTab();
		TestSupport.waitFor(() -> "500.00".equals(adapter(tab).getCashData().cash_amount));
		// Clearing the stored card number checks that the withdrawal screen still shows the card
		// without relying on that value.
		PrefUtil.putString(app, "bank_no", "");
		TestSupport.allowClick();
		row(tab, 0).findViewById(R.id.bt_get_cash).performClick();
		Intent open = TestSupport.nextStarted(tab);
		assertEquals(GetCashActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("500.00", open.getStringExtra("cash_amount"));

		GetCashActivity cash = Robolectric.buildActivity(GetCashActivity.class, open).setup().get();
		assertEquals("工商银行", text(cash.getWindow().getDecorView(), R.id.tv_bank_name));
		assertEquals("6222020200119876", text(cash.getWindow().getDecorView(), R.id.tv_card_num));
		// Amount checks in order: empty, below 10, above the 500.00 cash, more than two decimals,
		// and a lone dot.
		tapAndAwaitToast(cash, R.id.bt_confrim_get_cash, "提现金额为空");
		type(cash, R.id.et_money, "9.99");
		tapAndAwaitToast(cash, R.id.bt_confrim_get_cash, "提现金额不能小于10元");
		type(cash, R.id.et_money, "500.01");
		tapAndAwaitToast(cash, R.id.bt_confrim_get_cash, "提现金额大于您的现金金额");
		type(cash, R.id.et_money, "20.005");
		tapAndAwaitToast(cash, R.id.bt_confrim_get_cash, "您输入的充值金额格式不正确");
		type(cash, R.id.et_money, ".");
		tapAndAwaitToast(cash, R.id.bt_confrim_get_cash, "您输入的充值金额格式不正确");
		type(cash, R.id.et_money, "120.50");
		TestSupport.allowClick();
		cash.findViewById(R.id.bt_confrim_get_cash).performClick();
		Intent success = TestSupport.nextStarted(cash);
		assertEquals("120.50", success.getStringExtra("money"));

		GetCashSuccessActivity done = Robolectric.buildActivity(GetCashSuccessActivity.class, success).setup().get();
		assertEquals("• 成功提现：120.50元", text(done.getWindow().getDecorView(), R.id.tv_cash_count));
		done.findViewById(R.id.bt_back_capital).performClick();
		assertEquals(2, shadowOf(done).getNextStartedActivity().getIntExtra("main_tab", -1));
		assertTrue(LantaNexApplication.needRefresh);
		controller.pause().resume();
		// 500.00 − 120.50 = 379.50 after the tab reloads.
		TestSupport.waitFor(() -> "379.50".equals(adapter(tab).getCashData().cash_amount));
	}

	@Test
	public void capitalRecordsPageByTwentyAndColourTheMoney() {
		TestSupport.signIn();
		CapitalRecordActivity empty = Robolectric.setupActivity(CapitalRecordActivity.class);
		// Before any transaction the empty tip is shown.
		TestSupport.waitFor(() -> empty.findViewById(R.id.tv_null_tips).getVisibility() == View.VISIBLE);

		TestSupport.verifyRealName();
		// 24 recharges plus one subscription make 25 records; the first page holds 20.
		for (int i = 0; i < 24; i++) {
			TestSupport.recharge("1000");
		}
		TestSupport.subscribe("4");
		CapitalRecordActivity records = Robolectric.setupActivity(CapitalRecordActivity.class);
		PullToRefreshListView list = (PullToRefreshListView) records.findViewById(R.id.lv_capital_record);
		ListView rows = list.getRefreshableView();
		CapitalRecordAdapter adapter = (CapitalRecordAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
		TestSupport.waitFor(() -> adapter.getItems().size() == 20);
		// Header views shift list positions, so adapter item 0 sits at getHeaderViewsCount() in
		// the ListView.
		assertSame(adapter.getItems().get(0), rows.getItemAtPosition(rows.getHeaderViewsCount()));
		// Newest first: the subscription shows as −5000.00 in green, and the recharge before it as
		// +1000.00 in red with a running total of 24000.00.
		TextView spent = (TextView) adapter.getView(0, null, rows).findViewById(R.id.tv_capital_change);
		assertEquals("-5000.00", spent.getText().toString());
		assertEquals(app.getResources().getColor(R.color.common_green_color), spent.getCurrentTextColor());
		View income = adapter.getView(1, null, rows);
		assertEquals("+1000.00", text(income, R.id.tv_capital_change));
		assertEquals(app.getResources().getColor(R.color.common_red_color),
				((TextView) income.findViewById(R.id.tv_capital_change)).getCurrentTextColor());
		assertEquals("账户充值", text(income, R.id.tv_trade_info));
		assertEquals("24000.00", text(income, R.id.tv_capital_total));

		// A bottom pull adds the remaining 5; after it ends, a top pull resets the list to 20.
		TestSupport.pull(list, false);
		TestSupport.waitFor(() -> adapter.getItems().size() == 25);
		TestSupport.waitFor(() -> !list.isRefreshing());
		TestSupport.pull(list, true);
		TestSupport.waitFor(() -> adapter.getItems().size() == 20);
	}
}
