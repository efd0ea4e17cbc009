package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lantanex.mobile.R;

/**
 * Stand-in for handmark PullToRefresh (not served by any registry): a view that wraps a
 * refreshable view. A drag down while that view is at its start calls onPullDownToRefresh, a drag
 * up while it is at its end calls onPullUpToRefresh, as the ptrMode attribute allows;
 * onRefreshComplete ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/** Set by the app's lists once every page is loaded; the app checks it before asking for more. */
	public static boolean allLoaded;

	/** In the order of the ptrMode attribute's values. */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final Mode mode;
	private final T refreshableView;
	private OnRefreshListener2<T> refreshListener;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefreshAttrs);
		mode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, Mode.PULL_FROM_START.ordinal())];
		a.recycle();
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	/** Shows the refresh state in the header; refreshing is true while a refresh runs. */
	protected abstract void onRefreshStateChanged(boolean refreshing);

	public abstract ILoadingLayout getLoadingLayoutProxy();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		refreshListener = listener;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		onRefreshStateChanged(false);
	}

	/**
	 * Unlike the library, which tracks the drag in its touch handlers and triggers a refresh only
	 * once the header is pulled past its size, this stub compares the release's y with the press's
	 * against 24 density-scaled pixels.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && !refreshing && refreshListener != null) {
			float distance = event.getY() - downY;
			float slop = 24 * getResources().getDisplayMetrics().density;
			if (distance > slop && mode.permitsPullFromStart() && isReadyForPullStart()) {
				startRefresh();
				refreshListener.onPullDownToRefresh(this);
			} else if (distance < -slop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
				startRefresh();
				refreshListener.onPullUpToRefresh(this);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private void startRefresh() {
		refreshing = true;
		onRefreshStateChanged(true);
	}
}
