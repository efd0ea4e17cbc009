/*
 * A Volley callback for the user-info request on the pay screen. It reaches the UI only through
 * ConfirmPayActivity's static activityContext cast to Activity, and it stops as soon as that is
 * null. A null body or data shows a no-data toast. Code "0" posts CashAmountUpdater to the UI
 * thread, any other code shows the server message, and errors show the busy toast.
 */
package com.obmeza.lantanex.activity;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.obmeza.lantanex.api.model.UserAllInfo;
import com.obmeza.lantanex.api.volley.ResponseCallback;
import com.obmeza.lantanex.util.ToastUtil;

class UserInfoCallback implements ResponseCallback<UserAllInfo> {
    UserInfoCallback() {
    }

    @Override
    public void onSuccess(UserAllInfo allInfo) {
        if (ConfirmPayActivity.activityContext == null) {
            return;
        }
        if (allInfo == null || allInfo.data == null) {
            ToastUtil.show((Activity) ConfirmPayActivity.activityContext, "未获取到数据");
            return;
        }
        // The code is compared as a trimmed string, so a numeric 0 and a string "0" both count as
        // success.
        if ("0".equals(String.valueOf(allInfo.code).trim())) {
            ((Activity) ConfirmPayActivity.activityContext).runOnUiThread(new CashAmountUpdater(this, allInfo));
        } else {
            ToastUtil.show((Activity) ConfirmPayActivity.activityContext, allInfo.msg);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (ConfirmPayActivity.activityContext != null) {
            ToastUtil.show((Activity) ConfirmPayActivity.activityContext, "系统繁忙，请稍后重试");
        }
    }
}
