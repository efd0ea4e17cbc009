/*
 * HouseListCallback posts this to the UI thread when a reply carries no house list, and it empties
 * the house adapter.
 */
package com.obmeza.lantanex.fragment;

class EmptyHouseListTask implements Runnable {
    final HouseListCallback owner;

    EmptyHouseListTask(HouseListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.houseAdapter.clearHouses();
    }
}
