package com.obmeza.lantanex.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson返回数据格式基类
 * 
 */
public class BaseResponse {
	/**
	 * 请求错误码。0表示成功,其他均失败。
	 */
	@SerializedName("code")
	public int code;

	/**
	 * 请求错误信息
	 */
	@SerializedName("msg")
	public String msg;
}
