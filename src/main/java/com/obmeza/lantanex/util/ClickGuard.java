/*
 * Drops repeat taps app-wide: a tap counts only 800 ms or more after the last accepted one, and a
 * dropped tap doesn't restart the window.
 */
package com.obmeza.lantanex.util;

/**
 * 防止按钮连续点击
 */
public class ClickGuard {
	private static final long INTERVAL = 800;
	private static long lastClickTime;

	/** @return true when called again within the interval; the tap is then ignored */
	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < INTERVAL) {
			return true;
		}
		lastClickTime = now;
		return false;
	}
}
