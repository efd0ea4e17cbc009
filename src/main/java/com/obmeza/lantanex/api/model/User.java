/*
 * Reply shared by login and register. data holds the user_id and token that later signed-in
 * requests take, plus bank and score fields.
 */
package com.obmeza.lantanex.api.model;

/**
 * 用户登录/注册<br>
 *
 */
public class User extends BaseResponse {
	public UserData data;
	/**
	 * realname_status and bank_status are ints here, while UserAllInfo reports the matching checks
	 * as Y-style strings.
	 */
	public class UserData {
		public String user_id;
		public String token;
		public String bank;
		public String bank_no;
		public String bank_info;
		public String realname;
		public String score;
		public String free_house_score;
		public String down_payment_score;
		/**实名认证状态. 0:未认证/认证失败; 1:已认证*/
		public int realname_status;
		/**银行卡认证状态. 0:未绑定; 1:已绑定*/
	    public int bank_status;
	    /**用户邀请码*/
	    public String rcode;
	    /**公众补贴*/
	    public String subsidy;
	}
}
