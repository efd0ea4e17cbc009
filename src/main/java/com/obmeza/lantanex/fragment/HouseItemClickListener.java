/*
 * Opens the detail screen for a tapped house. It puts that house's id in the "id" extra as a
 * string, then plays a slide-in-from-right transition after starting the activity.
 */
package com.obmeza.lantanex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obmeza.lantanex.activity.HouseDetailActivity;
import com.obmeza.lantanex.api.model.HouseList;
import com.obmeza.lantanex.util.ActivityTransition;

class HouseItemClickListener implements AdapterView.OnItemClickListener {
    final HouseFragment owner;

    HouseItemClickListener(HouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.getActivity(), HouseDetailActivity.class);
        // The tapped position is one ahead of the adapter index, so position 1 reads item 0.
        HouseList.HouseItem houseItem = owner.houseAdapter.getHouses().get(position - 1);
        intent.putExtra("id", String.valueOf(houseItem.id));
        owner.startActivity(intent);
        ActivityTransition.slideInFromRight(owner.getActivity());
    }

}
