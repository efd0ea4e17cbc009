/*
 * Shows or hides three score fields from a count reply on the UI thread. A value that is non-empty
 * after trimming is written and its view made visible, and an empty one hides that view.
 */
package com.obmeza.lantanex.fragment;

import android.text.TextUtils;
import android.view.View;

import com.obmeza.lantanex.api.model.RedPacketCount;

class RedPacketCountUpdater implements Runnable {
    private final RedPacketCount count;
    final RedPacketCountCallback owner;

    RedPacketCountUpdater(RedPacketCountCallback owner, RedPacketCount count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run() {
        // Each score string must be non-null, since trim runs before the emptiness test.
        if (!TextUtils.isEmpty(count.data.score.trim())) {
            // The main score is written as received, while the other two values are trimmed before
            // display.
            owner.owner.allowanceInfo.setText(count.data.score);
            owner.owner.allowanceInfo.setVisibility(View.VISIBLE);
        } else {
            owner.owner.allowanceInfo.setVisibility(View.GONE);
        }
        // For the free-house and down-payment rows, the wrapper widget is toggled and the inner
        // text view receives the value.
        if (!TextUtils.isEmpty(count.data.free_house_score.trim())) {
            owner.owner.freeHouseWidget.setVisibility(View.VISIBLE);
            owner.owner.freeHouse.setText(count.data.free_house_score.trim());
        } else {
            owner.owner.freeHouseWidget.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(count.data.down_payment_score.trim())) {
            owner.owner.downPaymentWidget.setVisibility(View.VISIBLE);
            owner.owner.downPayment.setText(count.data.down_payment_score.trim());
        } else {
            owner.owner.downPaymentWidget.setVisibility(View.GONE);
        }
    }
}
