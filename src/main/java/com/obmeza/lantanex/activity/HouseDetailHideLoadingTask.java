package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.util.LoadingDialog;

class HouseDetailHideLoadingTask implements Runnable  {

	final HouseDetailActivity activity;

	HouseDetailHideLoadingTask(HouseDetailActivity houseDetailActivity) {
		this.activity = houseDetailActivity;
	}

	@Override
	public void run() {
		// Uses the no-argument hide, so it does not depend on the held activity.
		LoadingDialog.dismiss();
	}
}
