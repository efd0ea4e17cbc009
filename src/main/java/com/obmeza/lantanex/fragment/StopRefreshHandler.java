/*
 * Ends the pull-to-refresh animation of MyMoneyFragment's list on any message, whatever its what
 * value.
 */
package com.obmeza.lantanex.fragment;

import android.os.Handler;
import android.os.Message;

class StopRefreshHandler extends Handler {
    final MyMoneyFragment fragment;

    StopRefreshHandler(MyMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.listView.onRefreshComplete();
    }

}
