/*
 * Reply of the transaction list request; data wraps an amount string and a list of TransactionItem
 * rows.
 */
package com.obmeza.lantanex.api.model;

import java.util.ArrayList;

/**
 * 交易流水
 *
 */
public class TransactionList extends BaseResponse {
	public TransactionData data;
	
	public class TransactionData {
		public String amount;
		public ArrayList<TransactionItem> list;
	}
	
	/**
	 * One ledger row: an int id, then the change amount and a balance, both as text.
	 */
	public class TransactionItem {
		/** id*/
		public int id;
		
		/** 交易信息*/
		public String trade_info;
		
		/** 交易变更金额*/
		public String money;
		
		/** 交易生成时间*/
		public String created;
		
		/**账户余额*/
		public String balance;
	}
}
