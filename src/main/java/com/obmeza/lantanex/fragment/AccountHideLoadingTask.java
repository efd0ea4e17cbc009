package com.obmeza.lantanex.fragment;

import com.obmeza.lantanex.util.LoadingDialog;

/**
 * Dismisses the shared loading dialog.
 */
class AccountHideLoadingTask implements Runnable {
    final AccountFragment owner;

    AccountHideLoadingTask(AccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
    }
}
