/*
 * Reload button: loads activity.url again, which is the address last stored by the activity or the
 * tab listener.
 */
package com.obmeza.lantanex.activity;

import android.view.View;

class WebViewReloadClickListener implements View.OnClickListener {

	final WebViewActivity activity;

	WebViewReloadClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.webView.loadUrl(activity.url);
	}
}
