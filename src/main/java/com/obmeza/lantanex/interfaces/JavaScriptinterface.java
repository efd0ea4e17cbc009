/*
 * Bridge object a WebView page calls to leave the page for native screens: recharge, the main tab
 * screen on a chosen tab, house detail, or a share dialog. Each method works through the Activity
 * passed in, starting the next screen from it and often finishing it. The wallet-related methods
 * send the updateMyMoney or updateCashAmount broadcast before leaving, so receivers of those
 * actions can refresh.
 */
package com.obmeza.lantanex.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.activity.HouseDetailActivity;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.activity.RechargeActivity;
import com.obmeza.lantanex.application.LantaNexApplication;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.ShareDialog;

/**
 * webView js交互接口
 * 
 */
public class JavaScriptinterface {

    private String TAG = JavaScriptinterface.class.getSimpleName();
    /**
     * Must be an Activity, not a plain Context, because finish and runOnUiThread are called on it.
     */
    Activity mContext;

    public JavaScriptinterface(Activity context) {
        mContext = context;
    }

    public void goToRecharge() {
        Log.d(TAG, "goToRecharge");
        Intent intent = new Intent(mContext, RechargeActivity.class);
        mContext.startActivity(intent);
        ActivityTransition.slideInFromRight(mContext);
    }

    public void goToMainMoney() {
        Log.d(TAG, "goToMainMoney");
        // 刷新我的钱包页面
        Intent intent = new Intent();
        intent.setAction("updateMyMoney");
        mContext.sendBroadcast(intent);
        Intent intent2 = new Intent(mContext, MainTabActivity.class);
        // main_tab selects the tab MainTabActivity opens on: this path passes 2, goToMainTabHouse
        // passes 1.
        intent2.putExtra("main_tab", 2);
        mContext.startActivity(intent2);
        ActivityTransition.slideInFromLeft(mContext);
        // 销毁当前界面
        mContext.finish();
    }

    public void share(final String webpageUrl, final String title, final String description) {
        Log.d(TAG, "share");
        // Bridge calls may arrive off the main thread, so the dialog is built and shown on the UI
        // thread.
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                new ShareDialog(mContext, webpageUrl, title, description, R.drawable.ic_red_packet_logo, true).show();
            }
        });
    }

    public void goToHouseDetail(String id) {
        Log.d(TAG, "goToHouseDetail");
        Intent intent = new Intent(mContext, HouseDetailActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
        // The page is finished after launching, so pressing back from house detail does not return
        // to it.
        mContext.finish();
        ActivityTransition.slideInFromRight(mContext);
    }
    
    public void goToMainTabHouse() {
        Log.d(TAG, "goToMainTabHouse");
        Intent intent = new Intent(mContext, MainTabActivity.class);
        // SINGLE_TOP reuses a MainTabActivity already at the top of the task instead of creating
        // another instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("main_tab", 1);
        mContext.startActivity(intent);
        mContext.finish();
        ActivityTransition.slideInFromLeft(mContext);
    }

    public void goToMainTabMoney() {
        Log.d(TAG, "goToMainTabMoney");
        Intent intent = new Intent();
        intent.setAction("updateCashAmount");
        mContext.sendBroadcast(intent);
        // Starts no new screen: it raises the application-wide needRefresh flag and finishes,
        // returning to the Activity underneath.
        LantaNexApplication.needRefresh = true;
        mContext.finish();
        ActivityTransition.slideInFromLeft(mContext);
    }

}
