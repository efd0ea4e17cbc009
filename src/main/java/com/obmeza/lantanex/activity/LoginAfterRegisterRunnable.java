/*
 * After a successful registration, saves the returned user together with the typed phone number
 * through LoginActivity.saveUserInfo. It then broadcasts the "updateMyMoney" action and closes the
 * register screen with a left slide.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;

import com.obmeza.lantanex.api.model.User;
import com.obmeza.lantanex.util.ActivityTransition;

class LoginAfterRegisterRunnable implements Runnable {
	final RegisterUserCallback callback;

	private final User user;

	LoginAfterRegisterRunnable(RegisterUserCallback callback, User user) {
		this.callback = callback;
		this.user = user;
	}

	@Override
	public void run() {
		LoginActivity.saveUserInfo(callback.activity.context, user, callback.activity.phoneView.getText()
				.toString());
		Intent intent = new Intent();
		// This is a bare action with no extras, so receivers must register for this exact string.
		intent.setAction("updateMyMoney");
		callback.activity.sendBroadcast(intent);
		callback.activity.finish();
		ActivityTransition.slideInFromLeft(callback.activity);
	}
}
