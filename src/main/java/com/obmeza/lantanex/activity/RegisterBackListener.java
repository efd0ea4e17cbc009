/*
 * Click handler for RegisterActivity's back control: it finishes the activity, then plays the
 * slide-from-left exit animation.
 */
package com.obmeza.lantanex.activity;

import android.view.View;

import com.obmeza.lantanex.util.ActivityTransition;

class RegisterBackListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        ActivityTransition.slideInFromLeft(activity);
    }
}
