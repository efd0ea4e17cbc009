/*
 * Reply of order creation. data holds an int order id, the order number, the deal money and title,
 * and the available cash, as text.
 */
package com.obmeza.lantanex.api.model;

/**
 * 生成订单
 *
 */
public class GenerateOrder extends BaseResponse {
	public GenerateOrderData data;
	public class GenerateOrderData {
	    /**订单ID*/
		public int order_id; 
		public String order_no;
		public String deal_money;
		public String deal_title;
		/**可用资金，当前用户的可用余额*/
		public String cash_amount; 
	}
}
