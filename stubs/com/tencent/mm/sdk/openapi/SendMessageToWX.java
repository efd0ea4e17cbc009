/*
 * Scene constants: session chat or timeline.
 */
package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi, not served by any registry), a plain
 * stand-in for the WeChat app on the phone: a share request.
 */
public class SendMessageToWX {
	public static class Req {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
