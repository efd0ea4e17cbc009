/*
 * A horizontal strip of equal-width tabs that tracks one selected child, forwards clicks to a
 * listener and computes an indicator rectangle under the selected tab. Children added through
 * addView get weight-1 layout params and a click handler bound to their index. A click only
 * notifies the listener and does not change the selection itself; selectTab does that. onLayout
 * caches the widths and heights that updateIndicator uses to place the indicator.
 */
package com.obmeza.lantanex.view.bottomTabHost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.util.AppDownloadInstaller;

public class FragmentBottomTabWidget extends LinearLayout {

    /**
     * Interface definition for a callback to be invoked when a tab is
     * selected.
     */
	public static interface TabSelectListener {

		/**
		 * Notify the selected tab.
		 * 
		 * @param tabIndex
		 *            - The newly selected tab index.
		 * @param click
		 *            - Whether the selection is caused by a click on the
		 *            tab.
		 */
		public void onTabSelected(int tabIndex, boolean click);
	}

	private Paint paint;
	/**
	 * The value -1 means no tab is selected; clearTabs resets it to this.
	 */
	private int selectedIndex = -1;
	private TabSelectListener tabListener;
	private int indicatorLeft;

	// Cache
	private final Rect indicatorRect = new Rect();
	private final Rect dividerRect = new Rect();
	private static final int PAINT_FLAGS = Paint.DITHER_FLAG
			| Paint.FILTER_BITMAP_FLAG;

	private int childCount;
	private int widthPx;
	private int layoutHeight;
	private int tabWidth;

	/**
	 * The horizontal inset of the indicator inside its tab, in pixels.
	 */
	private int indicatorPaddingStart;
	private int indicatorPaddingEnd;

	private int lineHeight;
	private int dividerColor;
	private int highlightColor;
	private int indicatorHeight;

	public FragmentBottomTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public FragmentBottomTabWidget(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		this.paint = new Paint(PAINT_FLAGS);
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
		// Sizes are converted from dp once, here, using the density at construction time.
		lineHeight = AppDownloadInstaller.dpToPx(getContext(), 1.0F);
		indicatorHeight = AppDownloadInstaller.dpToPx(getContext(), 2.0F);
		indicatorPaddingStart = AppDownloadInstaller.dpToPx(getContext(), 20.0F);
		indicatorPaddingEnd = indicatorPaddingStart;
		dividerColor = getResources().getColor(R.color.diviler_line);
		highlightColor = getResources().getColor(R.color.clffffff);

		setWillNotDraw(false);
	}

    // >>> handle tab status change

    /**
     * Select the specific tab.
     * 
     * @param position
     *            - The tab to select.
     */
  	public void selectTab(int position, boolean doAnimation) {
  			// Out-of-range positions and the already-selected tab are ignored.
  			if (position < 0 || position >= getChildCount()
  					|| selectedIndex == position)
  				return;
  			// The old tab is cleared before the new one is marked, so at most one child is
  			// selected.
  			if(selectedIndex != -1){
  	    		getChildAt(selectedIndex).setSelected(false);
  			}
  			selectedIndex = position;
  			getChildAt(selectedIndex).setSelected(true);
  			// Without animation the indicator is not moved here; the next onLayout recomputes it
  			// from selectedIndex.
  			if (doAnimation) {
  				updateIndicator(selectedIndex, 0);
  			}
  	}


    /**
     * Handle a tab click.
     */
    private class TabClickListener implements OnClickListener {
		private final int position;
        private TabClickListener(int position) {
            this.position = position;
        }
        @Override
		public void onClick(View v) {
            // setTabListener must be called before any tab can be clicked; a null tabListener
            // makes this call throw NullPointerException.
            tabListener.onTabSelected(position, true);
        }
    }
    
    // <<<

    @Override
	public void addView(View child) {
		applyTabLayout(child);
		super.addView(child);
		// The new child is the last one, so getChildCount() - 1 is its index when the handler is
		// created.
		child.setOnClickListener(new TabClickListener(getChildCount() - 1));
	}

    @Override
	public void addView(View child, int index) {
		applyTabLayout(child);
		super.addView(child, index);
		// Each handler stores its index once, and inserting here does not renumber the handlers
		// already set on later children.
		child.setOnClickListener(new TabClickListener(indexOfChild(child)));
	}

    private void applyTabLayout(View tab) {
		// Zero width with weight 1 splits the strip evenly, matching the width / childCount used
		// for tabWidth.
		LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
		params.setMargins(0, 0, 0, 0);
		tab.setLayoutParams(params);
		tab.setFocusable(true);
		tab.setClickable(true);
	}

    public void clearTabs() {
    	removeAllViews();
        // Resetting the index prevents later getChildAt calls on a removed position.
        selectedIndex = -1;
    }
    
    @Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Cache
		childCount = getChildCount();
		// This guard avoids a division by zero when tabWidth is computed.
		if (childCount == 0)
			return;
		widthPx = r - l;
		layoutHeight = b - t;
		// Integer division drops the remainder. For example, 1000 px over 3 tabs gives 333 each,
		// leaving 1 px.
		tabWidth = widthPx / childCount;

		if (selectedIndex != -1) {
			// if layout changed, recalculate the position of the
			// indicator.
			updateIndicator(selectedIndex, 0);
		}

		int offset = layoutHeight - lineHeight;
		dividerRect.set(0, 0, widthPx, lineHeight);
	}

    public void updateIndicator(int selectedIndex, float positionOffset) {
    	// positionOffset is a fraction of a tab width. For example, tabWidth 270, index 1 and
    	// offset 0.5 give 270 + 135 = 405.
    	indicatorLeft = tabWidth * selectedIndex;
    	indicatorLeft += (int)(tabWidth * positionOffset);
    	int offset = layoutHeight - indicatorHeight;
    	// The indicator fills the bottom indicatorHeight pixels of the tab, inset by the paddings.
    	// At 60 px padding, left 405 and tabWidth 270 give a span of 465 to 615.
    	indicatorRect.set(indicatorLeft + indicatorPaddingStart, offset, indicatorLeft + tabWidth - indicatorPaddingEnd, layoutHeight);
    	postInvalidateDelayed(16);
    }

    @Override
    public void draw(Canvas canvas) {
    	super.draw(canvas);
    }

	/**
	 * Set the notifier
	 */
	public void setTabListener(TabSelectListener tabListener) {
		this.tabListener = tabListener;
	}
}
