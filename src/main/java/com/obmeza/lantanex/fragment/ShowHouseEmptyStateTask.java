/*
 * HouseListCallback posts this when the reply code is not 0, and it empties the house adapter on
 * the UI thread.
 */
package com.obmeza.lantanex.fragment;

class ShowHouseEmptyStateTask implements Runnable {
    final HouseListCallback owner;

    ShowHouseEmptyStateTask(HouseListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.houseAdapter.clearHouses();
    }
}
