/*
 * Completes a login on the UI thread. It saves the returned user together with the phone number
 * typed into the login form, then broadcasts the "updateMyMoney" action. Last, it finishes the
 * login screen with the slide-from-left animation.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;

import com.obmeza.lantanex.api.model.User;
import com.obmeza.lantanex.util.ActivityTransition;

class LoginSuccessTask implements Runnable {

    final LoginCallback loginCallback;
    private final User user;

    LoginSuccessTask(LoginCallback loginCallback, User user) {
        this.loginCallback = loginCallback;
        this.user = user;
    }

    @Override
    public void run() {
        // The phone number is read from the form's field before finish() runs.
        LoginActivity.saveUserInfo(loginCallback.activity.context, user, loginCallback.activity.phoneEdit.getText().toString());
        Intent intent = new Intent();
        intent.setAction("updateMyMoney");
        loginCallback.activity.sendBroadcast(intent);
        loginCallback.activity.finish();
        ActivityTransition.slideInFromLeft(loginCallback.activity);
    }
}
