/*
 * Reply of the version check; data gives the min and max version, a message and a download url,
 * all as text.
 */
package com.obmeza.lantanex.api.model;

/**
 * 版本号获取<br>
 * VersionData
 *
 */
public class Version extends BaseResponse {
	public VersionData data;
	public class VersionData {
		public String min_version;
		public String max_version;
		public String msg;
		public String download_url;
	}
}
