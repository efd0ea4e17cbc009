package com.obmeza.lantanex.activity;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the payment page.
 */
class PayWebChromeClient extends WebChromeClient {
	final PayWebViewActivity activity;

	PayWebChromeClient(PayWebViewActivity activity) {
		this.activity = activity;
	}
}
