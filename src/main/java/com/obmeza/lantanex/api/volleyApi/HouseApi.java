/*
 * Fetches projects from the house endpoints. Both methods take one path. They start from the
 * common parameter map, add their request keys, and sign the keys named in params_order with
 * SignUtils. They then send through a fresh VolleyRequester, which parses the reply into HouseList
 * or HouseDetail and reports to the callback. The Context given to the constructor is used for
 * every send.
 */
package com.obmeza.lantanex.api.volleyApi;

import android.content.Context;

import com.obmeza.lantanex.api.callback.CommonParams;
import com.obmeza.lantanex.api.model.HouseDetail;
import com.obmeza.lantanex.api.model.HouseList;
import com.obmeza.lantanex.api.volley.ResponseCallback;
import com.obmeza.lantanex.api.volley.VolleyRequester;
import com.obmeza.lantanex.util.SignUtils;

import java.util.HashMap;

/**
 * HouseApi_房源信息管理Api_
 *
 */
public class HouseApi<T> {

	Context context;

	/**
	 * HouseApi_房源信息管理_构造函数
	 */
	public HouseApi(Context context) {
		this.context = context;
	}
	
	/**
	 * 获取项目列表<br>
	 * <b>数据放在 GSON类 HouseList 的 HouseData 里</b>
	 * @param pageNo 第几页 从1开始
	 * @param pageSize 默认20条 最大50条
	 * @param tag 搜索标签
	 * @param callback 自定义的ResponseCallback对象
	 */
	public void fetchHouseList(int pageNo, int pageSize, String tag, ResponseCallback<HouseList> callback) {
		String url = "https://api.service.example/deal/lists";
		// HashMap keeps no insertion order, so this array alone fixes the key order handed to
		// buildSign. A key put below but left out of the array is not named to buildSign.
		String[] params_order = {"version", "os", "timestamp", "page_no", "page_size", "tag"};

		HashMap<String, String> params = CommonParams.buildCommonParams();
		// Ints become text by string concatenation: pageNo 1 and pageSize 20 go out as 1 and 20.
		// Nothing here caps the size.
		params.put("page_no", pageNo + "");
		params.put("page_size", pageSize + "");
		// Concatenating with empty text turns a null tag into the text null, rather than leaving
		// the key out.
		params.put("tag", tag + "");
		params.put("sign", SignUtils.buildSign(params_order, params));

		new VolleyRequester<HouseList>().send(context, url, params, HouseList.class, callback);
	}
	
	/**
	 * 获取项目详情<br>
	 * <b>数据放在 GSON类 HouseDetail 的 HouseDetailData 里</b>
	 * @param id 项目id 必须
	 * @param callback 自定义的ResponseCallback对象
	 */
	public void fetchHouseDetail(String id, ResponseCallback<HouseDetail> callback) {
		String url = "https://api.service.example/deal/detail";
		String[] params_order = {"version", "os", "timestamp", "id"};

		HashMap<String, String> params = CommonParams.buildCommonParams();
		// id is put as given. No paging keys are added, so only four keys are named for signing.
		params.put("id", id);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<HouseDetail>().send(context, url, params, HouseDetail.class, callback);
	}
}
