/*
 * Shows a payment page inside a WebView. startMe stores the URL and callback in static fields and
 * launches the screen, and onCreate reads them. onCreate sets orientation, configures the WebView,
 * shows a loading dialog, starts the load and adds the WebView to the webLL container. The dialog
 * closes when a page finishes, or on a what == 1 message when loading is still incomplete. The
 * back image closes the screen and reports payFinish.
 */
package com.elnera.overseas.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.util.CusProcessDialog;

public class PayActivity extends Activity {
	private WebView payWV;
	/**
	 * Static, set by startMe and read in onCreate, so each launch loads the URL from the most
	 * recent startMe call.
	 */
	private static String payUrl;
	private ImageView pay_back;
	/**
	 * Public and static; the back image calls payFinish on it, so startMe has to have supplied a
	 * callback.
	 */
	public static ElneraSDKInterface _callback;
	CusProcessDialog cusProcessDialog;

	public static void startMe(Context context, String url,
			ElneraSDKInterface callback) {
		payUrl = url;
		_callback = callback;
		Intent intent = new Intent(context, PayActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Message what == 1 acts as a timeout check: only if the WebView exists and progress is below
	 * 100 does it dismiss the dialog and toast an error; other what values are only logged.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			ZqDebug.debug("handleMessage", String.valueOf(msg.what));
			switch (msg.what) {
			case 1:
				if (payWV!=null&&payWV.getProgress() < 100) {
					ZqDebug.debug("timeout", "timeout");
					cusProcessDialog.dismiss();
					String toastText = getResources().getString(
							MResource.getIdByName(getApplication(), "string",
									"toast_webview_error"));
					Toast toast = Toast.makeText(PayActivity.this, toastText,
							Toast.LENGTH_SHORT);
					toast.setMargin(0, 0.5f);
					toast.show();
				}
				break;
			}
		}
	};

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// sStatus 1 locks sensor portrait and 2 locks sensor landscape; any other value keeps the
		// default orientation.
		if (ElneraSDK.sStatus == 1) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else if (ElneraSDK.sStatus == 2) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"pay_activity"));
		String loadingText = getResources().getString(
				MResource.getIdByName(getApplication(), "string",
						"loading_load"));
		cusProcessDialog = new CusProcessDialog(this, loadingText, true);
		// Built in code rather than taken from the layout; it is added to webLL at the end of
		// onCreate, after all its clients are set.
		payWV = new WebView(this);
		LinearLayout mll = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "webLL"));
		WebSettings webSetting = payWV.getSettings();
		webSetting.setJavaScriptEnabled(true);
		// Scripts may open windows; wide viewport plus overview mode scale the page to the screen
		// width, and zoom is allowed.
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setSupportZoom(true);
		payWV.setWebChromeClient(new WebChromeClient());
		cusProcessDialog.show();
		payWV.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				PayActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						cusProcessDialog.dismiss();
					}
				});

			}
		});
		payWV.loadUrl(payUrl);
		pay_back = (ImageView) findViewById(MResource.getIdByName(
				getApplication(), "id", "pay_back"));
		pay_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The activity is finished first, then the game is told that payment is done.
				finish();
				_callback.payFinish();
			}
		});
		mll.addView(payWV);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy.
		payWV.destroy();
		super.onDestroy();
	}

}
