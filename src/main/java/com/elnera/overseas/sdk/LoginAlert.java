/*
 * Runs the SDK's login flow through static state only. doLogin loads the saved auto-login
 * credentials, then either starts network initialization, begins an automatic login, or shows the
 * login dialog. displayLoginAlert builds that dialog from resources looked up by name, prefills
 * the last account, and wires the account dropdown and the login, register, forgot-password and
 * close controls. loginInitNetwork sends an init request and shows the dialog only after a 200
 * reply that parses without "error". doLogin must run first, because it sets the Activity,
 * callback, progress dialogs and preference handles that displayLoginAlert and loginInitNetwork
 * read.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.net.RequestListener;
import com.elnera.overseas.sdk.util.AccessTokenKeeper;
import com.elnera.overseas.sdk.util.CusProcessDialog;
import com.elnera.overseas.sdk.util.RegisterCheck;
import com.elnera.overseas.sdk.util.ZQSDK_3DesKey;

import java.io.IOException;
import java.util.Map;

/**
 * Extends Activity but defines no lifecycle method. All behaviour lives in static members, so each
 * doLogin call replaces the shared state left by the previous one.
 */
public class LoginAlert extends Activity {

	/**
	 * Supplies the init flag and public key. It is rebuilt on every doLogin and again on every
	 * login click that passes validation.
	 */
	private static AccessTokenKeeper atk;
	public static Dialog dia;
	public static ElneraSDKInterface _callback;
	public static CheckBox autoLoginCB;
	public static AutoCompleteTextView userNameAuto;
	public static EditText mEditPwd;
	private static TextView findBackPWD;
	private static ImageView alertClosed;

	static ListView mListView;
	static PopupWindow mPopup;
	private static Button loginBtn;
	private static Button registerBtn;

	static SharedPreferences sp;
	private static SharedPreferences splastLoginInfo;
	private static SharedPreferences spInitPlantform;
	static RelativeLayout showId;

	private static String mUserName;
	private static String mPassword;
	private static String threeDesmPassword;
	private static String lastLoginAccount;
	private static String lastLoginPWD;

	/**
	 * Only gates the rebuild of the dropdown adapter in onTextChanged. displayLoginAlert resets it
	 * to true on every build.
	 */
	private static boolean isSavePWDCheck = true; // 判断显示密码的框。
	/**
	 * Not reset when the dialog is rebuilt, so the checkbox reopens with the user's last choice
	 * for as long as the process lives. It starts out true.
	 */
	private static boolean isAutoLoginCheck = true; // 判断自动登陆复选框。
	public static Activity fromWhere;
	static String[] allUser;
	static String[] allUserName;
	private static SharedPreferences spAutoLogin;
	private static boolean autoLoginState = true;
	static CusProcessDialog cusProcessDialog_login;
	static CusProcessDialog cusProcessDialog_AutoLogin;
	static CusProcessDialog cusProcessDialog_network;
	/**
	 * Created lazily by getUiThreadHandler and then reused for the life of the process.
	 */
	static Handler mUiThreadHandler; // UIThread handler
	static String toastText;
	static Map<String, String> result;

	// 主要方法。
	public static void doLogin(final Context context,
			Boolean ifIgnoreAtoLogin, ElneraSDKInterface callback) {
		// The context must be an Activity or this cast throws ClassCastException. fromWhere is
		// later used for runOnUiThread and passed to autoLogin.
		fromWhere = (Activity) context;
		ZqDebug.debug("======fromWhere", fromWhere + "");
		ZqDebug.debug("======context", context + "");
		_callback = callback;
		atk = new AccessTokenKeeper(context);
		// 取到加载提示文本
		String loadingLoginText = context.getResources().getString(
				MResource.getIdByName(context, "string", "loading_login"));
		String loadingAutoLoginText = context.getResources().getString(
				MResource
						.getIdByName(context, "string", "loading_auto_login"));
		String loadingInitText = context.getResources().getString(
				MResource.getIdByName(context, "string", "loading_init"));
		// 验证登陆
		cusProcessDialog_login = new CusProcessDialog(context,
				loadingLoginText, false);
		// All three progress dialogs are rebuilt on each call, so the listeners below always show
		// and dismiss the ones tied to the current context.
		cusProcessDialog_AutoLogin = new CusProcessDialog(context,
				loadingAutoLoginText, false);
		cusProcessDialog_network = new CusProcessDialog(context,
				loadingInitText, false);
        
		// 保存记录登录信息
		sp = context.getSharedPreferences("passwordFile", Context.MODE_PRIVATE);
		splastLoginInfo = context.getSharedPreferences("lastLoginInfo", Context.MODE_PRIVATE);

		// 保存自动登陆相关文件。
		spAutoLogin = context.getSharedPreferences("autoLoginInfo", Context.MODE_PRIVATE);
		// A missing "state" entry counts as true, so auto-login is enabled until something stores
		// false.
		autoLoginState = spAutoLogin.getBoolean("state", true);
		mUserName = spAutoLogin.getString("name", "");
		// 解密从文件中取得的3DES加密密文
		threeDesmPassword = spAutoLogin.getString("password", "");
		// These saved values are used only for the auto-login branch below. The login button later
		// overwrites mUserName and mPassword with whatever was typed.
		mPassword = ZQSDK_3DesKey.DES3_Decrypt(threeDesmPassword);
		// 需要判断在SharedPreferences中是否存在自动登陆的标记。
		// 判断，是否网络初始化过
		if (!atk.getInitState()) {
			// 网络初始化
			loginInitNetwork(context);

		} else {
			// Only reached once init has completed. For example, with state true, ifIgnoreAtoLogin
			// false and saved name "abc", auto-login runs. If ifIgnoreAtoLogin is true, or the
			// name is empty, the dialog is shown instead. ifIgnoreAtoLogin must not be null,
			// because unboxing it would throw.
			if (autoLoginState == true) {
				// 正常自动登陆
				if (!(ifIgnoreAtoLogin) && (mUserName != null) && !(mUserName.equals(""))) {
					// 当保存在文件里面的用户名不等于空时，表示，文件里面有保存用户名。可以自动登陆。
					cusProcessDialog_AutoLogin.show();
					ElneraInternal.autoLogin(context, fromWhere, mUserName,
							mPassword, cusProcessDialog_AutoLogin, _callback);
				} else {
					displayLoginAlert(context, _callback);
				}

			} else {
				displayLoginAlert(context, _callback);
			}
		}
	}

	// 关闭dialog
	public static void closeDialog() {
		// Does nothing if displayLoginAlert has not run yet or the dialog is already hidden.
		if (dia != null && dia.isShowing()) {
			dia.dismiss();
		}
	}

	// 显示登入界面。
	public static void displayLoginAlert(final Context context,
			ElneraSDKInterface callback) {
		// Each call inflates a new view and overwrites the static view fields, so the listeners
		// below always act on the newest widgets.
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(MResource.getIdByName(context, "layout",
				"manage_username_dialog"), null);
		dia = new Dialog(context, MResource.getIdByName(context, "style",
				"edit_AlertDialog_style"));
		dia.setCanceledOnTouchOutside(false);
		dia.setContentView(view);

		userNameAuto = (AutoCompleteTextView) view.findViewById(MResource
				.getIdByName(context, "id", "username_text"));
		mEditPwd = (EditText) view.findViewById(MResource.getIdByName(context,
				"id", "password_text"));

		loginBtn = (Button) view.findViewById(MResource.getIdByName(context,
				"id", "login_button"));

		registerBtn = (Button) view.findViewById(MResource.getIdByName(context,
				"id", "need_an_account"));

		autoLoginCB = (CheckBox) view.findViewById(MResource.getIdByName(
				context, "id", "autoLoginCB"));
		alertClosed = (ImageView) view.findViewById(MResource.getIdByName(
				context, "id", "alert_close"));
		findBackPWD = (TextView) view.findViewById(MResource.getIdByName(
				context, "id", "forgot_pwd"));
		showId = (RelativeLayout) view.findViewById(MResource.getIdByName(
				context, "id", "show_pic"));

		// 将自动登陆复选，预先打钩。
		isSavePWDCheck = true;
		// Restores the checkbox from the shared flag before the listener is attached, so this
		// setChecked does not trigger the listener.
		if (isAutoLoginCheck == true) {
			autoLoginCB.setChecked(true);
		} else {
			autoLoginCB.setChecked(false);
		}

		// Mirrors every toggle back into isAutoLoginCheck, which keeps the choice for the next
		// build of the dialog.
		autoLoginCB
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked == true) {
							isAutoLoginCheck = true;
						} else {
							isAutoLoginCheck = false;
						}
					}
				});

		//取得上次登陆信息
		lastLoginAccount = splastLoginInfo.getString("name", ""); 
		// The last account is kept in its own preferences file, separate from the per-account
		// entries in "passwordFile".
		String threeDesPWD = splastLoginInfo.getString("password", "");
		lastLoginPWD = ZQSDK_3DesKey.DES3_Decrypt(threeDesPWD);
		// The text is set before the TextWatcher is attached. Otherwise afterTextChanged would at
		// once replace lastLoginPWD with the "passwordFile" entry for that name.
		userNameAuto.setText(lastLoginAccount);
		mEditPwd.setText(lastLoginPWD);
		
		// 输入用户名，点击选择下拉框
		userNameAuto.setThreshold(1);
		userNameAuto.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				ZqDebug.debug("onTextChanged", isSavePWDCheck + "");
				if (isSavePWDCheck == true) {
					// The adapter is rebuilt from the keys of "passwordFile" on every keystroke,
					// so accounts saved while the dialog is open appear too.
					String[] allUserName = sp.getAll().keySet()
							.toArray(new String[0]);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							context, MResource.getIdByName(context, "layout",
									"simple_dropdown_item_2line"), allUserName);
					userNameAuto.setAdapter(adapter);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 按输入的账号取出保存的密码填入密码框。
				ZqDebug.debug("afterTextChanged", isSavePWDCheck + "");
				// Uses the exact typed text as the key. Typing "ab" and then "abc" reloads the
				// password field twice, and only an exact match finds a saved entry.
				String threeDESPWD = sp.getString(userNameAuto.getText()
						.toString(), "");
				mEditPwd.setText(ZQSDK_3DesKey.DES3_Decrypt(threeDESPWD));
			}
		});

		// 点击显示已有帐号列表
		showId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				allUser = new String[sp.getAll().size()];
				// This snapshot of account names backs the list, so a list position indexes this
				// same array in onItemClick.
				allUserName = sp.getAll().keySet().toArray(new String[0]);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						context, MResource.getIdByName(context, "layout",
								"simple_dropdown_item_1line"), allUserName);
				mListView = new ListView(context);
				mListView.setAdapter(adapter);
				mListView.setItemsCanFocus(false);
				mListView.setCacheColorHint(Color.TRANSPARENT);
				mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				// The popup matches the width of the username field. Being focusable lets the list
				// take taps while it is shown.
				mPopup = new PopupWindow(mListView, userNameAuto.getWidth(),
						LayoutParams.WRAP_CONTENT);
				mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
				mPopup.setFocusable(true);
				mPopup.showAsDropDown(userNameAuto);
				mPopup.setOutsideTouchable(true);
				// 设置帐号选择列表每条事件的事件
				mListView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Setting the text fires the TextWatcher, which fills the password field
						// with the saved password for the chosen account.
						userNameAuto.setText(allUserName[position]);
						mPopup.dismiss();
					}
				});

				mPopup.setOnDismissListener(new OnDismissListener() {

					@Override
					public void onDismiss() {
						mPopup.dismiss();
					}
				});
			}
		});

		// 登陆按钮
		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ZqDebug.debug("测试", "==登录==");
				// 取出2次获得的密码和用户名信息做比较。
				mUserName = userNameAuto.getText().toString();
				mPassword = mEditPwd.getText().toString();
				if (!mUserName.equals(lastLoginAccount)) {
					sp.edit().remove("accountname").commit();
					sp.edit().remove("password").commit();
				}
				if (!mUserName.equals("") && mUserName.length() != 0) {
					if (mPassword.equals("")
							|| mPassword.length() == 0) {
						// 密码为空时，保存该账号并提示输入密码。
						if (!sp.contains(mUserName)) {
							sp.edit()
									.putString(mUserName,
											ZQSDK_3DesKey.DES3_encrypt(mPassword))
									.commit();
						}
						toastText = context
								.getResources()
								.getString(
										MResource.getIdByName(context, "string",
												"toast_login_pword"));
						Toast mToast = Toast.makeText(context, toastText,
								Toast.LENGTH_SHORT);
						mToast.setMargin(0, 0.5f);
						mToast.show();
					} else {
						// 判断输入格式是否正确。
						if (RegisterCheck.isEmail(mUserName)
								|| (RegisterCheck.isAccountNameUseful(mUserName))) {
							atk = new AccessTokenKeeper(context);
							cusProcessDialog_login.show();
							// The progress dialog is handed to Login together with the checkbox
							// state and callback. This class never dismisses
							// cusProcessDialog_login itself.
							ElneraInternal.Login(context, true, mUserName,
									mPassword, autoLoginCB.isChecked(),
									cusProcessDialog_login, _callback);

						} else {
							toastText = context.getResources().getString(MResource.getIdByName(context,"string", "toast_login_uname_check"));
							Toast mToast = Toast.makeText(context,
									toastText, Toast.LENGTH_LONG);
							mToast.setMargin(0, 0.5f);
							mToast.show();
						}
					}
				} else {
					toastText = context
							.getResources()
							.getString(
									MResource.getIdByName(context, "string",
											"toast_login_uname"));
					Toast mToast = Toast.makeText(context, toastText,
							Toast.LENGTH_SHORT);
					mToast.setMargin(0, 0.5f);
					mToast.show();
				}
			}
		});

		registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ZqDebug.debug("测试", "==注册==");
				// Registration starts with the same callback, so its result reaches the caller of
				// doLogin.
				RegisterActivity.startMeFromLoginDia(context,
						context, _callback);
			}
		});

		findBackPWD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ZqDebug.debug("测试", "==找密码==");
				// Opens password recovery with whatever name is currently typed, which may be
				// empty.
				FindPwdActivity.startMe(context, userNameAuto.getText()
						.toString(), 1);

			}
		});

		alertClosed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ZqDebug.debug("测试", "==关窗口==");
				// The caller is told the login was cancelled before the dialog closes.
				_callback.cancellogin();
				dia.dismiss();
			}
		});

		// Position changes need the window, which exists once show() has run. The new x and y
		// offsets are then pushed to the window through onWindowAttributesChanged.
		dia.show();
		Window w = dia.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		// 设置dia在屏幕中显示的位置
		lp.x = 10; // 新位置X坐标
		lp.y = -207; // 新位置Y坐标
		dia.onWindowAttributesChanged(lp);

	}

	// 第一次启动执行网络初始化。
	public static void loginInitNetwork(final Context context) {
		// runOnUiThread runs the block at once on the UI thread, and posts it there from any other
		// thread.
		fromWhere.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				cusProcessDialog_network.show();
			}
		});

		spInitPlantform = context.getSharedPreferences("initPlantform",
				Context.MODE_PRIVATE);
		// Writes the current advert and game id to "initPlantform" before the request is built
		// from getAdvertInfo and getGameId.
		spInitPlantform.edit().putString("advert", ElneraSDK.uAdvert).commit();
		spInitPlantform.edit().putString("gameId", ElneraSDK.iGameId).commit();
		String advert = ElneraSDK.getAdvertInfo(context);
		String gameId = ElneraSDK.getGameId(context);
		String urlInit = HttpUtil.elneRa_InitNetwork("1.0",
				advert, gameId, atk.getPublicKey(),
				ElneraSDK.getAppKey(), "0");

		HttpUtil.elneRa_DoGet(urlInit, new RequestListener() {
			@Override
			public void onComplete(final int networkStatus, final String response) {
				ZqDebug.debug("==网络初始化回调==", "" + response);
				// Only status 200 leads on. There, a parse result of "error" shows an error toast,
				// and anything else shows the login dialog. Any other status only shows the
				// failure toast. No path here starts an automatic login.
				if (networkStatus == 200) {
					fromWhere.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The reply is parsed on the UI thread before the progress dialog
							// closes.
							String initReturn = HttpUtil
									.elneRa_AnalyticalInitData(response,
											context);
							cusProcessDialog_network.dismiss();
							if (initReturn.equals("error")) {
								toastText = context
										.getResources()
										.getString(
												MResource
														.getIdByName(
																context,
																"string",
																"toast_init_200_error"));
								Toast mToast = Toast.makeText(context,
										toastText, Toast.LENGTH_LONG);
								mToast.show();
							} else {
								toastText = context
										.getResources()
										.getString(
												MResource.getIdByName(context,
														"string",
														"toast_init_success"));
								Toast mToast = Toast.makeText(context,
										toastText, Toast.LENGTH_SHORT);
								mToast.setMargin(0, 0.5f);
								mToast.show();
								displayLoginAlert(context, _callback);
							}
						}
					});
				} else {
					fromWhere.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							cusProcessDialog_network.dismiss();
							toastText = context.getResources().getString(MResource.getIdByName(context,"string", "toast_init_fail"));
							Toast mToast = Toast.makeText(context,
									toastText, Toast.LENGTH_LONG);
							mToast.setMargin(0, 0.5f);
							mToast.show();
						}
					});
				}
			}

			@Override
			public void onIOException(IOException e) {
				// Wraps the IOException so that transport failures and other errors share the same
				// UI path.
				onError(new ZQException(e));
			}

			@Override
			public void onError(final ZQException e) {
				// Posts through the main-looper Handler, which reaches the main thread just as
				// runOnUiThread does above.
				getUiThreadHandler().post(new Runnable() {
					@Override
					public void run() {
						cusProcessDialog_network.dismiss();
						toastText = context.getResources().getString(MResource.getIdByName(context,"string", "toast_init_error"));
						Toast mToast = Toast.makeText(context,
								toastText, Toast.LENGTH_LONG);
						mToast.setMargin(0, 0.5f);
						mToast.show();
					}
				});

			}
		});
	}

	/**
	 * Synchronized so that concurrent first calls still create a single Handler.
	 */
	public static synchronized Handler getUiThreadHandler() {
		if (mUiThreadHandler == null) {
			mUiThreadHandler = new Handler(Looper.getMainLooper());
		}
		return mUiThreadHandler;
	}
}
