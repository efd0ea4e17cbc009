/*
 * Gson model for the app language reply: the shared code and msg, plus a data object holding
 * display strings.
 */
package com.obmeza.lantanex.api.model;

/**
 * 获取APP默认语言
 *
 */
public class AppLang extends BaseResponse {
	public AppLangData data;
	public class AppLangData {
		public String new_user_benefit;
		public String weixin_share;
		public String login_msg;
		public String hotline;
		public String withdraw_duration;
		public String recharge_page_tip;
		public String assets_no_item_benefit;
		public String withdraw_info;
	}
}
