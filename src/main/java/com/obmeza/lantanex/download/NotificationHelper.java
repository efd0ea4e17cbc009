/*
 * Keeps one shared helper that posts download notifications: a progress bar while an app
 * downloads, and a finished notice that opens DecryptActivity with the downloaded file's path.
 * init must run first with a Context, because every other method uses that context and the
 * NotificationManager fetched there. Progress notifications are keyed by the numeric app id, so
 * each app has one notification that later calls overwrite. A small icon cycles through six
 * frames, one frame per update.
 */
package com.obmeza.lantanex.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.lantanex.mobile.R;

public class NotificationHelper {
	/**
	 * Static, so it is fetched only once across all init calls.
	 */
	private static NotificationManager notificationManager;
	private static NotificationHelper instance = new NotificationHelper();
	private Notification notification;
	private RemoteViews remoteViews;
	private Context context;
	/**
	 * Used as the PendingIntent request code and incremented after each finished notice, so every
	 * notice gets its own PendingIntent.
	 */
	private int nextNotifyId = 10;
	private int iconFrames[] = {
			R.drawable.notification_green_icon_0,
			R.drawable.notification_green_icon_1,
			R.drawable.notification_green_icon_2,
			R.drawable.notification_green_icon_3,
			R.drawable.notification_green_icon_4,
			R.drawable.notification_green_icon_5
	};

	/**
	 * Current frame in iconFrames; updateProgress advances it and wraps it back to 0 past the last
	 * frame.
	 */
	int	iconIndex;
	int completedCount;
	private NotificationHelper() {
	}

	/**
	 * Each call replaces the stored context, but the manager is fetched only on the first call;
	 * returns the singleton so calls can be chained.
	 */
	public NotificationHelper init(Context context) {
		this.context = context;
		if (notificationManager == null) {
			notificationManager = (NotificationManager) (this.context
					.getSystemService(Context.NOTIFICATION_SERVICE));
		}
		return instance;
	}

	public static NotificationHelper getInstance() {
		return instance;
	}

	public void cancelAll() {
		notificationManager.cancelAll();
	}

	public void cancelNotification(int notifyId) {
		notificationManager.cancel(notifyId);
	}

	/**
	 * Posts the first progress notification under the id parsed from appId, so appId must be a
	 * decimal integer or parseInt throws NumberFormatException. It shows the frame at iconIndex
	 * without advancing it.
	 */
	public void showProgress(int percentage, String appId, String title) {
		this.notification = new Notification();
		this.remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.progressbar_text_2);
		this.notification.icon = R.drawable.progress_status;
		this.notification.when = System.currentTimeMillis();
		this.notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent notificationIntent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		this.notification.setLatestEventInfo(context, null, null,
				contentIntent);
		// The bar's maximum is 100, so percentage is read as 0 to 100; false makes the bar
		// determinate.
		this.remoteViews.setProgressBar(R.id.download_progressbar,
				100, percentage, false);

		this.remoteViews.setTextViewText(
				R.id.daowload_progress_text,
				new StringBuffer().append(title).append("  ")
						.append(context.getResources().getString(R.string.app_wait_downlaod_text)));
		// Text is white on API levels above 10 and black on 10 and below.
		if(Integer.parseInt(android.os.Build.VERSION.SDK) > 10){
		this.remoteViews.setTextColor(R.id.daowload_progress_text, Color.WHITE);
		}else{
		this.remoteViews.setTextColor(R.id.daowload_progress_text, Color.BLACK);
		}
		
		this.notification.icon = iconFrames[iconIndex];
		notification.contentView = remoteViews;
		notificationManager.notify(Integer.parseInt(appId), notification);

	}

	/**
	 * Redraws the same app's notification with the new percentage and the next icon frame.
	 * Example: after six updates iconIndex is 6, so the next call resets it to 0 and the cycle
	 * restarts at the first frame.
	 */
	public void updateProgress(int percentage, String title, String appId) {
		if (iconIndex >= iconFrames.length) {
			iconIndex = 0;
		}

		// The Notification object is reused across updates; only the RemoteViews are rebuilt each
		// time.
		if (notification == null) {
			this.notification = new Notification();
		}

		this.notification.icon = R.drawable.progress_status;
		this.notification.when = System.currentTimeMillis();
		this.notification.flags = Notification.FLAG_AUTO_CANCEL;
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.progressbar_text_2);
		Intent notificationIntent = new Intent();

		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		this.notification.setLatestEventInfo(context, null, null,
				contentIntent);
		
		this.remoteViews
				.setProgressBar(R.id.download_progressbar, 100, percentage, false);

		// The text reads as the title, two spaces, the update_down string and a space, then the
		// percentage, for example 42%.
		this.remoteViews.setTextViewText(
				R.id.daowload_progress_text,
				new StringBuffer().append(title).append("  ")
						.append(context.getString(R.string.update_down) + " ").append(percentage).append("%"));
		if(Integer.parseInt(android.os.Build.VERSION.SDK) > 10){
		this.remoteViews.setTextColor(R.id.daowload_progress_text, Color.WHITE);
		}else{
		this.remoteViews.setTextColor(R.id.daowload_progress_text, Color.BLACK);
		}
		this.notification.icon = iconFrames[iconIndex];
		notification.contentView = remoteViews;
		notificationManager.notify(Integer.parseInt(appId), notification);
		iconIndex ++;
	}
	
	/**
	 * Posts the finished notice under the id parsed from pid, which replaces that app's progress
	 * notification when pid equals the appId used for progress. Any exception, including a
	 * non-numeric pid, is printed and swallowed.
	 */
	public void showDownloadedNotification(String title, String localPath,String pid) {
		try {
			String ticker = title + "\n"
					+ context.getResources().getString(R.string.installing_notification);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(
					R.drawable.icon_cloud_small, ticker, when);
			// 声音提示
			notification.defaults |= Notification.DEFAULT_SOUND;
			// 震动提示
			long[] vibrate = { 0, 100, 200, 300 };
			// The pattern is in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
			notification.vibrate = vibrate;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			String contentTitle = context.getResources().getString(R.string.downloaded_notification);
			String text = ticker;
			Intent notificationIntent = new Intent(context,
					DecryptActivity.class);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			notificationIntent.putExtra("undecrypted_apk_local_path",
					localPath);

			// A distinct request code keeps an earlier notice's PendingIntent, and its path extra,
			// from being reused for this one.
			PendingIntent contentIntent = PendingIntent.getActivity(context,
					this.nextNotifyId, notificationIntent, 0);
			notification.setLatestEventInfo(context, contentTitle, text,
					contentIntent);
			notificationManager.notify(Integer.parseInt(pid), notification);
			this.nextNotifyId++;
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
