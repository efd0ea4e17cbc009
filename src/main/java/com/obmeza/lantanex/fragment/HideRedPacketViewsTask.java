package com.obmeza.lantanex.fragment;

import android.view.View;

/**
 * Failure path: hides the score view and the two count rows on the UI thread.
 */
class HideRedPacketViewsTask implements Runnable {
    final RedPacketCountCallback owner;

    HideRedPacketViewsTask(RedPacketCountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.allowanceInfo.setVisibility(View.GONE);
        owner.owner.freeHouseWidget.setVisibility(View.GONE);
        owner.owner.downPaymentWidget.setVisibility(View.GONE);
    }
}
