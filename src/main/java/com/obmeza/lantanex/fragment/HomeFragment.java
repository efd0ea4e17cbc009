/*
 * Turns taps on the home layout into navigation. onActivityCreated takes the inflated view, looks
 * up each tappable widget and registers the fragment itself as their click listener, and onClick
 * dispatches on the view id. Web entries put a title and a url extra on an intent and slide the
 * new screen in. Filter entries first blank all three shared filter fields, then write the single
 * value the entry stands for, then start MainTabActivity. The filter value travels through static
 * fields rather than the intent, so it must be written before startActivity.
 */
package com.obmeza.lantanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.activity.WebViewActivity;
import com.obmeza.lantanex.application.LantaNexApplication;
import com.obmeza.lantanex.util.AppConstants;

/**
 * Home screen entry points. Web entries open a page in WebViewActivity. Category, region and price
 * entries store one filter value in a static field of LantaNexApplication and open
 * MainTabActivity. HouseFragment reads that value back in onResume.
 */
public class HomeFragment extends BaseFragment {

    private static boolean initialized = false;
    /**
     * One instance is created when the class loads, and getInstance hands out that same object;
     * the public constructor still lets others be made.
     */
    private static HomeFragment instance = new HomeFragment();
    private View rootView;
    /**
     * 为嘛选我
     */
    private TextView whySelectMeText;
    /**
     * 抢房入口部件
     */
    private RelativeLayout grapHouseWidget;
    /**
     * R码通道入口部件
     */
    private RelativeLayout rRoadWidget;
    /**
     * 自由选房入口部件
     */
    private RelativeLayout freeWidget;

    /**
     * 抢房图标
     */
    private ImageButton grapHouseButton;
    /**
     * R码通道图标
     */
    private ImageButton rRoadButton;
    /**
     * 自由选房图标
     */
    private ImageButton freeButton;

    TextView tipText;

    TextView fanjinLabel;
    TextView titleText;
    TextView areaLabel;
    TextView houseTypeLabel;
    TextView houseChargeLabel;
    TextView priceLabel;
    TextView leftLabel;
    TextView rightLabel;

    LinearLayout leftContainer;
    LinearLayout rightContainer;


    /**
     * 公寓条目部件
     */
    private LinearLayout apartmentWidget;
    /**
     * 商铺条目部件
     */
    private LinearLayout commercialWidget;
    /**
     * 旅游条目部件
     */
    private LinearLayout tourWidget;

    private TextView fanjinText;

    /**
     * 长三角
     */
    private TextView changsanjiaoText;

    private TextView zusanjiaoText;

    /**
     * 假日游
     */
    private TextView holidayTravelText;

    private TextView oneText;

    private TextView oneFiveText;

    private TextView fiveTenText;

    private TextView tenText;

    public static HomeFragment getInstance() {
        return instance;
    }

    public HomeFragment() {
    }

    protected String tag = "HomeFragment";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; the fragment machinery attaches the returned
        // view to its container.
        return inflater.inflate(R.layout.fragment_home, null);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView returns the view built in onCreateView, so it is non-null here. bindViews reads
        // rootView, and setListeners uses the fields bindViews fills, which fixes the order of
        // these three calls.
        rootView = getView();
        bindViews();
        setListeners();
    }


    /**
     * Looks up every tappable widget by id in rootView. findViewById returns null for an id
     * missing from fragment_home, and setListeners would then fail on that field.
     */
    private void bindViews() {

        whySelectMeText = (TextView) rootView.findViewById(R.id.tv_why_select_me);

        grapHouseWidget = (RelativeLayout) rootView.findViewById(R.id.rl_grap_house_widget);
        rRoadWidget = (RelativeLayout) rootView.findViewById(R.id.rl_r_road_widget);
        freeWidget = (RelativeLayout) rootView.findViewById(R.id.rl_free_widget);

        grapHouseButton = (ImageButton) rootView.findViewById(R.id.ib_grap_house);
        rRoadButton = (ImageButton) rootView.findViewById(R.id.ib_r_road);
        freeButton = (ImageButton) rootView.findViewById(R.id.ib_free);


        apartmentWidget = (LinearLayout) rootView.findViewById(R.id.ll_apartment_widget);
        commercialWidget = (LinearLayout) rootView.findViewById(R.id.ll_commercial_widget);
        tourWidget = (LinearLayout) rootView.findViewById(R.id.ll_tour_widget);

        fanjinText = (TextView) rootView.findViewById(R.id.tv_fanjin);
        changsanjiaoText = (TextView) rootView.findViewById(R.id.tv_changsanjiao);
        zusanjiaoText = (TextView) rootView.findViewById(R.id.tv_zusanjiao);
        holidayTravelText = (TextView) rootView.findViewById(R.id.tv_holiday_travel);

        oneText = (TextView) rootView.findViewById(R.id.tv_one);
        oneFiveText = (TextView) rootView.findViewById(R.id.tv_one_five);
        fiveTenText = (TextView) rootView.findViewById(R.id.tv_five_ten);
        tenText = (TextView) rootView.findViewById(R.id.tv_ten);

    }


    /**
     * Registers the fragment for fifteen views (one text, three widgets, three category rows, four
     * regions, four price bands); onClick tells them apart by id.
     */
    private void setListeners() {
        whySelectMeText.setOnClickListener(this);

        grapHouseWidget.setOnClickListener(this);
        rRoadWidget.setOnClickListener(this);
        freeWidget.setOnClickListener(this);

        apartmentWidget.setOnClickListener(this);
        commercialWidget.setOnClickListener(this);
        tourWidget.setOnClickListener(this);

        fanjinText.setOnClickListener(this);
        changsanjiaoText.setOnClickListener(this);
        zusanjiaoText.setOnClickListener(this);
        holidayTravelText.setOnClickListener(this);

        oneText.setOnClickListener(this);
        oneFiveText.setOnClickListener(this);
        fiveTenText.setOnClickListener(this);
        tenText.setOnClickListener(this);
    }


    /**
     * The first four cases share one pattern and differ only in the title and url extras. The
     * others call resetFilters first, so the single assignment after it is the one that survives.
     * Example: tapping the commercial widget leaves areaCondition and houseChargeCondition empty,
     * sets houseTypeCondition to typeCommercial and filterChanged to true, then opens
     * MainTabActivity. Ids not listed fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.tv_why_select_me:


                // The page address and its heading text travel to WebViewActivity as the url and
                // title extras.
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "为嘛选我");
                intent.putExtra("url", "http://m.house-app.example/page-whyme");
                startActivity(intent);
                // overridePendingTransition has to follow startActivity directly to apply to this
                // launch; slide_in_left is used for the entering screen and slide_out_right for
                // the leaving one.
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;


            case R.id.rl_grap_house_widget:

                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "马上抢房");
                intent.putExtra("url", "http://m.house-app.example/event");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.rl_r_road_widget:

                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "R码通道");
                intent.putExtra("url", "http://m.house-app.example/rcode");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.rl_free_widget:

                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "红包换房");
                intent.putExtra("url", "http://m.house-app.example/page-freechoose");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.ll_apartment_widget:

                // resetFilters must run before the assignment; called after it, it would blank the
                // value just written.
                resetFilters();
                LantaNexApplication.houseTypeCondition = AppConstants.HouseTypeLabels.typeApartment;
                openMainTab();

                break;

            case R.id.ll_commercial_widget:

                resetFilters();
                LantaNexApplication.houseTypeCondition = AppConstants.HouseTypeLabels.typeCommercial;
                openMainTab();

                break;

            case R.id.ll_tour_widget:

                resetFilters();
                LantaNexApplication.houseTypeCondition = AppConstants.HouseTypeLabels.typeTour;
                openMainTab();

                break;

            // Region entries fill areaCondition, which HouseFragment shows in its area header.
            case R.id.tv_fanjin:
                // After this pair of calls, areaCondition is the only non-empty filter field.
                resetFilters();
                LantaNexApplication.areaCondition = AppConstants.HouseTypeLabels.regionFanjin;
                openMainTab();

                break;

            case R.id.tv_changsanjiao:
                resetFilters();
                LantaNexApplication.areaCondition = AppConstants.HouseTypeLabels.regionChangsanjiao;
                openMainTab();

                break;

            case R.id.tv_zusanjiao:
                resetFilters();
                LantaNexApplication.areaCondition = AppConstants.HouseTypeLabels.regionZusanjiao;
                openMainTab();

                break;


            case R.id.tv_holiday_travel:
                resetFilters();
                LantaNexApplication.areaCondition = AppConstants.HouseTypeLabels.regionHolidayTravel;
                openMainTab();

                break;

            // Price entries fill houseChargeCondition, which HouseFragment shows in its unit-price
            // header.
            case R.id.tv_one:
                resetFilters();
                // houseChargeCondition holds the label itself, not a query key; HouseFragment
                // shows the label and maps it to a key in buildQueryCondition.
                LantaNexApplication.houseChargeCondition = AppConstants.HouseTypeLabels.priceOne;
                openMainTab();

                break;

            case R.id.tv_one_five:
                resetFilters();
                LantaNexApplication.houseChargeCondition = AppConstants.HouseTypeLabels.priceOneFive;
                openMainTab();

                break;

            case R.id.tv_five_ten:
                resetFilters();
                LantaNexApplication.houseChargeCondition = AppConstants.HouseTypeLabels.priceFiveTen;
                openMainTab();

                break;

            case R.id.tv_ten:
                resetFilters();
                LantaNexApplication.houseChargeCondition = AppConstants.HouseTypeLabels.priceTen;
                openMainTab();

                break;
            default:
                break;
        }
    }


    /**
     * Clears any filter left from an earlier tap, so filters never combine across entries. Setting
     * filterChanged makes HouseFragment.onResume rebuild its headers from these fields and reload
     * the list; onResume then clears the flag.
     */
    private void resetFilters() {
        // Empty strings, not null, are stored; HouseFragment tests each with TextUtils.isEmpty and
        // shows that header's default label.
        LantaNexApplication.areaCondition = "";
        LantaNexApplication.houseTypeCondition = "";
        LantaNexApplication.houseChargeCondition = "";
        LantaNexApplication.filterChanged = true;
    }

    /**
     * Unlike the web entries, this launch passes the value 1 under the main_tab key and does not
     * override the transition.
     */
    private void openMainTab() {
        Intent intent = new Intent(getActivity(), MainTabActivity.class);
        intent.putExtra("main_tab", 1);
        startActivity(intent);
    }
}
