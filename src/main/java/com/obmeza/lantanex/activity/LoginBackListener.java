/*
 * Click handler for LoginActivity's back control: it finishes the activity, then plays the
 * slide-from-left exit animation.
 */
package com.obmeza.lantanex.activity;

import android.view.View;

import com.obmeza.lantanex.util.ActivityTransition;

class LoginBackListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        ActivityTransition.slideInFromLeft(activity);
    }
}
