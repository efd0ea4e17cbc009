/*
 * Keeps the main ViewPager in step with the bottom radio tabs: each checked radio id maps to a
 * page index, and the pager moves there.
 */
package com.obmeza.lantanex.activity;

import android.widget.RadioGroup;

import com.lantanex.mobile.R;

class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final MainTabActivity activity;

    MainTabCheckedListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Page 0 is the default, so any id other than the three listed selects the first page.
        int newPos = 0;
        switch (checkedId) {
            case R.id.navi_house:
                newPos = 1;
                break;
            case R.id.navi_money:
                newPos = 2;
                break;
            case R.id.navi_my:
                newPos = 3;
                break;
            default:
                break;
        }
        // setCurrentItem is skipped when the pager already shows the wanted page.
        if (activity.viewPager.getCurrentItem() != newPos) {
            activity.viewPager.setCurrentItem(newPos);
        }
    }
}
