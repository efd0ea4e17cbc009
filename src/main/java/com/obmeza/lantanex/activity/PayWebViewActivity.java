/*
 * Shows a third-party payment page in a WebView, loading the URL from the "url" intent extra.
 * initWebView enables JavaScript and zoom, installs custom chrome and page clients, and exposes a
 * JavaScriptinterface to page scripts before loading. onNewIntent swaps the intent and reruns
 * initWebView, so the same screen can load a new URL. The back key steps back through web history
 * before leaving the screen.
 */
package com.obmeza.lantanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.interfaces.JavaScriptinterface;

/**
 * 第三方充值
 *
 */
public class PayWebViewActivity extends BaseActivity {

    private WebView mWebView;

    LinearLayout loadingLayout;

    TextView errorView;
    protected String tag = "PayWebViewActivity";

    private static PayWebViewActivity webviewActivity = new PayWebViewActivity();

    public static PayWebViewActivity getInstance() {
        return webviewActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pay_web_view);
        findViews();
        initWebView();
    }

    private void findViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading_widget);
        errorView = (TextView) findViewById(R.id.tv_load_error);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        initWebView();
        super.onNewIntent(intent);
    }

    /**
     * Re-finds the WebView and reapplies settings, clients and the bridge on each call, which lets
     * both onCreate and onNewIntent use it.
     */
    private void initWebView() {
        Intent intent = this.getIntent();
        String url = intent.getStringExtra("url");
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);

        // 一旦设置了这个方法，webview就会在本地进行页面跳转，只需要在本地加载url就行，
        mWebView.setWebChromeClient(new PayWebChromeClient(this));
        mWebView.setWebViewClient(new PayWebViewClient(this));
        // 加上支付成功页面的js接口
        mWebView.addJavascriptInterface(new JavaScriptinterface(this),
                "AppInterface");
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// webview不能自己处理返回键，返回键被重写了，判断webview是否能返回，能就goBack
        // Back is consumed only while the WebView has history; once none is left, the default
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
