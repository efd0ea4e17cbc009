/*
 * Handles the recharge reply for RechargeActivity. It stops if the activity's context is null or
 * the reply is null. Code 0 with a URL opens PayWebViewActivity on that URL and closes the
 * recharge screen. Code 0 without data or URL toasts "数据为空", and other codes toast the server msg.
 * A failure toasts by its exception message unless the context is null.
 */
package com.obmeza.lantanex.activity;

import android.app.Activity;
import android.content.Intent;

import com.lantanex.mobile.R;
import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.Recharge;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class RechargeCallback implements ApiCallback<Recharge> {
    final RechargeActivity activity;

    RechargeCallback(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public void onSuccess(Recharge result) {
        if (activity.context == null) {
            return;
        }
        if (Messages.handleNullResponse(result, activity)) {
            return;
        }
        String code = result.code + "";
        if ("0".equals(code.trim())) {
            // Missing data or a missing url both end in the empty-data toast rather than opening
            // the payment page.
            if (result != null && result.data != null && result.data.url != null) {
                //充值
                String url = result.data.url;
                Intent intent = new Intent(activity.context, PayWebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // PayWebViewClient reads this same "url" extra back to decide which links stay in
                // its WebView and which go to another app.
                intent.putExtra("url", url);
                activity.startActivity(intent);
                // The recharge screen is finished once the payment page starts, so back from
                // payment does not return to it.
                activity.finish();
                //实现切换效果
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                ToastUtil.show((Activity) activity.context, "数据为空");
            }
        } else {
            ToastUtil.show((Activity) activity.context, result.msg);
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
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
