/*
 * Exercises the house list tab of the main activity under Robolectric against the stub server that
 * TestSupport.freshProcess starts. Each test opens the house tab and waits for the first page. A
 * DataSetObserver registered on the list's adapter counts change notifications in the shared
 * changes array. The changes helper runs an action, then blocks until that counter grows, so
 * assertions only run once a reload has reached the adapter. The tests cover paging up to the
 * total, the end-of-list flag, the filter panels, the empty-result tip and the network-failure
 * toast.
 */
package com.obmeza.lantanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantanex.mobile.R;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.adapter.HouseAdapter;
import com.obmeza.lantanex.api.model.HouseList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HouseFragmentTest {
	private MainTabActivity activity;
	private PullToRefreshListView list;
	/**
	 * A one-element array so the anonymous observer can increment it and lambdas can read it; it
	 * only ever grows, so callers compare against a snapshot taken before acting.
	 */
	private final int[] changes = {0};

	@Before
	public void setUp() {
		TestSupport.freshProcess();
		activity = Robolectric.setupActivity(MainTabActivity.class);
		// Clicking the house tab is what brings the fragment on screen and starts its first load;
		// the wait below depends on it.
		activity.findViewById(R.id.ll_house_widget).performClick();
		list = (PullToRefreshListView) activity.findViewById(R.id.lv_house);
		TestSupport.waitFor(() -> !houses().isEmpty());
		// The observer is registered only after the first page has arrived, so the initial load is
		// never counted as a change.
		adapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
	}

	@Test
	public void listShowsPagesOfTenAndStopsAtTheTotal() {
		assertEquals(10, houses().size());
		// The row is built from adapter position 0 rather than a list position, so the
		// pull-to-refresh header does not shift the index.
		View row = adapter().getView(0, null, list.getRefreshableView());
		assertEquals("翠湖花园", text(row, R.id.tv_title));
		assertEquals("18800", text(row, R.id.tv_house_price));
		assertEquals("户型：住宅 公寓", text(row, R.id.tv_house_type));
		assertEquals("7%", text(row, R.id.tv_profit));
		assertEquals("立即抢购", text(row, R.id.bt_buy));

		ListView rows = list.getRefreshableView();
		// A bottom pull requests page two; the stub holds 12 houses, so 10 + 2 = 12, and the
		// library's static allLoaded flag turns true.
		changes(() -> TestSupport.pull(list, false));
		assertEquals(12, houses().size());
		assertTrue(PullToRefreshBase.allLoaded);
		Button ended = (Button) adapter().getView(10, null, rows).findViewById(R.id.bt_buy);
		assertEquals("已结束", ended.getText().toString());
		assertEquals(activity.getResources().getColor(R.color.common_gray_color), ended.getCurrentTextColor());
		assertEquals("即将推出", text(adapter().getView(11, null, rows), R.id.bt_buy));

		// A pull after everything is loaded sends no change notification, so the test waits for
		// the refresh to end instead of using changes().
		TestSupport.pull(list, false);
		TestSupport.waitFor(() -> !list.isRefreshing());
		assertEquals(12, houses().size());

		// A top pull replaces the list with the first page of 10 instead of appending to it.
		changes(() -> TestSupport.pull(list, true));
		assertEquals(10, houses().size());
	}

	@Test
	public void emptyResultShowsTheTipAndFailureToasts() {
		// Area option 4 combined with type option 2 is a filter for which the stub returns no
		// houses, so the empty tip appears.
		choose(R.id.rl_area_widget, 4);
		choose(R.id.rl_house_type_widget, 2);
		assertEquals("旅游度假", text(activity.getWindow().getDecorView(), R.id.tv_area));
		assertEquals("写字楼", text(activity.getWindow().getDecorView(), R.id.tv_house_type));
		assertEquals(0, houses().size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_null_tips).getVisibility());

		TestSupport.setNetwork(false);
		// Clears the refreshing state left by the filter reload before pulling again with the
		// network turned off.
		list.onRefreshComplete();
		TestSupport.pull(list, true);
		TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("请检查您的网络,是否连接", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void filtersOpenInlineListsAndReloadWithTheirTag() {
		View panel = activity.findViewById(R.id.ll_popupwidow);
		View blackLayer = activity.findViewById(R.id.ll_black_layer);
		activity.findViewById(R.id.rl_area_widget).performClick();
		// A condition that is always true just lets the queued main-thread work run once.
		TestSupport.waitFor(() -> true);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, blackLayer.getVisibility());
		ListView options = (ListView) activity.findViewById(R.id.lv_pop);
		assertEquals(5, options.getAdapter().getCount());

		// Position and id are both 3; choosing an option closes the panel, hides the dark layer
		// and reloads with that area.
		changes(() -> options.performItemClick(null, 3, 3));
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.INVISIBLE, blackLayer.getVisibility());
		assertEquals("珠三角", text(activity.getWindow().getDecorView(), R.id.tv_area));
		// Each returned house's sub_title ends with the chosen area, which shows the filter tag
		// reached the request.
		for (HouseList.HouseItem house : houses()) {
			assertTrue(house.sub_title.endsWith("珠三角"));
		}

		// Option 0 resets the header to its default label and brings back the unfiltered first
		// page of 10.
		choose(R.id.rl_area_widget, 0);
		assertEquals("区域", text(activity.getWindow().getDecorView(), R.id.tv_area));
		assertEquals(10, houses().size());

		// Switching to the home tab while a filter panel is open must close the panel and hide the
		// layer.
		activity.findViewById(R.id.rl_house_charge_widget).performClick();
		TestSupport.waitFor(() -> true);
		activity.findViewById(R.id.ll_home_widget).performClick();
		TestSupport.waitFor(() -> true);
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.INVISIBLE, blackLayer.getVisibility());
	}

	/**
	 * Opens the given filter header, then picks the option at that index and waits for the
	 * resulting reload.
	 */
	private void choose(int header, int option) {
		activity.findViewById(header).performClick();
		changes(() -> ((ListView) activity.findViewById(R.id.lv_pop)).performItemClick(null, option, option));
	}

	/** Runs the action and waits until the list's data changes. */
	private void changes(Runnable action) {
		// Snapshot of the counter; only a notification that arrives after the action can satisfy
		// the wait.
		final int before = changes[0];
		action.run();
		TestSupport.waitFor(() -> changes[0] > before);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private HouseAdapter adapter() {
		// The pull-to-refresh ListView wraps the fragment's adapter in a HeaderViewListAdapter;
		// unwrapping it gives the HouseAdapter that holds the data.
		return (HouseAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	private List<HouseList.HouseItem> houses() {
		return adapter().getHouses();
	}
}
