/*
 * A Runnable that fills ConfirmBuyActivity's views. The title, house title and least money come
 * from the activity's own fields. The user and invite codes, their allowances and the summed
 * allowance come from a ConfirmBuyData response.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.api.model.GetUserPrivilege;

class ConfirmBuyDataUpdater implements Runnable {
    final ConfirmBuyActivity activity;
    private final GetUserPrivilege.ConfirmBuyData userData;

    ConfirmBuyDataUpdater(ConfirmBuyActivity confirmBuyActivity, GetUserPrivilege.ConfirmBuyData confirmBuyData) {
        this.activity = confirmBuyActivity;
        this.userData = confirmBuyData;
    }

    @Override
    public void run() {
        this.activity.titleText.setText(this.activity.title);
        this.activity.houseTitleText.setText(this.activity.houseTitle);
        this.activity.leastMoneyText.setText(this.activity.leastMoney);
        this.activity.selfRcodeText.setText(this.userData.user_rcode);
        this.activity.selfRcodeAllowanceText.setText(this.userData.user_rcode_money);
        this.activity.recommendRcodeEdit.setText(this.userData.invite_rcode);
        this.activity.recommendAllowanceText.setText(this.userData.invite_rcode_money);
        // sum starts at 0, so an amount that is missing or not numeric makes the view show "0.0".
        // For example, "3.50" plus "2.00" shows "5.5".
        float sum = 0.0f;
        try {
            sum = Float.parseFloat(this.userData.user_rcode_money) + Float.parseFloat(this.userData.invite_rcode_money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.sumAllowanceText.setText(String.valueOf(sum));
    }
}
