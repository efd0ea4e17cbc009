/*
 * Reply of the project detail request. data holds one project as text fields, and its photo field
 * points to a Photo that holds four lists of strings. Every price, area and ratio arrives as a
 * String, so callers parse them before any arithmetic.
 */
package com.obmeza.lantanex.api.model;

import java.util.ArrayList;

/**
 * 获取项目详情
 *
 */
public class HouseDetail extends BaseResponse {
	public HouseDetailData data;
	public class HouseDetailData {
		/** 标的表示ID */
		public String id;
		/** 活动类型 */
		public String deal_status;
		/** 最小投资金额 */
		public String least_money;
		/** 锁定时间，如2个月 */
		public String lock_days;
		/** 住房所占比例 */
		public String discount;
		/** 未来潜在收益，如（约1年）: 待定 */
		public String future_profit;
		/** 现金补贴 2,575 元<br>全款优惠 28,520 元;<br>全程免费装修 79,007 元;<br>贷款最高赠送一年物业费 7,200 元;*/
		public String privilege_info;
		/** 住房宣传图列表 */
		public Photo photo;
		/** 佣金比例 */ 
		public String profit;
		/** 房间类型，如1居室 ,　2居室  */
		public String house_type;
		/** 住房面积 */
		public String area;
		/** 商圈，如城西*/
		public String business_area;
		/** 房间价格 */
		public String house_price;
		/** 描述 */
		public String sub_title;
		/** 标的标题 */
		public String title;
		/** 住房名称， 如阿斯顿山庄3号楼 */
		public String house_title;
		/** 地址，如阿斯顿山庄小区 */
		public String house_address;
		/** 公众补贴价格,默认0 */
		public String subsidy;
		/** 房源详情 */
		public String house_detail;
	}
	/**
	 * Groups the picture strings into four lists by kind. Gson leaves a list null when the reply
	 * omits it, so check each one before use.
	 */
	public class Photo {
		public ArrayList<String> real;
		public ArrayList<String> house_type;
		public ArrayList<String> planning;
		public ArrayList<String> design;
	}
}
