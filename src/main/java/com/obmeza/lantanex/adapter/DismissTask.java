/*
 * Runnable whose run only closes the loading dialog through the static LoadingDialog helper.
 */
package com.obmeza.lantanex.adapter;

import com.obmeza.lantanex.util.LoadingDialog;

class DismissTask implements Runnable {
	final MyProjectAdapter mAdapter;
	DismissTask(MyProjectAdapter adapter){
		mAdapter =adapter;
	}
	@Override
	public void run() {
		LoadingDialog.dismiss();
	}
}
