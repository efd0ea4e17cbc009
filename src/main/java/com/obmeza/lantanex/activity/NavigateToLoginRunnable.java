/*
 * Returns to LoginActivity after the new password is accepted, with a left-slide transition.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;

import com.obmeza.lantanex.util.ActivityTransition;

class NavigateToLoginRunnable implements Runnable {
	final SetNewPwdCallback callback;

	NavigateToLoginRunnable(SetNewPwdCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		Intent intent = new Intent(callback.activity.activity, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Together with SINGLE_TOP, CLEAR_TOP removes the activities above an existing
		// LoginActivity and delivers the intent to that instance instead of creating a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		callback.activity.startActivity(intent);
		ActivityTransition.slideInFromLeft(callback.activity.activity);
	}
}
