/*
 * Thumbnail bitmaps are dropped, unlike the real SDK, which stores them as thumbnail data.
 */
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi, not served by any registry), a plain
 * stand-in for the WeChat app on the phone: a shared message.
 */
public class WXMediaMessage {
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap thumb) {
	}
}
