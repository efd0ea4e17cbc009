/*
 * Unlike the real SDK, nothing here checks for WeChat or hands requests to it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi, not served by any registry), a plain
 * stand-in for the WeChat app on the phone: registerApp and isWXAppInstalled answer true; sendReq logs the scene and
 * the message's text or web page under the tag "WXAPI" and answers true.
 */
public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				WXMediaMessage.IMediaObject media = req.message.mediaObject;
				String content = media instanceof WXTextObject ? ((WXTextObject) media).text
						: media instanceof WXWebpageObject ? ((WXWebpageObject) media).webpageUrl : null;
				Log.i("WXAPI", (req.scene == SendMessageToWX.Req.WXSceneTimeline ? "timeline" : "session")
						+ ": " + content);
				return true;
			}
		};
	}
}
