/*
 * Ends the house list's pull-to-refresh state whenever any message arrives. Callers send an empty
 * message once a load or refresh attempt is over.
 */
package com.obmeza.lantanex.fragment;

import android.os.Handler;
import android.os.Message;

class HouseFragmentHandler extends Handler {
    final HouseFragment owner;

    HouseFragmentHandler(HouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.houseList.onRefreshComplete();
    }
}
