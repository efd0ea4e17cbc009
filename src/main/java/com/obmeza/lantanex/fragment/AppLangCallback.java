/*
 * Fetches the app's language text for MyMoneyFragment and, on code 0, passes the reply to
 * MainTabActivity.saveLangConfig. Any other code shows the server message as a toast.
 */
package com.obmeza.lantanex.fragment;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.AppLang;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class AppLangCallback implements ApiCallback<AppLang> {
    final MyMoneyFragment fragment;

    AppLangCallback(MyMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AppLang response) {
        if (!Messages.handleNullResponse(response, fragment.getActivity())) {
            // Trimming tolerates spaces around the code; "5555" and every other non-zero code show
            // response.msg in the same way.
            if ("0".equals((response.code + "").trim())) {
                MainTabActivity.saveLangConfig(response, fragment.getActivity());
            } else if ("5555".equals((response.code + "").trim())) {
                ToastUtil.show(fragment.getActivity(), response.msg);
            } else {
                ToastUtil.show(fragment.getActivity(), response.msg);
            }
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // A "9999" message gives a network toast, "408" gives none, and anything else gives a busy
        // toast.
        if ("9999".equals(e.getMessage().trim())) {
            ToastUtil.show(fragment.getActivity(), "请检查您的网络,是否连接");
        } else if ("408".equals(e.getMessage().trim())) {

        } else {
            ToastUtil.show(fragment.getActivity(), "系统繁忙，请稍后重试");
        }
    }

}
