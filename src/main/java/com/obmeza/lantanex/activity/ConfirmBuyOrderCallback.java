/*
 * Handles the order-generation response on the confirm-buy screen. The loading indicator is hidden
 * first on every path. Code "0" with a deal title opens ConfirmPayActivity with the order details
 * as extras, and code "5741" opens RealNameIdentifyActivity. Any other code shows the server
 * message. Transport failures show a network toast or a busy toast, except when the message is
 * "408".
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.GenerateOrder;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class ConfirmBuyOrderCallback implements ApiCallback<GenerateOrder> {
	final ConfirmBuyActivity activity;

	ConfirmBuyOrderCallback(ConfirmBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(GenerateOrder generateOrder) {
		activity.hideLoading();
		if (Messages.handleNullResponse(generateOrder, activity)) {
			return;
		}
		final boolean success = null != generateOrder && "0".equals(String.valueOf(generateOrder.code).trim());
		if (success) {
			// A success without data, or data without a deal_title, ends without navigating or
			// showing anything.
			if (null == generateOrder.data) {
				return;
			}
			if (null != generateOrder.data.deal_title) {
				Intent intent = new Intent(activity.context, ConfirmPayActivity.class);
				// SINGLE_TOP reuses ConfirmPayActivity if it is already on top, rather than
				// stacking a second copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("deal_title", generateOrder.data.deal_title);
				intent.putExtra("order_no", generateOrder.data.order_no);
				intent.putExtra("deal_money", generateOrder.data.deal_money);
				intent.putExtra("cash_amount", generateOrder.data.cash_amount);
				// order_id is converted with String.valueOf, so the receiving screen must read
				// this extra as a string.
				intent.putExtra("order_id", String.valueOf(generateOrder.data.order_id));
				activity.startActivity(intent);
				ActivityTransition.slideInFromRight(activity);
			}
		} else if ("5741".equals(String.valueOf(generateOrder.code).trim())) {
			// the server demands real-name identification first
			Intent intent = new Intent(activity, RealNameIdentifyActivity.class);
			activity.startActivity(intent);
		}else {
			ToastUtil.show(activity, generateOrder.msg);
		}
	}

	@Override
	public void onFailure(final Request request, final IOException e) {
		activity.hideLoading();
		// "9999" means the network toast and "408" stays silent; any other message gets the busy
		// toast.
		if ("9999".equals(e.getMessage().trim())) {
			ToastUtil.show(activity, "请检查您的网络,是否连接");
		} else if (!"408".equals(e.getMessage().trim())) {
			ToastUtil.show(activity, "系统繁忙，请稍后重试");
		}
	}
}
