package com.obmeza.lantanex.api.data;

/**
 * 获取验证码
 *
 */
public class AuthCodeData {
	/**
	 * 验证码有效时间, 北京时间(UTC+8)
	 */
	public String end_time;
}
