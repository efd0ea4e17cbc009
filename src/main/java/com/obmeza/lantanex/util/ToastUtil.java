package com.obmeza.lantanex.util;

import android.app.Activity;

/**
 * Toast 信息显示工具类
 * 
 */
public class ToastUtil {

	/**
	 * 显示后台返回的错误信息
	 * 
	 * @param activity
	 *            显示Toast的Activity
	 * @param message
	 *            显示消息字符串
	 */
	public static void show(Activity activity, String message) {
		// Posts to the UI thread, so callers may be on any thread.
		activity.runOnUiThread(new ToastRunnable(message, activity));
	}
}
