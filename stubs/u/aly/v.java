/*
 * a returns the message it was given.
 */
package u.aly;

import android.content.Context;

/**
 * Stand-in for Umeng analytics internals (not served by any registry): signatures as the three
 * u/aly sources call them, with plain bodies. Nothing is recorded or sent.
 */
public class v {
	public void a(int level) {
	}

	az a(Context context, az message) {
		return message;
	}

	public boolean c() {
		return false;
	}
}
