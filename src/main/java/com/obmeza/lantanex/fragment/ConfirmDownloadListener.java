package com.obmeza.lantanex.fragment;

import android.app.AlertDialog;
import android.os.RemoteException;
import android.view.View;

import com.obmeza.lantanex.download.AppService;
import com.obmeza.lantanex.util.AppDownloadInstaller;

/**
 * Confirm button of the download dialog: starts the download through the remote service.
 */
class ConfirmDownloadListener implements View.OnClickListener {
    final AccountFragment owner;
    private final AlertDialog dialog;

    ConfirmDownloadListener(AccountFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            AppDownloadInstaller.service.startDownload(
                    owner.downloadTask.getUrl(),
                    owner.downloadTask.getFileName(),
                    owner.downloadTask.getAppId(),
                    owner.downloadTask.getAppId()
            );
            // The id is recorded only if startDownload returned without a RemoteException.
            AppService.downloadIds.add(owner.downloadTask.getAppId());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The dialog closes whether or not the download started.
        dialog.dismiss();
    }
}
