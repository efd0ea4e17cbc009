/*
 * Gives the Robolectric tests their shared steps. freshProcess resets the app's process-wide
 * static state and hands out the StubServer. The account helpers drive the app's own API classes
 * and then write the preferences the screens would. waitFor synchronises with asynchronous replies
 * by idling the main looper while OkHttp still has calls running or queued. The account helpers
 * read token and user_id from preferences, so signIn must come before verifyRealName, bindCard,
 * recharge and subscribe.
 */
package com.obmeza.lantanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantanex.stub.StubServer;
import com.obmeza.lantanex.activity.LoginActivity;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.api.OrderApi;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.OkHttpRequest;
import com.obmeza.lantanex.api.model.AuthCode;
import com.obmeza.lantanex.api.model.AuthRealName;
import com.obmeza.lantanex.api.model.BindCard;
import com.obmeza.lantanex.api.model.ConfirmPay;
import com.obmeza.lantanex.api.model.GenerateOrder;
import com.obmeza.lantanex.api.model.Recharge;
import com.obmeza.lantanex.api.model.User;
import com.obmeza.lantanex.api.volley.VolleyRequester;
import com.obmeza.lantanex.application.LantaNexApplication;
import com.obmeza.lantanex.fragment.AccountFragment;
import com.obmeza.lantanex.fragment.HomeFragment;
import com.obmeza.lantanex.fragment.HouseFragment;
import com.obmeza.lantanex.fragment.MyMoneyFragment;
import com.obmeza.lantanex.util.AppUpdateUtil;
import com.obmeza.lantanex.util.ClickGuard;
import com.obmeza.lantanex.util.CryptoUtils;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.SessionUtils;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** Shared steps of the job tests: the stand-in server, and waiting for replies on the main looper. */
public class TestSupport {
	/** The running server; the version tests raise its versions, so each test starts at the app's own. */
	public static StubServer server() {
		try {
			StubServer server = StubServer.startForApp();
			// Every call, including those inside register and recharge, sets both versions back to
			// 1.0.0.
			server.minVersion = server.maxVersion = "1.0.0";
			return server;
		} catch (IOException e) {
			// Rethrown unchecked so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs the main looper until the condition holds; replies arrive on OkHttp's threads, which
	 * may still be writing when it does, so the calls in flight finish before the last run.
	 */
	public static void waitFor(Callable<Boolean> condition) {
		// A ten-second deadline on the wall clock, not Robolectric's clock.
		long end = System.currentTimeMillis() + 10000;
		// The app's OkHttp client sits in a private static field; its Dispatcher counts the calls
		// still in flight.
		Dispatcher calls = ((OkHttpClient) getStatic(OkHttpRequest.class, "client")).getDispatcher();
		try {
			// The condition is evaluated first; once it is true, the loop still goes on until
			// every running and queued call has drained.
			while (!condition.call() || calls.getRunningCallCount() + calls.getQueuedCallCount() > 0) {
				// AssertionError is an Error, not an Exception, so a timeout passes the catch
				// below unchanged.
				assertTrue("timed out", System.currentTimeMillis() < end);
				// The sleep gives OkHttp's threads time to deliver; idling then runs whatever they
				// posted to the main looper.
				Thread.sleep(10);
				ShadowLooper.idleMainLooper();
			}
		} catch (Exception e) {
			// Unchecked exceptions from the condition pass as they are; checked ones, and an
			// interrupted sleep, are wrapped.
			throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
		}
		// One more run handles callbacks posted by calls that finished during the last pass.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The app keeps its tab fragments and flags in static fields for the life of its process; each
	 * test starts as a new process would.
	 */
	public static StubServer freshProcess() {
		// New instances replace the fragment singletons, so none attached in an earlier test is
		// reused.
		setStatic(HomeFragment.class, "instance", new HomeFragment());
		setStatic(HomeFragment.class, "initialized", false);
		setStatic(HouseFragment.class, "instance", new HouseFragment());
		setStatic(MyMoneyFragment.class, "instance", new MyMoneyFragment());
		setStatic(MyMoneyFragment.class, "initFlag", false);
		setStatic(AccountFragment.class, "instance", new AccountFragment());
		MainTabActivity.showCondition = false;
		// All three filter conditions become empty strings, and the next line sets both refresh
		// flags to false.
		LantaNexApplication.areaCondition = LantaNexApplication.houseTypeCondition = LantaNexApplication.houseChargeCondition = "";
		LantaNexApplication.filterChanged = LantaNexApplication.needRefresh = false;
		PullToRefreshBase.allLoaded = false;
		setStatic(VolleyRequester.class, "queue", null);
		setStatic(AppUpdateUtil.class, "dialog", null);
		// Robolectric makes a new application for each test, so the stored context is pointed at
		// this one.
		SessionUtils.appContext = RuntimeEnvironment.getApplication();
		allowClick();
		return server();
	}

	/** Lets the next guarded tap through, as if the user had waited. */
	public static void allowClick() {
		// A last click time of zero makes the previous tap look long past.
		setStatic(ClickGuard.class, "lastClickTime", 0L);
	}

	static Object getStatic(Class<?> type, String name) {
		try {
			// getDeclaredField finds only fields declared on that class itself, not inherited
			// ones; the null receiver reads the static value.
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static void setStatic(Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			// A static final field still refuses the write with IllegalAccessException, which
			// surfaces as IllegalStateException.
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A tap on a view of the activity's screen; gives the activity it starts, or null. */
	public static Intent tap(Activity activity, View view) {
		allowClick();
		view.performClick();
		// Lets in-flight replies land before the started activity is read; the intent is consumed,
		// and null comes back if nothing started.
		waitFor(() -> true);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits for the activity that a reply on the main looper starts from the given one. */
	public static Intent nextStarted(Activity activity) {
		// peek leaves the intent in place while polling, and the get afterwards consumes it; with
		// no start in ten seconds, waitFor fails with "timed out".
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The user scrolls the list to its top (down) or end (up), then drags it further. */
	public static void pull(PullToRefreshListView list, boolean down) {
		ListView rows = list.getRefreshableView();
		rows.setSelection(down ? 0 : rows.getCount() - 1);
		// Lets the selection settle before the drag.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// Press at y 300, release at y 600 (down) or 0 (up): a 300-pixel drag, well beyond
		// PullToRefreshBase's slop of 24 pixels at density 1.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, down ? 600 : 0, 0));
	}

	/** The device's network, as ConnectivityManager reports it. */
	public static void setNetwork(boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null active network info reads as no connection.
		shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
	}

	private static int mobiles = 0;

	/** A mobile number no test has used yet. */
	public static String newMobile() {
		// 139 and the counter padded to eight digits; the first call gives 13900000001. The
		// counter is static, so numbers stay unique across tests in one JVM.
		return String.format("139%08d", ++mobiles);
	}

	/** Waits for one request of the app's API classes and gives its reply (null on failure). */
	@SuppressWarnings("unchecked")
	public static <T> T call(Consumer<ApiCallback<T>> request) {
		// reply[1] stays null until either callback runs, then holds true or false; reply[0] holds
		// the result only on success.
		final Object[] reply = new Object[2];
		request.accept(new ApiCallback<T>() {
			@Override
			public void onSuccess(T result) {
				reply[0] = result;
				reply[1] = true;
			}

			@Override
			public void onFailure(Request r, IOException e) {
				reply[1] = false;
			}
		});
		// Fails with "timed out" if neither callback runs within ten seconds; on failure the cast
		// returns null.
		waitFor(() -> reply[1] != null);
		return (T) reply[0];
	}

	/** Registers an account through the app's API, as RegisterActivity does. */
	public static User register(String mobile, String password) {
		return register(mobile, password, "");
	}

	public static User register(String mobile, String password, String inviteCode) {
		// An auth code is requested first so that lastAuthCode has one to hand back; this reply is
		// discarded.
		call((ApiCallback<AuthCode> callback) -> new UserApi().getAuthCode(mobile, "reg_authcode", callback));
		return call((ApiCallback<User> callback) -> new UserApi().register(mobile, encrypt(password),
				server().lastAuthCode(mobile), inviteCode, callback));
	}

	/** A new account, logged in on this device as LoginActivity leaves it. */
	public static User signIn() {
		String mobile = newMobile();
		User user = register(mobile, "secret1");
		// The later helpers read token and user_id back through pref.
		LoginActivity.saveUserInfo(RuntimeEnvironment.getApplication(), user, mobile);
		return user;
	}

	public static String encrypt(String password) {
		return CryptoUtils.encrypt(password + "<PASSWORD_SALT>", CryptoUtils.key);
	}

	private static int identities = 0;

	/** The signed-in user passes the real-name check, stored as RealNameCallback stores it. */
	public static void verifyRealName() {
		verifyRealName(newIdentity());
	}

	/** A valid id number no test has used yet. */
	public static String newIdentity() {
		// Fourteen fixed digits and a three-digit counter make the first 17 digits.
		String base = String.format("11010519900101%03d", ++identities);
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (base.charAt(i) - '0') * weights[i];
		}
		// The check character is "10X98765432" at the weighted sum mod 11: for the first call the
		// base 11010519900101001 sums to 122, 122 mod 11 = 1, so the id ends in 0.
		return base + "10X98765432".charAt(sum % 11);
	}

	public static void verifyRealName(String idno) {
		AuthRealName reply = call((ApiCallback<AuthRealName> callback) -> new UserApi().authRealName(pref("token"),
				pref("user_id"), idno, "张三", callback));
		// A failed call returns null, so reply.data throws NullPointerException before the
		// assertion.
		assertEquals("1", reply.data.auth_status);
		PrefUtil.putString(RuntimeEnvironment.getApplication(), "realname", "张三");
		PrefUtil.putString(RuntimeEnvironment.getApplication(), "realname_status", "1");
	}

	/** The signed-in user binds a card, stored as BankCardBindTask stores it. */
	public static void bindCard() {
		BindCard reply = call((ApiCallback<BindCard> callback) -> new UserApi().bindBank(pref("token"), pref("user_id"),
				"工商银行", "6222020200119876", "海淀支行", "北京", callback));
		assertEquals("1", reply.data.bind_status);
		PrefUtil.putString(RuntimeEnvironment.getApplication(), "bank_info", "工商银行(尾号9876)");
		PrefUtil.putString(RuntimeEnvironment.getApplication(), "bank_status", "1");
	}

	/** A recharge of the signed-in user, paid on the billing stand-in. */
	public static void recharge(String money) {
		Recharge reply = call((ApiCallback<Recharge> callback) -> new OrderApi().recharge(pref("user_id"), money,
				pref("token"), callback));
		// The reply's url is handed to the server to complete the recharge as paid.
		server().completeRecharge(reply.data.url);
	}

	/** An order of the signed-in user on a house, paid from the cash. */
	public static void subscribe(String dealId) {
		GenerateOrder order = call((ApiCallback<GenerateOrder> callback) -> new OrderApi().generateOrder("", dealId,
				pref("user_id"), pref("token"), callback));
		ConfirmPay paid = call((ApiCallback<ConfirmPay> callback) -> new OrderApi().payOrder(pref("token"),
				pref("user_id"), String.valueOf(order.data.order_id), callback));
		assertEquals(0, paid.code);
	}

	static String pref(String key) {
		return PrefUtil.getString(RuntimeEnvironment.getApplication(), key);
	}
}
