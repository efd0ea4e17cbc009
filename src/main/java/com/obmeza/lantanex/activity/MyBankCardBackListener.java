/*
 * Title-bar back handler for MyBankCardActivity: it finishes the activity and then plays the
 * slide-from-left exit animation.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.TitleView;

class MyBankCardBackListener implements TitleView.TitleBackListener {
    final MyBankCardActivity activity;

    MyBankCardBackListener(MyBankCardActivity myBankCardActivity) {
        this.activity = myBankCardActivity;
    }

    @Override
    public void onBack() {
        activity.finish();
        ActivityTransition.slideInFromLeft(activity);
    }
}
