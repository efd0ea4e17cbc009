/*
 * Restores AccountFragment's logged-out look after a successful logout: the login and register
 * labels are reset and the member-only widgets are hidden. AccountLogoutCallback posts it with
 * runOnUiThread because it changes views.
 */
package com.obmeza.lantanex.fragment;

import android.view.View;

import com.obmeza.lantanex.util.PrefUtil;

class ResetLoginViewRunnable implements Runnable {
    final AccountLogoutCallback outer;

    ResetLoginViewRunnable(AccountLogoutCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.loginExit.setText("登录");
        outer.fragment.loginName.setText("示例应用账号");
        outer.fragment.inviteRegisterButton.setText("去注册");
        outer.fragment.nameIdentifyCardWidget.setVisibility(View.GONE);
        outer.fragment.rCodeWidget.setVisibility(View.GONE);
        outer.fragment.allowanceInfoWidget.setVisibility(View.GONE);
        outer.fragment.freeHouseWidget.setVisibility(View.GONE);
        outer.fragment.downPaymentWidget.setVisibility(View.GONE);
        outer.fragment.redPacketWidget.setVisibility(View.GONE);
        // The invite text is read from the stored "new_user_benefit" preference, so it shows
        // whatever was last saved there.
        String inviteFlag = PrefUtil.getString(outer.fragment.getActivity(), "new_user_benefit");
        outer.fragment.inviteInfo.setText(inviteFlag);
    }
}
