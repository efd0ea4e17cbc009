/*
 * Wraps LoadingDialog.dismiss in a Runnable that ProjectListCallback can post, so the dialog
 * closes on the thread that runs it.
 */
package com.obmeza.lantanex.fragment;

import com.obmeza.lantanex.util.LoadingDialog;

class HideLoadingRunnable implements Runnable {
    final ProjectListCallback outer;

    HideLoadingRunnable(ProjectListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
    }
}
