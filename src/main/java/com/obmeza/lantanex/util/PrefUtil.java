/*
 * Wraps one private SharedPreferences file for strings and longs. Every write uses commit, so the
 * value is on disk before the call returns.
 */
package com.obmeza.lantanex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local settings storage: one preferences file, whatever the Context.
 */
public class PrefUtil {
	private static final String FILE_NAME = "lantanex_prefs";

	private static SharedPreferences prefs(Context context) {
		// Going through the application context means an Activity and the Application both reach
		// the same file.
		return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/** @return the stored text, or "" when absent */
	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	/** @return the stored number, or -1 when absent */
	public static long getLong(Context context, String key) {
		return prefs(context).getLong(key, -1);
	}

	public static void putLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}

	public static void remove(Context context, String key) {
		prefs(context).edit().remove(key).commit();
	}
}
