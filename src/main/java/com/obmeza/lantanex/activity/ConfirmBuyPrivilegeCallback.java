/*
 * Handles the invite-code privilege lookup for the confirm-buy screen. Code "0" with data is
 * displayed through ShowPrivilegeMoneyRunnable. A rejected code clears the privilege amount and
 * shows the server message. A transport failure also clears it and shows a toast chosen from the
 * error message. The text changes are posted through runOnUiThread.
 */
package com.obmeza.lantanex.activity;

import com.squareup.okhttp.Request;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.Messages;
import com.obmeza.lantanex.api.model.InviteCodePrivilege;
import com.obmeza.lantanex.util.ToastUtil;

import java.io.IOException;

class ConfirmBuyPrivilegeCallback implements ApiCallback<InviteCodePrivilege> {
	final ConfirmBuyActivity activity;
	ConfirmBuyPrivilegeCallback(ConfirmBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(InviteCodePrivilege privilege) {
		if (Messages.handleNullResponse(privilege, activity)) {
			return;
		}
		final boolean success=null != privilege && "0".equals(String.valueOf(privilege.code)
				.trim());
		if(success){
			// A success without data leaves the amounts already displayed as they are.
			if(null==privilege.data){
				return;
			}
			activity.runOnUiThread(new ShowPrivilegeMoneyRunnable(this,privilege));
		}else {
			activity.runOnUiThread(new ClearPrivilegeRunnable(this));
			ToastUtil.show(activity, privilege.msg);
		}
	}

	@Override
	public void onFailure(final Request request, final IOException e) {
		// The reset is posted first, so an earlier privilege amount does not remain in the sum
		// after a failure.
		activity.runOnUiThread(new ClearPrivilegeOnErrorRunnable(this));
		if ("9999".equals(e.getMessage().trim())) {
			ToastUtil.show(activity, "请检查您的网络,是否连接");
		} else if (!"408".equals(e.getMessage().trim())) {
			ToastUtil.show(activity, "系统繁忙，请稍后重试");
		}
	}

}
