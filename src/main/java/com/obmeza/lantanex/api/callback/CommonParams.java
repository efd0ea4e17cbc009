package com.obmeza.lantanex.api.callback;

import com.obmeza.lantanex.application.LantaNexApplication;
import com.obmeza.lantanex.util.AppConstants;
import com.obmeza.lantanex.util.AppUpdateUtil;

import java.util.HashMap;

/**
 * The common parameters that every request carries: version, os, timestamp (seconds).
 */
public class CommonParams {
	public static HashMap<String, String> buildCommonParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		String version = "";
		try {
			version = AppUpdateUtil.getVersionName(LantaNexApplication.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("version", version);
		params.put("os", AppConstants.platform);
		params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		return params;
	}
}
