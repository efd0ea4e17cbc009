/*
 * In-app browser. It reads title, url and isRedPacket from the intent and picks the plain or
 * red-packet title bar. It then gives WebView JavaScript, zoom, progress and error clients and an
 * "AppInterface" JavaScript bridge before loading url. loadIntent runs on creation and again in
 * onNewIntent, so a reused instance reloads with the new extras.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.interfaces.JavaScriptinterface;
import com.obmeza.lantanex.util.ActivityTransition;
import com.obmeza.lantanex.view.RedPacketTitleView;
import com.obmeza.lantanex.view.TitleView;

public class WebViewActivity extends BaseActivity{
	
	protected String tag = "WebViewActivity";
	private TitleView titleView;
	private String title = "";
	/**
	 * url and webView are package-visible, so the helper clients and listeners in this package can
	 * reach them.
	 */
	String url = "";
	private boolean isRedPacket = false;
	LinearLayout nullTipsLayout;
	private LinearLayout loadingLayout;
	private RedPacketTitleView redPacketTitleView;
	ProgressBar progressBar;
	WebView webView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		
		initViews();
		// Views must be found before the click binding and before loadIntent, since both use them.
		bindNullTipsClick();
		loadIntent();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		loadIntent();
		super.onNewIntent(intent);
	}
	private void loadIntent(){
		// A missing extra gives null for title and url and false for isRedPacket; if reading
		// throws, the earlier values stay and setup continues.
		try{
			Intent intent = getIntent();
			title = intent.getStringExtra("title");
			url = intent.getStringExtra("url");
			isRedPacket = intent.getBooleanExtra("isRedPacket", false);
		}catch(Exception e){
			e.printStackTrace();
		}
		// The layout holds both title bars; each init method shows one and hides the other.
		if(isRedPacket)
			initRedPacketTitle();
		else
			initNormalTitle();
		
		initWebView();
	}
	private void initNormalTitle(){
		redPacketTitleView.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
		titleView.setTitle(title);
		titleView.setLeftButtonVisible(true);
		titleView.setLeftClickListener(new TitleView.TitleBackListener(){
			@Override
			public void onBack() {
				finish();
				ActivityTransition.slideInFromLeft(WebViewActivity.this);
			}
		});
	}
	private void initRedPacketTitle(){
		redPacketTitleView.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.GONE);
		redPacketTitleView.setButtonGroupVisible(true);
		// The red-packet bar's close button, tab changes and rule link each get a helper that
		// holds this activity.
		redPacketTitleView.setButtonClickListener(new WebViewCloseClickListener(this));
		redPacketTitleView.setOnTabCheckedListener(new WebViewRadioCheckListener(this));
		redPacketTitleView.setRuleClickListener(new RedPacketRuleClickListener(this));
	}
	private void initViews(){
		loadingLayout = (LinearLayout)findViewById(R.id.ll_loading_widget);
		nullTipsLayout = (LinearLayout)findViewById(R.id.ll_null_tips_widget);
		webView = (WebView)findViewById(R.id.web_view);
		redPacketTitleView = (RedPacketTitleView)findViewById(R.id.red_packet_title_view);
		titleView = (TitleView)findViewById(R.id.web_title_view);
		progressBar = (ProgressBar)findViewById(R.id.pb_loading_bar);
	}
	private void bindNullTipsClick(){
		nullTipsLayout.setOnClickListener(new WebViewReloadClickListener(this));
	}
	/**
	 * Runs on every loadIntent, so the settings, both clients and the bridge are set again and url
	 * is reloaded each time.
	 */
	private void initWebView(){
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.setWebChromeClient(new WebViewProgressClient(this));
		webView.setWebViewClient(new WebViewErrorClient(this));
		webView.addJavascriptInterface(new JavaScriptinterface(this), "AppInterface");
		webView.loadUrl(url);
		webView.setVisibility(View.VISIBLE);
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back first steps through WebView history; only when none is left does it close the
    	// screen. For example, after two in-page links, Back goes back twice before finishing.
    	// Both Back paths return true, so super never sees the key.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
    		webView.goBack();
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finish();
        	ActivityTransition.slideInFromLeft(WebViewActivity.this);
        }else{
        	return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
