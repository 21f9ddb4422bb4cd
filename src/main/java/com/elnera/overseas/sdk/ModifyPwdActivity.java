/*
 * Lets the logged-in user change their password and keeps the locally saved login data in step
 * with the change. startMe stores the callback and caller in static fields and then launches the
 * screen. onCreate loads the layout by resource name, then findView binds the widgets and
 * setOnClick wires them, so findView must run first. Submit checks both fields locally, shows a
 * progress dialog and sends a GET request carrying the user name, both passwords, advert info,
 * token and iRemark. Each listener result is moved to the UI thread, and the HTTP status picks
 * among the success, 417 and generic-error branches.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.net.RequestListener;
import com.elnera.overseas.sdk.util.AccessTokenKeeper;
import com.elnera.overseas.sdk.util.CusProcessDialog;
import com.elnera.overseas.sdk.util.RegisterCheck;
import com.elnera.overseas.sdk.util.ZQSDK_3DesKey;

import java.io.IOException;

public class ModifyPwdActivity extends Activity {
	private EditText oldPwd, newPwd;
	private CheckBox showPwd;
	private Button submit;
	private AccessTokenKeeper atk;
	private SharedPreferences sp;
	/**
	 * Static, so it is shared by every instance; it is set only by startMe, and the back handler
	 * checks it for null before calling backToGame.
	 */
	private static ElneraSDKInterface listener;
	/**
	 * Static and reused by every handler to hold the message text most recently looked up.
	 */
	private static String toastText;
	/**
	 * The context that called startMe; the back handler casts it to Activity to decide whether to
	 * close the caller too.
	 */
	static Context mContext;
	private Button gamecenterback; // 返回鍵
	/**
	 * Shown just before the request is sent; each response branch (error, 200, 417, other)
	 * dismisses it.
	 */
	CusProcessDialog cusProcessDialog;

	public static void startMe(Context context, ElneraSDKInterface callBack) {
		listener = callBack;
		Intent intent = new Intent(context, ModifyPwdActivity.class);
		context.startActivity(intent);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android refuses the window
		// feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(this, "layout",
				"modify_pwd_activity"));
		atk = new AccessTokenKeeper(this);
		// Entries in this file are keyed by user name; the 200 branch stores the encrypted new
		// password under the current login name.
		sp = getSharedPreferences("passwordFile", Context.MODE_PRIVATE);
		String loadingText = getResources().getString(
				MResource.getIdByName(getApplication(), "string",
						"loading_submit"));
		cusProcessDialog = new CusProcessDialog(this, loadingText, false);
		// findView has to run before setOnClick, which dereferences the bound views.
		findView();
		setOnClick();
	}

	public void setOnClick() {
		gamecenterback.setText(MResource.getIdByName(this, "string",
				"modpwd_goback_btn"));
		gamecenterback.setTextColor(Color.WHITE);
		gamecenterback.setGravity(Gravity.CENTER);
		gamecenterback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the caller is PersonalActivity it is finished as well, so back returns
				// straight to the game instead of the personal screen.
				Activity ac = (Activity) (mContext);
				if (ac instanceof PersonalActivity) {
					ac.finish();
				}
				if (listener != null) {
					listener.backToGame();
				}
				ModifyPwdActivity.this.finish();
			}
		});
		// Only the new-password field is toggled; the old-password field keeps whatever
		// transformation the layout gives it.
		showPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (showPwd.isChecked()) {
					newPwd.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
				} else {
					newPwd.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
				}

			}
		});
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty old password shows a long toast and returns before anything is sent.
				if (oldPwd.getText().toString() == null
						|| (("").equals(oldPwd.getText().toString()))) {
					toastText = getResources().getString(
							MResource.getIdByName(getApplication(), "string",
									"toast_modifypwd_old"));
					Toast.makeText(ModifyPwdActivity.this, toastText, Toast.LENGTH_LONG)
							.show();
					return;
				}
				if (newPwd.getText().toString() == null
						|| ("").equals(newPwd.getText().toString())) {
					toastText = getResources().getString(
							MResource.getIdByName(getApplication(), "string",
									"toast_modifypwd_new"));
					Toast.makeText(ModifyPwdActivity.this, toastText, Toast.LENGTH_LONG)
							.show();
					return;
				}
				// RegisterCheck.isPwdUseful decides whether the new password is acceptable; on
				// failure a short toast is shown with a vertical margin of 0.5f, which places it
				// about halfway up the screen.
				if (!RegisterCheck.isPwdUseful(newPwd.getText().toString())) {
					toastText = getResources().getString(
							MResource.getIdByName(getApplication(), "string",
									"toast_reset_newpwd"));
					Toast toast = Toast.makeText(ModifyPwdActivity.this,
							toastText, Toast.LENGTH_SHORT);
					toast.setMargin(0, 0.5f);
					toast.show();
				} else {
					cusProcessDialog.show();
					// Argument order is context, login name, old password, new password, advert
					// info, login token, iRemark; elneRa_phonerevisepass builds the request and
					// elneRa_DoGet sends it with this listener.
					HttpUtil.elneRa_DoGet(HttpUtil.elneRa_phonerevisepass(
							ModifyPwdActivity.this, Users.getLogin_userName(), oldPwd.getText()
									.toString(), newPwd.getText().toString(),
							ElneraSDK.getAdvertInfo(ModifyPwdActivity.this), Users
									.getLogin_tocken(), ElneraSDK.iRemark),
							new RequestListener() {
								@Override
								public void onIOException(IOException e) {
									ZqDebug.debug("onIOException",
											"onIOException");
									onError(new ZQException(e));
								}

								@Override
								public void onError(ZQException e) {
									ZqDebug.debug("onError", "onError");
									// View work is posted through runOnUiThread so that it runs on
									// the main thread whichever thread invokes the listener.
									ModifyPwdActivity.this
											.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													cusProcessDialog.dismiss();
													toastText = ModifyPwdActivity.this
															.getResources()
															.getString(
																	MResource
																			.getIdByName(
																					getApplication(),
																					"string",
																					"toast_modifpwd_error"));
													Toast.makeText(ModifyPwdActivity.this,
															toastText,
															Toast.LENGTH_LONG)
															.show();
												}
											});

								}

								@Override
								public void onComplete(final int networkStatus,
										final String response) {
									ZqDebug.debug("onComplete", "onComplete");
									ModifyPwdActivity.this
											.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// Any status other than 200 and 417 falls through to
													// the last branch, which shows the server's error
													// text.
													if (networkStatus == 200) {
														cusProcessDialog
																.dismiss();
														// The new password is encrypted with DES3_encrypt
														// and committed synchronously under the login name.
														sp.edit()
																.putString(
																		Users
																				.getLogin_userName(),
																		ZQSDK_3DesKey.DES3_encrypt(newPwd
																				.getText()
																				.toString()))
																.commit();
														SharedPreferences splastLoginInfo = getSharedPreferences(
																"lastLoginInfo",
																Context.MODE_PRIVATE);
														Editor lastEditor = splastLoginInfo
																.edit();
														// Clearing first leaves lastLoginInfo holding only
														// this account's name and encrypted password.
														lastEditor.clear();
														lastEditor.putString(
																"name",
																Users.getLogin_userName());
														lastEditor
																.putString(
																		"password",
																		ZQSDK_3DesKey
																				.DES3_encrypt(newPwd
																						.getText()
																						.toString()));
														lastEditor.commit();
														// autoLoginInfo is not cleared: name, password and
														// token overwrite those three keys, and any other
														// keys stay.
														SharedPreferences spAutoLoginInfo = getSharedPreferences(
																"autoLoginInfo",
																Context.MODE_PRIVATE);
														Editor autoEditor = spAutoLoginInfo
																.edit();
														autoEditor
																.putString(
																		"name",
																		Users.getLogin_userName());
														autoEditor
																.putString(
																		"password",
																		ZQSDK_3DesKey
																				.DES3_encrypt(newPwd
																						.getText()
																						.toString()));
														autoEditor
																.putString(
																		"token",
																		Users.getLogin_tocken());
														autoEditor.commit();
														toastText = getResources().getString(
																MResource
																		.getIdByName(
																				getApplication(),
																				"string",
																				"toast_modifypwd_success"));
														Toast.makeText(
																ModifyPwdActivity.this,
																toastText,
																Toast.LENGTH_LONG)
																.show();
														// Only this screen closes; the listener is not
														// called on success.
														finish();
													} else if (networkStatus == 417) {
														// This block is already on the UI thread, so
														// runOnUiThread runs the inner block at once.
														ModifyPwdActivity.this
																.runOnUiThread(new Runnable() {

																	@Override
																	public void run() {
																		cusProcessDialog
																				.dismiss();
																		// The stored access token is removed, and the toast
																		// shows the server's error text followed by the
																		// local 417 string.
																		atk.cleanAccessToken();
																		toastText = ModifyPwdActivity.this
																				.getResources()
																				.getString(
																						MResource
																								.getIdByName(
																										getApplication(),
																										"string",
																										"toast_modifypwd_417"));
																		Toast.makeText(
																				ModifyPwdActivity.this,
																				HttpUtil.getHttpErrorMsg(response)
																						+ toastText,
																				Toast.LENGTH_LONG)
																				.show();
																	}
																});
													} else {
														cusProcessDialog
																.dismiss();
														Toast toast = Toast
																.makeText(
																		ModifyPwdActivity.this,
																		HttpUtil.getHttpErrorMsg(response),
																		Toast.LENGTH_SHORT);
														toast.setMargin(0,
																0.5f);
														toast.show();
													}
												}
											});

								}
							});
				}
			}
		});
	}

	/**
	 * Every id is resolved by name through MResource, so the layout must define these exact names.
	 */
	public void findView() {
		gamecenterback = (Button) findViewById(MResource.getIdByName(this,
				"id", "mopw_gamecenterback"));
		oldPwd = (EditText) findViewById(MResource.getIdByName(this, "id",
				"oldPwd"));
		newPwd = (EditText) findViewById(MResource.getIdByName(this, "id",
				"newPwd"));
		showPwd = (CheckBox) findViewById(MResource.getIdByName(this, "id",
				"show_pwd"));
		submit = (Button) findViewById(MResource.getIdByName(this, "id",
				"modify_pwd_submit"));
	}

}
