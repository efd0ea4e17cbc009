/*
 * Re-enables the get-code button with the label "重新发送" after a failed request; its text color
 * comes from an ARGB literal, not from a resource.
 */
package com.obmeza.lantanex.activity;

class ResetResendButtonRunnable implements Runnable {
	final RegisterSendCodeCallback callback;

	ResetResendButtonRunnable(RegisterSendCodeCallback sendCodeCallback) {
		this.callback = sendCodeCallback;
	}

	@Override
	public void run() {
		callback.activity.getCodeView.setText("重新发送");
		callback.activity.getCodeView.setEnabled(true);
		callback.activity.getCodeView.setTextColor(0xff5dc838);
	}
}
