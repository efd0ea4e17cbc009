/*
 * Handles the server's reply to a buy-house confirmation sent from MyProjectAdapter, using that
 * adapter's context, loading dialog and buyListener. Both outcomes return at once if the adapter's
 * context is null, and otherwise dismiss the loading dialog before showing a toast.
 */
package com.obmeza.lantanex.adapter;

import android.app.Activity;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.ConfirmBuy;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class BuyConfirmCallback implements ApiCallback<ConfirmBuy> {
	final MyProjectAdapter adapter;

	BuyConfirmCallback(MyProjectAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onSuccess(ConfirmBuy result) {
		if(adapter.context == null) {
			return;
		}
		adapter.dismissLoading();
		if (Messages.handleNullResponse(result,(Activity)adapter.context)) {
			return;
		} 
		
		// Appending "" turns code into a String whatever its type, so both 0 and " 0 " count as
		// success. Success tells buyListener; any other code shows the server's msg.
		if ("0".equals((result.code + "").trim())) {
			ToastUtil.show((Activity) adapter.context, "购房成功");
			adapter.buyListener.onSuccess();
		} else {
			ToastUtil.show((Activity) adapter.context, result.msg);
		}
	}

	@Override
	public void onFailure(Request request, IOException exception) {
		if (adapter.context == null) {
			return;
		}
		adapter.dismissLoading();
		ToastUtil.show((Activity) adapter.context, "系统繁忙，请稍后重试");
	}

}
