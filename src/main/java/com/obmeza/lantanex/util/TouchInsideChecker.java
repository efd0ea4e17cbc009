/*
 * Tests whether a touch point lies within a view's bounds, using the view's screen position plus
 * its width and height.
 */
package com.obmeza.lantanex.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸位置判断工具类
 * 
 */
public class TouchInsideChecker {

	/**
	 * 判断触摸点是否在某个View里面
	 */
	public static boolean isTouchInside(View view, MotionEvent event) {
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		// Edges count as inside.
		if (event.getX() < x || event.getX() > x + view.getWidth()
				|| event.getY() < y || event.getY() > y + view.getHeight()) {
			return false;
		} else {
			return true;
		}
	}
}
