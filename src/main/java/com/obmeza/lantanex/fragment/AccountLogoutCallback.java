/*
 * Handles the reply to a logout request made from AccountFragment. A code of 0 blanks the stored
 * user id and token, marks the fragment logged out and posts ResetLoginViewRunnable to the UI
 * thread, because that runnable changes views. Any other code shows the server message. The
 * loading dialog is dismissed first on every path.
 */
package com.obmeza.lantanex.fragment;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.BaseResponse;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class AccountLogoutCallback implements ApiCallback<BaseResponse> {
    final AccountFragment fragment;

    AccountLogoutCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        LoadingDialog.dismiss();
        // 处理错误信息
        if (Messages.handleNullResponse(response, fragment.getActivity())) {
            return;
        }
        // Appending an empty string makes numeric and text codes compare alike, and only "0"
        // counts as success.
        if ("0".equals(response.code + "")) {
            // 清理登录信息
            PrefUtil.putString(fragment.getActivity(), "user_id", "");
            PrefUtil.putString(fragment.getActivity(), "token", "");

            fragment.loggedIn = false;
            fragment.getActivity().runOnUiThread(new ResetLoginViewRunnable(this));
        } else {
            ToastUtil.show(fragment.getActivity(), response.msg);
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        LoadingDialog.dismiss();
        // The exception message is matched as a marker: "9999" shows a network toast, "408" shows
        // nothing, and anything else shows a busy toast.
        if ("9999".equals(e.getMessage().trim())) {
            ToastUtil.show(fragment.getActivity(), "请检查您的网络,是否连接");
        } else if ("408".equals(e.getMessage().trim())) {
        } else
            ToastUtil.show(fragment.getActivity(), "系统繁忙，请稍后重试");
    }

}
