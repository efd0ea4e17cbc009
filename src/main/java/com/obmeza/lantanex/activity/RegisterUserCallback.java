/*
 * Handles the registration response. The loading dialog is dismissed first, and the method stops
 * if the context or the response is null. Code "0" posts LoginAfterRegisterRunnable, and other
 * codes show the server message. Failures show the network toast for "9999", nothing for "408",
 * and the busy toast otherwise.
 */
package com.obmeza.lantanex.activity;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.User;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class RegisterUserCallback implements ApiCallback<User> {
	final RegisterActivity activity;

	RegisterUserCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(User user) {
		LoadingDialog.dismiss();
		if (null == activity.context || Messages.handleNullResponse(user, activity)) {
			return;
		}
		if ("0".equals(String.valueOf(user.code).trim())) {
			activity.runOnUiThread(new LoginAfterRegisterRunnable(this, user));
		} else {
			ToastUtil.show(activity, user.msg);
		}
	}

	@Override
	public void onFailure(final Request request, final IOException e) {
		LoadingDialog.dismiss();
		if (null == activity.context) {
			return;
		}
		if ("9999".equals(e.getMessage().trim())) {
			ToastUtil.show(activity, "请检查您的网络,是否连接");
		} else if (!"408".equals(e.getMessage().trim())) {
			ToastUtil.show(activity, "系统繁忙，请稍后重试");
		}
	}
}
