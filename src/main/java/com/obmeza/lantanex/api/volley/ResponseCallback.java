package com.obmeza.lantanex.api.volley;

import com.android.volley.VolleyError;

/**
 * Callback of a Volley request, delivered on the main thread.
 */
public interface ResponseCallback<T> {
	void onSuccess(T result);

	void onError(VolleyError error);
}
