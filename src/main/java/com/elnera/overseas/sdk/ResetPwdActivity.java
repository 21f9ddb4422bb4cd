/*
 * Shows a two-field new-password screen, checks the entry, and sends a reset request built from
 * the user name and validation code that startMe stored. startMe must be called before the screen
 * opens, because onCreate and the click handlers read its static fields rather than Intent extras.
 * When the response status is 200, the new password is encrypted and saved both under the user
 * name in "passwordFile" and as the only entry in "lastLoginInfo"; mFlag then picks the follow-up
 * login path. Any other status dismisses the loading dialog and shows the server's error text, and
 * 417 also clears the stored access token.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.net.RequestListener;
import com.elnera.overseas.sdk.util.AccessTokenKeeper;
import com.elnera.overseas.sdk.util.CusProcessDialog;
import com.elnera.overseas.sdk.util.RegisterCheck;
import com.elnera.overseas.sdk.util.ZQSDK_3DesKey;

import java.io.IOException;

/**
 * 重置密码界面
 *
 */
public class ResetPwdActivity extends Activity implements ElneraSDKInterface {

	private EditText etNewpwd; // 新密码
	private EditText etReNewpwd; // 确认密码
	private Button changpwd; // 修改密码按钮
	private ImageView goback; // 关闭按钮
	private String newPWD; // 输入的新密码
	private String reNewPWD; // 输入的确认密码
	/**
	 * Static so startMe can fill them before any instance exists; a later startMe call replaces
	 * the values for any reset screen still open.
	 */
	private static String UserName; // 当前用户名
	private static String passValidateCode; // 密码重设验证码
	/**
	 * After a successful reset, 0 hands off to LoginActivity.reset_startMe and 1 closes LoginAlert
	 * and restarts login after 500 ms; any other value does neither.
	 */
	static int mFlag = 0; // 默认为注册登录进入此界面
	/**
	 * Cast to Activity by both close paths, so callers pass an Activity here.
	 */
	static Context _context; // 当前上下文
	private static String toastText; // toast提示

	/**
	 * Sets the shared static state first; onCreate of the started screen runs later and reads it.
	 */
	public static void startMe(Context context, String userName,
			String passValidateCode, int flag) {
		ZqDebug.debug("===passCode====", passValidateCode);
		mFlag = flag;
		UserName = userName;
		ResetPwdActivity.passValidateCode = passValidateCode;
		_context = context;
		Intent intent = new Intent(context, ResetPwdActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Used only to clear the saved access token when the server answers 417.
	 */
	private AccessTokenKeeper atk;
	/**
	 * Maps a user name to its encrypted password; written only after a successful reset.
	 */
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView below; an sStatus other than 1
		// or 2 leaves the orientation unchanged.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 当前横竖屏方向 1为竖屏，2为横屏
		if (ElneraSDK.sStatus == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else if (ElneraSDK.sStatus == 2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		// Layout, strings and view ids are resolved by name through MResource instead of R
		// constants.
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"resetpwd_activity"));
		String loadingText = getResources().getString(
				MResource.getIdByName(getApplication(), "string", "loading_wait"));
		// Created once and shown while the reset request is in flight; every response branch
		// dismisses it.
		cusProcessDialog = new CusProcessDialog(this, loadingText, false);
		etNewpwd = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "newpwd"));
		etReNewpwd = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "re_newpwd"));
		changpwd = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "changpwd"));
		goback = (ImageView) findViewById(MResource.getIdByName(
				getApplication(), "id", "goback"));
		atk = new AccessTokenKeeper(ResetPwdActivity.this);
		sp = getSharedPreferences("passwordFile", Context.MODE_PRIVATE);

		// 关闭按钮
		goback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the screen was reached from FindPwdActivity, closing also finishes that
				// screen.
				Activity ac = (Activity) _context;
				if (ac instanceof FindPwdActivity) {
					ac.finish();
				}
				ResetPwdActivity.this.finish();
			}
		});

		// 修改密码按钮
		changpwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fields are read on each click; validity is checked before the match, so an
				// invalid password shows only the rule toast even when the two fields differ.
				newPWD = etNewpwd.getText().toString();
				reNewPWD = etReNewpwd.getText().toString();
				// 判断新密码合法性
				if (!RegisterCheck.isPwdUseful(newPWD)) {
					toastText = getResources().getString(
							MResource.getIdByName(getApplication(), "string",
									"toast_reset_newpwd"));
					Toast toast = Toast.makeText(ResetPwdActivity.this,
							toastText, Toast.LENGTH_SHORT);
					// A vertical margin of 0.5 lifts the toast by half the container height,
					// toward the middle of the screen.
					toast.setMargin(0, 0.5f);
					toast.show();
				} else {
					// 新密码和确认密码是否一致
					if (!newPWD.equals(reNewPWD)) {
						toastText = getResources().getString(
								MResource.getIdByName(getApplication(),
										"string", "toast_reset_newpwd_check"));
						Toast toast = Toast.makeText(ResetPwdActivity.this,
								toastText, Toast.LENGTH_SHORT);
						toast.setMargin(0, 0.5f);
						toast.show();
					} else {
						cusProcessDialog.show();
						// 重置密码网络请求
						HttpUtil.elneRa_DoGet(HttpUtil.elneRa_PhoneNewPassword(ResetPwdActivity.this, UserName,
										newPWD, passValidateCode,
										ElneraSDK.getAdvertInfo(ResetPwdActivity.this),
										ElneraSDK.iRemark),
								new RequestListener() {
									@Override
									public void onIOException(IOException e) {
										// I/O failures are wrapped and routed through onError, so
										// both failure kinds show the same long reset-error toast.
										onError(new ZQException(e));
									}

									@Override
									public void onError(ZQException e) {
										runOnUiThread(new Runnable() {
											public void run() {
												cusProcessDialog.dismiss();
												toastText = getResources()
														.getString(
																MResource
																		.getIdByName(
																				getApplication(),
																				"string",
																				"toast_reset_error"));
												Toast.makeText(
														ResetPwdActivity.this,
														toastText,
														Toast.LENGTH_LONG)
														.show();
											}
										});
									}

									@Override
									public void onComplete(
											final int networkStatus,
											final String response) {
										ZqDebug.debug("==重置密码网络回调==",
												response);
										runOnUiThread(new Runnable() {
											public void run() {
												// Only status 200 counts as success; every other
												// code falls to the error branches below.
												if (networkStatus == 200) {
													cusProcessDialog.dismiss();
													// A LoginActivity caller is finished here; a
													// FindPwdActivity caller is finished only after the
													// success toast, just before this screen closes.
													Activity ac = (Activity) _context;
													if (ac instanceof LoginActivity) {
														ac.finish();
													}
													// 将重置的密码保存
													sp.edit()
															.putString(
																	UserName,
																	ZQSDK_3DesKey
																			.DES3_encrypt(newPWD))
															.commit();
													SharedPreferences splastLoginInfo = getSharedPreferences(
															"lastLoginInfo", Context.MODE_PRIVATE);
													Editor lastEditor = splastLoginInfo
															.edit();
													// Cleared first so lastLoginInfo ends up holding
													// only this user's name and password keys.
													lastEditor.clear();
													lastEditor.putString(
															"name", UserName);
													lastEditor.putString(
															"password",
															ZQSDK_3DesKey
																	.DES3_encrypt(newPWD));
													lastEditor.commit();

													if (mFlag == 0) {
														// 跳转到登陆界面自动登陆
														LoginActivity.reset_startMe(
																ResetPwdActivity.this,
																UserName,
																newPWD,
																ResetPwdActivity.this);
													} else if (mFlag == 1) {
														// 重置密码后重新登录，关闭重新登录界面
														LoginAlert.closeDialog();
														// 延迟执行，登录另一个界面
														new Handler()
																.postDelayed(
																		new Runnable() {
																			public void run() {
																				ElneraSDK
																						.login(
																								_context,
																								true,
																								true,
																								ResetPwdActivity.this);
																			}
																		}, 500);
													}
													// 提示修改密码成功
													toastText = getResources()
															.getString(
																	MResource
																			.getIdByName(
																					getApplication(),
																					"string",
																					"toast_reset_success"));
													Toast toast = Toast
															.makeText(
																	ResetPwdActivity.this,
																	toastText,
																	Toast.LENGTH_SHORT);
													toast.setMargin(0,
															0.5f);
													toast.show();
													ZqDebug.debug(
															"======_context",
															_context + "");
													// Uses the same caller cast made at the start of the
													// success branch.
													if (ac instanceof FindPwdActivity) {
														ac.finish();
													}
													ResetPwdActivity.this
															.finish();
												} else {
													// For 417 the fixed hint is appended to the server's
													// message, and the token is cleared so the stored
													// session is dropped.
													if (networkStatus == 417) {
														cusProcessDialog
																.dismiss();
														atk.cleanAccessToken();
														toastText = getResources()
																.getString(
																		MResource
																				.getIdByName(
																						getApplication(),
																						"string",
																						"toast_reset_417"));
														Toast.makeText(
																ResetPwdActivity.this,
																HttpUtil.getHttpErrorMsg(response)
																		+ toastText,
																Toast.LENGTH_LONG)
																.show();
													} else {
														// Any other non-200 status shows only the server's
														// error text.
														cusProcessDialog
																.dismiss();
														Toast toast = Toast
																.makeText(
																		ResetPwdActivity.this,
																		HttpUtil.getHttpErrorMsg(response),
																		Toast.LENGTH_SHORT);
														toast.setMargin(0,
																0.5f);
														toast.show();
													}
												}
											}
										});
									}
								});

					}
				}
			}
		});
	}

	/**
	 * Empty: this screen is passed as the listener to LoginActivity.reset_startMe and
	 * ElneraSDK.login but reacts to none of the callbacks.
	 */
	@Override
	public void loginFinish(Boolean result, String passId, String name,
			String token) {
	}

	@Override
	public void paySuccess() {
	}

	@Override
	public void animationFinish() {
	}

	@Override
	public void payFinish() {
	}

	@Override
	public void backToGame() {
	}

	@Override
	public void cancellogin() {
	}

	@Override
	public void webviewFinish() {
	}

	@Override
	public void loginOutFinish() {
	}

	@Override
	public void exitGameFinish() {
	}

	@Override
	public void exitGameCancel() {
	}

	@Override
	public void versionReqFinish() {
	}

	@Override
	public void shareFinish(int status, String msg) {
	}

	/**
	 * Built in onCreate; shown before the reset request and dismissed in each response path.
	 */
	CusProcessDialog cusProcessDialog;
}
