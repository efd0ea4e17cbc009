/*
 * Shows the app update dialog and provides version helpers. The dialog is held in a static field
 * so that the confirm and cancel listeners in this package can dismiss it. The confirm listener
 * starts an ApkDownloader with the URL passed to showUpdateDialog.
 */
package com.obmeza.lantanex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lantanex.mobile.R;

/**
 * App应用更新工具类
 * 
 */
public class AppUpdateUtil {
	static AlertDialog dialog;
	private String apkUrl = "http://down.example/static/app-2.0.0.apk";

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	/**
	 * 获取版本名称
	 * @throws Exception 
	 */
	public static String getVersionName(Context context) throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(
				context.getPackageName(), 0);
		String version = packInfo.versionName;
		return version;
	}

	/** A version name as one number that keeps the order of its first three parts: "1.10.2" gives 1010002. */
	public static int versionNumber(String versionName) {
		String[] parts = versionName.split("\\.");
		int number = 0;
		for (int i = 0; i < 3; i++) {
			// A missing part counts as 0, so "2.0" gives 2000000. Each part must stay below 1000
			// to keep the order, and a non-numeric part throws NumberFormatException.
			number = number * 1000 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
		}
		return number;
	}

	
	public void showUpdateDialog(Context context, String message, String title,
			String apkUrl, boolean forceUpdate) {
		// 还没有被显示的情况下才显示
		if (dialog == null || !dialog.isShowing()) {
			dialog = new AlertDialog.Builder(context).create();
			dialog.show();
			Window window = dialog.getWindow();
			// The custom layout is set after show() so that it replaces the dialog's default
			// content.
			window.setContentView(R.layout.update_version_dialog);
			TextView dialogTitle = (TextView) window
					.findViewById(R.id.tv_dialog_title);
			TextView updateMessage = (TextView) window
					.findViewById(R.id.tv_update_msg);
			Button btnUpdate = (Button) window.findViewById(R.id.bt_update);
			Button btnCancel = (Button) window.findViewById(R.id.bt_cancel);
			dialogTitle.setText(title);
			updateMessage.setText(message);
			// A forced update cannot be dismissed with back; its cancel button exits the process
			// instead.
			if (forceUpdate) {
				dialog.setCancelable(false);
			} else {
				dialog.setCancelable(true);
			}
			// 设置对话框按钮监听器
			View.OnClickListener updateConfirmListener = new UpdateConfirmListener(
					forceUpdate, context, apkUrl);
			View.OnClickListener updateCancelListener = new UpdateCancelListener(
					forceUpdate);
			btnUpdate.setOnClickListener(updateConfirmListener);
			btnCancel.setOnClickListener(updateCancelListener);
		}
	}
}
