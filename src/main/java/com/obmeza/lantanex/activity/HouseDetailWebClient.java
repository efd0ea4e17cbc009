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
		ToastUtil.showToast(activity, "网页加载出错");
		Log.d("onReceivedError", "errorCode: " + errorCode + "  description： " + description);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String str) {
		// mailto:, geo: and tel: links open in an external app through ACTION_VIEW. Every other
		// URL loads in this same WebView.
		if (str.startsWith("mailto:") || str.startsWith("geo:") || str.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
			activity.startActivity(intent);
		} else {
			webView.loadUrl(str);
		}
		// Always returning true means this method alone decides how every URL is loaded.
		return true;
	}
}
