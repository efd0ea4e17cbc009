/*
 * Empties the capital record adapter on the UI thread; CapitalRecordCallback posts it when the
 * response is null.
 */
package com.obmeza.lantanex.activity;

class CapitalRecordRefreshRunnable implements Runnable {
	final CapitalRecordCallback callback;

	CapitalRecordRefreshRunnable(CapitalRecordCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.adapter.clearItems();
	}
}
