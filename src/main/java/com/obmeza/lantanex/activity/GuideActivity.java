/*
 * First screen of the app: on first launch it shows a three-page swipe guide, and on later
 * launches it waits three seconds and then moves on. The "isFirst" boolean in the "settings"
 * preferences chooses the branch and defaults to true when it was never written. In the guide
 * branch the flag is written false right away, so the guide appears once even if the user leaves
 * it early. GuideViewPagerAdapter serves the three prebuilt GuidePageView objects,
 * GuideOnPageChangeListener keeps the indicator dots in step through selectDot, and only the last
 * page shows an enter button wired to GuideSkipClickListener. The other branch hides the pager and
 * dots and posts GuideJumpRunnable with a 3000 ms delay.
 */
package com.obmeza.lantanex.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lantanex.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity { 
	
	protected String tag = "GuideActivity";
	
	private ViewPager viewPager;
    private LinearLayout pointLayout;
    
    private GuideViewPagerAdapter adapter;
    private ArrayList<View> pages;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // 得到控件
        viewPager = (ViewPager) findViewById(R.id.guide_view_pager);
        pointLayout = (LinearLayout) findViewById(R.id.guide_point_icon);
        
		// 判断是不是第一次进入--是，显示引导页面；否，延时后跳转
		SharedPreferences preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
		// 第一次进入程序,显示引导页面
		boolean isFirstIn = preferences.getBoolean("isFirst", true);
		
        // true on a fresh install because of the default passed to getBoolean.
        if (isFirstIn) {
	        // 准备引导页
	        final GuidePageView pageView1 = new GuidePageView(this, R.drawable.guide_icon_1, false);
	        final GuidePageView pageView2 = new GuidePageView(this, R.drawable.guide_icon_2, false);
	        // Only the third page passes true, so only the last page gets the enter button.
	        final GuidePageView pageView3 = new GuidePageView(this, R.drawable.guide_icon_3, true);
		    
	        pages = new ArrayList<View>();
	        pages.add(pageView1);
	        pages.add(pageView2);
	        pages.add(pageView3);
	        
	        // 设置数据
	        adapter = new GuideViewPagerAdapter(pages);
	        viewPager.setAdapter(adapter);
	        // 设置监听
	        viewPager.setOnPageChangeListener(new GuideOnPageChangeListener());
	        // 初始化底部小点
	        selectDot(0);
			
	        // The flag is cleared before the user finishes the guide; commit() writes it
	        // synchronously.
	        SharedPreferences.Editor editor = preferences.edit();
	        //存入数据
	        editor.putBoolean("isFirst", false);
	        //提交修改
	        editor.commit();
	        
        }else{
        //不是第一次进入     	
        	viewPager.setVisibility(View.GONE);
        	pointLayout.setVisibility(View.GONE);
        	
        	// new Handler() binds to the current thread's looper, here the main thread, so the
        	// runnable runs on the UI thread after 3000 ms.
        	new Handler().postDelayed(new GuideJumpRunnable(this), 3000L);
        }
        
    }
    
    /**
     * 页面切换监听
     * 
     */
	public class GuideOnPageChangeListener implements ViewPager.OnPageChangeListener {
		
	    /**
	     * 当当前页面被滑动时调用
	     */
	    @Override
	    public void onPageScrolled(int position, float positionOffset,
	            int positionOffsetPixels) {
	    }

	    /**
	     * 当新的页面被选中时调用
	     */
	    @Override
	    public void onPageSelected(int position) {
	        // Each handled position marks the dot with the same index; positions above 2 leave the
	        // dots unchanged.
	        switch (position) {
	        case 0:
	            selectDot(0);
	            break;
	        case 1:
	            selectDot(1);
	            break;
	        case 2:
	            selectDot(2);
	            break;
	        default:
	            break;
	        }
	    }

	    /**
	     * 滑动状态改变时调用
	     */
	    @Override
	    public void onPageScrollStateChanged(int state) {
	    }

	}

    /**
     * 更新底部小点选中状态
     * 
     */
    private void selectDot(int position) {
        // Every child of pointLayout must be an ImageView, or the cast in the loop throws.
        int childCount = pointLayout.getChildCount();// 小点总数
        ImageView imageView = null;
        for (int i = 0; i < childCount; ++i) {
            imageView = (ImageView) pointLayout.getChildAt(i);
            // Example with three dots and position 1: dot 1 gets guide_dot_2 and dots 0 and 2 get
            // guide_dot_1.
            if (i == position) {
                imageView.setImageResource(R.drawable.guide_dot_2);
            } else {
                imageView.setImageResource(R.drawable.guide_dot_1);
            }
        }
    }
    
    /**
     * 引导图片VIEW
     *
     */
    class GuidePageView extends RelativeLayout{
    	
    	/**
    	 * Explicit reference to the enclosing activity, kept as a field of each page.
    	 */
    	final GuideActivity guideActivity = GuideActivity.this;
    	private Context context;
    	private View pageView;
    	private RelativeLayout container;
    	private Button enterButton;
    	
    	private int backgroundRes;
    	
    	private boolean showEnter;
    	
    	public GuidePageView(Context context, int backgroundRes, boolean showEnter){
    		super(context);
    		this.context = context;
    		this.backgroundRes = backgroundRes;
    		this.showEnter = showEnter;
    		
    		initView();
    	}
    	
    	private void initView(){
			// With this view as the root, View.inflate attaches the layout to it and returns the
			// root, so pageView is this page itself and the background applies to the whole page.
			GuidePageView.this.pageView = View.inflate(context, R.layout.guide_item_view, GuidePageView.this);
			enterButton = (Button) pageView.findViewById(R.id.guide_item_btn);
			pageView.setBackgroundResource(backgroundRes);
			
			if(showEnter){// 显示进入
				enterButton.setVisibility(View.VISIBLE);
				// The listener gets the page view, not the activity.
				enterButton.setOnClickListener(new GuideSkipClickListener(GuidePageView.this));
				
			}else{// 不显示进入
				enterButton.setVisibility(View.GONE);
			}
    	}
    }
    
    /**
     * ViewPager适配器
     * 
     */
    public class GuideViewPagerAdapter extends PagerAdapter {

        /**
         * The adapter keeps the list it is given, so the same three view objects are added and
         * removed as the user swipes.
         */
        public List<View> pages;

        public GuideViewPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // Saves no state and restoreState ignores its input, so pages are rebuilt from the
            // list after recreation.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
        
    }
    
}
