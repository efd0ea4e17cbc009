/*
 * Handles the reply to a withdrawal request from GetCashActivity. Both callbacks drop the reply
 * when activity.context is null. On code "0" it opens GetCashSuccessActivity with the entered
 * amount and slides in from the right; otherwise it toasts the server message.
 */
package com.obmeza.lantanex.activity;

import android.app.Activity;
import android.content.Intent;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.GetCash;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class GetCashCallback implements ApiCallback<GetCash> {
	final GetCashActivity activity;
	GetCashCallback(GetCashActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(GetCash response) {
		// Without a context no toast or intent can be built, so the reply is ignored.
		if(activity.context==null)
			return;
		if(Messages.handleNullResponse(response, activity))
			return;
		if("0".equals((response.code+"").trim())){
			Intent intent = new Intent(activity.context, GetCashSuccessActivity.class);
			// amountInput is read when the reply arrives, not when the request was sent, so it
			// holds the field's value at that moment.
			intent.putExtra("money", activity.amountInput);
			activity.startActivity(intent);
			ActivityTransition.slideInFromRight(activity);	
		}else{
			ToastUtil.show((Activity)activity.context, response.msg);
		}
	}
	@Override
	public void onFailure(Request request, IOException exception) {
		if(activity.context==null)
			return;
		// Same mapping as the other callbacks: "9999" shows the network toast, "408" is silent,
		// anything else shows the busy toast.
		if("9999".equals(exception.getMessage().trim())){
			ToastUtil.show((Activity)activity.context, "请检查您的网络,是否连接");
		}else if("408".equals(exception.getMessage().trim())){
			return;
		}else{
			ToastUtil.show((Activity)activity.context, "系统繁忙，请稍后重试");
		}			
	}
}
