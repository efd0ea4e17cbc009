/*
 * Builds the personal projects list. Row 0 shows the user's funds from cashData, row 1 shows a
 * title, and each later row shows one subscribed project, or a single placeholder row when there
 * are none. A project row's buttons depend on its deal_status. The confirm and cancel buttons send
 * order requests whose replies come back through callbacks that hold this adapter. Taps on the
 * fund row and on the placeholder open the login, register, record, recharge, withdraw or house
 * screens. Recharge and withdraw first check the real-name and card status stored in PrefUtil.
 */
package com.obmeza.lantanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.activity.AddBankCardActivity;
import com.obmeza.lantanex.activity.CapitalRecordActivity;
import com.obmeza.lantanex.activity.GetCashActivity;
import com.obmeza.lantanex.activity.LoginActivity;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.activity.RealNameIdentifyActivity;
import com.obmeza.lantanex.activity.RechargeActivity;
import com.obmeza.lantanex.activity.RegisterActivity;
import com.obmeza.lantanex.api.OrderApi;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.data.CashData;
import com.obmeza.lantanex.api.data.StatusInfo;
import com.obmeza.lantanex.api.model.ConfirmBuy;
import com.obmeza.lantanex.api.model.ProjectList;
import com.obmeza.lantanex.api.model.ProjectList.ProjectItem;
import com.obmeza.lantanex.api.model.UserAllInfo;
import com.obmeza.lantanex.application.LantaNexApplication;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.ClickGuard;
import com.obmeza.lantanex.util.DateFormatter;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.MoneyFormatter;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;
import com.obmeza.lantanex.interfaces.ConfirmBuyHouseInterface;

import java.util.ArrayList;
import java.util.List;

public class MyProjectAdapter extends BaseAdapter implements OnClickListener {

	/**
	 * Package-private so the callbacks in this package can check it and cast it to Activity; every
	 * such cast needs an Activity context.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Each type matches one row layout in getView. getItemViewType must return values from 0 up to
	 * typeCount minus 1, as BaseAdapter requires.
	 */
	final int typeCount = 3;
	final int typeCapital = 0;
	final int typeTitle = 1;
	final int typeProject = 2;
	/**
	 * Each holds the holder of the row bound by the latest getView call only, so none of them is
	 * per-row state.
	 */
	private CapitalHolder capitalHolder;
	private TitleHolder titleHolder;
	private ProjectHolder projectHolder;
	/**
	 * Starts as a fresh CashData. The fund row chooses its panel by whether cash_amount is empty.
	 */
	public CashData cashData = new CashData();
	public String titleText = "我认购的项目";
	public ArrayList<ProjectItem> projects = new ArrayList<ProjectList.ProjectItem>();
	private List<String> items;
	/**
	 * Scratch values for the project row being bound, overwritten by the next row. The button
	 * listeners capture the row position instead.
	 */
	private ProjectItem selectedProject;
	ConfirmBuyHouseInterface buyListener;
	/**
	 * These match the deal_status cases in getView. 0 greys out and disables both buttons, 1
	 * enables them, and 2 hides them and shows action_msg. Any other value leaves the button
	 * section as the recycled view had it.
	 */
	private final int stateNone = 0;
	private final int stateLocked = 1;
	private final int stateConfirmed = 2;
	private StatusInfo statusInfo;
	/**
	 * One callback of each kind is shared by every row, because each reply works only through the
	 * adapter.
	 */
	private ApiCallback<ConfirmBuy> confirmBuyCallback = new BuyConfirmCallback(
			this);
	private ApiCallback<ConfirmBuy> cancelBuyCallback = new CancelBuyCallback(
			this);
	private ApiCallback<UserAllInfo> userInfoCallback = new UserInfoCallback(
			this);
	/**
	 * Re-read from PrefUtil on every recharge or withdraw tap and used only within that onClick
	 * call.
	 */
	private String realnameStatus;
	private String bankStatus;

	public MyProjectAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The listener is told when a buy confirmation succeeds, through BuyConfirmCallback.
	 */
	public MyProjectAdapter(Context context, ConfirmBuyHouseInterface listener) {
		this.context = context;
		this.buyListener = listener;
		inflater = LayoutInflater.from(context);
	}

	public void setCashData(CashData cashData) {
		this.cashData = cashData;
		notifyDataSetChanged();
	}

	/**
	 * Copies the items into the adapter's own list instead of keeping the caller's list, so later
	 * changes to the argument don't reach the adapter.
	 */
	public void setProjects(ArrayList<ProjectItem> projects) {
		this.projects.clear();
		this.projects.addAll(projects);
		notifyDataSetChanged();
	}

	public void addProjects(ArrayList<ProjectItem> projects) {
		this.projects.addAll(projects);
		notifyDataSetChanged();
	}

	public void resetCashData() {
		this.cashData = new CashData();
		notifyDataSetChanged();
	}

	public void clearProjects() {
		this.projects.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list; changes made through it appear after the next notifyDataSetChanged.
	 */
	public ArrayList<ProjectItem> getProjects() {
		return projects;
	}

	public CashData getCashData() {
		return cashData;
	}

	/**
	 * position is an index into projects, not a list row; list row r maps to projects index r - 2.
	 */
	public void removeProject(int position) {
		projects.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Two fixed rows come before the projects, and with no projects a third row holds the
		// placeholder. For example, 0 projects gives 3 rows and 4 projects gives 6.
		return projects.size() == 0 ? 3 : projects.size() + 2;
	}

	@Override
	public int getViewTypeCount() {
		return typeCount;
	}

	/**
	 * Every position from 2 on is a project row, including the placeholder at position 2 when
	 * projects is empty.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return typeCapital;
		} else if (position == 1) {
			return typeTitle;
		} else {
			return typeProject;
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled convertView is always of the same view type, so its tag can be cast to that
	 * type's holder. New views are inflated and tagged per type first, and then the row is bound
	 * from the current data.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);

		if (convertView == null) {
			switch (type) {

			case typeCapital:
				capitalHolder = new CapitalHolder();
				convertView = inflater.inflate(
						R.layout.my_money_capital_item_style2, null);
				initCapitalViews(convertView);
				convertView.setTag(capitalHolder);
				break;

			case typeTitle:
				titleHolder = new TitleHolder();
				convertView = inflater.inflate(R.layout.my_project_title_item,
						null);
				titleHolder.title = (TextView) convertView
						.findViewById(R.id.tv_my_project_title);
				convertView.setTag(titleHolder);
				break;

			case typeProject:
				projectHolder = new ProjectHolder();
				convertView = inflater.inflate(
						R.layout.my_project_item_style2, null);

				projectHolder.area = (TextView) convertView
						.findViewById(R.id.tv_area);
				projectHolder.projectTitle = (TextView) convertView
						.findViewById(R.id.tv_project_title);
				projectHolder.houseTitle = (TextView) convertView
						.findViewById(R.id.tv_house_title);
				projectHolder.orderCreated = (TextView) convertView
						.findViewById(R.id.tv_order_created);
				projectHolder.endTime = (TextView) convertView
						.findViewById(R.id.tv_end_time);
				projectHolder.confirmButton = (Button) convertView
						.findViewById(R.id.bt_confirm_buy);
				projectHolder.buyInfo = (TextView) convertView
						.findViewById(R.id.tv_buy_info);
				projectHolder.cancelButton = (Button) convertView
						.findViewById(R.id.bt_cancel_buy);
				projectHolder.cancelInfo = (TextView) convertView
						.findViewById(R.id.tv_cancel_info);
				projectHolder.buyOrNotLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_buy_or_not_widget);
				projectHolder.projectItemLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_project_item_widget);
				projectHolder.noProjectTips = (TextView) convertView
						.findViewById(R.id.tv_no_project_tips);
				projectHolder.discount = (TextView) convertView
						.findViewById(R.id.tv_discount);
				projectHolder.nullProjectLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_null_project_widget);
				projectHolder.goToHouseButton = (Button) convertView
						.findViewById(R.id.bt_go_to_house);
				projectHolder.dealStatusTips = (TextView) convertView
						.findViewById(R.id.tv_deal_status_tips);
				projectHolder.orderMoney = (TextView) convertView
						.findViewById(R.id.tv_order_money);
				convertView.setTag(projectHolder);
				break;
			}
		} else {
			switch (type) {
			case typeCapital:
				capitalHolder = (CapitalHolder) convertView.getTag();
				break;
			case typeTitle:
				titleHolder = (TitleHolder) convertView.getTag();
				break;
			case typeProject:
				projectHolder = (ProjectHolder) convertView.getTag();
				break;
			}
		}

		switch (type) {
		case typeCapital:

			// An empty or null cash_amount is treated as having no account data, so the login and
			// register panel is shown instead of the amounts.
			if (TextUtils.isEmpty(cashData.cash_amount)) {
				capitalHolder.haveMoneyLayout.setVisibility(View.GONE);
				capitalHolder.nullMoneyLayout.setVisibility(View.VISIBLE);
				capitalHolder.loginButton.setOnClickListener(this);
				capitalHolder.registerButton.setOnClickListener(this);
			} else {
				capitalHolder.haveMoneyLayout.setVisibility(View.VISIBLE);
				capitalHolder.nullMoneyLayout.setVisibility(View.GONE);
				capitalHolder.capitalTotal.setText(cashData.balance);
				capitalHolder.cashAmount.setText(cashData.cash_amount);
				capitalHolder.frozenAmount.setText(cashData.frozen_amount);
				capitalHolder.investAmount.setText(cashData.invest_amount);
				capitalHolder.capitalRecord.setOnClickListener(this);
				capitalHolder.rechargeButton.setOnClickListener(this);
				capitalHolder.getCashButton.setOnClickListener(this);
			}
			break;
		case typeTitle:

			titleHolder.title.setText(titleText);
			break;
		case typeProject:

			// Any exception while binding a project row is printed and the row is returned as
			// filled so far, so one bad project does not stop the list from drawing.
			try {
				if (projects.size() == 0) {
					projectHolder.projectItemLayout.setVisibility(View.GONE);
					projectHolder.nullProjectLayout.setVisibility(View.VISIBLE);
					// The placeholder's discount text is replaced only when the stored
					// assets_no_item_benefit pref is non-empty; otherwise the text from the layout
					// or the recycled row stays.
					String assets_no_item_benefit = PrefUtil.getString(
							context, "assets_no_item_benefit");
					if (!TextUtils.isEmpty(assets_no_item_benefit)) {
						projectHolder.discount.setText(assets_no_item_benefit);
					}
					projectHolder.goToHouseButton.setOnClickListener(this);
				} else {
					projectHolder.projectItemLayout.setVisibility(View.VISIBLE);
					projectHolder.nullProjectLayout.setVisibility(View.GONE);
					// List row r shows projects index r - 2; for example, row 4 shows the third
					// project.
					selectedProject = projects.get(position - 2);
					statusInfo = selectedProject.status_info;
					projectHolder.area.setText(selectedProject.area);
					projectHolder.projectTitle
							.setText(selectedProject.title);
					projectHolder.houseTitle
							.setText(selectedProject.house_title);
					projectHolder.orderMoney.setText(MoneyFormatter.formatMoney(selectedProject.order_money));
					projectHolder.orderCreated.setText("认购："
							+ DateFormatter
									.formatDateTime(selectedProject.order_created));
					projectHolder.endTime.setText("到期："
							+ DateFormatter
									.formatDateTime(selectedProject.end_time));

					Log.d("deal_status", "deal_status: "
							+ selectedProject.deal_status);
					switch (selectedProject.deal_status) {
					case stateNone:
						// Disabling the buttons is what stops the click listeners that a recycled
						// row from a locked project may still carry.
						projectHolder.buyOrNotLayout.setVisibility(View.VISIBLE);
						projectHolder.confirmButton.setEnabled(false);
						projectHolder.cancelButton.setEnabled(false);
						projectHolder.confirmButton.setTextColor(0xFF999999);
						projectHolder.cancelButton.setTextColor(0xFF999999);
						projectHolder.confirmButton
								.setBackgroundResource(R.drawable.bt_gray_nor);
						projectHolder.cancelButton
								.setBackgroundResource(R.drawable.bt_gray_nor);
						projectHolder.dealStatusTips
								.setText("锁定期结束后，将可以选择购房或提现：");
						projectHolder.buyInfo
								.setText(selectedProject.status_info.buy_msg);
						projectHolder.cancelInfo
								.setText(selectedProject.status_info.no_buy_msg);
						break;
					case stateLocked:
						projectHolder.buyInfo
								.setText(selectedProject.status_info.buy_msg);
						projectHolder.cancelInfo
								.setText(selectedProject.status_info.no_buy_msg);
						projectHolder.confirmButton.setEnabled(true);
						projectHolder.cancelButton.setEnabled(true);
						projectHolder.confirmButton.setTextColor(0xFFFFFFFF);
						projectHolder.cancelButton.setTextColor(0xFF000000);
						projectHolder.confirmButton
								.setBackgroundResource(R.drawable.bt_green_selector);
						projectHolder.cancelButton
								.setBackgroundResource(R.drawable.bt_gray_nor);
						projectHolder.dealStatusTips
								.setText("锁定期已结束，可以选择购房或提现：");
						projectHolder.buyOrNotLayout.setVisibility(View.VISIBLE);

						// The listeners capture the row position, not the project, and read
						// projects only when tapped. If the list changes without a rebind, the
						// position can point at another project.
						projectHolder.confirmButton
								.setOnClickListener(new ConfirmBuyListener(
										position));
						projectHolder.cancelButton
								.setOnClickListener(new CancelBuyListener(
										position));
						break;
					case stateConfirmed:
						Log.d("deal_status", "CONFIRM_BUY");
						// Hiding the button section is all that keeps a recycled row's live
						// listeners out of reach.
						projectHolder.buyOrNotLayout.setVisibility(View.GONE);
						projectHolder.dealStatusTips
								.setText(selectedProject.status_info.action_msg);
						break;
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}

		return convertView;

	}

	/**
	 * Fills the capitalHolder just created in getView. This must run before the holder is tagged
	 * and bound.
	 */
	private void initCapitalViews(View convertView) {
		capitalHolder.capitalTotal = (TextView) convertView
				.findViewById(R.id.tv_capital_total);
		capitalHolder.capitalRecord = (TextView) convertView
				.findViewById(R.id.tv_capital_record);
		capitalHolder.cashAmount = (TextView) convertView
				.findViewById(R.id.tv_cash_amount);
		capitalHolder.frozenAmount = (TextView) convertView
				.findViewById(R.id.tv_frozen_amount);
		capitalHolder.investAmount = (TextView) convertView
				.findViewById(R.id.tv_invest_amount);
		capitalHolder.rechargeButton = (Button) convertView
				.findViewById(R.id.bt_recharge);
		capitalHolder.getCashButton = (Button) convertView
				.findViewById(R.id.bt_get_cash);
		capitalHolder.haveMoneyLayout = (LinearLayout) convertView
				.findViewById(R.id.ll_have_money_widget);
		capitalHolder.nullMoneyLayout = (LinearLayout) convertView
				.findViewById(R.id.ll_null_money_widget);
		capitalHolder.loginButton = (Button) convertView
				.findViewById(R.id.bt_login);
		capitalHolder.registerButton = (Button) convertView
				.findViewById(R.id.bt_register);
	}

	/**
	 * Handles every click wired to this adapter by view id; any other id does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login:
			Intent intent0 = new Intent(context, LoginActivity.class);
			context.startActivity(intent0);
			ActivityTransition.slideInFromRight((Activity) context);
			break;
		// 充值按钮
		case R.id.bt_recharge:
			// A tap for which ClickGuard.isFastClick returns true is dropped before any checks or
			// navigation.
			if (ClickGuard.isFastClick()) {
				break;
			}
			// 实名认证状态和绑卡状态验证
			realnameStatus = PrefUtil.getString(context, "realname_status");
			bankStatus = PrefUtil.getString(context, "bank_status");
			// Real-name status is checked before card status, and only "1" passes, so a missing
			// pref also fails. The first failed check opens its setup screen and ends the click.
			if (!"1".equals(realnameStatus)) {
				ToastUtil.show((Activity) context, "请先实名认证");
				intent0 = new Intent(context, RealNameIdentifyActivity.class);
				context.startActivity(intent0);
				ActivityTransition.slideInFromRight((Activity) context);
				break;
			}
			if (!"1".equals(bankStatus)) {
				ToastUtil.show((Activity) context, "请先绑卡");
				intent0 = new Intent(context, AddBankCardActivity.class);
				context.startActivity(intent0);
				ActivityTransition.slideInFromRight((Activity) context);
				break;
			}

			intent0 = new Intent(context, RechargeActivity.class);
			intent0.putExtra("cash_amount", cashData.cash_amount);
			context.startActivity(intent0);
			ActivityTransition.slideInFromRight((Activity) context);
			break;
		case R.id.bt_register:
			Intent intent = new Intent(context, RegisterActivity.class);
			context.startActivity(intent);
			ActivityTransition.slideInFromRight((Activity) context);
			break;
		case R.id.tv_capital_record:
			Intent intent2 = new Intent(context, CapitalRecordActivity.class);
			context.startActivity(intent2);
			ActivityTransition.slideInFromRight((Activity) context);
			break;

		// 提现按钮
		case R.id.bt_get_cash:
			if (ClickGuard.isFastClick()) {
				break;
			}
			// 实名认证状态和绑卡状态验证
			realnameStatus = PrefUtil.getString(context, "realname_status");
			bankStatus = PrefUtil.getString(context, "bank_status");
			if (!"1".equals(realnameStatus)) {
				ToastUtil.show((Activity) context, "请先实名认证");
				intent0 = new Intent(context, RealNameIdentifyActivity.class);
				context.startActivity(intent0);
				ActivityTransition.slideInFromRight((Activity) context);
				break;
			}
			if (!"1".equals(bankStatus)) {
				ToastUtil.show((Activity) context, "请先绑卡");
				intent0 = new Intent(context, AddBankCardActivity.class);
				context.startActivity(intent0);
				ActivityTransition.slideInFromRight((Activity) context);
				break;
			}

			// The card shown on the withdraw screen is refreshed first; userInfoCallback opens it.
			LoadingDialog.show(context);
			// The token and user_id for the profile request come from prefs, and the loading
			// dialog shown above is left for the callback side to close.
			new UserApi().getProfile(PrefUtil.getString(context, "token"),
					PrefUtil.getString(context, "user_id"), userInfoCallback);
			break;

		// Clears the three shared filter conditions and sets filterChanged before switching to tab
		// 1. FLAG_ACTIVITY_SINGLE_TOP reuses a MainTabActivity already on top of the stack instead
		// of starting a second one.
		case R.id.bt_go_to_house:
			Intent intent3 = new Intent(context, MainTabActivity.class);
			intent3.putExtra("main_tab", 1);
			LantaNexApplication.areaCondition = "";
			LantaNexApplication.houseChargeCondition = "";
			LantaNexApplication.houseTypeCondition = "";
			LantaNexApplication.filterChanged = true;
			intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent3);
			ActivityTransition.slideInFromRight((Activity) context);
			break;
		}
	}

	/**
	 * Views of the fund row; both panels live in one layout and only their visibility changes.
	 */
	private class CapitalHolder {
		TextView capitalTotal;
		TextView cashAmount;
		TextView frozenAmount;
		TextView investAmount;
		TextView capitalRecord;
		Button rechargeButton;
		Button getCashButton;
		LinearLayout haveMoneyLayout;
		LinearLayout nullMoneyLayout;
		Button loginButton;
		Button registerButton;
	}

	private class TitleHolder {
		TextView title;
	}

	/**
	 * Views of a project row; the same layout also holds the empty-list placeholder, selected by
	 * visibility.
	 */
	private class ProjectHolder {
		TextView area;
		TextView projectTitle;
		TextView houseTitle;
		TextView orderCreated;
		TextView endTime;
		Button confirmButton;
		TextView buyInfo;
		Button cancelButton;
		TextView cancelInfo;
		LinearLayout buyOrNotLayout;
		TextView noProjectTips;
		LinearLayout nullProjectLayout;
		Button goToHouseButton;
		LinearLayout projectItemLayout;
		TextView discount;
		TextView dealStatusTips;
		TextView orderMoney;
	}

	/**
	 * Unlike the checks in onClick, the two checks here run independently. With neither done, both
	 * setup screens are started, the card one last. Returns true only when both prefs are "1".
	 */
	private boolean verifyAccountStatus() {
		String realnameStatus = PrefUtil
				.getString(context, "realname_status");
		String bankStatus = PrefUtil.getString(context,
				"bank_status");

		boolean isRealnameAuthed = false;
		boolean isCardBinded = false;

		if (!"1".equals(realnameStatus)) {
			ToastUtil.show((Activity) context,
					"请先实名认证");
			Intent intent = new Intent(context,
					RealNameIdentifyActivity.class);
			context.startActivity(intent);
			ActivityTransition.slideInFromRight((Activity) context);
		} else {
			isRealnameAuthed = true;
		}

		if (!"1".equals(bankStatus)) {
			ToastUtil.show((Activity) context, "请先绑卡");
			Intent intent0 = new Intent(context,
					AddBankCardActivity.class);
			context.startActivity(intent0);
			ActivityTransition.slideInFromRight((Activity) context);
		} else {
			isCardBinded = true;
		}

		return isRealnameAuthed && isCardBinded;
	}
	
	/**
	 * Runs DismissTask on the UI thread, so a caller on any thread can close the dialog; context
	 * must be an Activity.
	 */
	final void dismissLoading() {
		((Activity) context).runOnUiThread(new DismissTask(this));
	}

	/**
	 * Sends confirmBuyHouse for the project at list row position, with no account check first.
	 */
	private class ConfirmBuyListener implements OnClickListener {

		int position;

		public ConfirmBuyListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			String token = PrefUtil.getString(context, "token");
			String userId = PrefUtil.getString(context, "user_id");
			String orderId = projects.get(position - 2).order_id;
			LoadingDialog.show(context);
			new OrderApi().confirmBuyHouse(token, userId, orderId,
					confirmBuyCallback);
		}
	}

	/**
	 * Sends confirmNoBuy only when both the real-name and card prefs are "1". A failed check only
	 * shows a toast, unlike onClick, which also opens a setup screen.
	 */
	private class CancelBuyListener implements OnClickListener {

		int position;

		public CancelBuyListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			String realnameStatus = PrefUtil.getString(context,
					"realname_status");
			String bankStatus = PrefUtil.getString(context, "bank_status");

			if (!"1".equals(realnameStatus)) {
				ToastUtil.show((Activity) context, "请先认证");
			} else if (!"1".equals(bankStatus)) {
				ToastUtil.show((Activity) context, "请先绑卡");
			} else {
				String token = PrefUtil.getString(context, "token");
				String userId = PrefUtil.getString(context, "user_id");
				String orderId = projects.get(position - 2).order_id;
				LoadingDialog.show(context);
				new OrderApi().confirmNoBuy(token, userId, orderId,
						cancelBuyCallback);
			}
		}
	}

}
