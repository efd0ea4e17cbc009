/*
 * Implements the binder interface of AppService, turning each startDownload call into a
 * DownloadTask on the shared queue.
 */
package com.obmeza.lantanex.download;

import android.text.TextUtils;

class ServiceStub extends AppServiceInterface.Stub {
	final AppService service;

	ServiceStub(AppService service) {
		super();
		this.service = service;
	}


	@Override
	public synchronized void startDownload(String url, String fileName, String appName,String appId) {

			if (!AppService.activePids.contains(appId)) {
				if (!(TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(appName) || TextUtils
						.isEmpty(appId))) {
					AppService.activePids.add(appId);
					DownloadTask downloadTask = new DownloadTask();
					downloadTask.setAppName(appName);
					downloadTask.setFileName(fileName);
					downloadTask.setAppId(appId);
					downloadTask.setUrl(url);
					downloadTask.setContext(ServiceStub.this.service);
					downloadTask.setCallback(service.new DownloadCallback(Integer.parseInt(appId)));
					try {
						// A failure to show the initial notification is only printed and does not
						// stop the task from being queued.
						NotificationHelper.getInstance().showProgress(0, appId, appName);
					} catch (Exception e) {
						e.printStackTrace();
					}
					AppService.downloadQueue.enqueue(downloadTask);
				}
		}
	}
}
