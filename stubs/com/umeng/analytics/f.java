/*
 * Never runs the given task.
 */
package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics internals (not served by any registry): signatures as the three
 * u/aly sources call them, with plain bodies. Nothing is recorded or sent.
 */
public class f {
	public static void a(Runnable task, long delay) {
	}
}
