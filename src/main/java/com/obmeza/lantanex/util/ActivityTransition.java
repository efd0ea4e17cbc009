/*
 * Applies paired enter and exit slide animations to an activity's next transition; call it right
 * after startActivity or finish.
 */
package com.obmeza.lantanex.util;

import android.app.Activity;

import com.lantanex.mobile.R;

/**
 * Activity 界面跳转过渡效果类
 */
public class ActivityTransition {
	public static void slideInFromRight(Activity activity){
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	public static void slideInFromLeft(Activity activity){
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
