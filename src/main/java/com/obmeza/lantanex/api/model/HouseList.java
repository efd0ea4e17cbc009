/*
 * Reply of the project list request. data wraps a total amount string and a list of HouseItem
 * rows. Unlike in HouseDetail, id and deal_status are ints here.
 */
package com.obmeza.lantanex.api.model;

import java.util.ArrayList;

/**
 * 获取项目列表
 *
 */
public class HouseList extends BaseResponse {
	public HouseData data;
	
	public class HouseData {
		public String amount;
		public ArrayList<HouseItem> list;
	}
	
	/**
	 * One list row. id is an int here, but fetchHouseDetail takes the id as a String, so callers
	 * convert it before asking for details.
	 */
	public class HouseItem {
		/**标的表示ID*/
		public int id; 
		
		/**标的住房名称*/
		public String title; 
		
		/**标的标题*/
		public String sub_title;
		
		/**住房名称*/
		public String house_title;
		
		/**标的活动标签*/
		public String feature;
		
		/**交易状态*/
		public int deal_status;
		
		/**每平方米价格*/
		public String house_price;
		
		/**使用面积*/
		public String area;
		
		/**优惠省(换算成每平方米价格)*/
		public String discount;
		
		/**公众补贴定金,默认0（定金减社会补贴为真实优惠）*/
		public String subsidy;
		
		/**户型*/
		public String house_type;
		
		/**预期年化收益率*/
		public String profit;
		
		/**商圈*/
		public String business_area;
		
		/**开盘时间*/
		public String open_date;
		
		/**摇号时间--抢购起始时间*/
        public String buy_start_time;
		
		/**摇号结束时间*/
		public String buy_end_time;
	}
}
