/*
 * A touch listener that moves focus onto the activity's scroll view and hides the soft keyboard
 * tied to the recommend-code field's window.
 */
package com.obmeza.lantanex.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ConfirmBuyTouchListener implements View.OnTouchListener {
    final ConfirmBuyActivity activity;

    ConfirmBuyTouchListener(ConfirmBuyActivity confirmBuyActivity) {
        this.activity = confirmBuyActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scroll view has to be focusable in touch mode before requestFocus can take focus
        // away from the edit field.
        this.activity.scrollView.setFocusable(true);
        this.activity.scrollView.setFocusableInTouchMode(true);
        this.activity.scrollView.requestFocus();
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.recommendRcodeEdit.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so scrolling and other handlers still
        // receive it.
        return false;
    }
}
