/*
 * Registration screen that collects a phone number, an SMS code, a password and an optional invite
 * code. Get-code validates the phone, shows LoadingDialog and asks UserApi for a "reg_authcode"
 * code, and RegisterSendCodeCallback receives the reply. Register validates every field, encrypts
 * the password and calls UserApi.register, and RegisterUserCallback answers it. The
 * package-visible fields (phone and code views, phoneCache, endTime, countDownTimer) can be
 * reached by helper classes in this package.
 */
package com.obmeza.lantanex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.AuthCode;
import com.obmeza.lantanex.api.model.User;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.AppDownloadInstaller;
import com.obmeza.lantanex.util.CryptoUtils;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.PhoneValidator;
import com.obmeza.lantanex.util.ToastUtil;
import com.obmeza.lantanex.view.LoginTitleView;

/**
 * 注册页面
 * 
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener{

	protected String tag = "RegisterActivity";
	Context context;
	private LoginTitleView titleView;
	/**
	 * Built at construction with this, before onCreate; initTitle attaches it to the title's left
	 * button.
	 */
	private View.OnClickListener titleBackListener = new RegisterBackListener(this);
	private Button registerButton;
	TextView phoneView;
	TextView getCodeView;
	String phoneCache = "";
	/** When the auth code expires, from the auth code reply */
	String endTime;
	private TextView passwordView;
	private EditText authCodeEdit;
	private TextView contractView;
	private TextView inviteCodeView;
	/**
	 * Counts 60 s down in 1 s ticks. No code in this class calls start(), so starting the resend
	 * lock is left to other code.
	 */
	CodeCountDownTimer countDownTimer = new CodeCountDownTimer(60000, 1000);
	private TextView showPwdView;
	private UserApi userApi = new UserApi();
	private String simpleName = RegisterActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context holds this, so LoadingDialog receives an Activity-backed context.
		context = this;
		setContentView(R.layout.activity_register);
		// These calls must follow setContentView because they use findViewById, and bindListeners
		// must come after initViews or the views would still be null.
		initTitle();
		initViews();
		bindListeners();
	}
	private void initTitle(){
		titleView = (LoginTitleView)findViewById(R.id.register_title_view);
		titleView.setTitle("注册");
		titleView.setLeftText("取消");
		titleView.setLeftVisible(true);
		titleView.setRightVisible(false);
		titleView.setLeftClickListener(titleBackListener);
	}
	private void initViews(){
		registerButton = (Button)findViewById(R.id.bt_register);
		phoneView = (TextView)findViewById(R.id.et_phone);
		authCodeEdit = (EditText)findViewById(R.id.et_code);
		getCodeView = (TextView)findViewById(R.id.tv_get_code);
		passwordView = (TextView)findViewById(R.id.et_password);
		contractView  = (TextView)findViewById(R.id.tv_contract);
		inviteCodeView = (TextView)findViewById(R.id.et_invite_code);
		showPwdView = (TextView)findViewById(R.id.tv_show_pwd);
	}
	private void bindListeners(){
		registerButton.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		contractView.setOnClickListener(this);
		showPwdView.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.tv_get_code:
			requestAuthCode();
			break;
		case R.id.tv_show_pwd:
			// The toggle reads its own label: "显示" means the text is masked, so it reveals it and
			// switches the label to "隐藏"; any other label masks the text again.
			String pwd = showPwdView.getText().toString().trim();
			if(pwd.equals("显示")){
				passwordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				showPwdView.setText("隐藏");
			}else{	
				passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
				showPwdView.setText("显示");
			}
			break;
		case R.id.bt_register:
			doRegister();
			break;
		case R.id.tv_contract:
			openContract();
			break;
		}
	}
	private void openContract(){
		Intent webview = new Intent(this, WebViewActivity.class);
		webview.putExtra("title", "注册协议");
		webview.putExtra("url", "http://m.shop.example/page-contract-reg");
		startActivity(webview);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	private void requestAuthCode(){
		// The phone number is not trimmed here, unlike in doRegister, so it reaches PhoneValidator
		// and the API exactly as typed.
		String phone = phoneView.getText().toString();
		if(TextUtils.isEmpty(phone)){
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!PhoneValidator.isValid(phone)){
			Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		// Nothing in this class hides LoadingDialog, so closing it is left to the reply handling.
		LoadingDialog.show(context);
		userApi.getAuthCode(phone, "reg_authcode", authCodeCallback);
	}
	private void doRegister(){
		// Checks run in this order: network, empty phone, phone length, empty password, password
		// length, empty code. The first failure toasts and returns, so "12345" as the phone stops
		// at the length check before the password is looked at.
		if(!AppDownloadInstaller.isNetworkAvailable()){
			Toast.makeText(this, R.string.neterror, Toast.LENGTH_SHORT).show();
			return;
		}
		String phone = phoneView.getText().toString().trim();
		if(TextUtils.isEmpty(phone)){
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the length is checked here, not the PhoneValidator format used for get-code, so any
		// 11 characters pass.
		if(phone.length()!=11){
			Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		String password = passwordView.getText().toString().trim();
		if(TextUtils.isEmpty(password)){
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(password.length()<6){
			ToastUtil.show(this, "密码长度不能小于6位");
			return;
		}
		
		String authCode = authCodeEdit.getText().toString().trim();
		if(TextUtils.isEmpty(authCode)){
			ToastUtil.show(this, "验证码错误");
			return;
		}
		LoadingDialog.show(context);
		// The password plus a fixed suffix is encrypted with CryptoUtils.key. SetNewPwdActivity
		// uses the same recipe, so the two must change together.
		String pwd = CryptoUtils.encrypt(password+"<PASSWORD_SALT>", CryptoUtils.key);
		// The invite code is optional; an empty string is sent as is.
		String inviteCode = inviteCodeView.getText().toString().trim();
		userApi.register(phone, pwd, authCode, inviteCode, registerCallback);
	}
	/**
	 * These field initialisers come after the methods in the source but still run at construction,
	 * before any click can reach requestAuthCode or doRegister.
	 */
	private ApiCallback<AuthCode> authCodeCallback = new RegisterSendCodeCallback(this);
	
	private ApiCallback<User> registerCallback = new RegisterUserCallback(this);
	class CodeCountDownTimer extends CountDownTimer {
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			// Restores the clickable state with the same literal colour that ResetGetCodeRunnable
			// sets.
			getCodeView.setText("重新发送");
			getCodeView.setEnabled(true);
			getCodeView.setTextColor(0xFF5DC838);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 42300 ms left shows "重新发送(42)".
			getCodeView.setText("重新发送("+millisUntilFinished/1000+")");
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back finishes the screen with the left slide, then still passes the key to super.
    	if(keyCode==KeyEvent.KEYCODE_BACK){
    		finish();
    		ActivityTransition.slideInFromLeft(this);
    	}
    	return super.onKeyDown(keyCode, event);
    }
}
