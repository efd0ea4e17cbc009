/*
 * Bottom popup that shares to WeChat, either as a webpage link or as plain text. Each constructor
 * registers the app with the WeChat API. show() builds the popup once and reuses it. onClick
 * dismisses the popup and sends to a chat session or the moments timeline, depending on the row
 * tapped. The short constructor leaves url and title empty and keeps the default logo, so it suits
 * text sharing.
 */
package com.obmeza.lantanex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * 微信分享实现
 * 
 */
public class ShareDialog implements View.OnClickListener {
	private String extra = "";
	private PopupWindow popupWindow;
	private final static String STORAGE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	private Context context;
	private IWXAPI api;
	private String url = "";
	private String title = "";
	private String description = "";
	private int iconRes = R.drawable.logo; // 默认Logo
	private boolean isWebpage = true;
	private static final int THUMB_SIZE = 150;

	public ShareDialog(Context context, String url, String title,
			String description, int iconRes, boolean isWebpage) {
		this.context = context;
		this.url = url;
		this.title = title;
		this.description = description;
		this.iconRes = iconRes;
		this.isWebpage = isWebpage;
		// The true argument asks the SDK to check signatures.
		api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
		api.registerApp("WX_APP_ID_PLACEHOLDER");
	}

	public ShareDialog(Context context, String description, boolean isWebpage) {
		this.context = context;
		this.description = description;
		this.isWebpage = isWebpage;
		api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
		api.registerApp("WX_APP_ID_PLACEHOLDER");
	}

	public void show() {
		// The view and listeners are created only on the first call; later calls show the same
		// window again.
		if (popupWindow == null) {
			View view = View.inflate(context, R.layout.popupwindow, null);
			LinearLayout friendLayout = (LinearLayout) view
					.findViewById(R.id.popupwindow_friends);
			LinearLayout friendCircleLayout = (LinearLayout) view
					.findViewById(R.id.popupwindow_friend_circle);
			TextView cancelText = (TextView) view
					.findViewById(R.id.popupwindow_dismiss);
			cancelText.setOnClickListener(this);
			friendCircleLayout.setOnClickListener(this);
			friendLayout.setOnClickListener(this);
			popupWindow = new PopupWindow(view,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that, together with focusable and outside-touchable,
		// outside touches and back can dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		popupWindow.setAnimationStyle(R.style.AnimBottom);
		View rootview = new View(context);
		popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void sendWebpage(int type) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		// The thumbnail is decoded from iconRes at full resource size on each send.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
				iconRes);
		msg.setThumbImage(bmp);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is "webpage" followed by the current milliseconds, which keeps each
		// request's id distinct.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Type 0 sends to a chat session; any other value, 1 from onClick, posts to the timeline.
		req.scene = (type == 0) ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		// The boolean result is only printed, not acted on.
		boolean fla = api.sendReq(req);
		System.out.println("fla=" + fla);
	}

	private void sendText(int type) {
		WXTextObject textObject = new WXTextObject();
		textObject.text = description;
		WXMediaMessage msg = new WXMediaMessage(textObject);
		msg.mediaObject = textObject;
		msg.description = description;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Text shares use the bare millisecond time as the transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = (type == 0) ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		boolean fla = api.sendReq(req);
		System.out.println("fla=" + fla);
	}

	private String buildTransaction(final String type) {
		// A null type gives only the millisecond string.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Every row dismisses the popup first; send errors are caught and printed so that a failed
		// share does not crash the tap handler.
		case R.id.popupwindow_dismiss:
			popupWindow.dismiss();
			break;
		case R.id.popupwindow_friends:
			popupWindow.dismiss();
			try {
				if (isWebpage) {
					sendWebpage(0);
				} else {
					sendText(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.popupwindow_friend_circle:
			popupWindow.dismiss();
			try {
				if (isWebpage) {
					sendWebpage(1);
				} else {
					sendText(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
