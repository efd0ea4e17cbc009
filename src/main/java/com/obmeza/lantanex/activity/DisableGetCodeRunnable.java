/*
 * Greys out and disables the get-code text view on host.activity; because it changes views, it
 * must run on the UI thread.
 */
package com.obmeza.lantanex.activity;

import com.lantanex.mobile.R;

class DisableGetCodeRunnable implements Runnable {
	final AuthCodeCallback host;
	DisableGetCodeRunnable(AuthCodeCallback host) {
		this.host = host;
	}
	@Override
	public void run() {
		host.activity.getCodeText.setEnabled(false);
		host.activity.getCodeText.setTextColor(host.activity.getResources().getColor(R.color.common_gray_color));
	}
}
