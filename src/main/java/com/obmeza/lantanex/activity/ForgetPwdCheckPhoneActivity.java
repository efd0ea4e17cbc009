/*
 * Second step of password recovery: shows the mobile number passed in the intent extras, requests
 * an SMS code for it and forwards the entered code to the next screen. The get-code label checks
 * the number with PhoneValidator, shows a loading dialog and asks UserApi for a code with the
 * "forgot_password" purpose; sendCodeCallback receives the answer. The next button requires a
 * non-blank code and passes the code and mobile to SetNewPwdActivity. SendCodeTimer turns the
 * get-code label into a per-second countdown and re-enables it at the end. The timer and
 * getCodeText have package access, so code outside this class can start the countdown.
 */
package com.obmeza.lantanex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.AuthCode;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.PhoneValidator;
import com.obmeza.lantanex.util.ToastUtil;
import com.obmeza.lantanex.view.TitleView;

/**
 * 忘记密码页面
 *
 */
public class ForgetPwdCheckPhoneActivity extends BaseActivity implements View.OnClickListener{

	protected String tag = "ForgetPwdCheckPhoneActivity";
	
	private Button nextButton;
	TextView getCodeText;
	private TextView phoneText;
	private EditText codeEdit;
	protected String endTime;
    Context context;
    private ApiCallback<AuthCode> sendCodeCallback = new AuthCodeCallback(this);
    /**
     * 60,000 ms total with a tick every 1,000 ms; onTick's integer division turns 59,500 ms
     * remaining into "59".
     */
    SendCodeTimer countDownTimer = new SendCodeTimer(60000, 1000);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_forget_pwd);
        initTitle();
        initViews();
        bindListeners();
        showPhoneNumber();// 显示手机号码
    }
    
    private void showPhoneNumber(){
    	// The extras must contain "mobile"; a missing key gives null and trim() throws.
    	String phone = getIntent().getExtras().getString("mobile").trim();
    	phoneText.setText(phone);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
		// Replaces the stored intent before showPhoneNumber, which reads through getIntent().
		setIntent(intent);
		showPhoneNumber();
    	super.onNewIntent(intent);
    }
    
    private void initTitle(){
    	TitleView titleView = (TitleView) findViewById(R.id.title);
    	titleView.setTitle("找回密码");
    	titleView.setLeftButtonVisible(true);
    	titleView.setLeftClickListener(new ForgetPwdBackListener(this));
    }
    
    /**
     * 初始化视图
     */
    private void initViews(){
    	nextButton = (Button) findViewById(R.id.bt_next);
    	phoneText = (TextView) findViewById(R.id.et_phone);
    	codeEdit = (EditText) findViewById(R.id.et_code);
    	getCodeText = (TextView) findViewById(R.id.tv_get_code);
    }
    
    /**
     * 绑定事件
     */
    private void bindListeners(){
    	nextButton.setOnClickListener(this);
    	getCodeText.setOnClickListener(this);
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_get_code:// 获取验证码
			requestVerifyCode();
			
			break;
		case R.id.bt_next:// 下一步  
			// Trimming first means a code made only of spaces counts as empty.
			if(TextUtils.isEmpty(codeEdit.getText().toString().trim())){
				ToastUtil.show(this, "请输入验证码");
				
			}else{
				
				String verifyCode = codeEdit.getText().toString().trim();
				Intent intent = new Intent(context, SetNewPwdActivity.class);
				intent.putExtra("verifyCode", verifyCode);
				intent.putExtra("mobile", phoneText.getText().toString().trim());
				// If SetNewPwdActivity is already on top of the stack, it is reused and gets the
				// extras through onNewIntent instead of being created again.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 已在栈顶时复用
				startActivity(intent);
				ActivityTransition.slideInFromRight(this);
			}
			break;

		default:
			break;
		}
	}
	
	/**
     * 发送验证码
     */
    private void requestVerifyCode() {
        // The number is taken from the view, which showPhoneNumber filled with an already trimmed
        // value.
        final String phoneNumString = phoneText.getText().toString();
        if (TextUtils.isEmpty(phoneNumString)) {
            Toast.makeText(ForgetPwdCheckPhoneActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!PhoneValidator.isValid(phoneNumString)) {
            Toast.makeText(ForgetPwdCheckPhoneActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else {
           
        	// The dialog is shown only after both checks have passed, so a rejected number never
        	// opens it.
        	LoadingDialog.show(context);
        	
        	new UserApi().getAuthCode(phoneNumString, "forgot_password", sendCodeCallback);
		}
    }
    
    /**
     * 发送验证码倒计时
     */
	class SendCodeTimer extends CountDownTimer {

		public SendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Runs when the 60 seconds have elapsed; re-enabling the label lets the user request a
			// new code.
			getCodeText.setText("重新发送");
			getCodeText.setEnabled(true);
			getCodeText.setTextColor(0xff5dc838);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Updates only the text; enabling and colour change only in onFinish.
			getCodeText.setText("重新发送(" + millisUntilFinished / 1000 + ")");
		}
	}
}
