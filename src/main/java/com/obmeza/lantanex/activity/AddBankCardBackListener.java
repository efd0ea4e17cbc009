/*
 * Title-bar back handler for AddBankCardActivity: it finishes the activity, then plays the
 * left-slide transition on that same activity.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

class AddBankCardBackListener implements TitleView.TitleBackListener {
	final AddBankCardActivity activity;

	AddBankCardBackListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
		ActivityTransition.slideInFromLeft(activity);
	}
}
