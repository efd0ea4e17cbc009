/*
 * Subscription confirmation screen. It fills labels from intent extras: titles, minimum amount,
 * lock period, and the user's own and the referrer's invitation codes with their allowances. The
 * user can swap in another referrer code and look up its allowance, then place the order. Ordering
 * requires realname_status and bank_status to both equal "1"; otherwise it opens identity
 * verification or card binding. Code-lookup and order results go to ConfirmBuyPrivilegeCallback
 * and ConfirmBuyOrderCallback.
 */
package com.obmeza.lantanex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.api.OrderApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.GenerateOrder;
import com.obmeza.lantanex.api.model.GetUserPrivilege;
import com.obmeza.lantanex.api.model.InviteCodePrivilege;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.ClickGuard;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;
import com.obmeza.lantanex.view.TitleView;

/**
 * 确认认购页
 */
public class ConfirmBuyActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private String userRcode;
	private String lockTime;
	String userRcodeMoney, inviteRcode, inviteRcodeMoney;
	String title, houseTitle, leastMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.account_confirm_buy);
		initTitle();
		// Views are found before loadIntentData, which writes into them, and before initListeners,
		// which attaches to them.
		initViews();
		initListeners();
		loadIntentData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent must come first so getIntent returns the new extras; without it the screen
		// reloads the old values.
		setIntent(intent);
		loadIntentData();
		super.onNewIntent(intent);
	}

	private void loadIntentData() {
		// Every key is read from the extras bundle; if the intent has no extras, getExtras()
		// returns null and this line throws.
		title = getIntent().getExtras().getString("title");
		houseTitle = getIntent().getExtras().getString("house_title");
		leastMoney = getIntent().getExtras().getString("least_money");
		lockTime = getIntent().getExtras().getString("lock_time");
		userRcodeMoney = getIntent().getExtras().getString("user_rcode_money");
		userRcode = getIntent().getExtras().getString("user_rcode");
		inviteRcodeMoney = getIntent().getExtras().getString("invite_rcode_money");
		inviteRcode = getIntent().getExtras().getString("invite_rcode");
		titleText.setText(title);
		houseTitleText.setText(houseTitle);
		// A missing amount turns into "null", giving "null元". An amount of "500"
		// gives "500元".
		leastMoneyText.setText(leastMoney + "元");
		selfRcodeText.setText(userRcode);
		selfRcodeAllowanceText.setText(userRcodeMoney + "元");
		recommendRcodeEdit.setText(inviteRcode);
		recommendAllowanceText.setText(inviteRcodeMoney + "元");
		lockTimeText.setText(lockTime);
		try {
			// Adds the two allowances, so "20" and "30" give 50.0, shown as "50.0元". If either
			// value is null or non-numeric, the catch keeps the previous total, which is 0 on the
			// first load.
			totalAllowance = Float.parseFloat(userRcodeMoney) + Float.parseFloat(inviteRcodeMoney);
		} catch (Exception e) {
			e.printStackTrace();
		}
		sumAllowanceText.setText(totalAllowance + "元");
	}

	private void initTitle() {
		titleView = (TitleView) findViewById(R.id.titile);
		titleView.setTitle("认购确认");
		titleView.setLeftButtonVisible(true);
		titleView.setLeftClickListener(new ConfirmBuyTitleListener(this));
	}

	private void initViews() {
		buyButton = (Button) findViewById(R.id.bt_generate_order);

		titleText = (TextView) findViewById(R.id.tv_title);
		houseTitleText = (TextView) findViewById(R.id.tv_house_title);
		leastMoneyText = (TextView) findViewById(R.id.tv_least_money);
		lockTimeText = (TextView) findViewById(R.id.tv_lock_time);
		selfRcodeText = (TextView) findViewById(R.id.tv_self_r_code);
		selfRcodeAllowanceText = (TextView) findViewById(R.id.tv_self_r_code_allowance);
		recommendRcodeEdit = (EditText) findViewById(R.id.et_recommend_r_code);
		recommendAllowanceText = (TextView) findViewById(R.id.tv_recommend_r_code_allowance);
		sumAllowanceText = (TextView) findViewById(R.id.tv_sum_allowance);
		scrollView = (ScrollView) findViewById(R.id.sv_widget);
		confirmChangeButton = (Button) findViewById(R.id.bt_confirm_change);
		serviceContractText = (TextView) findViewById(R.id.tv_contract_service);
		freezeContractText = (TextView) findViewById(R.id.tv_contract_freeze);
		riskContractText = (TextView) findViewById(R.id.tv_contract_risk);
	}

	private void initListeners() {
		buyButton.setOnClickListener(this);
		confirmChangeButton.setOnClickListener(this);
		serviceContractText.setOnClickListener(this);
		freezeContractText.setOnClickListener(this);
		riskContractText.setOnClickListener(this);
		scrollView.setOnTouchListener(new ConfirmBuyTouchListener(this));
		recommendRcodeEdit.setOnFocusChangeListener(new RecommendCodeFocusListener(this));

		recommendRcodeEdit.addTextChangedListener(new AmountTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_generate_order:
			// Repeat taps that ClickGuard.isFastClick reports as too fast are ignored.
			if (!ClickGuard.isFastClick()) {
				// 跳转实名认证
				// 跳转银行卡绑定
				String isIdentify = PrefUtil.getString(this, "realname_status");
				String isBind = PrefUtil.getString(this, "bank_status");
				// Identity is checked first, so a user missing both steps sees only the identity
				// prompt. Only the exact string "1" passes; null or any other value fails.
				if(!VALUE_ONE.equals(isIdentify)){
					ToastUtil.show(this, "请先实名认证");
					Intent identifyIntent = new Intent(this,RealNameIdentifyActivity.class);
					// SINGLE_TOP reuses the target screen if it is already on top instead of
					// stacking another copy.
					identifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(identifyIntent);
					ActivityTransition.slideInFromRight(this);
				}else if(!VALUE_ONE.equals(isBind)){
					ToastUtil.show(this, "请先绑定银行卡");
					Intent bankIntent = new Intent(this,AddBankCardActivity.class);
					bankIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(bankIntent);
					ActivityTransition.slideInFromRight(this);
				}else{
					// Sends whatever the field holds after trimming: the preloaded referrer code,
					// an edited one, or an empty string.
					String inviteCode = recommendRcodeEdit.getText().toString().trim();
					// dealId is read from the current intent at order time, not in loadIntentData.
					dealId = getIntent().getExtras().getString("dealId");

					String userId = PrefUtil.getString(context, "user_id");
					String token = PrefUtil.getString(context, "token");
					LoadingDialog.show(this);
					new OrderApi().generateOrder(inviteCode, dealId, userId, token, orderCallback);
				}
			}
			break;
		case R.id.tv_contract_service:
			// Each contract link opens WebViewActivity with a title and a page url, using the same
			// slide animation.
			Intent serviceIntent = new Intent(ConfirmBuyActivity.this, WebViewActivity.class);
			serviceIntent.putExtra("title", "基金电子交易服务协议");
			serviceIntent.putExtra("url", "http://m.fundplatform.example/page-contract-service");
			startActivity(serviceIntent);
			// Called right after startActivity so it sets the animation for this transition.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.tv_contract_freeze:
			Intent freezeIntent = new Intent(ConfirmBuyActivity.this, WebViewActivity.class);
			freezeIntent.putExtra("title", "冻结消费服务协议");
			freezeIntent.putExtra("url", "http://m.fundplatform.example/page-contract-freeze");
			startActivity(freezeIntent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.tv_contract_risk:
			Intent riskIntent = new Intent(ConfirmBuyActivity.this, WebViewActivity.class);
			riskIntent.putExtra("title", "风险提示函");
			riskIntent.putExtra("url", "http://m.fundplatform.example/page-contract-risk");
			startActivity(riskIntent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.bt_confirm_change:
			// The first tap clears the field and switches the button to confirm mode. Later taps
			// look up the typed code's allowance. isEditing is only ever set to true here, so
			// after the first tap every tap queries.
			if (!isEditing) {

				recommendRcodeEdit.setText("");
				confirmChangeButton.setText("确认使用");
				isEditing = true;
			} else {
				if (!ClickGuard.isFastClick()) {
					String inviteCode = recommendRcodeEdit.getText().toString().trim();
					// An empty or whitespace-only code sends no request.
					if (!TextUtils.isEmpty(inviteCode)) {

						new OrderApi().getInviteCodePrivilege(inviteCode, inviteCallback);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	// 邀请码优惠查询回调
	ApiCallback<InviteCodePrivilege> inviteCallback = new ConfirmBuyPrivilegeCallback(this);

	private ApiCallback<GenerateOrder> orderCallback = new ConfirmBuyOrderCallback(this);

	private Button buyButton;

	private TitleView titleView;

	private boolean isEditing = false;

	ScrollView scrollView;

	private TextView serviceContractText;
	private TextView freezeContractText;
	private TextView riskContractText;
	/** 项目名称 **/
	TextView titleText;
	/** 项目描述 **/
	TextView houseTitleText;
	/** 最小认购额 **/
	TextView leastMoneyText;
	/** 锁定期 **/
	private TextView lockTimeText;

	/** 自己的邀请码 **/
	TextView selfRcodeText;
	/** 自己的邀请码奖励金额 **/
	TextView selfRcodeAllowanceText;

	/** 推荐人的邀请码 **/
	EditText recommendRcodeEdit;

	/** 推荐人的邀请码奖励金额 **/
	TextView recommendAllowanceText;

	/** 总计优惠 **/
	TextView sumAllowanceText;

	/** 两项邀请码奖励金额之和 **/
	float totalAllowance = 0;
	private String dealId;

	Button confirmChangeButton;

	protected String tag = "ConfirmBuyActivity";
	/**
	 * The status value that both realname_status and bank_status must equal before an order is
	 * placed.
	 */
	private final String VALUE_ONE = "1";

	/**
	 * Can be called from a background callback because the work is posted to the UI thread.
	 */
	final void hideLoading() {
		runOnUiThread(new ConfirmBuyHideLoadingTask(this));
	}

	private void showPrivilege(GetUserPrivilege.ConfirmBuyData data) {
		runOnUiThread(new ConfirmBuyDataUpdater(this, data));
	}

}
