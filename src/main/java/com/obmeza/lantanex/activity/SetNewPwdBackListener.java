/*
 * Back handler for SetNewPwdActivity: it finishes the activity and applies the left slide to that
 * activity's own activity field.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

class SetNewPwdBackListener implements TitleView.TitleBackListener {
	final SetNewPwdActivity activity;

	SetNewPwdBackListener(SetNewPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
		ActivityTransition.slideInFromLeft(activity.activity);
	}
}
