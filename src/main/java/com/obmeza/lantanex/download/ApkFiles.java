/*
 * Public static entry points for installing, uninstalling and deleting APK files; each call passes
 * its arguments straight to the package-private FileManipulation helpers.
 */
package com.obmeza.lantanex.download;

import android.content.Context;

public class ApkFiles {

	public static void installApk(String filePath, Context context) throws Exception {
		FileManipulation.install(filePath, context);
	}

	public static void uninstallApk(String packageName, Context context) {
		FileManipulation.uninstall(packageName, context);
	}

	public static boolean deleteApk(String filePath) {
		return FileManipulation.delete(filePath);
	}

}
