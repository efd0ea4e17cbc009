/*
 * Shows the update dialog for a Version reply on the UI thread. The title carries the maximum
 * version, and the reply's message and download URL are passed along. VersionCheckCallback posts
 * it when the installed version is below the minimum.
 */
package com.obmeza.lantanex.fragment;

import com.obmeza.lantanex.api.model.Version;
import com.obmeza.lantanex.util.AppUpdateUtil;

class UpdateDialogRunnable implements Runnable {
    final VersionCheckCallback outer;
    private final Version version;

    UpdateDialogRunnable(VersionCheckCallback outer, Version version) {
        this.outer = outer;
        this.version = version;
    }

    @Override
    public void run() {
        String title = "发现新版本" + version.data.max_version;
        new AppUpdateUtil().showUpdateDialog(outer.fragment.getActivity(), version.data.msg, title, version.data.download_url, true);
    }
}
