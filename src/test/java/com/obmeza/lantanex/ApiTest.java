package com.obmeza.lantanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.obmeza.lantanex.api.AppLangApi;
import com.obmeza.lantanex.api.callback.ApiCallback;
import com.obmeza.lantanex.api.callback.OkHttpRequest;
import com.obmeza.lantanex.api.model.AppLang;
import com.obmeza.lantanex.api.model.BaseResponse;
import com.obmeza.lantanex.api.model.Version;
import com.obmeza.lantanex.api.volley.ResponseCallback;
import com.obmeza.lantanex.api.volleyApi.VersionApi;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
	static class Result<T> implements ApiCallback<T>, ResponseCallback<T> {
		T value;
		String failure;
		boolean done;

		public void onSuccess(T result) {
			value = result;
			done = true;
		}

		public void onFailure(Request request, IOException e) {
			failure = e.getMessage();
			done = true;
		}

		public void onError(VolleyError error) {
			failure = String.valueOf(error);
			done = true;
		}
	}

	@Test
	public void okHttpAndVolleyRequestsReachTheServerThroughTheProxy() {
		TestSupport.server();
		final Result<AppLang> lang = new Result<AppLang>();
		new AppLangApi().getAppLang(lang);
		final Result<Version> version = new Result<Version>();
		new VersionApi(RuntimeEnvironment.getApplication()).checkVersion(version);
		TestSupport.waitFor(() -> lang.done && version.done);
		assertEquals(0, lang.value.code);
		assertTrue(lang.value.data.weixin_share.contains("#rcode#"));
		assertEquals(0, version.value.code);
		assertEquals("1.0.0", version.value.data.min_version);
	}

	@Test
	public void failuresCarryTheirCode() {
		TestSupport.server();
		final Result<BaseResponse> unreachable = new Result<BaseResponse>();
		new OkHttpRequest<BaseResponse>(BaseResponse.class, null).post2("http://127.0.0.1:1/user/login",
				new HashMap<String, String>(), unreachable);
		final Result<BaseResponse> missing = new Result<BaseResponse>();
		new OkHttpRequest<BaseResponse>(BaseResponse.class, null).post2("http://api.house-crowd.example/no/such",
				new HashMap<String, String>(), missing);
		final Result<BaseResponse> unsigned = new Result<BaseResponse>();
		new OkHttpRequest<BaseResponse>(BaseResponse.class, null).post2("http://api.house-crowd.example/user/login",
				new HashMap<String, String>(), unsigned);
		TestSupport.waitFor(() -> unreachable.done && missing.done && unsigned.done);
		assertEquals("9999", unreachable.failure);
		assertEquals("404", missing.failure);
		assertEquals("签名无效", unsigned.value.msg);
	}
}
