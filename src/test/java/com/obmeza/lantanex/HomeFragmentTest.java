/*
 * Opens MainTabActivity and checks that the promotion rows open WebViewActivity with fixed titles
 * and urls. It also checks that each shortcut switches to tab 1 with a filter, after which every
 * house listed must satisfy that filter. Helpers reach the HouseAdapter behind the pull-to-refresh
 * list's header wrapper.
 */
package com.obmeza.lantanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantanex.mobile.R;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.activity.WebViewActivity;
import com.obmeza.lantanex.adapter.HouseAdapter;
import com.obmeza.lantanex.api.model.HouseList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
	private ActivityController<MainTabActivity> controller;
	private MainTabActivity activity;

	@Before
	public void setUp() {
		TestSupport.freshProcess();
		// Built without a main_tab extra, so the tab the activity opens by default must hold the
		// promotion rows and shortcuts.
		controller = Robolectric.buildActivity(MainTabActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void promotionEntriesOpenTheirPages() {
		// Row i of entries gives the title and url expected from the view at views[i].
		String[][] entries = {{"为嘛选我", "http://m.house-app.example/page-whyme"},
				{"马上抢房", "http://m.house-app.example/event"}, {"R码通道", "http://m.house-app.example/rcode"},
				{"红包换房", "http://m.house-app.example/page-freechoose"}};
		int[] views = {R.id.tv_why_select_me, R.id.rl_grap_house_widget, R.id.rl_r_road_widget, R.id.rl_free_widget};
		for (int i = 0; i < views.length; i++) {
			activity.findViewById(views[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(entries[i][0], intent.getStringExtra("title"));
			assertEquals(entries[i][1], intent.getStringExtra("url"));
		}
		// The icons inside those rows are expected not to be clickable themselves.
		for (int icon : new int[] {R.id.ib_grap_house, R.id.ib_r_road, R.id.ib_free}) {
			assertFalse(activity.findViewById(icon).isClickable());
		}
	}

	@Test
	public void shortcutsOpenTheHouseTabFiltered() {
		openShortcut(R.id.tv_zusanjiao);
		assertEquals("珠三角", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
		for (HouseList.HouseItem house : houses()) {
			assertTrue(house.sub_title, house.sub_title.endsWith("珠三角"));
		}

		openShortcut(R.id.ll_commercial_widget);
		// A type shortcut sets only the type filter. The area label is expected back at its
		// default 区域, so filters don't build up across shortcuts.
		assertEquals("区域", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
		assertEquals("商业地产", ((TextView) activity.findViewById(R.id.tv_house_type)).getText().toString());
		for (HouseList.HouseItem house : houses()) {
			assertTrue(house.house_type, house.house_type.equals("写字楼") || house.house_type.equals("商铺"));
		}

		openShortcut(R.id.tv_ten);
		assertEquals("3万以上", ((TextView) activity.findViewById(R.id.tv_house_charge)).getText().toString());
		for (HouseList.HouseItem house : houses()) {
			// 3万以上 means 30,000 and up, so each price string must parse to at least 30000; a
			// non-numeric price would throw and fail the test.
			assertTrue(house.house_price, Double.parseDouble(house.house_price) >= 30000);
		}
	}

	/**
	 * Waits for the first load, so that later changes come from the shortcut, and counts adapter
	 * changes. It then replays the started intent through newIntent between pause and resume, and
	 * waits until the filtered data reaches the adapter. Observers from earlier calls stay
	 * registered, but each call checks only its own counter.
	 */
	private void openShortcut(int view) {
		TestSupport.waitFor(() -> !houses().isEmpty());
		final int[] changes = {0};
		adapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		activity.findViewById(view).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("main_tab", -1));
		controller.pause().newIntent(intent).resume();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.navi_view_pager)).getCurrentItem());
		TestSupport.waitFor(() -> changes[0] > 0);
	}

	private HouseAdapter adapter() {
		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.lv_house);
		// The list's adapter is a HeaderViewListAdapter wrapping HouseAdapter, so it is unwrapped
		// first.
		return (HouseAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	private List<HouseList.HouseItem> houses() {
		return adapter().getHouses();
	}
}
