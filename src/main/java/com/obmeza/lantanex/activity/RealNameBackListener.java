/*
 * Title-bar back handler for RealNameIdentifyActivity: it finishes the activity and then plays the
 * slide-from-left exit animation on it.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

class RealNameBackListener implements TitleView.TitleBackListener {
    final RealNameIdentifyActivity activity;

    RealNameBackListener(RealNameIdentifyActivity realNameIdentifyActivity) {
        this.activity = realNameIdentifyActivity;
    }

    @Override
    public void onBack() {
        activity.finish();
        ActivityTransition.slideInFromLeft(activity);
    }
}
