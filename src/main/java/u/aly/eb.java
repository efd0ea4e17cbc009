/*
 * A com.umeng.analytics.h.b callback bound to one ea instance. b reads a file, decodes its bytes
 * through a.i and hands the result to ea to decide whether the file counts as handled. c calls g
 * on a.h_2, and a does nothing.
 */
package u.aly;

import java.io.File;
import java.io.FileInputStream;

class eb implements com.umeng.analytics.h.b {
	final ea a;

	eb(ea reportUploader) {
		this.a = reportUploader;
	}

	public boolean b(File file) {
		try {
			byte[] bytes;
			FileInputStream fileInputStream = new FileInputStream(file);
			try {
				bytes = bq.b(fileInputStream);
			} finally {
				// The stream is closed even when reading throws.
				bq.c(fileInputStream);
			}
			byte[] decode = this.a.i.a(bytes);
			int result;
			if (decode == null) {
				result = 1;
			} else {
				result = ea.access$3800(this.a, decode);
			}
			if (result == 2 && this.a.h_2.i()) {
				this.a.h_2.h();
			}
			// A null decode maps to result 1, which returns false unless a.l is set. Any exception
			// also returns false.
			if (this.a.l || result != 1) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	public void a(File file) {
	}

	public void c(File file) {
		this.a.h_2.g();
	}
}
