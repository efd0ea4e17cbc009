/*
 * Handles the user-info reply for an adapter. On success it always closes the loading dialog
 * first, then either saves the bank details and opens the cash-out screen with the adapter's cash
 * amount, or shows a toast. All UI work goes through the adapter's context, cast to Activity, and
 * nothing happens when that context is null.
 */
package com.obmeza.lantanex.adapter;

import android.app.Activity;
import android.content.Intent;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.activity.GetCashActivity;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.UserAllInfo;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class UserInfoCallback implements ApiCallback<UserAllInfo> {
	final MyProjectAdapter mAdapter;
	UserInfoCallback(MyProjectAdapter adapter){
		mAdapter = adapter;
	}
	@Override
	public void onSuccess(UserAllInfo data) {
		LoadingDialog.dismiss();
		if(mAdapter.context != null){
			// Short-circuit order matters: data.data is read only when handleNullResponse returns
			// false.
			if (Messages.handleNullResponse(data, (Activity) mAdapter.context) || data.data == null) {
				ToastUtil.show((Activity) mAdapter.context, "未获取到数据");
			} else if("0".equals((data.code+"").trim())){
				PrefUtil.putString(mAdapter.context, "bank_no", data.data.bank_no);
				PrefUtil.putString(mAdapter.context, "bank", data.data.bank);
				Intent intent = new Intent(mAdapter.context, GetCashActivity.class);
				intent.putExtra("cash_amount", mAdapter.cashData.cash_amount);
				mAdapter.context.startActivity(intent);
				ActivityTransition.slideInFromRight((Activity) mAdapter.context);
			}else {
				ToastUtil.show((Activity) mAdapter.context, data.msg); 
			}
		}
	}

	@Override
	public void onFailure(Request request, IOException exception) {
		if(mAdapter.context != null){
			// The one-second pause runs before the dialog is closed and the busy toast is shown.
			try { Thread.sleep(1000);} catch (InterruptedException e) { e.printStackTrace();}
			LoadingDialog.dismiss();
			ToastUtil.show((Activity) mAdapter.context, "系统繁忙，请稍后重试");
		}
	}

}
