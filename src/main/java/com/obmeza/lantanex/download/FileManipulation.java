/*
 * Performs the file and package work behind ApkFiles: deleting a file, opening the system
 * installer for an APK, and opening the system uninstall screen for a package.
 */
package com.obmeza.lantanex.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

class FileManipulation {
    private static String PACKAGE_SCHEME = "package:";

   static boolean delete(String filePath) {
        File file = new File(filePath);
        // Returns false when the file is missing or cannot be removed; neither case throws.
        return file.delete();
    }

	static void install(String filePath, Context context) throws Exception {
		if (!filePath.endsWith(".apk")) {   
			throw new Exception("Invalidate File ...");
		}
		File file;
		try {
			file = new File(filePath);
			if (!file.exists())  {

				throw new Exception("Nothing found ..."); 
			}
			// Mode 705 gives the owner full access and others read and execute, so the installer
			// can read the file; waitFor makes sure the mode is set before the installer opens.
			Runtime.getRuntime().exec(new String[] {"chmod", "705", file.getPath()}).waitFor();
			Intent localIntent = new Intent();
			// NEW_TASK is required when the context is not an Activity.
			localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			localIntent.setAction(Intent.ACTION_VIEW);
			localIntent.putExtra("apk_from", "sampleapp");
			localIntent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			context.startActivity(localIntent);// add the view , to install
		} catch (Exception e) {
			// Logs and rethrows, so callers still see a wrong extension, a missing file or an exec
			// failure.
			Log.e("FileManipulation.java", "", e);
			throw e;
		}

	}

	static void uninstall(String packageName, Context context) {
        // Builds a URI of the form package: followed by the package name, which ACTION_DELETE uses
        // to show the system uninstall prompt.
        Uri packageURI = Uri.parse(PACKAGE_SCHEME + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,packageURI);
        context.startActivity(uninstallIntent);
	}
}
