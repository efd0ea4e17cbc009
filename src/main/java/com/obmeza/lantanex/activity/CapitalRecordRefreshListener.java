/*
 * Drives paging for the capital record list. Pull-down resets currentPage to FIRST_PAGE and
 * requests page 1. Pull-up derives the next page number from how many items the adapter already
 * holds, sets currentPage so CapitalRecordUpdateRunnable knows whether to replace or append, and
 * requests that page. When PullToRefreshBase.allLoaded is set, pull-up only stops the spinner.
 */
package com.obmeza.lantanex.activity;

import android.util.Log;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obmeza.lantanex.api.model.TransactionList;

import java.util.ArrayList;

class CapitalRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final CapitalRecordActivity activity;

	CapitalRecordRefreshListener(CapitalRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.setLastUpdateTime(refreshView);
		activity.currentPage=CapitalRecordActivity.FIRST_PAGE;
		activity.loadRecords(1, CapitalRecordActivity.PAGE_SIZE);
		Log.d(activity.simpleName, "onPullDownToRefresh");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		activity.setLastUpdateTime(refreshView);
		ArrayList<TransactionList.TransactionItem> transactionItemList=activity.adapter.getItems();
		if(PullToRefreshBase.allLoaded){
		// No request is made here; message 0 only ends the refresh animation.
		activity.handler.sendEmptyMessage(0);
		}else {
			int sizePage = transactionItemList.size();
			// Integer division picks the page that holds the next unseen item. With a PAGE_SIZE of
			// 10, 25 items give 25/10+1 = 3, so page 3 is requested again to fill in its missing
			// rows. Exactly 20 items also give 3, the next new page.
			activity.pageIndex= sizePage / CapitalRecordActivity.PAGE_SIZE + 1;
			// An empty adapter gives page 1, which is handled as a first-page load that replaces
			// the list instead of appending to it.
			if (activity.pageIndex==1){
				activity.currentPage=CapitalRecordActivity.FIRST_PAGE;
			}else {
				activity.currentPage=CapitalRecordActivity.NEXT_PAGE;
			}
			activity.loadRecords(activity.pageIndex, CapitalRecordActivity.PAGE_SIZE);
			Log.d(activity.simpleName, "onPullUpToRefresh");
		}
	}
}
