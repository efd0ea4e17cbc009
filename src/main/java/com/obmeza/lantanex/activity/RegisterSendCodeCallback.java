/*
 * Handles the response to a verification-code request on the register screen. On code "0" it
 * starts the activity's countdown, disables the get-code button and stores the server's end_time.
 * On any other code, or a transport failure, it cancels the countdown and re-enables the button
 * for a resend. Both paths dismiss the loading dialog first and stop there if the activity's
 * context is null.
 */
package com.obmeza.lantanex.activity;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.AuthCode;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class RegisterSendCodeCallback implements ApiCallback<AuthCode> {

	final RegisterActivity activity;
    RegisterSendCodeCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(AuthCode authCode) {
		LoadingDialog.dismiss();
		if (null == activity.context || Messages.handleNullResponse(authCode, activity)) {
			return;
		}
		final boolean success="0".equals(String.valueOf(authCode.code)
				.trim());
		if (success) {
			ToastUtil.show(activity, "验证码已发送！");
			activity.countDownTimer.start();
			activity.runOnUiThread(new DisableSendButtonRunnable(this));
				// The end_time from the response is kept on the activity after the countdown has
				// been started.
				activity.endTime=authCode.data.end_time;
		} else {
			ToastUtil.show(activity, authCode.msg);
			// This stops any countdown left running from an earlier send before the button is
			// turned back on.
			activity.countDownTimer.cancel();
			activity.runOnUiThread(new EnableResendButtonRunnable(this));
		}
	}

	@Override
	public void onFailure(final Request request, final IOException e) {
		 LoadingDialog.dismiss();
		if (null == activity.context) {
			return;
		}
		// "9999" marks a missing network connection, "408" a timeout that stays silent
		if ("9999".equals(e.getMessage().trim())) {
			ToastUtil.show(activity, "请检查您的网络,是否连接");
		} else if (!"408".equals(e.getMessage().trim())) {
			ToastUtil.show(activity, "系统繁忙，请稍后重试");
		}
		activity.countDownTimer.cancel();
		// The failure path uses ResetResendButtonRunnable, which sets the color from a fixed
		// literal rather than the color resource used after a rejected code.
		activity.runOnUiThread(new ResetResendButtonRunnable(this));
	}
}
