package com.obmeza.lantanex.fragment;

import android.view.View;

/**
 * Failure path: hides the three count views on the UI thread.
 */
class HideRedPacketViewsTask implements Runnable {
    final RedPacketCountCallback owner;

    HideRedPacketViewsTask(RedPacketCountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.allowanceInfo.setVisibility(View.GONE);
        owner.owner.freeHouse.setVisibility(View.GONE);
        owner.owner.downPayment.setVisibility(View.GONE);
    }
}
