/*
 * Refreshes the stored bank number and bank name from the profile reply that MyMoneyFragment
 * requests in onResume. A reply that handleNullResponse flags, one with missing data, or one with
 * a non-zero code each shows a toast. Only code 0 with data writes preferences. A network failure
 * waits one second, then dismisses the loading dialog and shows a busy toast.
 */
package com.obmeza.lantanex.fragment;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.UserAllInfo;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class UserInfoCallback implements ApiCallback<UserAllInfo> {
    final MyMoneyFragment fragment;

    UserInfoCallback(MyMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onSuccess(UserAllInfo response) {
        LoadingDialog.dismiss();
        // When handleNullResponse reports true, this callback adds its own toast as well.
        if (Messages.handleNullResponse(response, fragment.getActivity())) {
            ToastUtil.show(fragment.getActivity(), "未获取到数据");
        } else if (response.data == null) {
            ToastUtil.show(fragment.getActivity(), "未获取到数据");
        } else if ("0".equals((response.code + "").trim())) {
            // 更新个人信息(主要是银行信息)
            PrefUtil.putString(fragment.getActivity(), "bank_no", response.data.bank_no);
            PrefUtil.putString(fragment.getActivity(), "bank", response.data.bank);
        } else {
            ToastUtil.show(fragment.getActivity(), response.msg);
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        try {
            // Delays the dismissal and the toast by one second on the thread that delivers the
            // callback; an interrupt is printed and both steps still run.
            Thread.sleep(1000L);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        LoadingDialog.dismiss();
        ToastUtil.show(fragment.getActivity(), "系统繁忙，请稍后重试");
    }

}
