/*
 * Runs after each edit of ConfirmBuyActivity's recommend-code field and writes straight into that
 * activity's fields and views. When the field is empty it zeroes the invite allowance, clears the
 * invite code and recomputes the total allowance. It then sets whether the confirm button is
 * enabled.
 */
package com.obmeza.lantanex.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
    final ConfirmBuyActivity activity;

    AmountTextWatcher(ConfirmBuyActivity confirmBuyActivity) {
        this.activity = confirmBuyActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Once the field is cleared, the total is the user amount plus "0.00". For example, a
        // userRcodeMoney of "5.00" shows as "5.0元". If parsing fails, totalAllowance keeps its
        // previous value and that value is shown.
        if (TextUtils.isEmpty(this.activity.recommendRcodeEdit.getText().toString())) {
            this.activity.inviteRcodeMoney = "0.00";
            this.activity.inviteRcode = "";
            this.activity.recommendAllowanceText.setText(this.activity.inviteRcodeMoney + "元");
            try {
                this.activity.totalAllowance = Float.parseFloat(this.activity.userRcodeMoney) + Float.parseFloat(this.activity.inviteRcodeMoney);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.activity.sumAllowanceText.setText(this.activity.totalAllowance + "元");
        }
        if (TextUtils.isEmpty(this.activity.recommendRcodeEdit.getText().toString())) {
            // An empty field disables the button only while its trimmed label equals this exact
            // text; under any other label the button's state is left alone. Any non-empty text
            // always enables it.
            if ("确认使用".equals(this.activity.confirmChangeButton.getText().toString().trim())) {
                this.activity.confirmChangeButton.setEnabled(false);
            }
        } else {
            this.activity.confirmChangeButton.setEnabled(true);
        }
    }
}
