/*
 * Reply of the capital request; data is read into CashData.
 */
package com.obmeza.lantanex.api.model;

import com.obmeza.lantanex.api.data.CashData;

/**
 * 获取有效现金<br>
 * CashData
 *
 */
public class Cash extends BaseResponse {
	public CashData data;
}
