/*
 * Handles a tap on an option in the filter popup. It first closes the static popup that
 * HouseFragment shares, then posts FilterOptionApplyTask to the UI thread with the target label,
 * the tapped position and the option list.
 */
package com.obmeza.lantanex.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

class FilterOptionClickListener implements AdapterView.OnItemClickListener {
    final HouseFragment owner;
    private final ArrayList options;
    private final TextView textView;

    FilterOptionClickListener(HouseFragment owner, TextView textView, ArrayList options) {
        this.owner = owner;
        this.textView = textView;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HouseFragment.conditionPopup.dismiss();
        owner.getActivity().runOnUiThread(new FilterOptionApplyTask(this, textView, position, options));
    }
}
