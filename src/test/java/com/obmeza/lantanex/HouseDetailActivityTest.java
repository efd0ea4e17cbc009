/*
 * Opens HouseDetailActivity by house id against the stub data and checks several things: the
 * filled fields, the HTML summary tabs, the buy button's state, the empty state on failed replies
 * with tap-to-retry, and the picture gallery opened from the detail. Every test begins with
 * TestSupport.freshProcess; with no sign-in, the buy button is expected to lead to LoginActivity.
 */
package com.obmeza.lantanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.lantanex.stub.StubServer;
import com.obmeza.lantanex.activity.HouseDetailActivity;
import com.obmeza.lantanex.activity.HousePicShowActivity;
import com.obmeza.lantanex.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HouseDetailActivityTest {
	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	/**
	 * Passes the house id as the id extra; setup runs create, start and resume, so loading begins
	 * at once.
	 */
	static HouseDetailActivity open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("id", id);
		return Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void detailFillsTheFieldsAndShowsTheSummaryTabsAsHtml() {
		HouseDetailActivity activity = open("1");
		// The buy button's text serves as the signal that the detail reply has been applied.
		TestSupport.waitFor(() -> text(activity, R.id.bt_confirm_buy).equals("立即认购"));
		assertEquals("翠湖花园", text(activity, R.id.tv_project_info));
		assertEquals("18800", text(activity, R.id.tv_house_price));
		// The counts in brackets are the picture numbers per kind: 2 effect pictures and 3 scene
		// pictures for house 1.
		assertEquals("效果图(2)", text(activity, R.id.bt_effect_pic));
		assertEquals("实景图(3)", text(activity, R.id.bt_house_scene_pic));
		assertTrue(activity.findViewById(R.id.bt_confirm_buy).isEnabled());
		WebView summary = (WebView) activity.findViewById(R.id.wv_summary_info);
		// The summary tabs load HTML through loadDataWithBaseURL. Each row tap replaces that data,
		// which the test checks by a phrase from the tab.
		assertEquals("<p>翠湖花园位于广州，住宅 公寓。</p>", shadowOf(summary).getLastLoadDataWithBaseURL().data);
		assertEquals("text/html", shadowOf(summary).getLastLoadDataWithBaseURL().mimeType);
		activity.findViewById(R.id.rl_discount_summary_widget).performClick();
		assertTrue(shadowOf(summary).getLastLoadDataWithBaseURL().data.contains("认购即享"));
		activity.findViewById(R.id.rl_income_widget).performClick();
		assertTrue(shadowOf(summary).getLastLoadDataWithBaseURL().data.contains("预计年化收益"));

		activity.findViewById(R.id.bt_confirm_buy).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// House 11 has ended, so the button reads 已结束 and is disabled.
		HouseDetailActivity ended = open("11");
		TestSupport.waitFor(() -> text(ended, R.id.bt_confirm_buy).equals("已结束"));
		assertFalse(ended.findViewById(R.id.bt_confirm_buy).isEnabled());
	}

	@Test
	public void failedRepliesShowTheEmptyStateAndATapAsksAgain() {
		// The unknown id 99 shows the empty-state view and the server's message as a toast.
		HouseDetailActivity missing = open("99");
		TestSupport.waitFor(() -> missing.findViewById(R.id.ll_null_tips_widget).getVisibility() == View.VISIBLE);
		assertEquals("项目不存在", ShadowToast.getTextOfLatestToast());

		// An offline load also ends in the empty state, with the content hidden. After the network
		// returns, tapping the empty-state image reloads house 2 and swaps the views back.
		TestSupport.setNetwork(false);
		HouseDetailActivity offline = open("2");
		TestSupport.waitFor(() -> offline.findViewById(R.id.ll_null_tips_widget).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, offline.findViewById(R.id.sl_container).getVisibility());
		TestSupport.setNetwork(true);
		offline.findViewById(R.id.iv_null_tips).performClick();
		TestSupport.waitFor(() -> offline.findViewById(R.id.sl_container).getVisibility() == View.VISIBLE);
		assertEquals("江南名苑", text(offline, R.id.tv_project_info));
		assertEquals(View.GONE, offline.findViewById(R.id.ll_null_tips_widget).getVisibility());
	}

	@Test
	public void pictureButtonsOpenTheGallery() {
		HouseDetailActivity activity = open("3");
		TestSupport.waitFor(() -> text(activity, R.id.bt_confirm_buy).equals("立即认购"));
		activity.findViewById(R.id.iv_first_effect_pic).performClick();
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		assertEquals("效果图", gallery.getStringExtra("title"));
		// The imageUrlList extra holds 2 urls for house 3's effect pictures, and the gallery
		// builds one page and one dot per url.
		assertEquals(2, ((ArrayList<?>) gallery.getSerializableExtra("imageUrlList")).size());

		HousePicShowActivity pictures = Robolectric.buildActivity(HousePicShowActivity.class, gallery).setup().get();
		ViewPager pager = (ViewPager) pictures.findViewById(R.id.view_pager);
		ViewGroup dots = (ViewGroup) pictures.findViewById(R.id.indicator);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, dots.getChildCount());
		assertEquals("效果图", text(pictures, R.id.head_title_name));
		ImageView page = (ImageView) pager.getChildAt(0).findViewById(R.id.image);
		// Waiting for a bitmap of StubServer.PICTURE_WIDTH proves the picture at the url was
		// loaded into the page.
		TestSupport.waitFor(() -> page.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() == StubServer.PICTURE_WIDTH);
		pager.setCurrentItem(1);
		// The focused dot follows the pager: moving to page 1 gives dot 1 indicator_focused and
		// returns dot 0 to indicator.
		assertEquals(R.drawable.indicator, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.indicator_focused, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		pictures.findViewById(R.id.ll_title_btn).performClick();
		assertTrue(pictures.isFinishing());

		activity.findViewById(R.id.bt_house_planning_pic).performClick();
		assertEquals("规划图", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

		// An empty picture list makes the gallery finish during create, since there is nothing to
		// show.
		Intent empty = new Intent(activity, HousePicShowActivity.class).putExtra("imageUrlList", new ArrayList<String>());
		assertTrue(Robolectric.buildActivity(HousePicShowActivity.class, empty).create().get().isFinishing());
	}
}
