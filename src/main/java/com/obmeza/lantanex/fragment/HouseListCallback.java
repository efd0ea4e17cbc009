/*
 * Routes the house-list reply to UI-thread tasks. A reply without a list clears the adapter. Code
 * 0 hands the list to HouseListUpdateTask. Any other code clears the adapter and toasts the server
 * message unless the code is 4000.
 */
package com.obmeza.lantanex.fragment;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.HouseList;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class HouseListCallback implements ApiCallback<HouseList> {
    final HouseFragment owner;

    HouseListCallback(HouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(HouseList list) {
        // The refresh state is ended first on every reply, whatever its content.
        owner.handler.sendEmptyMessage(0);
        if (list == null || list.data == null || list.data.list == null) {
            owner.getActivity().runOnUiThread(new EmptyHouseListTask(this));
            return;
        }
        if ("0".equals(String.valueOf(list.code).trim())) {//请求成功
            owner.getActivity().runOnUiThread(new HouseListUpdateTask(this, list));
        } else {//请求失败
            owner.getActivity().runOnUiThread(new ShowHouseEmptyStateTask(this));
            if (!"4000".equals(String.valueOf(list.code).trim())) {
                ToastUtil.show(owner.getActivity(), list.msg);
            }
        }
    }


    @Override
    public void onFailure(Request request, IOException failureReason) {
        owner.handler.sendEmptyMessage(0);
        String message = failureReason.getMessage();
        // Failures are told apart by the exception message. 9999 gets a network-check toast, 408
        // shows nothing, and anything else gets a busy toast.
        if ("9999".equals(message.trim())) {
            ToastUtil.show(owner.getActivity(), "请检查您的网络,是否连接");
        } else if ("408".equals(message.trim())) {

        } else {
            ToastUtil.show(owner.getActivity(), "系统繁忙，请稍后重试");
        }
    }


}
