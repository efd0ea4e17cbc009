/*
 * Title-bar back action for GetCashActivity: it finishes the activity and then applies
 * ActivityTransition.slideInFromLeft to it.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

class GetCashBackListener implements TitleView.TitleBackListener {
	final GetCashActivity activity;
	GetCashBackListener(GetCashActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onBack() {
		activity.finish();
		ActivityTransition.slideInFromLeft(activity);
	}
}
