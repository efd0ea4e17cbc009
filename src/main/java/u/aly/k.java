/*
 * Decides when an analytics report is sent and assembles its message. Items enter the s buffer
 * through a(du) and b(du). a(boolean) sends through e() when b(boolean) allows it; otherwise, when
 * more than f_2 entries are buffered, b() serializes them into the b_3 cache. Messages are built
 * in a(int...) from cached bytes plus the buffered items, then handed to a new ea. The inner class
 * a chooses the ReportPolicy and reuses it while its a() returns true.
 */
package u.aly;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.ReportPolicy;

import java.util.Iterator;

public final class k implements com.umeng.analytics.onlineconfig.c, dt, dy {
	private s a;
	private Context h_2;
	private com.umeng.analytics.h b_3;
	private aa c;
	private v d_2;
	private a e;
	/**
	 * The buffer count must exceed this value (10) before d() triggers a flush to the cache.
	 */
	private int f_2;
	/**
	 * In f(), -1 follows AnalyticsConfig.sEncrypt, 1 means true and any other value means false.
	 */
	private int g;

	public class a {
		private ReportPolicy.g e;
		private final long b_3;
		private int f;
		private int g;
		private final int c;
		private final int d;
		private int h;
		private int i;
		private boolean j;

		public a() {
			this.b_3 = 1296000000;
			this.c = 1800000;
			this.d = 10000;
			this.j = false;
			this.f = k.this.b_3.d();
			int storedWindow = k.this.b_3.e();
			// A positive stored window wins over AnalyticsConfig.sLatentWindow, and both are
			// clamped by c(). With neither positive, the window is 10000.
			if (storedWindow > 0) {
				this.g = c(storedWindow);
			} else if (AnalyticsConfig.sLatentWindow > 0) {
				this.g = c(AnalyticsConfig.sLatentWindow);
			} else {
				this.g = 10000;
			}
			// limits[0] picks the policy kind in b(int, int); limits[1] is used only by kind 6.
			int[] limits = k.this.b_3.c();
			this.h = limits[0];
			this.i = limits[1];
		}

		protected void a() {
			// A positive f selects ReportPolicy.a. Otherwise the policy is the delayed
			// ReportPolicy.b when b() holds, or the kind chosen by h.
			if (this.f > 0) {
				boolean reusable = (this.e instanceof ReportPolicy.a) && this.e.a();
				if (!reusable) {
					this.e = new ReportPolicy.a(k.this.c, k.this.d_2);
				}
			} else {
				boolean reusable = (this.e instanceof ReportPolicy.b) && this.e.a();
				if (!reusable) {
					if (b()) {
						// The same delay parameterizes the policy and is passed to e(int), which
						// sends a timed report at once and schedules dm.
						int delay = com.umeng.analytics.b.a(this.g, bm.a(k.this.h_2));
						this.e = new ReportPolicy.b(delay);
						k.this.e(delay);
					} else {
						this.e = b(this.h, this.i);
					}
				}
			}
			this.j = false;
		}

		protected boolean b() {
			// This is true only when b_3.h() and c.b() are both false and more than 1296000000 ms
			// (15 days) have passed since c.k().
			return !k.this.b_3.h() && !k.this.c.b() && System.currentTimeMillis() - k.this.c.k() > this.b_3;
		}

		public ReportPolicy.g c() {
			a();
			return this.e;
		}

		private ReportPolicy.g b(int i, int i2) {
			ReportPolicy.g policy;
			// Unknown kinds, including 2 and 3, fall back to ReportPolicy.c, like kind 1.
			switch (i) {
			case 0:
				policy = new ReportPolicy.g();
				break;
			case 1:
				policy = new ReportPolicy.c();
				break;
			case 4:
				policy = new ReportPolicy.f(k.this.c);
				break;
			case 5:
				policy = new ReportPolicy.h(k.this.h_2);
				break;
			case 6:
				policy = new ReportPolicy.d(k.this.c, i2);
				break;
			default:
				policy = new ReportPolicy.c();
				break;
			}
			return policy;
		}

		private int c(int i) {
			// For example, 2000000 becomes 1800000 and 5000 stays 5000.
			return i > 1800000 ? 1800000 : i;
		}

		protected void d() {
			this.j = true;
		}

		public void a(int i) {
			this.g = c(i);
			d();
		}

		public void b(int i) {
			this.f = i;
			d();
		}

		public void a(int i, int i2) {
			this.h = i;
			this.i = i2;
			d();
		}
	}

	public k(Context context) {
		this.a = null;
		this.b_3 = null;
		this.c = null;
		this.d_2 = new v();
		this.e = null;
		this.f_2 = 10;
		this.h_2 = context;
		this.a = new s(context);
		this.c = new aa(context);
		this.b_3 = com.umeng.analytics.h.a(context);
		// d_2 and the inner a's f both start from b_3.d().
		this.d_2.a(this.b_3.d());
		this.e = new a();
		this.g = this.b_3.d(-1);
	}

	public void a() {
		if (bc.l(this.h_2)) {
			e();
		} else if (bd.a) {
			bd.c("MobclickAgent", "network is unavailable");
		}
	}

	public void a(du item) {
		if (item != null) {
			this.a.a(item);
		}
		// A null item still runs the send check; an ax item passes true to the policy.
		a(item instanceof ax);
	}

	public void b(du item) {
		this.a.a(item);
	}

	public void b() {
		// Nothing is serialized when the buffer is empty. On OutOfMemoryError, b_3.g() is called.
		if (this.a.b() > 0) {
			try {
				byte[] serializeMessage = b(a(new int[0]));
				if (serializeMessage != null) {
					this.b_3.a(serializeMessage);
				}
			} catch (Throwable th) {
				boolean outOfMemory = th instanceof OutOfMemoryError;
				if (outOfMemory) {
					this.b_3.g();
				}
				if (th != null) {
					th.printStackTrace();
				}
			}
		}
	}

	public void c() {
		a(a(new int[0]));
	}

	private void a(boolean z) {
		// Sending takes priority; the cache flush runs only when sending is not allowed.
		if (b(z)) {
			e();
		} else if (d()) {
			b();
		}
	}

	private void d(int i) {
		int[] offsets = new int[2];
		offsets[0] = i;
		// The second value is milliseconds since c.k(). a(int...) turns the pair into an ap with
		// the first value divided by 1000.
		offsets[1] = (int) (System.currentTimeMillis() - this.c.k());
		a(a(offsets));
		com.umeng.analytics.f.a(new dm(this), i);
	}

	private void a(az message) {
		if (message != null) {
			d store = d.a(this.h_2);
			store.a();
			message.a(store.b());
			byte[] serializeMessage = b(message);
			if (serializeMessage != null) {
				bm envelope;
				// bm.b is used when f() is true and bm.a otherwise. store.d() runs only after
				// serialization yields bytes.
				if (f()) {
					envelope = bm.b(this.h_2, AnalyticsConfig.getAppkey(this.h_2), serializeMessage);
				} else {
					envelope = bm.a(this.h_2, AnalyticsConfig.getAppkey(this.h_2), serializeMessage);
				}
				byte[] packed = envelope.c();
				com.umeng.analytics.h cache = com.umeng.analytics.h.a(this.h_2);
				cache.g();
				cache.b(packed);
				store.d();
			}
		}
	}

	protected az a(int... offsets) {
		try {
			// Without an app key nothing is built and null is returned.
			if (TextUtils.isEmpty(AnalyticsConfig.getAppkey(this.h_2))) {
				bd.b("MobclickAgent", "Appkey is missing ,Please check AndroidManifest.xml");
				return null;
			}
			byte[] stored = com.umeng.analytics.h.a(this.h_2).f();
			az parseMessage = stored == null ? null : a(stored);
			// Null is returned when no cached bytes parse and nothing is buffered; otherwise the
			// buffer is merged into the parsed or a fresh az.
			if (parseMessage == null && this.a.b() == 0) {
				return null;
			}
			az message;
			if (parseMessage == null) {
				message = new az();
			} else {
				message = parseMessage;
			}
			this.a.a(message);
			if (bd.a && message.B()) {
				// When bd.a is set, the loop ORs each ax's p() > 0 into hasPageViews and warns if
				// none qualify.
				boolean found;
				Iterator it = message.z().iterator();
				boolean hasPageViews = false;
				while (it.hasNext()) {
					if (((ax) it.next()).p() > 0) {
						found = true;
					} else {
						found = hasPageViews;
					}
					hasPageViews = found;
				}
				if (!hasPageViews) {
					bd.e("MobclickAgent", "missing Activities or PageViews");
				}
			}
			message = this.d_2.a(this.h_2, message);
			// Only a two-element array adds timing; the empty arrays used elsewhere skip it.
			if (offsets != null && offsets.length == 2) {
				ac timing = new ac();
				timing.a(new ap(offsets[0] / 1000, offsets[1]));
				message.a(timing);
			}
			return message;
		} catch (Exception e) {
			bd.b("MobclickAgent", "Fail to construct message ...", e);
			// Any failure calls g() on the cache and returns null, which callers treat as no data.
			com.umeng.analytics.h.a(this.h_2).g();
			return null;
		}
	}

	private az a(byte[] bytes) {
		az message = null;
		if (bytes != null) {
			try {
				az parsed = new az();
				new bx().a(parsed, bytes);
				message = parsed;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return message;
	}

	private byte[] b(az message) {
		byte[] serialized;
		byte[] none = null;
		if (message != null) {
			try {
				serialized = new cd().a(message);
				if (bd.a) {
					bd.c("MobclickAgent", message.toString());
				}
			} catch (Exception e) {
				bd.b("MobclickAgent", "Fail to serialize log ...", e);
				serialized = none;
			}
		} else {
			serialized = none;
		}
		return serialized;
	}

	private boolean b(boolean z) {
		if (bc.l(this.h_2)) {
			// With a connection, this is true on c.b(), on bd.a with bc.w, or when the refreshed
			// policy's a(z) agrees.
			return this.c.b() || (bd.a && bc.w(this.h_2)) || this.e.c().a(z);
		} else {
			if (bd.a) {
				bd.c("MobclickAgent", "network is unavailable");
			}
			return false;
		}
	}

	private boolean d() {
		return this.a.b() > this.f_2;
	}

	private void e() {
		try {
			ea reportUploader;
			// When c.b() holds, an x built from c.j() is queued before anything is sent.
			if (this.c.b()) {
				this.a.a(new x(this.c.j()));
			}
			// When b_3.h() holds, the uploader starts without a built message. Otherwise a null
			// message stops the send.
			if (this.b_3.h()) {
				reportUploader = new ea(this.h_2, this.c);
				reportUploader.a(this);
				if (this.d_2.c()) {
					reportUploader.b(true);
				}
				reportUploader.a();
				return;
			}
			az buildMessage = a(new int[0]);
			if (buildMessage == null) {
				bd.a("MobclickAgent", "No data to report");
				return;
			}
			reportUploader = new ea(this.h_2, this.c);
			reportUploader.a(this);
			if (this.d_2.c()) {
				reportUploader.b(true);
			}
			reportUploader.a(buildMessage);
			reportUploader.a(f());
			reportUploader.a();
		} catch (Throwable th) {
			if (th != null) {
				th.printStackTrace();
			}
		}
	}

	private boolean f() {
		boolean encrypt = false;
		switch (this.g) {
		case -1:
			encrypt = AnalyticsConfig.sEncrypt;
			break;
		case 1:
			encrypt = true;
			break;
		}
		return encrypt;
	}

	private void e(int i) {
		d(i);
	}

	public void a(int i, long j) {
		// The long is narrowed to int, so values above Integer.MAX_VALUE wrap.
		this.e.a(i, (int) j);
	}

	public void a(int i) {
		// Only values 0 to 3 are accepted. They go to d_2 and to the policy's f, where any
		// positive value selects ReportPolicy.a.
		if (i >= 0 && i <= 3) {
			this.d_2.a(i);
			this.e.b(i);
		}
	}

	public void b(int i) {
		// Non-positive windows are ignored; positive ones are clamped to 1800000.
		if (i > 0) {
			this.e.a(i);
		}
	}

	public void c(int i) {
		this.g = i;
	}
}
