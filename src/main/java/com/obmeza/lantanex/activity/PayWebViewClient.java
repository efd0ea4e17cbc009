package com.obmeza.lantanex.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmeza.lantanex.util.ToastUtil;

class PayWebViewClient extends WebViewClient  {
	final PayWebViewActivity activity;

	PayWebViewClient(PayWebViewActivity houseDetailActivity) {
		this.activity = houseDetailActivity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		ToastUtil.showToast(activity, "网页加载出错");
		// Errors show the error view, and onPageFinished hides it again. Whichever of the two runs
		// last decides what stays visible.
		activity.errorView.setVisibility(View.VISIBLE);
		Log.d("onReceivedError", "errorCode: " + errorCode + "  description： " + description);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String str) {
		// External schemes go to another app, other URLs stay in this WebView. Returning true
		// means every URL is handled here.
		if (str.startsWith("mailto:") || str.startsWith("geo:") || str.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
			activity.startActivity(intent);
		} else {
			view.loadUrl(str);
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView webView, String s) {
		// A finished page hides both the loading layout and the error view.
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		super.onPageFinished(webView, s);
	}


}
