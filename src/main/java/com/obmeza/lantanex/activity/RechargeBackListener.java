package com.obmeza.lantanex.activity;

import android.app.Activity;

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
		// context is cast to Activity here, so it must hold an Activity when back is pressed.
		ActivityTransition.transitionBack((Activity)activity.context);
	}
}
