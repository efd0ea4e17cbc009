/*
 * Downloads an APK through the system DownloadManager and installs it when the download is done.
 * The constructor registers a completion receiver on the given context. start() clears the old
 * file and any previous download, enqueues a new one and saves its id through PrefUtil. When the
 * matching completion broadcast reports success, the receiver drops the saved id, unregisters
 * itself and calls installApk. installApk opens the installer only if the file's package name and
 * signatures match the running app.
 */
package com.obmeza.lantanex.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * apk下载工具类
 * 
 */
public class ApkDownloader {
	public static final String DIR_NAME = "lantanex";
	/**
	 * This file name and DIR_NAME together fix the path shared by start(), the request destination
	 * and the receiver.
	 */
	public static final String APK_NAME = "认筹宝.apk";
	private DownloadManager downloadManager;
	private Context context;
	private String url;
	/** 通知栏中显示的标题 */
	private String title;
	/** 通知栏中显示的描述信息 */
	private String description;
	/**
	 * Preference key linking start() and the receiver; because the id is stored through PrefUtil,
	 * a later start() can remove an earlier download.
	 */
	public static final String DOWNLOAD_ID_KEY = "apkDownloadId";
	private DownloadCompleteReceiver receiver;

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            apk文件下载路径
	 * @param title
	 *            通知栏标题
	 * @param description
	 *            通知栏描述
	 */

	public ApkDownloader(Context context, String url, String title,
			String description) {
		this.context = context;
		this.url = url;
		this.title = title;
		this.description = description;
		this.downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		receiver = new DownloadCompleteReceiver();
		// A receiver is registered for every instance and is unregistered only after a successful
		// matching download.
		this.context.registerReceiver(receiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	public void start() {
		// 先删除历史下载文件
		String apkFilePath = new StringBuilder(Environment
				.getExternalStorageDirectory().getAbsolutePath())
				.append(File.separator).append(DIR_NAME).append(File.separator)
				.append(APK_NAME).toString();
		File apkFile = new File(apkFilePath);
		deleteFiles(apkFile);
		if (apkFile.isFile()) {
			apkFile.delete();
		}
		// 取出上次保存的下载id
		long downloadId = PrefUtil.getLong(context, DOWNLOAD_ID_KEY);
		// -1 is treated as no saved id; otherwise the earlier download is removed from
		// DownloadManager before a new one replaces it.
		if (downloadId != -1) {
			downloadManager.remove(downloadId);// 删掉下载管理器中原来的那些文件
			PrefUtil.remove(context, DOWNLOAD_ID_KEY);// 删除保存的下载id
		}
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(url));
		// 下载中通知栏显示标题
		request.setTitle(title);
		// 下载中通知栏显示描述
		request.setDescription(description);
		// 允许在移动网络和WiFi下下载
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		// 下载过程和下载完成后通知栏一直显示
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// 下载管理界面中不显示该任务
		request.setVisibleInDownloadsUi(false);
		// 设置下载到系统默认路径中的目录,本地目录
		File flDir = Environment
				.getExternalStoragePublicDirectory(DIR_NAME);
		if (!flDir.exists() || !flDir.isDirectory())
			flDir.mkdirs();
		// 设置下载到系统默认路径中的目录
		request.setDestinationInExternalPublicDir(DIR_NAME, APK_NAME);

		// The MIME type is derived from the URL's file extension, so a URL without a recognised
		// extension yields null.
		String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
			    MimeTypeMap.getFileExtensionFromUrl(url));
		//设置下载的文件类型
		request.setMimeType(mimeString);
		// 加入下载队列并返回下载id号;
		downloadId = downloadManager.enqueue(request);
		// Saved after enqueue so the receiver can match the completion broadcast against it.
		PrefUtil.putLong(context, DOWNLOAD_ID_KEY, downloadId);
	}

	/**
	 * 查询下载状态
	 * 
	 * @param downloadManager
	 *            下载管理器
	 * @param downloadId
	 *            下载ID
	 */
	public static int queryStatus(DownloadManager downloadManager,
			long downloadId) {
		// Returns -1 when no row exists for the id, for example after the download was removed;
		// otherwise it returns the raw STATUS_* value.
		int result = -1;
		DownloadManager.Query query = new DownloadManager.Query()
				.setFilterById(downloadId);
		Cursor c = null;
		try {
			c = downloadManager.query(query);
			if (c != null && c.moveToFirst()) {
				int columnIndex = c
						.getColumnIndex(DownloadManager.COLUMN_STATUS);
				result = c.getInt(columnIndex);
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}

	public static boolean installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		boolean result = false;
		File file = new File(path);
		// 校验安装包与当前应用的包名和签名一致
		if (file != null && file.length() > 0 && file.exists()
				&& file.isFile() && isSignedAsCurrentApp(context, path)) {
			intent.setDataAndType(Uri.parse("file://" + path),
					"application/vnd.android.package-archive");
			// NEW_TASK lets this start from a non-activity context, such as the receiver's.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			result = true;
		}
		return result;
	}

	/**
	 * The archive must declare this app's package name and carry at least one signature. The two
	 * signature arrays are compared as sets, so order and repeats do not matter. Any exception,
	 * such as an unreadable archive, yields false.
	 */
	private static boolean isSignedAsCurrentApp(Context context, String path) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(path,
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (Exception e) {
			return false;
		}
	}

	class DownloadCompleteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts for other downloads are ignored by the id comparison below.
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			// 获取准备刚开始下载时的downloadid
			long downloadId = PrefUtil.getLong(context, DOWNLOAD_ID_KEY);
			if (id == downloadId) {
				// 下载成功
				if (ApkDownloader.queryStatus(downloadManager, downloadId) == DownloadManager.STATUS_SUCCESSFUL) {
					PrefUtil.remove(context, DOWNLOAD_ID_KEY);
					// 当前广播接收器完成下载即注销
					context.unregisterReceiver(receiver);
					// APK文件的路径
					String apkFilePath = new StringBuilder(Environment
							.getExternalStorageDirectory().getAbsolutePath())
							.append(File.separator).append(DIR_NAME)
							.append(File.separator).append(APK_NAME)
							.toString();
					Log.d("apkFilePath", "apkFilePath: " + apkFilePath);
					ApkDownloader.installApk(context, apkFilePath);
				}
			}
		}
	}

	/**
	 * Recursively removes the contents of a directory; for a plain file, listFiles returns null
	 * and nothing happens.
	 */
	private void deleteFiles(File dirFile) {
		File[] files = dirFile.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteFiles(file);
					try {
						file.delete();
					} catch (Exception e) {
						// 某个文件正在被使用...
					}
				} else if (file.exists()) {
					deleteFiles(file);
					try {
						file.delete();
					} catch (Exception e) {
						// 文件正在被使用
					}
				}
			}
		}
	}
}
