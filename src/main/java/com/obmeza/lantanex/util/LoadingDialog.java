/*
 * Keeps at most one progress dialog in a static field. show closes any previous dialog before
 * opening a non-cancelable one, and dismiss sends the close to the main looper when it is called
 * from another thread.
 */
package com.obmeza.lantanex.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lantanex.mobile.R;

/**
 * The shared loading dialog: one modal progress dialog for the whole app. dismiss closes it
 * on the main thread, and does nothing when none is showing.
 */
public class LoadingDialog {
	private static ProgressDialog dialog;

	public static void show(Context context) {
		dismissNow();
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void dismiss() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			dismissNow();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					dismissNow();
				}
			});
		}
	}

	private static void dismissNow() {
		if (dialog == null) {
			return;
		}
		try {
			dialog.dismiss();
		} catch (RuntimeException e) {
			// the window was already gone with its activity
		}
		// The field is cleared even when dismiss threw, so the next show starts fresh.
		dialog = null;
	}
}
