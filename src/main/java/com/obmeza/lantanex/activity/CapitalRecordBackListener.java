/*
 * Title-bar back handler for CapitalRecordActivity: it finishes the activity and then applies the
 * left-slide transition to it.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

class CapitalRecordBackListener implements TitleView.TitleBackListener {
	final CapitalRecordActivity activity;

	CapitalRecordBackListener(CapitalRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
		ActivityTransition.slideInFromLeft(activity);
	}
}
