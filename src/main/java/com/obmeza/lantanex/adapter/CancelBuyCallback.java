package com.obmeza.lantanex.adapter;

import android.app.Activity;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.ConfirmBuy;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class CancelBuyCallback implements ApiCallback<ConfirmBuy> {
	final MyProjectAdapter mAdapter;
	CancelBuyCallback(MyProjectAdapter adapter){
		mAdapter = adapter;
	}
	@Override
	public void onSuccess(ConfirmBuy data) {
		if(mAdapter.context != null){
			mAdapter.dismissLoading();
			if (!Messages.handleNullResponse(data, (Activity) mAdapter.context)) {
				if("0".equals((data.code+"").trim())){
					ToastUtil.show((Activity)mAdapter.context, "已选择不购房");
					mAdapter.buyListener.onSuccess();
				}else {
					ToastUtil.show((Activity) mAdapter.context, data.msg); 
				}
			}
		}
	}

	@Override
	public void onFailure(Request request, IOException e) {
		if(mAdapter.context != null){
			
			mAdapter.dismissLoading();
			ToastUtil.show((Activity) mAdapter.context, "系统繁忙，请稍后重试");
		}
	}

}
