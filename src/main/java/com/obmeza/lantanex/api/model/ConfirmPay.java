/*
 * Reply of the pay request; data holds only a url string.
 */
package com.obmeza.lantanex.api.model;

/**
 * 支付 
 *
 */
public class ConfirmPay extends BaseResponse {
	public ConfirmPayData data;
	public class ConfirmPayData {
		public String url;
	}
}
