/*
 * The back handler for ConfirmPayActivity's title bar: it finishes the activity, then applies the
 * left slide transition through ActivityTransition.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

class ConfirmPayTitleListener implements TitleView.TitleBackListener {
    final ConfirmPayActivity activity;

    ConfirmPayTitleListener(ConfirmPayActivity confirmPayActivity) {
        this.activity = confirmPayActivity;
    }

    @Override
    public void onBack() {
        this.activity.finish();
        ActivityTransition.slideInFromLeft(this.activity);
    }
}
