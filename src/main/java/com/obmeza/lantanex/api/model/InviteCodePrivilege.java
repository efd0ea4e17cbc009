/*
 * Reply of the invite code check; data holds only the rebate money, as text.
 */
package com.obmeza.lantanex.api.model;

/**
 * 填写邀请码获取优惠
 *
 */
public class InviteCodePrivilege extends BaseResponse {
	public InviteCodePrivilegeData data;
	public class InviteCodePrivilegeData {
		
		/**此邀请码返点*/
		public String money;
	}
}
