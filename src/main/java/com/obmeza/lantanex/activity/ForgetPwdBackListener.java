/*
 * Title-bar back action for ForgetPwdCheckPhoneActivity: it finishes the activity and then plays
 * ActivityTransition.slideInFromLeft on it.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

class ForgetPwdBackListener implements TitleView.TitleBackListener {
	final ForgetPwdCheckPhoneActivity activity;
	ForgetPwdBackListener(ForgetPwdCheckPhoneActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onBack() {
		activity.finish();
		ActivityTransition.slideInFromLeft(activity);
	}
}
