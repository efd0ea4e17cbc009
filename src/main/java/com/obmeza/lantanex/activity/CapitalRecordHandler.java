/*
 * Every message it receives, whatever its what value, ends the refresh of the activity's
 * pull-to-refresh list; both CapitalRecordCallback and the refresh listener send message 0 to it.
 */
package com.obmeza.lantanex.activity;

import android.os.Handler;
import android.os.Message;

class CapitalRecordHandler extends Handler {
	final CapitalRecordActivity activity;

	CapitalRecordHandler(CapitalRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.listView.onRefreshComplete();
	}
}
