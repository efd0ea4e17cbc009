/*
 * Runs GuideActivity under Robolectric for both launch paths. On first launch, a three-page pager
 * shows dots that track the page, and its visible button enters MainTabActivity. When isFirst is
 * stored as false, the pager is hidden and MainTabActivity starts only after a delay.
 */
package com.obmeza.lantanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.activity.GuideActivity;
import com.obmeza.lantanex.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
	@Test
	public void firstLaunchShowsThreePagesAndThirdPageEntersMainTab() {
		GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_view_pager);
		assertEquals(3, pager.getAdapter().getCount());
		LinearLayout dots = (LinearLayout) activity.findViewById(R.id.guide_point_icon);
		// guide_dot_2 marks the current page. Dot 0 holds it at the start; after moving to page 2,
		// dot 0 turns to guide_dot_1 and dot 2 takes guide_dot_2.
		assertEquals(R.drawable.guide_dot_2, dotResource(dots, 0));

		pager.setCurrentItem(2, false);
		assertEquals(R.drawable.guide_dot_1, dotResource(dots, 0));
		assertEquals(R.drawable.guide_dot_2, dotResource(dots, 2));
		View page = pager.getChildAt(0);
		// Child order does not follow page order, so the test searches for the page whose button
		// is visible.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).findViewById(R.id.guide_item_btn).getVisibility() == View.VISIBLE) {
				page = pager.getChildAt(i);
			}
		}
		page.findViewById(R.id.guide_item_btn).performClick();
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterLaunchEntersMainTabAfterThreeSeconds() {
		// This flag lives in the settings file, not in PrefUtil's preferences file.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirst", false).commit();
		GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
		assertEquals(View.GONE, activity.findViewById(R.id.guide_view_pager).getVisibility());
		// 2900 ms starts nothing, and 200 ms more (3100 in all) starts the tab, so the delay falls
		// between these two times.
		ShadowLooper.idleMainLooper(2900, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertNull(shadowOf(activity).getNextStartedActivity());
		ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private static int dotResource(LinearLayout dots, int index) {
		return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
	}
}
