/*
 * When the privilege request fails, it resets the recommend allowance to "0.00元" and makes the sum
 * show only the text of the self allowance.
 */
package com.obmeza.lantanex.activity;

class ClearPrivilegeOnErrorRunnable implements Runnable{
final ConfirmBuyPrivilegeCallback callback;
ClearPrivilegeOnErrorRunnable(ConfirmBuyPrivilegeCallback callback){
this.callback=callback;
}
	@Override
	public void run() {
		callback.activity.recommendAllowanceText.setText("0.00元");
		callback.activity.sumAllowanceText.setText(callback.activity.selfRcodeAllowanceText.getText().toString());
    }
}
