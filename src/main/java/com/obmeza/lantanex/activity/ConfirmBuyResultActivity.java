/*
 * Shows the outcome of a subscription from the pay_status, deal_money and deal_title extras.
 * Status 1 shows the success icon, a green button and a message with the title and amount. Any
 * other value shows the failure icon, a blue button and a retry message. The single button returns
 * to MainTabActivity and finishes this screen. The title's back button is hidden.
 */
package com.obmeza.lantanex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

public class ConfirmBuyResultActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	private TitleView titleView;
	private Button lookCapitalButton;
	private int payStatus;
	private String dealMoney;
	private String dealTitle;
	private TextView resultText;
	private ImageView statusImage;
	protected String tag = "ConfirmBuyResultActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_confirm_buy_result);
		initTitle();
		// loadResult finds lookCapitalButton, so it must run before initListeners attaches to it.
		loadResult();
		initListeners();
	}

	private void initTitle() {
		titleView = (TitleView) findViewById(R.id.titile);
		titleView.setTitle("订购成功");
		titleView.setLeftButtonVisible(false);
	}

	private void loadResult() {
		lookCapitalButton = (Button) findViewById(R.id.bt_look_self_capital);
		statusImage = (ImageView) findViewById(R.id.iv_pay_status);
		resultText = (TextView) findViewById(R.id.tv_trade_info);
		
		// getInt returns 0 when the key is missing, which takes the failure branch.
		payStatus = getIntent().getExtras().getInt("pay_status");
		dealMoney = getIntent().getExtras().getString("deal_money");
		dealTitle = getIntent().getExtras().getString("deal_title");
		
		if(payStatus == 1){
			statusImage.setImageResource(R.drawable.ic_buy_success);
			lookCapitalButton.setText("查看我的资产");
			lookCapitalButton.setBackgroundResource(R.drawable.bt_green_selector);
			// With title "A001" and money "1000", the message reads 恭喜，您已成功购买A001投入金额1000元. A null
			// money gives "null元".
			StringBuffer sb = new StringBuffer().append("恭喜，您已成功购买").append(dealTitle).append("投入金额").append(dealMoney+"元");
			resultText.setText(sb.toString());
		}else{
			statusImage.setImageResource(R.drawable.ic_buy_fail);
			lookCapitalButton.setText("回到项目列表");
			lookCapitalButton.setBackgroundResource(R.drawable.bt_blue_selector);
			StringBuffer sb = new StringBuffer().append("对不起，项目").append(dealTitle).append("未认购成功，请重新发起认购");
			resultText.setText(sb.toString());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replaces the intent first so the extras read here and again in loadResult come from the
		// new intent.
		setIntent(intent);
		payStatus = getIntent().getExtras().getInt("pay_status");
		dealMoney = getIntent().getExtras().getString("deal_money");
		dealTitle = getIntent().getExtras().getString("deal_title");
		loadResult();
		super.onNewIntent(intent);
	}
	
	private void initListeners() {
		lookCapitalButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_look_self_capital:
			// Success sends the updateMyMoney broadcast, then opens main tab 2. Any other status
			// opens tab 1, the house list. Both paths finish this screen.
			if (payStatus == 1) {
				Intent intent = new Intent();
				intent.setAction("updateMyMoney");
				sendBroadcast(intent);
				
				Intent intentAsset = new Intent(context, MainTabActivity.class);
				intentAsset.putExtra("main_tab", 2);
				startActivity(intentAsset);
				ActivityTransition.slideInFromLeft(this);
				this.finish();
			} else {
				Intent intentMain = new Intent(context, MainTabActivity.class);
				intentMain.putExtra("main_tab", 1);
				startActivity(intentMain);
				ActivityTransition.slideInFromLeft(this);
				this.finish();
			}
			break;
		default:
			break;
		}
	}
}
