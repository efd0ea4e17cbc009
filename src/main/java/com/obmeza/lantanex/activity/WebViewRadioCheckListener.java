/*
 * Switches the web view between the sent and received red-packet lists when a tab is checked. It
 * builds the URL from the stored token and user_id and saves it in activity.url, so the reload
 * button reuses the same address.
 */
package com.obmeza.lantanex.activity;

import android.widget.RadioGroup;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.util.PrefUtil;

class WebViewRadioCheckListener implements RadioGroup.OnCheckedChangeListener {

	final WebViewActivity activity;

	WebViewRadioCheckListener(WebViewActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkid) {
		String token = PrefUtil.getString(activity, "token");
		String userId = PrefUtil.getString(activity, "user_id");

		switch (checkid) {
		case R.id.rb_my_send_red_packet:
			activity.url = "https://m.service.example/hongbao_send_list" + "?token=" + token + "&user_id="
					+ userId;

			break;
		case R.id.rb_my_receive_red_packet:

			activity.url = "https://m.service.example/hongbao_get_list" + "?token=" + token + "&user_id="
					+ userId;
			break;
		}
		// For any other checked id, url keeps its previous value and that page is loaded again.
		activity.webView.loadUrl(activity.url);
	}
}
