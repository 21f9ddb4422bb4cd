/*
 * Account centre screen for the logged-in user. startMe records the callback and caller in static
 * fields and launches it. onCreate reads the saved nickname, binds views, wires clicks and shows
 * the login name plus the bound email, or a placeholder. The rows open the service-question page,
 * the top-up record, bind-email and change-password screens, or log out. The name and email are
 * refreshed again in onResume and onWindowFocusChanged, so changes made on a sub-screen appear
 * when the user comes back.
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
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.net.HttpUtil;

public class PersonalActivity extends Activity {
	private RelativeLayout myQuestion, myTopUpRecord, bindEmail,
			modifyPassword, logOut;
	private TextView account, bindMailboxText;
	private SharedPreferences userInfo;
	private static ElneraSDKInterface listener;
	/**
	 * Static; read from UserInfo in onCreate and used here only for a debug log.
	 */
	private static String nickName;
	/**
	 * The caller of startMe; the back handler finishes it when it is a BindEmailActivity or
	 * ModifyPwdActivity.
	 */
	private static Context mContext;
	private Button gamecenterback; // 返回鍵

	public static void startMe(Context context, ElneraSDKInterface callBack) {
		listener = callBack;
		Intent intent = new Intent(context, PersonalActivity.class);
		context.startActivity(intent);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(this, "layout",
				"personal_activity"));
		userInfo = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		// Falls back to "" when no nickname has been saved.
		nickName = userInfo.getString("nickname", "");
		ZqDebug.debug("======nickname", nickName);
		findView();
		setOnClick();
		account.setText(Users.getLogin_userName());
		// A null or empty email shows the person_settext placeholder instead.
		if (Users.getEmail() != null && !("").equals(Users.getEmail())) {
			bindMailboxText.setText(Users.getEmail());
		} else {
			bindMailboxText
					.setText(getResources()
							.getString(
									MResource.getIdByName(getApplication(),
											"string", "person_settext")));
		}
	}

	public void setOnClick() {
		gamecenterback.setText(MResource.getIdByName(this, "string",
				"person_goback_btn"));
		gamecenterback.setTextColor(Color.WHITE);
		gamecenterback.setGravity(Gravity.CENTER);
		gamecenterback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// backToGame is reported first, then the caller (when it is a bind-email or
				// change-password screen) and this screen are closed.
				Activity ac = (Activity) (mContext);
				if (listener != null) {
					listener.backToGame();
				}
				if (ac instanceof BindEmailActivity) {
					ac.finish();
				}
				if (ac instanceof ModifyPwdActivity) {
					ac.finish();
				}
				PersonalActivity.this.finish();
			}
		});
		myQuestion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The URL is built from the game id and the login id; the anonymous
				// ElneraSDKInterface has only empty methods, so nothing from that page reaches the
				// game's listener.
				ElneraSDK.openUrl(PersonalActivity.this,
						HttpUtil.elneRa_GetServiceQuestionURL(
								ElneraSDK.getGameId(PersonalActivity.this),
								Users.getLogin_id()), new ElneraSDKInterface() {

							@Override
							public void webviewFinish() {
							}

							@Override
							public void versionReqFinish() {
							}

							@Override
							public void shareFinish(int status, String msg) {
							}

							@Override
							public void payFinish() {
							}

							@Override
							public void paySuccess() {

							}

							@Override
							public void loginOutFinish() {
							}

							@Override
							public void loginFinish(Boolean result,
									String passId, String name,
									String token) {
							}

							@Override
							public void exitGameFinish() {
							}

							@Override
							public void exitGameCancel() {
							}

							@Override
							public void cancellogin() {
							}

							@Override
							public void backToGame() {

							}

							@Override
							public void animationFinish() {
							}
						});
			}
		});
		myTopUpRecord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sub-screens get the game's listener rather than a local one, so their callbacks
				// go to the same handler.
				TopUpRecordActivity.startMe(PersonalActivity.this, listener);
			}
		});
		bindEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BindEmailActivity.startMe(PersonalActivity.this, listener);
			}
		});
		modifyPassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ModifyPwdActivity.startMe(PersonalActivity.this, listener);
			}
		});
		logOut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Log-out is started with the game's listener, and this screen closes right after
				// the call returns.
				ElneraSDK.loginOut(PersonalActivity.this, listener);
				PersonalActivity.this.finish();
			}
		});
	}

	/**
	 * Every id is looked up by name through MResource; all later handlers use these fields.
	 */
	public void findView() {
		gamecenterback = (Button) findViewById(MResource.getIdByName(this,
				"id", "per_gamecenterback"));
		myQuestion = (RelativeLayout) findViewById(MResource.getIdByName(this,
				"id", "myQuestion"));
		myTopUpRecord = (RelativeLayout) findViewById(MResource.getIdByName(
				this, "id", "myTopUpRecord"));
		bindEmail = (RelativeLayout) findViewById(MResource.getIdByName(this,
				"id", "bindEmail"));
		modifyPassword = (RelativeLayout) findViewById(MResource.getIdByName(
				this, "id", "modifyPassword"));
		logOut = (RelativeLayout) findViewById(MResource.getIdByName(this,
				"id", "logOut"));
		account = (TextView) findViewById(MResource.getIdByName(this, "id",
				"account"));
		bindMailboxText = (TextView) findViewById(MResource.getIdByName(this,
				"id", "bindmailboxtext"));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on both gaining and losing focus, repeating the same name and email refresh as
		// onResume.
		account.setText(Users.getLogin_userName());
		if (Users.getEmail() != null && !("").equals(Users.getEmail())) {
			bindMailboxText.setText(Users.getEmail());
		} else {
			bindMailboxText
					.setText(getResources()
							.getString(
									MResource.getIdByName(getApplication(),
											"string", "person_settext")));
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here picks up an email bound, or a login changed, on a sub-screen after the
		// user returns.
		account.setText(Users.getLogin_userName());
		if (Users.getEmail() != null && !("").equals(Users.getEmail())) {
			bindMailboxText.setText(Users.getEmail());
		} else {
			bindMailboxText
					.setText(getResources()
							.getString(
									MResource.getIdByName(getApplication(),
											"string", "person_settext")));
		}
	}

}
