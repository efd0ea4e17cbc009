/*
 * Login screen. A login tap checks the network, then validates the phone and password, encrypts
 * the password and sends UserApi.login with loginCallback. Each failed check shows a toast and
 * stops. The title bar's left and right actions go to LoginBackListener and
 * LoginRegisterClickListener. The forgot-password link opens ForgetPwdCheckPhoneActivity with the
 * phone prefilled only when it validates. The static saveUserInfo writes a returned user's fields
 * to preferences under fixed keys; HouseDetailActivity reads user_id and token from these keys.
 */
package com.obmeza.lantanex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.User;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.AppDownloadInstaller;
import com.obmeza.lantanex.util.CryptoUtils;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.PhoneValidator;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.view.LoginTitleView;

/**
 * 用户登录类 用于登录页面的显示和点击按钮进行注册的功能
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	/* 登录按钮 */
	private Button loginButton;
	/* Log标志位 */
	protected String logTag = "LoginActivity";
	/* 声明手机号码 */
	EditText phoneEdit;
	/* 声明密码 */
	private EditText passwordEdit;
	/* 声明忘记密码 */
	private TextView forgetPwdView;
	private LoginTitleView titleView;
	Context context;
	/**
	 * One UserApi instance is reused for every login attempt from this screen.
	 */
	private UserApi loginRequest = new UserApi();

	private View.OnClickListener leftClickListener = new LoginBackListener(this);
	private View.OnClickListener rightClickListener = new LoginRegisterClickListener(
			this);
	/**
	 * All three listeners are built at field initialisation and given this activity, so they exist
	 * before initTitleBar attaches them.
	 */
	private ApiCallback<User> loginCallback = new LoginCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// 设置xml文件
		setContentView(R.layout.activity_login);
		// 初始化标题
		initTitleBar();
		// 初始化控件
		initViews();
		// 绑定监听
		bindListeners();
	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		// 为登陆按钮绑定监听事件
		loginButton.setOnClickListener(this);
		// 为忘记密码绑定监听事件
		forgetPwdView.setOnClickListener(this);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		titleView = (LoginTitleView) findViewById(R.id.login_title_view);
		// The title comes from a string resource, while the side labels are literal text.
		titleView.setTitle(this.getResources().getString(R.string.login_title));
		titleView.setLeftText("取消");
		titleView.setRightText("注册");
		titleView.setLeftVisible(true);
		titleView.setRightVisible(true);
		titleView.setLeftClickListener(leftClickListener);
		titleView.setRightClickListener(rightClickListener);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		/* 登陆按钮 */
		loginButton = (Button) findViewById(R.id.bt_login);
		/* 电话号 */
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		/* 密码 */
		passwordEdit = (EditText) findViewById(R.id.et_password);
		/* 忘记密码 */
		forgetPwdView = (TextView) findViewById(R.id.tv_forget_pwd);

	}

	/**
	 * 控件的监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/* 添加登陆按钮的点击监听事件 */
		case R.id.bt_login:
			// 登录
			doLogin();
			break;
		case R.id.tv_forget_pwd:
			// 打开忘记密码界面
			openForgetPwd();
			break;
		default:
			break;
		}
	}

	/**
	 * 实现登陆的功能 用户在输入的内容完成之后点击登陆
	 */
	private void doLogin() {

		// 首先判断手机是否有网络
		if (!AppDownloadInstaller.isNetworkAvailable()) {
			Toast.makeText(this, R.string.neterror, Toast.LENGTH_SHORT).show();
			return;
		} else {
			// 获取用户编辑的手机号码，判断是否为空
			String phone = phoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
				return;
			} else {
				if (!PhoneValidator.isValid(phone)) {
					Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// 获取用户编辑的密码，判断是否为空
			String password = passwordEdit.getText().toString().trim();
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// The dialog is shown only once every check has passed, just before the request
				// goes out.
				LoadingDialog.show(context);
				// A fixed suffix is appended before encrypting with CryptoUtils.key. Changing
				// either one changes encryptedPassword for every user.
				String passwordKey = password + "<PASSWORD_SALT>";
				String encryptedPassword = CryptoUtils.encrypt(
						passwordKey, CryptoUtils.key);
				// The phone is sent as typed and trimmed; only the password is encrypted.
				loginRequest.login(phone, encryptedPassword, loginCallback);
			}
		}
	}

	/**
	 * 实现忘记密码的功能
	 */
	private void openForgetPwd() {
		Intent intent = new Intent(context, ForgetPwdCheckPhoneActivity.class);
		// The "mobile" extra is always set, either to a valid phone or to an empty string, so the
		// next screen never sees it missing.
		String mobile = phoneEdit.getText().toString().trim();
		if (PhoneValidator.isValid(mobile)) {
			intent.putExtra("mobile", mobile);
		} else {
			intent.putExtra("mobile", "");
		}
		// With SINGLE_TOP, an instance of ForgetPwdCheckPhoneActivity already on top of the stack
		// is reused instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		ActivityTransition.slideInFromRight(this);
	}

	/**
	 * 监听物理返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.finish();
			ActivityTransition.slideInFromLeft(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The username is passed in separately because it is stored alongside, not taken from,
	 * user.data. Non-string fields are stored as their string form by concatenating them with an
	 * empty string. bank_city and bank_branch are reset to empty on every save.
	 */
	public static void saveUserInfo(Context context, User user,
			String username) {
		PrefUtil.putString(context, "user_name",
				username);
		PrefUtil.putString(context, "user_id", user.data.user_id);
		PrefUtil.putString(context, "token", user.data.token);
		PrefUtil.putString(context, "rcode", user.data.rcode);
		PrefUtil.putString(context, "score", user.data.score);
		PrefUtil.putString(context, "subsidy", user.data.subsidy);
		PrefUtil.putString(context, "realname", user.data.realname);
		PrefUtil.putString(context, "bank_info", user.data.bank_info);
		PrefUtil.putString(context, "realname_status",
				user.data.realname_status + "");
		PrefUtil.putString(context, "bank_status",
				user.data.bank_status + "");
		PrefUtil.putString(context, "bank", user.data.bank + "");
		PrefUtil.putString(context, "bank_no", user.data.bank_no + "");
		PrefUtil.putString(context, "bank_city", "");
		PrefUtil.putString(context, "bank_branch", "");
		PrefUtil.putString(context, "free_house_score",
				user.data.free_house_score + "");
		PrefUtil.putString(context, "down_payment_score",
				user.data.down_payment_score + "");
	}
}
