/*
 * Asks the server for version information. It signs only the common version, os and timestamp
 * values and posts them, delivering a Version to the callback.
 */
package com.obmeza.lantanex.api;

import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.CommonParams;
import com.obmeza.lantanex.api.callback.OkHttpRequest;
import com.obmeza.lantanex.api.model.Version;
import com.obmeza.lantanex.util.SignUtils;

import java.util.HashMap;

public class VersionApi {

	public void checkVersion(ApiCallback<Version> handler) {
		String[] signKeys = { "version", "os", "timestamp"};
		HashMap<String, String> params = CommonParams.buildCommonParams();
		// version, os and timestamp are not put here, so their values must already be in the map
		// from buildCommonParams.
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<Version>  request  = new OkHttpRequest<Version>(Version.class, new  Version());
		request.post("https://api.house-crowd.example/system/check_version", params, handler);
	}
}
