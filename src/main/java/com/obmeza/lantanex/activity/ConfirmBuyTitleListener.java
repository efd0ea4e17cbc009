/*
 * The back handler for ConfirmBuyActivity's title bar: it finishes the activity, then applies the
 * left slide transition through ActivityTransition.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

class ConfirmBuyTitleListener implements TitleView.TitleBackListener {
    final ConfirmBuyActivity activity;

    ConfirmBuyTitleListener(ConfirmBuyActivity confirmBuyActivity) {
        this.activity = confirmBuyActivity;
    }

    @Override
    public void onBack() {
        this.activity.finish();
        ActivityTransition.slideInFromLeft(this.activity);
    }
}
