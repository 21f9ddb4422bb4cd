/*
 * Registers a new account and then logs straight into it. One of the two static launchers must run
 * first: it stores the caller's callback, contexts, origin flag and auto-login checkbox state in
 * static fields, then starts the activity, which reads them later. The register button validates
 * the input and sends a register request with this activity as the listener. A parsed 200 reply
 * goes to updateUi, which posts to the main thread, logs analytics and, after a short delay, sends
 * a login request. A successful login saves credentials and login info to shared preferences,
 * reports to the callback and closes the screen.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.net.RequestListener;
import com.elnera.overseas.sdk.util.AccessTokenKeeper;
import com.elnera.overseas.sdk.util.CusProcessDialog;
import com.elnera.overseas.sdk.util.RegisterCheck;
import com.elnera.overseas.sdk.util.SysApplication;
import com.elnera.overseas.sdk.util.ZQSDK_3DesKey;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Acts as the RequestListener only for the register request; the follow-up login request uses its
 * own anonymous listener. The interface onClick is empty because each view gets its own anonymous
 * click listener.
 */
public class RegisterActivity extends Activity implements OnClickListener,
		RequestListener {
	
	
	private RelativeLayout clean_btn;
	private ImageView back_view;
	private EditText reg_userName; /* 用户名 */
	private EditText reg_passWord; /* 密码 */
	private Button regButton;
	/**
	 * Context passed in by the launcher. The 417 handlers use it for toasts, and after a
	 * successful login it is cast to Activity.
	 */
	static Context _context;
	private CheckBox zq_user_policy;
	private TextView reg_contract_link;
	private AppEventsLogger logger;
	
	CusProcessDialog cusProcessDialog_reg;
	CusProcessDialog cusProcessDialog_login;
	/**
	 * Holds whatever the password field showed when it gained focus, so it can be put back if the
	 * user leaves the field empty.
	 */
	String randomPassWord;

	SharedPreferences spAutoLogin;
	SharedPreferences sp;
	SharedPreferences lastLoginInfo;
	/**
	 * Set to 1 by startMeFromLoginDia and 2 by startMe; only the value 1 makes a successful login
	 * call LoginAlert.closeDialog.
	 */
	private static int fromWhere;
	AlertDialog alert;
	/**
	 * Snapshot of the launcher's auto-login checkbox, taken at launch. It decides whether
	 * autoLoginInfo stores the new credentials or is blanked.
	 */
	private static boolean CBStatus;
	private static boolean _needTabBar = false;

	private static String toastText;

	private AccessTokenKeeper atk;

	/**
	 * Filled from the fields on each register click and read again by the later network callbacks;
	 * the password focus listener also writes regUserPwd.
	 */
	private String regUserName, regUserPwd;

	private static ElneraSDKInterface _callback;

	static Context _Context; // LoginActivity或者LoginDia的Context

	/**
	 * Launch path for the login dialog. It reads LoginAlert.autoLoginCB, so that checkbox must
	 * already exist when this is called.
	 */
	public static void startMeFromLoginDia(Context context, Context activity,
			ElneraSDKInterface callback) {
		_callback = callback;
		_context = context;
		_Context = activity;
		fromWhere = 1;
		CBStatus = LoginAlert.autoLoginCB.isChecked();
		Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Launch path for LoginActivity. It reads LoginActivity.autoLoginCB and also records the
	 * needTabBar flag.
	 */
	public static void startMe(Context context, Context activity,
			ElneraSDKInterface callback, boolean needTabBar) {
		_callback = callback;
		_context = context;
		_Context = activity;
		fromWhere = 2;
		_needTabBar = needTabBar;
		CBStatus = LoginActivity.autoLoginCB.isChecked();
		Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Builds the screen, sets up the two progress dialogs and the preference files, prefills a
	 * random user name and wires every view listener.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);/* 关闭标题栏 */
		// ---------Facebook跟踪信息设置代码开始---------------//
		logger = AppEventsLogger.newLogger(this);
		// ---------Facebook跟踪信息设置代码结束---------------//
	

		if (ElneraSDK.sStatus == 1) {
			// sStatus 1 locks the screen to sensor portrait and 2 to sensor landscape; any other
			// value leaves the orientation unchanged.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else if (ElneraSDK.sStatus == 2) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		
		atk = new AccessTokenKeeper(this);
	
		// The layout is looked up by resource name through MResource rather than by a generated R
		// constant; findView below uses the same lookup.
		this.setContentView(MResource.getIdByName(this.getApplication(),
				"layout", "register_activity"));

		SysApplication.getInstance().addActivity(this);// 将此activity加入存储队列，方便后面退出使用
		findView();/*加载xml布局*/

		String strRegDia = getResources().getString(
				MResource.getIdByName(this.getApplication(), "string",
						"loading_reg"));
		
		String strLoginDia = getResources().getString(
				MResource.getIdByName(this.getApplication(), "string",
						"loading_login"));
	

		// One dialog covers the register request and the other covers the login request that
		// follows a successful registration.
		cusProcessDialog_reg = new CusProcessDialog(this, strRegDia, false);
		cusProcessDialog_login = new CusProcessDialog(this,strLoginDia, false);
	

		// These three files are rewritten after a successful login: saved passwords by user name,
		// auto-login state, and the last used name and password.
		spAutoLogin = getSharedPreferences("autoLoginInfo",
				MODE_PRIVATE);
		sp = getSharedPreferences("passwordFile", MODE_PRIVATE);
		lastLoginInfo = getSharedPreferences("lastLoginInfo",
				MODE_PRIVATE);

		
		// The prefilled name is "zq" plus 8 random decimal digits, so it is always 10 characters
		// long.
		final String randomUserName = genRandomNum(8);

		
		reg_userName.setText("zq" + randomUserName);
		

		
		// Gaining focus stashes the current text and clears the field for typing. Losing focus
		// with an empty field restores the stashed text, so a password shown before focus survives
		// an untouched visit.
		reg_passWord.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					randomPassWord = reg_passWord.getText().toString();
					reg_passWord.setText("");
					
				} else {
				
					// An empty result takes the restore branch; otherwise the typed text stays as
					// it is.
					regUserPwd = reg_passWord.getText().toString();
					if (regUserPwd == null || "".equals(regUserPwd)) {
						
						reg_passWord.setText(randomPassWord);
					} else {
						
							reg_passWord.setText(regUserPwd);
						
					}
				}
			}
		});
		

		// Reads both fields fresh on every click, so edits made after a focus change are still
		// picked up.
		regButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				regUserName = reg_userName.getText().toString();
				regUserPwd = reg_passWord.getText().toString();

				// Checks run in order: name, then password, then agreement to the user policy. The
				// first failure shows a toast and stops the request.
				if (!RegisterCheck.isAccountNameUseful(regUserName)) {// 注册验证，账号检查
					toastText = getResources().getString(
							MResource.getIdByName(RegisterActivity.this
									.getApplication(), "string",
									"toast_reg_uname_check"));
					Toast toast = Toast.makeText(RegisterActivity.this,
							toastText, Toast.LENGTH_SHORT);
					// A vertical margin of 0.5 moves the toast about halfway up the screen instead
					// of the default bottom position.
					toast.setMargin(0, 0.5f);
					toast.show();
					return;
				}
				if (!RegisterCheck.isPwdUseful(regUserPwd)) {// 注册验证，密码检查
					toastText = getResources().getString(
							MResource.getIdByName(RegisterActivity.this
									.getApplication(), "string",
									"toast_reg_pwd_check"));
					Toast toast =Toast.makeText(RegisterActivity.this,
							toastText, Toast.LENGTH_SHORT);
					toast.setMargin(0, 0.5f);
					toast.show();
					return;
				}
				if (!zq_user_policy.isChecked()) {// 注册验证，没有同意用户协议
					toastText = getResources().getString(
							MResource.getIdByName(RegisterActivity.this
									.getApplication(), "string",
									"toast_reg_user_policy_check"));
					Toast toast =Toast.makeText(RegisterActivity.this,
							toastText, Toast.LENGTH_SHORT);
					toast.setMargin(0, 0.5f);
					toast.show();
					return;
				}
				getSharedPreferences("networkInitInfo", MODE_PRIVATE);

				String qa = "3";
				String cp_callbackURL = "";
				
						// The reply arrives in onComplete, onIOException or onError of this
						// activity. The progress dialog is shown right after the request is
						// started, and each of those paths dismisses it.
						HttpUtil.elneRa_DoGet(HttpUtil.elneRa_GetRegisterURL(
								RegisterActivity.this, regUserName, regUserPwd,
								qa, cp_callbackURL, ElneraSDK.getAdvertInfo(RegisterActivity.this), "0"),
								RegisterActivity.this);
				
				cusProcessDialog_reg.show();
			}
		});

		
		// Opens the terms page for the current game id and language. Every method of the callback
		// passed along is empty, so nothing from that page reaches the game's callback.
		reg_contract_link.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String language = getResources().getString(
						MResource.getIdByName(RegisterActivity.this, "string",
								"customer_service_langage"));
				ElneraSDK.openUrl(RegisterActivity.this, HttpUtil
						.elneRa_GetTermURL(ElneraSDK.iGameId + "", language),
						new ElneraSDKInterface() {
							public void loginFinish(Boolean result,
									String passId, String name, String token) {
							}

							public void animationFinish() {
							}

							public void payFinish() {
							}

							public void webviewFinish() {
							}

							public void loginOutFinish() {
							}

							public void exitGameFinish() {
							}

							public void exitGameCancel() {
							}

							public void versionReqFinish() {
							}

							public void backToGame() {
							}

							public void cancellogin() {
							}

							public void paySuccess() {
							}

							public void shareFinish(int status, String msg) {
							}
						});
			}
		});
		
		// Clears only the user name field; the password field is left as it is.
		clean_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				reg_userName.setText("");
			}
		});
		
		back_view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				RegisterActivity.this.finish();
			}
		});
	
	}
	
 
	protected void onStop() {
		super.onStop();
	}

	Handler mUiThreadHandler;

	/**
	 * Created lazily on the main looper, so runnables posted through it run on the UI thread even
	 * when network callbacks arrive on another thread. It is synchronized so concurrent first
	 * calls share one handler.
	 */
	public synchronized Handler getMainThreadHandler() {
		if (mUiThreadHandler == null) {
			mUiThreadHandler = new Handler(Looper.getMainLooper());
		}
		return mUiThreadHandler;
	}

	/**
	 * Sorts the register reply by HTTP status. Only a 200 that parses into a non-null map goes on
	 * to updateUi; every other case dismisses the register dialog and shows a toast on the UI
	 * thread.
	 */
	public void onComplete(int status, final String response) {

		ZqDebug.debug("==注册网络回调==", response);
		if (status == 200) {
			Map<String, String> map = HttpUtil.elneRa_AnalyticalRegData(this,
					response);
			// A 200 reply that fails to parse is treated as an error and gets a generic message.
			if (map == null) {
				runOnUiThread(new Runnable() {
					public void run() {
						cusProcessDialog_reg.dismiss();
						toastText = getResources().getString(
								MResource.getIdByName(RegisterActivity.this, "string",
										"toast_init_200_error"));

						Toast toast = Toast.makeText(RegisterActivity.this, toastText,
								Toast.LENGTH_LONG);

						toast.show();
					}
				});
			} else {// 注册成功后更新界面并自动登录
				// updateUi receives status 200 from here, so it takes its success branch.
				updateUi(status, response, this);
			}
		} else if (status == 417) {
			// A 417 reply clears the stored access token and shows the server's message followed
			// by a localized suffix.
			runOnUiThread(new Runnable() {
				public void run() {
					cusProcessDialog_reg.dismiss();
					atk.cleanAccessToken();
					toastText = _context
							.getResources()
							.getString(
									MResource.getIdByName(_context, "string",
											"toast_login_417"));

					Toast toast = Toast.makeText(_context,
							HttpUtil.getHttpErrorMsg(response)
					+ toastText, Toast.LENGTH_LONG);

				toast.show();
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				public void run() {
					cusProcessDialog_reg.dismiss();
					Toast toast = Toast.makeText(
							RegisterActivity.this,
							HttpUtil.getHttpErrorMsg(response),
							Toast.LENGTH_LONG);

				toast.show();
				}
			});
		}
	}

	/**
	 * Routes I/O failures through onError so both cases share one failure path.
	 */
	public void onIOException(IOException e) {
		onError(new ZQException(e));
	}

	/**
	 * Marks the registration as failed in Users before showing the generic registration error
	 * toast on the UI thread.
	 */
	public void onError(ZQException e) {
		Users.setReg_Result(false);
		runOnUiThread(new Runnable() {
			public void run() {
				cusProcessDialog_reg.dismiss();

				toastText = getResources()
						.getString(
								MResource.getIdByName(RegisterActivity.this
										.getApplication(), "string",
										"toast_reg_error"));

				Toast toast = Toast.makeText(RegisterActivity.this, toastText,
						Toast.LENGTH_LONG);

				toast.show();
			}
		});

	}

	/**
	 * Runs on the main handler. For status 200 it records the new account, logs the registration
	 * to AppsFlyer and to Facebook app events, then logs in with the same name and password. Any
	 * other status marks registration as failed and shows the server message.
	 */
	private void updateUi(final int status, final String response,
			final Context context) {
		ZqDebug.debug("======updateUi_sttus", status + "");
		ZqDebug.debug("======updateUi_response", response);
		getMainThreadHandler().post(new Runnable() {
			public void run() {
				ZqDebug.debug("status", status + "");

				if (status == 200) {
					cusProcessDialog_reg.dismiss();
					// Sets the SDK-wide registration flag before the login attempt, so it stays
					// true even if the later login fails.
					ElneraSDK.reg_Result = true;
					Users.setReg_Username(regUserName);
					Users.setReg_Password(regUserPwd);

					// ---------appsflyer跟踪信息设置代码开始---------------//
					Map<String, Object> eventValue = new HashMap<String, Object>();
					// Both analytics events put the new user name in the registration-method
					// parameter.
					eventValue.put("af_registration_method", regUserName);
					AppsFlyerLib.getInstance().trackEvent(
							getApplicationContext(),
							"af_complete_registration",eventValue);
					// ---------appsflyer跟踪信息设置代码结束---------------//

					// ---------Facebook跟踪信息设置代码开始---------------//
					Bundle params = new Bundle();
					params.putString("fb_registration_method", regUserName);
					logger.logEvent("fb_mobile_complete_registration",params);
					// ---------Facebook跟踪信息设置代码结束---------------//

					cusProcessDialog_login.show();
					// This Handler is created inside a main-thread runnable, so it binds to the
					// main looper. The login request starts 100 ms later.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							// Logs in with the credentials just registered. Its listener sorts the
							// reply the same way onComplete does, but it uses the login dialog and
							// updates the Users login result.
							HttpUtil.elneRa_DoGet(HttpUtil.elneRa_GetLoginURL(
									RegisterActivity.this, regUserName,
									regUserPwd,ElneraSDK.getAdvertInfo(RegisterActivity.this), "0"),
									new RequestListener() {
										public void onIOException(IOException e) {
											onError(new ZQException(e));
										}

										public void onError(ZQException e) {
											runOnUiThread(new Runnable() {
												public void run() {
													cusProcessDialog_login.dismiss();
													toastText = getResources()
															.getString(
																	MResource
																			.getIdByName(
																					RegisterActivity.this
																							.getApplication(),
																					"string",
																					"toast_reg_error"));
													Toast toast =Toast.makeText(
															context,
															toastText,
															Toast.LENGTH_LONG);

												toast.show();
												}
											});

										}

										public void onComplete(
												final int networkStatus,
												final String response) {
											ZqDebug.debug("==登录网络回调==",
													response);
											ZqDebug.debug("networkStatus",
													networkStatus + "");

											
													// Only a 200 that also parses as login data counts
													// as success. A parse failure sets the login result
													// to false and shows a generic error.
													if (networkStatus == 200) {// 联网登录成功
														runOnUiThread(new Runnable() {
															public void run() {
																cusProcessDialog_login
																		.dismiss();
																// 分析数据
																Map<String, String> map = HttpUtil
																		.elneRa_AnalyticalLoginData(
																				response,
																				RegisterActivity.this);
																if (map == null) {
																	toastText = _context
																			.getResources()
																			.getString(
																					MResource
																							.getIdByName(
																									_context,
																									"string",
																									"toast_init_200_error"));

																	Toast toast = Toast.makeText(
																			_context,
																			toastText,
																			Toast.LENGTH_LONG);

																	toast.show();
																	Users.setLoginResult(false);
																} else {// 登录成功

																	// When the launching context is a LoginActivity,
																	// that screen is closed so the user returns to the
																	// game and not to the login form.
																	Activity theLastActivity = (Activity) _context;
																	// 关闭上一个界面
																	if (theLastActivity instanceof LoginActivity) {
																		theLastActivity
																				.finish();
																	}
																	// 关闭弹出的对话框//如果是从loginDia打开的activity需要关闭弹出的对话框
																	if (fromWhere == 1)
																		LoginAlert
																				.closeDialog();
																	Users.setLoginResult(true);

																	// Saves the encrypted password under the user name
																	// as the key, so registering the same name again
																	// overwrites its entry.
																	sp.edit()
																			.putString(
																					regUserName,
																					ZQSDK_3DesKey
																							.DES3_encrypt(regUserPwd))// 保存账号密码
																			.commit();
																	// 自动登录的保存信息
																	SharedPreferences spAutoLogin = getSharedPreferences(
																			"autoLoginInfo",
																			MODE_PRIVATE); // 是否自动登陆
																	// With auto-login checked, stores state true with
																	// name, encrypted password and the token from the
																	// login reply. Otherwise it writes state false and
																	// blanks the other three keys.
																	if (CBStatus) {
																		Editor autologEdit = spAutoLogin
																				.edit();
																		autologEdit
																				.putBoolean(
																						"state",
																						true);
																		autologEdit
																				.putString(
																						"name",
																						regUserName);
																		autologEdit
																				.putString(
																						"password",
																						ZQSDK_3DesKey
																								.DES3_encrypt(regUserPwd));
																		autologEdit
																				.putString(
																						"token",
																						Users.getLogin_tocken());
																		autologEdit
																				.commit();
																	} else {
																		Editor autologEdit = spAutoLogin
																				.edit();
																		autologEdit
																				.putBoolean(
																						"state",
																						false);
																		autologEdit
																				.putString(
																						"name",
																						"");
																		autologEdit
																				.putString(
																						"password",
																						"");
																		autologEdit
																				.putString(
																						"token",
																						"");
																		autologEdit
																				.commit();
																	}

																	SharedPreferences spLoginInfo = getSharedPreferences(
																			"loginInfo",
																			MODE_PRIVATE); // 获取登录信息
																	// Characters outside letters are literal in
																	// SimpleDateFormat, so "%20" is copied as is.
																	// yyyy-MM-dd (10) plus %20 (3) plus HH:mm:ss (8)
																	// makes 21 characters, so the substring keeps
																	// exactly those and drops the day name.
																	SimpleDateFormat dateFormat = new SimpleDateFormat(
																			"yyyy-MM-dd%20HH:mm:ss E");
																	String dateStr = dateFormat
																			.format(new Date());
																	dateStr = dateStr
																			.substring(
																					0,
																					21);
																	String time = "";
																	try {
																		// Decoding turns the literal %20 into a space. If
																		// decoding throws, the string "error" is stored
																		// instead.
																		time = URLDecoder
																				.decode(dateStr,
																						"UTF-8");
																		ZqDebug.debug(
																				"==time=Decode==",
																				time);
																	} catch (Exception e) {
																		time = "error";
																		e.printStackTrace();
																	}
																	// Records the login time under the user name in
																	// loginInfo, one entry per account.
																	Editor loginInfoEdit = spLoginInfo
																			.edit();
																	loginInfoEdit
																			.putString(
																					regUserName,
																					time);
																	loginInfoEdit
																			.commit();

																	// Keeps only the most recent account's name and
																	// encrypted password, separate from the auto-login
																	// data.
																	Editor lastLoginInfoEdit = lastLoginInfo
																			.edit();
																	lastLoginInfoEdit
																			.putString(
																					"name",
																					regUserName);
																	lastLoginInfoEdit
																			.putString(
																					"password",
																					ZQSDK_3DesKey
																							.DES3_encrypt(regUserPwd));
																	lastLoginInfoEdit
																			.commit();

																	toastText = getResources()
																			.getString(
																					MResource
																							.getIdByName(
																									RegisterActivity.this
																											.getApplication(),
																									"string",
																									"toast_reg_loginfinish"));

																	Toast toast = Toast
																			.makeText(
																					RegisterActivity.this,
																					toastText,
																					Toast.LENGTH_LONG);

																	toast.show();
																	// Reports the result, id, user name and token that
																	// the login parsing stored in Users.
																	_callback
																			.loginFinish(
																					Users.getLogin_Result(),
																					Users.getLogin_id(),
																					Users.getLogin_userName(),
																					Users.getLogin_tocken());

																	String language_after = getResources()
																			.getString(
																					MResource
																							.getIdByName(
																									RegisterActivity.this,
																									"string",
																									"customer_service_langage"));
																	// Sends the localized customer-service language for
																	// the logged-in player. This runs before the
																	// activity finishes.
																	HttpUtil.elneRa_SetPlayerLang(
																			ElneraSDK.iGameId,
																			Users.getLogin_id(),
																			language_after);

																	finish();

																	ZqDebug.debug(
																			"======_Context",
																			_Context
																					+ "");
																	ZqDebug.debug(
																			"======_context",
																			_context
																					+ "");

																}
															}
														});
													} else if (networkStatus == 417) {
														// A 417 on login clears the access token and removes
														// the password just saved for this name, so a failed
														// account leaves no stored entry.
														runOnUiThread(new Runnable() {
															public void run() {
																cusProcessDialog_login
																		.dismiss();
																Users.setLoginResult(false);
																atk.cleanAccessToken();
																sp.edit()
																		.remove(regUserName)
																		.commit();
																toastText = _context
																		.getResources()
																		.getString(
																				MResource
																						.getIdByName(
																								_context,
																								"string",
																								"toast_login_417"));

																Toast toast = Toast
																		.makeText(
																				_context,
																				HttpUtil.getHttpErrorMsg(response)
																						+ toastText,
																				Toast.LENGTH_LONG);

																toast.show();
															}
														});
													} else {
														// Any other login status also removes the saved
														// entry for this name and shows the server message.
														runOnUiThread(new Runnable() {
															public void run() {
																cusProcessDialog_login
																		.dismiss();
																Users.setLoginResult(false);
																sp.edit()
																		.remove(regUserName)
																		.commit();
																Toast toast = Toast
																		.makeText(
																				context,
																				HttpUtil.getHttpErrorMsg(response),
																				Toast.LENGTH_LONG);

																toast.show();
															}
														});

													}
												
										}
									});

						}
					}, 100);

				} else {
					// Marks registration as failed, then dismisses the register dialog and shows
					// the server message on the UI thread.
					ElneraSDK.reg_Result = false;

					runOnUiThread(new Runnable() {
						public void run() {
							cusProcessDialog_reg.dismiss();

							Toast toast =Toast.makeText(context,
									HttpUtil.getHttpErrorMsg(response),
									Toast.LENGTH_LONG);

						toast.show();
						}
					});
				}
			}
		});

	}

	/**
	 * Builds a string of pwd_len decimal digits. Each draw is in 0..35 and only draws below 10 are
	 * kept, so every digit is equally likely. For example, with pwd_len 2, draws 12, 4, 35 and 7
	 * give "47". A pwd_len of zero or less returns an empty string.
	 */
	public static String genRandomNum(int pwd_len) {
		// 随机数上限，超出数字数组范围的结果会被丢弃
		final int maxNum = 36;
		int i; // 生成的随机数
		int count = 0; // 生成的密码的长度
		char[] str = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

		StringBuffer pwd = new StringBuffer("");
		Random r = new Random();
		while (count < pwd_len) {
			// 生成随机数，取绝对值，防止生成负数，
			i = Math.abs(r.nextInt(maxNum)); // 生成的数最大为36-1

			// Draws from 10 to 35 are discarded without advancing count, so the loop runs until
			// pwd_len digits have been kept.
			if (i >= 0 && i < str.length) {
				pwd.append(str[i]);
				count++;
			}
		}

		return pwd.toString();
	}
	
	 /**
	  * Binds each view by its resource id name through MResource. The register button uses the id
	  * name login_btn, so the layout must define views with these names.
	  */
	 private void findView(){
		 regButton = ((Button) findViewById(MResource
					.getIdByName(this, "id", "login_btn")));

		 reg_userName = ((EditText) findViewById(MResource
					.getIdByName(this, "id", "username_text")));
		 
		 reg_passWord = ((EditText) findViewById(MResource
					.getIdByName(this, "id", "password_text")));

		 zq_user_policy = ((CheckBox) findViewById(MResource
					.getIdByName(this, "id", "reg_checkbox")));

		 reg_contract_link = ((TextView) findViewById(MResource
					.getIdByName(this, "id", "reg_contract_link")));

		 back_view = ((ImageView) findViewById(MResource
					.getIdByName(this, "id", "back_view")));
		  
		 clean_btn = ((RelativeLayout) findViewById(MResource
					.getIdByName(this, "id", "clean")));
	 }


	
	
	/**
	 * Only defers to the superclass; no layout or orientation is redone here.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	@Override
	public void onClick(View v) {
		
	}



}
