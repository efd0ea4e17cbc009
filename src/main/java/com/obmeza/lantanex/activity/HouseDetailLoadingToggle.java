package com.obmeza.lantanex.activity;

import android.view.View;

class HouseDetailLoadingToggle implements Runnable {

    final HouseDetailActivity activity;
    private final boolean isLoaded;

    HouseDetailLoadingToggle(HouseDetailActivity houseDetailActivity, boolean isLoaded) {
        this.activity = houseDetailActivity;
        this.isLoaded = isLoaded;
    }

    @Override
    public void run() {
        // When true, the content and buy bar are hidden and the empty-data tip is shown. False
        // shows the content and hides the tip.
        if (isLoaded) {
            activity.containerScrollView.setVisibility(View.GONE);
            activity.confirmBuyWidget.setVisibility(View.GONE);
            activity.nullTipsWidget.setVisibility(View.VISIBLE);
        } else {
            activity.containerScrollView.setVisibility(View.VISIBLE);
            activity.confirmBuyWidget.setVisibility(View.VISIBLE);
            activity.nullTipsWidget.setVisibility(View.GONE);
        }
    }
}
