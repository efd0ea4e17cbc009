/*
 * Posts signed requests for the house list and for one house's detail. Each call starts from the
 * common parameters, adds its own fields, signs the keys named in signKeys, and posts them. The
 * typed response goes to the callback.
 */
package com.obmeza.lantanex.api;

import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.CommonParams;
import com.obmeza.lantanex.api.callback.OkHttpRequest;
import com.obmeza.lantanex.api.model.HouseDetail;
import com.obmeza.lantanex.api.model.HouseList;
import com.obmeza.lantanex.util.SignUtils;

import java.util.HashMap;

public class HouseApi {

    /** 获取房源列表 */
    public void getHouseList(int page_no, int page_size, String tag, ApiCallback<HouseList> handler) {
        String[] signKeys = { "version", "os", "timestamp", "page_no", "page_size", "tag" };
        HashMap<String, String> params = CommonParams.buildCommonParams();
        params.put("page_no", page_no +"");
        params.put("page_size", page_size +"");
        // Concatenation turns a null tag into the text "null" rather than dropping the parameter.
        // Page numbers become decimal text, e.g. 2 becomes "2".
        params.put("tag", tag+"");
        params.put("sign", SignUtils.buildSign(signKeys, params));
        OkHttpRequest<HouseList> request = new OkHttpRequest<HouseList>(HouseList.class,new HouseList());
        request.post("https://api.house-crowd.example/deal/lists", params, handler);
    }

    /** 获取房源详细 */
    public void getHouseDetail(String id,ApiCallback<HouseDetail> handler) {
        String[] signKeys = { "version", "os", "timestamp", "id" };
        HashMap<String, String> params = CommonParams.buildCommonParams();
        // id goes in unchanged, so a null id reaches the signing step as null.
        params.put("id", id);
        params.put("sign", SignUtils.buildSign(signKeys, params));
        OkHttpRequest<HouseDetail> request = new OkHttpRequest<HouseDetail>(HouseDetail.class,new HouseDetail());
        request.post("https://api.house-crowd.example/deal/detail", params, handler);
    }
}
