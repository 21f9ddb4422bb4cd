/*
 * Shows the logged-in user's name and loads the game's top-up record page in a WebView, using
 * ElneraSDK.iGameId and Users.getLogin_id() as query parameters. startMe keeps the caller's
 * context and listener in static fields that the back button uses later. The button notifies the
 * listener through backToGame, finishes the caller if it is a BindEmailActivity or
 * ModifyPwdActivity, then finishes this screen.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.entity.Users;

public class TopUpRecordActivity extends Activity{
	private TextView account;
	private Button gamecenterback;
	private static ElneraSDKInterface listener;
	private SharedPreferences userInfo;
	private WebView webView;
	private static String nickName;
	private static Context mContext;

	public static void startMe(Context context,ElneraSDKInterface mListener) {
		listener = mListener;
		Intent intent = new Intent(context, TopUpRecordActivity.class);
		context.startActivity(intent);
		// Set after startActivity; it is only read when the back button is clicked.
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(this, "layout", "top_up_record_activity"));
		
		userInfo = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		// A missing nickname gives an empty string; the value is only logged here.
		nickName = userInfo.getString("nickname", "");
		ZqDebug.debug("======nickname", nickName);
		
		findView();
		setOnClick();
		
		// The account line shows the login user name, not the nickname read above.
		account.setText(Users.getLogin_userName());
		ZqDebug.debug("ZQSDK", "TOP_UP_RECORD_URL : https://api.gamesdk.example/sdk/top_up_record.php?gameid="+ElneraSDK.iGameId+"&uid="+Users.getLogin_id());
		// The page URL carries the game id and user id, and the same URL is logged just before
		// loading.
		webView.loadUrl("https://api.gamesdk.example/sdk/top_up_record.php?gameid="+ElneraSDK.iGameId+"&uid="+Users.getLogin_id());
	}

	public void findView(){
		gamecenterback = (Button) findViewById(MResource.getIdByName(this, "id", "per_gamecenterback"));
		account = (TextView) findViewById(MResource.getIdByName(this, "id", "account"));
		webView = (WebView) findViewById(MResource.getIdByName(this, "id", "top_up_record_webview"));
	}
	
	public void setOnClick(){
		// getIdByName returns a string resource id, so this calls setText(int), which loads the
		// text from resources.
		gamecenterback.setText(MResource.getIdByName(this, "string", "person_goback_btn"));
		gamecenterback.setTextColor(Color.WHITE);
		gamecenterback.setGravity(Gravity.CENTER);
		gamecenterback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requires the context given to startMe to be an Activity.
				Activity ac = (Activity) mContext;
				if (listener != null) {
					listener.backToGame();
				}
				if (ac instanceof BindEmailActivity) {
					ac.finish();
				}
				if (ac instanceof ModifyPwdActivity) {
					ac.finish();
				}
				finish();
			}
		});
	}
}
