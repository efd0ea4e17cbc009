/*
 * Asks the server for the supported version range. checkVersion signs the common parameter map and
 * sends it through a new VolleyRequester. The callback then gets a Version with the min and max
 * version, a message and a download url.
 */
package com.obmeza.lantanex.api.volleyApi;

import android.content.Context;

import com.obmeza.lantanex.api.callback.CommonParams;
import com.obmeza.lantanex.api.model.Version;
import com.obmeza.lantanex.api.volley.ResponseCallback;
import com.obmeza.lantanex.api.volley.VolleyRequester;
import com.obmeza.lantanex.util.SignUtils;

import java.util.HashMap;

/**
 * VersionApi_版本号管理Api_
 *
 */
public class VersionApi<T> {

	Context context;

	/**
	 * VersionApi_版本号管理_构造函数
	 */
	public VersionApi(Context context) {
		this.context = context;
	}
	
	/**
	 * 版本号获取<br>
	 * <b>数据放在 GSON类 Version 的 VersionData 里</b>
	 * @param callback 自定义的ResponseCallback对象
	 */
	public void checkVersion(ResponseCallback<Version> callback) {
		String url = "https://api.service.example/system/check_version";
		String[] params_order = {"version", "os", "timestamp"};

		HashMap<String, String> params = CommonParams.buildCommonParams();
		// No request keys are added, so only version, os and timestamp are named for signing, and
		// this method sets none of them.
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<Version>().send(context, url, params, Version.class, callback);
	}
}
