/*
 * Reply of the my-deals request. data wraps an amount string and a list of ProjectItem orders, and
 * each order carries a StatusInfo with button text.
 */
package com.obmeza.lantanex.api.model;

import com.obmeza.lantanex.api.data.StatusInfo;

import java.util.ArrayList;

/**
 * 我的项目
 *
 */
public class ProjectList extends BaseResponse {
	public ProjectData data;
	
	public class ProjectData {
		public String amount;
		public ArrayList<ProjectItem> list;
	}
	
	/**
	 * order_id is a String here, which matches the type that payOrder, confirmBuyHouse and
	 * confirmNoBuy take.
	 */
	public class ProjectItem {
		/**订单ID*/
		public String order_id;
		
		/**订单编号*/
		public String order_no;
		
		/**标的title*/
		public String title;
		
		/**标的子标题*/
		public String  house_title;
		
		/**订单金额*/
		public String order_money;
		
		/**面积*/
		public String area;
		
		/**结束时间*/
		public String end_time;
		
		/**生成时间*/
		public String order_created;
		
		/**按钮信息*/
		public StatusInfo status_info;
		
		/**活动状态*/
		public int deal_status;
	}
}
