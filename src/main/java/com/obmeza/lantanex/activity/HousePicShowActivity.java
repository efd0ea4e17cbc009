/*
 * Shows a swipeable gallery of images whose URLs arrive in the "imageUrlList" extra, with the
 * "title" extra as its heading. onCreate and onNewIntent both run loadImages. loadImages inflates
 * one page view per URL and hands the views, an empty drawable array and the URLs to
 * HousePicShowAdapter. It then builds one dot indicator per page, and PageChangeListener moves the
 * highlighted dot as pages change. An absent or empty list finishes the activity.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.adapter.HousePicShowAdapter;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.util.Constants;
import com.obmeza.lantanex.view.MyPosterView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

/**
 * 查看项目图片
 */
public class HousePicShowActivity extends BaseActivity {

	MyPosterView posterView;
	BitmapDrawable backgroundDrawable;
  String pageTitle;
	// 图片分页
	private HackyViewPager viewPager;
	private HousePicShowAdapter picAdapter;
	protected String logTag = "HousePicShowActivity";
	/* 声明LayoutInflater */
	private LayoutInflater inflater;
	/* 声明包裹的View容器对象 */
	private View itemView;
	String[] defaultValues = Constants.DEFAULT_VALUES;

	/**
	 * Sized to the URL count in loadImages and passed to the adapter still empty, so the adapter
	 * and this activity share the same slots.
	 */
	private BitmapDrawable[] drawables;
	/**
	 * Parallel to the pages: index i is the dot for page i, which onPageSelected relies on.
	 */
	private ImageView[] indicatorViews;

	private PhotoView photoView;

	ArrayList<String> imageUrls = new ArrayList<String>();
	private List<View> pageViews = new ArrayList<View>();
	private String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_pic_show);
		// 获取LayoutInflater
		inflater = LayoutInflater.from(HousePicShowActivity.this);
		// 初始化ViewPager
		this.initViewPager();

		// 获取传递过来的图片链接
		this.loadImages();
		// 获取菜单按钮
		this.initTitleBar();
	}

	/**
	 * setIntent must come before loadImages, because loadImages reads getIntent(); without it the
	 * previous extras would be loaded again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		// 获取传递过来的Intent的数据
		setIntent(intent);
		// 获取传递过来的图片链接
		loadImages();
		super.onNewIntent(intent);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		// Runs after loadImages in onCreate, so title already holds the extra. A null or empty
		// title falls back to the default heading.
		LinearLayout titleBtn = (LinearLayout) findViewById(R.id.ll_title_btn);
		TextView titleView = (TextView) findViewById(R.id.head_title_name);
		if (TextUtils.isEmpty(title)) {
			titleView.setText("查看图集");
		} else {
			titleView.setText(title);
		}
		titleBtn.setOnClickListener(new PicShowBackListener(this));

	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		// 获取当前的View
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
	}

	/**
	 * 获取传递过来的图片链接
	 */
	private void loadImages() {
		// 获取传递过来的Intent的数据
		imageUrls = (ArrayList<String>) this.getIntent().getExtras()
				.get("imageUrlList");
		title = (String)this.getIntent().getExtras().get("title");
		// 先清空
		pageViews.clear();		
		// pageViews is cleared first so a reload from onNewIntent replaces the pages instead of
		// appending to them.
		if (imageUrls != null && imageUrls.size() > 0) {
			drawables = new BitmapDrawable[imageUrls.size()];
			indicatorViews = new ImageView[imageUrls.size()];

			for (int i = 0; i < imageUrls.size(); i++) {
				// Inflated with no parent, so each page gets its own independent view for the
				// adapter to attach.
				itemView = inflater.inflate(R.layout.house_show_pic_item, null);
				pageViews.add(itemView);
			}

			// A new adapter is built on every load, replacing any earlier one along with its page
			// list.
			picAdapter = new HousePicShowAdapter(pageViews, drawables, imageUrls);
			viewPager.setAdapter(picAdapter);
			viewPager.setOnPageChangeListener(new PageChangeListener());
			buildIndicators();
		} else {
			// With no URLs there is nothing to show, so the activity closes instead of displaying
			// an empty pager.
			finish();
		}

	}

	/**
	 * 增加底部的圆形指示图标
	 */
	private void buildIndicators() {
		ViewGroup group = (ViewGroup) this.findViewById(R.id.indicator);
		// Old dots are removed so a reload does not stack a second row of indicators.
		group.removeAllViews();
		// 设置小圆点的宽高
		for (int i = 0; i < imageUrls.size(); i++) {
			ImageView imageView = new ImageView(this);
			// LayoutParams sizes are in pixels, so each dot is 10×10 px with 7 px side and 10 px
			// vertical margins. For example, five URLs give five dots, and only the first uses
			// indicator_focused.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
			lp.setMargins(7, 10, 7, 10);
			imageView.setLayoutParams(lp);
			indicatorViews[i] = imageView;
			if (i == 0) {
				indicatorViews[i]
						.setBackgroundResource(R.drawable.indicator_focused);
			} else {
				indicatorViews[i]
						.setBackgroundResource(R.drawable.indicator);
			}
			group.addView(indicatorViews[i]);
		}
	}

	/**
	 * 当前页面滑动的监听类
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Resets every dot to the plain drawable and then focuses the one at position. This
			// works because indicatorViews has exactly one entry per page.
			for (int i = 0; i < indicatorViews.length; i++) {
				indicatorViews[i].setBackgroundResource(R.drawable.indicator);
			}
			indicatorViews[position]
					.setBackgroundResource(R.drawable.indicator_focused);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the transition is played here; unlike the other screens, closing is left to the
		// default back handling in super.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			ActivityTransition.slideInFromLeft(this);
		}
		return super.onKeyDown(keyCode, event);
	}

}
