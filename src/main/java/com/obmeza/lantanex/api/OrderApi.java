/*
 * Posts signed requests for the money and order flow: recharging, reading transaction history and
 * privileges, creating an order, then paying for it, confirming it or cancelling it. Every method
 * follows the same steps: take the common parameters, add its own fields, list the signed keys,
 * add sign last, and post with a response model of the type the callback expects. The class keeps
 * no state, so each method stands alone. payOrder, confirmBuyHouse and confirmNoBuy each need an
 * order_id supplied by the caller.
 */
package com.obmeza.lantanex.api;

import android.util.Log;

import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.CommonParams;
import com.obmeza.lantanex.api.callback.OkHttpRequest;
import com.obmeza.lantanex.api.model.ConfirmBuy;
import com.obmeza.lantanex.api.model.ConfirmPay;
import com.obmeza.lantanex.api.model.GenerateOrder;
import com.obmeza.lantanex.api.model.GetUserPrivilege;
import com.obmeza.lantanex.api.model.InviteCodePrivilege;
import com.obmeza.lantanex.api.model.Recharge;
import com.obmeza.lantanex.api.model.TransactionList;
import com.obmeza.lantanex.util.SignUtils;

import java.util.HashMap;

public class OrderApi {

	/**充值*/
	public void recharge(String user_id, String money, String token, ApiCallback<Recharge> handler) {
		// token comes before timestamp in this list. Every field the method adds is listed, so all
		// of its fields are signed.
		String[] signKeys = { "version", "os", "token", "timestamp","user_id", "money" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("user_id", user_id);
		params.put("money", money);
		params.put("token", token);
		// sign must be put after the other fields because buildSign is given params. A field added
		// after this line would not change the signature already computed.
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<Recharge> request = new OkHttpRequest<Recharge>(Recharge.class,new Recharge());
		request.post("https://api.house-crowd.example/trade/recharge", params, handler);
	}
	
	
	/**获取资金流水 */
	public void getTransactionList(String token, String user_id, int page_no, int page_size ,ApiCallback<TransactionList> handler) {
		// page_no and page_size are ints, so they are converted to decimal text before signing,
		// e.g. page 1 of 20 rows sends "1" and "20".
		String[] signKeys = { "version", "os", "timestamp", "token", "user_id", "page_no","page_size" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("page_no", page_no+"");
		params.put("page_size", page_size+"");
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<TransactionList> request = new OkHttpRequest<TransactionList>(TransactionList.class,new TransactionList());
		request.post("https://api.house-crowd.example/user/transaction_list", params, handler);
	}
	
	
	/** 获取用户特权信息*/
	public void getUserPrivilege(String token, String user_id,ApiCallback<GetUserPrivilege> handler) {
		// Only the caller's token and user_id are added. Both are listed and signed.
		String[] signKeys = { "version", "os", "timestamp", "token", "user_id" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<GetUserPrivilege> request = new OkHttpRequest<GetUserPrivilege>(GetUserPrivilege.class,new GetUserPrivilege());
		request.post("https://api.house-crowd.example/user/get_user_privilege", params, handler);
	}

	/** 获取邀请码对应的用户特权信息 */
	public void getInviteCodePrivilege(String invite_code,ApiCallback<InviteCodePrivilege> handler) {
		// No token or user_id is sent or signed; the invite code is the only caller field.
		String[] signKeys = { "version", "os", "timestamp", "invite_code" };
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("invite_code", invite_code);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<InviteCodePrivilege> request = new OkHttpRequest<InviteCodePrivilege>(InviteCodePrivilege.class,new InviteCodePrivilege());
		request.post("https://api.house-crowd.example/user/get_invite_code_privilege", params, handler);
	}

	/**生成订单*/
	public void generateOrder(String invite_code,String deal_id,String user_id,String token, ApiCallback<GenerateOrder> handler) {
		// All four caller fields are signed. None is checked here, so a null value is passed
		// straight to signing.
		String[] signKeys = { "version", "os", "timestamp", "invite_code","deal_id","user_id","token"};
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("invite_code", invite_code);
		params.put("deal_id", deal_id);
		params.put("user_id", user_id);
		params.put("token", token);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		// Logs only the endpoint, not the parameters, under the tag getGenerateOrder.
		Log.d("getGenerateOrder", "https://api.house-crowd.example/order/generate_order");
		OkHttpRequest<GenerateOrder> request = new OkHttpRequest<GenerateOrder>(GenerateOrder.class,new GenerateOrder());
		request.post("https://api.house-crowd.example/order/generate_order", params, handler);
	}

	/**支付订单*/
	public void payOrder(String token,String user_id,String order_id, ApiCallback<ConfirmPay> handler) {
		// payOrder, confirmBuyHouse and confirmNoBuy sign the same six keys. They differ only in
		// endpoint and, for payOrder, in the response type.
		String[] signKeys = { "version", "os", "timestamp", "token","user_id","order_id"};
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("order_id", order_id);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<ConfirmPay> request = new OkHttpRequest<ConfirmPay>(ConfirmPay.class,new ConfirmPay());
		request.post("https://api.house-crowd.example/order/pay_order", params, handler);
	}

	/**确认购房*/
	public void confirmBuyHouse(String token,String user_id,String order_id, ApiCallback<ConfirmBuy> handler) {
		// Same key set as payOrder, so one order_id is signed the same way whether it is being
		// paid or confirmed.
		String[] signKeys = { "version", "os", "timestamp", "token","user_id","order_id"};
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("order_id", order_id);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		OkHttpRequest<ConfirmBuy> request = new OkHttpRequest<ConfirmBuy>(ConfirmBuy.class,new ConfirmBuy());
		request.post("https://api.house-crowd.example/order/confirm_buy_house", params, handler);
	}
	
	/**取消购房*/
	public void confirmNoBuy(String token,String user_id,String order_id, ApiCallback<ConfirmBuy> handler) {
		String[] signKeys = { "version", "os", "timestamp", "token","user_id","order_id"};
		HashMap<String, String> params = CommonParams.buildCommonParams();
		params.put("token", token);
		params.put("user_id", user_id);
		params.put("order_id", order_id);
		params.put("sign", SignUtils.buildSign(signKeys, params));
		// Cancelling reuses the ConfirmBuy model, so one callback type handles both confirm and
		// cancel replies.
		OkHttpRequest<ConfirmBuy> request = new OkHttpRequest<ConfirmBuy>(ConfirmBuy.class,new ConfirmBuy());
		request.post("https://api.house-crowd.example/order/confirm_no_buy", params, handler);
	}
}
