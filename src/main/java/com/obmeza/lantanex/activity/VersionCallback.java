/*
 * Checks the installed app version against the server's reply for MainTabActivity. After the
 * null-reply check, it stores the installed version name on the activity and turns the installed,
 * minimum and maximum versions into integers. When the installed version is below the minimum, it
 * posts VersionUpdateTask to the UI thread. An exception there is printed and no prompt appears,
 * and missing data shows a toast.
 */
package com.obmeza.lantanex.activity;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.Version;
import com.obmeza.lantanex.util.AppUpdateUtil;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class VersionCallback implements ApiCallback<Version> {
    final MainTabActivity activity;

    VersionCallback(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public void onSuccess(Version result) {
        if (Messages.handleNullResponse(result, activity)) {
            return;
        }
        if (result != null && result.data != null) {
            try {
                activity.versionName = AppUpdateUtil.getVersionName(activity);
                // Versions compare part by part as integers, e.g. "1.2.3" becomes 1002003.
                int currentVersionInt = AppUpdateUtil.versionNumber(activity.versionName);
                String minVersion = result.data.min_version;
                String maxVersion = result.data.max_version;
                int minVersionInt = AppUpdateUtil.versionNumber(minVersion);
                int maxVersionInt = AppUpdateUtil.versionNumber(maxVersion);
                Log.d("VersionInt", "minVersionInt: " + minVersionInt + "\n"
                        + "maxVersionInt: " + maxVersionInt + "\n"
                        + "currentVersionInt: " + currentVersionInt);
                // Only the minimum can trigger the dialog, since maxVersionInt is just logged.
                // With a minimum of "1.3.0" and "1.2.3" installed, 1002003 < 1003000, so the
                // prompt shows.
                if (currentVersionInt < minVersionInt) {

                    activity.runOnUiThread(new VersionUpdateTask(this, result));

                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(activity, "未获取到数据");
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // A message of "9999" shows the network toast, "408" shows nothing, and anything else
        // shows the busy toast.
        if ("9999".equals(e.getMessage().trim())) {
            ToastUtil.show(activity, "请检查您的网络,是否连接");
        } else if (!"408".equals(e.getMessage().trim())) {
            ToastUtil.show(activity, "系统繁忙，请稍后重试");
        }
    }
}
