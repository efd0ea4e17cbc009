/*
 * Holds the fields of one queued download: source URL, target file name, app name and id, the
 * Context it runs against, and the listener to report to. ServiceStub fills every field before
 * enqueuing the task, and the worker reads them back through these getters.
 */
package com.obmeza.lantanex.download;

import android.content.Context;

public class DownloadTask {
	private String url;
	private String fileName;
	private String appName;
	private String appId;
	private Context context;
	private DownloadListener callback;
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public DownloadListener getCallback() {
		return callback;
	}
	public void setCallback(DownloadListener callback) {
		this.callback = callback;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}		
}
