/*
 * Last step of a password reset. It takes verifyCode and mobile from the launching intent, lets
 * the user type and show or hide a new password, and on confirm encrypts it and calls
 * UserApi.resetPassword; SetNewPwdCallback gets the reply. hideLoadingDialog posts
 * DismissLoadingRunnable to the UI thread, so it can be called from any thread.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.BaseResponse;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.CryptoUtils;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.ToastUtil;
import com.obmeza.lantanex.view.TitleView;

public class SetNewPwdActivity extends BaseActivity implements View.OnClickListener{
	
	protected String tag = "SetNewPwdActivity";
	/**
	 * Set to this in onCreate; the confirm click passes it to LoadingDialog.show.
	 */
	SetNewPwdActivity activity;
	private Button confirmButton;
	private EditText newPwdEdit;
	private TextView showPwdView;
	
	private String verifyCode = "";
	private String mobile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_set_new_pwd);
		
		initTitle(); 
		initViews();
		bindListeners();
		// The launching intent must carry extras; otherwise getExtras() returns null and
		// loadIntentExtras throws.
		loadIntentExtras();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent comes first so loadIntentExtras reads the new intent, not the one the activity
		// was created with.
		setIntent(intent);
		loadIntentExtras();
		super.onNewIntent(intent);
	}
	private void loadIntentExtras(){
		verifyCode = getIntent().getExtras().getString("verifyCode");
		mobile = getIntent().getExtras().getString("mobile");
	}
	private void initTitle(){
		TitleView titleView = (TitleView)findViewById(R.id.title);
		titleView.setTitle("设置新密码");
		titleView.setLeftButtonVisible(true);
		titleView.setLeftClickListener(new TitleView.TitleBackListener(){
			@Override
			public void onBack() {
				finish();
				ActivityTransition.slideInFromLeft(SetNewPwdActivity.this);
			}
		});
	}
	private void initViews(){
		confirmButton = (Button)findViewById(R.id.bt_confirm);
		newPwdEdit = (EditText)findViewById(R.id.et_new_pwd);
		showPwdView = (TextView)findViewById(R.id.tv_show_pwd);
	}
	private void bindListeners(){
		confirmButton.setOnClickListener(this);
		showPwdView.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.tv_show_pwd:
			String pwd = showPwdView.getText().toString().trim();
			if(pwd.equals("显示")){
				newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				showPwdView.setText("隐藏");
			}else{	
				newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				showPwdView.setText("显示");
			}
			break;
		case R.id.bt_confirm:
		{
			// The input is trimmed, so spaces at either end do not count toward the length.
			String newPwd = newPwdEdit.getText().toString().trim();
			// Only the length is checked: "12345" is rejected and "123456" accepted.
			if(newPwd.length() < 6){
				ToastUtil.show(this, "密码长度不能小于6位");
				return;
			}
			// Same recipe as in RegisterActivity (a fixed suffix, then CryptoUtils.key), so both
			// must change together.
			String encryptedPwd = CryptoUtils.encrypt(newPwd+"<PASSWORD_SALT>", CryptoUtils.key);
			UserApi userApi = new UserApi();
			// mobile and verifyCode are whatever the most recent intent carried.
			userApi.resetPassword(mobile, verifyCode, encryptedPwd, resetCallback);
			LoadingDialog.show(activity);
			break;
		}
		}
	}
	/**
	 * Assigned at construction, before any confirm click can use it.
	 */
	private ApiCallback<BaseResponse> resetCallback = new SetNewPwdCallback(this);
	/**
	 * runOnUiThread lets the reply handling close the dialog whichever thread it runs on.
	 */
	final void hideLoadingDialog() {this.runOnUiThread(new DismissLoadingRunnable(this));}
}
