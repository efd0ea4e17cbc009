/*
 * Reports a user as logged in when the "token" string read through PrefUtil is non-empty, using
 * the application context captured when the class loads.
 */
package com.obmeza.lantanex.util;

import android.content.Context;
import android.text.TextUtils;

import com.obmeza.lantanex.application.LantaNexApplication;

public class SessionUtils {
	public static Context appContext=LantaNexApplication.getInstance().getApplicationContext();
	public static boolean isLoggedIn() {
		return !TextUtils.isEmpty(PrefUtil.getString(appContext, "token"));
	}
}
