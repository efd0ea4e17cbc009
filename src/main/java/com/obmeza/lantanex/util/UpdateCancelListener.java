/*
 * Cancel button of the update dialog: dismisses the shared dialog and, for a forced update, exits
 * the process.
 */
package com.obmeza.lantanex.util;

import android.view.View;

// 取消按钮监听器
class UpdateCancelListener implements View.OnClickListener {
	private final boolean forceUpdate;

	UpdateCancelListener(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	@Override
	public void onClick(View v) {
		AppUpdateUtil.dialog.dismiss();
		if (forceUpdate) {
			// 强制退出
			System.exit(1);
		}
	}
}
