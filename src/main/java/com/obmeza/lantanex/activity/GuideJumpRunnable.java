/*
 * Leaves the guide for MainTabActivity: it starts the tab screen, sets the slide animation, then
 * finishes GuideActivity so Back does not return to the guide.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;

import com.lantanex.mobile.R;

class GuideJumpRunnable implements Runnable {
	final GuideActivity activity;
	GuideJumpRunnable(GuideActivity activity) {
		this.activity = activity;
	}
	public void run() {
		Intent intent = new Intent(activity, MainTabActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		activity.finish();
	}
}
