package com.obmeza.lantanex;

import static org.junit.Assert.assertTrue;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lantanex.stub.StubServer;
import com.obmeza.lantanex.activity.MainTabActivity;
import com.obmeza.lantanex.api.volley.VolleyRequester;
import com.obmeza.lantanex.application.LantaNexApplication;
import com.obmeza.lantanex.fragment.AccountFragment;
import com.obmeza.lantanex.fragment.HomeFragment;
import com.obmeza.lantanex.fragment.HouseFragment;
import com.obmeza.lantanex.fragment.MyMoneyFragment;
import com.obmeza.lantanex.util.ClickGuard;
import com.obmeza.lantanex.util.AppUpdateUtil;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Shared steps of the job tests: the stand-in server, and waiting for replies on the main looper. */
public class TestSupport {
	public static StubServer server() {
		try {
			return StubServer.startForApp();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds; replies arrive on OkHttp's threads. */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				Thread.sleep(10);
				ShadowLooper.idleMainLooper();
			}
		} catch (Exception e) {
			throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
		}
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The app keeps its tab fragments and flags in static fields for the life of its process; each
	 * test starts as a new process would.
	 */
	public static StubServer freshProcess() {
		setStatic(HomeFragment.class, "instance", new HomeFragment());
		setStatic(HomeFragment.class, "initialized", false);
		setStatic(HouseFragment.class, "instance", new HouseFragment());
		setStatic(MyMoneyFragment.class, "instance", new MyMoneyFragment());
		setStatic(MyMoneyFragment.class, "initFlag", false);
		setStatic(AccountFragment.class, "instance", new AccountFragment());
		MainTabActivity.showCondition = false;
		LantaNexApplication.extraD = LantaNexApplication.extraE = LantaNexApplication.extraF = "";
		LantaNexApplication.debugFlag = LantaNexApplication.updateChecked = false;
		PullToRefreshBase.t = false;
		setStatic(VolleyRequester.class, "queue", null);
		setStatic(AppUpdateUtil.class, "dialog", null);
		allowClick();
		return server();
	}

	/** Lets the next guarded tap through, as if the user had waited. */
	public static void allowClick() {
		setStatic(ClickGuard.class, "lastClickTime", 0L);
	}

	static void setStatic(Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
