/*
 * Reply of the score request; data holds the total and two sub amounts, all as text.
 */
package com.obmeza.lantanex.api.model;

/**
 * 我的红包额度
 *
 */
public class RedPacketCount extends BaseResponse {
	public RedPacketCountData data;
	public class RedPacketCountData {
		/**总额*/
		public String score;
		
		/**免租房额度*/
		public String free_house_score;
		
		/**首付红包额度*/
		public String down_payment_score;
	}
}
