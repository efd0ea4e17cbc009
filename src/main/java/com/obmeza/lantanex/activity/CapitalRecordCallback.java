/*
 * Handles the transaction-list response for the capital record screen. Every outcome first posts
 * message 0 to the activity's handler so the list's refresh indicator stops. A null response
 * empties the list, and code "0" with data hands the page to CapitalRecordUpdateRunnable on the UI
 * thread. Any other code, or a transport failure, shows a toast.
 */
package com.obmeza.lantanex.activity;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.TransactionList;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class CapitalRecordCallback implements ApiCallback<TransactionList> {
	final CapitalRecordActivity activity;

	CapitalRecordCallback(CapitalRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(TransactionList transactionList) {
		// This is sent before any check, so the refresh animation ends even when the response is
		// null or an error.
		activity.handler.sendEmptyMessage(0);
		if (Messages.handleNullResponse(transactionList, activity)) {
			activity.runOnUiThread(new CapitalRecordRefreshRunnable(this));
			return;
		}
		if ("0".equals(String.valueOf(transactionList.code).trim())) {
			// A success with no data leaves the current list unchanged.
			if (null == transactionList.data) {
				return;
			}
			activity.runOnUiThread(new CapitalRecordUpdateRunnable(this, transactionList));
		} else {
			ToastUtil.show(activity, transactionList.msg);
		}
	}

	@Override
	public void onFailure(final Request request, final IOException e) {
		activity.handler.sendEmptyMessage(0);
		// "9999" shows the network toast, "408" shows nothing, and any other message shows the
		// busy toast.
		if ("9999".equals(e.getMessage().trim())) {
			ToastUtil.show(activity, "请检查您的网络,是否连接");
		} else if (!"408".equals(e.getMessage().trim())) {
			ToastUtil.show(activity, "系统繁忙，请稍后重试");
		}
	}
}
