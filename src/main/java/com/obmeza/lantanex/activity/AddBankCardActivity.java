/*
 * Collects a payout bank card (card number, bank, city and branch) and binds it to the current
 * user. The bank is picked from a dialog list, while the other fields are typed in. On commit, the
 * fields are checked for emptiness and then sent with the stored token and user id through
 * UserApi.bindBank. The server reply goes to BankCardBindCallback, which is created with this
 * activity. A result returned with RESULT_OK also sets the bank text from its "bank" extra.
 */
package com.obmeza.lantanex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.adapter.BankAdapter;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.BindCard;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;
import com.obmeza.lantanex.view.TitleView;

/**
 * 添加银行卡
 * 
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	private Button commitButton;
	/**
	 * Static, so it is shared by every instance; each call to showBankDialog replaces it with a
	 * new dialog, and item clicks in the list go to AddBankCardItemClickListener.
	 */
	static AlertDialog dialog;

	private EditText cityEdit;

	private EditText branchEdit;
	private final String VALUE_ONE = "1";
	private final String VALUE_ZERO = "0";
	EditText cardNumberEdit;
	TextView bankText;
	protected String tag = "AddBankCardActivity";
	/**
	 * Built by the field initializer when the activity is constructed, before onCreate, so it
	 * exists before any bind request can be sent.
	 */
	private ApiCallback<BindCard> bindCallback = new BankCardBindCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_add_bank_card);
		initTitle();
		// Views must be found before initListeners runs, because the listeners are attached to
		// these fields and would otherwise hit null.
		initViews();
		initListeners();
	}

	private void initTitle() {
		TitleView title = (TitleView) findViewById(R.id.title);
		title.setTitle("收款银行卡");
		title.setLeftButtonVisible(true);
		title.setLeftClickListener(new AddBankCardBackListener(this));
	}

	private void initViews() {
		cardNumberEdit = (EditText) findViewById(R.id.et_bank_card_num);
		bankText = (TextView) findViewById(R.id.tv_bank);
		cityEdit = (EditText) findViewById(R.id.et_bank_city);
		branchEdit = (EditText) findViewById(R.id.et_bank_branch);
		commitButton = (Button) findViewById(R.id.bt_commit);
	}

	private void initListeners() {
		commitButton.setOnClickListener(this);
		bankText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bank:
			showBankDialog();
			break;
		case R.id.bt_commit:
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		String token = PrefUtil.getString(context, "token");
		String userId = PrefUtil.getString(context, "user_id");
		String bank = bankText.getText().toString();
		String cardNum = cardNumberEdit.getText().toString();
		String branch = branchEdit.getText().toString();
		String city = cityEdit.getText().toString();
		// Checks run in this order, and only the first empty field is reported; with both card
		// number and bank empty, only the card number message appears. No request is sent until
		// all four fields are non-empty.
		if (TextUtils.isEmpty(cardNum)) {
			ToastUtil.show(this, "请填写您的银行卡号");
		} else if (TextUtils.isEmpty(bank)) {
			ToastUtil.show(this, "请选择开户行");
		} else if (TextUtils.isEmpty(city)) {
			ToastUtil.show(this, "请填写银行卡所在城市");
		} else if (TextUtils.isEmpty(branch)) {
			ToastUtil.show(this, "请填写支行名称");
		} else {
			new UserApi().bindBank(token, userId, bank, cardNum, branch, city, bindCallback);
		}
	}

	private void showBankDialog() {
		// show() comes before setting the content, because showing an AlertDialog installs its
		// default layout, which would replace a view set earlier.
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		View selectDialog = LayoutInflater.from(context).inflate(R.layout.activity_select_bank, null);
		ListView bankList = (ListView) selectDialog.findViewById(R.id.lv_bank);
		// The adapter receives the bank text currently on screen along with the context.
		bankList.setAdapter(new BankAdapter(context, bankText.getText().toString()));
		bankList.setOnItemClickListener(new AddBankCardItemClickListener(this));
		dialog.getWindow().setContentView(selectDialog);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results change the bank text, and requestCode is not checked, so any such
		// result carrying a "bank" extra sets it.
		if (resultCode == RESULT_OK) {

			// 修改银行布局
			bankText.setText(data.getExtras().getString("bank"));
		}
	}

}
