/*
 * Reply of the withdraw request; data.status is an int result code.
 */
package com.obmeza.lantanex.api.model;

/**
 * 提现
 *
 */
public class GetCash extends BaseResponse {
	public GetCashData data;
	public class GetCashData {
		
		/**处理结果 1:处理中 其他:失败*/
		public int status;
	}
}
