/*
 * Shows the update dialog on the UI thread, built from the version reply. The server msg is the
 * body and "发现新版本" plus max_version is the title. It passes download_url and a final argument of
 * true.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.api.model.Version;
import com.obmeza.lantanex.util.AppUpdateUtil;

class VersionUpdateTask implements Runnable {
    private final Version version;
    final VersionCallback versionCallback;

    VersionUpdateTask(VersionCallback versionCallback, Version version) {
        this.versionCallback = versionCallback;
        this.version = version;
    }

    @Override
    public void run() {
        String message = version.data.msg;
        String title = "发现新版本" + version.data.max_version;
        AppUpdateUtil au = new AppUpdateUtil();
        au.showUpdateDialog(versionCallback.activity, message, title, version.data.download_url, true);
    }
}
