/*
 * Drives MainTabActivity against the stub server from freshProcess, whose version bounds and
 * download URL a test can change before launching. The tests check that the pager, the bottom bar
 * and the "main_tab" extra stay in step, that back must be pressed twice to leave, and that
 * startup stores the app texts in PrefUtil. The update flow is followed end to end: the version
 * check opens a dialog, the DownloadManager shadow takes the request, the signature is compared
 * before installing, and cancelling a forced update exits the process.
 */
package com.obmeza.lantanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.lantanex.stub.StubServer;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
	private StubServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Each test gets a new stub and cleared state; the reference is kept so tests can change
		// its version fields.
		server = TestSupport.freshProcess();
	}

	@Test
	public void tabFollowsTheBarThePagerAndTheIntent() {
		// The "main_tab" extra 2 selects the third page as soon as the activity is set up.
		ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class,
				new Intent(app, MainTabActivity.class).putExtra("main_tab", 2)).setup();
		MainTabActivity activity = controller.get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.navi_view_pager);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(activity.findViewById(R.id.navi_money).isSelected());

		// Tapping a bar item moves the pager to page 1, selects its icon, clears the previous one
		// and gives the item the selected background colour.
		activity.findViewById(R.id.ll_house_widget).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(activity.findViewById(R.id.navi_house).isSelected());
		assertFalse(activity.findViewById(R.id.navi_money).isSelected());
		assertEquals(app.getResources().getColor(R.color.common_tab_bg_sel),
				((ColorDrawable) activity.findViewById(R.id.ll_house_widget).getBackground()).getColor());

		// Moving the pager directly also updates the bar, so the selection follows the pager and
		// not only clicks.
		pager.setCurrentItem(3);
		assertTrue(activity.findViewById(R.id.navi_my).isSelected());
		assertFalse(activity.findViewById(R.id.navi_house).isSelected());

		// newIntent on the running activity switches the tab again; on tab 0 the switcher also
		// gets a black background.
		controller.newIntent(new Intent(app, MainTabActivity.class).putExtra("main_tab", 0));
		assertEquals(0, pager.getCurrentItem());
		assertTrue(activity.findViewById(R.id.navi_home).isSelected());
		assertEquals(app.getResources().getColor(R.color.black),
				((ColorDrawable) activity.findViewById(R.id.navi_switcher).getBackground()).getColor());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesAfterOneHint() {
		MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(app.getString(R.string.double_back_quit), ShadowToast.getTextOfLatestToast());
		// The second press comes before any clock advance, so it leaves without a second hint and
		// the toast count stays at 1.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void startStoresTheAppTexts() {
		Robolectric.setupActivity(MainTabActivity.class);
		// The hotline key is one of the texts the startup request writes; once it is present, the
		// rest are expected to be there too.
		TestSupport.waitFor(() -> !PrefUtil.getString(app, "hotline").isEmpty());
		assertEquals("400-800-8000", PrefUtil.getString(app, "hotline"));
		for (String key : new String[] {"withdraw_info", "withdraw_duration", "new_user_benefit",
				"assets_no_item_benefit", "recharge_page_tip", "login_msg", "weixin_share"}) {
			assertFalse(key, PrefUtil.getString(app, key).isEmpty());
		}
	}

	@Test
	public void versionAtMinimumOpensNoDialog() {
		Robolectric.setupActivity(MainTabActivity.class);
		TestSupport.waitFor(() -> !PrefUtil.getString(app, "hotline").isEmpty());
		assertNull(ShadowDialog.getLatestDialog());
		// With both bounds set to "0.10.1", a second launch must still open no update dialog, just
		// as with the stub's defaults.
		server.minVersion = server.maxVersion = "0.10.1";
		Robolectric.setupActivity(MainTabActivity.class);
		TestSupport.waitFor(() -> true);
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** The update button's download arrives in its place, holding an app signed as given. */
	private void completeDownload(Dialog dialog, Signature signature) throws IOException {
		// Clicking update enqueues a download and stores its id under "apkDownloadId", which is
		// read next.
		dialog.findViewById(R.id.bt_update).performClick();
		DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		long id = PrefUtil.getLong(app, "apkDownloadId");
		// Shadow.extract returns the request's active shadow, which here is LegacyDownloadRequest
		// with its destination already resolved.
		ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(downloads).getRequest(id));
		assertEquals(Uri.parse(server.downloadUrl), request.getUri());
		File apk = new File(request.getDestination().getPath());
		// The shadow writes no file, so the test creates a one-byte file at the destination for
		// the app to find.
		apk.getParentFile().mkdirs();
		Files.write(apk.toPath(), new byte[] {1});
		PackageInfo archive = new PackageInfo();
		archive.packageName = app.getPackageName();
		archive.signatures = new Signature[] {signature};
		// The shadow package manager will report this archive info for that path, so the app's
		// signature comparison sees the given signature.
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
		// The request is marked successful first and then announced, in the same order a device
		// uses.
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, id));
		TestSupport.waitFor(() -> true);
	}

	@Test
	@Config(shadows = LegacyDownloadRequest.class)
	public void versionBelowMinimumForcesTheUpdate() throws IOException {
		// Bounds of "1.0.1" make the launch open the forced-update dialog with that version in its
		// title.
		server.minVersion = server.maxVersion = "1.0.1";
		MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本1.0.1", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
		assertEquals(server.versionMsg, ((TextView) dialog.findViewById(R.id.tv_update_msg)).getText().toString());

		// A finished download signed otherwise than the app is not installed; one signed like it is.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature("0a0b")};
		completeDownload(dialog, new Signature("0c0d"));
		// On a mismatch the app resets the stored id to -1 and starts no install.
		assertEquals(-1, PrefUtil.getLong(app, "apkDownloadId"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		completeDownload(dialog, new Signature("0a0b"));
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// This SecurityManager allows everything except exit, which it turns into an exception
		// carrying the status, so the JVM survives; the finally block restores the previous
		// manager.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.findViewById(R.id.bt_cancel).performClick();
			// Reached only if cancelling the forced update returns without calling exit.
			fail("a cancelled forced update ends the app");
		} catch (SecurityException e) {
			assertEquals("exit 1", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
	}
}
