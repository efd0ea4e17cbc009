/*
 * Lists the user's funds transactions in a pull-to-refresh list. onCreate wires the title, views
 * and list, then requests start index 1 with 20 items through OrderApi.getTransactionList, using
 * the stored token and user id. Results go to CapitalRecordCallback and refresh gestures go to
 * CapitalRecordRefreshListener; both are built with this activity. checkAllLoaded sets the
 * library's static allLoaded flag by comparing the adapter's item count with the total the server
 * reports.
 */
package com.obmeza.lantanex.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantanex.mobile.R;
import com.obmeza.lantanex.adapter.CapitalRecordAdapter;
import com.obmeza.lantanex.api.OrderApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.TransactionList;
import com.obmeza.lantanex.api.model.TransactionList.TransactionItem;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.view.TitleView;

import java.util.ArrayList;

/**
 * 资金记录
 * 
 * 
 */
public class CapitalRecordActivity extends BaseActivity {

	private Context context;
	private TitleView titleView;
	private TextView emptyTips;
	PullToRefreshListView listView;
	CapitalRecordAdapter adapter;

	String simpleName = CapitalRecordActivity.class.getSimpleName();
	/**
	 * Values for currentPage, which starts at FIRST_PAGE.
	 */
	static final int FIRST_PAGE = 0, NEXT_PAGE = 1;
	int currentPage = FIRST_PAGE;
	/**
	 * First start index passed to loadRecords; the first request asks for index 1 with PAGE_SIZE
	 * 20.
	 */
	int pageIndex = 1;
	static final int PAGE_SIZE = 20;
	protected String tag = "CapitalRecordActivity";

	/**
	 * Created when the activity is constructed and given this activity.
	 */
	Handler handler = new CapitalRecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_capital_record);
		initTitle();
		initViews();
		initList();

		// Runs after initList, so the adapter exists before any response can reach code that reads
		// it.
		loadRecords(pageIndex, PAGE_SIZE);
	}

	final void loadRecords(int startIndex, int limit) {
		String authtoken = PrefUtil.getString(context, "token");
		String userId = PrefUtil.getString(context, "user_id");
		new OrderApi().getTransactionList(authtoken, userId, startIndex, limit, recordCallback);
	}

	/**
	 * This field initializer runs at construction, before onCreate, even though it is declared
	 * below loadRecords.
	 */
	private ApiCallback<TransactionList> recordCallback = new CapitalRecordCallback(this);

	private void initTitle() {
		titleView = (TitleView) findViewById(R.id.titile);
		titleView.setTitle("资金记录");
		titleView.setLeftButtonVisible(true);
		titleView.setLeftClickListener(new CapitalRecordBackListener(this));
	}

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_capital_record);
		emptyTips = (TextView) findViewById(R.id.tv_null_tips);
	}

	private void initList() {
		listView.setEmptyView(emptyTips);
		listView.setOnRefreshListener(new CapitalRecordRefreshListener(this));
		buildMockItems();
		adapter = new CapitalRecordAdapter(this);
		listView.setAdapter(adapter);
	}

	void setLastUpdateTime(PullToRefreshBase<ListView> ref) {
		// Formats the current time as an abbreviated date and time in the device locale and shows
		// it as the refresh header's last-updated label.
		String text = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		ref.getLoadingLayoutProxy().setLastUpdatedLabel(text);
	}

	private ArrayList<TransactionItem> buildMockItems() {
		ArrayList<TransactionItem> list = new ArrayList<TransactionItem>();
		TransactionItem item = new TransactionList().new TransactionItem();
		// Builds ten sample items with ids 0 to 9; every other field is the same in all of them.
		for (int i = 0; i < 10; i++) {
			item.created = "2015-01-17 13:29";
			item.money = "-1001.31";
			item.balance = "0.00";
			item.trade_info = "购房（项目：A001）";
			item.id = i;
			list.add(item);
			// A fresh item is made after each add, so the list holds ten distinct objects rather
			// than one object ten times.
			item = new TransactionList().new TransactionItem();
		}
		return list;
	}

	/**
	 * 分页加载数据时，处理下拉加载
	 * 
	 * @param dataList
	 */
	void checkAllLoaded(TransactionList dataList) {
		try {
			// amount is the total record count from the server. With amount "45", 45 adapter items
			// set allLoaded to true and 40 set it to false. A null or non-numeric amount throws
			// into the catch and leaves the flag unchanged.
			int count = Integer.parseInt(dataList.data.amount);
			if (adapter.getItems().size() == count) {
				// The flag is static and therefore shared by every PullToRefreshBase in the
				// process.
				PullToRefreshBase.allLoaded = true;
			} else {
				PullToRefreshBase.allLoaded = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
