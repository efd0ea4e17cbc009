/*
 * WebViewClient for HouseDetailActivity. A load error shows a toast and a debug log. Links
 * starting with mailto:, geo: or tel: go to another app through an ACTION_VIEW intent, and every
 * other URL is loaded in the same WebView.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmeza.lantanex.util.ToastUtil;

class HouseDetailWebClient extends WebViewClient {
	final HouseDetailActivity activity;

	HouseDetailWebClient(HouseDetailActivity houseDetailActivity) {
		this.activity = houseDetailActivity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		ToastUtil.show(activity, "网页加载出错");
		Log.d("onReceivedError", "errorCode: " + errorCode + "  description： " + description);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} else {
			webView.loadUrl(url);
		}
		// Returning true tells the WebView this method handled the URL, so it does not also load
		// it on its own.
		return true;
	}
}
