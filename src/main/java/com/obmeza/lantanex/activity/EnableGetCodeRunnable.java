/*
 * Returns the get-code view on host.activity to its clickable state with the resend label and the
 * green resource colour; it must run on the UI thread.
 */
package com.obmeza.lantanex.activity;

import com.lantanex.mobile.R;

class EnableGetCodeRunnable implements Runnable {
	final AuthCodeCallback host;
	EnableGetCodeRunnable(AuthCodeCallback host) {
		this.host = host;
	}
	@Override
	public void run() {
		host.activity.getCodeText.setText("重新发送");
		host.activity.getCodeText.setEnabled(true);
		host.activity.getCodeText.setTextColor(host.activity.getResources().getColor(R.color.common_green_color));
	}
}
