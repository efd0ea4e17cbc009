/*
 * Requests app language data. It takes the common parameters, signs the version, os and timestamp
 * values, and posts them, with the result delivered to the given callback.
 */
package com.obmeza.lantanex.api;

import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.CommonParams;
import com.obmeza.lantanex.api.callback.OkHttpRequest;
import com.obmeza.lantanex.api.model.AppLang;
import com.obmeza.lantanex.util.SignUtils;

import java.util.HashMap;

public class AppLangApi {

    public void getAppLang (ApiCallback<AppLang> handler) {
        String[] signKeys = { "version", "os", "timestamp" };
        HashMap<String, String> params = CommonParams.buildCommonParams();
        // sign is added last so it is computed over a map that already holds every signed key.
        params.put("sign", SignUtils.buildSign(signKeys, params));
        OkHttpRequest<AppLang> request = new OkHttpRequest<AppLang>(AppLang.class,new AppLang());
        request.post("https://api.house-crowd.example/system/app_lang", params, handler);
    }

}
