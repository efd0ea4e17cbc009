/*
 * Shows one property project fetched by id. onCreate sets the layout, builds the title bar, looks
 * up its views, wires clicks and then requests the detail while a loading dialog is shown. The
 * request results go to the two ApiCallback fields, which are given this activity. The
 * package-visible helpers fillHouseDetail, setEmptyStateVisible and hideLoading post Runnables
 * through runOnUiThread, so they can be called from a callback thread. All clicks pass through one
 * onClick. Picture buttons open HousePicShowActivity with a URL list taken from detailData. The
 * three summary tabs swap the WebView's HTML and the tab highlight. The buy button either sends
 * the user to LoginActivity or asks OrderApi for the user's privileges.
 */
package com.obmeza.lantanex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lantanex.mobile.R;
import com.obmeza.lantanex.api.HouseApi;
import com.obmeza.lantanex.api.OrderApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.GetUserPrivilege;
import com.obmeza.lantanex.api.model.HouseDetail;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.LoadingDialog;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.view.TitleView;

import java.util.ArrayList;

public class HouseDetailActivity extends BaseActivity implements View.OnClickListener {
	private ImageView firstEffectPicView;
	Button effectPicButton;
	Button houseTypePicButton;
	Button scenePicButton;
	Button planningPicButton;
	RelativeLayout houseSummaryWidget;
	private RelativeLayout discountSummaryWidget;
	private RelativeLayout incomeWidget;
	TextView houseTitleView;
	TextView subTitleView;
	TextView businessAreaView;
	private TextView houseSummaryTab;
	private TextView discountSummaryTab;
	private TextView incomeTab;
	private View houseSummaryLine;
	private View discountSummaryLine;
	private View incomeLine;
	TextView cityView;
	TextView projectInfoView;
	TextView housePriceView;
	TextView houseTypeView;
	TextView profitContentView;
	TextView discountContentView;
	TextView allowanceContentView;
	LinearLayout nullTipsWidget;
	Button confirmBuyButton;
	TextView confirmBuyMoneyView;
	ScrollView containerScrollView;
	private TextView summaryInfoView;
	private WebView summaryWebView;
	LinearLayout confirmBuyWidget;
	Context context;
	private LinearLayout containerLayout;
	private LinearLayout cityWidget;
	private LinearLayout picButtonWidget;
	private RelativeLayout houseWidget;
	private RelativeLayout discountWidget;
	protected String logTag = "HouseDetailActivity";
	protected String lockDays;
	/**
	 * Starts as an empty HouseDetailData, built through a throwaway HouseDetail because the inner
	 * class needs an outer instance. While it holds this instance its fields keep their defaults,
	 * so photo is null and the picture clicks open nothing.
	 */
	HouseDetail.HouseDetailData detailData = new HouseDetail().new HouseDetailData();
	private ImageView nullTipsImage;
	private TitleView titleView;

	//初始化回调，回调中奖数据填入界面
	private ApiCallback<HouseDetail> houseDetailCallback = new HouseDetailCallback(this);
	/**
	 * Both callbacks are created once with this activity, so every detail reload and every
	 * privilege request reuses the same callback objects.
	 */
	private ApiCallback<GetUserPrivilege> privilegeCallback = new HouseDetailPrivilegeCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The layout must be set before the init methods run, because they all call findViewById.
		// bindClickListeners must follow initViews, or it would call setOnClickListener on null
		// fields.
		setContentView(R.layout.activity_house_detail_style2);
		//初始化标题
		initTitleBar();
		//初始化控件
		initViews();
		//绑定监听
		bindClickListeners();
        //加载房产信息
		loadHouseDetail();
	}

	/**
	 * Called from onCreate and again when the empty-state image is tapped, so each retry repeats
	 * the whole request. It reads the "id" extra, shows the loading dialog and sends the request
	 * with a fresh HouseApi. hideLoading is the matching helper that dismisses the dialog.
	 */
	private void loadHouseDetail() {
		String houseId = getIntent().getExtras().getString("id");
		LoadingDialog.show(context);
		HouseApi api = new HouseApi();
		api.getHouseDetail(houseId, houseDetailCallback);
	}

	private void initTitleBar() {
		titleView = (TitleView) findViewById(R.id.titile);
		titleView.setTitle("项目详情");
		titleView.setLeftButtonVisible(true);
		// The back action is handled by HouseDetailBackListener, which receives this activity.
		titleView.setLeftClickListener(new HouseDetailBackListener(this));
	}

	private void initViews() {
		firstEffectPicView = (ImageView) findViewById(R.id.iv_first_effect_pic);

		effectPicButton = (Button) findViewById(R.id.bt_effect_pic);
		houseTypePicButton = (Button) findViewById(R.id.bt_house_type_pic);
		scenePicButton = (Button) findViewById(R.id.bt_house_scene_pic);
		planningPicButton = (Button) findViewById(R.id.bt_house_planning_pic);

		houseSummaryWidget = (RelativeLayout) findViewById(R.id.rl_house_summary_widget);
		discountSummaryWidget = (RelativeLayout) findViewById(R.id.rl_discount_summary_widget);
		incomeWidget = (RelativeLayout) findViewById(R.id.rl_income_widget);
		houseSummaryTab = (TextView) findViewById(R.id.tv_house_summary);
		discountSummaryTab = (TextView) findViewById(R.id.tv_discount_summary);
		incomeTab = (TextView) findViewById(R.id.tv_income);
		houseSummaryLine = findViewById(R.id.house_summary_line);
		discountSummaryLine = findViewById(R.id.discount_summary_line);
		incomeLine = findViewById(R.id.income_line);

		summaryInfoView = (TextView) findViewById(R.id.tv_summary_info);

		cityView = (TextView) findViewById(R.id.tv_city);
		projectInfoView = (TextView) findViewById(R.id.tv_project_info);
		houseTitleView = (TextView) findViewById(R.id.tv_house_title);
		subTitleView = (TextView) findViewById(R.id.tv_sub_title);
		businessAreaView = (TextView) findViewById(R.id.tv_business_area);
		housePriceView = (TextView) findViewById(R.id.tv_house_price);
		houseTypeView = (TextView) findViewById(R.id.tv_house_type);
		profitContentView = (TextView) findViewById(R.id.tv_profit_content);
		discountContentView = (TextView) findViewById(R.id.tv_discount_content);
		allowanceContentView = (TextView) findViewById(R.id.tv_allowance_content);

		nullTipsWidget = (LinearLayout) findViewById(R.id.ll_null_tips_widget);
		nullTipsImage = (ImageView) findViewById(R.id.iv_null_tips);
		confirmBuyMoneyView = (TextView) findViewById(R.id.tv_confirm_buy_money);
		confirmBuyButton = (Button) findViewById(R.id.bt_confirm_buy);

		summaryWebView = (WebView) findViewById(R.id.wv_summary_info);
		containerScrollView = (ScrollView) findViewById(R.id.sl_container);
		confirmBuyWidget = (LinearLayout) findViewById(R.id.ll_confirm_buy_widget);
		containerLayout = (LinearLayout) findViewById(R.id.ll_container);
		cityWidget = (LinearLayout) findViewById(R.id.ll_city_widget);
		picButtonWidget = (LinearLayout) findViewById(R.id.ll_picbt_widget);
		houseWidget = (RelativeLayout) findViewById(R.id.rl_house_widget);
		discountWidget = (RelativeLayout) findViewById(R.id.rl_discount_widget);

		// INVISIBLE rather than GONE keeps the container in the layout while its unfilled views
		// stay hidden.
		containerScrollView.setVisibility(View.INVISIBLE);
	}

	//绑定控件监听
	private void bindClickListeners() {
		effectPicButton.setOnClickListener(this);
		houseTypePicButton.setOnClickListener(this);
		scenePicButton.setOnClickListener(this);
		planningPicButton.setOnClickListener(this);
		houseSummaryWidget.setOnClickListener(this);
		discountSummaryWidget.setOnClickListener(this);
		incomeWidget.setOnClickListener(this);
		confirmBuyButton.setOnClickListener(this);
		firstEffectPicView.setOnClickListener(this);
		nullTipsImage.setOnClickListener(this);
	}

	//监听点击事件
	@Override
	public void onClick(View v) {
		// Holds the HTML chosen by whichever summary tab was clicked; the other cases leave it
		// unset.
		String html;
		switch (v.getId()) {
		case R.id.iv_null_tips:
			loadHouseDetail();
			break;
		case R.id.bt_confirm_buy:
			// These keys are the ones LoginActivity.saveUserInfo writes. TextUtils.isEmpty treats
			// both null and "" as empty, so a missing user_id sends the user to login instead of
			// querying privileges.
			String token = PrefUtil.getString(context, "token");
			String userId = PrefUtil.getString(context, "user_id");
			if (TextUtils.isEmpty(userId)) {
				Intent intent = new Intent(context, LoginActivity.class);
				startActivity(intent);
				ActivityTransition.slideInFromRight(this);
			} else {
				// The dialog is shown before the request, and the privilege result arrives in
				// privilegeCallback.
				LoadingDialog.show(HouseDetailActivity.this);
				OrderApi orderApi = new OrderApi();
				orderApi.getUserPrivilege(token, userId, privilegeCallback);
			}

			break;
		case R.id.iv_first_effect_pic:
			// The header image and the effect-picture button open the same design list. The null
			// chain guards against absent photo data, and an empty list opens nothing.
			if (detailData != null && detailData.photo != null && detailData.photo.design != null && detailData.photo.design.size() > 0) {
				showPicGallery("效果图", detailData.photo.design);
			}
			break;
		case R.id.bt_effect_pic:
			if (detailData != null && detailData.photo != null && detailData.photo.design != null && detailData.photo.design.size() > 0) {
				showPicGallery("效果图", detailData.photo.design);
			}
			break;
		case R.id.bt_house_type_pic:
			if (detailData != null && detailData.photo != null && detailData.photo.house_type != null && detailData.photo.house_type.size() > 0) {
				showPicGallery("户型图", detailData.photo.house_type);
			}
			break;
		case R.id.bt_house_scene_pic:
			if (detailData != null && detailData.photo != null && detailData.photo.real != null && detailData.photo.real.size() > 0) {
				showPicGallery("实景图", detailData.photo.real);
			}
			break;
		case R.id.bt_house_planning_pic:
			if (detailData != null && detailData.photo != null && detailData.photo.planning != null && detailData.photo.planning.size() > 0) {
				showPicGallery("规划图", detailData.photo.planning);
			}
			break;
		case R.id.rl_house_summary_widget:
			// The tab cases do not null-check the field. loadWebContent loads the value as HTML
			// markup.
			html = detailData.house_detail;
			// The clicked widget tells selectSummaryTab which tab to highlight.
			selectSummaryTab(houseSummaryWidget, html);
			break;
		case R.id.rl_discount_summary_widget:
			html = detailData.privilege_info;
			selectSummaryTab(discountSummaryWidget, html);

			break;
		case R.id.rl_income_widget:
			html = detailData.future_profit;
			selectSummaryTab(incomeWidget, html);
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the HTML first, then matches v's id to set the highlight colour on the chosen tab and
	 * black on the other two, with only the chosen tab's underline visible. For example, the
	 * discount widget colours discountSummaryTab cl48cebd and shows only discountSummaryLine. An
	 * unknown id still loads the HTML but leaves the tab styles unchanged.
	 */
	void selectSummaryTab(View v, String html) {
		loadWebContent(summaryWebView, html);
		switch (v.getId()) {
		case R.id.rl_house_summary_widget:
			houseSummaryTab.setTextColor(this.getResources().getColor(R.color.cl48cebd));
			discountSummaryTab.setTextColor(this.getResources().getColor(R.color.black));
			incomeTab.setTextColor(this.getResources().getColor(R.color.black));
			houseSummaryLine.setVisibility(View.VISIBLE);
			discountSummaryLine.setVisibility(View.INVISIBLE);
			incomeLine.setVisibility(View.INVISIBLE);
			break;
		case R.id.rl_discount_summary_widget:
			houseSummaryTab.setTextColor(this.getResources().getColor(R.color.black));
			discountSummaryTab.setTextColor(this.getResources().getColor(R.color.cl48cebd));
			incomeTab.setTextColor(this.getResources().getColor(R.color.black));
			houseSummaryLine.setVisibility(View.INVISIBLE);
			discountSummaryLine.setVisibility(View.VISIBLE);
			incomeLine.setVisibility(View.INVISIBLE);
			break;
		case R.id.rl_income_widget:
			houseSummaryTab.setTextColor(this.getResources().getColor(R.color.black));
			discountSummaryTab.setTextColor(this.getResources().getColor(R.color.black));
			incomeTab.setTextColor(this.getResources().getColor(R.color.cl48cebd));
			houseSummaryLine.setVisibility(View.INVISIBLE);
			discountSummaryLine.setVisibility(View.INVISIBLE);
			incomeLine.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * The list travels as a Serializable extra under the "imageUrlList" and "title" keys that
	 * HousePicShowActivity reads. That activity finishes at once if the list is empty.
	 */
	private void showPicGallery(String title, ArrayList<String> imageUrlList) {
		Intent intent = new Intent(context, HousePicShowActivity.class);
		Log.d("imageUrlList", "imageUrlList.size()" + imageUrlList.size());
		intent.putExtra("imageUrlList", imageUrlList);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	void showFirstImage(String url) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Uses the shared ImageLoader singleton, which loads the image asynchronously and fills
		// the header view when the image arrives.
		imageLoader.displayImage(url, firstEffectPicView);
	}

	/**
	 * The parameter shadows the field of the same name. Posting the binder through runOnUiThread
	 * lets a network callback thread hand over data without touching views itself.
	 */
	void fillHouseDetail(final HouseDetail.HouseDetailData detailData) {
		runOnUiThread(new HouseDetailDataBinder(this, detailData));
	}

	//加载网页内容
	private void loadWebContent(WebView view, String html) {
		// Settings and fresh client objects are applied on every load, so each tab switch rebuilds
		// them. A null base URL means the HTML loads with no base, and relative links in it have
		// nothing to resolve against.
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setSupportZoom(true);
		view.setWebChromeClient(new WebChromeClientImpl(this));
		view.setWebViewClient(new HouseDetailWebClient(this));
		view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	/**
	 * Measuring with UNSPECIFIED specs of size 0 lets the view report its natural height,
	 * unconstrained by any parent, which is then read back from getMeasuredHeight.
	 */
	public static int measureHeight(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return v.getMeasuredHeight();
	}

	public static void alignViewTo(final View container, final View child) {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread with
		// one; the scroll task runs after the messages already queued, such as a pending layout
		// pass.
		new Handler().post(new ScrollToBottomTask(container, child));
	}

	//显示隐藏整个页面
	void setEmptyStateVisible(boolean visible) {
		// Posted to the UI thread so the whole-page toggle can be requested from a callback.
		runOnUiThread(new HouseDetailEmptyStateToggle(this, visible));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes first and then plays the slide-from-left transition; the key event is still
		// passed on to super.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			ActivityTransition.slideInFromLeft(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Hides the loading dialog on the UI thread, so it is safe to call from a callback thread.
	 */
	final void hideLoading() {
		runOnUiThread(new HouseDetailHideLoadingTask(this));
	}
}
