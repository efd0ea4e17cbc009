package com.obmeza.lantanex.activity;

import android.util.Log;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obmeza.lantanex.api.model.TransactionList;

import java.util.ArrayList;

class CapitalRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final CapitalRecordActivity activity;

	CapitalRecordRefreshListener(CapitalRecordActivity callback) {
		this.activity = callback;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.setLastUpdateTime(refreshView);
		activity.currentPage=0;
		activity.loadRecords(1, 20);
		Log.d(activity.simpleName, "onPullDownToRefresh");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		activity.setLastUpdateTime(refreshView);
		ArrayList<TransactionList.TransactionItem> transactionItemList=activity.adapter.getItems();
		if(PullToRefreshBase.t){
		activity.handler.sendEmptyMessage(0);
		}else {
			int sizePage = transactionItemList.size();
			activity.pageIndex= sizePage/ 20 + 1;
			if (activity.pageIndex==1){
				activity.currentPage=0;
			}else {
				activity.currentPage=1;
			}
			activity.loadRecords(activity.pageIndex, 20);
			Log.d(activity.simpleName, "onPullUpToRefresh");
		}
	}
}
