/*
 * Pages through a prepared list of views in a ViewPager, one page per view. Each view is returned
 * as its own page key, so isViewFromObject compares them by identity. When URLs are given, each
 * page's PhotoView with id image is loaded through ImageLoader as the page is instantiated.
 */
package com.obmeza.lantanex.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lantanex.mobile.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class HousePicShowAdapter extends PagerAdapter {
	

	private List<View> views;
	private BitmapDrawable[] drawables;
	private ArrayList<String> urls;
	
	public HousePicShowAdapter(List<View> views,BitmapDrawable[] drawables) {
		this.views = views;
		this.drawables = drawables;
	}
	
	public HousePicShowAdapter(List<View> views,BitmapDrawable[] drawables, ArrayList<String> urls){
		
		this.views = views;
		this.drawables = drawables;
		this.urls = urls;
	}
	
	@Override
	public int getCount() {
		return views.size();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; it stays in views and is attached again by instantiateItem when
		// the page comes back.
		container.removeView(views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Only the three-argument constructor sets urls, and it needs at least one URL per view;
		// without them a page shows what its view already holds.
		if (urls != null) {
			PhotoView img = (PhotoView) views.get(position).findViewById(R.id.image);
			ImageLoader.getInstance().displayImage(urls.get(position), img);
		}
		// Detaching first means that instantiating a page whose view is still in the container
		// does not try to add the same child twice.
		container.removeView(views.get(position));
		container.addView(views.get(position));
		return views.get(position);
	}
}
