/*
 * Shows a pull-to-refresh list of houses under three filter headers, for area, type and unit
 * price. The text shown in each header is the filter state. When a reload is due, onResume copies
 * the shared LantaNexApplication fields into the headers, and buildQueryCondition maps the header
 * texts back to query keys for a request through HouseApi, with houseCallback as its callback.
 * Tapping a header restyles all headers and then opens or closes an in-layout option list;
 * applyFilterSelection writes a chosen option into a header. Every change to that list's
 * visibility also sends a broadcast carrying a showcondition flag.
 */
package com.obmeza.lantanex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantanex.mobile.R;
import com.obmeza.lantanex.adapter.ConditionSpinnerAdapter;
import com.obmeza.lantanex.adapter.HouseAdapter;
import com.obmeza.lantanex.api.HouseApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.HouseList;
import com.obmeza.lantanex.application.LantaNexApplication;
import com.obmeza.lantanex.util.AppConstants;
import com.obmeza.lantanex.view.TitleView;

import java.util.ArrayList;

/**
 * 找房
 *
 */
public class HouseFragment extends BaseFragment {


    /**
     * One instance is created when the class loads, and getInstance returns that same object.
     */
    private static HouseFragment instance = new HouseFragment();
    private TitleView titleView;
    private LinearLayout conditionWidget;
    TextView areaText;
    TextView houseTypeText;
    TextView houseChargeText;
    private TextView selectedTextView;
    private PopupWindow popupWindow;
    /**
     * Static, so every instance shares one popup reference; showConditionPopup replaces it on each
     * call.
     */
    static PopupWindow conditionPopup;

    PullToRefreshListView houseList;
    HouseAdapter houseAdapter;
    ImageView areaArrow;
    ImageView houseTypeArrow;
    ImageView houseChargeArrow;

    private ConditionSpinnerAdapter conditionAdapter;

    private RelativeLayout areaWidget;
    private RelativeLayout houseTypeWidget;
    private RelativeLayout houseChargeWidget;
    private LinearLayout popupWidget;
    private LinearLayout container;

    ListView popList;

    protected String tag = "HouseFragment";
    /**
     * Used as the log tag in onPause.
     */
    String className = HouseFragment.class.getSimpleName();


    /**
     * Position of the "all" entry that onClick puts first in each option list;
     * applyFilterSelection treats that position as clearing the header.
     */
    private final int firstIndex = 0;
    private final int selectedIndex = 1;
    int offset = 0;
    /**
     * Row count for the first page that onResume requests.
     */
    static final int pageSize = 10;
    int pageNumber = 1;
    int limit = 10;
    private TextView nullTipsText;

    Handler handler = new HouseFragmentHandler(this);


    public static HouseFragment getInstance() {
        return instance;
    }

    public HouseFragment() {
    }


    /**
     * bindViews has to run before setupList and setupListeners, because both use the fields it
     * fills; setupTitle looks up its own view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house, null);
        setupTitle(view);
        bindViews(view);
        setupList();
        setupListeners(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("TabSwitch", "HouseFragment  onActivityCreated");
    }

    @Override
    public void onPause() {
        Log.d(className, "onPause");
        // Hides the option list and broadcasts false, so a return to this tab starts with the list
        // closed.
        popupWidget.setVisibility(View.GONE);
        sendUpdateTabBroadcast(false);
        super.onPause();
    }

    /**
     * This loads only when loaded is false or HomeFragment has set filterChanged. Both are flipped
     * afterwards, so a plain return to this tab keeps the current list.
     */
    @Override
    public void onResume() {

        Log.d("TabSwitch", "HouseFragment  onResume FROM_HOME：" + LantaNexApplication.filterChanged);
        //首次进入和栏目切换进入都加载数据，其他返回操作不在加载数据
        if (!loaded || LantaNexApplication.filterChanged) {
            // Paging starts over; the request below always asks for page 1 with pageSize rows.
            offset = 0;
            // An empty shared field means no filter, so the header gets its default label and the
            // inactive style; otherwise the stored label is shown in the active style. These texts
            // must be set before buildQueryCondition runs, because it reads them.
            if (TextUtils.isEmpty(LantaNexApplication.areaCondition)) {
                areaText.setText("区域");
                setFilterState(areaText, areaArrow, false);
            } else {
                areaText.setText(LantaNexApplication.areaCondition);
                setFilterState(areaText, areaArrow, true);
            }

            if (TextUtils.isEmpty(LantaNexApplication.houseTypeCondition)) {
                houseTypeText.setText("房产类型");
                setFilterState(houseTypeText, houseTypeArrow, false);
            } else {
                houseTypeText.setText(LantaNexApplication.houseTypeCondition);
                setFilterState(houseTypeText, houseTypeArrow, true);
            }

            if (TextUtils.isEmpty(LantaNexApplication.houseChargeCondition)) {
                houseChargeText.setText("房产单价");
                setFilterState(houseChargeText, houseChargeArrow, false);
            } else {
                houseChargeText.setText(LantaNexApplication.houseChargeCondition);
                setFilterState(houseChargeText, houseChargeArrow, true);
            }
            // The request reports through houseCallback, and both flags below are flipped at once,
            // without waiting for the reply.
            loadHouses(1, pageSize, buildQueryCondition());
            loaded = true;
            LantaNexApplication.filterChanged = false;
        }
        super.onResume();
    }

    /**
     * true gives the active look (green text, ic_blue_down) and false the inactive one (black
     * text, ic_black_down). The colours are resolved through getActivity, so the fragment must be
     * attached.
     */
    void setFilterState(TextView tv, ImageView iv, boolean flag) {
        if (flag) {
            tv.setTextColor(getActivity().getResources().getColor(R.color.common_green_color));
            iv.setImageResource(R.drawable.ic_blue_down);
        } else {
            tv.setTextColor(getActivity().getResources().getColor(R.color.common_black_color));
            iv.setImageResource(R.drawable.ic_black_down);
        }
    }

    /**
     * A new HouseApi is made for each request. houseCallback is set by its field initializer
     * during construction, so it is non-null by the time this runs.
     */
    void loadHouses(int page, int limit, String condition) {
        new HouseApi().getHouseList(page, limit, condition, houseCallback);
    }

    private void setupTitle(View view) {
        titleView = (TitleView) view.findViewById(R.id.titile);
        titleView.setTitle("楼盘");
        titleView.setLeftButtonVisible(false);
    }

    private void bindViews(View view) {
        conditionWidget = (LinearLayout) view.findViewById(R.id.ll_condition_widget);
        areaText = (TextView) view.findViewById(R.id.tv_area);
        houseTypeText = (TextView) view.findViewById(R.id.tv_house_type);
        houseChargeText = (TextView) view.findViewById(R.id.tv_house_charge);
        houseList = (PullToRefreshListView) view.findViewById(R.id.lv_house);

        areaArrow = (ImageView) view.findViewById(R.id.iv_area);
        houseTypeArrow = (ImageView) view.findViewById(R.id.iv_house_type);
        houseChargeArrow = (ImageView) view.findViewById(R.id.iv_house_charge);

        areaWidget = (RelativeLayout) view.findViewById(R.id.rl_area_widget);
        houseTypeWidget = (RelativeLayout) view.findViewById(R.id.rl_house_type_widget);
        houseChargeWidget = (RelativeLayout) view.findViewById(R.id.rl_house_charge_widget);

        popupWidget = (LinearLayout) view.findViewById(R.id.ll_popupwidow);
        container = (LinearLayout) view.findViewById(R.id.ll_container);
        popList = (ListView) view.findViewById(R.id.lv_pop);

        nullTipsText = (TextView) view.findViewById(R.id.tv_null_tips);

    }

    private void setupList() {
        //无数据，设置显示文本
        houseList.setEmptyView(nullTipsText);
        // The list shows nullTipsText whenever the adapter has no rows. Refreshes and item taps go
        // to helper listener objects that are given this fragment.
        houseList.setOnRefreshListener(new HouseRefreshListener(this));
        houseAdapter = new HouseAdapter(getActivity());
        houseList.setAdapter(houseAdapter);
        houseList.setOnItemClickListener(new HouseItemClickListener(this));
    }

    /**
     * Formats the current time with date, time and abbreviated names, and shows it as the pull
     * header's last-updated label.
     */
    void updateRefreshTime(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }


    private void setupListeners(View view) {
        areaWidget.setOnClickListener(this);
        houseTypeWidget.setOnClickListener(this);
        houseChargeWidget.setOnClickListener(this);

        popList.setOnTouchListener(new FilterTouchListener(this));

    }

    /**
     * Sends an implicit broadcast with the action updateTabBroadCaseReceiver; receivers for that
     * action get showcondition true when the list opens and false when it closes.
     */
    private void sendUpdateTabBroadcast(boolean show) {
        Intent intent = new Intent();
        intent.setAction("updateTabBroadCaseReceiver");
        intent.putExtra("showcondition", show);
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        // Each header case restyles all headers through resetArrows, then marks the tapped header
        // green with an up arrow. It builds that header's options with an "all" entry first, so
        // index 0 always means clear, followed by the shared labels, and passes them to
        // toggleCondition. The area list has five entries, the type list six and the price list
        // five. The region and price labels are the same constants HomeFragment stores, so a value
        // set from the home screen matches one of these options.
        switch (v.getId()) {
            case R.id.rl_area_widget:
                resetArrows();
                areaText.setTextColor(getResources().getColor(R.color.common_green_color));
                areaArrow.setImageResource(R.drawable.ic_blue_up);
                ArrayList<String> list = new ArrayList<String>();
                list.add("全国");
                list.add(AppConstants.HouseTypeLabels.regionFanjin);
                list.add(AppConstants.HouseTypeLabels.regionChangsanjiao);
                list.add(AppConstants.HouseTypeLabels.regionZusanjiao);
                list.add(AppConstants.HouseTypeLabels.regionHolidayTravel);
                toggleCondition(areaText, list);
                break;

            case R.id.rl_house_type_widget:
                resetArrows();
                houseTypeText.setTextColor(getResources().getColor(R.color.common_green_color));
                houseTypeArrow.setImageResource(R.drawable.ic_blue_up);
                ArrayList<String> htList = new ArrayList<String>();
                htList.add("全部");
                htList.add(AppConstants.HouseTypeLabels.typeApartment);
                htList.add(AppConstants.HouseTypeLabels.typeOffice);
                htList.add(AppConstants.HouseTypeLabels.typeShop);
                htList.add(AppConstants.HouseTypeLabels.typeVilla);
                htList.add(AppConstants.HouseTypeLabels.typeTour);
                toggleCondition(houseTypeText, htList);
                break;
            case R.id.rl_house_charge_widget:
                resetArrows();
                houseChargeText.setTextColor(getResources().getColor(R.color.common_green_color));
                houseChargeArrow.setImageResource(R.drawable.ic_blue_up);
                ArrayList<String> hcList = new ArrayList<String>();
                hcList.add("全部");
                hcList.add(AppConstants.HouseTypeLabels.priceOne);
                hcList.add(AppConstants.HouseTypeLabels.priceOneFive);
                hcList.add(AppConstants.HouseTypeLabels.priceFiveTen);
                hcList.add(AppConstants.HouseTypeLabels.priceTen);
                toggleCondition(houseChargeText, hcList);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the list only when it is visible and the same header is tapped again. A tap on
     * another header while the list is open swaps in that header's options, and any tap while it
     * is hidden opens it. Example: area then area gives open then close; area then price gives
     * open, then the price options.
     */
    private void toggleCondition(TextView v, ArrayList<String> list) {
        if (popupWidget.getVisibility() == View.VISIBLE) {
            if (selectedTextView == v) {
                updateFilterArrow(v);
            } else {
                showFilterList(v, list);
            }
        } else {
            showFilterList(v, list);
        }
    }

    /**
     * Builds a full-size, focusable PopupWindow below conditionWidget with its own ListView. It
     * seeds the adapter with the header's current text and sends item taps to
     * FilterOptionClickListener.
     */
    private void showConditionPopup(final TextView v, final ArrayList<String> list) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.condition_listview, null);

        conditionPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        conditionPopup.setFocusable(true);

        conditionPopup.setOutsideTouchable(true);

        conditionPopup.showAsDropDown(conditionWidget);

        ListView lv = (ListView) view.findViewById(R.id.lv_condition);
        conditionAdapter = new ConditionSpinnerAdapter(getActivity(), v.getText().toString());
        conditionAdapter.addItems(list);
        lv.setOnItemClickListener(new FilterOptionClickListener(this, v, list));
        lv.setAdapter(conditionAdapter);
    }

    /**
     * Hides the list and turns the tapped header's up arrow back into a down arrow. The style
     * depends only on whether the trimmed text equals that header's default label.
     */
    private void updateFilterArrow(TextView v) {
        setPopupVisible(false);
        switch (v.getId()) {
            case R.id.tv_house_type:
                if ("房产类型".equals(houseTypeText.getText().toString().trim())) {
                    setFilterState(houseTypeText, houseTypeArrow, false);
                } else {
                    setFilterState(houseTypeText, houseTypeArrow, true);
                }
                break;
            case R.id.tv_area:
                if ("区域".equals(areaText.getText().toString().trim())) {
                    setFilterState(areaText, areaArrow, false);
                } else {
                    setFilterState(areaText, areaArrow, true);
                }

                break;
            case R.id.tv_house_charge:
                if ("房产单价".equals(houseChargeText.getText().toString().trim())) {
                    setFilterState(houseChargeText, houseChargeArrow, false);
                } else {
                    setFilterState(houseChargeText, houseChargeArrow, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * In both branches the broadcast is sent before the visibility changes.
     */
    void setPopupVisible(boolean visible) {
        if (visible) {
            sendUpdateTabBroadcast(true);
            popupWidget.setVisibility(View.VISIBLE);
        } else {
            sendUpdateTabBroadcast(false);
            popupWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Broadcasts true before restyling, even when the tap is about to close the list. In that case
     * updateFilterArrow then sends false, so the last broadcast matches the final state. A header
     * is shown as inactive only while it displays its default label.
     */
    private void resetArrows() {

        sendUpdateTabBroadcast(true);
        if ("区域".equals(areaText.getText().toString().trim())) {
            setFilterState(areaText, areaArrow, false);
        } else {
            setFilterState(areaText, areaArrow, true);
        }

        if ("房产类型".equals(houseTypeText.getText().toString().trim())) {
            setFilterState(houseTypeText, houseTypeArrow, false);
        } else {
            setFilterState(houseTypeText, houseTypeArrow, true);
        }

        if ("房产单价".equals(houseChargeText.getText().toString().trim())) {
            setFilterState(houseChargeText, houseChargeArrow, false);
        } else {
            setFilterState(houseChargeText, houseChargeArrow, true);
        }
    }


    /**
     * selectedTextView records which header owns the open list, so toggleCondition can recognise a
     * second tap on it. A fresh adapter is built each time from the list and the header's current
     * text. The item listener gets the same header and list, so its positions line up with the
     * rows.
     */
    private void showFilterList(final TextView v, final ArrayList<String> list) {
        selectedTextView = v;
        setPopupVisible(true);
        conditionAdapter = new ConditionSpinnerAdapter(getActivity(), v.getText().toString());
        conditionAdapter.addItems(list);
        popList.setAdapter(conditionAdapter);
        popList.setOnItemClickListener(new SortOptionClickListener(this, v, list));
    }

    /**
     * idx must be a valid position in list. Index 0 restores the default label and the inactive
     * style; any other index copies that option into the header and marks it active. Example: area
     * option 2 sets areaText to regionChangsanjiao. Only the header changes here; hiding the list
     * and reloading happen elsewhere.
     */
    void applyFilterSelection(TextView v, int idx, ArrayList<String> list) {
        if (idx == firstIndex) {
            switch (v.getId()) {
                case R.id.tv_house_type:
                    houseTypeText.setText("房产类型");
                    setFilterState(houseTypeText, houseTypeArrow, false);
                    break;
                case R.id.tv_area:
                    areaText.setText("区域");
                    setFilterState(areaText, areaArrow, false);
                    break;
                case R.id.tv_house_charge:
                    houseChargeText.setText("房产单价");
                    setFilterState(houseChargeText, houseChargeArrow, false);
                    break;
                default:
                    break;
            }
        } else {
            v.setText(list.get(idx));
            switch (v.getId()) {
                case R.id.tv_house_type:
                    setFilterState(houseTypeText, houseTypeArrow, true);
                    break;
                case R.id.tv_area:
                    setFilterState(areaText, areaArrow, true);
                    break;
                case R.id.tv_house_charge:
                    setFilterState(houseChargeText, houseChargeArrow, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps each header's trimmed text to a key by finding its position in
     * AppConstants.mappedLabels and taking mapKeys at that same position, so mapKeys must be at
     * least as long as mappedLabels. The loops never break, so with duplicate labels the last
     * match wins; a text with no match contributes nothing.
     */
    public String buildQueryCondition() {
        String areaValue = "";
        for (int i = 0; i < AppConstants.mappedLabels.length; i++) {
            if (AppConstants.mappedLabels[i].trim().equals(areaText.getText().toString().trim())) {
                areaValue = AppConstants.mapKeys[i];
            }
        }

        String houseTypeValue = "";
        for (int i = 0; i < AppConstants.mappedLabels.length; i++) {
            if (AppConstants.mappedLabels[i].trim().equals(houseTypeText.getText().toString().trim())) {
                houseTypeValue = AppConstants.mapKeys[i];
            }
        }
        Log.d("tv_house_charge", "tv_house_charge" + houseChargeText.getText().toString().trim());
        String houseChargeTypeValue = "";
        for (int i = 0; i < AppConstants.mappedLabels.length; i++) {
            Log.d("tv_house_charge", "houseType[i]:  " + AppConstants.mappedLabels[i] + "   tv_house_charge:" + houseChargeText.getText().toString().trim());
            if (AppConstants.mappedLabels[i].trim().equals(houseChargeText.getText().toString().trim())) {
                houseChargeTypeValue = AppConstants.mapKeys[i];
            }
        }

        // Non-empty keys are joined in area, type, price order, and one trailing comma is dropped.
        // Example: area key A and price key C give A,C; area key A alone gives A, and then A; no
        // keys give an empty string.
        String filterValue = "";
        if (!TextUtils.isEmpty(areaValue)) {
            filterValue += areaValue + ",";
        }
        if (!TextUtils.isEmpty(houseTypeValue)) {
            filterValue += houseTypeValue + ",";
        }
        if (!TextUtils.isEmpty(houseChargeTypeValue)) {
            filterValue += houseChargeTypeValue;
        }
        if (!TextUtils.isEmpty(filterValue) && filterValue.lastIndexOf(",") == filterValue.length() - 1) {
            filterValue = filterValue.substring(0, filterValue.length() - 1);
        }
        return filterValue;
    }

    public void showConditionList(View view, ArrayList<String> list) {}


    /**
     * amount is parsed as an int and compared with the adapter's item count: equal sets
     * PullToRefreshBase.allLoaded, otherwise it is cleared. A null or non-numeric amount, or missing
     * data, throws and is caught, which leaves PullToRefreshBase.allLoaded unchanged.
     */
    void updateHasMore(HouseList result) {
        try {
            int count = Integer.parseInt(result.data.amount);
            // Compares against the rows the adapter holds when this runs. Example: amount 25 with
            // 20 rows clears the flag, and with 25 rows sets it. allLoaded is a static field of
            // the library class, so every such list shares its value.
            if (houseAdapter.getHouses().size() == count) {
                PullToRefreshBase.allLoaded = true;
            } else {
                PullToRefreshBase.allLoaded = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //列表数据
    private ApiCallback<HouseList> houseCallback = new HouseListCallback(this);

}
