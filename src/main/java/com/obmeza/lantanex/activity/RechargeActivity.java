/*
 * Recharge form. findViews shows the current cash balance from the "cash_amount" extra, plus the
 * tip text and hotline that MainTabActivity.saveLangConfig stored in preferences. The recharge
 * button runs submitRecharge, which checks login and the amount's format and limit, then sends the
 * request through OrderApi with the reply going to rechargeCallback. Tapping the hotline starts a
 * phone call to the number shown.
 */
package com.obmeza.lantanex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.api.OrderApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.Recharge;
import com.obmeza.lantanex.util.ClickGuard;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;
import com.obmeza.lantanex.view.TitleView;

/**
 * 充值
 * 
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

	Context context;

	private TitleView titleView;

	private TextView cashView;

	private TextView amountInput;

	private Button rechargeButton;

	private TextView tipsView;

	private TextView dialView;

	protected String tag = "RechargeActivity";
	private ApiCallback<Recharge> rechargeCallback = new RechargeCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_recharge);
		initTitle();
		findViews();
		setListeners();
	}

	private void setListeners() {
		rechargeButton.setOnClickListener(this);
		dialView.setOnClickListener(this);
	}

	private void initTitle() {
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("充值");
		titleView.setLeftButtonVisible(true);
		titleView.setLeftClickListener(new RechargeBackListener(this));
	}

	private void findViews() {
		cashView = (TextView) findViewById(R.id.tv_cash);
		amountInput = (EditText) findViewById(R.id.et_money);
		rechargeButton = (Button) findViewById(R.id.bt_recharge);
		tipsView = (TextView) findViewById(R.id.tv_recharge_tips);
		dialView = (TextView) findViewById(R.id.tv_dial);

		// Catches a missing extras bundle, in which case the balance keeps whatever text the
		// layout holds.
		try {
			String cash = getIntent().getExtras().getString("cash_amount");
			cashView.setText(cash + "元");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String tips = PrefUtil.getString(this, "recharge_page_tip");
		String dial = PrefUtil.getString(this, "hotline");
		tipsView.setText(tips);
		dialView.setText(dial);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_recharge:
			submitRecharge();
			break;
		case R.id.tv_dial:
			dialHotline();
			break;

		default:
			break;
		}
	}

	/**
	 * ACTION_CALL places the call directly instead of opening the dialer; any exception from
	 * startActivity, such as a missing call permission, is printed and the tap does nothing. An
	 * empty hotline also does nothing.
	 */
	private void dialHotline() {
		try {
			String dial = dialView.getText().toString().trim();
			if (!TextUtils.isEmpty(dial)) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ dial));
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void submitRecharge() {
		// When ClickGuard.isFastClick returns true the tap is dropped entirely, with no message.
		if (!ClickGuard.isFastClick()) {
			String uid = PrefUtil.getString(context, "user_id");
			String token = PrefUtil.getString(context, "token");
			String money = amountInput.getText().toString();
			// The login check comes before amount validation, so a logged-out user is sent to
			// login even with an empty amount.
			if (TextUtils.isEmpty(uid)) {
				ToastUtil.show((Activity) context, "请先登录");
				startActivity(new Intent(context, LoginActivity.class));
				return;
			}
			if (TextUtils.isEmpty(money)) {
				ToastUtil.show((Activity) context, "金额不能为空");
			} else {
				// Allows at most two digits after the point: "10.5" gives index 2 and length 4, a
				// difference of 2, and passes; "10.123" gives 6 - 2 = 4, which is over 3 and is
				// rejected.
				int index = money.indexOf(".");
				if (index != -1 && (money.length() - index) > 3) {
					ToastUtil.show((Activity) context, "您输入的充值金额格式不正确");
					return;
				}
				try {
					// Exactly 20000 is accepted and anything above it is refused; text that is not
					// a number, such as "abc", ends in the catch with the format message.
					Float f_money = Float.parseFloat(money);
					if (f_money > 20000) {
						ToastUtil.show((Activity) context, "充值金额超过每次最高限额（20000）");
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.show((Activity) context, "您输入的充值金额格式不正确");
					return;
				}
				OrderApi api = new OrderApi();
				// The typed string, not the parsed float, is sent, so the request carries the
				// amount exactly as the user entered it.
				api.recharge(uid, money, token, rechargeCallback);
			}
		}
	}
}
