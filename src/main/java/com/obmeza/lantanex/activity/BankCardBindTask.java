/*
 * Records a finished card binding from the form on the callback's activity. It builds a label from
 * the bank name plus the card's last four digits, stores that label and a bank_status of "1" in
 * preferences, toasts, and closes the screen.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;

class BankCardBindTask implements Runnable {
    final BankCardBindCallback callback;

    BankCardBindTask(BankCardBindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String bankinfo = callback.activity.bankText.getText().toString();
        String bankNumber = callback.activity.cardNumberEdit.getText().toString();
        // Takes the last four characters, e.g. "6222020200112233" gives "2233", so the label reads
        // "…(尾号2233)".
        String end_number = bankNumber.substring(bankNumber.length() - 4, bankNumber.length());
        bankinfo = bankinfo + "(尾号" + end_number + ")";
        PrefUtil.putString(callback.activity.getApplicationContext(), "bank_info", bankinfo);
        PrefUtil.putString(callback.activity.getApplicationContext(), "bank_status", "1");
        ToastUtil.show(callback.activity, "绑卡成功");
        callback.activity.finish();
        ActivityTransition.slideInFromLeft(callback.activity);
    }
}
