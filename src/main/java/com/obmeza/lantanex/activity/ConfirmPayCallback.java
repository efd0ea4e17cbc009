/*
 * Handles the pay-confirmation response for ConfirmPayActivity and does nothing while that
 * activity's static activityContext is null. With code "0" and data present, it opens
 * WebViewActivity on the returned url under a payment-result title, with a slide animation. Any
 * other code shows the server message. Network failures use the same "9999"/"408" toast rules as
 * the other callbacks.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;

import com.lantanex.mobile.R;
import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.ConfirmPay;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class ConfirmPayCallback implements ApiCallback<ConfirmPay> {
    final ConfirmPayActivity activity;

    ConfirmPayCallback(ConfirmPayActivity confirmPayActivity) {
        this.activity = confirmPayActivity;
    }

    @Override
    public void onSuccess(ConfirmPay confirmPay) {
        if (ConfirmPayActivity.activityContext != null && !Messages.handleNullResponse(confirmPay, this.activity)) {
            if ("0".equals(String.valueOf(confirmPay.code).trim())) {
                // A code of "0" with null data returns without a toast and without navigating.
                if (confirmPay.data != null) {
                    String link = confirmPay.data.url;
                    Intent intent = new Intent(this.activity, WebViewActivity.class);
                    intent.putExtra("title", "支付结果");
                    intent.putExtra("url", link);
                    this.activity.startActivity(intent);
                    this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    return;
                }
                return;
            }
            ToastUtil.show(this.activity, confirmPay.msg);
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        if (ConfirmPayActivity.activityContext != null) {
            // "9999" shows the connectivity hint, "408" shows nothing, and any other failure
            // message shows the busy toast.
            if ("9999".equals(e.getMessage().trim())) {
                ToastUtil.show(this.activity, "请检查您的网络,是否连接");
            } else if (!"408".equals(e.getMessage().trim())) {
                ToastUtil.show(this.activity, "系统繁忙，请稍后重试");
            }
        }
    }
}
