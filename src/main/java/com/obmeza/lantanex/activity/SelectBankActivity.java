/*
 * Bank picker screen: it shows a ListView backed by BankAdapter and sends item taps to
 * SelectBankItemClickListener, which receives this activity. bankAdapter is package-visible, so
 * classes in this package such as that listener can read it.
 */
package com.obmeza.lantanex.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.adapter.BankAdapter;

/**
 * 选择银行
 * 
 */
public class SelectBankActivity extends BaseActivity{
	
	protected String tag = "SelectBankActivity";
	private Context context;
	BankAdapter bankAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is set before the adapter is built because BankAdapter receives it.
		context = this;
		
		setContentView(R.layout.activity_select_bank);
		ListView listView = (ListView)this.findViewById(R.id.lv_bank);
		bankAdapter = new BankAdapter(context);
		listView.setAdapter(bankAdapter);
		listView.setOnItemClickListener(new SelectBankItemClickListener(this));
	}
}
