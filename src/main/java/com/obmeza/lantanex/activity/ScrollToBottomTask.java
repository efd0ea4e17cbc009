/*
 * Scrolls firstView so that the bottom of secondView lines up with firstView's own bottom edge; it
 * does nothing if either view is null.
 */
package com.obmeza.lantanex.activity;

import android.view.View;

class ScrollToBottomTask implements Runnable {

    private final View firstView;
    private final View secondView;

    ScrollToBottomTask(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void run() {
        if (firstView != null && secondView != null) {
            // For example, content measured at 1500 inside a 600-high view scrolls to 900. Content
            // shorter than the view gives a negative amount, which is clamped to 0.
            int scrollAmount = secondView.getMeasuredHeight() - firstView.getHeight();
            if (scrollAmount < 0) {
                scrollAmount = 0;
            }
            firstView.scrollTo(0, scrollAmount);
        }
    }
}
