/*
 * Drives paging for the house list's pull-to-refresh, updating the shown refresh time first in
 * both directions. Pulling down resets to page 1 in replace mode. Pulling up works out the next
 * page from the rows already held and requests it, appending unless that page is 1.
 */
package com.obmeza.lantanex.fragment;

import android.util.Log;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obmeza.lantanex.api.model.HouseList;

import java.util.ArrayList;

class HouseRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HouseFragment owner;

    HouseRefreshListener(HouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //更新刷新时间
        owner.updateRefreshTime(refreshView);
        owner.offset = 0;
        owner.pageNumber = 1;
        owner.loadHouses(1, HouseFragment.pageSize, owner.buildQueryCondition());
        Log.d(owner.className, "onPullDownToRefresh");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //刷新时间
        owner.updateRefreshTime(refreshView);

        ArrayList<HouseList.HouseItem> array = owner.houseAdapter.getHouses();
        // While PullToRefreshBase.allLoaded is set no request is made; the message only ends the
        // refresh.
        if (PullToRefreshBase.allLoaded) {
            owner.handler.sendEmptyMessage(0);
        } else {
            int arraySize = array.size();
            // Integer division picks the page. Say pageSize were 10: both 20 rows and 23 rows ask
            // for page 3, and for 23 HouseListUpdateTask later trims the partial page before
            // appending.
            owner.pageNumber = arraySize / HouseFragment.pageSize + 1;
            // An empty adapter gives page 1, which must replace rows rather than append.
            if (owner.pageNumber == 1) {
                owner.offset = 0;
            } else {
                owner.offset = 1;
            }
            owner.loadHouses(owner.pageNumber, HouseFragment.pageSize, owner.buildQueryCondition());
            Log.d(owner.className, "onPullUpToRefresh");
        }
    }
}
