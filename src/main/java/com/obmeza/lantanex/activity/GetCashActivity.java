/*
 * Withdrawal form: shows the bound bank name and card number from PrefUtil, the available cash
 * from the "cash_amount" extra, and a tips text from the "withdraw_info" preference. The confirm
 * button ignores clicks that ClickGuard reports as too fast. It then checks the entered amount in
 * this order: not empty, at least 10, not above the available cash, numeric, and at most two
 * decimal places. If every check passes, the unchanged input goes to UserApi.withdraw, and
 * withdrawCallback handles the reply.
 */
package com.obmeza.lantanex.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.GetCash;
import com.obmeza.lantanex.util.ClickGuard;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;
import com.obmeza.lantanex.view.TitleView;

/**
 * 提现页面
 *
 */
public class GetCashActivity extends BaseActivity implements View.OnClickListener{

	protected String tag = "GetCashActivity";
	
	private TitleView titleView;
	private TextView bankNameText;
	private TextView cardNumText;
	private TextView cashText;
	/**
	 * Typed as TextView, but it holds the amount the user enters; the text is read on each confirm
	 * click.
	 */
	private TextView moneyEdit;
	private Button confirmButton;
	private TextView tipsText;
	
	private String bankName;
	private String bankNo;
	private String cardHolder;
	private String cashAmount;
	
	private String userId;
	private String token;
	String amountInput;
	Context context;
	private ApiCallback<GetCash> withdrawCallback = new GetCashCallback(this);
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_get_cash);
        initTitle();
        initViews();
        bindListeners();
        
        bankName = PrefUtil.getString(context, "bank");
        
        bankNo = PrefUtil.getString(context, "bank_no");
        
        // Later comparisons parse this string, so a missing extra makes parseFloat fail and the
        // catch block reports a format error.
        cashAmount = getIntent().getExtras().getString("cash_amount");
        
        bankNameText.setText(bankName);
        cardNumText.setText(bankNo);
        cashText.setText(cashAmount + "元");
        
    }

    
    /**
     * 初始化title
     */
    private void initTitle(){
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("提现");
		titleView.setLeftButtonVisible(true);
		titleView.setLeftClickListener(new GetCashBackListener(this));
	}
	
    /**
     * 初始化视图
     */
    private void initViews(){
    	bankNameText = (TextView) findViewById(R.id.tv_bank_name);
    	cardNumText = (TextView) findViewById(R.id.tv_card_num);
    	cashText = (TextView) findViewById(R.id.tv_cash);
    	moneyEdit = (TextView) findViewById(R.id.et_money);
    	confirmButton = (Button) findViewById(R.id.bt_confrim_get_cash);
    	tipsText = (TextView) findViewById(R.id.tv_tips);
    	
    	String tips = PrefUtil.getString(this, "withdraw_info");
    	tipsText.setText(tips);
    	
    }
    
    /**
     * 绑定事件
     */
    private void bindListeners(){
    	
    	confirmButton.setOnClickListener(this);
    	
    }

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.bt_confrim_get_cash:
			
			// A click that ClickGuard flags as too fast does nothing at all, with no toast.
			if(!ClickGuard.isFastClick()){
				
				// Token and user id are read again on every click instead of once in onCreate.
				token = PrefUtil.getString(context, "token");
				userId = PrefUtil.getString(context, "user_id");
				amountInput = moneyEdit.getText().toString();
				
				if(TextUtils.isEmpty(amountInput)){
					ToastUtil.show((Activity)context, "提现金额为空");
					
				}else{
					try{
					
						if(Float.parseFloat(amountInput) < 10){
						
							ToastUtil.show((Activity)context, "提现金额不能小于10元");
						
							// This break leaves the switch from inside the try, so no request is
							// sent.
							break;
						}
						
						// Example: input "120" against a cash amount of "100.5" gives 120 > 100.5
						// and is rejected.
						if(Float.parseFloat(amountInput) > Float.parseFloat(cashAmount)){
						
							ToastUtil.show((Activity)context, "提现金额大于您的现金金额");
						
							break;
						}
						
					}catch(Exception e){
						// Reached for non-numeric input such as "abc", and also when cashAmount
						// itself cannot be parsed.
						e.printStackTrace();
						ToastUtil.show((Activity)context, "您输入的充值金额格式不正确");
						break;
					}
					
					String amountInput_subString = "";
					
					int dotIndex = amountInput.indexOf(".");
					
					if(dotIndex == -1){
						amountInput_subString = amountInput;
					}else{
						// length minus the dot index counts the dot plus the decimals: "10.123"
						// gives 6 - 2 = 4 and is rejected; "10.12" gives 3 and passes; "10." gives
						// 1 and passes.
						if((amountInput.length() - dotIndex) > 3){
							ToastUtil.show((Activity)context, "您输入的充值金额格式不正确");
							break;
						}else{
							amountInput_subString = amountInput;
						}
					}
					
					// Both branches above send the input unchanged; only the decimal-length check
					// can stop it here.
					new UserApi().withdraw(token, userId, amountInput_subString, withdrawCallback);
					
				}
			}
			
			break;

		default:
			break;
		}
		
	}
}
