package com.obmeza.lantanex.api.data;

/**
 * 获取有效现金
 *
 */
public class CashData {
	/**计算后的有效现金余额。   有效现金余额=cash_amount+red_packet_amount+rebate_amount, 下面的字段均为子字段。*/
	public String balance;
	
	/**当前用户冻结的金额。*/
	public String frozen_amount;
	
	/**提现中的金额。*/
	public String cash_amount;
	
	/**当前用户已投资的项目金额。*/
	public String invest_amount;
	
	/**当前用户获取到的红包额度。*/
	public String red_packet_amount;
	
	/**当前用户获得的返点额即额外收益。*/
	public String rebate_amount;
	
	/**用户项目收益额。*/
	public String income_amount;
}
