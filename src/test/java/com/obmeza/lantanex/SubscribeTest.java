/*
 * Walks a signed-in user through buying a share of a house under Robolectric, against the
 * StubServer. The route runs from the house detail screen to the confirmation screen, with its
 * invite-code allowances and contract links. From there it covers order creation gated by the
 * real-name and bank-card checks, payment from cash after a recharge, and the result screen. setUp
 * resets the app's process-wide statics and signs in a brand-new account before each test, so no
 * account, order or balance carries over. Every asynchronous reply is awaited through
 * TestSupport.waitFor, which idles the main looper until the condition holds and no HTTP call is
 * in flight.
 */
package com.obmeza.lantanex;

import static com.obmeza.lantanex.SignInTest.tapAndAwaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantanex.mobile.R;
import com.obmeza.lantanex.activity.AddBankCardActivity;
import com.obmeza.lantanex.activity.ConfirmBuyActivity;
import com.obmeza.lantanex.activity.ConfirmBuyResultActivity;
import com.obmeza.lantanex.activity.ConfirmPayActivity;
import com.obmeza.lantanex.activity.HouseDetailActivity;
import com.obmeza.lantanex.activity.LoginActivity;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.activity.RealNameIdentifyActivity;
import com.obmeza.lantanex.activity.RechargeActivity;
import com.obmeza.lantanex.activity.WebViewActivity;
import com.obmeza.lantanex.adapter.MyProjectAdapter;
import com.obmeza.lantanex.api.model.User;
import com.obmeza.lantanex.fragment.MyMoneyFragment;
import com.obmeza.lantanex.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
	/**
	 * The application of the current Robolectric run; preferences and the cash broadcast go
	 * through it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The account signed in by setUp; its rcode serves as the inviting code in the first test.
	 */
	private User user;

	@Before
	public void setUp() {
		// Resets the statics and gets the server ready before signIn registers an account through
		// the API.
		TestSupport.freshProcess();
		user = TestSupport.signIn();
	}

	/**
	 * Buttons and edit fields extend TextView, so this reads them too; a missing id or a view of
	 * another kind makes it throw.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** From a house on sale, 立即认购 opens the confirmation with the user's privilege. */
	private ConfirmBuyActivity openConfirmation() {
		HouseDetailActivity detail = HouseDetailActivityTest.open("1");
		// The button reads 立即认购 only once the detail reply has been applied, so the tap waits for
		// that label.
		TestSupport.waitFor(() -> text(detail, R.id.bt_confirm_buy).equals("立即认购"));
		detail.findViewById(R.id.bt_confirm_buy).performClick();
		// The start may come from a reply handled on the main looper, hence nextStarted rather
		// than an immediate read; lock_time arrives as the string "30".
		Intent intent = TestSupport.nextStarted(detail);
		assertEquals("1", intent.getStringExtra("dealId"));
		assertEquals("30", intent.getStringExtra("lock_time"));
		return Robolectric.buildActivity(ConfirmBuyActivity.class, intent).setup().get();
	}

	@Test
	public void confirmationShowsTheHouseAndTheAllowances() {
		// Registers a second account with setUp's user as inviter and signs it in instead, so the
		// confirmation shows the new account's own code and the inviter's code already filled in.
		String mobile = TestSupport.newMobile();
		User invited = TestSupport.register(mobile, "secret1", user.data.rcode);
		LoginActivity.saveUserInfo(app, invited, mobile);
		ConfirmBuyActivity confirm = openConfirmation();
		assertEquals("翠湖花园", text(confirm, R.id.tv_title));
		assertEquals("翠湖花园 2号楼", text(confirm, R.id.tv_house_title));
		assertEquals("10000.00元", text(confirm, R.id.tv_least_money));
		assertEquals("30", text(confirm, R.id.tv_lock_time));
		assertEquals(invited.data.rcode, text(confirm, R.id.tv_self_r_code));
		assertEquals("100.00元", text(confirm, R.id.tv_self_r_code_allowance));
		assertEquals(user.data.rcode, text(confirm, R.id.et_recommend_r_code));
		assertEquals("100.00元", text(confirm, R.id.tv_recommend_r_code_allowance));
		// The sum of the two 100 allowances, shown with one decimal place while each allowance
		// shows two.
		assertEquals("200.0元", text(confirm, R.id.tv_sum_allowance));
	}

	@Test
	public void inviteCodeAddsItsAllowanceOrIsRefused() {
		// The inviter is only registered, not signed in; the signed-in user from setUp has no
		// inviter of its own.
		User inviter = TestSupport.register(TestSupport.newMobile(), "secret1");
		ConfirmBuyActivity confirm = openConfirmation();
		EditText code = (EditText) confirm.findViewById(R.id.et_recommend_r_code);
		// The first tap puts the code into edit mode and relabels the button 确认使用; the second tap,
		// after the code is typed, submits it.
		confirm.findViewById(R.id.bt_confirm_change).performClick();
		assertEquals("确认使用", text(confirm, R.id.bt_confirm_change));
		code.setText(inviter.data.rcode);
		// The second tap follows the first at once, so the click guard is cleared to let it
		// through.
		TestSupport.allowClick();
		confirm.findViewById(R.id.bt_confirm_change).performClick();
		// With a valid code the recommend allowance becomes 100.00元, and the sum is 100 own plus
		// 100 recommend, 200.0元.
		TestSupport.waitFor(() -> text(confirm, R.id.tv_recommend_r_code_allowance).equals("100.00元"));
		assertEquals("200.0元", text(confirm, R.id.tv_sum_allowance));

		// An unknown code is submitted by a touch on the scroll view while the field has focus,
		// not by the button.
		code.setText("R0");
		code.requestFocus();
		// The arguments are down time, event time, action, x, y and meta state; only a press at
		// (10, 10) is sent.
		confirm.findViewById(R.id.sv_widget).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		TestSupport.waitFor(() -> text(confirm, R.id.tv_recommend_r_code_allowance).equals("0.00元"));
		// The refused code drops its allowance to 0.00元, leaving the own 100, shown here with two
		// decimals.
		assertEquals("100.00元", text(confirm, R.id.tv_sum_allowance));
		assertEquals("推荐码不存在", ShadowToast.getTextOfLatestToast());
		// Emptying the field changes the sum at once, with no reply to wait for, and in the
		// one-decimal form.
		code.setText("");
		assertEquals("100.0元", text(confirm, R.id.tv_sum_allowance));

		// The two arrays pair by index: each link's view id with the title its web page must
		// carry.
		String[] contracts = {"基金电子交易服务协议", "冻结消费服务协议", "风险提示函"};
		int[] links = {R.id.tv_contract_service, R.id.tv_contract_freeze, R.id.tv_contract_risk};
		for (int i = 0; i < links.length; i++) {
			confirm.findViewById(links[i]).performClick();
			// Read without waiting, because these links start the web view directly on the click.
			Intent page = shadowOf(confirm).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
			assertEquals(contracts[i], page.getStringExtra("title"));
		}
	}

	/** The page behind a url, as the payment web view loads it. */
	private static String page(String url) throws IOException {
		try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// body as one token; an empty body makes it throw NoSuchElementException.
			return in.useDelimiter("\\A").next();
		}
	}

	@Test
	public void orderNeedsTheAccountChecksThenIsPaidFromTheCash() throws IOException {
		ConfirmBuyActivity confirm = openConfirmation();
		// The order button first sends the user to real-name identification, then, once only the
		// local realname flag is set, to bank-card binding.
		tapAndAwaitToast(confirm, R.id.bt_generate_order, "请先实名认证");
		assertEquals(RealNameIdentifyActivity.class.getName(), TestSupport.nextStarted(confirm).getComponent().getClassName());
		PrefUtil.putString(app, "realname_status", "1");
		tapAndAwaitToast(confirm, R.id.bt_generate_order, "请先绑定银行卡");
		assertEquals(AddBankCardActivity.class.getName(), TestSupport.nextStarted(confirm).getComponent().getClassName());
		PrefUtil.putString(app, "bank_status", "1");
		TestSupport.allowClick();
		// With both flags set only in preferences, the tap still leads to real-name
		// identification; an order comes only after the API checks below pass.
		confirm.findViewById(R.id.bt_generate_order).performClick();
		assertEquals(RealNameIdentifyActivity.class.getName(), TestSupport.nextStarted(confirm).getComponent().getClassName());

		TestSupport.verifyRealName();
		TestSupport.bindCard();
		TestSupport.allowClick();
		confirm.findViewById(R.id.bt_generate_order).performClick();
		// The order intent carries the deal's title and price and the cash balance, 0.00 since
		// nothing has been recharged yet.
		Intent order = TestSupport.nextStarted(confirm);
		assertEquals("翠湖花园", order.getStringExtra("deal_title"));
		assertEquals("10000.00", order.getStringExtra("deal_money"));
		assertEquals("0.00", order.getStringExtra("cash_amount"));
		// The payment result screen is later expected to open exactly this address; before payment
		// the server's page reads 待支付.
		String resultPage = "https://api.house-crowd.example/pay/result?order_id=" + order.getStringExtra("order_id");
		assertTrue(page(resultPage).contains("待支付"));

		// Built from the order intent itself, so the payment screen shows the order number that
		// ConfirmBuyActivity passed on.
		ConfirmPayActivity pay = Robolectric.buildActivity(ConfirmPayActivity.class, order).setup().get();
		assertEquals(order.getStringExtra("order_no"), text(pay, R.id.tv_order_no));
		// With 0.00 in cash against a 10000.00 order, payment is refused with a top-up prompt.
		tapAndAwaitToast(pay, R.id.bt_confirm_pay, "您的账户余额不足，请先充值在继续支付");
		pay.findViewById(R.id.tv_recharge).performClick();
		// The recharge link starts RechargeActivity directly on the click and hands it the current
		// balance.
		Intent recharge = shadowOf(pay).getNextStartedActivity();
		assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
		assertEquals("0.00", recharge.getStringExtra("cash_amount"));

		// The recharge goes through the API, not the screen; the broadcast makes the open payment
		// screen fetch the new balance.
		TestSupport.recharge("15000");
		app.sendBroadcast(new Intent("updateCashAmount"));
		TestSupport.waitFor(() -> text(pay, R.id.tv_cash_amount).equals("15000.00"));
		pay.findViewById(R.id.bt_confirm_pay).performClick();
		// Paying starts the web view on the result page, whose content now reads 支付成功.
		Intent result = TestSupport.nextStarted(pay);
		assertEquals("支付结果", result.getStringExtra("title"));
		assertEquals(resultPage, result.getStringExtra("url"));
		assertTrue(page(resultPage).contains("支付成功"));

		MainTabActivity money = Robolectric.buildActivity(MainTabActivity.class,
				new Intent(app, MainTabActivity.class).putExtra("main_tab", 2)).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) money.findViewById(R.id.lv_capital);
		// The list's adapter is wrapped in a HeaderViewListAdapter, so the app's adapter is
		// reached through getWrappedAdapter.
		MyProjectAdapter projects = (MyProjectAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter())
				.getWrappedAdapter();
		TestSupport.waitFor(() -> projects.getProjects().size() == 1);
		assertEquals("翠湖花园", projects.getProjects().get(0).title);
		// 15000.00 recharged minus the 10000.00 paid leaves 5000.00 in cash.
		TestSupport.waitFor(() -> "5000.00".equals(projects.getCashData().cash_amount));
	}

	@Test
	public void resultScreenLeadsToTheMoneyTabOrBackToTheHouses() {
		// pay_status 1 marks a successful payment; the trade text is built from deal_title and
		// deal_money.
		Intent success = new Intent(app, ConfirmBuyResultActivity.class).putExtra("pay_status", 1)
				.putExtra("deal_money", "10000.00").putExtra("deal_title", "翠湖花园");
		ConfirmBuyResultActivity done = Robolectric.buildActivity(ConfirmBuyResultActivity.class, success).setup().get();
		assertEquals("恭喜，您已成功购买翠湖花园投入金额10000.00元", text(done, R.id.tv_trade_info));
		assertEquals(R.drawable.ic_buy_success,
				shadowOf(((android.widget.ImageView) done.findViewById(R.id.iv_pay_status)).getDrawable())
						.getCreatedFromResId());
		// initFlag is set first so the tap can be seen clearing it.
		TestSupport.setStatic(MyMoneyFragment.class, "initFlag", true);
		done.findViewById(R.id.bt_look_self_capital).performClick();
		// The condition is always true, so this only idles the main looper until no HTTP call is
		// queued or running.
		TestSupport.waitFor(() -> true);
		assertEquals(2, shadowOf(done).getNextStartedActivity().getIntExtra("main_tab", -1));
		assertEquals(false, TestSupport.getStatic(MyMoneyFragment.class, "initFlag"));

		// pay_status 0 relabels the same button, which then leads to tab 1 with no reply to wait
		// for.
		Intent failure = new Intent(app, ConfirmBuyResultActivity.class).putExtra("pay_status", 0)
				.putExtra("deal_money", "10000.00").putExtra("deal_title", "翠湖花园");
		ConfirmBuyResultActivity failed = Robolectric.buildActivity(ConfirmBuyResultActivity.class, failure).setup().get();
		assertEquals("回到项目列表", text(failed, R.id.bt_look_self_capital));
		failed.findViewById(R.id.bt_look_self_capital).performClick();
		assertEquals(1, shadowOf(failed).getNextStartedActivity().getIntExtra("main_tab", -1));
	}
}
