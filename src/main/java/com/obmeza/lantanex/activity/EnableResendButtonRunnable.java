/*
 * Re-enables the get-code button with the label "重新发送" (resend) and the green color resource; it
 * is posted when the server refuses to send a code.
 */
package com.obmeza.lantanex.activity;

import com.lantanex.mobile.R;

class EnableResendButtonRunnable implements Runnable {
	final RegisterSendCodeCallback callback;

	EnableResendButtonRunnable(RegisterSendCodeCallback sendCodeCallback) {
		this.callback = sendCodeCallback;
	}

	@Override
	public void run() {
		callback.activity.getCodeView.setText("重新发送");
		callback.activity.getCodeView.setEnabled(true);
		callback.activity.getCodeView.setTextColor(callback.activity.getResources()
				.getColor(R.color.common_green_color));
	}
}
