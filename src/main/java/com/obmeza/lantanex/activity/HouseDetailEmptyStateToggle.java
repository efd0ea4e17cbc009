package com.obmeza.lantanex.activity;

import android.view.View;

class HouseDetailEmptyStateToggle implements Runnable {

    final HouseDetailActivity activity;
    private final boolean emptyVisible;

    HouseDetailEmptyStateToggle(HouseDetailActivity houseDetailActivity, boolean emptyVisible) {
        this.activity = houseDetailActivity;
        this.emptyVisible = emptyVisible;
    }

    @Override
    public void run() {
        // When true, the content and buy bar are hidden and the empty-data tip is shown. False
        // shows the content and hides the tip.
        if (emptyVisible) {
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
