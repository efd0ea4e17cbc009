/*
 * Calls a sharer makes on WeChat.
 */
package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi, not served by any registry), a plain
 * stand-in for the WeChat app on the phone: the API handle the app shares through.
 */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(SendMessageToWX.Req req);
}
