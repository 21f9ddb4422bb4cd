/*
 * Runs the SDK's network logins (saved-credential, account/password and social-token) and a lookup
 * of an FB page address. Each entry point builds a request URL with HttpUtil, issues a GET, and
 * handles the reply in a RequestListener. Each listener branch posts its work to the UI thread of
 * the given Activity and picks a toast by outcome: IOException, ZQException, HTTP 200, 417 or any
 * other status. The listeners read the static fields, and every entry point overwrites them first,
 * so a new call replaces the context, dialog and callback that an earlier pending request will
 * use. A successful password or social login writes several SharedPreferences files, then calls
 * the callback and sends the player's language.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.Toast;

import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.net.RequestListener;
import com.elnera.overseas.sdk.util.AccessTokenKeeper;
import com.elnera.overseas.sdk.util.CusProcessDialog;
import com.elnera.overseas.sdk.util.ZQSDK_3DesKey;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Holds only static state and static methods; nothing here creates an instance.
 */
public class ElneraInternal {

	/**
	 * Context of the latest call; the listener code reads it for resources, toasts and preferences
	 * rather than the method's own parameter.
	 */
	static Context _context;
	/**
	 * Progress dialog of the latest call, dismissed by the login listeners on every outcome.
	 */
	static CusProcessDialog _cusProcessDialog;
	/**
	 * Scratch holder for the toast message just looked up; it is overwritten by each branch before
	 * use.
	 */
	static String toastText;
	/**
	 * Recreated on every call; its token is cleared when the server answers 417 to a login.
	 */
	static AccessTokenKeeper atk;
	/**
	 * Receives loginFinish after a successful login; getFBUrl sets it but never calls it.
	 */
	static ElneraSDKInterface _callback;
	/**
	 * The "passwordFile" preferences, which map a user name to its encrypted password; Login and
	 * snsLogin reassign it before they send a request.
	 */
	static SharedPreferences sp;
	
	/**
	 * Logs in again with stored credentials; unlike Login, it takes a separate Activity for
	 * UI-thread work, so the context does not have to be one.
	 */
	public static void autoLogin(Context context, final Activity fromWhere, final String userName, final String passWord, CusProcessDialog cusProcessDialog, final ElneraSDKInterface callback) {

		atk = new AccessTokenKeeper(context);
		_context = context;
		_cusProcessDialog = cusProcessDialog;
		_callback = callback;
		// Same "autoLoginInfo" file that Login and snsLogin fill; only the catch-all error branch
		// below resets it.
		final SharedPreferences spAutoLogin = context.getSharedPreferences("autoLoginInfo", Context.MODE_PRIVATE);

		// The trailing "0" is passed unchanged to the URL builder, the same as in Login.
		HttpUtil.elneRa_DoGet(HttpUtil.elneRa_GetLoginURL(context, userName, passWord, ElneraSDK.getAdvertInfo(context), "0"), new RequestListener() {

			@Override
			public void onIOException(IOException e) {
				fromWhere.runOnUiThread(new Runnable() {
					public void run() {
						_cusProcessDialog.dismiss();
						toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_exception"));
						Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onError(ZQException e) {
				fromWhere.runOnUiThread(new Runnable() {
					public void run() {
						_cusProcessDialog.dismiss();
						toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_error"));
						Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onComplete(final int networkStatus, final String response) {
				ZqDebug.debug("loginComplete", response);
				ZqDebug.debug("networkStatus", "" + networkStatus);
				// Only 200 counts as a possible success; 417 and every other status are failures
				// handled differently.
				if (networkStatus == 200) {
					fromWhere.runOnUiThread(new Runnable() {
						public void run() {
							// Parsed before the dialog is dismissed; a null result marks a reply
							// that came back 200 but could not be used as a login.
							Map<String, String> map = HttpUtil.elneRa_AnalyticalLoginData(response, _context);
							_cusProcessDialog.dismiss();

							// A failed parse sets the login result to false but leaves the saved
							// auto-login data as it was.
							if (map == null) {
								toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_init_200_error"));
								Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();

								Users.setLoginResult(false);
							} else {
								Users.setLoginResult(true);
								toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_success"));
								Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();
								// The values passed on come from Users' static getters, not from
								// the parsed map.
								_callback.loginFinish(Users.getLogin_Result(), Users.getLogin_id(), Users.getLogin_userName(), Users.getLogin_tocken());

								// **** 设置app语言
								String langage = _context.getResources().getString(MResource.getIdByName(_context, "string", "customer_service_langage"));
								// Sends the language string from the app resources, so the
								// player's language follows the build's resource set.
								HttpUtil.elneRa_SetPlayerLang(ElneraSDK.iGameId, Users.getLogin_id(), langage);

							}
						}
					});
				} else if (networkStatus == 417) {
					// On 417 the access token is cleared, but the stored auto-login credentials
					// are kept and the login result is not changed.
					fromWhere.runOnUiThread(new Runnable() {
						public void run() {
							_cusProcessDialog.dismiss();
							atk.cleanAccessToken();
							toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_417"));
							Toast.makeText(_context, HttpUtil.getHttpErrorMsg(response) + toastText, Toast.LENGTH_LONG).show();

						}
					});
				} else {
					// Any status other than 200 or 417 wipes the auto-login record, so the next
					// start will not try these credentials again.
					fromWhere.runOnUiThread(new Runnable() {
						public void run() {
							_cusProcessDialog.dismiss();
							SharedPreferences.Editor editor = spAutoLogin.edit();
							editor.putBoolean("state", false);
							editor.putString("name", "");
							editor.putString("password", "");
							editor.putString("token", "");
							editor.commit();
							Toast.makeText(_context, HttpUtil.getHttpErrorMsg(response), Toast.LENGTH_LONG).show();
							Users.setLoginResult(false);
						}
					});
				}
			}
		});
	}

	/**
	 * 登陆函数
	 */
	public static void Login(Context context, final boolean ishalf, final String userName, final String passWord, final boolean autoCheckBox, CusProcessDialog cusProcessDialog, final ElneraSDKInterface callback) {

		atk = new AccessTokenKeeper(context);
		// The context must be an Activity; any other Context throws ClassCastException here,
		// before a request is sent.
		final Activity ac = (Activity) context;
		_context = context;
		_cusProcessDialog = cusProcessDialog;
		_callback = callback;
		// Opened before the request so that all three status branches can add or remove this
		// user's entry.
		sp = _context.getSharedPreferences("passwordFile", Context.MODE_PRIVATE);
		HttpUtil.elneRa_DoGet(HttpUtil.elneRa_GetLoginURL(context, userName, passWord, ElneraSDK.getAdvertInfo(context), "0"), new RequestListener() {

			@Override
			public void onIOException(IOException e) {
				ac.runOnUiThread(new Runnable() {
					public void run() {
						_cusProcessDialog.dismiss();
						toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_exception"));
						Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onError(ZQException e) {
				ac.runOnUiThread(new Runnable() {
					public void run() {
						_cusProcessDialog.dismiss();
						toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_error"));
						Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onComplete(final int networkStatus, final String response) {
				ZqDebug.debug("==登录回调==", response);
				ZqDebug.debug("==登录networkStatus==", "" + networkStatus);
				if (networkStatus == 200) {
					ac.runOnUiThread(new Runnable() {
						public void run() {
							// Here the dialog is dismissed before parsing, so it closes even if
							// parsing throws.
							_cusProcessDialog.dismiss();
							Map<String, String> AnalyticalLoginData = HttpUtil.elneRa_AnalyticalLoginData(response, _context);

							if (AnalyticalLoginData == null) {
								toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_init_200_error"));
								Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();

								Users.setLoginResult(false);

							} else {
								toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_success"));
								// The duration is passed as the literal 1000 rather than a Toast
								// constant.
								Toast.makeText(_context, toastText, 1000).show();
								Users.setLoginResult(true);
								// Cleared first, so the file holds only this login's name and
								// encrypted password.
								SharedPreferences splastLoginInfo = _context.getSharedPreferences("lastLoginInfo", Context.MODE_PRIVATE);
								Editor lastEditor = splastLoginInfo.edit();
								lastEditor.clear();
								lastEditor.putString("name", userName);
								lastEditor.putString("password", ZQSDK_3DesKey.DES3_encrypt(passWord));
								lastEditor.commit();

								// 账号密码绑定
								sp.edit().putString(userName, ZQSDK_3DesKey.DES3_encrypt(passWord)).commit();

								// 设置自动登录信息
								SharedPreferences sharedPreferences = _context.getSharedPreferences("autoLoginInfo", Context.MODE_PRIVATE);
								// When checked, the token stored with the credentials comes from
								// Users, which the successful parse has just filled.
								if (autoCheckBox) {
									Editor autoLoginEditor = sharedPreferences.edit();
									autoLoginEditor.putBoolean("state", true);
									autoLoginEditor.putString("name", userName);
									autoLoginEditor.putString("password", ZQSDK_3DesKey.DES3_encrypt(passWord));
									autoLoginEditor.putString("token", Users.getLogin_tocken());
									autoLoginEditor.commit();
								} else {
									// **不需要自动登陆时将原先的自动登陆配置数据清空**
									Editor autoLoginEditor = sharedPreferences.edit();
									// The keys are overwritten with false and empty strings rather
									// than removed, matching the reset in autoLogin.
									autoLoginEditor.putBoolean("state", false);
									autoLoginEditor.putString("name", "");
									autoLoginEditor.putString("password", "");
									autoLoginEditor.putString("token", "");
									autoLoginEditor.commit();
								}

								// 时间
								SharedPreferences spLoginInfo = _context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
								// The pattern's "%20" holds no pattern letters, so it is copied
								// out literally: "yyyy-MM-dd" is 10 characters, "%20" is 3 and
								// "HH:mm:ss" is 8, 21 in all.
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss E");
								// Taking 21 characters drops the trailing space and weekday;
								// decoding then turns "%20" into a space and leaves a 19-character
								// "yyyy-MM-dd HH:mm:ss" string.
								String s = dateFormat.format(new Date()).substring(0, 21);
								String time;
								// If decoding fails, the literal "error" is stored as the time
								// instead.
								try {
									time = URLDecoder.decode(s, "UTF-8");
									ZqDebug.debug("==time=Decode==", time);
								} catch (Exception e) {
									time = "error";
									e.printStackTrace();
								}
								Editor loginInfoEditor = spLoginInfo.edit();
								// One timestamp per user name, replaced on each login by that
								// user.
								loginInfoEditor.putString(userName, time);
								loginInfoEditor.commit();

								// 持久化用户信息////
								SharedPreferences UserInfo = _context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
								Editor UserInfoEditor = UserInfo.edit();
								UserInfoEditor.clear();
								UserInfoEditor.putString("nickname", userName);
								UserInfoEditor.putString("headpic", "");
								UserInfoEditor.commit();

								// The callback runs only after every preference above has been
								// committed.
								_callback.loginFinish(Users.getLogin_Result(), Users.getLogin_id(), Users.getLogin_userName(), Users.getLogin_tocken());

								// **** 设置app语言
								String langage = _context.getResources().getString(MResource.getIdByName(_context, "string", "customer_service_langage"));
								HttpUtil.elneRa_SetPlayerLang(ElneraSDK.iGameId, Users.getLogin_id(), langage);

								// Half-screen mode closes the dialog through LoginAlert; otherwise
								// the hosting Activity is finished, which also ends later UI work
								// tied to it.
								if (ishalf) {
									// 半屏关闭对话框
									LoginAlert.closeDialog();
								} else {
									// 全屏关闭对话框
									ac.finish();
								}

							}
						}
					});
				} else if (networkStatus == 417) {
					// Besides clearing the token, 417 removes this user's stored password and
					// marks the login as failed.
					ac.runOnUiThread(new Runnable() {
						public void run() {
							_cusProcessDialog.dismiss();
							atk.cleanAccessToken();
							toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_417"));
							Toast.makeText(_context, HttpUtil.getHttpErrorMsg(response) + toastText, Toast.LENGTH_LONG).show();
							sp.edit().remove(userName).commit();
							Users.setLoginResult(false);
						}
					});
				} else {
					// Other statuses show the server's error message and drop this user's stored
					// password, but the auto-login record is left alone.
					ac.runOnUiThread(new Runnable() {
						public void run() {
							_cusProcessDialog.dismiss();
							Toast.makeText(_context, HttpUtil.getHttpErrorMsg(response), Toast.LENGTH_LONG).show();
							sp.edit().remove(userName).commit();
							Users.setLoginResult(false);
						}
					});
				}
			}
		});
	}

	/**
	 * Logs in with a third-party access token and its expiry instead of a password; the account
	 * name and password stored afterwards come from the parsed reply.
	 */
	public static void snsLogin(Context context, final boolean ishalf, final String userName, final String type, final String access_token, Long token_expiration_date, CusProcessDialog cusProcessDialog, final ElneraSDKInterface callback) {

		atk = new AccessTokenKeeper(context);
		final Activity ac = (Activity) context;
		_context = context;
		_cusProcessDialog = cusProcessDialog;
		_callback = callback;
		sp = _context.getSharedPreferences("passwordFile", Context.MODE_PRIVATE);
		// The URL carries the provider type, the access token and its expiration in place of a
		// password.
		HttpUtil.elneRa_DoGet(HttpUtil.elneRa_GetSnsLoginURL(context, userName, type, access_token, token_expiration_date, ElneraSDK.getAdvertInfo(context), "0"), new RequestListener() {

			@Override
			public void onIOException(IOException e) {
				ac.runOnUiThread(new Runnable() {
					public void run() {
						_cusProcessDialog.dismiss();
						toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_exception"));
						Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onError(ZQException e) {
				ac.runOnUiThread(new Runnable() {
					public void run() {
						_cusProcessDialog.dismiss();
						toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_error"));
						Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onComplete(final int networkStatus, final String response) {
				ZqDebug.debug("==SNS登录回调==", response);
				ZqDebug.debug("==SNS登录networkStatus==", "" + networkStatus);
				if (networkStatus == 200) {
					ac.runOnUiThread(new Runnable() {
						public void run() {
							_cusProcessDialog.dismiss();
							// Uses the social parser; a null result is treated the same as in the
							// password login.
							Map<String, String> AnalyticalLoginData = HttpUtil.elneRa_AnalyticalLoginData_SNS(response, _context);

							if (AnalyticalLoginData == null) {
								toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_init_200_error"));
								Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();

								Users.setLoginResult(false);

							} else {
								toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_success"));
								Toast.makeText(_context, toastText, 1000).show();
								Users.setLoginResult(true);
								SharedPreferences splastLoginInfo = _context.getSharedPreferences("lastLoginInfo", Context.MODE_PRIVATE);
								Editor lastEditor = splastLoginInfo.edit();
								lastEditor.clear();
								// Stored values come from Users, not from the userName parameter,
								// so the saved account is the one the server returned.
								lastEditor.putString("name", Users.getLogin_userName());
								lastEditor.putString("password", ZQSDK_3DesKey.DES3_encrypt(Users.getLogin_passWord()));
								lastEditor.commit();

								// 账号密码绑定
								sp.edit().putString(Users.getLogin_userName(), ZQSDK_3DesKey.DES3_encrypt(Users.getLogin_passWord())).commit();

								// 设置自动登录信息
								SharedPreferences sharedPreferences = _context.getSharedPreferences("autoLoginInfo", Context.MODE_PRIVATE);
								// There is no checkbox here: every successful social login turns
								// auto-login on with the returned credentials and token.
								Editor autoLoginEditor = sharedPreferences.edit();
								autoLoginEditor.putBoolean("state", true);
								autoLoginEditor.putString("name", Users.getLogin_userName());
								autoLoginEditor.putString("password", ZQSDK_3DesKey.DES3_encrypt(Users.getLogin_passWord()));
								autoLoginEditor.putString("token", Users.getLogin_tocken());
								autoLoginEditor.commit();

								// 时间
								SharedPreferences spLoginInfo = _context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
								// Same 21-character cut and decode as in Login, giving a
								// "yyyy-MM-dd HH:mm:ss" timestamp.
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss E");
								String s = dateFormat.format(new Date()).substring(0, 21);
								String time;
								try {
									time = URLDecoder.decode(s, "UTF-8");
									ZqDebug.debug("==time=Decode==", time);
								} catch (Exception e) {
									time = "error";
									e.printStackTrace();
								}
								Editor loginInfoEditor = spLoginInfo.edit();
								loginInfoEditor.putString(Users.getLogin_userName(), time);
								loginInfoEditor.commit();

								// 持久化用户信息////
								SharedPreferences UserInfo = _context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
								Editor UserInfoEditor = UserInfo.edit();
								UserInfoEditor.clear();
								UserInfoEditor.putString("nickname", Users.getLogin_userName());
								UserInfoEditor.putString("headpic", "");
								UserInfoEditor.commit();

								_callback.loginFinish(Users.getLogin_Result(), Users.getLogin_id(), Users.getLogin_userName(), Users.getLogin_tocken());

								// **** 设置app语言
								String langage = _context.getResources().getString(MResource.getIdByName(_context, "string", "customer_service_langage"));
								HttpUtil.elneRa_SetPlayerLang(ElneraSDK.iGameId, Users.getLogin_id(), langage);

								if (ishalf) {
									// 半屏关闭对话框
									LoginAlert.closeDialog();
								} else {
									// 全屏关闭对话框
									ac.finish();
								}

							}
						}
					});
				} else if (networkStatus == 417) {
					// Unlike the success path, removal here uses the userName parameter, because
					// Users may not have been filled after a failed login.
					ac.runOnUiThread(new Runnable() {
						public void run() {
							_cusProcessDialog.dismiss();
							atk.cleanAccessToken();
							toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_417"));
							Toast.makeText(_context, HttpUtil.getHttpErrorMsg(response) + toastText, Toast.LENGTH_LONG).show();
							sp.edit().remove(userName).commit();
							Users.setLoginResult(false);
						}
					});
				} else {
					// Same failure handling as the 417 branch, but the access token is kept.
					ac.runOnUiThread(new Runnable() {
						public void run() {
							_cusProcessDialog.dismiss();
							Toast.makeText(_context, HttpUtil.getHttpErrorMsg(response), Toast.LENGTH_LONG).show();
							sp.edit().remove(userName).commit();
							Users.setLoginResult(false);
						}
					});
				}
			}
		});
	}

	/**
	 * Fetches a page address for the given remark and opens it; the progress dialog is stored but
	 * never dismissed on any branch.
	 */
	public static void getFBUrl(final Context context, final String remark, CusProcessDialog cusProcessDialog, final ElneraSDKInterface callback) {

		atk = new AccessTokenKeeper(context);
		final Activity ac = (Activity) context;
		_context = context;
		_cusProcessDialog = cusProcessDialog;
		_callback = callback;
		// Loaded to match the login methods; nothing in this method reads or writes it.
		sp = _context.getSharedPreferences("passwordFile", Context.MODE_PRIVATE);
		HttpUtil.elneRa_DoGet(HttpUtil.elneRa_GetFBURL(context, remark), new RequestListener() {

			@Override
			public void onIOException(IOException e) {
				ac.runOnUiThread(new Runnable() {
					public void run() {
						toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_exception"));
						Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onError(ZQException e) {
				ac.runOnUiThread(new Runnable() {
					public void run() {
						toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_error"));
						Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onComplete(final int networkStatus, final String response) {

				ZqDebug.debug("==获取fb粉丝页地址回调==", response);
				ZqDebug.debug("==networkStatus==", "" + networkStatus);
				if (networkStatus == 200) {
					ac.runOnUiThread(new Runnable() {
						public void run() {

							String fbUrl = HttpUtil.elneRa_AnalyticalFBData(_context, response);
							// An empty string from the parser means the reply held no usable
							// address, and the generic 200-error toast is shown.
							if (fbUrl.equals("")) {
								toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_init_200_error"));
								Toast.makeText(_context, toastText, Toast.LENGTH_LONG).show();

							} else {

								// Opened with a callback whose methods are all empty, so none of
								// the web view's events, including its close, reach the caller.
								ElneraSDK.openUrl(context, true, fbUrl, new ElneraSDKInterface() {

									@Override
									public void loginFinish(Boolean result, String passId, String name, String token) {

									}

									@Override
									public void loginOutFinish() {

									}

									@Override
									public void payFinish() {

									}

									@Override
									public void webviewFinish() {

									}

									@Override
									public void animationFinish() {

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
									public void backToGame() {

									}

									@Override
									public void cancellogin() {

									}

									@Override
									public void paySuccess() {

									}

									@Override
									public void shareFinish(int status, String msg) {

									}

								});
							}
						}
					});
				} else if (networkStatus == 417) {
					// Shows the server's error text followed by the 417 message; no token or
					// stored data is touched here.
					ac.runOnUiThread(new Runnable() {
						public void run() {
							toastText = _context.getResources().getString(MResource.getIdByName(_context, "string", "toast_login_417"));
							Toast.makeText(_context, HttpUtil.getHttpErrorMsg(response) + toastText, Toast.LENGTH_LONG).show();
						}
					});
				} else {
					// Any other status only shows the server's error text.
					ac.runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(_context, HttpUtil.getHttpErrorMsg(response), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		});
	}

}
