/*
 * Closes the shared LoadingDialog from a posted task; run never uses the activity it holds.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.LoadingDialog;

class DismissLoadingRunnable implements Runnable {
	final SetNewPwdActivity activity;

	DismissLoadingRunnable(SetNewPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LoadingDialog.dismiss();
	}
}
