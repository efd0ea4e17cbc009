/*
 * Handles the login reply for LoginActivity. Both paths first dismiss the loading dialog, then
 * stop if the activity's context is null. Code 0 posts LoginSuccessTask to the UI thread to save
 * the user and close the screen, other codes toast the server msg, and a failure picks its toast
 * from the exception message.
 */
package com.obmeza.lantanex.activity;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.User;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class LoginCallback implements ApiCallback<User> {

    final LoginActivity activity;

    LoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(User result) {
        LoadingDialog.dismiss();
        if (activity.context == null) {
            return;
        }
        if (Messages.handleNullResponse(result, activity)) {
            return;
        }
        String loginCode = result.code + "";
        if ("0".equals(loginCode.trim())) {
            activity.runOnUiThread(new LoginSuccessTask(this, result));
        } else {
            ToastUtil.show(activity, result.msg);
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        LoadingDialog.dismiss();
        if (activity.context == null) {
            return;
        }
        // A message of "9999" shows the network toast, "408" shows nothing, and anything else
        // shows the busy toast.
        if ("9999".equals(e.getMessage().trim())) {
            ToastUtil.show(activity, "请检查您的网络,是否连接");
        } else if (!"408".equals(e.getMessage().trim())) {
            ToastUtil.show(activity, "系统繁忙，请稍后重试");
        }
    }
}
