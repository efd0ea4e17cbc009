/*
 * Uncaught exception handler that, when enabled, appends a crash report to a file and kills the
 * process. When disabled, it passes the exception to the handler that was in place at
 * construction. A report is a series of key=value lines: app version code, device, Android
 * version, IMEI, heap limit, exception class, process name and stack trace, closed by a marker
 * line. An OutOfMemoryError anywhere in the cause chain also triggers a heap dump first.
 */
package com.obmeza.lantanex.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.text.TextUtils;

import com.obmeza.lantanex.application.LantaNexApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.List;

/**
 * description 系统未捕捉异常处理类,当程挂掉的时候这个类可以捕捉当前异常,并能存储一些信息到本地
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String FATAL_ERROR_FILE_NAME = "fatal_error.txt";
	/**
	 * 200 * 1024 = 204,800 bytes; once the file reaches this size, new reports are no longer
	 * written, but the process is still killed.
	 */
	public static final long MAX_FATAL_FILE_SIZE = 200 * 1024;
	/**
	 * When false, uncaughtException hands the exception to the handler that was installed before
	 * this one, and neither records nor kills the process itself.
	 */
	public static boolean enabled = false;// 是否开启崩溃记录
	private static final String OOM_ERROR_CLASS = "java.lang.OutOfMemoryError";
	/**
	 * Evaluated once at class load; heap dumps go to lantanex/oom/ under external storage.
	 */
	private static final String oomDirectory = Environment
			.getExternalStorageDirectory().getPath()
			+ File.separator
			+ "lantanex"
			+ File.separator + "oom" + File.separator;

	private final Thread.UncaughtExceptionHandler defaultHandler;

	public CrashHandler() {
		// Captured at construction, so the handler installed at that moment is the one used when
		// recording is disabled.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (enabled) {
			if (isOutOfMemory(ex)) {
				dumpHeap();

			}
			ByteArrayOutputStream bao = null;
			PrintStream ps = null;
			FileWriter writer = null;
			try {
				bao = new ByteArrayOutputStream();
				ps = new PrintStream(bao);
				ex.printStackTrace(ps);
				byte[] data = bao.toByteArray();
				// The stack trace is rendered into memory first so it can be both written to the
				// file and logged.
				String error = new String(data);
				File f = StorageUtils
						.getOrCreateAppFile(FATAL_ERROR_FILE_NAME);
				if (f != null && f.length() < MAX_FATAL_FILE_SIZE && error != null) {
					// Opened in append mode so earlier reports are kept.
					writer = new FileWriter(f, true);
					writeLine(writer, "version", getAppVersion());
					writeLine(writer, "model", Build.MODEL);
					writeLine(writer, "android_version", Build.VERSION.RELEASE);
					writeLine(writer, "android_sdk",
							String.valueOf(Build.VERSION.SDK_INT));
					writeLine(writer, "imei",
							LantaNexApplication.deviceImei);
					writeLine(writer, "maxMemory", String.valueOf(Runtime
							.getRuntime().maxMemory()));
					writeLine(writer, "crash_type", ex.getClass().getName());
					ActivityManager am = (ActivityManager) LantaNexApplication
							.getInstance().getSystemService(
									Context.ACTIVITY_SERVICE);
					List<ActivityManager.RunningAppProcessInfo> info = am
							.getRunningAppProcesses();
					int pid = android.os.Process.myPid();
					// Looks up this process's name by matching the pid; the line is skipped if no
					// entry matches.
					if (info != null) {
						for (int i = 0; i < info.size(); i++) {
							if (info.get(i).pid == pid) {
								writeLine(writer, "process_name",
										info.get(i).processName);
								break;
							}
						}
					}
					writeLine(writer, "error", error);
					writeLine(writer, "diyifangdai_crash_new_info_end", null);
					writer.append("\n");
					writer.flush();
				}

				if (!TextUtils.isEmpty(error)) {
					LogUtils.e("dap_lv", error);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (ps != null) {
						ps.close();
					}
					if (bao != null) {
						bao.close();
					}
					if (writer != null) {
						writer.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs in finally, so the process is killed even if writing the report failed.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		} else if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * A null value writes only the key, as for the end marker line; write errors are logged and
	 * swallowed.
	 */
	private void writeLine(FileWriter writer, String key, String value) {
		try {
			writer.append(key);
			if (value != null) {
				writer.append("=").append(value);
			}
			writer.append("\n");
		} catch (Exception e) {
			LogUtils.e("dap_lv", e.getMessage());
		}
	}

	public static boolean isOutOfMemory(Throwable throwable) {
		// Matches the exact class name, then recurses into causes, so a RuntimeException wrapping
		// an OutOfMemoryError returns true.
		if (OOM_ERROR_CLASS.equals(throwable.getClass().getName())) {
			return true;
		}
		Throwable cause = throwable.getCause();
		return cause == null ? false : isOutOfMemory(cause);
	}

	private void dumpHeap() {
		try {
			File dir = new File(oomDirectory);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Each dump file is named by the current time in milliseconds; Throwable is caught so
			// that a failed dump cannot stop the report from being written.
			Debug.dumpHprofData(oomDirectory + System.currentTimeMillis());
		} catch (Throwable e) {
			LogUtils.e("dap_lv", e.getMessage());
		}
	}

	public static String getAppVersion() {
		String version;
		try {
			PackageManager manager = LantaNexApplication.getInstance()
					.getApplicationContext().getPackageManager();
			PackageInfo info = manager.getPackageInfo(LantaNexApplication
					.getInstance().getPackageName(), 0);
			// Reports the numeric versionCode, not the version name, or "0" if the package lookup
			// fails.
			version = info.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			version = "0";
		}
		return version;
	}
}
