package com.obmeza.lantanex.util;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obmeza.lantanex.application.LantaNexApplication;
import com.obmeza.lantanex.download.AppService;
import com.obmeza.lantanex.download.AppServiceInterface;

/**
 * 下载服务绑定及网络、尺寸工具类
 */
public class AppDownloadInstaller {
	/** Set by AppServiceConnection once the download service is bound. */
	public static AppServiceInterface service;

	/**
	 * 绑定下载服务
	 */
	public static void bindDownloadService(Context context, ServiceConnection connection) {
		context.bindService(new Intent(context, AppService.class), connection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) LantaNexApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * dp 转 px
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
