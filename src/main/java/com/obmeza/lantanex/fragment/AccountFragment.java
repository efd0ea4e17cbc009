/*
 * Drives the account tab: it shows login state, identity and bank-card status, invite code and
 * points from values saved in preferences, and routes each tap to a login, logout, registration,
 * identity, bank-card, web-page, update-check or share action. onResume redraws the widgets from
 * SessionUtils and PrefUtil and caches loggedIn, which onClick then reads to choose the logged-in
 * or logged-out branch of several buttons. Network calls go through UserApi and VersionApi with
 * callback objects built with this fragment, and hideLoading posts a task to the UI thread for
 * closing the loading dialog. WeChat sharing uses an API object registered once the activity
 * exists.
 */
package com.obmeza.lantanex.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantanex.mobile.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.obmeza.lantanex.activity.AddBankCardActivity;
import com.obmeza.lantanex.activity.LoginActivity;
import com.obmeza.lantanex.activity.MyBankCardActivity;
import com.obmeza.lantanex.activity.RealNameIdentifyActivity;
import com.obmeza.lantanex.activity.RegisterActivity;
import com.obmeza.lantanex.activity.WebViewActivity;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.VersionApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.BaseResponse;
import com.obmeza.lantanex.api.model.RedPacketCount;
import com.obmeza.lantanex.api.model.UserAllInfo;
import com.obmeza.lantanex.api.model.Version;
import com.obmeza.lantanex.download.DownloadTask;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.ClickGuard;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.SessionUtils;
import com.obmeza.lantanex.util.ShareDialog;
import com.obmeza.lantanex.util.ToastUtil;
import com.obmeza.lantanex.view.TitleView;

/**
 * 帐号tab的fragment
 */
public class AccountFragment extends BaseFragment {
	protected String logTag = "AccountFragment";
	/* views */
	private View rootView;
	private TitleView titleView;// 标题
	private RelativeLayout problemButton;// 常见问题按钮
	private RelativeLayout safeButton;// 安全保障按钮
	private RelativeLayout contractWidget;// 协议合同
	private RelativeLayout aboutButton;// 关于我们按钮
	private LinearLayout nameIdentifyWidget;// 实名认证
	LinearLayout nameIdentifyCardWidget;// 实名认证和银行卡
	Button inviteRegisterButton;// 邀请注册
	private TextView nameIdentify;// 实名
	private TextView myLastCardNum;// 银行卡信息
	private ImageView nameIdentifyNext;
	private ImageView myBankCardNext;
	private LinearLayout cardWidget;
	private RelativeLayout checkVersionWidget;// 检查更新
	private String realnameStatus;// 实名认证状态
	private String bankStatus;// 银行卡状态
	LinearLayout redPacketWidget;// 红包

	// 邀请码和津贴
	private TextView rCode;
	TextView allowanceInfo;
	TextView inviteInfo;
	// 退出
	TextView loginExit;
	TextView loginName;
	// 邀请码和津贴的widget（登录的时候显示，没登录不显示）
	LinearLayout rCodeWidget;
	LinearLayout allowanceInfoWidget;

	// 红包
	TextView freeHouse;
	TextView downPayment;
	LinearLayout freeHouseWidget;
	LinearLayout downPaymentWidget;

	/**
	 * Value that realname_status and bank_status must equal for identity or card to count as done;
	 * any other stored value, including an empty or missing one, counts as not done, since equals
	 * on null returns false.
	 */
	private String successFlag = "1";// 服务器返回数据时,1认证、绑卡成功的标志
	/**
	 * Created when the class loads, so getInstance always returns this one object rather than a
	 * new fragment.
	 */
	private static AccountFragment instance = new AccountFragment();
	private IWXAPI wxApi;

	private PopupWindow popupWindow;
	private View popupView;
	private LinearLayout friendsButton;
	private LinearLayout friendCircleButton;
	private TextView dismissButton;

	/** 下载管理类 */
	DownloadTask downloadTask;

	/** 升级dialog */
	private AlertDialog updateDialog;
	protected String versionName;

	
	public static AccountFragment getInstance() {
		return instance;
	}

	/**
	 * Set from SessionUtils in onResume and read by onClick, so it reflects the login state as of
	 * the last resume.
	 */
	boolean loggedIn = false;

	/**
	 * Used by onClick for logout; the callback fields below are each built with this fragment, one
	 * each for logout, the profile fetch for the bank card, the version check and the score
	 * request.
	 */
	private UserApi accountApi = new UserApi();
	// 与服务器交互需要
	private ApiCallback<BaseResponse> logoutListener = new AccountLogoutCallback(
			this);
	private ApiCallback<UserAllInfo> userInfoListener = new BankCardInfoCallback(
			this);
	private ApiCallback<Version> versionListener = new VersionCheckCallback(
			this);
	private ApiCallback<RedPacketCount> redPacketListener = new RedPacketCountCallback(
			this);

	public AccountFragment() {

	}

	/**
	 * 返回fragment
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the returned view becomes getView(), which initViews reads in
		// onActivityCreated.
		return inflater.inflate(R.layout.fragment_account, null);
	}

	/**
	 * activity创建完成后初始化
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initViews needs getView(), so it can only run after onCreateView has returned the
		// layout.
		initViews();

		wxApi = WXAPIFactory
				.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
		// Registration must happen before shareToWx sends any request through wxApi.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * Looks up the views of the fragment layout and makes this fragment their click listener, so
	 * every tap lands in onClick and is told apart by view id. An id missing from the layout gives
	 * a null view and a NullPointerException when its listener is set.
	 */
	private void initViews() {
		rootView = getView();
		titleView = (TitleView) rootView
				.findViewById(R.id.account_fragment_titile);
		titleView.setTitle(getActivity().getResources().getString(
				R.string.main_tab_me));
		titleView.setLeftButtonVisible(false);//为了隐藏左侧按钮
		checkVersionWidget = (RelativeLayout) rootView
				.findViewById(R.id.rl_check_version_widget);
		loginExit = (TextView) rootView.findViewById(R.id.tv_login_exit);
		loginName = (TextView) rootView.findViewById(R.id.tv_login_name);
		problemButton = (RelativeLayout) rootView
				.findViewById(R.id.account_problem_rl_btn);
		safeButton = (RelativeLayout) rootView
				.findViewById(R.id.account_safe_rl_btn);
		contractWidget = (RelativeLayout) rootView
				.findViewById(R.id.rl_contract_widget);
		aboutButton = (RelativeLayout) rootView
				.findViewById(R.id.account_about_rl_btn);
		nameIdentifyWidget = (LinearLayout) rootView
				.findViewById(R.id.ll_name_identify_widget);
		nameIdentifyCardWidget = (LinearLayout) rootView
				.findViewById(R.id.ll_name_identify_card_widget);
		inviteRegisterButton = (Button) rootView
				.findViewById(R.id.bt_invite_register);

		rCodeWidget = (LinearLayout) rootView
				.findViewById(R.id.ll_r_code_widget);
		allowanceInfoWidget = (LinearLayout) rootView
				.findViewById(R.id.ll_allowance_info_widget);
		inviteInfo = (TextView) rootView.findViewById(R.id.tv_invite_info);
		rCode = (TextView) rootView.findViewById(R.id.tv_r_code);
		allowanceInfo = (TextView) rootView
				.findViewById(R.id.tv_allowance_info);

		nameIdentify = (TextView) rootView.findViewById(R.id.tv_name_identify);
		myLastCardNum = (TextView) rootView
				.findViewById(R.id.tv_my_last_card_num);

		myBankCardNext = (ImageView) rootView
				.findViewById(R.id.iv_my_bank_card_next);
		nameIdentifyNext = (ImageView) rootView
				.findViewById(R.id.iv_name_identify_next);
		cardWidget = (LinearLayout) rootView.findViewById(R.id.rl_card_widget);

		redPacketWidget = (LinearLayout) rootView
				.findViewById(R.id.ll_red_packet);

		freeHouseWidget = (LinearLayout) rootView
				.findViewById(R.id.ll_free_house);
		downPaymentWidget = (LinearLayout) rootView
				.findViewById(R.id.ll_down_payment);

		freeHouse = (TextView) rootView.findViewById(R.id.tv_free_house);
		downPayment = (TextView) rootView.findViewById(R.id.tv_down_payment);

		loginExit.setOnClickListener(this);
		checkVersionWidget.setOnClickListener(this);
		problemButton.setOnClickListener(this);
		safeButton.setOnClickListener(this);
		contractWidget.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		nameIdentifyWidget.setOnClickListener(this);
		inviteRegisterButton.setOnClickListener(this);
		nameIdentifyWidget.setOnClickListener(this);
		nameIdentifyCardWidget.setOnClickListener(this);
		cardWidget.setOnClickListener(this);
		redPacketWidget.setOnClickListener(this);
	}

	/**
	 * 生命状态之 onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 生命状态之 onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on each resume so returning from login or logout redraws the tab.
		loggedIn = SessionUtils.isLoggedIn();

		String userName = PrefUtil.getString(getActivity(), "user_name");
		if (loggedIn) {
			loginExit.setText("退出");
			loginName.setText(userName);
			inviteRegisterButton.setText("去邀请");
			String loginMsg = PrefUtil.getString(getActivity(), "login_msg");
			// An empty saved message falls back to the built-in invite text.
			if (TextUtils.isEmpty(loginMsg)) {
				inviteInfo.setText("邀请他人投资，可快速赚取红包");
			} else {
				inviteInfo.setText(loginMsg);
			}

			// 邀请码
			String rCodeValue = PrefUtil.getString(getActivity(), "rcode");
			
			String allowanceValue = PrefUtil.getString(getActivity(), "subsidy");
			String realnameState = PrefUtil.getString(getActivity(),
					"realname_status");
			String bankState = PrefUtil.getString(getActivity(), "bank_status");
			String realname = PrefUtil.getString(getActivity(),
					"realname");
			String bankInfo = PrefUtil.getString(getActivity(),
					"bank_info");
			
			// 红包积分
			String score = PrefUtil.getString(getActivity(), "score");
			// 显示红包列表的区域
			redPacketWidget.setVisibility(View.VISIBLE);

			rCode.setText(rCodeValue);
			// The allowance field shows the saved score value.
			allowanceInfo.setText(score);

			// The real name is shown and the arrow hidden only when the status equals "1"; any
			// other value shows the not-identified text with the arrow.
			if (successFlag.equals(realnameState)) {
				nameIdentify.setText(realname);
				nameIdentifyNext.setVisibility(View.GONE);
			} else {
				nameIdentify.setText("未认证");
				nameIdentifyNext.setVisibility(View.VISIBLE);
			}
			if (successFlag.equals(bankState)) {
				myLastCardNum.setText(bankInfo);
			} else {
				myLastCardNum.setText("未填写");
			}
			// 显示实名和银行卡
			nameIdentifyCardWidget.setVisibility(View.VISIBLE);
			// 邀请码和津贴区域
			rCodeWidget.setVisibility(View.VISIBLE);
			allowanceInfoWidget.setVisibility(View.VISIBLE);			

			// 红包
			String token = PrefUtil.getString(getActivity(), "token");
			String userId = PrefUtil.getString(getActivity(), "user_id");
			// The score request is sent only when both token and user id are stored; otherwise the
			// user is asked to log in again and no request reaches redPacketListener.
			if (TextUtils.isEmpty(token)) {
				ToastUtil.show(getActivity(), "请重新登录");
			} else if (TextUtils.isEmpty(userId)) {
				ToastUtil.show(getActivity(), "请重新登录");
			} else {
				UserApi userApi = new UserApi();
				userApi.getMyScore(token, userId, redPacketListener);
			}

		} else {
			// 登录按钮
			loginExit.setText("登录");
			//显示为未登录状态
			loginName.setText("安鑫账号");
			inviteRegisterButton.setText("去注册");
			// 隐藏实名信息和邀请码
			nameIdentifyCardWidget.setVisibility(View.GONE);
			rCodeWidget.setVisibility(View.GONE);
			allowanceInfoWidget.setVisibility(View.GONE);
			
			// Logged-out users see the saved new-user benefit text in place of the invite message.
			String adwordsText = PrefUtil.getString(getActivity(),"new_user_benefit"); 
			this.inviteInfo.setText(adwordsText);
			
			// 红包隐藏
			freeHouseWidget.setVisibility(View.GONE);
			downPaymentWidget.setVisibility(View.GONE);
			redPacketWidget.setVisibility(View.GONE);
			// 显示邀请文案
			inviteInfo.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 处理点击事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		// Registered views and the three popup buttons share this listener; the case is picked by
		// view id and unlisted ids do nothing.
		switch (v.getId()) {
		// 登录或退出
		case R.id.tv_login_exit:
			// Logged in sends a logout request with the stored token and user id; otherwise the
			// login screen opens.
			if (loggedIn) {
				String token = PrefUtil.getString(getActivity(), "token");
				String userId = PrefUtil.getString(getActivity(), "user_id");
				accountApi.logout(token, userId, logoutListener);
				LoadingDialog.show(getActivity());
			} else {
				intent = new Intent(getActivity(), LoginActivity.class);
				// SINGLE_TOP keeps a second login screen from being stacked when one is already on
				// top.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				// The slide animation is applied right after starting the activity, as each
				// navigation in this method does.
				ActivityTransition.slideInFromRight(getActivity());
			}
			break;
		// 检查是否需要更新
		case R.id.rl_check_version_widget:
			// Taps that ClickGuard.isFastClick reports as fast are ignored, so no extra check
			// request or loading dialog starts.
			if (!ClickGuard.isFastClick()) {
				VersionApi api = new VersionApi();
				api.checkVersion(versionListener);
				LoadingDialog.show(getActivity());
			}
			break;
		// 邀请注册
		case R.id.bt_invite_register:
			if (loggedIn) {
				String text = PrefUtil.getString(getActivity(), "weixin_share");
				String rcode = PrefUtil.getString(getActivity(), "rcode");
				// The share template holds the placeholder #rcode#, replaced by the invite code;
				// with code 123 the text "use #rcode#" becomes "use 123".
				String shareText = text.replace("#rcode#", rcode);
				ShareDialog shareDialog = new ShareDialog(getActivity(),
						shareText, false);
				shareDialog.show();
			} else {
				// 跳转到注册页面
				intent = new Intent(getActivity(), RegisterActivity.class);
				startActivity(intent);
				ActivityTransition.slideInFromRight(getActivity());
			}

			break;

		// 红包功能
		case R.id.ll_red_packet:
			if (!ClickGuard.isFastClick()) {
				String token = PrefUtil.getString(getActivity(), "token");
				String userId = PrefUtil.getString(getActivity(), "user_id");
				// The address carries the token and user id as query parameters; it is built
				// before the checks but used only when both are non-empty.
				String url = "https://m.investhub.example/hongbao_get_list?token=" + token
						+ "&" + "user_id=" + userId;

				if (TextUtils.isEmpty(token)) {
					ToastUtil.show(getActivity(), "请先登录");
				} else if (TextUtils.isEmpty(userId)) {
					ToastUtil.show(getActivity(), "请先登录");
				} else {
					intent = new Intent(getActivity(), WebViewActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("isRedPacket", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					ActivityTransition.slideInFromRight(getActivity());
				}
			}
			break;

		// 显示实名认证
		case R.id.ll_name_identify_widget:
			if (!ClickGuard.isFastClick()) {
				// Status is re-read from preferences here, so a change saved since the last resume
				// is honored.
				realnameStatus = PrefUtil.getString(getActivity(),
						"realname_status");
				if (successFlag.equals(realnameStatus)) {
					ToastUtil.show(getActivity(), "您已认证过");
				} else {
					intent = new Intent(getActivity(),
							RealNameIdentifyActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					ActivityTransition.slideInFromRight(getActivity());
				}
			}
			break;

		// 点击打开“我的银行卡”
		case R.id.rl_card_widget:
			if (!ClickGuard.isFastClick()) {
				bankStatus = PrefUtil.getString(getActivity(), "bank_status");
				realnameStatus = PrefUtil.getString(getActivity(),
						"realname_status");
				// Identity must be done first; with a bound card and all five stored details
				// present, MyBankCardActivity gets them as extras; with any detail empty they are
				// fetched through getProfile instead; with no bound card the add-card screen
				// opens.
				if (successFlag.equals(realnameStatus)) {
					if (successFlag.equals(bankStatus)) {
						String realname = PrefUtil.getString(getActivity(),
								"realname");
						String bankNo = PrefUtil.getString(getActivity(),
								"bank_no");
						String bankName = PrefUtil.getString(getActivity(),
								"bank");
						String bankCity = PrefUtil.getString(getActivity(),
								"bank_city");
						String bankBranch = PrefUtil.getString(getActivity(),
								"bank_branch");
						if (!(TextUtils.isEmpty(realname)
								|| TextUtils.isEmpty(bankNo)
								|| TextUtils.isEmpty(bankName)
								|| TextUtils.isEmpty(bankCity) || TextUtils
									.isEmpty(bankBranch))) {
							intent = new Intent(getActivity(),
									MyBankCardActivity.class);
							intent.putExtra("name", realname);
							intent.putExtra("bank_no", bankNo);
							intent.putExtra("bank", bankName);
							intent.putExtra("bank_city", bankCity);
							intent.putExtra("bank_branch", bankBranch);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
							ActivityTransition.slideInFromRight(getActivity());
						} else {
							// 任一字段为空就从服务器拿数据
							String token = PrefUtil.getString(getActivity(),
									"token");
							String userId = PrefUtil.getString(getActivity(),
									"user_id");
							UserApi cardApi = new UserApi();
							// This tap opens no screen itself; the reply goes to userInfoListener.
							cardApi.getProfile(token, userId, userInfoListener);
						}
					} else {
						intent = new Intent(getActivity(),
								AddBankCardActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						ActivityTransition.slideInFromRight(getActivity());
					}
				} else {
					ToastUtil.show(getActivity(), "请先实名认证");
				}
			}
			break;
		case R.id.account_problem_rl_btn:
			if (!ClickGuard.isFastClick()) {
				// The four info rows differ only in the title and page address passed to
				// WebViewActivity.
				String pageTitle = "常见问题";
				intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("title", pageTitle);
				intent.putExtra("url",
						"http://m.investhub.example/page-faq");
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				ActivityTransition.slideInFromRight(getActivity());
			}
			break;
		case R.id.account_safe_rl_btn:
			if (!ClickGuard.isFastClick()) {
				String pageTitle = "安全保障";
				intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("title", pageTitle);
				intent.putExtra("url",
						"http://m.investhub.example/page-safe");
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				ActivityTransition.slideInFromRight(getActivity());
			}
			break;
		case R.id.rl_contract_widget:
			if (!ClickGuard.isFastClick()) {
				String pageTitle = "协议合同";
				intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("title", pageTitle);
				intent.putExtra("url",
						"http://m.investhub.example/page-contract");
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				ActivityTransition.slideInFromRight(getActivity());
			}
			break;
		case R.id.account_about_rl_btn:
			if (!ClickGuard.isFastClick()) {
				String pageTitle = "关于我们";
				intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("title", pageTitle);
				intent.putExtra("url",
						"http://m.investhub.example/page-about");
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				ActivityTransition.slideInFromRight(getActivity());
			}
			break;

		// Each popup button closes the popup first; position 0 shares to the WeChat timeline and 1
		// to a single chat, and an exception from sharing is printed rather than thrown.
		case R.id.popupwindow_friend_circle:
			popupWindow.dismiss();
			try {
				shareToWx(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.popupwindow_friends:// 微信好友
			popupWindow.dismiss();
			try {
				shareToWx(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.popupwindow_dismiss:
			popupWindow.dismiss();
			break;
		}
	}

	/**
	 * Builds the share popup once, keeps it in popupWindow and wires its three buttons to onClick;
	 * later calls reuse it. It is anchored at bottom center to the host activity's navi_switcher
	 * view, which must exist.
	 */
	private void showPopupWindow() {
		if (popupWindow == null) {
			popupView = View.inflate(getActivity(), R.layout.popupwindow, null);
			friendsButton = (LinearLayout) popupView
					.findViewById(R.id.popupwindow_friends);
			friendCircleButton = (LinearLayout) popupView
					.findViewById(R.id.popupwindow_friend_circle);
			dismissButton = (TextView) popupView
					.findViewById(R.id.popupwindow_dismiss);

			// 取消按钮点击事件
			dismissButton.setOnClickListener(this);
			friendCircleButton.setOnClickListener(this);
			friendsButton.setOnClickListener(this);

			popupWindow = new PopupWindow(popupView,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
		}

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that touches outside and the back key can dismiss the
		// focusable popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) getActivity()
				.getSystemService(getActivity().WINDOW_SERVICE);

		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.showAtLocation(
				(View) getActivity().findViewById(R.id.navi_switcher),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 分享到微信
	 * 
	 * @param position
	 */
	private void shareToWx(final int position) {
		// When WeChat is not installed the user gets a toast.
		if (wxApi.isWXAppInstalled()) {

		} else {
			Toast.makeText(getActivity(), "安装微信客户端后可分享", Toast.LENGTH_SHORT)
					.show();
		}
		// Share text comes from the same template and invite code as the invite button; an empty
		// result returns without sending.
		String text = PrefUtil.getString(getActivity(), "weixin_share");
		String rcode = PrefUtil.getString(getActivity(), "rcode");
		String shareText = text.replace("#rcode#", rcode);
		if (shareText == null || TextUtils.isEmpty(shareText)) {
			return;
		}
		WXTextObject textObj = new WXTextObject();
		textObj.text = shareText;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = shareText;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A distinct transaction string labels each request sent through wxApi.
		req.transaction = createTransactionId("text");
		req.message = msg;
		// 0 selects the timeline scene; any other position, such as 1, sends to a chat session.
		req.scene = (position == 0 ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession);

		wxApi.sendReq(req);
	}

	/**
	 * Appends the current time in milliseconds to type, e.g. "text" at 1234567 ms gives
	 * "text1234567"; a null type yields only the digits.
	 */
	private String createTransactionId(String type) {
		return type == null ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Builds an update prompt with its own layout and returns it already visible, sized to three
	 * quarters of the screen width, e.g. 810 pixels on a 1080-pixel screen. show() comes before
	 * setLayout and setContentView on the window, so the custom view replaces the dialog's
	 * standard content instead of being overwritten when the dialog is first created. The confirm
	 * and cancel texts get listeners holding this fragment and the dialog.
	 */
	public AlertDialog createUpdateDialog(Context context) {
		final AlertDialog updateDialog = new AlertDialog.Builder(context)
				.create();
		updateDialog.show();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		Window window = updateDialog.getWindow();
		View updateView = View.inflate(context, R.layout.update_window, null);
		TextView update_content = (TextView) updateView
				.findViewById(R.id.update_content);
		update_content.setText("有新版更新，是否升级？");
		TextView update_ok = (TextView) updateView
				.findViewById(R.id.update_ok);
		TextView update_no = (TextView) updateView.findViewById(R.id.update_no);
		update_ok.setOnClickListener(new ConfirmDownloadListener(this,
				updateDialog));
		update_no.setOnClickListener(new DismissDialogListener(this,
				updateDialog));
		window.setLayout(width * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT);// 这里是设置宽度的
		window.setContentView(updateView);
		return updateDialog;
	}

	/*****
	 * 在ui主线程关闭加载框
	 */
	final void hideLoading() {
		// getActivity() must be non-null, so this works only while the fragment is attached.
		getActivity().runOnUiThread(new AccountHideLoadingTask(this));
	}
}
