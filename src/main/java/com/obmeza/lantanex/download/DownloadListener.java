package com.obmeza.lantanex.download;

/**
 * Callbacks a download reports through: warning and error types, per-app progress, and completion
 * with the saved path.
 */
public interface DownloadListener {

	void onWarning(String type);

	void onComplete(String appId, String appPath, String appPackageName);

	void onProgress(int progress, String appId, String appPackageName);

	void onError(String type);

}
