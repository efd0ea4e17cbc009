package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.LoadingDialog;

/**
 * Runnable that only dismisses the loading dialog when it is posted.
 */
class ConfirmBuyHideLoadingTask implements Runnable {
    final ConfirmBuyActivity activity;

    ConfirmBuyHideLoadingTask(ConfirmBuyActivity confirmBuyActivity) {
        this.activity = confirmBuyActivity;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
    }
}
