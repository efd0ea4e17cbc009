/*
 * Handles the reply to the app-language request for MainTabActivity. Messages.handleNullResponse
 * runs first, so a null reply stops before any field is read. A reply code of 0 stores the
 * returned config through MainTabActivity.saveLangConfig, and any other code toasts the server's
 * msg.
 */
package com.obmeza.lantanex.activity;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.AppLang;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class AppLangCallback implements ApiCallback<AppLang> {
    final MainTabActivity activity;

    AppLangCallback(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public void onSuccess(AppLang langResult) {
        if (Messages.handleNullResponse(langResult, activity)) {
            return;
        }
        // Concatenating with "" turns the code into text whatever its type, e.g. 0 becomes "0", so
        // it can be trimmed and compared as a string.
        String code = langResult.code + "";
        if ("0".equals(code.trim())) {//根据返回码判断请求
            MainTabActivity.saveLangConfig(langResult, activity);
        } else if ("5555".equals(code.trim())) {
            ToastUtil.show(activity, langResult.msg);
        } else {
            ToastUtil.show(activity, langResult.msg);
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // A message of "9999" shows the network toast, "408" shows nothing, and any other message
        // shows the busy toast.
        if ("9999".equals(e.getMessage().trim())) {
            ToastUtil.show(activity, "请检查您的网络,是否连接");
        } else if (!"408".equals(e.getMessage().trim())) {
            ToastUtil.show(activity, "系统繁忙，请稍后重试");
        }
    }
}
