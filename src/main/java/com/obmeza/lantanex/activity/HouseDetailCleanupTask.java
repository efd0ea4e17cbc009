package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.LoadingDialog;

class HouseDetailCleanupTask implements Runnable  {

	final HouseDetailActivity activity;

	HouseDetailCleanupTask(HouseDetailActivity houseDetailActivity) {
		this.activity = houseDetailActivity;
	}

	@Override
	public void run() {
		// Uses the no-argument hide, so it does not depend on the held activity.
		LoadingDialog.hide();
	}
}
