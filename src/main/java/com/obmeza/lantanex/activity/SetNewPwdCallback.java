/*
 * Handles the set-new-password response. The loading dialog is hidden first, and the method stops
 * if activity.activity or the response is null. Code "0" shows "修改成功" and posts
 * NavigateToLoginRunnable, while any other code shows nothing. Every failure shows the busy toast,
 * with no special case for "9999" or "408".
 */
package com.obmeza.lantanex.activity;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.BaseResponse;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class SetNewPwdCallback implements ApiCallback<BaseResponse> {

	final SetNewPwdActivity activity;

	SetNewPwdCallback(SetNewPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse baseResponse) {
		activity.hideLoadingDialog();
		if (null == activity.activity
				|| Messages.handleNullResponse(baseResponse, activity.activity)) {
			return;
		}
		final String sCode = String.valueOf(baseResponse.code).trim();
		if ("0".equals(sCode)) {
			ToastUtil.show(activity.activity, "修改成功");
			activity.activity.runOnUiThread(new NavigateToLoginRunnable(this));
		}
	}

	@Override
	public void onFailure(Request request, IOException e) {
		activity.hideLoadingDialog();
		if (null == activity.activity) {
			return;
		}
		ToastUtil.show(activity.activity, "系统繁忙，请稍后重试");
	}
}
