/*
 * A Runnable that UserInfoCallback posts to the UI thread; it copies the fetched cash_amount into
 * ConfirmPayActivity's static cash-amount text view.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.api.model.UserAllInfo;

class CashAmountUpdater implements Runnable {
    final UserInfoCallback callback;
    private final UserAllInfo info;

    CashAmountUpdater(UserInfoCallback userInfoCallback, UserAllInfo userAllInfo) {
        this.callback = userInfoCallback;
        this.info = userAllInfo;
    }

    @Override
    public void run() {
        ConfirmPayActivity.cashAmountText.setText(this.info.data.cash_amount);
    }
}
