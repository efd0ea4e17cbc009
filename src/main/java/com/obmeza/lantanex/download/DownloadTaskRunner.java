package com.obmeza.lantanex.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.obmeza.lantanex.application.LantaNexApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.ZipFile;

public class DownloadTaskRunner {
	public static final String PRIVATE_APP_DIR = "/data/data/com.sampleapp.mobile/cloud_app/";
	public static final String SD_APP_DIR = "/sampleapp/app/";
	public static final String EXT_APP_DIR = "-ext/sampleapp/app/";

	public static final int STATE_RUNNING = 11; // download in progress
	public static final int STATE_COMPLETE = 12; // download finished
	public static final int STATE_ERROR = 13; // error
	private static final String LOG_TAG = "DownloadManager";

	private static final int PROGRESS_STEP = 50;
	private static final int READ_TIMEOUT = 30000;

	private Context context;
	private URL url;
	private int totalBytes = -1;
	private int downloadedBytes;
	private int state;
	private String filePath;
	private String fileName;
	private String appId;
	private String appName;

	private String dirPath;

	private DownloadListener listener;

	public DownloadTaskRunner(DownloadTask task) {
		context = task.getContext();
		fileName = task.getFileName();
		appId = task.getAppId();
		appName = task.getAppName();
		listener = task.getCallback();
		this.state = STATE_RUNNING;
		try {
			url = new URL(Uri.encode(task.getUrl(), ":/?#[]@$&+,;=%"));
		} catch (MalformedURLException e) {
			e.printStackTrace();
			state = STATE_ERROR;
			broadcastError();
			NotificationHelper.getInstance().cancelAll();
			return;
		}

		resolveDirectories();
		if (!isInsideDirectory(filePath, dirPath)) {
			Log.e(LOG_TAG, "file name leaves the download directory: " + fileName);
			state = STATE_ERROR;
			broadcastError();
			NotificationHelper.getInstance().cancelAll();
			return;
		}
		deleteOldFile();
		download();
	}

	private static boolean isInsideDirectory(String path, String dir) {
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private void deleteOldFile() {
		File oldFile = new File(filePath);
		if (oldFile.exists()) {
			oldFile.delete();
		}
	}

	private void resolveDirectories() {

		if (!isExternalStorageMounted()) {
			dirPath = PRIVATE_APP_DIR;
			filePath = dirPath + fileName;
			return;
		}

		if (hasExternalStorage()) {
			try {
				dirPath = Environment.getExternalStorageDirectory().getPath() + EXT_APP_DIR;
				File temp = new File(dirPath);
				if (!temp.exists()) {
					temp.mkdir();
					Runtime.getRuntime().exec(new String[] {"chmod", "755", temp.getPath()});
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			dirPath = Environment.getExternalStorageDirectory().getPath() + SD_APP_DIR;
		}
		filePath = dirPath + fileName;

	}

	public void download() {

		RandomAccessFile oSavedFile = null;
		InputStream is = null;
		int i = 0;
		byte[] buffer = new byte[1024];
		HttpURLConnection conn = null;

		try {
			// connecting to the server ...
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept",
					"image/gif,image/jpeg,image/pjpeg,image/pjpeg,application/x-shockwave-flash,application/xaml+xml,application/vnd.ms-excel,application/vnd.ms-powerpoint,application/msword,*/*");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", url.toString());
			conn.setRequestProperty("Charset", "UTF-8");
			File oDirectory = new File(dirPath);
			oDirectory.mkdir();
			if (!oDirectory.exists()) {
				Runtime.getRuntime().exec(new String[] {"chmod", "755", oDirectory.getPath()});
			}
			Log.e(LOG_TAG, filePath);
			// 存文件
			File saveFile = new File(filePath);
			if (saveFile.exists()) {
				saveFile.delete();
				downloadedBytes = 0;
				conn.setRequestProperty("Range", "bytes=" + 0 + "-");
			} else if (oDirectory.exists()) {
				saveFile.createNewFile();
			} else {
				oDirectory.mkdir();
				Runtime.getRuntime().exec(new String[] {"chmod", "755", oDirectory.getPath()});
				Log.e(LOG_TAG, "boolen=" + oDirectory.exists());
				saveFile.createNewFile();
			}
			conn.setRequestProperty("Connection", "Keep-Alive");
			// opens a second connection that is never used
			url.openConnection();
			conn.setConnectTimeout(40000);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.connect();
			oSavedFile = new RandomAccessFile(filePath, "rw");

			oSavedFile.seek(0);
			int responseCode = conn.getResponseCode();
			if (responseCode == 400) {
				Log.e(LOG_TAG, "400");
				reportError();
			}
			final int responseContentLength = conn.getContentLength();
			if (responseContentLength == -1) {
				Log.e(LOG_TAG, "responseContentLength -1");
				reportError();
				return;
			} else if (responseContentLength < 1) {
				Log.e(LOG_TAG, "responseContentLength <1");
				reportError();
			}
			if (totalBytes == -1) {
				totalBytes = responseContentLength + downloadedBytes;
			}

			if (conn == null) {
				Log.e(LOG_TAG, "conn ");
				reportError();
			} else {
				int progressCounter = 0;
				is = conn.getInputStream();

				while (state == STATE_RUNNING && (i = is.read(buffer)) != -1) {
					oSavedFile.write(buffer, 0, i);
					downloadedBytes += i;
					progressCounter++;
					if (listener != null && progressCounter == PROGRESS_STEP) {
						progressCounter = 0;
						listener.onProgress(getProgress(), appName, appId);
					}

				}

				// all download finished
				if (state == STATE_RUNNING) {
					state = STATE_COMPLETE;
				}
			}
		} catch (UnknownHostException ie) {
			reportError();
			Log.e(LOG_TAG, "UnknowHost exception when downloading an app", ie);
		} catch (FileNotFoundException fnfe) {
			reportError();
			Log.e(LOG_TAG, "File Not Found exception when writing input stream into file", fnfe);
		} catch (IOException ioe) {
			reportError();
			Log.e(LOG_TAG, "I/O exception when downloading file", ioe);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (oSavedFile != null) {
				try {
					oSavedFile.close();
				} catch (IOException e1) {
					reportError();
					Log.e(LOG_TAG, "IO Exception when closing downloading file stream", e1);
				}
			}

			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					reportError();
					Log.e(LOG_TAG, "IO Exception when close input stream", e);
				}
			}
			if (state == STATE_COMPLETE && listener != null && verifyPackage()) {
				listener.onComplete(appName, filePath, appId);
				broadcastComplete();

				Intent intent = new Intent(context, DecryptActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("undecrypted_apk_local_path", filePath);
				context.startActivity(intent);
			}
		}
	}

	public int getProgress() {
		int result;
		result = (int) ((downloadedBytes * 0.1) / (totalBytes * 0.1) * 100);
		if (result < 100) {

		} else {
			result = 100;
		}
		return result;
	}

	public String reportError() {
		broadcastError();
		state = STATE_ERROR;
		NotificationHelper.getInstance().cancelAll();
		File f = new File(filePath);
		f.delete();
		return "I/O errors, please try again later.";
	}

	private boolean verifyPackage() {
		File f = new File(filePath);
		if (!filePath.toLowerCase().endsWith(".apk")) {
			if (f != null) {
				f.delete();
			}
			listener.onError("----------------");
			return false;
		} else {
			if (readPackageName(context, filePath) == null) {
				listener.onError("NOT_APK_PACKAGE");
				f.delete();
				return false;
			}
		}
		return true;
	}

	public boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public boolean hasExternalStorage() {
		boolean result;
		String dirPath = Environment.getExternalStorageDirectory().getPath()
				+ "-ext";
		result = (new File(dirPath).exists() && getStorageSize(dirPath) != 0);
		return result;
	}

	public long getStorageSize(String storagePath) {
		StatFs fs = new StatFs(storagePath);
		long blockSize = fs.getBlockSize();
		long storageSize = fs.getBlockCount() * blockSize;
		return storageSize;
	}

	private void broadcastError() {
		if (AppService.downloadIds != null && AppService.downloadIds.size() > 0) {
			AppService.downloadIds.clear();
		}

		Intent intent = new Intent(AppService.ACTION_SERVICE_ERROR);
		context.sendBroadcast(intent);

	}

	private void broadcastComplete() {
		if (AppService.downloadIds != null && AppService.downloadIds.contains(appId)) {
			AppService.downloadIds.remove(appId);
			Intent intent = new Intent(AppService.ACTION_SERVICE_COMPLETE);
			intent.putExtra("pid", appId);
			context.sendBroadcast(intent);
		}
	}

	public static String readPackageName(Context context, String apkFilePath) {
		PackageInfo packageInfo = null;
		if (new File(apkFilePath).exists()) {
			try {
				ZipFile zipfile = new ZipFile(new File(apkFilePath), ZipFile.OPEN_READ);
				zipfile.close();
			} catch (IOException e1) {
				e1.printStackTrace();
				return null;
			}

			PackageManager pm = context.getPackageManager();
			packageInfo = pm.getPackageArchiveInfo(apkFilePath,
					PackageManager.GET_ACTIVITIES);
		}
		if (packageInfo != null) {
			return packageInfo.packageName;
		}
		return null;
	}

	private String getCacheDirectory() {

		String cacheDir;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				cacheDir = LantaNexApplication.getInstance().getExternalCacheDir()
						.getAbsolutePath()
						+ "/app/";
			} catch (Exception e) {
				cacheDir = LantaNexApplication.getInstance().getCacheDir()
						.getAbsolutePath()
						+ "/app/";
			}
		} else {
			cacheDir = LantaNexApplication.getInstance().getCacheDir()
					.getAbsolutePath()
					+ "/app/";
		}
		return cacheDir;

	}

}
