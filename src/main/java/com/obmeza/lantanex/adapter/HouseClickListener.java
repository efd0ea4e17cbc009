/*
 * Opens the house detail screen for the house at a fixed position in the owning HouseAdapter's
 * list, passing that house's id as the string extra "id" with a slide-in transition. The house is
 * looked up when the click happens, so the position must still be valid at that time.
 */
package com.obmeza.lantanex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obmeza.lantanex.activity.HouseDetailActivity;
import com.obmeza.lantanex.util.ActivityTransition;

class HouseClickListener implements OnClickListener {
	final HouseAdapter owner;

	private final int position;

	HouseClickListener(HouseAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(owner.context, HouseDetailActivity.class);
		intent.putExtra("id", owner.houses.get(position).id + "");
		owner.context.startActivity(intent);
		ActivityTransition.slideInFromRight((Activity) owner.context);
	}

}
