package com.obmeza.lantanex.fragment;

import com.obmeza.lantanex.interfaces.ConfirmBuyHouseInterface;

/**
 * After a confirmed purchase, reloads the first page of five projects.
 */
class BuyHouseConfirmListener implements ConfirmBuyHouseInterface {
    final MyMoneyFragment owner;

    BuyHouseConfirmListener(MyMoneyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // Page 1 replaces the list, so it is not appended after the rows already shown.
        owner.loadMode = 0;
        owner.currentPage = 1;
        owner.loadData(1, 5);
    }
}
