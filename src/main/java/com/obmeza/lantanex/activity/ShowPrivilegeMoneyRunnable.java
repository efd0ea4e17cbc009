/*
 * Shows the invite-code privilege money and adds it to the user's own rcode money to give the
 * total allowance.
 */
package com.obmeza.lantanex.activity;

import com.obmeza.lantanex.api.model.InviteCodePrivilege;

class ShowPrivilegeMoneyRunnable implements Runnable{
final ConfirmBuyPrivilegeCallback callback;

private final InviteCodePrivilege privilege;
ShowPrivilegeMoneyRunnable(ConfirmBuyPrivilegeCallback callback, InviteCodePrivilege privilege){
	this.callback=callback;
	this.privilege=privilege;
}
	@Override
	public void run() {
		callback.activity.recommendAllowanceText.setText(privilege.data.money+"元");
		// For example, a userRcodeMoney of "5" and a money of "3.5" give 8.5, shown as "8.5元". If
		// either value fails to parse, the catch sets the total to 0 and the sum shows the self
		// allowance text.
		try {
			callback.activity.totalAllowance=Float.parseFloat(callback.activity.userRcodeMoney)
					+Float.parseFloat(privilege.data.money);
			callback.activity.sumAllowanceText.setText(callback.activity.totalAllowance+"元");
		} catch (Exception e) {
			e.printStackTrace();
			callback.activity.totalAllowance=0;
			callback.activity.sumAllowanceText.setText(callback.activity.selfRcodeAllowanceText.getText().toString());
		}
    }
}
