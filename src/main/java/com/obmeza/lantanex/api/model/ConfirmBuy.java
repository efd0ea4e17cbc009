/*
 * Reply shared by confirmBuyHouse and confirmNoBuy; data holds one int status.
 */
package com.obmeza.lantanex.api.model;

/**
 * 确认购买
 *
 */
public class ConfirmBuy extends BaseResponse {
	public ConfirmBuyData data;
	public class ConfirmBuyData {
		public int status;
	}
}
