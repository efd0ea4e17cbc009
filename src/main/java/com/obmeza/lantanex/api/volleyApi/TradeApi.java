/*
 * Sends the trade and order requests: recharge, transaction list, privileges, invite code check,
 * order creation, payment, and the buy or no-buy choice on an order. Each method builds the common
 * parameter map, puts its own keys and signs the keys listed in params_order with SignUtils. It
 * then sends through a new VolleyRequester bound to the constructor's Context, so the result
 * reaches only the given callback. The signed-in calls take a token and user_id such as those in
 * User.UserData. The order calls take an order id as text, such as ProjectItem.order_id or
 * GenerateOrderData.order_id turned into a String.
 */
package com.obmeza.lantanex.api.volleyApi;

import android.content.Context;
import android.util.Log;

import com.obmeza.lantanex.api.callback.CommonParams;
import com.obmeza.lantanex.api.model.ConfirmBuy;
import com.obmeza.lantanex.api.model.ConfirmPay;
import com.obmeza.lantanex.api.model.GenerateOrder;
import com.obmeza.lantanex.api.model.GetUserPrivilege;
import com.obmeza.lantanex.api.model.InviteCodePrivilege;
import com.obmeza.lantanex.api.model.Recharge;
import com.obmeza.lantanex.api.model.TransactionList;
import com.obmeza.lantanex.api.volley.ResponseCallback;
import com.obmeza.lantanex.api.volley.VolleyRequester;
import com.obmeza.lantanex.util.SignUtils;

import java.util.HashMap;

/**
 * TradeApi_交易管理Api_
 *
 */
public class TradeApi {
	/**
	 * Passed to every send; it is set only in the constructor.
	 */
	Context context;

	/**
	 * TradeApi_交易管理Api_构造函数
	 */
	public TradeApi(Context context) {
		this.context = context;
	}
	
	/**
	 * 充值<br>
	 * <b>数据放在 GSON类 Recharge 的 RechargeData 里</b>
	 * @param user_id 用户id 必须
	 * @param money 充值金额, 单位 分, 必须
	 * @param token 自动维护  token
	 * @param callback 自定义的ResponseCallback对象
	 */
	public void recharge(String user_id, String money, String token, ResponseCallback<Recharge> callback) {
		String url = "https://api.service.example/trade/recharge";
		// Unlike the other trade calls, this list puts token before timestamp. HashMap keeps no
		// order, so this array alone sets the key sequence buildSign receives; keep it as it is
		// when editing.
		String[] params_order = {"version", "os", "token", "timestamp", "user_id", "money"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("user_id", user_id);
		// money goes through as text with no conversion. The note gives the unit as fen, so 100
		// yuan is sent as 10000.
		params.put("money", money);
		params.put("token", token);
		// sign is put only after buildSign has read the map, so it never appears among the signed
		// keys.
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<Recharge>().send(context, url, params, Recharge.class, callback);
	}
	
	/**
	 * 交易流水<br>
	 * <b>数据放在 GSON类 TransactionList 的 TransactionData 里</b>
	 * @param callback 自定义ResponseCallback对象
	 */
	public void loadTransactionList(String token, String user_id, int page_no, int page_size, 
			ResponseCallback<TransactionList> callback) {
		String url = "https://api.service.example/user/transaction_list";
		String[] params_order = {"version", "os", "timestamp", "token", "user_id", "page_no", "page_size"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		// Paging ints become text by concatenation, so page 2 of 20 rows sends 2 and 20.
		params.put("page_no", page_no + "");
		params.put("page_size", page_size + "");
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<TransactionList>().send(context, url, params, TransactionList.class, callback);
	}
	
	/**
	 * 我的优惠<br>
	 * <b>数据放在 GSON类 GetUserPrivilege 的 ConfirmBuyData 里</b>
	 * @param callback 自定义ResponseCallback对象
	 */
	public void loadUserPrivilege(String token, String user_id, 
			ResponseCallback<GetUserPrivilege> callback) {
		String url = "https://api.service.example/user/get_user_privilege";
		// Needs only token and user_id on top of the common keys. The reply is read into
		// GetUserPrivilege.ConfirmBuyData.
		String[] params_order = {"version", "os", "timestamp", "token", "user_id"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<GetUserPrivilege>().send(context, url, params, GetUserPrivilege.class, callback);
	}
	
	/**
	 * 填写好友邀请码获取优惠<br>
	 * <b>数据放在 GSON类 InviteCodePrivilege 的 InviteCodePrivilegeData 里</b>
	 * @param callback 自定义ResponseCallback对象
	 */
	public void loadInviteCodePrivilege(String invite_code,
			ResponseCallback<InviteCodePrivilege> callback) {
		String url = "https://api.service.example/user/get_invite_code_privilege";
		// Sends no token or user id, only the invite code with the common keys.
		String[] params_order = {"version", "os", "timestamp", "invite_code"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("invite_code", invite_code);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<InviteCodePrivilege>().send(context, url, params, InviteCodePrivilege.class, callback);
	}
	
	/**
	 * 生成订单<br>
	 * <b>数据放在 GSON类 GenerateOrder 的 GenerateOrderData 里</b>
	 * @param callback 自定义ResponseCallback对象
	 */
	public void generateOrder(String invite_code, String deal_id, String user_id, String token, 
			ResponseCallback<GenerateOrder> callback) {
		String url = "https://api.service.example/order/generate_order";
		String[] params_order = {"version", "os", "timestamp", "invite_code", "deal_id", "user_id", "token"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		// invite_code comes first among the request keys in the sign order. Whatever the caller
		// passes, null included, is put as it is, since HashMap accepts null values.
		params.put("invite_code", invite_code);
		params.put("deal_id", deal_id);
		params.put("user_id", user_id);
		params.put("token", token);
		params.put("sign", SignUtils.buildSign(params_order, params));
		// Logs only the endpoint url, not the parameter map.
		Log.d("getGenerateOrder", url);
		new VolleyRequester<GenerateOrder>().send(context, url, params, GenerateOrder.class, callback);
	}
	
	/**
	 * 支付<br>
	 * <b>数据放在 GSON类 ConfirmPay 的 ConfirmPayData 里</b>
	 * @param callback 自定义ResponseCallback对象
	 */
	public void payOrder(String token, String user_id, String order_id, 
			ResponseCallback<ConfirmPay> callback) {
		// Same key set as confirmBuyHouse and confirmNoBuy, but the reply ConfirmPay carries a url
		// rather than a status.
		String url = "https://api.service.example/order/pay_order";
		String[] params_order = {"version", "os", "timestamp", "token", "user_id", "order_id"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("order_id", order_id);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<ConfirmPay>().send(context, url, params, ConfirmPay.class, callback);
	}
	
	/**
	 * 确认购买<br>
	 * <b>数据放在 GSON类 ConfirmBuy 的 ConfirmBuyData 里</b>
	 * @param callback 自定义ResponseCallback对象
	 */
	public void confirmBuyHouse(String token, String user_id, String order_id, 
			ResponseCallback<ConfirmBuy> callback) {
		// Keys, sign order and reply type match confirmNoBuy exactly, so the two requests differ
		// by endpoint url alone.
		String url = "https://api.service.example/order/confirm_buy_house";
		String[] params_order = {"version", "os", "timestamp", "token", "user_id", "order_id"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("order_id", order_id);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<ConfirmBuy>().send(context, url, params, ConfirmBuy.class, callback);
	}
	
	/**
	 * 取消购买<br>
	 * <b>数据放在 GSON类 ConfirmBuy 的 ConfirmBuyData 里</b>
	 * @param callback 自定义ResponseCallback对象
	 */
	public void confirmNoBuy(String token, String user_id, String order_id, 
			ResponseCallback<ConfirmBuy> callback) {
		// Both the buy and the no-buy answer come back as ConfirmBuy, and the caller reads its int
		// status to see the outcome.
		String url = "https://api.service.example/order/confirm_no_buy";
		String[] params_order = {"version", "os", "timestamp", "token", "user_id", "order_id"};
		
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("order_id", order_id);
		params.put("sign", SignUtils.buildSign(params_order, params));
		
		new VolleyRequester<ConfirmBuy>().send(context, url, params, ConfirmBuy.class, callback);
	}
}
