package com.obmeza.lantanex.util;

import android.app.Activity;

import com.lantanex.mobile.R;

/**
 * Activity 界面跳转过渡效果类
 */
public class ActivityTransition {
	/**
	 * Call right after startActivity or finish so the animation applies to that transition.
	 */
	public static void slideInFromRight(Activity activity){
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	public static void slideInFromLeft(Activity activity){
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	// The names the screens call: forward ones slide in from the right, back ones from the left.
	public static void apply(Activity activity){
		slideInFromRight(activity);
	}
	public static void enter(Activity activity){
		slideInFromRight(activity);
	}
	public static void forward(Activity activity){
		slideInFromRight(activity);
	}
	public static void transitionForward(Activity activity){
		slideInFromRight(activity);
	}
	public static void slideIn(Activity activity){
		slideInFromRight(activity);
	}
	public static void playEnterAnimation(Activity activity){
		slideInFromRight(activity);
	}
	public static void applyEnterAnimation(Activity activity){
		slideInFromRight(activity);
	}
	public static void applyTransition(Activity activity){
		slideInFromRight(activity);
	}
	public static void exit(Activity activity){
		slideInFromLeft(activity);
	}
	public static void transitionBack(Activity activity){
		slideInFromLeft(activity);
	}
	public static void back(Activity activity){
		slideInFromLeft(activity);
	}
	public static void slideOut(Activity activity){
		slideInFromLeft(activity);
	}
	public static void transition(Activity activity){
		slideInFromLeft(activity);
	}
}
