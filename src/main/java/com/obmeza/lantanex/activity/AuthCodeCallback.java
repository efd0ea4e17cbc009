/*
 * Receives the result of ForgetPwdCheckPhoneActivity's verification-code request and dismisses the
 * loading dialog first on every path. A response with code "0" starts the activity's countdown,
 * posts DisableGetCodeRunnable to the UI thread and stores the returned end_time. Any other code
 * shows the server message, cancels the countdown and posts EnableGetCodeRunnable. A network
 * failure cancels the countdown and posts ResetGetCodeRunnable.
 */
package com.obmeza.lantanex.activity;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.AuthCode;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class AuthCodeCallback implements ApiCallback<AuthCode> {
    final ForgetPwdCheckPhoneActivity activity;

    AuthCodeCallback(ForgetPwdCheckPhoneActivity forgetPwdCheckPhoneActivity) {
        this.activity = forgetPwdCheckPhoneActivity;
    }

    @Override
    public void onSuccess(AuthCode authCode) {
        LoadingDialog.dismiss();
        // Nothing more happens once the activity's context is null. The response is handled here
        // only when Messages.handleNullResponse returns false.
        if (this.activity.context != null && !Messages.handleNullResponse(authCode, this.activity)) {
            if ("0".equals(String.valueOf(authCode.code).trim())) {
                ToastUtil.show(this.activity, "验证码已发送！");
                this.activity.countDownTimer.start();
                this.activity.runOnUiThread(new DisableGetCodeRunnable(this));
                this.activity.endTime = authCode.data.end_time;
                return;
            }
            ToastUtil.show(this.activity, authCode.msg);
            this.activity.countDownTimer.cancel();
            this.activity.runOnUiThread(new EnableGetCodeRunnable(this));
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        LoadingDialog.dismiss();
        if (this.activity.context != null) {
            // The exception message decides the toast: "9999" gives the connectivity hint, "408"
            // gives no toast, and anything else gives the busy message. The countdown is reset in
            // all three cases.
            if ("9999".equals(e.getMessage().trim())) {
                ToastUtil.show(this.activity, "请检查您的网络,是否连接");
            } else if (!"408".equals(e.getMessage().trim())) {
                ToastUtil.show(this.activity, "系统繁忙，请稍后重试");
            }
            this.activity.countDownTimer.cancel();
            this.activity.runOnUiThread(new ResetGetCodeRunnable(this));
        }
    }
}
