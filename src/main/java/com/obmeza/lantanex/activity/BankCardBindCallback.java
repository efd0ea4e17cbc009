/*
 * Handles the reply to a bank-card binding request for AddBankCardActivity. A null reply is left
 * to Messages.handleNullResponse. A success with bind_status "1" posts BankCardBindTask to the UI
 * thread, and any other success stores "0" under the bank_status preference.
 */
package com.obmeza.lantanex.activity;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.BindCard;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class BankCardBindCallback implements ApiCallback<BindCard> {
	final AddBankCardActivity activity;
	BankCardBindCallback(AddBankCardActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(BindCard response) {
		if(Messages.handleNullResponse(response, activity))
			return;
		// The code is turned into a string with +"", so a null code becomes "null" and fails the
		// check. Only "0" counts as success; any other code toasts the server's msg.
		if("0".equals((response.code+"").trim())){
			if(response.data!=null && "1".equals(response.data.bind_status)){
				activity.runOnUiThread(new BankCardBindTask(this));
			}else{
				PrefUtil.putString(activity.getApplicationContext(), "bank_status", "0");
			}				
		}else{
			ToastUtil.show(activity, response.msg);
		}
	}
	@Override
	public void onFailure(Request request, IOException exception) {
		// A failure message of "9999" shows the network toast, "408" shows nothing, and anything
		// else shows the busy toast.
		if("9999".equals(exception.getMessage().trim())){
			ToastUtil.show(activity, "请检查您的网络,是否连接");
		}else if("408".equals(exception.getMessage().trim())){
			return;
		}else{
			ToastUtil.show(activity, "系统繁忙，请稍后重试");
		}			
	}
}
