/*
 * Returns zeros, false or null, and keeps no bytes passed to a or b.
 */
package com.umeng.analytics;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Umeng analytics internals (not served by any registry): signatures as the three
 * u/aly sources call them, with plain bodies. Nothing is recorded or sent.
 */
public class h {
	public interface b {
		boolean b(File file);

		void a(File file);

		void c(File file);
	}

	public static h a(Context context) {
		return new h();
	}

	public int[] c() {
		return new int[] {0, 0};
	}

	public int d() {
		return 0;
	}

	public int d(int i) {
		return i;
	}

	public int e() {
		return 0;
	}

	public boolean h() {
		return false;
	}

	public boolean i() {
		return false;
	}

	public void a(byte[] data) {
	}

	public void b(byte[] data) {
	}

	public byte[] f() {
		return null;
	}

	public void g() {
	}
}
