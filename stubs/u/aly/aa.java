/*
 * Nothing stored; getters return fixed values.
 */
package u.aly;

import android.content.Context;

/**
 * Stand-in for Umeng analytics internals (not served by any registry): signatures as the three
 * u/aly sources call them, with plain bodies. Nothing is recorded or sent.
 */
public class aa {
	public aa(Context context) {
	}

	public boolean b() {
		return false;
	}

	public long k() {
		return 0;
	}

	public String j() {
		return "";
	}

	static ab a(Context context) {
		return new ab();
	}
}
