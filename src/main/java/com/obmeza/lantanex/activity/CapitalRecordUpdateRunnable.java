/*
 * Applies a loaded transaction page to the adapter on the UI thread. The activity's currentPage
 * decides whether the page replaces the list or is appended to it, and checkAllLoaded then
 * inspects the response in both cases.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.api.model.TransactionList;

import java.util.ArrayList;

class CapitalRecordUpdateRunnable implements Runnable {
	final CapitalRecordCallback callback;
	private final TransactionList transactionList;

	CapitalRecordUpdateRunnable(CapitalRecordCallback callback, TransactionList transactionList) {
		this.callback = callback;
		this.transactionList = transactionList;
	}

	@Override
	public void run() {
		// A currentPage value other than FIRST_PAGE or NEXT_PAGE changes nothing.
		switch (callback.activity.currentPage) {
		case CapitalRecordActivity.FIRST_PAGE:
			callback.activity.adapter.setItems(transactionList.data.list);
			callback.activity.checkAllLoaded(transactionList);
			break;
		case CapitalRecordActivity.NEXT_PAGE:
			ArrayList<TransactionList.TransactionItem> list = callback.activity.adapter.getItems();
			// drop the items of an incomplete last page before appending the reloaded page
			if (list.size() % CapitalRecordActivity.PAGE_SIZE != 0) {
				// The start index is the first slot of the page being reloaded. With pageIndex 3
				// and a PAGE_SIZE of 10 it is 20, so items 24 down to 20 are removed. Removing
				// from the end keeps the lower indices valid during the loop.
				int start = (callback.activity.pageIndex - 1) * CapitalRecordActivity.PAGE_SIZE;
				for (int i = list.size() - 1; i >= start; --i) {
					callback.activity.adapter.removeItem(i);
				}
			}
			callback.activity.adapter.addItems(transactionList.data.list);
			callback.activity.checkAllLoaded(transactionList);
			break;
		}
	}
}
