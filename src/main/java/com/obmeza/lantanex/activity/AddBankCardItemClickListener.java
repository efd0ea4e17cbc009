/*
 * Handles a tap on a row of the bank list dialog by copying the bank name at that position into
 * the activity's bank text and then closing the dialog.
 */
package com.obmeza.lantanex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obmeza.lantanex.util.AppConstants;

class AddBankCardItemClickListener implements AdapterView.OnItemClickListener {

    final AddBankCardActivity activity;

    AddBankCardItemClickListener(AddBankCardActivity activity) {

	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {

	// Position indexes AppConstants.bankNames directly, so the dialog rows must follow the order
	// of that array.
	activity.bankText.setText(AppConstants.bankNames[position]);
	// The dialog is reached through a static field of the activity class, not through this
	// listener's activity instance.
	AddBankCardActivity.dialog.dismiss();
    }

}
