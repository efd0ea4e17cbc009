/*
 * Writes error logs, passing a null message on as the text null.
 */
package com.obmeza.lantanex.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
