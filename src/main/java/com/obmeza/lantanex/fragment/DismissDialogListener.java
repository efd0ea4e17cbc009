/*
 * Closes the AlertDialog this listener was built with whenever the view it is attached to is
 * clicked. Nothing else happens on the click.
 */
package com.obmeza.lantanex.fragment;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final AccountFragment owner;
    private final AlertDialog dialog;

    DismissDialogListener(AccountFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
