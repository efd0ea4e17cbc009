/*
 * Close button for WebViewActivity: it always finishes the activity and plays the left-slide
 * transition.
 */
package com.obmeza.lantanex.activity;

import android.view.View;

import com.obmeza.lantanex.util.ActivityTransition;

class WebViewCloseClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	WebViewCloseClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		ActivityTransition.slideInFromLeft(activity);
	}
}
