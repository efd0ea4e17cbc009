/*
 * Opens a new WebViewActivity on the red-packet rules page. The address goes under "url" and the
 * title "红包规则" under "title", and the new screen slides in from the right.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;
import android.view.View;

import com.obmeza.lantanex.util.ActivityTransition;

class RedPacketRuleClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    RedPacketRuleClickListener(WebViewActivity activity) {

	this.activity = activity;
    }

    @Override
    public void onClick(View v) {

	Intent intent = new Intent(activity, WebViewActivity.class);
	intent.putExtra("url", "http://m.service.example/hongbao_rule");
	intent.putExtra("title", "红包规则");
	activity.startActivity(intent);
	ActivityTransition.slideInFromRight(activity);
    }

}
