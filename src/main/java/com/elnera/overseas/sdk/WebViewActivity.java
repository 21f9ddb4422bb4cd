/*
 * Shows one web page full screen. startMe stores the URL and the listener in static fields and
 * starts the activity. onCreate reads them and loads the page in a WebView with JavaScript on, and
 * onDestroy reports back through webviewFinish.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnera.overseas.debug.ZqDebug;

/**
 * 在WebView中显示网页, 关闭时回调 webviewFinish()
 */
public class WebViewActivity extends Activity {

	/**
	 * Static so that startMe can hand them to the instance it starts; a second startMe before
	 * onCreate runs replaces the first URL and listener.
	 */
	private static String mUrl;
	private static ElneraSDKInterface _callback;
	private WebView webView;

	public static void startMe(Context context, String url,
			ElneraSDKInterface listener) {
		mUrl = url;
		_callback = listener;
		Intent intent = new Intent(context, WebViewActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		ZqDebug.debug("ZQSDK", "WebView url: " + mUrl);
		webView.loadUrl(mUrl);
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (_callback != null) {
			_callback.webviewFinish();
		}
	}
}
