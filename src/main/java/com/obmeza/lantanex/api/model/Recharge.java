/*
 * Reply of the recharge request; data holds only a url string.
 */
package com.obmeza.lantanex.api.model;

/**
 * 充值URL(支付)
 *
 */
public class Recharge extends BaseResponse {
	public RechargeData data;
	public class RechargeData {
		public String url;
	}
}
