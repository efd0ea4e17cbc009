/*
 * Forwards each pager page change to MainTabActivity.selectTab with the new index, logging it at
 * debug level first.
 */
package com.obmeza.lantanex.activity;

import android.util.Log;

import com.obmeza.lantanex.adapter.FragmentViewPagerAdapter;

class MainTabPageListener extends FragmentViewPagerAdapter.PageChangeListener {
    final MainTabActivity activity;

    MainTabPageListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public void onPageSelected(int i) {
        Log.d("onExtraPageSelected", "i: " + i);
        activity.selectTab(i);
    }
}
