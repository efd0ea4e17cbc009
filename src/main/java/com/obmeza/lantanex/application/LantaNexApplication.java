/*
 * Application entry point that records the process-wide instance and device identity, then starts
 * shared services in onCreate. It binds the download service, whose interface arrives later
 * through AppServiceConnection, and sets up notifications, the image loader, analytics and an SDK.
 * Other classes read the static fields; CrashHandler, for example, reads the instance and the
 * IMEI. Those fields therefore only hold values once onCreate has run.
 */
package com.obmeza.lantanex.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lantanex.mobile.R;
import com.umeng.analytics.MobclickAgent;
import com.obmeza.lantanex.download.AppServiceInterface;
import com.obmeza.lantanex.download.NotificationHelper;
import com.obmeza.lantanex.util.AppDownloadInstaller;
import com.obmeza.lantanex.util.SdkInitializer;

public class LantaNexApplication extends Application {
	/** 应用实例 */
	public static Application instance = null;
	/** 设备IMEI */
	public static String deviceImei;
	/** 设备Model */
	public static String deviceModel;
	/**
	 * The filter conditions start as empty strings rather than null.
	 */
	public static String areaCondition = "";
	public static String houseTypeCondition = "";
	public static String houseChargeCondition = "";
	/**
	 * Filled asynchronously by AppServiceConnection after binding; it is null until the service
	 * connects and again after a disconnect.
	 */
	AppServiceInterface downloadService;
	public static boolean filterChanged=false;
	public static boolean extraFlag=false;
	/** Set when the money tab must reload on its next resume. */
	public static boolean needRefresh;
	/**
	 * 获取实例
	 * 
	 * @return instance 应用实例
	 */
	public static Application getInstance() {
		return instance;
	}

	public void onCreate() {
		super.onCreate();
		// Assigned first so that getInstance already works for anything called during the rest of
		// initialisation.
		instance = this;
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceImei = tm.getDeviceId();
		deviceModel = android.os.Build.MODEL;
		
		//绑定下载服务
		AppDownloadInstaller.bindDownloadService(this,
				new AppServiceConnection(this));

		NotificationHelper.getInstance().init(this);

		// 初始化图片加载器
		initImageLoader();

		// 初始化友盟统计
		initUmengAnalytics();

        SdkInitializer.getInstance().init(getApplicationContext());
	}

	private void initUmengAnalytics() {

		// 打开统计SDK调试模式
		MobclickAgent.setDebugMode(true);

		// 关闭默认的页面时长统计
		MobclickAgent.openActivityDurationTrack(false);

		MobclickAgent.updateOnlineConfig(this);

	}

	/**
	 * description 初始化图片加载器
	 */
	private void initImageLoader() {

		// 自定义显示Options
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.bg_loading)
				.showImageForEmptyUri(R.drawable.bg_load_empty)
				.showImageOnFail(R.drawable.bg_load_fail).build();

		// 2 * 1024 * 1024 = 2,097,152 bytes for the weak-reference memory cache.
		int memoryCacheSize = 2 * 1024 * 1024;

		// 获取屏幕大小
		WindowManager winManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		int imgWidth = winManager.getDefaultDisplay().getWidth();
		winManager.getDefaultDisplay().getHeight();
		Log.d("imgWidthimgHeight", "imgWidth: " + imgWidth + "   imgHeight: 480");
		// Cached images are limited to the screen width by 480 pixels, both in memory and on disk.
		// Disk copies are stored as PNG at quality 70, and the disk cache holds up to 50 * 1024 *
		// 1024 = 52,428,800 bytes and 1000 files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.memoryCacheExtraOptions(imgWidth, 480)
				.discCacheExtraOptions(imgWidth, 480, Bitmap.CompressFormat.PNG, 70,
						null)
				.memoryCache(new WeakMemoryCache()).memoryCacheSize(memoryCacheSize)
				.discCacheSize(50 * 1024 * 1024).discCacheFileCount(1000)
				.defaultDisplayImageOptions(options).build();
		// Must run before any ImageLoader display call; the options built above become the default
		// for every display.
		ImageLoader.getInstance().init(config);
	}
}
