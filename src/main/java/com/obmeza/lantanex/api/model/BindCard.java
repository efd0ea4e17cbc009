/*
 * Reply of the bank card request; data carries only bind_status, as text.
 */
package com.obmeza.lantanex.api.model;

/**
 * 绑定银行卡
 *
 */
public class BindCard extends BaseResponse {
	public BindCardData data;
	public class BindCardData {
		public String bind_status;
	}
}
