package com.obmeza.lantanex.fragment;

import com.obmeza.lantanex.util.LoadingDialog;

/**
 * Only dismisses the shared loading dialog; nothing else is reset.
 */
class ResetAccountStateTask implements Runnable {
    final AccountFragment owner;

    ResetAccountStateTask(AccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
    }
}
