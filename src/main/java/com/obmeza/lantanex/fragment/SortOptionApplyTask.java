/*
 * Applies a chosen sort option on the UI thread through the same applyFilterSelection path as the
 * filters. It then saves all three filter labels into LantaNexApplication and reloads page 1 with
 * the rebuilt query.
 */
package com.obmeza.lantanex.fragment;

import android.widget.TextView;

import com.obmeza.lantanex.application.LantaNexApplication;

import java.util.ArrayList;

class SortOptionApplyTask implements Runnable {
    final SortOptionClickListener owner;
    private final ArrayList options;
    private final int position;
    private final TextView textView;

    SortOptionApplyTask(SortOptionClickListener owner, TextView textView, int position, ArrayList options) {
        this.owner = owner;
        this.textView = textView;
        this.position = position;
        this.options = options;
    }

    @Override
    public void run() {
        owner.owner.applyFilterSelection(textView, position, options);
        LantaNexApplication.areaCondition = owner.owner.areaText.getText().toString();
        LantaNexApplication.houseTypeCondition = owner.owner.houseTypeText.getText().toString();
        LantaNexApplication.houseChargeCondition = owner.owner.houseChargeText.getText().toString();
        // Offset 0 makes HouseListUpdateTask replace the current rows with the new first page
        // instead of adding it after them.
        owner.owner.offset = 0;
        owner.owner.loadHouses(1, HouseFragment.pageSize, owner.owner.buildQueryCondition());
    }

}
