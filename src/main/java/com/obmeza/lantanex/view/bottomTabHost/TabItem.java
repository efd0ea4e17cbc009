/*
 * Holds a tab's icon and text resource ids and its fragment.
 */
package com.obmeza.lantanex.view.bottomTabHost;

import android.support.v4.app.Fragment;

public class TabItem {
	public int iconResId;
	public int textResId;
	public Fragment fragment;
}
