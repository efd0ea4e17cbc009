/*
 * Reply of the real-name request; data carries only auth_status, as text.
 */
package com.obmeza.lantanex.api.model;

/**
 * 实名认证
 *
 */
public class AuthRealName extends BaseResponse {
	public AuthRealNameData data;
	public class AuthRealNameData {
		public String auth_status;
	}
}
