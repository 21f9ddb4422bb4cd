/*
 * Static entry point for a game SDK on Android. It keeps session, role and payment data in static
 * fields and sends the game's calls to the login, register, payment, web, share and floating-menu
 * screens. login asks AccessTokenKeeper whether the platform is initialised; if it is not,
 * loginInitNetwork fetches the app parameters over HTTP and, on success, calls login again. Once
 * initialised, login either auto-logs in with saved credentials or opens the login screen, and
 * verifyGPay reloads the last saved Google Play order so a pending purchase can be consumed and
 * reported. initformInfo should run first, because loginInitNetwork reads the game id, advert and
 * app key that initformInfo stores.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.google.util.IabHelper;
import com.android.google.util.IabResult;
import com.android.google.util.Inventory;
import com.android.google.util.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.net.RequestListener;
import com.elnera.overseas.sdk.util.AccessTokenKeeper;
import com.elnera.overseas.sdk.util.CusProcessDialog;
import com.elnera.overseas.sdk.util.ShakeListener;
import com.elnera.overseas.sdk.util.VibratorUtil;
import com.elnera.overseas.sdk.util.ZQSDK_3DesKey;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ElneraSDK {

	/**
	 * Set either by initformInfo, which parses the strings it is given, or by payCenter, which
	 * overwrites them with its arguments.
	 */
	public static int gameId;// 游戏ID
	public static int tagId;// 渠道(标签)ID

	/**
	 * Handle to the "initPlantform" preferences, reassigned by each method that uses it.
	 * loginInitNetwork saves "gameId" and "advert" there, and the getters fall back to those saved
	 * values.
	 */
	private static SharedPreferences spInitPlantform;

	/**
	 * Set by setGameRoleInfo and overwritten by payCenter along with the money fields below.
	 */
	public static int serverId;// 服务器ID
	public static String serverName;// 服务器名称
	public static String roleId;// 角色ID
	public static String Role;// 角色昵称
	public static int accountId;// 账户ID
	public static String Account;// 账户昵称
	public static String Currency;// 货币名称
	public static float Money;// 货币金额
	public static int Language;// 语言
	public static String googleSku;
	public static String iGameId;
	public static String iGameMark;
	public static String iRemark;
	// 注册结果
	public static boolean reg_Result = false;

	/**
	 * Activity from the latest login call and assigned only there. loginInitNetwork posts all its
	 * UI work to it, so it needs an earlier login call.
	 */
	static Activity fromWhere;
	/**
	 * Like the lower-case fields below, loaded by verifyGPay from "GooglePayInfo" and sent with
	 * the report for a consumed purchase.
	 */
	static String role;
	static String account;
	static int language;

	/**
	 * Records the isAlertLogin flag of the most recent login call.
	 */
	public static boolean alertLogin;
	private static Timer timer = new Timer();
	static ImageView myImageView;
	static TextView myTextView;
	private static TimerTask task;

	/**
	 * Created on each non-alert login. loginInitNetwork sends its public key and clears its token
	 * when the server returns 417.
	 */
	static AccessTokenKeeper atk;

	static int account_id;

	static int game_id;
	static int server_id;
	static String server_name;
	static int tag_id;
	static float money;
	static String role_id;
	static String currency;
	static String toastText;

	static String gp_remark;
	// Google Pay
	private static SharedPreferences mGooglePayInfoSP;
	// Google Pay
	private static IabHelper mHelper;
	/**
	 * SKU of the last saved Google order. An empty value means no inventory query is made.
	 */
	private static String item_sku;
	private static String msg;

	static CusProcessDialog updatePB;

	/**
	 * Kept so the success callback in loginInitNetwork can re-enter login with the same choice.
	 */
	public static boolean ifIgnoreAutoLogin;

	static CusProcessDialog cusProcessDialog_netWordk;
	static CusProcessDialog cusProcessDialog_autoLogin;

	// Facebook log
	private static AppEventsLogger logger;
	/**
	 * Only written by setScreenAndStatus here.
	 */
	public static int sStatus = 0;
	public static String remark;

	// 浮点窗口
	public static boolean mIsShake;
	public static boolean viewBtn = true;

	/**
	 * Created only once. Later calls with isShake true keep the context, position and listener
	 * captured by the first call.
	 */
	private static ShakeListener mShake;

	private static GoogleApiClient mGoogleApiClient;

	public static String appKey;
	/**
	 * Falls back to "rw" in initformInfo when no advert is given, while tagId stays 0.
	 */
	public static String uAdvert;

	/**
	 * 显示浮点窗口, 摇动时重新显示已关闭的窗口
	 * 
	 * @param position
	 *            窗口位置
	 * @param isShake
	 *            是否启用摇动
	 */
	public static void viewFloatMenu(final Context context, final int position,
			boolean isShake, final ElneraSDKInterface listener) {

		// Stored even when a shake listener already exists, so the flag can differ from the live
		// listener's state.
		mIsShake = isShake;
		FloatWindows.showView(context, position, listener);
		if (mShake == null && isShake) {
			mShake = new ShakeListener(context);
			mShake.setOnShakeListener(new ShakeListener.OnShakeListener() {
				@Override
				public void onShake() {
					ZqDebug.debug("isCloseFloatWindow",
							FloatWindows.isCloseFloatWindow + "");
					// Reopens the window only when it has been closed; shaking while it is visible
					// does nothing.
					if (FloatWindows.isCloseFloatWindow) {
						// The context must be an Activity, or this cast throws when the phone is
						// shaken.
						VibratorUtil.Vibrate((Activity) context, 200L);
						FloatWindows.showView(context, position, listener);
					}
				}
			});
		}
	}

	public static void closeFloatMenu() {
		FloatWindows.closeFloatWindow();
	}

	// 登录 是否提示登录界面 是否忽略自动登录
	public static void login(Context context, Boolean isAlertLogin,
			Boolean ifIgnoreAtoLogin, ElneraSDKInterface listener) {

		// Throws ClassCastException when given a non-Activity context, before any login work
		// starts.
		fromWhere = (Activity) context;
		alertLogin = isAlertLogin;

		// 1.是否提示(显示)登录界面
		if (isAlertLogin) {
			// The alert path hands off completely: it does not store ifIgnoreAutoLogin or create
			// the token keeper.
			LoginAlert.doLogin(context, ifIgnoreAtoLogin, listener);
		} else {
			// 2.忽略自动登录
			ifIgnoreAutoLogin = ifIgnoreAtoLogin;
			
			atk = new AccessTokenKeeper(context);
			
            // 3.是否已初始化
			if (!atk.getInitState()) {
				// Initialisation ends by calling login again with isAlertLogin false, so this
				// branch continues in the else branch below once the keeper reports initialised
				// state.
				loginInitNetwork(context, listener);

			} else {

                //google pay 验证
				verifyGPay(context, atk);

				// 在初始化成功授权之后
				String loadingText = context.getResources().getString(
						MResource.getIdByName(context, "string",
								"loading_auto_login"));
				// Built here but shown only on the auto-login path, where it is handed to
				// autoLogin to dismiss.
				cusProcessDialog_autoLogin = new CusProcessDialog(context,
						loadingText, false);

				// 4.是否保存有上一次自动登录的信息 是否存在用户名
				SharedPreferences spAutoLogin = context.getSharedPreferences(
						"autoLoginInfo", Context.MODE_PRIVATE);
				// 记住密码需要的状态,在 此函数自动登录和登录界面使用
				Boolean autoLoginState = spAutoLogin.getBoolean("state", true);
				String mUserName = spAutoLogin.getString("name", "");
				String mPassword = spAutoLogin.getString("password", "");
				// The password is stored encrypted and is decrypted before it is passed to
				// autoLogin.
				mPassword = ZQSDK_3DesKey.DES3_Decrypt(mPassword);
				// Auto-login needs all three conditions. After loginOut, for example, state is
				// false and name is "", so the login screen opens.
				if (autoLoginState && !ifIgnoreAtoLogin && mUserName != null
						&& !mUserName.equals("")) {

					// The dialog show is posted to the UI thread because login may be called from
					// elsewhere.
					fromWhere.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							cusProcessDialog_autoLogin.show();
						}
					});
					
					//自动登录
					ElneraInternal.autoLogin(context, fromWhere, mUserName,
							mPassword, cusProcessDialog_autoLogin,listener);
				} else {
					// Opens the login screen whenever auto-login is disabled, ignored, or has no
					// saved user name.
					LoginActivity.startMe(context, context, listener);
				}
			}
		}
	}
	/**
	 * Google Pay
	 * @function init google pay 先检查是否有没有验证的google订单
	 * @param context
	 * @param atk
	 */
	private static void verifyGPay(final Context context, AccessTokenKeeper atk) {

		// On a successful consume, builds a report URL from the purchase fields plus the order
		// details loaded below and sends a GET request. Every response, including an error, is
		// only logged.
		IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			public void onConsumeFinished(Purchase purchase, IabResult result) {

				if (result.isSuccess()) {

					ZqDebug.debug("ZQSDK", "OnConsumeFinishedListener success");

					String orderId = purchase.getOrderId();
					String packageName = purchase.getPackageName();
					String productId = purchase.getSku();
					String purchaseTime = String.valueOf(purchase
							.getPurchaseTime());
					String purchaseState = String.valueOf(purchase
							.getPurchaseState());
					String developerPayload = purchase.getDeveloperPayload();
					String purchaseToken = purchase.getToken();

					String urlGp = HttpUtil.elneRa_GetZQSDKGooglePayGameURL(
							game_id, tag_id, server_id, server_name,
							account_id, account, role_id, role, currency,
							money, language, gp_remark, orderId, packageName,
							productId, purchaseTime, purchaseState,
							developerPayload, purchaseToken);
					HttpUtil.elneRa_DoGet(urlGp, new RequestListener() {
						@Override
						public void onIOException(IOException e) {
							ZqDebug.debug("==GP onIOException==", "");
						}

						@Override
						public void onError(ZQException e) {
							ZqDebug.debug("==GP onError==", "");
						}

						@Override
						public void onComplete(final int networkStatus,
								final String response) {

							ZqDebug.debug("==GP成功回调==", response);
							ZqDebug.debug("==GPnetworkStatus==", networkStatus
									+ "");
						}
					});
				} else {
					// handle error

					ZqDebug.debug("ZQSDK", "OnConsumeFinishedListener failure");
				}

			}
		};

		// A failed query is ignored. Otherwise it looks up the saved SKU and consumes it when a
		// purchase exists and passes the payload check.
		IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
			public void onQueryInventoryFinished(IabResult result,
					Inventory inventory) {

				ZqDebug.debug("ZQSDK", "mGotInventoryListener:" + result);

				if (result.isFailure()) {
				} else {
					Purchase purchase = inventory.getPurchase(item_sku);

					ZqDebug.debug("ZQSDK",
							"mGotInventoryListener purchase:" + purchase);
					if (purchase != null
							&& verifyDeveloperPayload(purchase)) {
						mHelper.consumeAsync(inventory.getPurchase(item_sku),
								mConsumeFinishedListener);
					}
				}
			}
		};

		// Google Pay
		mGooglePayInfoSP = context.getSharedPreferences("GooglePayInfo",
				Context.MODE_PRIVATE);
		// Loaded before startSetup, so both listeners read these static values. Missing keys
		// become "" or 0, and money becomes 0.00.
		item_sku = mGooglePayInfoSP.getString("item_sku", "");
		server_name = mGooglePayInfoSP.getString("server_name", "");
		account = mGooglePayInfoSP.getString("account", "");
		role = mGooglePayInfoSP.getString("role", "");
		currency = mGooglePayInfoSP.getString("currency", "");
		gp_remark = mGooglePayInfoSP.getString("remark", "");
		game_id = mGooglePayInfoSP.getInt("game_id", 0);
		tag_id = mGooglePayInfoSP.getInt("tag_id", 0);
		server_id = mGooglePayInfoSP.getInt("server_id", 0);
		account_id = mGooglePayInfoSP.getInt("account_id", 0);
		role_id = mGooglePayInfoSP.getString("role_id", "");
		language = mGooglePayInfoSP.getInt("language", 0);
		money = mGooglePayInfoSP.getFloat("money", 0.00f);

		// The billing public key is read from the same preferences; an empty value is passed to
		// IabHelper as is.
		String base64EncodedPublicKey = mGooglePayInfoSP
				.getString("gp_key", "");
		ZqDebug.debug("==gpKey==", base64EncodedPublicKey);
		mHelper = new IabHelper(context, base64EncodedPublicKey);

		if (mHelper != null) {
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {

					if (!result.isSuccess()) {
						// Oh noes, there was a problem.

						ZqDebug.debug("ZQSDK", "In-app Billing setup failed: "
								+ result);
					} else {
						// Hooray, IAB is fully set up.

						ZqDebug.debug("ZQSDK", "In-app Billing is set up OK");

					}

					// Runs after setup whatever its result. An empty SKU means no order was saved,
					// so nothing is queried.
					if (!TextUtils.isEmpty(item_sku)) {
						mHelper.queryInventoryAsync(mGotInventoryListener);
					}

				}
			});
		}
	}

	/**
	 * Returns true for every purchase. The payload is read and its value is not used.
	 */
	static boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();
		return true;
	}

	// 登出
	public static void loginOut(Context context, ElneraSDKInterface listener) {

		// 记住密码_状态
		SharedPreferences spAutoLogin = context.getSharedPreferences(
				"autoLoginInfo", Context.MODE_PRIVATE);
		// Clears the saved credentials so the next login opens the login screen instead of
		// auto-logging in.
		SharedPreferences.Editor editor = spAutoLogin.edit();
		// 状态
		editor.putBoolean("state", false);
		// 帐号
		editor.putString("name", "");
		// 密码
		editor.putString("password", "");
		// 使用tocken时
		editor.putString("token", "");
		// commit writes synchronously, so a login called right after this sees the cleared values.
		editor.commit();

		// 用户参数信息
		Users.setLogin_tocken("");
		Users.setLogin_userName("");
		Users.setPhone("");
		Users.setEmail("");
		// 登录状态
		Users.setLoginResult(false);

		// The listener is optional and runs before the Facebook session is logged out.
		if (listener != null) {
			listener.loginOutFinish();
		}

		// 如果用FB登录就退出
		LoginManager.getInstance().logOut();
	}

	// 注册
	public static void register(Context context, ElneraSDKInterface listener) {
		RegisterActivity.startMe(context, context, listener, false);
	}

	public static void setScreenAndStatus(int status) {
		sStatus = status;
	}

	public static void initformInfo(Activity activity, String game_Id,
			String advert, String gameMark, String secretKey, String remark) {
		// Throws NumberFormatException when game_Id is null or not a decimal number.
		gameId = Integer.parseInt(game_Id, 10);
		// An empty or null advert gives tag 0; "12" gives 12. Non-numeric text throws.
		tagId = TextUtils.isEmpty(advert) ? 0 : Integer.parseInt(advert, 10);
		iGameId = game_Id;
		iGameMark = gameMark;
		iRemark = remark;
		uAdvert = advert;
		appKey = secretKey;
		if (uAdvert == null || "".equals(uAdvert)) {
			uAdvert = "rw";
		}
		// Final copy so the Runnable can use the activity.
		final Activity a = activity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Facebook
				FacebookSdk.sdkInitialize(a.getApplicationContext());
				// Logs an app-activation event each time the SDK is initialised.
				AppEventsLogger.newLogger(a).logEvent(
						"fb_mobile_activate_app");

				// AppsFlyer
				String android_id = Settings.System.getString(a
						.getContentResolver(), Settings.Secure.ANDROID_ID);
				// getDeviceId requires the phone-state permission and throws SecurityException
				// without it.
				String IMEI = ((TelephonyManager) a
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getDeviceId();
				AppsFlyerLib.getInstance().setImeiData(IMEI);
				AppsFlyerLib.getInstance().setAndroidIdData(android_id);
				// Tracking starts with the IMEI and Android ID set just above.
				AppsFlyerLib.getInstance().startTracking(a.getApplication(),
						"YOUR_APPSFLYER_DEV_KEY");

			}
		});

	}

	/**
	 * @function Returns the app key
	 */
	public static String getAppKey() {
		return appKey;
	}

	public static String getGameId(Context context) {

		String gameId;

		// Prefers the in-memory id from initformInfo, then the value loadingInitNetwork saved, and
		// returns "" if neither exists.
		if (iGameId != null && !iGameId.equals("")) {
			gameId = iGameId;
		} else {
			spInitPlantform = context.getSharedPreferences("initPlantform",
					Context.MODE_PRIVATE);
			gameId = spInitPlantform.getString("gameId", "");
		}
		return gameId;
	}

	public static String getAdvertInfo(Context context) {

		String advert;

		// After initformInfo, uAdvert is never empty, because it defaults to "rw", so the saved
		// value is read only when initformInfo has not run.
		if (uAdvert != null && !uAdvert.equals("")) {
			advert = uAdvert;
		} else {
			spInitPlantform = context.getSharedPreferences("initPlantform",
					Context.MODE_PRIVATE);
			advert = spInitPlantform.getString("advert", "");
		}
		return advert;
	}

	public static void setGameRoleInfo(int server_id, String server_name,
			String role_id, String role) {
		serverId = server_id;
		serverName = server_name;
		roleId = role_id;
		Role = role;

	}

	/**
	 * 支付
	 * 
	 * @param game_id
	 *            游戏ID
	 * @param tag_id
	 *            渠道(标签)ID
	 * @param server_id
	 *            服务器ID
	 * @param server_name
	 *            服务器名称
	 * @param role_id
	 *            角色ID
	 * @param role
	 *            角色昵称
	 * @param account_id
	 *            账户ID
	 * @param account
	 *            账户名
	 * @param currency
	 *            货币名称
	 * @param money
	 *            货币金额
	 * @param language
	 *            语言
	 * @param payid
	 *            订单号(游戏商)
	 * @param Remark
	 *            参数(透传数据)
	 * @param listener
	 *            支付回调接口
	 */
	public static void pay(Context context, int game_id, int tag_id,
			int server_id, String server_name, int account_id, String account,
			String role_id, String role, String currency, float money,
			int language, String payid, String Remark,
			ElneraSDKInterface listener) {

		// 再次判定是否已经登录并成功,然后才跳转
		if (Users.getLogin_Result()) {
			// Builds the pay URL and opens the pay screen only when the user is logged in.
			// Otherwise it shows a toast and does not call the listener.
			String urlBase = HttpUtil.getPayUrl(context, game_id, tag_id,
					server_id, server_name, account_id, account, role_id, role,
					currency, money, language, payid, Remark);
			PayActivity.startMe(context, urlBase, listener);
		} else {
			toastText = context.getResources().getString(
					MResource.getIdByName(context, "string", "toast_unlogin"));
			Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
		}
	}

	public static void payInterface(Context context, int game_id, int tag_id,
			int server_id, String server_name, int account_id, String account,
			String role_id, String role, String currency, float money,
			int language, String payid, String Remark,
			ElneraSDKInterface listener) {
		// Same as pay, but it does not check the login state.
		String urlBase = HttpUtil.getPayUrl(context, game_id, tag_id,
				server_id, server_name, account_id, account, role_id, role,
				currency, money, language, payid, Remark);
		PayActivity.startMe(context, urlBase, listener);
	}

	public static void payCenter(Context context, int game_id, int tag_id,
			int server_id, String server_name, int account_id, String account,
			String role_id, String role, String currency, float money,
			String sku, int language, String Remark,
			ElneraSDKInterface listener) {
		// The order data travels only through these static fields, since PayAllActivity is given
		// just the context and listener.
		gameId = game_id;
		tagId = tag_id;
		serverId = server_id;
		serverName = server_name;
		accountId = account_id;
		Account = account;
		roleId = role_id;
		Role = role;
		Currency = currency;
		Money = money;
		googleSku = sku;
		Language = language;
		remark = Remark;

		PayAllActivity.startMe(context, listener);
	}

	public static void openUrl(Context context, String url,
			ElneraSDKInterface listener) {
		WebViewActivity.startMe(context, url, listener);

	}

	public static void openUrl(Context context, boolean isBrowser, String url,
			ElneraSDKInterface listener) {
		ZqDebug.debug("url=" + url);
		// true opens the URL in an external app through ACTION_VIEW; false opens the in-SDK web
		// view.
		if (isBrowser) {
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(it);
		} else {
			openUrl(context, url, listener);
		}
	}

	/**
	 * 初始化接口(请求应用参数)
	 */
	public static void loginInitNetwork(final Context context,
			final ElneraSDKInterface listener) {

		// 初始化进度条
		String loadingText = context.getResources().getString(
				MResource.getIdByName(context, "string", "loading_init"));
		// Not cancelable. Each callback path below dismisses it.
		cusProcessDialog_netWordk = new CusProcessDialog(context, loadingText,
				false);
		fromWhere.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cusProcessDialog_netWordk.show();
			}
		});
		spInitPlantform = context.getSharedPreferences("initPlantform",
				Context.MODE_PRIVATE);
		// Saves the advert and game id so getAdvertInfo and getGameId can fall back to them later.
		spInitPlantform.edit().putString("advert", uAdvert).commit();

		spInitPlantform.edit().putString("gameId", iGameId).commit();

		// Sends version "1.0", the advert, the game id, the keeper's public key and the app key.
		// atk must already exist, which login ensures.
		String getUrl = HttpUtil.elneRa_InitNetwork("1.0", getAdvertInfo(context), getGameId(context), atk.getPublicKey(),
				getAppKey(),"0");
		HttpUtil.elneRa_DoGet(getUrl, new RequestListener() {
			@Override
			public void onIOException(IOException e) {
				// IOExceptions are wrapped and handled by onError, so both failure kinds show the
				// same toast.
				onError(new ZQException(e));
			}

			@Override
			public void onError(ZQException e) {
				// On error it only dismisses the dialog and shows a toast; the listener is not
				// notified.
				fromWhere.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						cusProcessDialog_netWordk.dismiss();
						toastText = context.getResources().getString(
								MResource.getIdByName(context, "string",
										"toast_login_error"));
						Toast.makeText(context, toastText,
								Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onComplete(final int networkStatus, final String response) {
				ZqDebug.debug("==网络初始化回调==", response);
				// A 200 can still fail: the parser returns "error" when the response is not
				// usable.
				if (networkStatus == 200) {
					fromWhere.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							String AnalyticalInitData = HttpUtil
									.elneRa_AnalyticalInitData(response, context);
							if (AnalyticalInitData.equals("error")) {
								cusProcessDialog_netWordk.dismiss();
								toastText = context.getResources().getString(
										MResource.getIdByName(context, "string",
												"toast_init_200_error"));
								Toast.makeText(context, toastText,
										Toast.LENGTH_LONG).show();
							} else {
								cusProcessDialog_netWordk.dismiss();
								toastText = context.getResources().getString(
										MResource.getIdByName(context, "string",
												"toast_init_success"));
								Toast.makeText(context, toastText,
										Toast.LENGTH_LONG).show();
								// Re-enters login with the stored ifIgnoreAutoLogin, continuing
								// the flow that called this method.
								login(context, false, ifIgnoreAutoLogin, listener);
							}
						}
					});
				} else if (networkStatus == 417) {
					// 初始化错误 提示错误
					fromWhere.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							cusProcessDialog_netWordk.dismiss();
							atk.cleanAccessToken();
							toastText = context.getResources().getString(
									MResource.getIdByName(context, "string",
											"toast_login_417"));
							Toast.makeText(
									context,
									HttpUtil.getHttpErrorMsg(response)
											+ toastText, Toast.LENGTH_LONG)
									.show();
						}
					});
				} else {
					// 初始化失败
					fromWhere.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							cusProcessDialog_netWordk.dismiss();
							toastText = context.getResources().getString(
									MResource.getIdByName(context, "string",
											"toast_init_fail"));
							Toast.makeText(context, toastText,
									Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		});
	}

	/**
	 * 
	 * @param context
	 * @param title
	 *            分享title
	 * @param caption
	 *            分享说明
	 * @param description
	 *            分享描述
	 * @param link
	 *            分享链接
	 * @param httpPicturePath
	 *            分享的网络图片URL
	 * @param listener
	 *            回调监听
	 */
	public static void shareToSNS(Context context, String title,
							   String caption, String description, String link,
							   String httpPicturePath, ElneraSDKInterface listener) {
		// 判断图片路径是否为空
		if (TextUtils.isEmpty(httpPicturePath)) {

			// An empty image path ends the call before the share screen opens.
			ZqDebug.debug("Image Url can't be empty");
			toastText = context.getResources().getString(
					MResource.getIdByName(context, "string",
							"toast_share_error_picture_empty"));

			Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
			return;
		} else if (httpPicturePath.startsWith("http")) {
			toastText = context.getResources().getString(
					MResource.getIdByName(context, "string",
							"toast_share_error_picture_http"));
			Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
		}
		shareActivity.startMe(context, title, caption, description, link,
				httpPicturePath, listener);
	}

	/**
	 * Forward the host activity's resume and pause so Facebook can track app activation.
	 */
	public static void onResume(Context context) {
		AppEventsLogger.activateApp(context);
	}
	
	public static void onPause(Context context) {
		AppEventsLogger.deactivateApp(context);
	}

}
