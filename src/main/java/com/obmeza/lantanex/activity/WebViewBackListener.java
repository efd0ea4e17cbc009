/*
 * Title-bar back for WebViewActivity: it finishes the activity without stepping back through the
 * page history, then slides left.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

class WebViewBackListener implements TitleView.TitleBackListener {
	final WebViewActivity activity;

	WebViewBackListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
		ActivityTransition.slideInFromLeft(activity);
	}
}
