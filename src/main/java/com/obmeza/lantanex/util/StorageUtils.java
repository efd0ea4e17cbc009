/*
 * Manages a fixed app folder on external storage. It checks whether storage is mounted, creates
 * the folder when needed and returns files inside it, creating empty ones as needed.
 * getOrCreateAppFile calls ensureAppDirectory, which calls ensureDirectory, so each step returns
 * false or null when storage is not mounted. getSdCardStatusMessage turns the storage state into a
 * localized error message.
 */
package com.obmeza.lantanex.util;

import android.os.Environment;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.application.LantaNexApplication;

import java.io.File;

public class StorageUtils {
	/**
	 * This value is read once when the class loads, and every app path is built from it.
	 */
	public static final File sdCardRoot = Environment
			.getExternalStorageDirectory();

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns false when storage is not mounted or when mkdirs fails or throws. Returns true when
	 * the path already exists or was just created.
	 */
	public static boolean ensureDirectory(String directoryPath) {
		boolean ensured = false;
		if (isSdCardMounted()) {
			File dir = new File(directoryPath);
			if (!dir.exists()) {
				try {
					ensured = dir.mkdirs();
				} catch (Exception e) {
				}
			} else {
				ensured = true;
			}
		}
		return ensured;
	}

	public static boolean ensureAppDirectory() {
		String appPath = sdCardRoot + "/diyifangdai/";
		return ensureDirectory(appPath);
	}

	public static String getSdCardStatusMessage() {
		String message = "";
		String state = Environment.getExternalStorageState();
		// Any state not listed here, including mounted, falls through to error_sd_error.
		if (state.equals(Environment.MEDIA_REMOVED)) {
			message = LantaNexApplication.getInstance().getApplicationContext().getString(R.string.error_no_sdcard);
		} else if (state.equals(Environment.MEDIA_UNMOUNTED)
				|| state.equals(Environment.MEDIA_UNMOUNTABLE)) {
			message = LantaNexApplication.getInstance().getApplicationContext().getString(R.string.error_sd_unmount);
		} else if (state.equals(Environment.MEDIA_SHARED)) {
			message = LantaNexApplication.getInstance().getApplicationContext().getString(R.string.error_sd_shared);
		} else {
			message = LantaNexApplication.getInstance().getApplicationContext().getString(R.string.error_sd_error);
		}
		return message;
	}

	/**
	 * Returns null when the folder cannot be ensured or when creating the file fails or throws. An
	 * existing file is returned unchanged.
	 */
	public static File getOrCreateAppFile(String fileName) {
		File file = null;
		if (ensureAppDirectory()) {
			file = new File(sdCardRoot + "/diyifangdai/" + fileName);
			try {
				if (file.exists()) {

				} else if (!file.createNewFile()) {//创建文件失败
					file = null;
					
				}
			} catch (Exception e) {//创建文件失败
				file = null;
				LogUtils.e("dap_lv", e.getMessage());
			}

		}
		return file;
	}

}
