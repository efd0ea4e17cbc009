/*
 * Handles picking a bank from the list. It highlights the row and returns the name at that
 * position in AppConstants.bankNames under the "bank" extra with RESULT_OK. It then closes with a
 * left slide.
 */
package com.obmeza.lantanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.AppConstants;

class SelectBankItemClickListener implements AdapterView.OnItemClickListener {

    final SelectBankActivity activity;

    SelectBankItemClickListener(SelectBankActivity activity) {

	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	activity.bankAdapter.highlightBank(position);
	Intent intent = new Intent(activity, AddBankCardActivity.class);
	// Position is used as an index into bankNames, so the adapter rows must follow that array's
	// order.
	intent.putExtra("bank", AppConstants.bankNames[position]);
	// setResult delivers the intent to whichever activity started this one for a result; the class
	// named in the intent plays no part in that delivery.
	activity.setResult(Activity.RESULT_OK, intent);
	activity.finish();
	ActivityTransition.slideInFromLeft(activity);
    }

}
