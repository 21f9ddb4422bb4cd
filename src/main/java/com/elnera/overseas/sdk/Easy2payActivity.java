/*
 * Shows a list of purchase grades fetched from a server and starts an Easy2Pay purchase when the
 * player taps one. startMe stores the caller's context and callback in static fields and launches
 * the activity. onCreate builds the Easy2Pay client, wires the back button, then requests the
 * grade list asynchronously. The response fills parallel arrays indexed by grade position and adds
 * one tappable row per grade; a tap reads its index from the row's tag and sends that grade's
 * money value as the price id. The Easy2Pay callbacks post their dialogs and logs through a
 * Handler created on the main thread.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.easy2pay.Easy2Pay;
import com.android.easy2pay.Easy2PayListener;
import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.net.RequestListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Registers itself as the Easy2PayListener in onCreate, so purchase results, errors and events
 * come back to this same instance.
 */
public class Easy2payActivity extends Activity implements Easy2PayListener{
	/**
	 * Assigned in findView and styled in setOnClick, so findView must run first or setOnClick
	 * dereferences null.
	 */
	public static Button gamecenterback;
	/**
	 * The caller passed to startMe; the back button casts it to Activity, so startMe must be given
	 * an Activity.
	 */
	private static Context mContext;
	private static ElneraSDKInterface listener;
	public LinearLayout layout;
	/**
	 * Replaced on every loop pass while building rows, so after the loop it holds only the last
	 * grade's label.
	 */
	public static TextView easy2pay;
	/**
	 * Sent with the game id to select which grades the server returns.
	 */
	private static String easy2pay_pay_method_id = "56";
	/**
	 * These arrays run in parallel: index i in each one describes the same grade, which is element
	 * i of the server's JSON array.
	 */
	private String[] currency;
	//充值档次金额
	private String[] money;
	private String[] gold;
	private String[] giftcoin;
	private String[] first_buy_giftcoin;
	private String[] buy_info_text;
	
	/**
	 * Created in onCreate; the purchase, pause and resume calls all go through this instance.
	 */
	private Easy2Pay e2p;
	private Context context;
	/**
	 * Created in onCreate on the main thread, so runnables posted from the Easy2Pay callbacks show
	 * their dialogs on that thread.
	 */
	private Handler handler;
	
	
	/**
	 * This is the entry point. The back button uses mContext and listener, so both are set here
	 * before the activity is created.
	 */
	public static void startMe(Context context, ElneraSDKInterface callBack){
		listener = callBack;
		Intent i = new Intent(context, Easy2payActivity.class);
		context.startActivity(i);
		mContext = context;
		
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resource ids are resolved by name through MResource rather than through generated
		// constants.
		setContentView(MResource.getIdByName(this, "layout", "easy2pay_activity"));
		
        String merchantId = "YOUR_MERCHANT_ID";
        String secretKey = "YOUR_SECRET_KEY";
        // Passed to Easy2Pay as its default; each tap passes its own price id to purchase instead.
        String priceId_Default = "520";
        
		//初始化e2p
		int maxPurchaseWaitingTime = 60;
		boolean isFullScreen = true;
		
		String chargePin = "01";
		// Kept for the Easy2Pay constructor and for the AlertDialogs built later in the callbacks.
		context = this;
		e2p = new Easy2Pay(context,	merchantId, secretKey, maxPurchaseWaitingTime,	isFullScreen, priceId_Default, chargePin, Easy2Pay.Language.EN);
	
		//初始化易支付监听器
		e2p.setEasy2PayListener(this);
		
		// Must exist before any Easy2Pay callback can fire, since every callback posts to it.
		handler = new Handler();
		// findView runs before setOnClick because setOnClick uses the button that findView looks
		// up.
		findView();
		setOnClick();
		// Looked up before the request starts, so the posted row inserts always have a container
		// to add to.
		layout = (LinearLayout) findViewById(MResource.getIdByName(getApplication(), "id", "relativeLayout2"));
		// Grades are fetched for this game and the method id above. An IO or read error shows the
		// network message and leaves the list empty.
		HttpUtil.elneRa_DoGet(HttpUtil.elneRa_GetZQSDKPayGradeURL(ElneraSDK.getGameId(context), easy2pay_pay_method_id), new RequestListener() {
			@Override
			public void onIOException(IOException e) {
				// Wraps the IO error and routes it through onError, so both kinds of failure show
				// the same toast.
				onError(new ZQException(e));
			}
			
			@Override
			public void onError(ZQException e) {
				// The toast goes through runOnUiThread, which shows it on the main thread
				// whichever thread delivers the callback.
				runOnUiThread(new Runnable() {
					public void run() {
						String toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_login_error"));
						Toast.makeText(Easy2payActivity.this, toastText, Toast.LENGTH_LONG).show();
					}
				});
			}
			
			@Override
			public void onComplete(int networkStatus, String response) {				
					ZqDebug.debug("==获取easy2pay支付档次==", response);
					ZqDebug.debug("==networkStatus==", networkStatus+"");
					try {
						// Only status 200 is parsed; any other status leaves the arrays unset and
						// the list empty, with no message.
						if (networkStatus == 200){
							// Expects a JSON array of objects, each with the six string keys read
							// below; a missing key throws and is caught at the end, so rows
							// already posted stay and later ones are never built.
							final JSONArray json_a = new JSONArray(response);
							int json_length = json_a.length();
							// Every array takes the response length, e.g. three grades give arrays
							// of length 3 indexed 0 to 2.
							currency = new String[json_length];
							money = new String[json_length];
							gold = new String[json_length];
							giftcoin = new String[json_length];
							first_buy_giftcoin = new String[json_length];
							buy_info_text = new String[json_length];
							for (int i = 0; i < json_a.length(); i++) {
								currency[i] = json_a.getJSONObject(i).getString("currency");
								money[i] = json_a.getJSONObject(i).getString("money");
								gold[i] = json_a.getJSONObject(i).getString("gold");
								giftcoin[i] = json_a.getJSONObject(i).getString("giftcoin");
								first_buy_giftcoin[i] = json_a.getJSONObject(i).getString("first_buy_giftcoin");
								buy_info_text[i] = json_a.getJSONObject(i).getString("buy_info_text");
								ZqDebug.debug("ZQSDK", "Money : "+money[i]);
								easy2pay = new TextView(Easy2payActivity.this);
								easy2pay.setText(buy_info_text[i]);
								easy2pay.setTextColor(Color.BLACK);
								easy2pay.setTextSize(16);
								RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								LP.addRule(RelativeLayout.CENTER_VERTICAL);
								LP.addRule(RelativeLayout.CENTER_HORIZONTAL);
								final RelativeLayout rLayout = new RelativeLayout(Easy2payActivity.this);
								// The tag carries the boxed loop index, so the click handler can
								// find its grade without capturing the changing loop variable.
								rLayout.setTag(i);
								
								rLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										ZqDebug.debug("ZQSDK", "easy2pay pay grade : "+money[(Integer) v.getTag()]);
										
										// For tag 1 this purchases with money[1] as the price id,
										// a fresh ptxid built from the current time, and the
										// stored login id.
										makePurchase(getPtxid(),getLoginId(),money[(Integer) v.getTag()]);
									}
								});
								rLayout.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable", "more_item_press"));
								rLayout.addView(easy2pay, LP);
							
								
								// The row is built here, but adding it to the screen is posted to
								// the UI thread so the view tree is changed only on the main
								// thread.
								Easy2payActivity.this.runOnUiThread(new Runnable(){
									@Override
									public void run(){
										
										layout.addView(rLayout);
									}
									
								});
								
							}
						}
					
					} catch (Exception e) {
						// Parse failures are only printed; the user sees no message.
						e.printStackTrace();
					}
			
			}
		});
	}
	
	/**
	 * 调用易支付
	 */
	private void makePurchase(String ptxId, String userId, String priceId){
		Log.w("Easy2Pay", "Easy2Pay is initializing (" + ptxId + ", " + userId + ", " + priceId + ") ...");
		// Returns no result; the outcome arrives later through onPurchaseResult, onError or
		// onEvent.
		e2p.purchase(ptxId, userId, priceId);
	}
	
	/**
	 * 得到订单
	 */

	private String getPtxid(){
		// Joins an 8-digit date with a 12-digit time: HHmmss followed by milliseconds zero-padded
		// to six digits, e.g. 14:05:09.123 gives 140509000123, so ptxid is 20 digits.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String date = dateFormat.format(new Date());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmssSSSSSS", Locale.US);
        String time = timeFormat.format(new Date());
        return date+time;
		
	}
	
	/**
	 * 得到登录id
	 */
	private String getLoginId(){
		return Users.getLogin_id();
		
	}
	
	
	
	
	@Override
    public void onError(final String ptxId, final String userId, final String txId, final int errCode, final String description){

        // Only codes 301 to 306 are handled; any other code gets no dialog and no log. Codes 301
        // and 304 show the same text.
        switch(errCode){
        case 301:
            // Each dialog is non-cancellable, so it closes only through its OK button.
            handler.post(new Runnable(){
                @Override
                public void run(){
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setCancelable(false);
                    String msg = "Price ID is invalid or your mobile network does not support!";
                    alert.setMessage(msg).setPositiveButton("OK", null).show();

                    Log.w("Easy2Pay", "onError(ptxId=" + ptxId + ", userId=" + userId
                    + ", txId=" + txId + ");\n\nError(" + errCode + ") -- " + description);
                }
            });
            break;

        case 302:
            handler.post(new Runnable(){
                @Override
                public void run(){
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setCancelable(false);
                    String msg = "SDK internal error (error code: 302)!";
                    alert.setMessage(msg).setPositiveButton("OK", null).show();

                    Log.w("Easy2Pay", "onError(ptxId=" + ptxId + ", userId=" + userId
                    + ", txId=" + txId + ");\n\nError(" + errCode + ") -- " + description);
                }
            });
            break;

        case 303:
            handler.post(new Runnable(){
                @Override
                public void run(){
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setCancelable(false);
                    String msg = "Sorry! I can not detect your mobile country and network code." +
                                 " It may cause of you are not inserted a sim card.";
                    alert.setMessage(msg).setPositiveButton("OK", null).show();

                    Log.w("Easy2Pay", "onError(ptxId=" + ptxId + ", userId=" + userId
                    + ", txId=" + txId + ");\n\nError(" + errCode + ") -- " + description);
                }
            });
            break;

        case 304:
            handler.post(new Runnable(){
                @Override
                public void run(){
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setCancelable(false);
                    String msg = "Price ID is invalid or your mobile network does not support!";
                    alert.setMessage(msg).setPositiveButton("OK", null).show();

                    Log.w("Easy2Pay", "onError(ptxId=" + ptxId + ", userId=" + userId
                    + ", txId=" + txId + ");\n\nError(" + errCode + ") -- " + description);
                }
            });
            break;

        case 305:
            handler.post(new Runnable(){
                @Override
                public void run(){
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setCancelable(false);
                    String msg = "SNS sending fail!";
                    alert.setMessage(msg).setPositiveButton("OK", null).show();

                    Log.w("Easy2Pay", "onError(ptxId=" + ptxId + ", userId=" + userId
                    + ", txId=" + txId + ");\n\nError(" + errCode + ") -- " + description);
                }
            });
            break;

        case 306:
            handler.post(new Runnable(){
                @Override
                public void run(){
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setCancelable(false);
                    String msg = "Charging fail! Please try again later.";
                    alert.setMessage(msg).setPositiveButton("OK", null).show();

                    Log.w("Easy2Pay", "onError(ptxId=" + ptxId + ", userId=" + userId
                    + ", txId=" + txId + ");\n\nError(" + errCode + ") -- " + description);
                }
            });
            break;
        }
    }

    @Override
    public void onEvent(final String ptxId, final String userId, final String txId, final int eventCode, final String description){
        // Events are only logged; no dialog is shown.
        handler.post(new Runnable(){
            @Override
            public void run(){
                Log.w("Easy2Pay", "onEvent(ptxId=" + ptxId + ", userId=" + userId
                      + ", txId=" + txId + ", eventCode=" + eventCode + ", description=" + description + ") -- \n\n" + description);
            }
        });
    }

    @Override
    public void onPurchaseResult(final String ptxId, final String userId, final String txId, final String priceId, final int purchaseCode, final String description){
        // purchaseCode is not checked here, so success and failure produce the same kind of
        // dialog, listing the raw fields.
        handler.post(new Runnable(){
            @Override
            public void run(){
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setCancelable(false);
                String msg = "[Technical info]\n";
                msg += "ptxId  = " + ptxId + "\n";
                msg += "userId = " + userId + "\n";
                msg += "txId   = " + txId + "\n";
                msg += "priceId      = " + priceId + "\n";
                msg += "purchaseCode = " + purchaseCode + "\n";
                msg += "description  = " + description + "\n";
                alert.setMessage(msg).setPositiveButton("OK", null).show();

                Log.w("Easy2Pay", "onPurchaseResult(ptxId=" + ptxId + ", userId=" + userId
                      + ", txId=" + txId + ", priceId=" + priceId + ", purchaseCode=" + purchaseCode + ", description=" + description + ");\n\n");
            }
        });
    }
    
	public void onPause(){
		super.onPause();
		// e2p is always set, because onCreate runs before onPause and onResume in the activity
		// lifecycle.
		e2p.onActivityPause();
	}
	
	public void onResume(){
		super.onResume();
		e2p.onActivityResume();
	}
	
	
	
	public void findView(){	
		gamecenterback = (Button) findViewById(MResource.getIdByName(this, "id", "per_gamecenterback"));
	}
	
	public void setOnClick(){
		// Passing an int resource id makes setText load the string resource rather than print the
		// number.
		gamecenterback.setText(MResource.getIdByName(this, "string", "person_goback_btn"));
		gamecenterback.setTextColor(Color.WHITE);
		gamecenterback.setGravity(Gravity.CENTER);
		gamecenterback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A non-Activity context passed to startMe would throw ClassCastException here.
				Activity ac = (Activity) mContext;
				
				// The game callback runs first, then the calling screen closes only if it is one
				// of the two listed types, then this activity closes.
				if (listener != null) {
					listener.backToGame();
				}
				
				if (ac instanceof BindEmailActivity){
					ac.finish();
				}
				if (ac instanceof ModifyPwdActivity){
					ac.finish();
				}
				finish();
			}
		});
		
	}
	
	

}
