/*
 * Reply of the verification code request: the shared code and msg, plus AuthCodeData.
 */
package com.obmeza.lantanex.api.model;

import com.obmeza.lantanex.api.data.AuthCodeData;

/**
 * 获取验证码<br>
 *
 */
public class AuthCode extends BaseResponse {
	public AuthCodeData data;
}
