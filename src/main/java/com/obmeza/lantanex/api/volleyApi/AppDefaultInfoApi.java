/*
 * Requests the app's default display strings. fetchAppLang builds the common parameter map and
 * signs it. It then hands the map, with AppLang as the reply type, to a new VolleyRequester, whose
 * callback receives the result.
 */
package com.obmeza.lantanex.api.volleyApi;

import android.content.Context;

import com.obmeza.lantanex.api.callback.CommonParams;
import com.obmeza.lantanex.api.model.AppLang;
import com.obmeza.lantanex.api.volley.ResponseCallback;
import com.obmeza.lantanex.api.volley.VolleyRequester;
import com.obmeza.lantanex.util.SignUtils;

import java.util.HashMap;

/**
 * AppDefaultInfoApi_用户默认信息管理Api_
 *
 */
public class AppDefaultInfoApi<T> {

	Context context;

	/**
	 * AppDefaultInfoApi_用户默认信息管理_构造函数
	 */
	public AppDefaultInfoApi(Context context) {
		this.context = context;
	}
	
	/**
	 * 获取APP默认语言<br>
	 * <b>数据放在 GSON类 AppLang 的 AppLangData 里</b>
	 * @param callback 自定义的ResponseCallback对象
	 */
	public void fetchAppLang(ResponseCallback<AppLang> callback) {
		String url = "https://api.service.example/system/app_lang";
		String[] params_order = {"version", "os", "timestamp"};

		HashMap<String, String> params = CommonParams.buildCommonParams();
		// This method sets none of the signed keys, so their values are whatever buildCommonParams
		// put in the map. sign is added only after buildSign has read the map.
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<AppLang>().send(context, url, params, AppLang.class, callback);
	}
}
