/*
 * Run on the UI thread by ToastUtil to show a server message. Two token-error texts show a fixed
 * re-login toast and open LoginActivity with a slide, and one text shows nothing. Any other
 * message is toasted as is; null shows nothing.
 */
package com.obmeza.lantanex.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.obmeza.lantanex.activity.LoginActivity;

class ToastRunnable implements Runnable {
	private final String message;
	private final Activity activity;

	ToastRunnable(String message, Activity activity) {
		this.message = message;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (message != null) {
			// Messages are compared after trimming, so surrounding whitespace still matches.
			if ("令牌错误".equals(message.trim())) {
				Toast.makeText(activity, "登录过期，请重新登录", Toast.LENGTH_SHORT)
						.show();
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(loginIntent);
				ActivityTransition.slideInFromRight(activity);
			}else if("token无效".equals(message.trim())){
				Toast.makeText(activity, "登录过期，请重新登录", Toast.LENGTH_SHORT)
				.show();
				Intent loginIntent = new Intent(activity, LoginActivity.class);
					activity.startActivity(loginIntent);
					ActivityTransition.slideInFromRight(activity);
			} else if("签名无效".equals(message.trim())){
			// 后台返回该信息不做提示...
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
