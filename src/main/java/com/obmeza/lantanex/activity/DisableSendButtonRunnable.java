/*
 * Greys out and disables the get-code button once a code has been sent, so it cannot be tapped
 * while the activity's countdown runs. EnableResendButtonRunnable or ResetResendButtonRunnable
 * turns it back on.
 */
package com.obmeza.lantanex.activity;

import com.lantanex.mobile.R;

class DisableSendButtonRunnable implements Runnable {
	final RegisterSendCodeCallback callback;

	DisableSendButtonRunnable(RegisterSendCodeCallback sendCodeCallback) {
		this.callback = sendCodeCallback;
	}

	@Override
	public void run() {
		callback.activity.getCodeView.setEnabled(false);
		callback.activity.getCodeView.setTextColor(callback.activity.getResources()
				.getColor(R.color.common_gray_color));
	}
}
