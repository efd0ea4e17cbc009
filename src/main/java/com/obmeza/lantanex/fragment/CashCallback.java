/*
 * Receives the user's capital summary for MyMoneyFragment. Every reply, success or failure, first
 * sends message 0 to the fragment's handler so the pull-to-refresh animation ends. With code 0 and
 * data present, the data goes to CashDisplayRunnable on the UI thread. Missing data or another
 * code shows a toast, and a null reply does nothing more.
 */
package com.obmeza.lantanex.fragment;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.data.CashData;
import com.obmeza.lantanex.api.model.Cash;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class CashCallback implements ApiCallback<Cash> {
    final MyMoneyFragment fragment;

    CashCallback(MyMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Cash response) {
        // This is sent before any checks, so the refresh indicator stops even for null or error
        // replies.
        fragment.handler.sendEmptyMessage(0);
        Log.d("myCapitalCallback", "response:" + response + "  \ncode:" + (response != null ? response.code : null));
        if (response != null) {
            if ("0".equals((response.code + "").trim())) {
                final CashData data = response.data;
                // The data is kept in a final local so the posted runnable carries exactly this
                // reply's data.
                if (data != null) {
                    Log.d("myCapitalCallback", "data != null:");
                    //noinspection ConstantConditions
                    fragment.getActivity().runOnUiThread(new CashDisplayRunnable(this, data));

                } else {
                    ToastUtil.show(fragment.getActivity(), "未获取到资产数据");
                }
            } else {
                ToastUtil.show(fragment.getActivity(), "未获取到资产数据");
            }

        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        fragment.handler.sendEmptyMessage(0);
        if ("9999".equals(e.getMessage().trim())) {
            ToastUtil.show(fragment.getActivity(), "请检查您的网络,是否连接");
        } else if ("408".equals(e.getMessage().trim())) {
        } else
            ToastUtil.show(fragment.getActivity(), "系统繁忙，请稍后重试");
    }
}
