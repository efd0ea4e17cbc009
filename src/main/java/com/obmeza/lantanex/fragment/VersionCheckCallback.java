/*
 * Compares the installed version with the min and max versions from a version-check reply started
 * in AccountFragment. Below the minimum, it shows the update dialog and starts the APK download at
 * once. From the minimum up to below the maximum, it posts UpdateDialogTask. At or above the
 * maximum, it reports the app as current. The loading indicator is hidden first on every path, and
 * the installed version name is saved on the fragment.
 */
package com.obmeza.lantanex.fragment;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.Version;
import com.obmeza.lantanex.util.ApkDownloader;
import com.obmeza.lantanex.util.AppUpdateUtil;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class VersionCheckCallback implements ApiCallback<Version> {

    final AccountFragment fragment;

    VersionCheckCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Version response) {
        fragment.hideLoading();
        // 处理错误信息
        if (Messages.handleNullResponse(response, fragment.getActivity())) {
            return;
        }
        // response is already known to be non-null here, so only missing data reaches the "no
        // data" toast.
        if (response != null && response.data != null) {
            try {
                fragment.versionName = AppUpdateUtil.getVersionName(fragment.getActivity());
                int currentVersionCode = AppUpdateUtil.versionNumber(fragment.versionName);
                String minVersion = response.data.min_version;
                String maxVersion = response.data.max_version;
                int minVersionCode = AppUpdateUtil.versionNumber(minVersion);
                int maxVersionCode = AppUpdateUtil.versionNumber(maxVersion);
                // Using the numbers from versionNumber, with min 6 and max 8: current 5 shows the
                // dialog and starts the download, current 7 posts UpdateDialogTask, and current 8
                // shows the up-to-date toast.
                if (currentVersionCode < minVersionCode) {
                    fragment.getActivity().runOnUiThread(new UpdateDialogRunnable(this, response));
                    new ApkDownloader(fragment.getActivity(), response.data.download_url, "示例应用", "").start();
                } else if (minVersionCode <= currentVersionCode && currentVersionCode < maxVersionCode) {
                    fragment.getActivity().runOnUiThread(new UpdateDialogTask(this, response));
                } else if (currentVersionCode >= maxVersionCode) {
                    ToastUtil.show(fragment.getActivity(), "当前已是最新版本");
                }
            } catch (Exception e) {
                // Any error in reading or comparing versions is printed, and the user sees
                // nothing.
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(fragment.getActivity(), "未获取到数据");
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        fragment.hideLoading();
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
