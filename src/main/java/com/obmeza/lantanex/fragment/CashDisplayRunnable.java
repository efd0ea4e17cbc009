/*
 * Gives one capital summary to MyMoneyFragment's adapter; CashCallback posts it to the UI thread
 * because the adapter feeds a list view.
 */
package com.obmeza.lantanex.fragment;

import com.obmeza.lantanex.api.data.CashData;

class CashDisplayRunnable implements Runnable {
    final CashCallback outer;
    private final CashData cashData;

    CashDisplayRunnable(CashCallback outer, CashData cashData) {
        this.outer = outer;
        this.cashData = cashData;
    }

    @Override
    public void run() {
        outer.fragment.adapter.setCashData(this.cashData);
    }
}
