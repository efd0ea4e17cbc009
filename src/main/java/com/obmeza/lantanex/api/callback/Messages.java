package com.obmeza.lantanex.api.callback;

import android.app.Activity;

import com.obmeza.lantanex.api.model.BaseResponse;

/**
 * 返回数据的公共处理
 */
public class Messages {
	/**
	 * @return true when there is no response to handle; the caller shows its own message.
	 */
	public static boolean handleNullResponse(BaseResponse response, Activity activity) {
		return response == null;
	}
}
