/*
 * Holds only the text.
 */
package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi, not served by any registry), a plain
 * stand-in for the WeChat app on the phone: a text message's content.
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {
	public String text;
}
