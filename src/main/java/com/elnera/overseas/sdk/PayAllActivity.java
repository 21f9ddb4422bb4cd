/*
 * Shows a payment-method chooser built from a server list and starts the chosen payment route: an
 * SDK pay call, a separate activity, a browser page or a Google Play in-app purchase. Google Play
 * purchase results are checked, consumed and reported to the game server. onCreate binds the Play
 * billing service and saves the current order fields in the "GooglePayInfo" preferences. It then
 * sets up IabHelper, which queries inventory and consumes any leftover purchase of the SKU, and
 * sends two GET requests: one builds two-per-row tables of payment buttons, the other fills the
 * support email text. Purchase results return through onActivityResult, which checks the RSA
 * signature against the saved key, consumes the purchase through the bound service, logs analytics
 * events and reports the purchase. The static listener and mContext set by startMe are read by
 * every click and result handler, so startMe must be the way this activity is opened.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.google.util.IabHelper;
import com.android.google.util.IabHelper.OnConsumeFinishedListener;
import com.android.google.util.IabHelper.OnIabPurchaseFinishedListener;
import com.android.google.util.IabHelper.QueryInventoryFinishedListener;
import com.android.google.util.IabResult;
import com.android.google.util.Inventory;
import com.android.google.util.Purchase;
import com.android.vending.billing.IInAppBillingService;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.net.RequestListener;
import com.elnera.overseas.sdk.util.AccessTokenKeeper;
import com.elnera.overseas.sdk.util.CusProcessDialog;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayAllActivity extends Activity implements ElneraSDKInterface {
	/**
	 * Callback passed to startMe; it receives paySuccess after a verified Play result and
	 * backToGame from every exit path. Because it is static, a later startMe call replaces it for
	 * all instances.
	 */
	private static ElneraSDKInterface listener;
	static ElneraSDKInterface mCallback;

	/**
	 * Chooses between a toast (true) and an exit dialog (false) after a purchase result. Each
	 * payment button also passes it to setEnabled when clicked.
	 */
	private boolean isMorePoint = true;
	/**
	 * Context passed to startMe. It is used for resources and toasts, and it is cast to Activity
	 * on every back-to-game path, so those paths need the caller to be an Activity.
	 */
	private static Context mContext;
	public static Context context;
	public static Button gamecenterback;
	public static TextView easy2pay;
	public static TextView truemoney;
	public static TextView webpay;
	public static TextView googlePay;
	/**
	 * Rows of the payment table: row1 holds entries 0–1, row2 holds entries 2–3 and row3 holds
	 * entry 4.
	 */
	public TableRow row1;
	public TableRow row2;
	public TableRow row3;
	/**
	 * Table the filled rows are added to; onCreate looks it up by the resource id
	 * "relativeLayout2".
	 */
	public TableLayout layout;
	public TextView cs_email;
	static DisplayMetrics metric; // 屏幕尺寸信息
	static int screenWidth; // 屏幕宽度(像素)
	static int screenHeight; // 屏幕高度(像素)

	static int mPosition;
	static boolean ft;
	static boolean ft_Long = false;
	String msg1;
	String msg2;
	/**
	 * Column within the current row, set to i % 2 by the pay-method callback. For example, i = 3
	 * gives column 1 of row2.
	 */
	int index = 0;

	/**
	 * Loading dialog shown while a verified purchase is reported to the server. It is dismissed
	 * 3000 ms after the server responds.
	 */
	CusProcessDialog cusProcessDialog;

	/**
	 * pay center activity
	 * 
	 * @param context
	 */
	public static void startMe(Context context, ElneraSDKInterface callBack) {
		// The listener is stored before the activity starts so that onCreate and the click
		// handlers can reach it.
		listener = callBack;
		Intent intent = new Intent(context, PayAllActivity.class);
		// NEW_TASK lets a Context that is not an Activity start this activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		// mContext is set after startActivity returns. The new activity's onCreate, which reads
		// it, runs later on the main thread when startMe is called from there.
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Facebook app-events logger, used only for the purchase event in onActivityResult.
		logger = AppEventsLogger.newLogger(this);
		// Binds the Play billing service. mService is filled in asynchronously by mServiceConn and
		// used by onActivityResult to consume purchases.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		// The screen density from these metrics converts the dp sizes below into pixels. For
		// example, the 150 dp button width at density 2.0 becomes 300 px.
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager WM = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		WM.getDefaultDisplay().getMetrics(metrics);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(mContext, "layout", "pay_all_activity"));
		ZqDebug.debug("ZQSDK", "======PayAllActivity");
		// findView must run before setOnClick, which configures the gamecenterback button that
		// findView looks up.
		findView();
		setOnClick();
		layout = (TableLayout) findViewById(MResource.getIdByName(getApplication(), "id", "relativeLayout2"));
		// Play product id built from the configured SKU. For example, googleSku "3" gives
		// "com.elnera.sku3". googleSku is also parsed as an int request code when a purchase is
		// launched, so it must be numeric.
		final String ITEM_SKU = "com.elnera.sku" + ElneraSDK.googleSku;
		ZqDebug.debug("ZQSDK", ITEM_SKU);
		AccessTokenKeeper atk = new AccessTokenKeeper(mContext);
		ZqDebug.debug("ZQSDK",atk.getGpKey());

		// 存储google pay所需要参数
		mGooglePayInfo = getSharedPreferences("GooglePayInfo", Context.MODE_PRIVATE);
		Editor mGooglePayInfoEdit = mGooglePayInfo.edit();
		mGooglePayInfoEdit.putString("item_sku", ITEM_SKU);
		mGooglePayInfoEdit.putInt("game_id", ElneraSDK.gameId);
		mGooglePayInfoEdit.putInt("tag_id", ElneraSDK.tagId);
		mGooglePayInfoEdit.putInt("server_id", ElneraSDK.serverId);
		mGooglePayInfoEdit.putInt("account_id", ElneraSDK.accountId);
		mGooglePayInfoEdit.putString("role_id", ElneraSDK.roleId);
		mGooglePayInfoEdit.putString("server_name", ElneraSDK.serverName);
		mGooglePayInfoEdit.putString("account", ElneraSDK.Account);
		mGooglePayInfoEdit.putString("role", ElneraSDK.Role);
		mGooglePayInfoEdit.putString("currency", ElneraSDK.Currency);
		mGooglePayInfoEdit.putFloat("money", ElneraSDK.Money);
		mGooglePayInfoEdit.putInt("language", ElneraSDK.Language);
		mGooglePayInfoEdit.putString("remark", ElneraSDK.remark);
		mGooglePayInfoEdit.putString("gp_key", atk.getGpKey());
		mGooglePayInfoEdit.commit();

		// Runs after IabHelper consumes a purchase. On success it sends the purchase fields,
		// together with the current static order fields, to the game server, and only logs the
		// response. On failure nothing is reported.
		OnConsumeFinishedListener mConsumeFinishedListener = new OnConsumeFinishedListener() {
			@Override
			public void onConsumeFinished(Purchase purchase, IabResult result) {
				if (result.isSuccess()) {
					ZqDebug.debug("ZQSDK", "OnConsumeFinishedListener success");
					String orderId = purchase.getOrderId();
					String packageName = purchase.getPackageName();
					String productId = purchase.getSku();
					String purchaseTime = String.valueOf(purchase.getPurchaseTime());
					String purchaseState = String.valueOf(purchase.getPurchaseState());
					String developerPayload = purchase.getDeveloperPayload();
					String purchaseToken = purchase.getToken();
					HttpUtil.elneRa_DoGet(
							HttpUtil.elneRa_GetZQSDKGooglePayGameURL(ElneraSDK.gameId, ElneraSDK.tagId,
									ElneraSDK.serverId, ElneraSDK.serverName, ElneraSDK.accountId, ElneraSDK.Account,
									ElneraSDK.roleId, ElneraSDK.Role, ElneraSDK.Currency, ElneraSDK.Money,
									ElneraSDK.Language, ElneraSDK.remark, orderId, packageName, productId, purchaseTime,
									purchaseState, developerPayload, purchaseToken),
							new RequestListener() {

								@Override
								public void onIOException(IOException e) {
									ZqDebug.debug("==GP onIOException==", "");
								}

								@Override
								public void onError(ZQException e) {
									ZqDebug.debug("==GP onError==", "");
								}

								@Override
								public void onComplete(int networkStatus, String response) {
									ZqDebug.debug("==GP成功回调==", response);
									ZqDebug.debug("==GPnetworkStatus==", "" + networkStatus);
								}
							});
				} else {
					ZqDebug.debug("ZQSDK", "OnConsumeFinishedListener failure");
				}
			}
		};
		// Looks for an already-owned purchase of ITEM_SKU, such as one never consumed earlier.
		// Because verifyDeveloperPayload returns true, any non-null purchase is consumed and then
		// reported by mConsumeFinishedListener.
		QueryInventoryFinishedListener mGotInventoryListener = new QueryInventoryFinishedListener() {
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				ZqDebug.debug("ZQSDK", "mGotInventoryListener:" + result);
				if (result.isFailure()) {

				} else {
					Purchase purchase = inventory.getPurchase(ITEM_SKU);
					ZqDebug.debug("ZQSDK", "mGotInventoryListener purchase:" + purchase);
					if ((purchase != null) && verifyDeveloperPayload(purchase)) {
						mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), mConsumeFinishedListener);
					}
				}
			}
		};
		// Create the helper, passing it our context and the public key to
		// verify signatures with
		String base64EncodedPublicKey = atk.getGpKey();
		ZqDebug.debug("==gpKey==",base64EncodedPublicKey);
		// The helper uses the same key that is saved under "gp_key", so IabHelper and
		// verifyPurchaseSignature check purchases against one key.
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					ZqDebug.debug("ZQSDK", "In-app Billing setup failed: " + result);
				} else {
					ZqDebug.debug("ZQSDK", "In-app Billing is set up OK");
				}
				// The inventory query is issued from both branches, whatever the setup result.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
		// google pay结束

		// 获取支付方式
		HttpUtil.elneRa_DoGet(HttpUtil.elneRa_GetZQSDKPayMethodURL(ElneraSDK.getGameId(context)), new RequestListener() {
			@Override
			public void onComplete(final int networkStatus, final String response) {

				ZqDebug.debug("==获取ZQSDK pay method==", response);
				ZqDebug.debug("==networkStatus==", networkStatus+"");
				try {
					// Any status other than 200 leaves the table empty. Errors while parsing or
					// building views are caught below.
					if(networkStatus == 200){
					JSONArray json_a = new JSONArray(response);
					for (int i = 0; i < json_a.length(); i++) {
						// two buttons per table row
						index = i % 2;
						// A new row starts at i = 0, 2 and 4, and placement only covers i from 0
						// to 4, so at most five buttons appear.
						if (i == 0) {
							row1 = new TableRow(PayAllActivity.this);
						} else if (i == 2) {
							row2 = new TableRow(PayAllActivity.this);
						} else if (i == 4) {
							row3 = new TableRow(PayAllActivity.this);
						}

						String pay_method_id = json_a.getJSONObject(i).getString("pay_method_id");
						String pay_method_name = json_a.getJSONObject(i).getString("pay_method_name");
						ZqDebug.debug("ZQSDK", pay_method_id);
						// Ids 1, 4, 5, 6, 7 and 8 share one button style, id 2 opens
						// Easy2payActivity and id 3 starts a Play purchase. Any other id creates
						// no button, but the row-adding step at the end of the loop still runs for
						// that index.
						if (pay_method_id.equals("1") || pay_method_id.equals("4") || pay_method_id.equals("5")
								|| pay_method_id.equals("6") || pay_method_id.equals("7") || pay_method_id.equals("8")) {
							ZqDebug.debug("ZQSDK", pay_method_name);
							webpay = new TextView(PayAllActivity.this);
							webpay.setText(pay_method_name);
							webpay.setTextColor(Color.WHITE);
							webpay.setTextSize(16);
							// The label is centred horizontally with a top margin of totop dp. For
							// example, 55 dp at density 2.0 gives 110 px.
							LayoutParams LP = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							LP.topMargin = Math.round(totop * metrics.density);
							LP.addRule(RelativeLayout.CENTER_HORIZONTAL);
							// This local button container shadows the table field named layout.
							// Inside this branch layout means the button, while the row-adding
							// runnables after the branches refer to the table field.
							final RelativeLayout layout = new RelativeLayout(PayAllActivity.this);
							layout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									layout.setEnabled(isMorePoint);

									ZqDebug.debug("ZQSDK", "pay LinearLayout click 1");
									// Ids 1, 4, 5, 6 and 7 call payInterface with the same static
									// order fields, differing only in the string argument. This
									// activity is passed as the callback.
									if (pay_method_id.equals("1")) {
										ElneraSDK.payInterface(PayAllActivity.this, ElneraSDK.gameId, ElneraSDK.tagId,
												ElneraSDK.serverId, ElneraSDK.serverName, ElneraSDK.accountId,
												ElneraSDK.Account, ElneraSDK.roleId, ElneraSDK.Role, ElneraSDK.Currency,
												ElneraSDK.Money, ElneraSDK.Language, "", ElneraSDK.remark,
												PayAllActivity.this);
									} else if (pay_method_id.equals("4")) {
										ElneraSDK.payInterface(PayAllActivity.this, ElneraSDK.gameId, ElneraSDK.tagId,
												ElneraSDK.serverId, ElneraSDK.serverName, ElneraSDK.accountId,
												ElneraSDK.Account, ElneraSDK.roleId, ElneraSDK.Role, ElneraSDK.Currency,
												ElneraSDK.Money, ElneraSDK.Language, "64", ElneraSDK.remark,
												PayAllActivity.this);
									} else if (pay_method_id.equals("5")) {
										ElneraSDK.payInterface(PayAllActivity.this, ElneraSDK.gameId, ElneraSDK.tagId,
												ElneraSDK.serverId, ElneraSDK.serverName, ElneraSDK.accountId,
												ElneraSDK.Account, ElneraSDK.roleId, ElneraSDK.Role, ElneraSDK.Currency,
												ElneraSDK.Money, ElneraSDK.Language, "6", ElneraSDK.remark,
												PayAllActivity.this);
									} else if (pay_method_id.equals("6")) {
										ElneraSDK.payInterface(PayAllActivity.this, ElneraSDK.gameId, ElneraSDK.tagId,
												ElneraSDK.serverId, ElneraSDK.serverName, ElneraSDK.accountId,
												ElneraSDK.Account, ElneraSDK.roleId, ElneraSDK.Role, ElneraSDK.Currency,
												ElneraSDK.Money, ElneraSDK.Language, "", ElneraSDK.remark,
												PayAllActivity.this);
									} else if (pay_method_id.equals("7")) {
										ElneraSDK.payInterface(PayAllActivity.this, ElneraSDK.gameId, ElneraSDK.tagId,
												ElneraSDK.serverId, ElneraSDK.serverName, ElneraSDK.accountId,
												ElneraSDK.Account, ElneraSDK.roleId, ElneraSDK.Role, ElneraSDK.Currency,
												ElneraSDK.Money, ElneraSDK.Language, "", ElneraSDK.remark,
												PayAllActivity.this);
									} else if (pay_method_id.equals("8")) {
										// open the web pay page in the browser
										Intent intent = new Intent();
										// Id 8 opens a pay URL built from the order fields in
										// whatever app handles ACTION_VIEW for it.
										intent.setAction(Intent.ACTION_VIEW);
										Uri content_url = Uri.parse(HttpUtil.getPayUrl(PayAllActivity.this,
												ElneraSDK.gameId, ElneraSDK.tagId, ElneraSDK.serverId,
												ElneraSDK.serverName, ElneraSDK.accountId, ElneraSDK.Account,
												ElneraSDK.roleId, ElneraSDK.Role, ElneraSDK.Currency, ElneraSDK.Money,
												ElneraSDK.Language, "", ElneraSDK.remark));
										intent.setData(content_url);
										startActivity(intent);
									}
								}

							});
							// The background drawable depends on the id; ids 5 to 8 share
							// "webpay_botton".
							if (pay_method_id.equals("1")) {
								layout.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable",
										"mol_botton"));
							} else if (pay_method_id.equals("4")) {
								layout.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable",
										"truemoney_botton"));
							} else if (pay_method_id.equals("5")) {
								layout.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable",
										"webpay_botton"));
							} else if (pay_method_id.equals("6")) {
								layout.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable",
										"webpay_botton"));
							} else if (pay_method_id.equals("7")) {
								layout.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable",
										"webpay_botton"));
							} else if (pay_method_id.equals("8")) {
								layout.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable",
										"webpay_botton"));
							}
							layout.addView(webpay, LP);

							// The button box is image_width × image_height dp. For example, 150 ×
							// 82 dp at density 1.5 gives 225 × 123 px.
							LayoutParams LP2 = new LayoutParams(Math.round(image_width * metrics.density),
									Math.round(image_height * metrics.density));

							LP2.topMargin = Math.round(paddingtop * metrics.density);

							// Second-column entries (i = 1 and i = 3) get a 10 dp left gap from
							// the first column.
							if (i == 1) {
								LP2.leftMargin = Math.round(10 * metrics.density);
							} else if (i == 3) {
								LP2.leftMargin = Math.round(10 * metrics.density);
							}
							RelativeLayout relativeLayout = new RelativeLayout(PayAllActivity.this);
							relativeLayout.addView(layout, LP2);

							// Each box is inserted at its column index within the row created for
							// its pair of entries.
							if (i == 0) {
								row1.addView(relativeLayout, index);
							} else if (i == 1) {
								row1.addView(relativeLayout, index);
							} else if (i == 2) {
								row2.addView(relativeLayout, index);
							} else if (i == 3) {
								row2.addView(relativeLayout, index);
							} else if (i == 4) {
								row3.addView(relativeLayout, index);
							}
						} else if (pay_method_id.equals("2")) {
							ZqDebug.debug("ZQSDK", pay_method_name);
							easy2pay = new TextView(PayAllActivity.this);
							easy2pay.setText(pay_method_name);
							easy2pay.setTextColor(Color.WHITE);
							easy2pay.setTextSize(16);
							LayoutParams LP = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							LP.topMargin = Math.round(totop * metrics.density);
							LP.addRule(RelativeLayout.CENTER_HORIZONTAL);
							final RelativeLayout layout = new RelativeLayout(PayAllActivity.this);
							layout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									layout.setEnabled(isMorePoint);
									ZqDebug.debug("ZQSDK", "pay LinearLayout click 2");
									// Easy2payActivity receives the same static listener, so its
									// results go straight to the caller rather than through this
									// activity.
									Easy2payActivity.startMe(PayAllActivity.this, listener);
								}

							});
							layout.setBackgroundResource(
									MResource.getIdByName(getApplication(), "drawable", "easy2pay_botton"));
							layout.addView(easy2pay, LP);
							LayoutParams LP2 = new LayoutParams(Math.round(image_width * metrics.density),
									Math.round(image_height * metrics.density));

							LP2.topMargin = Math.round(paddingtop * metrics.density);
							if (i == 1) {
								LP2.leftMargin = Math.round(10 * metrics.density);
							} else if (i == 3) {
								LP2.leftMargin = Math.round(10 * metrics.density);
							}
							RelativeLayout relativeLayout = new RelativeLayout(PayAllActivity.this);
							relativeLayout.addView(layout, LP2);
							if (i == 0) {
								row1.addView(relativeLayout, index);
							} else if (i == 1) {
								row1.addView(relativeLayout, index);
							} else if (i == 2) {
								row2.addView(relativeLayout, index);
							} else if (i == 3) {
								row2.addView(relativeLayout, index);
							} else if (i == 4) {
								row3.addView(relativeLayout, index);
							}
						} else if (pay_method_id.equals("3")) {
							ZqDebug.debug("ZQSDK", pay_method_name);

							googlePay = new TextView(PayAllActivity.this);
							googlePay.setText(pay_method_name);
							googlePay.setTextColor(Color.WHITE);
							googlePay.setTextSize(16);

							LayoutParams LP = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							LP.topMargin = Math.round(totop * metrics.density);
							LP.addRule(RelativeLayout.CENTER_HORIZONTAL);
							final RelativeLayout layout = new RelativeLayout(PayAllActivity.this);
							layout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									layout.setEnabled(isMorePoint);
									ZqDebug.debug("ZQSDK", "pay LinearLayout click 3");
									// Clicking the Play button builds a chain of listeners:
									// purchase finished, then inventory query, then consume, then
									// server report. After that it launches the purchase flow.
									final OnConsumeFinishedListener mConsumeFinishedListener = new OnConsumeFinishedListener() {
										@Override
										public void onConsumeFinished(Purchase purchase, IabResult result) {
											if (result.isSuccess()) {
												ZqDebug.debug("ZQSDK", "OnConsumeFinishedListener success");
												String orderId = purchase.getOrderId();
												String packageName = purchase.getPackageName();
												String productId = purchase.getSku();
												String purchaseTime = String.valueOf(purchase.getPurchaseTime());
												String purchaseState = String.valueOf(purchase.getPurchaseState());
												String developerPayload = purchase.getDeveloperPayload();
												String purchaseToken = purchase.getToken();
												HttpUtil.elneRa_DoGet(HttpUtil.elneRa_GetZQSDKGooglePayGameURL(
														ElneraSDK.gameId, ElneraSDK.tagId, ElneraSDK.serverId,
														ElneraSDK.serverName, ElneraSDK.accountId, ElneraSDK.Account,
														ElneraSDK.roleId, ElneraSDK.Role, ElneraSDK.Currency,
														ElneraSDK.Money, ElneraSDK.Language, ElneraSDK.remark, orderId,
														packageName, productId, purchaseTime, purchaseState,
														developerPayload, purchaseToken), new RequestListener() {
															@Override
															public void onIOException(IOException e) {
																ZqDebug.debug("==GP onIOException==", "");
															}

															@Override
															public void onError(ZQException e) {
																ZqDebug.debug("==GP onError==", "");
															}

															@Override
															public void onComplete(int networkStatus, String response) {
																ZqDebug.debug("==GP成功回调==", response);
																ZqDebug.debug("==GPnetworkStatus==", networkStatus + "");
															}
														});
											} else {
												ZqDebug.debug("ZQSDK", "OnConsumeFinishedListener failure");
											}
										}
									};

									// After a successful purchase, the inventory is queried again
									// so that the owned purchase can be consumed and reported.
									final QueryInventoryFinishedListener mReceivedInventoryListener = new QueryInventoryFinishedListener() {
										@Override
										public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
											if (result.isFailure()) {
												ZqDebug.debug("ZQSDK", "QueryInventoryFinishedListener failure");
											} else {
												ZqDebug.debug("ZQSDK", "QueryInventoryFinishedListener success");
												Purchase purchase = inventory.getPurchase(ITEM_SKU);
												ZqDebug.debug("ZQSDK",
														"QueryInventoryFinishedListener purchase:" + purchase);

												if ((purchase != null) && verifyDeveloperPayload(purchase)) {
													mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU),
															mConsumeFinishedListener);
												}
											}
										}
									};

									// The chain continues only when the purchase succeeded and its
									// SKU equals ITEM_SKU; any other result is only logged.
									final OnIabPurchaseFinishedListener mPurchaseFinishedListener = new OnIabPurchaseFinishedListener() {
										public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
											if (result.isFailure()) {
												ZqDebug.debug("ZQSDK", "OnIabPurchaseFinishedListener failure");
											} else if (purchase.getSku().equals(ITEM_SKU)) {
												ZqDebug.debug("ZQSDK", "OnIabPurchaseFinishedListener success");
												mHelper.queryInventoryAsync(mReceivedInventoryListener);
											}
										}
									};
									// The request code is googleSku as an int, and the developer
									// payload is accountId as text (account 12345 gives "12345").
									// onActivityResult runs its own verification branch only for
									// request codes 10000 to 10099.
									mHelper.launchPurchaseFlow(PayAllActivity.this, ITEM_SKU,
											Integer.parseInt(ElneraSDK.googleSku), mPurchaseFinishedListener,
											ElneraSDK.accountId + "");
								}
							});
							layout.setBackgroundResource(
									MResource.getIdByName(getApplication(), "drawable", "google_botton"));
							layout.addView(googlePay, LP);

							LayoutParams LP2 = new LayoutParams(Math.round(image_width * metrics.density),
									Math.round(image_height * metrics.density));

							LP2.topMargin = Math.round(paddingtop * metrics.density);

							if (i == 1) {
								LP2.leftMargin = Math.round(10 * metrics.density);
							} else if (i == 3) {
								LP2.leftMargin = Math.round(10 * metrics.density);
							}

							RelativeLayout relativeLayout = new RelativeLayout(PayAllActivity.this);
							relativeLayout.addView(layout, LP2);

							if (i == 0) {
								row1.addView(relativeLayout, index);
							} else if (i == 1) {
								row1.addView(relativeLayout, index);
							} else if (i == 2) {
								row2.addView(relativeLayout, index);
							} else if (i == 3) {
								row2.addView(relativeLayout, index);
							} else if (i == 4) {
								row3.addView(relativeLayout, index);
							}
						}

						// add each row to the table once it is filled
						if (json_a.length() == 1) {
							PayAllActivity.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									layout.addView(row1);
								}
							});
						} else if (json_a.length() == 2) {
							if (i == 1) {
								PayAllActivity.this.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										layout.addView(row1);
									}
								});
							}
						} else if (json_a.length() == 3) {
							if (i == 1) {
								PayAllActivity.this.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										layout.addView(row1);
									}
								});
							} else if (i == 2) {
								PayAllActivity.this.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										layout.addView(row2);
									}
								});
							}
						} else if (json_a.length() == 4) {
							if (i == 1) {
								PayAllActivity.this.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										layout.addView(row1);
									}
								});
							} else if (i == 3) {
								PayAllActivity.this.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										layout.addView(row2);
									}
								});
							}
						} else if (json_a.length() == 5) {
							if (i == 1) {
								PayAllActivity.this.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										layout.addView(row1);
									}
								});
							} else if (i == 3) {
								PayAllActivity.this.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										layout.addView(row2);
									}
								});
							} else if (i == 4) {
								PayAllActivity.this.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										layout.addView(row3);
									}
								});
							}
						}
					}
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onIOException(IOException e) {
			}

			@Override
			public void onError(ZQException e) {
			}
		});

		// 获取email
		HttpUtil.elneRa_DoGet(HttpUtil.elneRa_GetZQSDKPaySettingURL(ElneraSDK.getGameId(context)), new RequestListener() {
			@Override
			public void onComplete(int networkStatus, final String response) {
				ZqDebug.debug("==获取ZQSDK pay setting==", response);
				ZqDebug.debug("==networkStatus==", networkStatus+"");
				// Any status other than 200 leaves the email text unchanged.
				if(networkStatus == 200){
				try {
					cs_email = (TextView) findViewById(
							MResource.getIdByName(getApplication(), "id", "cs_email"));
					JSONObject j_o = new JSONObject(response);
					String str_cs_email = j_o.getString("cs_email");
					ZqDebug.debug("ZQSDK", str_cs_email);
					PayAllActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							cs_email.setText(str_cs_email);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}}
			}

			@Override
			public void onIOException(IOException e) {
			}

			@Override
			public void onError(ZQException e) {
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ZqDebug.debug("ZQSDK", "onActivityResult1|" + requestCode + "|" + resultCode);
		// Only request codes 10000 to 10099 go through this verification branch. The intent's
		// extras carry the purchase JSON and its signature.
		if ((requestCode > 9999) && (requestCode < 10100)) {
			ZqDebug.debug("ZQSDK", "onActivityResult3");
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			ZqDebug.debug("ZQSDK", "onActivityResult3 " + responseCode + " " + dataSignature);

			// A success requires both RESULT_OK and a valid signature. The caller is told
			// paySuccess before the purchase is consumed or reported.
			if (resultCode == RESULT_OK && verifyPurchaseSignature(purchaseData, dataSignature)) {
				listener.paySuccess();
				try {
					JSONObject jo = new JSONObject(purchaseData);
					String orderId = jo.getString("orderId");
					String packageName = jo.getString("packageName");
					String productId = jo.getString("productId");
					String purchaseTime = jo.getString("purchaseTime");
					String purchaseState = jo.getString("purchaseState");
					String developerPayload = jo.getString("developerPayload");
					String purchaseToken = jo.getString("purchaseToken");

					// consume the purchase so the item can be bought again
					try {
						// Consumes through the bound service with billing API version 3 and the
						// purchase token. The returned code is only logged, and a RemoteException
						// does not stop the report below.
						int consumeCode = mService.consumePurchase(3, getPackageName(), purchaseToken);
						ZqDebug.debug("==consumeCode==", consumeCode + "");
					} catch (RemoteException e) {
						ZqDebug.debug("==consumeCode==", "consume failure");
						e.printStackTrace();
					}

					// AppsFlyer purchase event: the revenue is ElneraSDK.Money, the content type
					// is googleSku and the content id is the product id from the purchase JSON.
					Map<String, Object> eventValue = new HashMap<String, Object>();
					eventValue.put(AFInAppEventParameterName.REVENUE, ElneraSDK.Money);
					eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, ElneraSDK.googleSku);
					eventValue.put(AFInAppEventParameterName.CONTENT_ID, productId);
					eventValue.put(AFInAppEventParameterName.CURRENCY, ElneraSDK.Currency);
					AppsFlyerLib.getInstance().trackEvent(mContext, AFInAppEventType.PURCHASE, eventValue);
					
					// Facebook purchase event with the same amount and currency, and a fixed item
					// count of "1".
					Bundle parameters = new Bundle();
					parameters.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, "1");
					parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, ElneraSDK.Currency);
					parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, ElneraSDK.googleSku);
					parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
					logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, ElneraSDK.Money, parameters);
					
					ZqDebug.debug("ZQSDK", "onActivityResult3 RESULT: " + orderId + "|" + packageName + "|"
							+ productId + "|" + purchaseTime + "|" + purchaseState + "|" + developerPayload + "|"
							+ purchaseToken);

					String loading_wait = getResources().
							getString(MResource.getIdByName(this, "string", "loading_wait"));//loading wait
					cusProcessDialog = new CusProcessDialog(this, loading_wait,false);
					cusProcessDialog.show();
					
					// Reports the purchase fields to the game server while the loading dialog is
					// shown. A network or server error is only logged and leaves the dialog open.
					HttpUtil.elneRa_DoGet(
							HttpUtil.elneRa_GetZQSDKGooglePayGameURL(ElneraSDK.gameId, ElneraSDK.tagId,
									ElneraSDK.serverId, ElneraSDK.serverName, ElneraSDK.accountId, ElneraSDK.Account,
									ElneraSDK.roleId, ElneraSDK.Role, ElneraSDK.Currency, ElneraSDK.Money,
									ElneraSDK.Language, ElneraSDK.remark, orderId, packageName, productId, purchaseTime,
									purchaseState, developerPayload, purchaseToken),
							new RequestListener() {
								@Override
								public void onIOException(IOException e) {
									ZqDebug.debug("==GP onIOException==", "");
								}

								@Override
								public void onError(ZQException e) {
									ZqDebug.debug("==GP onError==", "");
								}

								@Override
								public void onComplete(int networkStatus, String response) {
									ZqDebug.debug("==GP成功回调==", response);
									ZqDebug.debug("==GPnetworkStatus==", networkStatus+"");
									// Creating a Handler needs a Looper on the calling thread.
									// prepare followed by loop lets the 3000 ms delayed task run
									// on this callback thread. loop does not return, so nothing
									// after it runs on this thread.
									Looper.prepare();
									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											cusProcessDialog.dismiss();
											// Shows either a success toast or a dialog whose OK
											// button returns to the game.
											if (isMorePoint) {

												Toast toast = Toast.makeText(mContext,MResource.getIdByName(PayAllActivity.this, "string", "paycenter_pay_success"),
														Toast.LENGTH_LONG);
												toast.setGravity(Gravity.CENTER, 0, 0);
												toast.show();
											} else {
												new AlertDialog.Builder(PayAllActivity.this).setTitle("")
														.setMessage(MResource.getIdByName(PayAllActivity.this, "string", "paycenter_press_button_back_to_game"))
														.setPositiveButton(MResource.getIdByName(PayAllActivity.this, "string", "exit_alert_ok"),
																new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialoginterface,
																			int i) {
																		// The back-to-game path tells the listener, closes
																		// the calling activity if it is a BindEmailActivity
																		// or ModifyPwdActivity, and then closes this
																		// activity.
																		final Activity ac = (Activity) mContext;
																			listener.backToGame();
																			if (ac instanceof BindEmailActivity) {
																				ac.finish();
																			}
																			if (ac instanceof ModifyPwdActivity) {
																				ac.finish();
																			}
																			PayAllActivity.this.finish();
																			
																		}
																}).show();
											}
										}
									}, 3000);
									Looper.loop();
								}
							});

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Reached when the result is not RESULT_OK or the signature check fails: a failure
				// toast, or a cancel dialog that returns to the game.
				ZqDebug.debug("ZQSDK", "onActivityResult3 ELSE");
				if (isMorePoint) {
					Toast toast = Toast.makeText(mContext, MResource.getIdByName(this, "string", "paycenter_pay_failure"), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					new AlertDialog.Builder(this).setTitle("")
							.setMessage(MResource.getIdByName(this, "string", "paycenter_pay_cancel_back_to_game"))
							.setPositiveButton(MResource.getIdByName(this, "string", "exit_alert_ok"), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialoginterface, int i) {
									final Activity ac = (Activity) mContext;
										listener.backToGame();
										if (ac instanceof BindEmailActivity) {
											ac.finish();
										}
										if (ac instanceof ModifyPwdActivity) {
											ac.finish();
										}
										PayAllActivity.this.finish();
										
									}
							}).show();
				}
			}
		}
		// Every result is also offered to IabHelper, including results already handled above. Only
		// results the helper does not claim reach the platform handler.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			ZqDebug.debug("ZQSDK", "onActivityResult2|" + requestCode + "|" + resultCode);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The service is unbound only while it is connected (mService non-null). The helper is
	 * disposed and cleared so that no late callback uses it.
	 */
	public void onDestroy() {
		ZqDebug.debug("ZQSDK", "OnConsumeFinishedListener destroy");
		super.onDestroy();
		if (mService != null) {
			unbindService(mServiceConn);
		}
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	/**
	 * Rebuilds the RSA public key from the Base64 X.509 text saved under "gp_key" and verifies a
	 * SHA1withRSA signature over the purchase JSON bytes. A missing key, empty key or null input
	 * returns false, and so does any decoding or crypto exception.
	 */
	private boolean verifyPurchaseSignature(String signedData, String signature) {
		String key = mGooglePayInfo != null ? mGooglePayInfo.getString("gp_key", null) : null;
		if (signedData == null || signature == null || key == null || key.length() == 0) {
			return false;
		}
		try {
			PublicKey publicKey = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(publicKey);
			sig.update(signedData.getBytes());
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			ZqDebug.debug("ZQSDK", "purchase signature check failed");
			return false;
		}
	}

	/**
	 * Both inventory listeners call this as the gate before consumeAsync.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();
		// the developer payload is not checked; every purchase is accepted
		return true;
	}

	/**
	 * Tracks the billing service binding: mService is set on connect and cleared on disconnect.
	 */
	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IInAppBillingService.Stub.asInterface(service);
		}
	};
	IInAppBillingService mService;
	IabHelper mHelper;
	private AppEventsLogger logger;

	/**
	 * Sizes in dp for the payment buttons; each is multiplied by the screen density when applied.
	 */
	int image_width = 150;
	int image_height = 82;
	int totop = 55;
	int paddingtop = 10;
	private SharedPreferences mGooglePayInfo;

	/**
	 * Looks up the back button by resource name; setOnClick needs it.
	 */
	public void findView() {
		gamecenterback = (Button) findViewById(
				MResource.getIdByName(this, "id", "per_gamecenterback"));

	}

	/**
	 * The back button runs the same exit path as the purchase dialogs: listener.backToGame, then
	 * closing a BindEmailActivity or ModifyPwdActivity caller, then closing this activity.
	 */
	public void setOnClick() {
		gamecenterback.setText(MResource.getIdByName(this, "string", "person_goback_btn"));
		gamecenterback.setTextColor(Color.WHITE);
		gamecenterback.setGravity(Gravity.CENTER);
		gamecenterback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Activity ac = (Activity) mContext;
					listener.backToGame();
					if (ac instanceof BindEmailActivity) {
						ac.finish();
					}
					if (ac instanceof ModifyPwdActivity) {
						ac.finish();
					}
					PayAllActivity.this.finish();
					
			
			}
		});

	}

	/**
	 * This activity passes itself as the callback to payInterface. The interface methods below are
	 * empty, so those SDK callbacks have no effect here.
	 */
	@Override
	public void loginFinish(Boolean result, String passId, String name, String token) {

	}

	@Override
	public void animationFinish() {

	}

	@Override
	public void payFinish() {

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

	@Override
	public void backToGame() {

	}

	@Override
	public void cancellogin() {

	}

	/**
	 * Empty; the success notice reaches the caller through the static listener's paySuccess in
	 * onActivityResult, not through this method.
	 */
	@Override
	public void paySuccess() {

	}

}
