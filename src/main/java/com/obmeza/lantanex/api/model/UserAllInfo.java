/*
 * Reply of the profile request. data holds identity, bank, money and invite fields for one user.
 * The money fields arrive as text, the pass flags are text such as Y, and status is an int, so
 * callers compare each one in its own form.
 */
package com.obmeza.lantanex.api.model;

/**
 * 个人信息
 *
 */
public class UserAllInfo extends BaseResponse {
	public UserAllInfoData data;
	/**
	 * bank_passed and photo_passed mark "no" with an empty value, while idcard_passed uses N. A
	 * check for N alone therefore misses the first two.
	 */
	public class UserAllInfoData {
		
		/** userId. */
		public String id;
		
		/** 会员用户名.*/ 
		public String user_name;
		
		/** 真实姓名.*/ 
		public String name;
		
		/** 手机号.*/ 
		public String mobile;
		
		/** 邮箱. */
		public String email;
		
		/** 身份证.*/ 
		public String idno;
		
		/** 注册来源: app --原生APP; h5--WAP; pc--网页 .*/ 
		public String reg_from;
		
		/** 注册时间. */
		public String reg_time;
		
		/** 银行卡号.*/ 
		public String bank_no;
		
		/** 银行*/
		public String bank;
		
		/** 分行.*/ 
		public String bank_branch;
		
		/** 银行所在城市*/
	    public String bank_city;
	    
	    /** 是否已实名认证的. Y:是. N:否*/
	    public String idcard_passed;
	    
	    /** 是否已绑定银行卡. Y：是.空：否*/
	    public String  bank_passed;
	    
	    /** 是否已经上传个人头像. Y：是.空：否*/
	    public String photo_passed;
	    
	    /** 账户可用金额*/
	    public String balance;
	    
	    /** 提现中金额*/
	    public String cash_amount;
	    
	    /** 已投资金额*/
	    public String invest_amount;
	    
	    /** 冻结中金额*/
	    public String frozen_amount;
	    
	    /** 总项目收益*/
	    public String income_amount;
	    
	    /** 返佣*/
	    public String rebate_amount;
	    
	    /** 当前红包额度*/
	    public String red_packet_amount;
	    
	    /**用户状态. 0：未开通. 1：开通*/
	    public int status;
	    
	    /**用户邀请码*/
	    public String rcode;
	    
	    /**好友邀请码*/
	    public String invite_code;
	    
	    /**当前赠送积分*/
	    public String score;
	}
}
