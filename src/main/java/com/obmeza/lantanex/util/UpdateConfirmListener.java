/*
 * Confirm button of the update dialog: starts an ApkDownloader for the given URL.
 */
package com.obmeza.lantanex.util;

import android.content.Context;
import android.view.View;

// 确认按钮监听器
class UpdateConfirmListener implements View.OnClickListener {
	private final boolean forceUpdate;
	private final Context context;
	private final String url;

	UpdateConfirmListener(boolean forceUpdate, Context context, String url) {
		this.forceUpdate = forceUpdate;
		this.context = context;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// A forced update keeps the dialog open during the download, so the user cannot continue.
		if (!forceUpdate) {
			AppUpdateUtil.dialog.dismiss();
		}
		// 下载apk
		new ApkDownloader(context, url, "认筹宝", "版本升级")
				.start();
	}
}
