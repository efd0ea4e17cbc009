/*
 * Runs a bound service that takes download requests over a binder, puts them on a shared static
 * TaskQueue, and has a DownloadWorker thread started in onCreate consume that queue. Requests
 * arrive through ServiceStub, which records each app id in activePids before enqueuing. The status
 * receiver registered here removes an id when a completion broadcast names it, and empties the
 * whole list on an error broadcast. Per-task progress and results reach notifications through
 * DownloadCallback. The receiver is registered in onCreate and unregistered in onDestroy, so
 * status broadcasts are handled only while the service exists.
 */
package com.obmeza.lantanex.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.Toast;

import com.lantanex.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class AppService extends Service {
	
	public static final String TAG = "AppService";
	public final static String ACTION_CHECK = "check";
	public static final String ACTION_DOWNLOAD_ERROR = "com.diyifangdai.mobile.download.error";
	public static final String ACTION_CHECK_UPDATE = "com.diyifangdai.mobile.check.update";
	
	public static final String EXTRA_ERROR_TYPE = "error_type";
	public static final String EXTRA_UPDATE_SYSTEM_PACKAGE = "update_system_package";
	
	

	/**
	 * Static, so ServiceStub can reach the queue without a reference to the service, and the queue
	 * is not tied to one service instance.
	 */
	static TaskQueue downloadQueue = new TaskQueue();
	private BroadcastReceiver receiver = null;
	public static final String ACTION_SERVICE_ERROR = "com.diyifangdai.mobile.server.appservice.error";
	public static final String ACTION_SERVICE_COMPLETE = "com.diyifangdai.mobile.server.appservice.complete";
	private static AppStatusReceiver statusReceiver;
	private IntentFilter statusFilter;
	/**
	 * App ids with a download queued or running; ServiceStub checks this list to reject a second
	 * request for the same id.
	 */
	static List<String> activePids = new ArrayList<String>();
	public static ArrayList<String> downloadIds = new ArrayList<String>();

	/**
	 * Every client that binds gets this same stub, which holds a reference back to this service.
	 */
	private AppServiceInterface.Stub binder = new ServiceStub(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The worker gets the shared queue and is started before any request can arrive through
		// the binder.
		DownloadWorker dw = new DownloadWorker(downloadQueue);
		

		dw.start();
		registerStatusReceiver();
	}

	@Override
	public void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		unregisterStatusReceiver();
		super.onDestroy();
	}

	public static void stop(Context context) {
		Intent service = new Intent(context, AppService.class);
		context.stopService(service);
	}


	private void registerStatusReceiver(){
		statusReceiver = new AppStatusReceiver();
		statusFilter = new IntentFilter();
		statusFilter.addAction(AppService.ACTION_SERVICE_ERROR);
		statusFilter.addAction(AppService.ACTION_SERVICE_COMPLETE);
		registerReceiver(statusReceiver, statusFilter);
	}
	
	private void unregisterStatusReceiver(){
		if(statusReceiver != null){
			unregisterReceiver(statusReceiver);
			statusReceiver = null;
		}
	}
	class AppStatusReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// An error clears every id, not just the failed one, so any app may be requested again
			// afterwards.
			if (AppService.ACTION_SERVICE_ERROR.equals(intent.getAction())) {// 下载服务出错
				Toast.makeText(context, context.getResources().getString(R.string.app_downlaod_error_text), Toast.LENGTH_SHORT).show();
				if (activePids != null && activePids.size() > 0) {
					activePids.clear();
				}
			} else if (AppService.ACTION_SERVICE_COMPLETE.equals(intent.getAction())) { // 下载任务完成，清除pids里的pid
				// A missing extra yields null, which is never in the list because ServiceStub
				// rejects empty ids, so nothing is removed in that case.
				String pid = intent.getStringExtra("pid");
				if (activePids != null && activePids.contains(pid)) {
					activePids.remove(pid);
				}
			}
		}
	}
	
	/**
	 * Listener attached to each DownloadTask; it forwards progress, completion and warnings to the
	 * NotificationHelper singleton.
	 */
	class DownloadCallback implements DownloadListener {
		
		public DownloadCallback(int id) {
			super();
		}

		@Override
		public void onError(String message) {
		}

		@Override
		public void onComplete(String filename, String originalUri,
				String refererUri) {
			NotificationHelper.getInstance().showDownloadedNotification(filename, originalUri, refererUri);
		}

		@Override
		public void onProgress(int progress, String name, String refererUri) {
			NotificationHelper.getInstance().updateProgress(progress, name, refererUri);
		}

		@Override
		public void onWarning(String message) {
			// The warning message is parsed as an integer notification id, so a non-numeric
			// message throws NumberFormatException here.
			NotificationHelper.getInstance().cancelNotification(Integer.parseInt(message));
		}
	}
}
