/*
 * Base for fragments that reports page start and end to MobclickAgent analytics in onResume and
 * onPause, shares the application context, and gives subclasses an empty click handler to
 * override.
 */
package com.obmeza.lantanex.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.obmeza.lantanex.application.LantaNexApplication;

/**
 * fragment基类，提供公共引用和友盟页面统计
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
	protected boolean loaded = false;
	protected String pageName = "BaseFragment";
	protected Context appContext = LantaNexApplication.instance;

	@Override
	public void onClick(View v) {

	}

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
