/*
 * Applies a successful house page to the adapter on the UI thread, chosen by the fragment's
 * offset. Offset 0 replaces the rows and scrolls back to the top, and offset 1 appends the page.
 * Both paths refresh the has-more state from the reply.
 */
package com.obmeza.lantanex.fragment;

import android.widget.ListView;

import com.obmeza.lantanex.api.model.HouseList;

import java.util.ArrayList;

class HouseListUpdateTask implements Runnable {
    private final HouseList list;
    final HouseListCallback owner;

    HouseListUpdateTask(HouseListCallback owner, HouseList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        ArrayList<HouseList.HouseItem> response = list.data.list;
        // An empty first page clears the adapter; an empty page while paging up keeps the rows.
        if (response != null && response.size() > 0) {//数据不为空
            switch (owner.owner.offset) {
                case 0:
                    owner.owner.houseAdapter.setHouses(response);
                    owner.owner.updateHasMore(list);
                    ListView mRefreshListView = owner.owner.houseList.getRefreshableView();
                    mRefreshListView.setSelection(0);
                    break;
                case 1:
                    ArrayList<HouseList.HouseItem> array = owner.owner.houseAdapter.getHouses();
                    int arraySize = array.size();
                    // A row count that is not a whole number of pages means the last page was
                    // partial, so it is removed before the re-fetched page is appended. Say
                    // pageSize were 10 with 23 rows and pageNumber 3: min is 20, so indexes 22
                    // down to 20 go before the new rows are added.
                    if (arraySize % HouseFragment.pageSize != 0) {
                        int min = (owner.owner.pageNumber - 1) * HouseFragment.pageSize;
                        // Removing from the end keeps the lower indexes valid while the loop runs.
                        for (int j = arraySize - 1; j >= min; j--) {
                            owner.owner.houseAdapter.removeHouse(j);
                        }
                    }
                    owner.owner.houseAdapter.addHouses(response);
                    owner.owner.updateHasMore(list);
                    break;
            }
        } else if (owner.owner.offset == 0) {//数据为空
            owner.owner.houseAdapter.clearHouses();
        }
    }
}
