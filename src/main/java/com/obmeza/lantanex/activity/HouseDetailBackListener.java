/*
 * Title-bar back handler for HouseDetailActivity: it finishes the activity and then plays the
 * slide-from-left exit animation.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

class HouseDetailBackListener implements TitleView.TitleBackListener {
	final HouseDetailActivity activity;

	HouseDetailBackListener(HouseDetailActivity houseDetailActivity) {
		this.activity = houseDetailActivity;
	}

	@Override
	public void onBack() {
		activity.finish();
		ActivityTransition.slideInFromLeft(activity);
	}
}
