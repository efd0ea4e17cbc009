/*
 * A vertical, centered tab cell that inflates an icon-and-label layout into itself and lets
 * callers change the icon resource and the label text.
 */
package com.obmeza.lantanex.view.bottomTabHost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantanex.mobile.R;

public class FragmentBottomTabIndicator extends LinearLayout {

	private ImageView iconView;
	private TextView textView;

	private View rootView;

	public FragmentBottomTabIndicator(Context context) {
		this(context, null);
	}

	public FragmentBottomTabIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FragmentBottomTabIndicator(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// The off-white background is fixed here and applied regardless of attrs or defStyle.
		setBackgroundColor(0xfffaf9f9);
		// This must run in the constructor, because setIcon and setText dereference iconView and
		// textView and rely on both ids being found in the inflated layout.
		inflateViews();
	}

	private void inflateViews() {
		// Passing this as the root attaches the layout's children to this view, so rootView is
		// this view and the lookups search its new children.
		rootView = View.inflate(getContext(), R.layout.fragment_tab_indicator,
				this);
		iconView = (ImageView) rootView
				.findViewById(R.id.fragment_tab_indicator_icon);
		textView = (TextView) rootView
				.findViewById(R.id.fragment_tab_indicator_text);
	}

	public void setIcon(int resId) {
		iconView.setImageResource(resId);
	}

	public void setText(String text) {
		textView.setText(text);
	}
}
