/*
 * Applies a chosen filter option on the UI thread. The fragment's applyFilterSelection takes the
 * tapped position first; then the three filter labels are copied into LantaNexApplication's static
 * conditions, and page 1 is requested with a query built from them.
 */
package com.obmeza.lantanex.fragment;

import android.widget.TextView;

import com.obmeza.lantanex.application.LantaNexApplication;

import java.util.ArrayList;

class FilterOptionApplyTask implements Runnable {
    final FilterOptionClickListener owner;
    private final ArrayList options;
    private final int position;
    private final TextView textView;

    FilterOptionApplyTask(FilterOptionClickListener owner, TextView textView, int position, ArrayList options) {
        this.owner = owner;
        this.textView = textView;
        this.position = position;
        this.options = options;
    }

    @Override
    public void run() {
        owner.owner.applyFilterSelection(textView, position, options);
        // The labels are read after applyFilterSelection, so the stored conditions already include
        // the new choice.
        LantaNexApplication.areaCondition = owner.owner.areaText.getText().toString();
        LantaNexApplication.houseTypeCondition = owner.owner.houseTypeText.getText().toString();
        LantaNexApplication.houseChargeCondition = owner.owner.houseChargeText.getText().toString();
        owner.owner.loadHouses(1, HouseFragment.pageSize, owner.owner.buildQueryCondition());
    }
}
