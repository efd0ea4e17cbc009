/*
 * Handles the reply for AccountFragment's score counts. A usable reply with data is shown by
 * RedPacketCountUpdater on the UI thread. A transport failure hides the three count views and
 * shows a toast chosen by the exception message.
 */
package com.obmeza.lantanex.fragment;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.RedPacketCount;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class RedPacketCountCallback implements ApiCallback<RedPacketCount> {
    final AccountFragment owner;

    RedPacketCountCallback(AccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(RedPacketCount response) {
        //处理空对象
        if (Messages.handleNullResponse(response, owner.getActivity())) {
            return;
        }
        // A reply without data leaves the views as they were.
        if (response.data == null) {
            return;
        }
        owner.getActivity().runOnUiThread(new RedPacketCountUpdater(this, response));
    }

    @Override
    public void onFailure(Request request, IOException failureReason) {
        owner.getActivity().runOnUiThread(new HideRedPacketViewsTask(this));
        String message = failureReason.getMessage();
        // 9999 asks for a network check, 408 is silent, and anything else reports a busy system.
        if ("9999".equals(message.trim())) {
            ToastUtil.show(owner.getActivity(), "请检查您的网络,是否连接");
        } else if ("408".equals(message.trim())) {

        } else {
            ToastUtil.show(owner.getActivity(), "系统繁忙，请稍后重试");
        }
    }
}
