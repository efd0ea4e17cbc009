/*
 * Lacks the sample's onInterceptTouchEvent override that catches IllegalArgumentException.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for PhotoView's HackyViewPager, which ships only in PhotoView's sample app: a support
 * ViewPager with the constructors a layout needs.
 */
public class HackyViewPager extends ViewPager {
	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
