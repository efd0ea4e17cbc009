package com.obmeza.lantanex.activity;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the house detail's summary pages.
 */
class WebChromeClientImpl extends WebChromeClient {
	final HouseDetailActivity activity;

	WebChromeClientImpl(HouseDetailActivity activity) {
		this.activity = activity;
	}
}
