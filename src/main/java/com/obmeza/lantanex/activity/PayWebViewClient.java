package com.obmeza.lantanex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmeza.lantanex.util.ToastUtil;

class PayWebViewClient extends WebViewClient  {
	final PayWebViewActivity activity;

	PayWebViewClient(PayWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		ToastUtil.show(activity, "网页加载出错");
		// Errors show the error view until the next page starts.
		activity.errorView.setVisibility(View.VISIBLE);
		Log.d("onReceivedError", "errorCode: " + errorCode + "  description： " + description);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Pages of the payment's own site stay in this WebView, which holds the app's JavaScript
		// bridge; external schemes and other sites go to another app. Returning true means every
		// URL is handled here.
		Uri payment = Uri.parse(activity.getIntent().getStringExtra("url"));
		Uri target = Uri.parse(url);
		if (payment.getScheme().equals(target.getScheme()) && payment.getHost().equals(target.getHost())) {
			view.loadUrl(url);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, target);
			activity.startActivity(intent);
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		// A new page hides the last one's error view.
		activity.errorView.setVisibility(View.GONE);
		super.onPageStarted(webView, url, favicon);
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		// A finished page hides the loading layout.
		activity.loadingLayout.setVisibility(View.GONE);
		super.onPageFinished(webView, url);
	}


}
