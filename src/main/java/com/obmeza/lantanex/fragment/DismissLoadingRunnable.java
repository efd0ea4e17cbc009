/*
 * Wraps LoadingDialog.dismiss in a Runnable so ProjectListCallback can hand the dismissal to
 * another thread, for example through runOnUiThread.
 */
package com.obmeza.lantanex.fragment;

import com.obmeza.lantanex.util.LoadingDialog;

class DismissLoadingRunnable implements Runnable {
    final ProjectListCallback outer;

    DismissLoadingRunnable(ProjectListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
    }
}
