/*
 * Hosts the app's four bottom tabs over a ViewPager of fragments and keeps the navigation bar's
 * look in step with the shown page. onCreate finds every view, wires the click listeners and picks
 * the first tab from the "main_tab" intent extra. It then starts a version check and an app-text
 * fetch, whose results go to separate callback objects. selectTab is the one place that moves the
 * pager and restyles every label, icon, indicator line and background; clicks and new intents both
 * go through it. A static flag and static views let the nested broadcast receiver toggle the black
 * overlay, and saveLangConfig copies fetched texts into preferences for other screens.
 */
package com.obmeza.lantanex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lantanex.mobile.R;
import com.umeng.analytics.MobclickAgent;
import com.obmeza.lantanex.adapter.FragmentViewPagerAdapter;
import com.obmeza.lantanex.api.AppLangApi;
import com.obmeza.lantanex.api.VersionApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.AppLang;
import com.obmeza.lantanex.api.model.Version;
import com.obmeza.lantanex.fragment.AccountFragment;
import com.obmeza.lantanex.fragment.HomeFragment;
import com.obmeza.lantanex.fragment.HouseFragment;
import com.obmeza.lantanex.fragment.MyMoneyFragment;
import com.obmeza.lantanex.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * App主页面，包括底部的导航栏及页面切换
 *
 */
public class MainTabActivity extends FragmentActivity implements View.OnClickListener {

    private Context context;

    /**
     * Static, so it holds the RadioGroup of the most recently created layout; initViews assigns it
     * and attaches checkedListener, and selectTab recolors its background per tab.
     */
    private static RadioGroup naviSwitcher;

    private LinearLayout homeWidget;

    private LinearLayout houseWidget;

    private LinearLayout moneyWidget;

    private LinearLayout myWidget;

    private TextView naviHome;

    private TextView naviHouse;

    private TextView naviMoney;

    private TextView naviMy;

    private ImageView naviHomeIcon;

    private ImageView naviHouseIcon;

    private ImageView naviMoneyIcon;

    private ImageView naviMyIcon;

    private View naviDivider;

    /**
     * Static so UpdateTabBroadCaseReceiver, which has no activity reference, can show or hide the
     * overlay; it stays null until initViews runs, which is why the receiver checks it first.
     */
    private static LinearLayout blackLayer;

    /**
     * Written by the broadcast receiver and shared by all instances; while true, selectTab shows
     * the black layer only on the house tab and hides it on the others.
     */
    public static boolean showCondition = false;

    /**
     * Tab indices double as ViewPager positions, so they must match the order fragments are added
     * in initViews (home, house, money, account); being constant ints also lets them serve as
     * switch labels in selectTab.
     */
    private final int homeTab = 0;

    private final int houseTab = 1;

    private final int moneyTab = 2;

    private final int myTab = 3;

    /**
     * Time of the last back press that showed the quit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * A second back press within this many milliseconds of the toast sends the task to the
     * background.
     */
    private final long backPressInterval = 2000;

    protected String versionName;

    private final String pageName = "MainTabActivity";

    /**
     * 导航指示线
     */
    private ImageView naviHomeLine;

    private ImageView naviHouseLine;

    private ImageView naviMoneyLine;

    private ImageView naviMyLine;

    /**
     * 页面寻呼器
     */
    ViewPager viewPager;

    /**
     * 用来存放Fragment的列表
     */
    private List<Fragment> fragments;

    /**
     * Built during construction, before onCreate, holding a reference to this activity; initViews
     * attaches it to naviSwitcher.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new MainTabCheckedListener(
            this);

    private FragmentViewPagerAdapter.PageChangeListener pageChangeListener = new MainTabPageListener(
            this);

    /**
     * Receives the app-text reply started in onCreate; the handling lives in AppLangCallback and
     * VersionCallback.
     */
    private ApiCallback<AppLang> langCallback = new AppLangCallback(this);

    private ApiCallback<Version> versionCallback = new VersionCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be looked up before selectTabFromIntent, because selectTab touches every
        // navigation view and the pager.
        initViews();
        bindClickListeners();
        // 默认显示当前页
        selectTabFromIntent();

        // Kept for onResume and onPause, which pass it to the analytics agent.
        context = this;

        // 检查版本更新
        VersionApi versionApi = new VersionApi();
        // The request is only started here; the result arrives later through versionCallback.
        versionApi.checkVersion(versionCallback);

        // 获取app文案配置项
        AppLangApi langApi = new AppLangApi();
        langApi.getAppLang(langCallback);
    }

    public void onResume() {
        super.onResume();
        // Page start and session resume are reported under pageName; onPause reports the matching
        // end and pause so each start is paired.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }

    /**
     * Reads the "main_tab" int extra and falls back to the home tab (0) when it is absent; for
     * example an intent carrying main_tab=2 opens the money tab. A value outside 0..3 still
     * reaches setCurrentItem but matches no styling case in selectTab.
     */
    private void selectTabFromIntent() {
        int tabIndex = getIntent()
                .getIntExtra("main_tab", homeTab);
        selectTab(tabIndex);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must replace the stored one first, because selectTabFromIntent reads
        // getIntent(); this lets a running instance switch to the tab the new intent asks for.
        setIntent(intent);
        selectTabFromIntent();
    }

    private void initViews() {
        naviSwitcher = (RadioGroup) findViewById(R.id.navi_switcher);
        homeWidget = (LinearLayout) findViewById(R.id.ll_home_widget);
        houseWidget = (LinearLayout) findViewById(R.id.ll_house_widget);
        moneyWidget = (LinearLayout) findViewById(R.id.ll_money_widget);
        myWidget = (LinearLayout) findViewById(R.id.ll_my_widget);
        naviHome = (TextView) findViewById(R.id.navi_home);
        naviHouse = (TextView) findViewById(R.id.navi_house);
        naviMoney = (TextView) findViewById(R.id.navi_money);
        naviMy = (TextView) findViewById(R.id.navi_my);
        naviHomeIcon = (ImageView) findViewById(R.id.iv_navi_home);
        naviHouseIcon = (ImageView) findViewById(R.id.iv_navi_house);
        naviMoneyIcon = (ImageView) findViewById(R.id.iv_navi_money);
        naviMyIcon = (ImageView) findViewById(R.id.iv_navi_my);
        naviDivider = findViewById(R.id.line);
        blackLayer = (LinearLayout) findViewById(R.id.ll_black_layer);

        naviSwitcher.setOnCheckedChangeListener(checkedListener);

        viewPager = (ViewPager) findViewById(R.id.navi_view_pager);
        naviHomeLine = (ImageView) findViewById(R.id.iv_navi_home_line);
        naviHouseLine = (ImageView) findViewById(R.id.iv_navi_house_line);
        naviMoneyLine = (ImageView) findViewById(R.id.iv_navi_money_line);
        naviMyLine = (ImageView) findViewById(R.id.iv_navi_my_line);


        // List position is the tab index, so this order has to stay aligned with homeTab..myTab.
        fragments = new ArrayList<Fragment>();
        fragments.add(HomeFragment.getInstance());
        fragments.add(HouseFragment.getInstance());
        fragments.add(MyMoneyFragment.getInstance());
        fragments.add(AccountFragment.getInstance());

        // The adapter is given the pager and the fragment list; no reference to it is kept in this
        // class.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(
                getSupportFragmentManager(), viewPager, fragments);
        adapter.setPageListener(new MainTabPageListener(this));
    }

    private void bindClickListeners() {
        homeWidget.setOnClickListener(this);
        houseWidget.setOnClickListener(this);
        moneyWidget.setOnClickListener(this);
        myWidget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps each tab container's id to its tab index; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.ll_home_widget:
                selectTab(homeTab);
                break;
            case R.id.ll_house_widget:
                selectTab(houseTab);
                break;
            case R.id.ll_money_widget:
                selectTab(moneyTab);
                break;
            case R.id.ll_my_widget:
                selectTab(myTab);
                break;

            default:
                break;
        }
    }

    /**
     * Works in two steps: first the overlay, then the pager and the styling. With showCondition
     * true, index 1 shows the overlay and any other index hides it; with it false the overlay is
     * always hidden. Each case then sets the state of every label, icon, line and background, not
     * just the changed ones, so the result never depends on which tab was shown before.
     */
    final void selectTab(int index) {
        if (showCondition) {
            if (index == houseTab)
                blackLayer.setVisibility(View.VISIBLE);
            else
                blackLayer.setVisibility(View.INVISIBLE);

        } else {
            blackLayer.setVisibility(View.INVISIBLE);
        }
        viewPager.setCurrentItem(index);

        switch (index) {
            // The home tab uses a dark style: black bar, white home label and white home icon,
            // transparent containers, and no indicator lines or divider.
            case homeTab:
                naviHome.setSelected(true);
                naviHouse.setSelected(false);
                naviMoney.setSelected(false);
                naviMy.setSelected(false);

                naviHomeIcon.setSelected(true);
                naviHouseIcon.setSelected(false);
                naviMoneyIcon.setSelected(false);
                naviMyIcon.setSelected(false);

                naviHomeLine.setVisibility(View.INVISIBLE);
                naviHouseLine.setVisibility(View.INVISIBLE);
                naviMoneyLine.setVisibility(View.INVISIBLE);
                naviMyLine.setVisibility(View.INVISIBLE);
                naviDivider.setVisibility(View.INVISIBLE);

                homeWidget.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                houseWidget.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                moneyWidget.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                myWidget.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                naviHomeIcon.setImageResource(R.drawable.tab_home_white_sel);
                naviHome.setTextColor(getResources().getColor(R.color.white));
                naviSwitcher.setBackgroundColor(getResources().getColor(
                        R.color.black));

                break;
            // The other three tabs share a light style: white bar, the chosen container on
            // common_tab_bg_sel with its indicator line and the divider shown, and the rest on
            // common_tab_bg_nor.
            case houseTab:

                naviHouse.setSelected(true);
                naviHome.setSelected(false);
                naviMoney.setSelected(false);
                naviMy.setSelected(false);

                naviHomeIcon.setSelected(false);
                naviHouseIcon.setSelected(true);
                naviMoneyIcon.setSelected(false);
                naviMyIcon.setSelected(false);

                naviHomeLine.setVisibility(View.INVISIBLE);
                naviHouseLine.setVisibility(View.VISIBLE);
                naviMoneyLine.setVisibility(View.INVISIBLE);
                naviMyLine.setVisibility(View.INVISIBLE);
                naviDivider.setVisibility(View.VISIBLE);

                homeWidget.setBackgroundColor(getResources().getColor(
                        R.color.common_tab_bg_nor));
                houseWidget.setBackgroundColor(getResources().getColor(
                        R.color.common_tab_bg_sel));
                moneyWidget.setBackgroundColor(getResources().getColor(
                        R.color.common_tab_bg_nor));
                myWidget.setBackgroundColor(getResources().getColor(
                        R.color.common_tab_bg_nor));
                // The home icon and text color must be reset here because the home case swaps in a
                // white image and white text that changing the selected state alone would not
                // undo.
                naviHomeIcon.setImageResource(R.drawable.tab_home_nor);
                naviHome.setTextColor(getResources().getColor(
                        R.color.common_gray_color));
                naviSwitcher.setBackgroundColor(getResources().getColor(
                        R.color.white));

                break;
            case moneyTab:

                naviMoney.setSelected(true);
                naviHome.setSelected(false);
                naviHouse.setSelected(false);
                naviMy.setSelected(false);

                naviHomeIcon.setSelected(false);
                naviHouseIcon.setSelected(false);
                naviMoneyIcon.setSelected(true);
                naviMyIcon.setSelected(false);

                naviHomeLine.setVisibility(View.INVISIBLE);
                naviHouseLine.setVisibility(View.INVISIBLE);
                naviMoneyLine.setVisibility(View.VISIBLE);
                naviMyLine.setVisibility(View.INVISIBLE);
                naviDivider.setVisibility(View.VISIBLE);

                homeWidget.setBackgroundColor(getResources().getColor(
                        R.color.common_tab_bg_nor));
                houseWidget.setBackgroundColor(getResources().getColor(
                        R.color.common_tab_bg_nor));
                moneyWidget.setBackgroundColor(getResources().getColor(
                        R.color.common_tab_bg_sel));
                myWidget.setBackgroundColor(getResources().getColor(
                        R.color.common_tab_bg_nor));
                naviHomeIcon.setImageResource(R.drawable.tab_home_nor);
                naviHome.setTextColor(getResources().getColor(
                        R.color.common_gray_color));
                naviSwitcher.setBackgroundColor(getResources().getColor(
                        R.color.white));

                break;
            case myTab:

                naviMy.setSelected(true);
                naviHome.setSelected(false);
                naviHouse.setSelected(false);
                naviMoney.setSelected(false);

                naviHomeIcon.setSelected(false);
                naviHouseIcon.setSelected(false);
                naviMoneyIcon.setSelected(false);
                naviMyIcon.setSelected(true);

                naviHomeLine.setVisibility(View.INVISIBLE);
                naviHouseLine.setVisibility(View.INVISIBLE);
                naviMoneyLine.setVisibility(View.INVISIBLE);
                naviMyLine.setVisibility(View.VISIBLE);
                naviDivider.setVisibility(View.VISIBLE);

                homeWidget.setBackgroundColor(getResources().getColor(
                        R.color.common_tab_bg_nor));
                houseWidget.setBackgroundColor(getResources().getColor(
                        R.color.common_tab_bg_nor));
                moneyWidget.setBackgroundColor(getResources().getColor(
                        R.color.common_tab_bg_nor));
                myWidget.setBackgroundColor(getResources().getColor(
                        R.color.common_tab_bg_sel));
                naviHomeIcon.setImageResource(R.drawable.tab_home_nor);
                naviHome.setTextColor(getResources().getColor(
                        R.color.common_gray_color));
                naviSwitcher.setBackgroundColor(getResources().getColor(
                        R.color.white));

                break;

            // Unknown index: only the overlay and the pager were changed above; the bar keeps its
            // previous styling.
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back-key down events are handled; for example presses at 10000 ms and 11500 ms move
        // the task back, while presses at 10000 ms and 12500 ms just show the toast again and
        // reset the timer. moveTaskToBack keeps the activity alive rather than finishing it.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > backPressInterval) {
                Toast.makeText(this, R.string.double_back_quit,
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            // super is not called for the back key, so the default back handling never runs on
            // this screen.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Applies a broadcast's "showcondition" flag; a missing key reads as false. The overlay is
     * toggled at once regardless of the current tab, and the stored flag then governs later
     * selectTab calls; the null check covers broadcasts that arrive before any instance has found
     * its views.
     */
    public static class UpdateTabBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            showCondition = intent.getExtras().getBoolean("showcondition");
            if (blackLayer != null) {
                if (showCondition) {
                    blackLayer.setVisibility(View.VISIBLE);
                } else {
                    blackLayer.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Copies each text field of the fetched config into preferences under a key of the same name,
     * which other screens read back; RechargeActivity, for instance, reads recharge_page_tip and
     * hotline.
     */
    public static void saveLangConfig(AppLang langData, Activity context) {
        PrefUtil.putString(context, "withdraw_info", langData.data.withdraw_info);
        PrefUtil.putString(context, "withdraw_duration",
                langData.data.withdraw_duration);
        PrefUtil.putString(context, "new_user_benefit",
                langData.data.new_user_benefit);
        PrefUtil.putString(context, "assets_no_item_benefit",
                langData.data.assets_no_item_benefit);
        PrefUtil.putString(context, "hotline", langData.data.hotline);
        PrefUtil.putString(context, "recharge_page_tip",
                langData.data.recharge_page_tip);
        PrefUtil.putString(context, "login_msg", langData.data.login_msg);
        // The share text's "#rcode#" placeholder is replaced by the stored rcode, so "Join
        // #rcode#" with rcode "A1" is saved as "Join A1". If the share text or the rcode is null,
        // String.replace throws and the catch saves an empty string instead.
        String shareContent = langData.data.weixin_share;
        String rcode = PrefUtil.getString(context, "rcode");
        try {
            shareContent = shareContent.replace("#rcode#", rcode);
        } catch (Exception e) {
            e.printStackTrace();
            shareContent = "";
        }
        PrefUtil.putString(context, "weixin_share", shareContent);
    }
}
