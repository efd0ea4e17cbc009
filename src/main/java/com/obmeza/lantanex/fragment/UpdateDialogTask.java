/*
 * Shows the new-version dialog on the UI thread. It uses the reply's msg as the body, a fixed
 * prefix plus max_version as the title, and the reply's download_url, and passes false through to
 * showUpdateDialog.
 */
package com.obmeza.lantanex.fragment;

import com.obmeza.lantanex.api.model.Version;
import com.obmeza.lantanex.util.AppUpdateUtil;

class UpdateDialogTask implements Runnable {
    private final Version version;
    final VersionCheckCallback owner;

    UpdateDialogTask(VersionCheckCallback owner, Version version) {
        this.owner = owner;
        this.version = version;
    }

    @Override
    public void run() {
        String message = version.data.msg;
        String title = "发现新版本" + version.data.max_version;
        AppUpdateUtil appUpdateUtil = new AppUpdateUtil();
        appUpdateUtil.showUpdateDialog(owner.fragment.getActivity(), message, title, version.data.download_url, false);
    }
}
