/*
 * Wraps a ListView whose header row, centred and unselectable, shows fixed loading text while
 * refreshing, else the last-updated label.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for handmark PullToRefresh (not served by any registry): a ListView with the refresh
 * header as its first row, so item positions count from 1 as with the library.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	private TextView header;
	private CharSequence lastUpdated = "";

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setTextSize(12);
		listView.addHeaderView(header, null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		// The refresh header may sit just above the first row.
		return list.getChildCount() == 0 || (list.getFirstVisiblePosition() <= list.getHeaderViewsCount()
				&& list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		return list.getChildCount() == 0 || list.getLastVisiblePosition() >= list.getCount() - 1;
	}

	@Override
	protected void onRefreshStateChanged(boolean refreshing) {
		header.setText(refreshing ? "正在加载..." : lastUpdated);
	}

	@Override
	public ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				// The stub prefixes a fixed text; the library shows the label as given.
				lastUpdated = "最后更新：" + label;
				onRefreshStateChanged(isRefreshing());
			}
		};
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setEmptyView(View emptyView) {
		getRefreshableView().setEmptyView(emptyView);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
