/*
 * Handles the real-name verification reply for RealNameIdentifyActivity. Both paths dismiss the
 * loading dialog first. With code 0 and data present, an auth_status of "1" stores the typed name
 * and a realname_status of "1", then moves on to AddBankCardActivity. Any other status stores "0"
 * and toasts. A non-zero code toasts the server msg, and a failure picks its toast from the
 * exception message.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.AuthRealName;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class RealNameCallback implements ApiCallback<AuthRealName> {
    final RealNameIdentifyActivity activity;

    RealNameCallback(RealNameIdentifyActivity realNameIdentifyActivity) {
        this.activity = realNameIdentifyActivity;
    }

    @Override
    public void onSuccess(AuthRealName realNameResult) {
        LoadingDialog.dismiss();
        if (Messages.handleNullResponse(realNameResult, activity)) {
            return;
        }
        String code = realNameResult.code + "";
        if ("0".equals(code.trim())) {
            // A code-0 reply with null data does nothing visible: no toast, no navigation, and the
            // dialog is already gone.
            if (realNameResult.data != null) {
                /**
                 * auth_status 实名状态，1：认证通过，其他：未认证
                 */
                if ("1".equals(realNameResult.data.auth_status)) {
                    // 保存真实姓名
                    PrefUtil.putString(activity.getApplicationContext(), "realname", activity.nameView.getText().toString());
                    // 更改实名状态
                    PrefUtil.putString(activity.getApplicationContext(), "realname_status", "1");
                    // A verified user goes straight to bank-card entry. This screen is finished
                    // after the transition, so pressing back on the card screen does not return
                    // here.
                    Intent intent = new Intent(activity, AddBankCardActivity.class);
                    activity.startActivity(intent);
                    ActivityTransition.slideInFromRight(activity);
                    activity.finish();
                } else {
                    // Any status other than "1", including null, resets realname_status to "0",
                    // since "1".equals(null) is false.
                    PrefUtil.putString(activity.getApplicationContext(), "realname_status", "0");
                    ToastUtil.show(activity, "未认证通过");
                }
            }
        } else {
            ToastUtil.show(activity, realNameResult.msg);
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        LoadingDialog.dismiss();
        // A message of "9999" shows the network toast, "408" shows nothing, and anything else
        // shows the busy toast.
        if ("9999".equals(e.getMessage().trim())) {
            ToastUtil.show(activity, "请检查您的网络,是否连接");
        } else if (!"408".equals(e.getMessage().trim())) {
            ToastUtil.show(activity, "系统繁忙，请稍后重试");
        }
    }
}
