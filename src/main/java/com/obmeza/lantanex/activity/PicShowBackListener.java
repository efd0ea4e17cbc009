/*
 * Click handler for HousePicShowActivity's back control: it finishes the activity, then plays the
 * slide-from-left exit animation.
 */
package com.obmeza.lantanex.activity;

import android.view.View;

import com.obmeza.lantanex.util.ActivityTransition;

class PicShowBackListener implements View.OnClickListener {

    final HousePicShowActivity activity;

    PicShowBackListener(HousePicShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        ActivityTransition.slideInFromLeft(activity);
    }
}
