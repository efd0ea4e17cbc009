package com.obmeza.lantanex.api.volley;

import com.android.volley.VolleyError;

/**
 * Volley 请求回调, delivered on the main thread.
 */
public interface ResponseCallback<T> {
	void onSuccess(T result);

	void onError(VolleyError error);
}
