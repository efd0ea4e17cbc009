/*
 * Skip button on a guide page: it makes the same jump as GuideJumpRunnable. It reaches
 * GuideActivity through the page's guideActivity field, starts MainTabActivity with the slide
 * animation and finishes the guide so the guide leaves the back stack.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;
import android.view.View;

import com.lantanex.mobile.R;

class GuideSkipClickListener implements View.OnClickListener{
	final GuideActivity.GuidePageView owner;
	GuideSkipClickListener(GuideActivity.GuidePageView owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.guideActivity, MainTabActivity.class);
		owner.guideActivity.startActivity(intent);
		owner.guideActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		owner.guideActivity.finish();
	}
}
