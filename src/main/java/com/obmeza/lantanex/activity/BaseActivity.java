/*
 * Base for the app's screens: on every resume and pause it reports page start and end under
 * pageName, plus session resume and pause, to Umeng's MobclickAgent.
 */
package com.obmeza.lantanex.activity;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.obmeza.lantanex.application.LantaNexApplication;

public abstract class BaseActivity extends Activity {

	protected String pageName = "BaseActivity";
	/**
	 * Read when each activity is constructed, so LantaNexApplication.instance must already be set
	 * by then.
	 */
	protected Context appContext = LantaNexApplication.instance;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(appContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(appContext);
	}
}
