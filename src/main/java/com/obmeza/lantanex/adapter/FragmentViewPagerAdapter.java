/*
 * A PagerAdapter that shows a fixed list of fragments as ViewPager pages. Each fragment is added
 * to the FragmentManager on first use, and its root view is placed directly into the pager. The
 * constructor sets itself as the pager's adapter and installs ViewpagerOnChangeListener, so the
 * pager must exist first. On each page selection, the previous fragment is paused, the new one is
 * resumed if it has been added, currentPosition is updated, and the event is passed to an optional
 * PageChangeListener.
 */
package com.obmeza.lantanex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentViewPagerAdapter extends PagerAdapter {
    /**
     * Starts at 0, so the first page counts as current before any selection event arrives.
     */
    private int currentPosition = 0;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private PageChangeListener pageListener;
    private ViewPager viewPager;

    /**
     * The callbacks have empty bodies, so a subclass only needs to override the events it cares
     * about.
     */
    public static class PageChangeListener {
        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    public class ViewpagerOnChangeListener implements ViewPager.OnPageChangeListener {
        private String tag = ViewpagerOnChangeListener.class.getSimpleName();

        @Override
        public void onPageScrollStateChanged(int i) {
            Log.d(this.tag, "onPageScrollStateChanged i: " + i);
            if (FragmentViewPagerAdapter.this.pageListener != null) {
                FragmentViewPagerAdapter.this.pageListener.onPageScrollStateChanged(i);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (FragmentViewPagerAdapter.this.pageListener != null) {
                FragmentViewPagerAdapter.this.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int i) {
            Log.d("onPageSelected", "onPageSelected  i: " + i + "  isAdded" + FragmentViewPagerAdapter.this.fragments.get(i).isAdded());
            // onPause and onResume are called directly on the fragments, old page first. For
            // example, swiping from page 0 to page 1 pauses fragment 0, resumes fragment 1 if it
            // is added, and then sets currentPosition to 1.
            FragmentViewPagerAdapter.this.fragments.get(FragmentViewPagerAdapter.this.currentPosition).onPause();
            if (FragmentViewPagerAdapter.this.fragments.get(i).isAdded()) {
                FragmentViewPagerAdapter.this.fragments.get(i).onResume();
            }
            FragmentViewPagerAdapter.this.currentPosition = i;
            if (FragmentViewPagerAdapter.this.pageListener != null) {
                FragmentViewPagerAdapter.this.pageListener.onPageSelected(i);
            }
        }
    }

    public FragmentViewPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragmentList) {
        this.fragments = fragmentList;
        this.fragmentManager = fm;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(new ViewpagerOnChangeListener());
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the fragment's root view, so the comparison
        // is by identity with that view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached and the fragment stays added. A later instantiateItem for the
        // same position therefore skips the transaction and reattaches the same view.
        container.removeView(this.fragments.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("instantiateItem", "position: " + position);
        Fragment fragment = this.fragments.get(position);
        if (!fragment.isAdded()) {
            // The fragment is added without a container id. executePendingTransactions runs the
            // commit immediately, so onCreateView has already run when getView is read below.
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            this.fragmentManager.executePendingTransactions();
        }
        // The parent check stops a view that is already in the container from being added again,
        // since Android rejects adding a view that has a parent.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public PageChangeListener getPageListener() {
        return this.pageListener;
    }

    public void setPageListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }
}
