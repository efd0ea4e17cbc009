/*
 * Buffers du items and at most one pending x, then writes them into an az together with app,
 * device and network description objects. b() reports the buffer size, counting the x as one
 * entry. a(az) drains the buffer under the object lock and then attaches the sections. z, ad and
 * ar are built on first request and reused; the other sections are fetched on every call.
 */
package u.aly;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

public class s {
	private Context f;
	private List<du> a;
	private x b;
	private z c;
	private ad d_2;
	private ar e_2;

	public s(Context context) {
		this.a = new ArrayList();
		this.b = null;
		this.c = null;
		this.d_2 = null;
		this.e_2 = null;
		this.f = null;
		this.f = context;
	}

	public Context a() {
		return this.f;
	}

	protected boolean a(int i) {
		return true;
	}

	public synchronized int b() {
		int size;
		size = this.a.size();
		// For example, 3 items plus a pending x gives 4, which k compares against its threshold.
		return this.b == null ? size : size + 1;
	}

	public synchronized void a(du item) {
		this.a.add(item);
	}

	public void a(az message) {
		String id = ec.g(this.f);
		// When ec.g returns null, nothing is drained or attached and the items stay buffered.
		if (id != null) {
			synchronized (this) {
				if (this.b != null) {
					// The x is attached only when no items are buffered, and it is cleared either
					// way.
					if (this.a.isEmpty()) {
						message.a(this.b);
					}
					this.b = null;
				}
				// The items are cleared inside the same lock, so concurrent adds go into the next
				// message.
				for (du item : this.a) {
					item.a(message, id);
				}
				this.a.clear();
			}
			// These calls run outside the lock; c(), d() and e() synchronize themselves.
			message.a(c());
			message.a(d());
			message.a(e());
			message.a(h());
			message.a(f());
			message.a(g());
			message.a(i());
		}
	}

	public synchronized void a(x session) {
		this.b = session;
	}

	public synchronized z c() {
		if (this.c == null) {
			this.c = new z();
			// The field is set before filling and fill errors are only printed, so a partly filled
			// z stays cached.
			a(this.f);
		}
		return this.c;
	}

	public synchronized ad d() {
		if (this.d_2 == null) {
			this.d_2 = new ad();
			b(this.f);
		}
		return this.d_2;
	}

	public synchronized ar e() {
		if (this.e_2 == null) {
			this.e_2 = new ar();
			c(this.f);
		}
		return this.e_2;
	}

	public am f() {
		am location = null;
		try {
			location = dk.a(this.f).a();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return location;
	}

	public al g() {
		al hardware = null;
		try {
			hardware = d.a(this.f).b();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hardware;
	}

	public ab h() {
		ab system = null;
		try {
			system = aa.a(this.f);
		} catch (Exception e) {
			e.printStackTrace();
			// The empty ab fallback applies only when an exception is thrown; a null return from
			// aa.a stays null.
			if (system == null) {
				system = new ab();
			}
		}
		return system;
	}

	public y i() {
		String[] values = com.umeng.analytics.e.a(this.f);
		// Both entries must be non-empty, otherwise null is returned.
		if (values == null || TextUtils.isEmpty(values[0]) || TextUtils.isEmpty(values[1])) {
			return null;
		}
		return new y(values[0], values[1]);
	}

	private void a(Context context) {
		try {
			this.c.a(AnalyticsConfig.getAppkey(context));
			this.c.e(AnalyticsConfig.getChannel(context));
			// The wrapper fields are set only when both the type and the version are present.
			if (!(AnalyticsConfig.mWrapperType == null || AnalyticsConfig.mWrapperVersion == null)) {
				this.c.f(AnalyticsConfig.mWrapperType);
				this.c.g(AnalyticsConfig.mWrapperVersion);
			}
			this.c.c(bc.u(context));
			this.c.a(aw.ANDROID);
			this.c.d("5.4.2");
			this.c.b(bc.d(context));
			// A non-numeric value makes parseInt throw, and the catch leaves the remaining fields
			// unset.
			this.c.a(Integer.parseInt(bc.c(context)));
			this.c.c(AnalyticsConfig.mVerticalType);
			this.c.d(AnalyticsConfig.getSDKVersion());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void b(Context context) {
		try {
			this.d_2.f(bc.a());
			this.d_2.a(bc.f(context));
			this.d_2.b(bc.g(context));
			this.d_2.c(bc.p(context));
			this.d_2.e(Build.MODEL);
			this.d_2.g("Android");
			this.d_2.h(Build.VERSION.RELEASE);
			int[] dimensions = bc.r(context);
			if (dimensions != null) {
				// The order is swapped: element 1 is passed first and element 0 second.
				this.d_2.a(new au(dimensions[1], dimensions[0]));
			}
			if (!(AnalyticsConfig.GPU_RENDERER == null || AnalyticsConfig.GPU_VENDER == null)) {
			}
			this.d_2.i(Build.BOARD);
			this.d_2.j(Build.BRAND);
			this.d_2.a(Build.TIME);
			this.d_2.k(Build.MANUFACTURER);
			this.d_2.l(Build.ID);
			this.d_2.m(Build.DEVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void c(Context context) {
		try {
			String[] access = bc.j(context);
			// Any label other than Wi-Fi or 2G/3G maps to ACCESS_TYPE_UNKNOWN.
			if ("Wi-Fi".equals(access[0])) {
				this.e_2.a(w.ACCESS_TYPE_WIFI);
			} else if ("2G/3G".equals(access[0])) {
				this.e_2.a(w.ACCESS_TYPE_2G_3G);
			} else {
				this.e_2.a(w.ACCESS_TYPE_UNKNOWN);
			}
			// An empty second entry is skipped.
			if (!"".equals(access[1])) {
				this.e_2.e(access[1]);
			}
			this.e_2.c(bc.s(context));
			String[] info = bc.n(context);
			this.e_2.b(info[0]);
			this.e_2.a(info[1]);
			this.e_2.a(bc.m(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
