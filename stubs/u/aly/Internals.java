/*
 * Types here carry no state: setters drop their values, ea never uploads, dm.run does nothing, and
 * getters return zero, false, empty or null.
 */
package u.aly;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng analytics internals (not served by any registry): signatures as the three
 * u/aly sources call them, with plain bodies. Nothing is recorded or sent.
 */
interface dt {
}

interface dy {
}

interface du {
	void a(az message, String id);
}

class ax implements du {
	public void a(az message, String id) {
	}

	int p() {
		return 0;
	}
}

class az {
	boolean B() {
		return false;
	}

	/**
	 * A fresh empty list each call, so loops over it never run.
	 */
	List<ax> z() {
		return new ArrayList<ax>();
	}

	void a(al v) {
	}

	void a(ac v) {
	}

	void a(x v) {
	}

	void a(z v) {
	}

	void a(ad v) {
	}

	void a(ar v) {
	}

	void a(ab v) {
	}

	void a(am v) {
	}

	void a(y v) {
	}
}

class d {
	static d a(Context context) {
		return new d();
	}

	void a() {
	}

	al b() {
		return new al();
	}

	void d() {
	}
}

class bm {
	static int a(Context context) {
		return 0;
	}

	static bm a(Context context, String key, byte[] data) {
		return new bm();
	}

	static bm b(Context context, String key, byte[] data) {
		return new bm();
	}

	byte[] c() {
		return new byte[0];
	}
}

class bx {
	void a(az message, byte[] data) throws Exception {
	}
}

class cd {
	byte[] a(az message) throws Exception {
		return new byte[0];
	}
}

class bc {
	static boolean l(Context c) {
		return false;
	}

	static boolean w(Context c) {
		return false;
	}

	static String a() {
		return "";
	}

	static String c(Context c) {
		return "0";
	}

	static String d(Context c) {
		return "";
	}

	static String f(Context c) {
		return "";
	}

	static String g(Context c) {
		return "";
	}

	static String p(Context c) {
		return "";
	}

	static String s(Context c) {
		return "";
	}

	static String u(Context c) {
		return "";
	}

	static int m(Context c) {
		return 0;
	}

	static int[] r(Context c) {
		return null;
	}

	static String[] j(Context c) {
		return new String[] {"", ""};
	}

	static String[] n(Context c) {
		return new String[] {"", ""};
	}
}

class bd {
	static boolean a;

	static void a(String tag, String msg) {
	}

	static void b(String tag, String msg) {
	}

	static void b(String tag, String msg, Exception e) {
	}

	static void c(String tag, String msg) {
	}

	static void e(String tag, String msg) {
	}
}

class bq {
	static byte[] b(InputStream in) {
		return new byte[0];
	}

	static void c(InputStream in) {
	}

	/**
	 * Returns its input array as is.
	 */
	byte[] a(byte[] data) {
		return data;
	}
}

class ea {
	bq i = new bq();
	com.umeng.analytics.h h_2 = new com.umeng.analytics.h();
	boolean l;

	ea(Context context, aa a) {
	}

	/**
	 * Always 0, whatever bytes are passed.
	 */
	static int access$3800(ea uploader, byte[] data) {
		return 0;
	}

	void a(dt listener) {
	}

	void a(az message) {
	}

	void a(boolean encrypt) {
	}

	void b(boolean flag) {
	}

	void a() {
	}
}

class dm implements Runnable {
	dm(k owner) {
	}

	public void run() {
	}
}

class dk {
	static dk a(Context context) {
		return new dk();
	}

	am a() {
		return new am();
	}
}

class ec {
	static String g(Context context) {
		return null;
	}
}

enum aw {
	ANDROID
}

enum w {
	ACCESS_TYPE_WIFI, ACCESS_TYPE_2G_3G, ACCESS_TYPE_UNKNOWN
}

class x {
	x(String session) {
	}
}

class ac {
	void a(ap v) {
	}
}

class ap {
	ap(int a, int b) {
	}
}

class z {
	void a(String v) {
	}

	void a(aw v) {
	}

	void a(int v) {
	}

	void b(String v) {
	}

	void c(String v) {
	}

	void c(int v) {
	}

	void d(String v) {
	}

	void e(String v) {
	}

	void f(String v) {
	}

	void g(String v) {
	}
}

class ad {
	void a(String v) {
	}

	void a(au v) {
	}

	void a(long v) {
	}

	void b(String v) {
	}

	void c(String v) {
	}

	void e(String v) {
	}

	void f(String v) {
	}

	void g(String v) {
	}

	void h(String v) {
	}

	void i(String v) {
	}

	void j(String v) {
	}

	void k(String v) {
	}

	void l(String v) {
	}

	void m(String v) {
	}
}

class ar {
	void a(w v) {
	}

	void a(String v) {
	}

	void a(int v) {
	}

	void b(String v) {
	}

	void c(String v) {
	}

	void e(String v) {
	}
}

class au {
	au(int a, int b) {
	}
}

class ab {
}

class al {
}

class am {
}

class y {
	y(String a, String b) {
	}
}
