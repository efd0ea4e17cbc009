/*
 * Robolectric shadow for DownloadManager.Request that MainTabActivityTest installs through
 * @Config, so the update download may name any directory.
 */
package com.obmeza.lantanex;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * The app targets SDK 16, for which DownloadManager takes any public directory name; the host
 * applies the SDK 29 rule (standard directories only) to every app. The file goes where a device
 * puts it, in that directory right under the external storage.
 */
@Implements(DownloadManager.Request.class)
public class LegacyDownloadRequest extends ShadowDownloadManager.ShadowRequest {
	@RealObject
	private DownloadManager.Request request;

	@Implementation
	protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
		// For dirType "x" and subPath "a.apk" the destination is <external storage>/x/a.apk;
		// returning the real request keeps builder-style chaining working.
		setDestinationFromBase(new File(Environment.getExternalStorageDirectory(), dirType), subPath);
		return request;
	}
}
