/*
 * Handles the user-privilege reply that comes before buying from HouseDetailActivity. After it
 * hides loading and checks the context, a code "0" with data opens ConfirmBuyActivity. That screen
 * receives deal fields from activity.detailData, the privilege codes and amounts from the reply,
 * and activity.lockDays. A non-zero code toasts the server message.
 */
package com.obmeza.lantanex.activity;

import android.app.Activity;
import android.content.Intent;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.GetUserPrivilege;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class HouseDetailPrivilegeCallback implements ApiCallback<GetUserPrivilege> {
	final HouseDetailActivity activity;
	HouseDetailPrivilegeCallback(HouseDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(GetUserPrivilege response) {
		activity.hideLoading();
		if(activity.context!=null){
			if(Messages.handleNullResponse(response, activity))
				return;
			if(response!=null && "0".equals((response.code+"").trim())){
				// A success with null data does nothing: no screen opens and no toast shows.
				if(response.data!=null){
					Intent intent = new Intent(activity.context, ConfirmBuyActivity.class);
					// This path needs detailData to have been set by HouseDetailCallback, because
					// its fields are read directly.
					intent.putExtra("dealId", activity.detailData.id);
					intent.putExtra("title", activity.detailData.title);
					intent.putExtra("house_title", activity.detailData.house_title);
					intent.putExtra("least_money", activity.detailData.least_money);
					//privilege
					intent.putExtra("user_rcode_money", response.data.user_rcode_money);
					intent.putExtra("user_rcode", response.data.user_rcode);
					intent.putExtra("invite_rcode_money", response.data.invite_rcode_money);
					intent.putExtra("invite_rcode", response.data.invite_rcode);
					// lockDays is read from the activity at reply time and sent as "lock_time".
					intent.putExtra("lock_time", activity.lockDays);
					activity.context.startActivity(intent); // 跳转
					// The cast requires activity.context to be an Activity, or it throws.
					ActivityTransition.slideInFromRight((Activity)activity.context); // 动画
				}
			}else{
				ToastUtil.show(activity, response.msg);
			}
		}
	}
	@Override
	public void onFailure(Request request, IOException exception) {
		activity.hideLoading();
		if(activity.context!=null){
			// A failure message of "9999" shows the network toast, "408" is silent, anything else
			// shows the busy toast.
			if("9999".equals(exception.getMessage().trim())){
				ToastUtil.show(activity, "请检查您的网络,是否连接");
			}else if("408".equals(exception.getMessage().trim())){
				return;
			}else{
				ToastUtil.show(activity, "系统繁忙，请稍后重试");
			}	
		}
	}
}
