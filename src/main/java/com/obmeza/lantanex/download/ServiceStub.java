package com.obmeza.lantanex.download;

import android.text.TextUtils;

class ServiceStub extends AppServiceInterface.Stub {
	final AppService service;

	ServiceStub(AppService service) {
		super();
		this.service = service;
	}


	@Override
	public synchronized void startDownload(String name, String url, String refererUri,String savePath) {

			if (!AppService.activePids.contains(savePath)) {
				if (!(TextUtils.isEmpty(name) || TextUtils.isEmpty(url) || TextUtils.isEmpty(refererUri) || TextUtils
						.isEmpty(savePath))) {
					AppService.activePids.add(savePath);
					DownloadTask downloadTask = new DownloadTask();
					downloadTask.setMd5(refererUri);
					downloadTask.setUrl(url);
					downloadTask.setSavePath(savePath);
					downloadTask.setName(name);
					downloadTask.setContext(ServiceStub.this.service);
					downloadTask.setCallback(service.new DownloadCallback(Integer.parseInt(savePath)));
					try {
						NotificationHelper.getInstance().showProgress(0, savePath, refererUri);
					} catch (Exception e) {
						e.printStackTrace();
					}
					AppService.downloadQueue.enqueue(downloadTask);
				}
		}
	}
}
