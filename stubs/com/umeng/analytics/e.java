/*
 * a always returns null.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics internals (not served by any registry): signatures as the three
 * u/aly sources call them, with plain bodies. Nothing is recorded or sent.
 */
public class e {
	public static String[] a(Context context) {
		return null;
	}
}
