/*
 * Shows the logged-in user's capital summary and a paged list of their deals in a pull-to-refresh
 * list. onResume decides whether to load: with no stored user id it clears the adapter; otherwise
 * it loads page 1, the profile and the language text, but only on first show or when a refresh is
 * requested. loadData fires two UserApi calls whose callbacks fill the adapter and stop the
 * refresh animation through handler. Set loadMode and currentPage before each load, because
 * ProjectListUpdateRunnable reads them to decide whether to replace or append. The static flags
 * initFlag and PullToRefreshBase.allLoaded outlive any one fragment instance.
 */
package com.obmeza.lantanex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantanex.mobile.R;
import com.obmeza.lantanex.activity.CapitalRecordActivity;
import com.obmeza.lantanex.adapter.MyProjectAdapter;
import com.obmeza.lantanex.api.AppLangApi;
import com.obmeza.lantanex.api.UserApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.model.AppLang;
import com.obmeza.lantanex.api.model.Cash;
import com.obmeza.lantanex.api.model.ProjectList;
import com.obmeza.lantanex.api.model.UserAllInfo;
import com.obmeza.lantanex.application.LantaNexApplication;
import com.obmeza.lantanex.interfaces.ConfirmBuyHouseInterface;
import com.obmeza.lantanex.util.PrefUtil;
import com.obmeza.lantanex.util.ToastUtil;
import com.obmeza.lantanex.view.TitleView;

public class MyMoneyFragment extends BaseFragment {
    /**
     * loadData requests, the pull-up page calculation and the duplicate trimming in
     * ProjectListUpdateRunnable all use this page size, so they stay consistent only while they
     * share it.
     */
    static int pageSize = 5;
    /**
     * Static, so it survives fragment recreation. It becomes true after the first load and
     * MyMoneyUpdaterReceiver clears it to force a reload on the next onResume.
     */
    protected static boolean initFlag = false;
    @SuppressWarnings("UnusedDeclaration")
    protected String name = "MyMoneyFragment";
    PullToRefreshListView listView;
    MyProjectAdapter adapter;
    String logTag = MyMoneyFragment.class.getSimpleName();
    private final static int PAGE_START = 0;
    /**
     * A single instance created at class load and returned by getInstance.
     */
    private static MyMoneyFragment instance = new MyMoneyFragment();
    private UserApi api = new UserApi();
    private TitleView titleView;
    int currentPage = 1;
    private final int defaultPage = 1;
    /**
     * A value of 0 makes the next list reply replace the adapter's projects; 1 makes it append
     * after trimming a partial last page.
     */
    int loadMode = 0;
    ConfirmBuyHouseInterface buyHouseListener = new BuyHouseConfirmListener(this);
    @SuppressWarnings("FieldCanBeLocal")
    private ApiCallback<ProjectList> projectListCallback = new ProjectListCallback(this);
    @SuppressWarnings("FieldCanBeLocal")
    private ApiCallback<Cash> cashCallback = new CashCallback(this);
    @SuppressWarnings("FieldCanBeLocal")
    private ApiCallback<UserAllInfo> userInfoCallback = new UserInfoCallback(this);
    @SuppressWarnings("FieldCanBeLocal")
    private ApiCallback<AppLang> appLangCallback = new AppLangCallback(this);
    /**
     * Any message sent here ends the list's refresh animation; the message value is never
     * inspected.
     */
    Handler handler = new StopRefreshHandler(this);

    public static MyMoneyFragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.fragment_my_money, container, false);
        initTitleView(fragView);
        initListView(fragView);
        Log.d("TabSwitch", "MyMoneyFragment  onCreateView");
        return fragView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("TabSwitch", "MyMoneyFragment  onActivityCreated");
    }

    @Override
    public void onResume() {
        Log.d("TabSwitch", "MyMoneyFragment  onResume initFlag:" + initFlag);
        String userId = PrefUtil.getString(getActivity(), "user_id");
        String token = PrefUtil.getString(getActivity(), "token");

        // In the logged-out state the capital figures and projects are cleared so no earlier
        // user's data stays visible, and no request is sent.
        if (TextUtils.isEmpty(userId)) {
            adapter.resetCashData();
            adapter.clearProjects();
        } else if (!initFlag || LantaNexApplication.needRefresh) {
            loadMode = 0;
            loadData(defaultPage, pageSize);
            // 请求个人信息,更新银行卡信息
            new UserApi().getProfile(token, userId, userInfoCallback);
            // 接口获取多语言提示
            new AppLangApi().getAppLang(appLangCallback);
            initFlag = true;
            // Both flags are updated as soon as the requests are sent, not when replies arrive, so
            // a failed load is not retried until one flag is set again.
            LantaNexApplication.needRefresh = false;
        }
        super.onResume();
    }

    private void initListView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_capital);
        listView.setOnRefreshListener(new ProjectListPullListener(this));
        adapter = new MyProjectAdapter(getActivity(), buyHouseListener);
        listView.setAdapter(adapter);
    }

    void updateRefreshTime(PullToRefreshBase<ListView> pullToRefreshBase) {
        // 更新刷新时间
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    private void initTitleView(View view) {
        titleView = (TitleView) view.findViewById(R.id.my_item_fragment_titile);
        titleView.setTitle(getActivity().getResources().getString(R.string.main_tab_my_item));
        titleView.setLeftButtonVisible(false);
    }

    /**
     * Sends the capital and deals requests together; callers set loadMode and currentPage first
     * because the replies read them.
     */
    final void loadData(int page, int size) {
        String token = PrefUtil.getString(getActivity(), "token");
        String userId = PrefUtil.getString(getActivity(), "user_id");

        if (TextUtils.isEmpty(userId)) {
            ToastUtil.show(getActivity(), "请先登录");
            // No request is sent here, but the refresh animation still has to be stopped.
            handler.sendEmptyMessage(PAGE_START);
        } else {
            api.getMyCapital(token, userId, cashCallback);
            api.getMyDeals(token, userId, page, size, projectListCallback);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_capital_record:
                Intent intent = new Intent(getActivity(), CapitalRecordActivity.class);
                startActivity(intent);
                break;

        }
    }

    // 修改分页加载是否结束状态
    void updateLoadedState(ProjectList response) {
        try {
            // Paging is marked complete when the adapter holds as many projects as the server
            // total. With amount "12" and 12 items allLoaded becomes true; with 10 items it is
            // false. Null data or a non-numeric amount is caught and leaves the flag unchanged.
            int total = Integer.parseInt(response.data.amount);
            if (adapter.getProjects().size() == total) {
                PullToRefreshBase.allLoaded = true;
            } else {
                PullToRefreshBase.allLoaded = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static class MyMoneyUpdaterReceiver extends BroadcastReceiver {
        public MyMoneyUpdaterReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // This only clears the flag; the reload itself happens at the fragment's next
            // onResume.
            initFlag = false;
            Log.d("MyMoneyUpdaterReceiver", "MyMoneyUpdaterReceiver initFlag: " + initFlag);
        }
    }
}
