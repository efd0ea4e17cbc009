/*
 * Shows an order that is about to be paid and, on confirmation, checks the displayed balance
 * against the order amount before sending the payment request. onCreate reads the title, order
 * number, amount, balance and order id from the launching intent's extras and writes them into the
 * views. The confirm button posts OrderApi.payOrder with the token and user id from PrefUtil, and
 * payCallback handles the result. The recharge link opens RechargeActivity. activityContext,
 * cashAmountText and userInfoCallback are static, so the static UpdataCashAmountReceiver can use
 * them without an instance; on each broadcast it requests the user profile through
 * userInfoCallback.
 */
package com.obmeza.lantanex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.api.OrderApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.ConfirmPay;
import com.obmeza.lantanex.api.model.UserAllInfo;
import com.obmeza.lantanex.api.volley.ResponseCallback;
import com.obmeza.lantanex.api.volleyApi.UserApi;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;
import com.obmeza.lantanex.view.TitleView;

/**
 * 订单确认支付页面 
 *
 */
public class ConfirmPayActivity extends BaseActivity implements View.OnClickListener {

	protected String tag = "ConfirmPayActivity";
	
	private Button confirmButton;
	private TextView dealTitleText;
	private TextView orderNoText;
	private TextView dealMoneyText;	
	private TitleView titleView;
	private TextView rechargeText;
	
	private String dealTitle;
	private String orderNo;
	private String dealMoney;
	private String cashAmount;
	private String orderId;
	
	/**
	 * Assigned in onCreate, so it refers to the most recently created instance; onClick casts it
	 * to Activity for toasts, and goToRecharge uses it to build the intent.
	 */
	static Context activityContext; 
	
	private ApiCallback<ConfirmPay> payCallback = new ConfirmPayCallback(this);
	
	/**
	 * Static because the static receiver class has no enclosing instance whose fields it could
	 * reach.
	 */
	private static ResponseCallback<UserAllInfo> userInfoCallback = new UserInfoCallback();
	/**
	 * The confirm check parses the balance from this view's text, not from the cashAmount field,
	 * so whatever last wrote this text decides whether payment is allowed.
	 */
	static TextView cashAmountText;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(R.layout.activity_confirm_pay);
        initTitle();
        initViews();
        bindListeners();
        
        // Must run after initViews, because it writes into views that initViews looks up.
        loadOrderInfo();
    }
    
    private void loadOrderInfo(){
    	// The launching intent must carry extras; getExtras() returns null when there are none,
    	// and this line would then throw.
    	dealTitle = getIntent().getExtras().getString("deal_title");
    	orderNo = getIntent().getExtras().getString("order_no");
    	dealMoney = getIntent().getExtras().getString("deal_money");
    	cashAmount = getIntent().getExtras().getString("cash_amount");
    	orderId = getIntent().getExtras().getString("order_id");
    	
    	dealTitleText.setText("即将支付：\n" + dealTitle);
    	orderNoText.setText(orderNo);
        dealMoneyText.setText(dealMoney);
        cashAmountText.setText(cashAmount);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
		// setIntent has to come first, because loadOrderInfo reads through getIntent() and would
		// otherwise show the old order again.
		setIntent(intent);
		loadOrderInfo();
    	super.onNewIntent(intent);
    }
    
    private void initTitle(){
    	titleView = (TitleView) findViewById(R.id.titile);
    	titleView.setTitle("订单确认");
    	titleView.setLeftButtonVisible(true);
    	titleView.setLeftClickListener(new ConfirmPayTitleListener(this));
    }
    
    /**
     * 初始化视图
     */
    private void initViews(){
    	confirmButton = (Button) findViewById(R.id.bt_confirm_pay);
    	dealTitleText = (TextView) findViewById(R.id.tv_deal_title);
    	orderNoText = (TextView) findViewById(R.id.tv_order_no);
    	dealMoneyText = (TextView) findViewById(R.id.tv_deal_money);
    	cashAmountText = (TextView) findViewById(R.id.tv_cash_amount);
    	rechargeText = (TextView) findViewById(R.id.tv_recharge);
    }
    
    /**
     * 绑定事件
     */
    private void bindListeners(){
    	confirmButton.setOnClickListener(this);
    	rechargeText.setOnClickListener(this);
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_recharge:// 去充值
			
			goToRecharge();
			
			break;
		case R.id.bt_confirm_pay:// 确认支付
			String amount = cashAmountText.getText().toString();
			float amount_f = 0;
			float dealMoney_f = 0;
			
			// A balance or deal money that fails to parse leaves the balance 0, rejected below as
			// insufficient.
			try{
				amount_f = Float.parseFloat(amount);
				dealMoney_f = Float.parseFloat(dealMoney);
			}catch(Exception e){
				e.printStackTrace();
				amount_f = 0;
			}
			
			// Example: a balance of "50.00" against a deal of "80" gives 50 < 80 and is rejected.
			// A balance of "0" is rejected by the first test even when the deal money is also 0.
			if(amount_f<=0 || amount_f<dealMoney_f){// 账户余额不足
				ToastUtil.show((Activity)activityContext, "您的账户余额不足，请先充值在继续支付");
				
			}else{
				String token = PrefUtil.getString(activityContext, "token");
				String userId = PrefUtil.getString(activityContext, "user_id");
				
				// The request is asynchronous; success or failure reaches payCallback, not this
				// method.
				new OrderApi().payOrder(token, userId, orderId, payCallback);
				
			}
			
			break;

		default:
			break;
		}
		
	}
	
	private void goToRecharge(){
		Intent intent = new Intent(activityContext, RechargeActivity.class);
		// Passes the balance from the original extras, not the possibly refreshed text in
		// cashAmountText.
		intent.putExtra("cash_amount", cashAmount);
		startActivity(intent);
		ActivityTransition.slideInFromRight(this);
	}
    
    /**
     * 更新用户现金金额
     *
     */
    public static class UpdataCashAmountReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String token = PrefUtil.getString(context, "token");
			String userId = PrefUtil.getString(context, "user_id");
			// Token and user id come from the receiving context's preferences; the response goes
			// to the single static callback shared by all instances.
			new UserApi<UserAllInfo>(context).getProfile(token, userId, userInfoCallback);
		}
    	
    }
}
