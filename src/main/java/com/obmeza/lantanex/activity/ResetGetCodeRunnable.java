/*
 * Returns the get-code view on host.activity to enabled with the resend label and the literal
 * colour also used by RegisterActivity's timer; it must run on the UI thread.
 */
package com.obmeza.lantanex.activity;

class ResetGetCodeRunnable implements Runnable {
	final AuthCodeCallback host;
	ResetGetCodeRunnable(AuthCodeCallback host) {
		this.host = host;
	}
	@Override
	public void run() {
		host.activity.getCodeText.setText("重新发送");
		host.activity.getCodeText.setEnabled(true);
		host.activity.getCodeText.setTextColor(0xFF5DC838);
	}
}
