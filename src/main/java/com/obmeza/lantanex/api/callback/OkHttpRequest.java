package com.obmeza.lantanex.api.callback;

import com.google.gson.Gson;
import com.obmeza.lantanex.util.AppDownloadInstaller;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * An OkHttp form POST request, the reply parsed with Gson into the given class.
 */
public class OkHttpRequest<T> {
	private static final OkHttpClient client = new OkHttpClient();
	static {
		client.setConnectTimeout(15, TimeUnit.SECONDS);
		client.setReadTimeout(15, TimeUnit.SECONDS);
	}
	private final Class<T> type;

	public OkHttpRequest(Class<T> type, T empty) {
		this.type = type;
	}

	public void post(String url, HashMap<String, String> params, final ApiCallback<T> callback) {
		FormEncodingBuilder body = new FormEncodingBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			body.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
		}
		final Request request = new Request.Builder().url(url).post(body.build()).build();
		if (!AppDownloadInstaller.isNetworkAvailable()) {
			callback.onFailure(request, new IOException("9999"));
			return;
		}
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request req, IOException e) {
				String code = String.valueOf(e.getMessage());
				if (e instanceof UnknownHostException || e instanceof ConnectException) {
					code = "9999";
				} else if (e instanceof SocketTimeoutException) {
					code = "408";
				}
				callback.onFailure(req, new IOException(code, e));
			}

			@Override
			public void onResponse(Response response) throws IOException {
				if (!response.isSuccessful()) {
					callback.onFailure(request, new IOException(String.valueOf(response.code())));
					return;
				}
				T result = null;
				try {
					result = new Gson().fromJson(response.body().string(), type);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				callback.onSuccess(result);
			}
		});
	}
}
