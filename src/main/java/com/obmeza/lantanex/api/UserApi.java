package com.obmeza.lantanex.api;

import android.content.Context;
import android.util.Log;

import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.CommonParams;
import com.obmeza.lantanex.api.callback.OkHttpRequest;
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
import com.obmeza.lantanex.util.SignUtils;
import com.obmeza.lantanex.util.crypto.RsaCipher;

import java.util.HashMap;

public class UserApi {
	public void login(String mobile, String password,
			ApiCallback<User> handler) {
		String[] signKeys = { "version", "os", "timestamp", "mobile",
				"password" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<User>  request  = new OkHttpRequest<User>(User.class, new  User());
		request.post("https://api.house-crowd.example/user/login", params, handler);
	}

	/**注册*/
	public void register(String mobile, String password, String verify_code,
			String invite_code, ApiCallback<User> handler) {
		String[] signKeys = { "version", "os", "timestamp", "mobile",
				"password", "verify_code", "invite_code" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("verify_code", verify_code);
		params.put("invite_code", invite_code);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<User>  request  = new OkHttpRequest<User>(User.class, new  User());
		request.post("https://api.house-crowd.example/user/register", params, handler);
	}

	/** 发送验证码 */
	public void getAuthCode(String mobile, String type,
			ApiCallback<AuthCode> handler) {
		String[] signKeys = { "version", "os", "timestamp", "mobile", "type" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("mobile", mobile);
		params.put("type", type);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<AuthCode>  request  = new OkHttpRequest<AuthCode>(AuthCode.class, new  AuthCode());
		request.post("https://api.house-crowd.example/user/get_authcode", params, handler);
	}

	/** 退出登录 */
	public void logout(String token, String uid, ApiCallback<BaseResponse> handler) {
		String[] signKeys = { "version", "os", "timestamp", "token", "uid" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("uid", uid);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<BaseResponse>  request  = new OkHttpRequest<BaseResponse>(BaseResponse.class, new  BaseResponse());
		request.post("https://api.house-crowd.example/user/logout", params, handler);
	}

	/** 我的资产 */
	public void getMyCapital(String token, String user_id,ApiCallback<Cash> handler) {
		String[] signKeys = { "version", "os", "timestamp", "token", "user_id" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<Cash> request = new OkHttpRequest<Cash>(Cash.class,new Cash());
		request.post("https://api.house-crowd.example/user/my_capital", params, handler);
	}

	/** 获取我的项目列表 */
	public void getMyDeals(String token, String user_id, int page_no,
			int page_size, ApiCallback<ProjectList> handler) {
		String[] signKeys = { "version", "os", "timestamp", "token", "user_id",
				"page_no", "page_size" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("page_no", page_no + "");
		params.put("page_size", page_size + "");
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<ProjectList> request = new OkHttpRequest<ProjectList>(ProjectList.class,new ProjectList());
		request.post("https://api.house-crowd.example/user/my_deals", params, handler);
	}

	/**
	 * 实名认证
	 */
	public void authRealName(String token, String user_id, String idno,
			String real_name, ApiCallback<AuthRealName> handler) {
		String[] signKeys = { "version", "os", "timestamp", "token", "user_id",
				"idno", "real_name" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("idno", idno);
		params.put("real_name", real_name);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<AuthRealName> request = new OkHttpRequest<AuthRealName>(AuthRealName.class,new AuthRealName());
		request.post("https://api.house-crowd.example/user/auth_real_name", params, handler);
	}

	/**绑定银行卡*/
	public void bindBank(String token,String user_id,String bank,String bank_no,String bank_branch,String bank_city, ApiCallback<BindCard> handler) {
		String[] signKeys = { "version", "os", "timestamp", "token","user_id","bank","bank_no","bank_branch","bank_city" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("bank", bank);
		params.put("bank_no", bank_no);
		params.put("bank_branch", bank_branch);
		params.put("bank_city", bank_city);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<BindCard> request = new OkHttpRequest<BindCard>(BindCard.class,new BindCard());
		request.post("https://api.house-crowd.example/user/bind_bank", params, handler);
	}
	
	/**提现申请*/
	public void withdraw(String token, String user_id, String money,
			ApiCallback<GetCash> handler) {
		String[] signKeys = { "version", "os", "timestamp", "token", "user_id",
				"money" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("money", money);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<GetCash> request = new OkHttpRequest<GetCash>(GetCash.class,new GetCash());
		request.post("https://api.house-crowd.example/user/withdraw", params, handler);
	}
	
	/**获取个人信息*/
	public void getProfile(String token, String user_id,ApiCallback<UserAllInfo> handler) {
		String[] signKeys = { "version", "os", "timestamp", "token", "user_id" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<UserAllInfo> request = new OkHttpRequest<UserAllInfo>(UserAllInfo.class,new UserAllInfo());
		request.post("https://api.house-crowd.example/user/profile", params, handler);
	}
	
	/**重置密码*/
	public void resetPassword(String mobile, String verify_code, String password,
			ApiCallback<BaseResponse> handler) {
		String[] signKeys = { "version", "os", "timestamp", "mobile","verify_code", "password" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("mobile", mobile);
		params.put("verify_code", verify_code);
		params.put("password", password);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<BaseResponse> request = new OkHttpRequest<BaseResponse>(BaseResponse.class,new BaseResponse());
		request.post("https://api.house-crowd.example/user/reset_password", params, handler);
	}
	
	/**获取我的红包*/
	public void getMyScore(String token, String user_id,ApiCallback<RedPacketCount> handler) {
		String[] signKeys = { "version", "os", "timestamp", "token", "user_id" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<RedPacketCount> request = new OkHttpRequest<RedPacketCount>(RedPacketCount.class,new RedPacketCount());
		request.post("https://api.house-crowd.example/user/get_my_score", params, handler);
	}
	
	/**获取我的红包，附带加密的固定 data 参数*/
	public void getMyScoreEncrypted(Context context, String token, String user_id,ApiCallback<RedPacketCount> handler) {

		String[] signKeys = { "version", "os", "timestamp", "token", "user_id","data" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		String sourceStr = "123456测试用户";
		String encrypted = RsaCipher.encrypt(sourceStr);
		Log.d("afterencrypt", "\nafterencrypt: "+ encrypted);
		params.put("data", encrypted);
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<RedPacketCount> request = new OkHttpRequest<RedPacketCount>(RedPacketCount.class,new RedPacketCount());
		request.post("https://api.house-crowd.example/user/get_my_score", params, handler);
	}
	
	
}
