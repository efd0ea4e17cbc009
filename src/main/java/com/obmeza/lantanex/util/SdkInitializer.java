/*
 * Eager singleton; each init call sets a new CrashHandler as the process-wide default handler for
 * uncaught exceptions.
 */
package com.obmeza.lantanex.util;

import android.content.Context;

/**
 * Third-party and global set-up: installs CrashHandler as the default uncaught-exception handler.
 */
public class SdkInitializer {
	private static final SdkInitializer instance = new SdkInitializer();

	public static SdkInitializer getInstance() {
		return instance;
	}

	public void init(Context context) {
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
	}
}
