/*
 * Shows the user's payee bank card read-only. onCreate sets the title, finds the five text views
 * and copies the card details from the intent extras into them. onNewIntent swaps in the new
 * intent before redisplaying, so a reused instance shows the latest card.
 */
package com.obmeza.lantanex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.view.TitleView;

/**
 * 我的银行卡
 *
 */
public class MyBankCardActivity extends BaseActivity {

    private Context context;

    private TitleView titleView;

    private TextView ownerView;

    private TextView cardNumView;

    private TextView bankNameView;

    private TextView cityView;

    private TextView branchView;

    protected String tag = "MyBankCardActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_my_bank_card);
        initTitle();
        findViews();
        showBankInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Must come before showBankInfo, which reads getIntent().
        setIntent(intent);
        showBankInfo();
        super.onNewIntent(intent);
    }

    private void initTitle() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle("收款银行卡");
        titleView.setLeftButtonVisible(true);
        titleView.setLeftClickListener(new MyBankCardBackListener(this));
    }

    private void findViews() {
        ownerView = (TextView) findViewById(R.id.et_card_owner);
        cardNumView = (TextView) findViewById(R.id.et_bank_card_num);
        bankNameView = (TextView) findViewById(R.id.et_bank);
        cityView = (TextView) findViewById(R.id.et_bank_city);
        branchView = (TextView) findViewById(R.id.et_bank_branch);
    }

    private void showBankInfo() {
        // Concatenating with "" turns any extra type into text; a missing key yields the text
        // "null" on screen rather than an exception.
        String name = "" + getIntent().getExtras().get("name");
        String no = "" + getIntent().getExtras().get("bank_no");
        String bank = "" + getIntent().getExtras().get("bank");
        String city = "" + getIntent().getExtras().get("bank_city");
        String branch = "" + getIntent().getExtras().get("bank_branch");
        ownerView.setText(name);
        cardNumView.setText(no);
        bankNameView.setText(bank);
        cityView.setText(city);
        branchView.setText(branch);
    }
}
