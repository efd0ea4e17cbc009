/*
 * Switches WebViewActivity between its page and its empty-tips layout. A load error hides the web
 * view and shows the tips, and any later resource load brings the web view back. Links with a
 * mailto:, geo: or tel: scheme go to other apps through ACTION_VIEW. All other links load in the
 * same web view.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewErrorClient extends WebViewClient {
	final WebViewActivity activity;

	WebViewErrorClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		activity.nullTipsLayout.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
		Log.d("onReceivedError", "errorCode: " + errorCode + "  description： " + description);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d("onReceivedError", "HAODE");
		if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} else {
			view.loadUrl(url);
		}
		// Returning true tells the WebView that this method handled the URL, so the explicit
		// loadUrl above is what actually loads it.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		// This runs for every resource, so a page that recovers after an error shows the web view
		// again.
		activity.nullTipsLayout.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
	}
}
