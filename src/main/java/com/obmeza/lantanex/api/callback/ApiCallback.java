package com.obmeza.lantanex.api.callback;

import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * Callback of an OkHttp request. Both methods run on OkHttp's thread. The failure message is a code:
 * "9999" no network, "408" timeout, otherwise the HTTP status.
 */
public interface ApiCallback<T> {
	void onSuccess(T result);

	void onFailure(Request request, IOException e);
}
