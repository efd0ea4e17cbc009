/*
 * Confirmation after a withdrawal request: shows the amount from the "money" extra and a fixed
 * note on when the funds arrive. The title hides its back button. The single button opens
 * MainTabActivity with "main_tab" set to 2, sets the static LantaNexApplication.needRefresh flag,
 * slides in from the left and finishes this screen.
 */
package com.obmeza.lantanex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.application.LantaNexApplication;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

/**
 * 提现申请成功
 *
 */
public class GetCashSuccessActivity extends BaseActivity implements View.OnClickListener {

	protected String tag = "GetCashSuccessActivity";
	
	private Button confirmButton;
	private TextView cashCountText;
	private TitleView titleView;
	private TextView timeText;
	
	private String money;
	private Context context;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_get_cash_success);
        initTitle();
        initViews();
        bindListeners();
        
        money = getIntent().getExtras().getString("money");
        cashCountText.setText("• 成功提现：" + money + "元");
        timeText.setText("• 资金到账：预计3个工作日之内");
        
        
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	// Reads the new intent directly without setIntent, so getIntent() still returns the first
    	// intent afterwards.
    	money = intent.getExtras().getString("money");
    	cashCountText.setText("• 成功提现：" + money + "元");
    	super.onNewIntent(intent);
    }
    
    /**
     * 绑定按钮
     */
    private void bindListeners(){
    	confirmButton.setOnClickListener(this);
    }
    
    
    /**
     * 初始化title
     */
    private void initTitle(){
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("提现成功");
		// With the back button hidden, the screen is left through the confirm button or the system
		// back key.
		titleView.setLeftButtonVisible(false);
	}
	
    /**
     * 初始化视图
     */
    private void initViews(){
    	confirmButton = (Button) findViewById(R.id.bt_back_capital);
    	cashCountText = (TextView) findViewById(R.id.tv_cash_count);
    	timeText = (TextView) findViewById(R.id.tv_time);
    }
    
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.bt_back_capital:// 进入我的资金页面
			
			Intent mIntent = new Intent(context, MainTabActivity.class);
			// Tab index 2 selects which tab MainTabActivity opens on.
			mIntent.putExtra("main_tab", 2);
			
			// The flag is set before the main tab is started.
			LantaNexApplication.needRefresh = true;
			
			startActivity(mIntent);
			
			ActivityTransition.slideInFromLeft((Activity)context);
			
			// Finishing removes this screen from the back stack, so going back from the main tab
			// does not return here.
			finish();
			
			break;

		default:
			break;
		}
		
	}

}
