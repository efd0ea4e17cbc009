package com.obmeza.lantanex.api.data;

/**
 * 我的项目修改
 *
 */
public class StatusInfo {
	/**购买状态*/
	public String buy_msg;
	
	/**不买状态*/
	public String no_buy_msg;
	
	/**操作信息。0: 不买; 1: 确认购买*/
	public String action_msg;
}
