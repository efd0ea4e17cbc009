/*
 * Handles a tap in the sort popup. The fragment hides the popup through setPopupVisible(false),
 * then SortOptionApplyTask is posted to the UI thread with the target label, the tapped position
 * and the option list.
 */
package com.obmeza.lantanex.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

class SortOptionClickListener implements AdapterView.OnItemClickListener {
    final HouseFragment owner;
    private final ArrayList options;
    private final TextView textView;

    SortOptionClickListener(HouseFragment owner, TextView textView, ArrayList options) {
        this.owner = owner;
        this.textView = textView;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.setPopupVisible(false);
        owner.getActivity().runOnUiThread(new SortOptionApplyTask(this, textView, position, options));
    }

}
