/*
 * When the recommend-code field loses focus while holding text, this sends the trimmed code to
 * OrderApi.getInviteCodePrivilege, and the activity's inviteCallback receives the answer.
 */
package com.obmeza.lantanex.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.obmeza.lantanex.api.OrderApi;

class RecommendCodeFocusListener implements View.OnFocusChangeListener {
    final ConfirmBuyActivity activity;

    RecommendCodeFocusListener(ConfirmBuyActivity confirmBuyActivity) {
        this.activity = confirmBuyActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.d("et_recommend_r_code", "hasFocus: " + hasFocus);
        if (!hasFocus && this.activity.recommendRcodeEdit.getText().toString().length() > 0) {
            String code = this.activity.recommendRcodeEdit.getText().toString().trim();
            // The length check above runs on the raw text. Input made only of spaces, such as "
            // ", passes that check but trims to empty here, so no request is sent.
            if (!TextUtils.isEmpty(code)) {
                new OrderApi().getInviteCodePrivilege(code, this.activity.inviteCallback);
            }
        }
    }
}
