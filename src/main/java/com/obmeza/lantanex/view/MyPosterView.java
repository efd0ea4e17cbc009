/*
 * Image carousel built on a ViewPager whose adapter reports Integer.MAX_VALUE pages and maps each
 * position onto the poster list by modulo, so swiping never reaches an edge. setPosters builds one
 * ImageView per poster, plus one indicator dot when circular, and starts far into the range at
 * posters.length * 100. Optional auto-play runs on a background thread that sleeps between ticks
 * and posts empty messages to a PosterHandler, which calls nextPage on the view's thread.
 * onPageSelected keeps currentPosition and the dot highlight in step with the pager, and release
 * stops the thread and drops the view's references.
 */
package com.obmeza.lantanex.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lantanex.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class MyPosterView extends FrameLayout implements Runnable {

	PosterClickListener posterClickListener = null;
	private ViewPager viewPager = null;
	private PosterPagerAdapter pagerAdapter = null;

	private List<View> pageViews = null;
	private List<ImageView> indicators = null;

	private PosterPageChangeListener pageChangeListener = null;

	private LinearLayout indicatorGroup = null;

	private BitmapDrawable[] posters = null;

	/**
	 * setPosters reads this to decide whether to build indicators, so it must be set before that
	 * call, as the overloads taking a circular flag do.
	 */
	private boolean circular = true;
	private boolean autoPlayEnabled = true;
	/**
	 * Auto-play delay: run sleeps intervalSeconds * 1000 ms, e.g. 3 gives one tick every 3000 ms.
	 */
	private int intervalSeconds = 1;

	private int currentPosition = 0;
	/**
	 * Written as a side effect of the adapter's getCount; because the adapter gets a non-null
	 * list, it becomes Integer.MAX_VALUE after the first call.
	 */
	private int pageCount = 0;

	private Thread autoPlayThread = null;
	/**
	 * Cleared only by release; the auto-play loop checks it at the top of every pass.
	 */
	private boolean running = true;

	/**
	 * Created with the view, so it is bound to the looper of the constructing thread, and ticks
	 * sent from the background thread are handled there.
	 */
	private Handler handler = new PosterHandler(this);

	private Context context;

	public MyPosterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.poster_view_layout, this, true);
		pageChangeListener = new PosterPageChangeListener();
		viewPager = (ViewPager) findViewById(R.id.imageView1);
		pageViews = new ArrayList<View>();
		indicatorGroup = (LinearLayout) findViewById(R.id.viewGroup);
		RelativeLayout.LayoutParams indicatorLayoutParams = (RelativeLayout.LayoutParams) indicatorGroup.getLayoutParams();
		// Raises the indicator row 5 pixels from the bottom; the cast requires its parent in the
		// layout to be a RelativeLayout.
		indicatorLayoutParams.setMargins(0, 0, 0, 5);
		pagerAdapter = new PosterPagerAdapter(pageViews);
		// The adapter holds the same pageViews list, so views that setPosters adds later are the
		// ones it serves.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	public void setPosters(BitmapDrawable[] posters) {
		if (posters != null) {
			this.posters = posters;
			if (circular) {
				indicators = new ArrayList<ImageView>();
			}
			ImageView[] indicatorArray = null;


			// Shared by every indicator dot: wrap-content size with a 5-pixel gap on each side.
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageParams.setMargins(5, 0, 5, 0);
			for (int i = 0; i < this.posters.length; i++) {
				if (circular) {
					indicatorArray = new ImageView[this.posters.length];
					indicatorArray[i] = new ImageView(context); // 创建数组里的第i个实际对象
					// Initial highlight only: onPageSelected repaints every dot on each page
					// change.
					indicatorArray[i].setBackgroundResource(i == 0 ? R.drawable.hot_white : R.drawable.hot_yellow);
					indicatorArray[i].setLayoutParams(imageParams);
					indicators.add(indicatorArray[i]);
					indicatorGroup.addView(indicatorArray[i]);
				}

				ImageView iv = new ImageView(context);

				FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				iv.setLayoutParams(imageLayoutParams);
				iv.setBackgroundDrawable(this.posters[i]);
				// Click handlers attach only if a listener is already set when this runs, which is
				// why setPostersWithListener registers it first.
				if (posterClickListener != null) {
					iv.setOnClickListener(new PosterItemClickListener(this, i));
				}
				pageViews.add(iv);
			}
			// Starting far from item 0 lets the user swipe backwards as well; 100 laps in, the
			// item maps to poster 0, e.g. 3 posters give item 300 and 300 % 3 = 0.
			viewPager.setCurrentItem(this.posters.length * 100);
		}
	}


	public void setPosters(BitmapDrawable[] posters, boolean circular) {
		this.circular = circular;
		setPosters(posters);
		if (!circular) {
			if (indicatorGroup != null) {
				indicatorGroup.setVisibility(View.GONE);
			}
		}
	}

	public void setPostersWithListener(BitmapDrawable[] posters, PosterClickListener posterClickListener, boolean circular) {
		setOnPosterClickListener(posterClickListener);
		this.circular = circular;
		setPosters(posters);
		if (!circular) {
			if (indicatorGroup != null) {
				indicatorGroup.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Each call starts a new thread and replaces autoPlayThread, so an older loop finds it is no
	 * longer the current thread and exits at its next check.
	 */
	public void startAutoPlay(BitmapDrawable[] posters, PosterClickListener posterClickListener, boolean circular, int intervalSeconds) {
		setPostersWithListener(posters, posterClickListener, circular);
		this.intervalSeconds = intervalSeconds;
		autoPlayThread = new Thread(this);
		autoPlayThread.start();
	}

	/**
	 * Like startAutoPlay, but starts no thread when autoPlayEnabled is false; the parameter
	 * shadows the field, which stays unchanged.
	 */
	public void startAutoPlayConditional(BitmapDrawable[] posters, PosterClickListener posterClickListener, boolean circular, int intervalSeconds,
			boolean autoPlayEnabled) {
		setPostersWithListener(posters, posterClickListener, circular);
		if (autoPlayEnabled) {
			this.intervalSeconds = intervalSeconds;
			autoPlayThread = new Thread(this);
			autoPlayThread.start();
		}
	}

	public void setOnPosterClickListener(PosterClickListener posterClickListener) {
		this.posterClickListener = posterClickListener;
	}

	/**
	 * Steps back from the last selected position; at or below 0 it jumps to pageCount instead.
	 */
	public void previousPage() {
		if (viewPager != null) {
			currentPosition--;
			viewPager.setCurrentItem(currentPosition <= 0 ? pageCount : currentPosition);
		}

	}

	/**
	 * Called on every auto-play tick; once currentPosition reaches pageCount, it wraps to item 0.
	 */
	public void nextPage() {
		if (viewPager != null) {
			currentPosition++;
			viewPager.setCurrentItem(currentPosition >= pageCount ? 0 : currentPosition);
		}
	}

	/**
	 * Shows the given poster within the starting lap, e.g. with 3 posters showPage(2) selects item
	 * 302, which the adapter maps to 302 % 3 = 2. Does nothing before posters are set.
	 */
	public void showPage(int position) {
		if (posters != null) {
			int showPosition = position + posters.length * 100;
			viewPager.setCurrentItem(showPosition);
		}
	}

	@Override
	public void run() {
		// Captured once so the loop can tell when startAutoPlay or release has since replaced or
		// cleared autoPlayThread.
		Thread thread = Thread.currentThread();
		while (true) {
			if (!running) {
				break;
			}
			if (Thread.interrupted()) {
				break;
			}
			if (thread != autoPlayThread) {
				break;
			}
			try {
				Thread.sleep(intervalSeconds * 1000);
			} catch (InterruptedException ex) {
				// Catching the exception clears the interrupt flag; when autoPlayThread is still
				// this thread, interrupting it sets the flag again so the next Thread.interrupted
				// check exits. Once release has nulled the field, the identity check exits the
				// loop instead.
				if (autoPlayThread != null) {
					autoPlayThread.interrupt();
				}
			}
			// Read into a local because release may null the field from another thread between the
			// check and the send.
			Handler current = handler;
			if (current != null) {
				Message message = Message.obtain(current);
				current.sendMessage(message);
			}
		}

	}

	public void release() {
		if (autoPlayThread != null) {
			// Cleared before interrupting so the loop still exits even when the interrupt lands
			// mid-sleep and the catch clears it.
			running = false;
			autoPlayThread.interrupt();
			autoPlayThread = null;
		}

		posterClickListener = null;
		context = null;
		viewPager = null;
		pagerAdapter = null;
		if (pageViews != null) {
			pageViews.clear();
			pageViews = null;
		}
		if (indicators != null) {
			indicators.clear();
			indicators = null;
		}
		pageChangeListener = null;
		indicatorGroup = null;
		posters = null;
		handler = null;
	}

	class PosterPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Holds the absolute pager index, not the poster index, so nextPage and previousPage
			// step from wherever the user swiped to.
			currentPosition = position;
			if (circular && indicators != null) {
				for (int i = 0; i < indicators.size(); i++) {
					// Maps the page back to its poster by modulo, e.g. position 301 with 3 dots
					// highlights dot 1.
					indicators.get(i).setBackgroundResource(position % indicators.size() == i ? R.drawable.hot_yellow : R.drawable.hot_white);
				}
			}
		}

	}

	// 定义适配器
	class PosterPagerAdapter extends PagerAdapter {

		List<View> views;

		public PosterPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			int count = 0;
			if (views == null) {
				count = 0;
			} else {
				count = Integer.MAX_VALUE; // 设置成最大，使用户看不到边界
			}
			// nextPage and previousPage use this stored value as their wrap bound.
			pageCount = count;
			return count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}

		/**
		 * Leaves the view in the container; instantiateItem removes a reused view itself before
		 * adding it again.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			try {
				// With few posters the view may already stand in another slot, so it is detached
				// first. With no views the modulo by zero throws, and is caught here.
				container.removeView(views.get(position % views.size()));
				container.addView(views.get(position % views.size()), 0);
			} catch (Exception e) {

			}
			// Returns the same view object that was added, so the identity test in
			// isViewFromObject matches it; with no posters it returns null.
			return views.size() > 0 ? views.get(position % views.size()) : null;
		}
	}
}
