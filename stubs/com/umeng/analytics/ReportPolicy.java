/*
 * Every policy answers false from both a methods, whatever its constructor received.
 */
package com.umeng.analytics;

import android.content.Context;

import u.aly.aa;
import u.aly.v;

/**
 * Stand-in for Umeng analytics internals (not served by any registry): signatures as the three
 * u/aly sources call them, with plain bodies. Nothing is recorded or sent.
 */
public class ReportPolicy {
	public static class g {
		public boolean a() {
			return false;
		}

		public boolean a(boolean z) {
			return false;
		}
	}

	public static class a extends g {
		public a(aa a, v v) {
		}
	}

	public static class b extends g {
		public b(int delay) {
		}
	}

	public static class c extends g {
	}

	public static class d extends g {
		public d(aa a, int i) {
		}
	}

	public static class f extends g {
		public f(aa a) {
		}
	}

	public static class h extends g {
		public h(Context context) {
		}
	}
}
