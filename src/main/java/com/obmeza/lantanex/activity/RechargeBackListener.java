/*
 * Title-bar back handler for RechargeActivity: it finishes the activity and then plays the
 * slide-from-left exit animation.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

class RechargeBackListener implements TitleView.TitleBackListener{
	final RechargeActivity activity;

	RechargeBackListener(RechargeActivity rechargeActivity) {
		this.activity = rechargeActivity;
	}

	@Override
	public void onBack() {
		activity.finish();
		ActivityTransition.slideInFromLeft(activity);
	}
}
