/*
 * Reply of the privilege request. Its nested data class is named ConfirmBuyData, but it is a
 * separate class from the one in ConfirmBuy.
 */
package com.obmeza.lantanex.api.model;

/**
 * 我的优惠
 *
 */
public class GetUserPrivilege extends BaseResponse {
	public ConfirmBuyData data;
	public class ConfirmBuyData {
		
		/**用户优惠码（如首选优惠码无返点则取其他优惠码）*/
		public String user_rcode;
		
		/**用户优惠码返点*/
		public String user_rcode_money;
		
		/**用户邀请码*/
		public String invite_rcode;
		
		/**邀请码返点*/
		public String invite_rcode_money;
	}
}
