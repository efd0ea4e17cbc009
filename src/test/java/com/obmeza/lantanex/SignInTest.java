/*
 * Tests login, registration, password reset and logout against the stub server, and provides the
 * type and tapAndAwaitToast helpers that MyMoneyFragmentTest imports statically. The helpers set a
 * field's text directly, click a view, wait for a toast and compare its text. They reset the toast
 * shadow first, so an older toast cannot satisfy the wait. Login and registration are checked
 * field by field in the order the screens validate them. Success is recognised by the activity
 * finishing and by the session values written to PrefUtil.
 */
package com.obmeza.lantanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.lantanex.stub.StubServer;
import com.obmeza.lantanex.activity.ForgetPwdCheckPhoneActivity;
import com.obmeza.lantanex.activity.LoginActivity;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.activity.RegisterActivity;
import com.obmeza.lantanex.activity.SetNewPwdActivity;
import com.obmeza.lantanex.activity.WebViewActivity;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.User;
import com.obmeza.lantanex.fragment.MyMoneyFragment;
import com.obmeza.lantanex.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private StubServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		server = TestSupport.freshProcess();
	}

	/**
	 * Sets the text directly, without key events.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void tapAndAwaitToast(Activity activity, int id, String toast) {
		tapAndAwaitToast(activity.findViewById(id), toast);
	}

	static void tapAndAwaitToast(View view, String toast) {
		// After the reset the latest toast is null, so only a toast raised by this click ends the
		// wait.
		ShadowToast.reset();
		// Called before every click whose toast is awaited, as the other click sites in these
		// tests also do.
		TestSupport.allowClick();
		view.performClick();
		TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginChecksItsFieldsInOrderThenStoresTheUser() {
		String mobile = TestSupport.newMobile();
		User account = TestSupport.register(mobile, "secret1");
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// With the network off, the network error wins even though every field is still empty, so
		// the network check comes first.
		TestSupport.setNetwork(false);
		tapAndAwaitToast(login, R.id.bt_login, app.getString(R.string.neterror));
		TestSupport.setNetwork(true);
		tapAndAwaitToast(login, R.id.bt_login, "手机号不能为空");
		type(login, R.id.et_phone, "1234");
		tapAndAwaitToast(login, R.id.bt_login, "手机号格式不正确");
		type(login, R.id.et_phone, mobile);
		tapAndAwaitToast(login, R.id.bt_login, "密码不能为空");
		type(login, R.id.et_password, "wrong1");
		tapAndAwaitToast(login, R.id.bt_login, "手机号或密码错误");
		assertFalse(login.isFinishing());

		// initFlag is set to true so the test can see a successful login reset it to false.
		TestSupport.setStatic(MyMoneyFragment.class, "initFlag", true);
		type(login, R.id.et_password, "secret1");
		login.findViewById(R.id.bt_login).performClick();
		// A successful login finishes the activity; the session keys are checked after that.
		TestSupport.waitFor(login::isFinishing);
		assertEquals(account.data.user_id, PrefUtil.getString(app, "user_id"));
		assertEquals(mobile, PrefUtil.getString(app, "user_name"));
		assertEquals(account.data.rcode, PrefUtil.getString(app, "rcode"));
		assertNotEquals("", PrefUtil.getString(app, "token"));
		assertEquals(false, TestSupport.getStatic(MyMoneyFragment.class, "initFlag"));
	}

	@Test
	public void registerSendsACodeCountsDownAndLogsIn() {
		String mobile = TestSupport.newMobile();
		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		// A seven-digit number fails the format check before any code is requested.
		type(register, R.id.et_phone, "1380000");
		tapAndAwaitToast(register, R.id.tv_get_code, "手机号格式不正确");
		type(register, R.id.et_phone, mobile);
		tapAndAwaitToast(register, R.id.tv_get_code, "验证码已发送！");
		TextView getCode = (TextView) register.findViewById(R.id.tv_get_code);
		// The button is disabled while the countdown runs.
		TestSupport.waitFor(() -> !getCode.isEnabled());
		// Two seconds of main-looper time move the countdown on; the label then starts with the
		// resend prefix followed by a 5.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(getCode.getText().toString().startsWith("重新发送(5"));

		// The toggle switches the password to plain-text display and changes its own label.
		register.findViewById(R.id.tv_show_pwd).performClick();
		assertEquals("隐藏", ((TextView) register.findViewById(R.id.tv_show_pwd)).getText().toString());
		assertTrue(((TextView) register.findViewById(R.id.et_password)).getTransformationMethod()
				instanceof HideReturnsTransformationMethod);
		register.findViewById(R.id.tv_contract).performClick();
		Intent contract = shadowOf(register).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), contract.getComponent().getClassName());
		assertEquals("注册协议", contract.getStringExtra("title"));

		// A password shorter than 6 characters is rejected before the code is checked, and an
		// empty code then fails.
		type(register, R.id.et_password, "12345");
		tapAndAwaitToast(register, R.id.bt_register, "密码长度不能小于6位");
		type(register, R.id.et_password, "secret1");
		tapAndAwaitToast(register, R.id.bt_register, "验证码错误");
		// The stub keeps the last code it sent to each mobile.
		type(register, R.id.et_code, server.lastAuthCode(mobile));
		register.findViewById(R.id.bt_register).performClick();
		TestSupport.waitFor(register::isFinishing);
		assertNotEquals("", PrefUtil.getString(app, "token"));
		assertEquals(mobile, PrefUtil.getString(app, "user_name"));
	}

	@Test
	public void forgottenPasswordIsReplacedThroughAnSmsCode() {
		String mobile = TestSupport.newMobile();
		TestSupport.register(mobile, "oldpass1");
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.et_phone, mobile);
		login.findViewById(R.id.tv_forget_pwd).performClick();
		Intent forget = shadowOf(login).getNextStartedActivity();
		assertEquals(mobile, forget.getStringExtra("mobile"));

		ForgetPwdCheckPhoneActivity check = Robolectric.buildActivity(ForgetPwdCheckPhoneActivity.class, forget)
				.setup().get();
		// Next without a code is refused; the code is then requested and read back from the stub.
		tapAndAwaitToast(check, R.id.bt_next, "请输入验证码");
		tapAndAwaitToast(check, R.id.tv_get_code, "验证码已发送！");
		type(check, R.id.et_code, server.lastAuthCode(mobile));
		check.findViewById(R.id.bt_next).performClick();
		Intent next = shadowOf(check).getNextStartedActivity();
		assertEquals(SetNewPwdActivity.class.getName(), next.getComponent().getClassName());

		SetNewPwdActivity reset = Robolectric.buildActivity(SetNewPwdActivity.class, next).setup().get();
		type(reset, R.id.et_new_pwd, "short");
		tapAndAwaitToast(reset, R.id.bt_confirm, "密码长度不能小于6位");
		type(reset, R.id.et_new_pwd, "newpass1");
		tapAndAwaitToast(reset, R.id.bt_confirm, "修改成功");
		// Lets the reset screen start the login screen after its success toast.
		TestSupport.waitFor(() -> true);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

		// Through the API directly, code 0 means success; afterwards the old password is refused.
		assertEquals(0, login(mobile, "newpass1").code);
		assertNotEquals(0, login(mobile, "oldpass1").code);
	}

	private static User login(String mobile, String password) {
		// TestSupport.call turns the callback-based login into a returned User, and the password
		// goes through TestSupport.encrypt.
		return TestSupport.call((ApiCallback<User> callback) -> new UserApi().login(mobile,
				TestSupport.encrypt(password), callback));
	}

	@Test
	public void logoutClearsTheSessionAndRedrawsTheAccountTab() {
		TestSupport.signIn();
		// Tab 3 is the account tab; when signed in, its label offers logout.
		MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class,
				new Intent(app, MainTabActivity.class).putExtra("main_tab", 3)).setup().get();
		TextView loginExit = (TextView) activity.findViewById(R.id.tv_login_exit);
		assertEquals("退出", loginExit.getText().toString());
		loginExit.performClick();
		// Logout clears the token and user_id, and the label is redrawn as login.
		TestSupport.waitFor(() -> PrefUtil.getString(app, "token").isEmpty());
		TestSupport.waitFor(() -> loginExit.getText().toString().equals("登录"));
		assertEquals("", PrefUtil.getString(app, "user_id"));
	}

	@Test
	public void expiredLoginSendsTheUserToLogIn() {
		TestSupport.signIn();
		// The stub does not accept this token, so the request made by the tap fails with the
		// expiry toast and leads to the login screen.
		PrefUtil.putString(app, "token", "expired");
		MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class,
				new Intent(app, MainTabActivity.class).putExtra("main_tab", 3)).setup().get();
		TestSupport.waitFor(() -> true);
		ShadowToast.reset();
		activity.findViewById(R.id.tv_login_exit).performClick();
		TestSupport.waitFor(() -> "登录过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
