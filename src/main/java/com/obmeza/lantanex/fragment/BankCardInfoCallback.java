/*
 * Handles the profile reply that AccountFragment requests before it shows bank card details. With
 * code 0 and data present, it stores the name and bank fields in preferences and also sends them
 * as extras to MyBankCardActivity, which it opens with a slide-in transition. A reply that is
 * null, has no data or has another code is dropped silently, and only network failures show a
 * toast.
 */
package com.obmeza.lantanex.fragment;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.activity.MyBankCardActivity;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.UserAllInfo;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class BankCardInfoCallback implements ApiCallback<UserAllInfo> {
    final AccountFragment fragment;

    BankCardInfoCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onSuccess(UserAllInfo response) {
        // Data is checked before the code, so a reply without data produces neither a toast nor
        // navigation.
        if (response != null && response.data != null) {
            if (response != null && "0".equals((response.code + "").trim())) {
                if (response.data != null) {
                    // 保存信息
                    PrefUtil.putString(fragment.getActivity(), "realname", response.data.name);
                    PrefUtil.putString(fragment.getActivity(), "bank_no", response.data.bank_no);
                    PrefUtil.putString(fragment.getActivity(), "bank", response.data.bank);
                    PrefUtil.putString(fragment.getActivity(), "bank_city", response.data.bank_city);
                    PrefUtil.putString(fragment.getActivity(), "bank_branch", response.data.bank_branch);
                    Intent intent = new Intent(fragment.getActivity(), MyBankCardActivity.class);
                    intent.putExtra("name", response.data.name);
                    intent.putExtra("bank_no", response.data.bank_no);
                    intent.putExtra("bank", response.data.bank);
                    intent.putExtra("bank_city", response.data.bank_city);
                    intent.putExtra("bank_branch", response.data.bank_branch);
                    // FLAG_ACTIVITY_SINGLE_TOP reuses MyBankCardActivity when it is already on top
                    // instead of stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    fragment.startActivity(intent);
                    ActivityTransition.slideInFromRight(fragment.getActivity());
                }
            }
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // The failure message maps to toasts as elsewhere: "9999" gives a network hint, "408" is
        // silent, and anything else gives a busy hint.
        if ("9999".equals(e.getMessage().trim())) {
            ToastUtil.show(fragment.getActivity(), "请检查您的网络,是否连接");
        } else if ("408".equals(e.getMessage().trim())) {
        } else
            ToastUtil.show(fragment.getActivity(), "系统繁忙，请稍后重试");

    }
}
