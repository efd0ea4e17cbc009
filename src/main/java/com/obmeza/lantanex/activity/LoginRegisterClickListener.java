/*
 * Switches from login to registration. It starts RegisterActivity with FLAG_ACTIVITY_SINGLE_TOP,
 * so an instance already on top of the stack is reused. It then finishes the login screen and
 * plays the slide-from-right animation.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;
import android.view.View;

import com.obmeza.lantanex.util.ActivityTransition;

class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
        ActivityTransition.slideInFromRight(activity);
    }
}
