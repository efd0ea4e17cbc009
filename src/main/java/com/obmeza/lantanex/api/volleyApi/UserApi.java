/*
 * Sends the user account requests: login, register, verification code, logout, capital, my deals,
 * real-name check, bank binding, withdraw, profile, password reset and score. Every method takes
 * one path. It takes the common parameter map, puts the request keys, calls SignUtils.buildSign
 * with the params_order key list and puts the result under sign. It then hands the map, with a
 * reply class, to a new VolleyRequester, which delivers to the callback. login and register return
 * User, whose UserData holds the token and user_id that the signed-in calls take. getAuthCode is
 * the request that asks for the verify_code that register and resetPassword send.
 */
package com.obmeza.lantanex.api.volleyApi;

import android.content.Context;

import com.obmeza.lantanex.api.callback.CommonParams;
import com.obmeza.lantanex.api.model.AuthCode;
import com.obmeza.lantanex.api.model.AuthRealName;
import com.obmeza.lantanex.api.model.BaseResponse;
import com.obmeza.lantanex.api.model.BindCard;
import com.obmeza.lantanex.api.model.Cash;
import com.obmeza.lantanex.api.model.GetCash;
import com.obmeza.lantanex.api.model.ProjectList;
import com.obmeza.lantanex.api.model.RedPacketCount;
import com.obmeza.lantanex.api.model.User;
import com.obmeza.lantanex.api.model.UserAllInfo;
import com.obmeza.lantanex.api.volley.ResponseCallback;
import com.obmeza.lantanex.api.volley.VolleyRequester;
import com.obmeza.lantanex.util.SignUtils;

import java.util.HashMap;

/**
 * UserApi_用户信息管理Api_
 *
 */
public class UserApi<T> {

	/**
	 * Passed to every send; it is set only in the constructor.
	 */
	Context context;

	/**
	 * UserApi_用户信息管理Api_构造函数
	 */
	public UserApi(Context context) {
		this.context = context;
	}
	
	/**
	 * 用户登录<br>
	 * <b>数据放在 GSON类 User 的 UserData 里</b>
	 * @param mobile 手机号 必须
	 * @param password 密码 必须
	 * @param callback 自定义的ResponseCallback对象
	 */
	public void login(String mobile, String password, ResponseCallback<User> callback) {
		String url = "https://api.service.example/user/login";
		// HashMap keeps no key order, so this array alone fixes the order in which keys reach
		// buildSign. A key put below but missing here is not named to buildSign.
		String[] params_order = {"version", "os", "timestamp", "mobile", "password"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<User>().send(context, url, params, User.class, callback);
	}
	
	/**
	 * 用户注册<br>
	 * <b>数据放在 GSON类 User 的 UserData 里</b>
	 * @param mobile 手机号 必须
	 * @param password 密码 必须
	 * @param verify_code 验证码 必须
	 * @param invite_code 邀请码()可选
	 * @param callback 自定义的ResponseCallback对象
	 */
	public void register(String mobile, String password, String verify_code, String invite_code, 
			ResponseCallback<User> callback) {
		String url = "https://api.service.example/user/register";
		String[] params_order = {"version", "os", "timestamp", "mobile", "password", "verify_code", "invite_code"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("verify_code", verify_code);
		// invite_code is optional per the note, yet it is always put and named for signing. A null
		// argument stays a null map value.
		params.put("invite_code", invite_code);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<User>().send(context, url, params, User.class, callback);
	}
	
	/**
	 * 获取验证码<br>
	 * <b>数据放在 GSON类 AuthCode 里</b>
	 * @param mobile 手机号 必须
	 * @param type 验证码类型参考附表<br>---- 1: 注册（默认值）---- 2: 找回密码---- 
	 * 3: 验证原手机号---- 4: 设置新手机号---- 5：修改手机号
	 * @param callback 自定义ResponseCallback对象
	 */
	public void getAuthCode(String mobile, String type,  
			ResponseCallback<AuthCode> callback){
		String url = "https://api.service.example/user/get_authcode";
		String[] params_order = {"version", "os", "timestamp", "mobile", "type"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("mobile", mobile);
		// type is text, so the caller passes 1 for register or 2 for a password reset, following
		// the list in the method note.
		params.put("type", type);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<AuthCode>().send(context, url, params, AuthCode.class, callback);
	}
	
	/**
	 * 退出登录<br>
	 * <b>数据放在 GSON类 BaseResponse 里</b>
	 * @param token 登陆token 必须
	 * @param uid 登录用户id 必须
	 * @param callback 自定义ResponseCallback对象
	 */
	public void logout(String token, String uid,  
			ResponseCallback<BaseResponse> callback){
		String url = "https://api.service.example/user/logout";
		// Logout sends the user id under the key uid, while the other calls use user_id. This
		// array and the put below must both use uid.
		String[] params_order = {"version", "os", "timestamp", "token", "uid"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("uid", uid);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		// BaseResponse is the reply class, so only code and msg are read; its field note says code
		// 0 means success.
		new VolleyRequester<BaseResponse>().send(context, url, params, BaseResponse.class, callback);
	}
	
	/**
	 * 获取有效现金<br>
	 * <b>数据放在 GSON类 Cash 的 CashData 里</b>
	 * @param token 登陆token 必须
	 * @param user_id 登录用户id 必须
	 * @param callback 自定义ResponseCallback对象
	 */
	public void getMyCapital(String token, String user_id,  
			ResponseCallback<Cash> callback){
		String url = "https://api.service.example/user/my_capital";
		// The reply CashData gives balance as cash_amount+red_packet_amount+rebate_amount, per its
		// note. For example, 100, 20 and 5 give 125, all sent as strings.
		String[] params_order = {"version", "os", "timestamp", "token", "user_id"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<Cash>().send(context, url, params, Cash.class, callback);
	}
	
	/**
	 * 我的项目<br>
	 * <b>数据放在 GSON类 ProjectList 的 ProjectData 里</b>
	 * @param token 登陆token 必须
	 * @param user_id 登录用户id 必须
	 * @param page_no 第几页 从1开始 必须
	 * @param page_size 默认20条 最大50条 必须
	 * @param callback 自定义ResponseCallback对象
	 */
	public void loadMyDeals(String token, String user_id, int page_no, int page_size, 
			ResponseCallback<ProjectList> callback){
		String url = "https://api.service.example/user/my_deals";
		String[] params_order = {"version", "os", "timestamp", "token", "user_id", "page_no", "page_size"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		// Paging ints become text, so page 1 with size 20 sends 1 and 20. The note gives a maximum
		// of 50, which this method does not check.
		params.put("page_no", page_no + "");
		params.put("page_size", page_size + "");
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<ProjectList>().send(context, url, params, ProjectList.class, callback);
	}
	
	/**
	 * 实名认证<br>
	 * <b>数据放在 GSON类 AuthRealName 的 AuthRealNameData 里</b>
	 * @param token 登陆token 必须
	 * @param user_id 登录用户id 必须
	 * @param idno 身份证 必须
	 * @param real_name 真实姓名 必须
	 * @param callback 自定义ResponseCallback对象
	 */
	public void authRealName(String token, String user_id, String idno, String real_name, 
			ResponseCallback<AuthRealName> callback){
		String url = "https://api.service.example/user/auth_real_name";
		// idno and real_name follow token and user_id in the sign order. The reply AuthRealName
		// gives auth_status as text.
		String[] params_order = {"version", "os", "timestamp","token", "user_id", "idno", "real_name"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("idno", idno);
		params.put("real_name", real_name);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<AuthRealName>().send(context, url, params, AuthRealName.class, callback);
	}
	
	/**
	 * 绑定银行卡<br>
	 * <b>数据放在 GSON类 BindCard 的 BindCardData 里</b>
	 * @param token 登陆token 必须
	 * @param user_id 登录用户id 必须
	 * @param bank 开户行 必须
	 * @param bank_no 银行卡号 必须
	 * @param bank_branch 开户支行 必须
	 * @param bank_city 银行所在城市 必须
	 * @param callback 自定义ResponseCallback对象
	 */
	public void bindBank(String token, String user_id, String bank, String bank_no, String bank_branch, String bank_city,
			ResponseCallback<BindCard> callback){
		String url = "https://api.service.example/user/bind_bank";
		String[] params_order = {"version", "os", "timestamp", "token", "user_id", "bank", "bank_no", 
				"bank_branch", "bank_city"};
		
		// All four bank fields are required per the note and all are named for signing. A null one
		// is still put into the map.
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("bank", bank);
		params.put("bank_no", bank_no);
		params.put("bank_branch", bank_branch);
		params.put("bank_city", bank_city);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<BindCard>().send(context, url, params, BindCard.class, callback);
	}
	
	/**
	 * 提现<br>
	 * <b>数据放在 GSON类 GetCash 的 GetCashData 里</b>
	 * @param token 登陆token 必须
	 * @param user_id 登录用户id 必须
	 * @param money 提现金额 必须
	 * @param callback 自定义ResponseCallback对象
	 */
	public void withdraw(String token, String user_id, String money,
			ResponseCallback<GetCash> callback){
		String url = "https://api.service.example/user/withdraw";
		String[] params_order = {"version", "os", "timestamp", "token", "user_id", "money"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		// money is passed as text with no unit change. Per its field note, a GetCash status of 1
		// means in progress and any other value means failure.
		params.put("money", money);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<GetCash>().send(context, url, params, GetCash.class, callback);
	}
	
	/**
	 * 个人信息<br>
	 * <b>数据放在 GSON类 UserAllInfo 的 UserAllInfoData 里</b>
	 * @param token 登陆token 必须
	 * @param user_id 登录用户id 必须
	 * @param callback 自定义ResponseCallback对象
	 */
	public void getProfile(String token, String user_id,
			ResponseCallback<UserAllInfo> callback){
		String url = "https://api.service.example/user/profile";
		// Same keys as getMyCapital and getMyScore, but the reply is UserAllInfo with the full
		// profile.
		String[] params_order = {"version", "os", "timestamp", "token", "user_id"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<UserAllInfo>().send(context, url, params, UserAllInfo.class, callback);
	}
	
	/**
	 * 重置密码<br>
	 * <b>数据放在 GSON类 BaseResponse 里</b>
	 * @param mobile 手机号 必须
	 * @param verify_code 验证码 必须
	 * @param password 新密码 必须
	 * @param callback 自定义ResponseCallback对象
	 */
	public void resetPassword(String mobile, String verify_code, String password,
			ResponseCallback<BaseResponse> callback){
		String url = "https://api.service.example/user/reset_password";
		// A signed-out call: no token or user_id, only mobile, verify_code and password. The code
		// comes from getAuthCode, type 2 per its note.
		String[] params_order = {"version", "os", "timestamp", "mobile", "verify_code", "password"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("mobile", mobile);
		params.put("verify_code", verify_code);
		params.put("password", password);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<BaseResponse>().send(context, url, params, BaseResponse.class, callback);
	}
	
	/**
	 * 获取我的红包额度<br>
	 * <b>数据放在 GSON类 RedPacketCount 的 RedPacketCountData 里</b>
	 * @param token 登陆token 必须
	 * @param user_id 登录用户id 必须
	 * @param callback 自定义ResponseCallback对象
	 */
	public void getMyScore(String token, String user_id,
			ResponseCallback<RedPacketCount> callback){
		String url = "https://api.service.example/user/get_my_score";
		// The reply RedPacketCount gives score, with free_house_score and down_payment_score as
		// its sub amounts.
		String[] params_order = {"version", "os", "timestamp", "token", "user_id"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<RedPacketCount>().send(context, url, params, RedPacketCount.class, callback);
	}
}
