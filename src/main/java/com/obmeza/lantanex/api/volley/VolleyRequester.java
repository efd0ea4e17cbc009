package com.obmeza.lantanex.api.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

/**
 * A Volley form POST request, the reply parsed with Gson into the given class.
 */
public class VolleyRequester<T> {
	private static RequestQueue queue;

	public void send(Context context, String url, final HashMap<String, String> params,
			final Class<T> type, final ResponseCallback<T> callback) {
		if (queue == null) {
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		queue.add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String body) {
				T result = null;
				try {
					result = new Gson().fromJson(body, type);
				} catch (JsonParseException e) {
					e.printStackTrace();
				}
				callback.onSuccess(result);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onError(error);
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		});
	}
}
