/*
 * Walks the startup path: it jumps the guide pager to its last page, taps whichever entry button
 * is visible, builds the activity the guide started, and waits for house rows before printing. The
 * print helpers dump every visible, non-empty TextView as an indented tree, one block per
 * activity.
 */
package com.obmeza.lantanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under its host here: Robolectric creates LantaNexApplication from the manifest,
 * launches the launcher activity beside the stand-in server, enters the tab shell and prints what
 * each screen shows. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		TestSupport.server();
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		ViewGroup pager = (ViewGroup) guide.findViewById(R.id.guide_view_pager);
		((android.support.v4.view.ViewPager) pager).setCurrentItem(2, false);
		print(guide);
		// Pager children are not ordered by page, so every child is checked and only a visible
		// entry button is clicked.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.guide_item_btn);
			if (button.getVisibility() == View.VISIBLE) {
				button.performClick();
			}
		}
		Intent next = shadowOf(guide).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(classOf(next), next).setup().get();
		final ListView houses = ((PullToRefreshListView) main.findViewById(R.id.lv_house)).getRefreshableView();
		// The count can include header rows, so the wait asks for more than one row.
		TestSupport.waitFor(() -> houses.getCount() > 1);
		print(main);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static void print(Activity activity) {
		System.out.println("=== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// An invisible or gone view hides its whole subtree, matching what the screen shows.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// TextView subclasses such as buttons and edit fields print too; empty text is skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
