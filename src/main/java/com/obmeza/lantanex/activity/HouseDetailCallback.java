/*
 * Fills HouseDetailActivity from the house-detail reply. Loading is always hidden first. If the
 * activity still has a context, a null reply, a non-zero code or missing data shows the empty
 * state; valid data is stored in detailData and passed to fillHouseDetail.
 */
package com.obmeza.lantanex.activity;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.HouseDetail;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class HouseDetailCallback implements ApiCallback<HouseDetail> {
	final HouseDetailActivity activity;
	HouseDetailCallback(HouseDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(HouseDetail response) {
		activity.hideLoading();
		if(activity.context!=null){
			if(Messages.handleNullResponse(response, activity)){
				activity.setEmptyStateVisible(true);
				return;
			}
			if("0".equals((response.code+"").trim())){
				// detailData stays on the activity because HouseDetailPrivilegeCallback later
				// reads id, title, house_title and least_money from it.
				activity.detailData = response.data;
				if(activity.detailData!=null){
					activity.setEmptyStateVisible(false);
					activity.fillHouseDetail(activity.detailData);
				}else{
					activity.setEmptyStateVisible(true);
				}
			}else{
				activity.setEmptyStateVisible(true);
				ToastUtil.show(activity, response.msg);
			}
		}
	}
	@Override
	public void onFailure(Request request, IOException exception) {
		// On failure the loading indicator is hidden and the empty state shown even when context
		// is null; only the toast depends on the context.
		activity.hideLoading();
		activity.setEmptyStateVisible(true);
		if(activity.context!=null){
			if("9999".equals(exception.getMessage().trim())){
				ToastUtil.show(activity, "请检查您的网络,是否连接");
			}else if("408".equals(exception.getMessage().trim())){
				return;
			}else{
				ToastUtil.show(activity, "系统繁忙，请稍后重试");
			}	
		}
	}
}
