/*
 * getAppkey and getChannel ignore the manifest, which the real SDK reads.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics internals (not served by any registry): signatures as the three
 * u/aly sources call them, with plain bodies. Nothing is recorded or sent.
 */
public class AnalyticsConfig {
	public static int sLatentWindow;
	public static boolean sEncrypt;
	public static String mWrapperType;
	public static String mWrapperVersion;
	public static int mVerticalType;
	public static String GPU_RENDERER;
	public static String GPU_VENDER;

	public static String getAppkey(Context context) {
		return "";
	}

	public static String getChannel(Context context) {
		return "";
	}

	public static String getSDKVersion() {
		return "";
	}
}
