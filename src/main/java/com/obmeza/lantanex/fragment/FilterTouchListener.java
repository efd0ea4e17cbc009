/*
 * Watches touches on the filter area. When TouchInsideChecker reports a touch inside the popup
 * list, the popup is hidden and each of the three filter headers is marked active or inactive. A
 * header is inactive while its trimmed label still equals the fixed text it is compared with, and
 * active once any other text has replaced it.
 */
package com.obmeza.lantanex.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.obmeza.lantanex.util.TouchInsideChecker;

class FilterTouchListener implements View.OnTouchListener {
    final HouseFragment owner;

    FilterTouchListener(HouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (TouchInsideChecker.isTouchInside(owner.popList, event)) {
            owner.setPopupVisible(false);
            if ("区域".equals(owner.areaText.getText().toString().trim())) {
                owner.setFilterState(owner.areaText, owner.areaArrow, false);
            } else {
                owner.setFilterState(owner.areaText, owner.areaArrow, true);
            }
            if ("房产类型".equals(owner.houseTypeText.getText().toString().trim())) {
                owner.setFilterState(owner.houseTypeText, owner.houseTypeArrow, false);
            } else {
                owner.setFilterState(owner.houseTypeText, owner.houseTypeArrow, true);
            }
            if ("房产单价".equals(owner.houseChargeText.getText().toString().trim())) {
                owner.setFilterState(owner.houseChargeText, owner.houseChargeArrow, false);
            } else {
                owner.setFilterState(owner.houseChargeText, owner.houseChargeArrow, true);
            }
        }
        // Returning false leaves the event unconsumed, so other touch handling on the view still
        // runs.
        return false;
    }
}
