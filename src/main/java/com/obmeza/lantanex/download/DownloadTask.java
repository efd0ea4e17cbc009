package com.obmeza.lantanex.download;

import android.content.Context;

public class DownloadTask {
	private String name;
	private String url;
	private String md5;
	private String savePath;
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public String getSavePath() {
		return savePath;
	}
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}		
}
