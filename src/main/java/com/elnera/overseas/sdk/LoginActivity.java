/*
 * Login screen for the SDK, offering account-and-password login, Facebook login and Google+ login,
 * with each path handing its credentials to ElneraInternal together with the static
 * ElneraSDKInterface callback. Callers open it through startMe or reset_startMe, which store the
 * callback, the calling context and a mode flag in static fields that onCreate then reads. Saved
 * credentials are read from two SharedPreferences files: passwordFile maps each user name to an
 * encrypted password for the dropdown and autofill, and lastLoginInfo holds the last account,
 * reloaded in onResume. The Google client is connected in onStart and disconnected in onStop, and
 * a sign-in tap sets mSignInClicked so that the connection callbacks either launch a resolution
 * intent or fetch the profile. Results with request code RC_SIGN_IN go back to the Google client,
 * and all others go to the Facebook CallbackManager.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.google.util.IabHelper;
import com.android.google.util.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.util.AccessTokenKeeper;
import com.elnera.overseas.sdk.util.CusProcessDialog;
import com.elnera.overseas.sdk.util.RegisterCheck;
import com.elnera.overseas.sdk.util.SysApplication;
import com.elnera.overseas.sdk.util.ZQSDK_3DesKey;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Google API client listener: onConnected, onConnectionSuspended and
 * onConnectionFailed drive the sign-in steps, while each button gets its own anonymous listener in
 * onCreate rather than the onClick declared below.
 */
public class LoginActivity extends Activity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created in onCreate and registered with LoginManager; onActivityResult forwards every
     * non-Google result here, which is what makes the Facebook callback in onCreate fire.
     */
    CallbackManager callbackManager;
    /**
     * A flag indicating that a PendingIntent is in progress and prevents us from starting further intents.
     */
    private boolean mIntentInProgress;

    /**
     * Set by signInWithGplus when the user taps the Google button, and cleared in onConnected or
     * when the resolution activity returns without RESULT_OK; it decides whether a failed
     * connection is resolved at once and whether a connection goes on to fetch the profile.
     */
    private boolean mSignInClicked;

    /**
     * Latest connection failure that has a resolution; resolveSignInError launches its intent, and
     * it stays stored until a later failure replaces it.
     */
    private ConnectionResult mConnectionResult;

    private static final int PROFILE_PIC_SIZE = 400;

    private static final String TAG = "Full_LoginActivity";

    private PopupWindow mPopup;

    /**
     * Static, so both values survive across instances of this activity within the process.
     * isSavePWDCheck gates the saved-name suggestions and the password autofill in the
     * TextWatcher; isAutoLoginCheck mirrors autoLoginCB and sets its initial state.
     */
    private static boolean isSavePWDCheck = true;
    private static boolean isAutoLoginCheck = true;

    private int game_id;
    private String item_sku;
    private int tag_id;
    private int server_id;
    private String server_name;
    private String role;
    private int role_id;
    private float money;
    private String currency;
    private String remark;
    private String account;
    private IabHelper mHelper;
    private SharedPreferences mGooglePayInfoSP;
    private int account_id;
    private int language;

    private EditText mEditPwd;
    private Button loginBtn;
    /**
     * Public and static so other classes can read the auto-login choice; it points at the checkbox
     * of the most recently created instance.
     */
    public static CheckBox autoLoginCB;
    private CheckBox zq_user_policy;
    private RelativeLayout showId;
    private AutoCompleteTextView userNameAuto;
    private ImageView login_back;
    /**
     * Read from the input fields when the login button is pressed and passed to
     * ElneraInternal.Login; mUserName is also read for the forgot-password screen.
     */
    private String mUserName, mPassword;

    /**
     * splastLoginInfo is the lastLoginInfo file with the last account under name and password; sp
     * is passwordFile, keyed by user name with encrypted passwords as values.
     */
    private SharedPreferences splastLoginInfo;
    private SharedPreferences sp;

    private String lastLoginAccount;
    private String lastLoginPWD;
    private Button need_an_account;
    private TextView reg_contract_link;
    private LinearLayout llProfileLayout;

    private Button fb_login_button;
    private Button btnSignIn, btnSignOut, btnRevokeAccess;
    private Button visitor_login;
    private TextView forgot_pwd;
    private AccessTokenTracker accessTokenTracker;
    /**
     * Shared scratch for the current toast message, refilled from a string resource before each
     * toast.
     */
    private static String toastText;
    /**
     * lastUserName and reset_password hold what reset_startMe was given; flag is 0 after startMe
     * and 1 after reset_startMe and chooses which credentials onCreate places in the fields.
     */
    static String lastUserName;
    static String reset_password;
    static int flag;

    /**
     * Shown while a Google sign-in is under way and dismissed in onConnected or when the
     * resolution activity returns.
     */
    private ProgressDialog mConnectionProgressDialog;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Request code for the Google resolution intent; onActivityResult compares against it to tell
     * Google results from Facebook ones.
     */
    private static final int RC_SIGN_IN = 0;

    /**
     * Filled from the passwordFile keys each time the saved-account popup opens; allUserName's
     * order matches the list rows, so a clicked position maps straight back to a name.
     */
    String[] allUser;
    String[] allUserName;
    /**
     * Both are set by startMe or reset_startMe before the activity starts; onCreate and the
     * listeners assume they are already set, and login_back casts mContext to Activity.
     */
    public static ElneraSDKInterface _callback;
    public static Context mContext;

    /**
     * Opens the screen in normal mode: packageContext launches the intent, while from is kept as
     * mContext, the screen the back arrow may later close. flag 0 makes onCreate prefill from
     * lastLoginInfo.
     */
    public static void startMe(Context packageContext, Context from, ElneraSDKInterface callback) {
        _callback = callback;
        mContext = from;
        flag = 0;
        Intent starter = new Intent(packageContext, LoginActivity.class);
        packageContext.startActivity(starter);
    }

    /**
     * Opens the screen after a password reset: the launching context is also stored as mContext,
     * and flag 1 makes onCreate put login_username and reset_pwd in the fields.
     */
    public static void reset_startMe(Context packageContext, String login_username, String reset_pwd, ElneraSDKInterface callback) {
        mContext = packageContext;
        lastUserName = login_username;
        reset_password = reset_pwd;
        flag = 1;
        _callback = callback;
        Intent starter = new Intent(packageContext, LoginActivity.class);
        packageContext.startActivity(starter);
    }

    Handler mUiThreadHandler;

    /**
     * Loading dialog created once in onCreate and reused for every login path; it is shown before
     * each request and handed to ElneraInternal along with the callback.
     */
    CusProcessDialog cusProcessDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the framework rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ZqDebug.debug("ZQSDK", "!!!!!!start");
        // sStatus 1 locks the screen to portrait and 2 to landscape, both following the sensor;
        // any other value leaves the default orientation.
        if (ElneraSDK.sStatus == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (ElneraSDK.sStatus == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Resource ids are obtained by type and name through MResource instead of compiled R
        // constants, here and for every view below.
        setContentView(MResource.getIdByName(getApplication(), "layout", "login_activity"));

        SysApplication.getInstance().addActivity(this);

        String LoadingText = getResources().getString(MResource.getIdByName(getApplication(),"string","loading_login"));
        cusProcessDialog = new CusProcessDialog(this, LoadingText, false);

        showId = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(),"id", "showid_pic"));
        userNameAuto = (AutoCompleteTextView) findViewById(MResource.getIdByName(getApplication(),"id", "username_text"));
        mEditPwd = (EditText) findViewById(MResource.getIdByName(getApplication(),"id", "password_text"));
        need_an_account = (Button) findViewById(MResource.getIdByName(getApplication(),"id", "need_an_account"));

        login_back = (ImageView) findViewById(MResource.getIdByName(getApplication(),"id", "back_view"));
        autoLoginCB = (CheckBox) findViewById(MResource.getIdByName(getApplication(),"id", "autoLoginCB"));

        forgot_pwd = (TextView) findViewById(MResource.getIdByName(getApplication(),"id", "forgot_pwd"));

        loginBtn = (Button) findViewById(MResource.getIdByName(getApplication(),"id", "login_button"));
        reg_contract_link = (TextView) findViewById(MResource.getIdByName(getApplication(),"id", "reg_contract_link"));
        zq_user_policy = (CheckBox) findViewById(MResource.getIdByName(getApplication(),"id", "reg_checkbox"));

        //Facebook
        callbackManager = CallbackManager.Factory.create();
        fb_login_button = (Button) findViewById(MResource.getIdByName(getApplication(),"id", "fb_login_button"));
        fb_login_button.setBackgroundResource(MResource.getIdByName(getApplication(),"drawable","facebook_logo"));
        // Results reach this callback only because onActivityResult passes non-Google results to
        // callbackManager; on success the token goes to fetchUserInfo, which makes the SDK login
        // call.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Toast.makeText(getApplicationContext(), "Login successful", Toast.LENGTH_SHORT).show();
                        System.out.println(loginResult.getAccessToken());
                        fetchUserInfo(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(getApplicationContext(), "Login Cancel", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(getApplicationContext(), "Login error:" + exception.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
        fb_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZqDebug.debug("ZQSDK", "openFacebookSession start");
                // Asks for the public profile and friends list; the outcome returns through
                // onActivityResult into the callback registered above.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "user_friends"));

            }
        });

        // Its change callback has no body; the tracker is stopped in onDestroy.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

            }
        };

        AccessToken.getCurrentAccessToken();

        // Initializing google plus api client
        mConnectionProgressDialog = new ProgressDialog(this);
        mConnectionProgressDialog.setMessage("Signing in...");

        btnSignIn = (Button) findViewById(MResource.getIdByName(getApplication(),"id", "sign_in_button"));
        btnSignIn.setBackgroundResource(MResource.getIdByName(getApplication(),"drawable","google_logo"));
        btnSignIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With Play Services present, a connected client goes straight to the profile;
                // otherwise the progress dialog is shown and the sign-in flag set, so a later
                // failure or connection carries the flow on. Without Play Services only a toast
                // appears.
                if (isGooglePlayServiceInstalled()) {
                    if (!mGoogleApiClient.isConnected()) {
                        ZqDebug.debug("ZQSDK", "btnSignIn GooglePlayServiceInstalled");
                        mConnectionProgressDialog.show();
                        signInWithGplus();
                    } else {
                        getProfileInformation();
                    }
                } else {

                    toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "google_login_error0"));
                    Toast.makeText(LoginActivity.this, toastText + "", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Built here but not connected; onStart connects it, onStop disconnects it, and all
        // connection callbacks come back to this activity.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Plus.API)
                .addScope(new Scope("https://www.googleapis.com/auth/plus.login"))
                .build();

        new AccessTokenKeeper(mContext);

        sp = this.getSharedPreferences("passwordFile", Context.MODE_PRIVATE);
        splastLoginInfo = this.getSharedPreferences("lastLoginInfo", Context.MODE_PRIVATE);

        // The stored password is encrypted, so it goes through DES3_Decrypt before use; when no
        // entry exists the default empty string is what reaches the decrypter.
        this.lastLoginAccount = splastLoginInfo.getString("name", "");
        String threeDesPWD = splastLoginInfo.getString("password", "");
        this.lastLoginPWD = ZQSDK_3DesKey.DES3_Decrypt(threeDesPWD);

        // The TextWatcher is attached only further down, so setting the name here does not yet
        // trigger the password autofill.
        if (flag == 1) {
            userNameAuto.setText(lastUserName);
        } else {
            userNameAuto.setText(lastLoginAccount);
        }
        showId.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each tap rebuilds the list from the current passwordFile keys, so names saved
                // since the last tap appear; the popup matches the name field's width and drops
                // below it.
                allUser = new String[sp.getAll().size()];
                allUserName = sp.getAll().keySet().toArray(new String[0]);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginActivity.this, MResource.getIdByName(getApplication(), "layout", "simple_dropdown_item_1line"), allUserName);
                ListView mListView = new ListView(LoginActivity.this);

                mListView.setAdapter(adapter);
                mListView.setItemsCanFocus(false);
                mListView.setCacheColorHint(Color.TRANSPARENT);
                mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                mPopup = new PopupWindow(mListView, userNameAuto.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                mPopup.setFocusable(true);

                mPopup.showAsDropDown(userNameAuto);
                mPopup.setOutsideTouchable(true);

                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(

                            AdapterView<?> parent, View view, int position, long id) {

                        // Setting the name fires the TextWatcher, whose afterTextChanged fills in
                        // the saved password for that name.
                        userNameAuto.setText(allUserName[position]);
                        mPopup.dismiss();

                    }
                });

                mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        mPopup.dismiss();

                    }
                });

            }
        });

        // Restores the last choice from the static flag, which the listener below keeps in step
        // with the checkbox.
        if (isAutoLoginCheck) {
            autoLoginCB.setChecked(true);
        } else {
            autoLoginCB.setChecked(false);
        }
        autoLoginCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAutoLoginCheck = true;
                } else {
                    isAutoLoginCheck = false;
                }

            }
        });

        // Password prefill follows flag: 0 uses the decrypted last-login password, 1 the password
        // passed to reset_startMe.
        if (flag == 0) {
            mEditPwd.setText(lastLoginPWD);
        }
        if (flag == 1) {
            mEditPwd.setText(reset_password);
        }

        userNameAuto.setThreshold(1);// suggest from the first typed character
        userNameAuto.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ZqDebug.debug("ZQSDK", "onTextChanged" + isSavePWDCheck);
                if (isSavePWDCheck) {
                    String[] allUserName = sp.getAll().keySet().toArray(new String[0]);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginActivity.this, MResource.getIdByName(LoginActivity.this, "layout", "simple_dropdown_item_1line"), allUserName);
                    userNameAuto.setAdapter(adapter);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ZqDebug.debug("ZQSDK", "afterTextChanged" + isSavePWDCheck);
                if (isSavePWDCheck) {
                    String threeDESPWD = sp.getString(userNameAuto.getText().toString(), "");
                    mEditPwd.setText(ZQSDK_3DesKey.DES3_Decrypt(threeDESPWD));
                }
            }
        });


        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure, each showing a toast:
                // empty name, empty password, a name that is neither an email nor an accepted
                // account name, then an unchecked user-policy box. Only when all pass is the
                // request sent.
                mUserName = userNameAuto.getText().toString();
                mPassword = mEditPwd.getText().toString();

                // When the typed name differs from the last-login account, the passwordFile
                // entries under the literal keys accountname and password are removed, not the
                // entry under the typed name.
                if (!mUserName.equals(lastLoginAccount)) {
                    sp.edit().remove("accountname").commit();
                    sp.edit().remove("password").commit();
                }
                if (mUserName.equals("") || mUserName.length() == 0) {
                    toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_login_uname"));
                    Toast toast = Toast.makeText(
                            LoginActivity.this, toastText + "", Toast.LENGTH_SHORT);
                    toast.setMargin(0.0f, 0.5f);
                    toast.show();
                } else if (mPassword.equals("") || mPassword.length() == 0) {
                    // With an empty password, a name not yet in passwordFile is still recorded
                    // there with the encrypted empty password, so it shows in the saved-name lists
                    // afterwards.
                    if (!sp.contains(mUserName)) {
                        sp.edit().putString(mUserName, ZQSDK_3DesKey.DES3_encrypt(mPassword)).commit();
                    }
                    toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_login_pword"));
                    Toast toast = Toast.makeText(
                            LoginActivity.this, toastText + "", Toast.LENGTH_SHORT);
                    toast.setMargin(0.0f, 0.5f);
                    toast.show();
                }else if (!RegisterCheck.isEmail(mUserName)&&!RegisterCheck.isAccountNameUseful(mUserName)){
                        toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_login_uname_check"));
                        Toast toast = Toast.makeText(
                                LoginActivity.this, toastText + "", Toast.LENGTH_LONG);
                        toast.setMargin(0.0f, 0.5f);
                        toast.show();
                } else if (!zq_user_policy.isChecked()) {
                    toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_reg_user_policy_check"));
                    Toast toast = Toast.makeText(
                            LoginActivity.this, toastText + "", Toast.LENGTH_SHORT);
                    toast.setMargin(0.0f, 0.5f);
                    toast.show();
                } else {
                    // The dialog is shown first, then passed along with the auto-login choice and
                    // the stored callback, so the outcome is reported to the caller through
                    // _callback.
                    cusProcessDialog.show();
                    ElneraInternal.Login(LoginActivity.this, false, mUserName,
                            mPassword, autoLoginCB.isChecked(), cusProcessDialog, _callback);
                }
            }
        });

        reg_contract_link.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String langage = LoginActivity.this.getResources().getString(MResource.getIdByName(LoginActivity.this, "string", "customer_service_langage"));
                // Opens the terms page for the current game id and the language given by the
                // customer_service_langage string; the callback passed here ignores every event.
                ElneraSDK.openUrl(LoginActivity.this,HttpUtil.elneRa_GetTermURL(ElneraSDK.iGameId+"",langage), new ElneraSDKInterface() {
                    @Override
                    public void loginFinish(Boolean result, String passId, String name, String token) {

                    }

                    @Override
                    public void shareFinish(int status, String msg) {

                    }

                    @Override
                    public void paySuccess() {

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
                    public void backToGame() {

                    }

                    @Override
                    public void cancellogin() {

                    }

                    @Override
                    public void payFinish() {

                    }

                    @Override
                    public void animationFinish() {

                    }

                    @Override
                    public void webviewFinish() {

                    }
                });
            }
        });

        need_an_account.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the stored caller context and callback on, so registration reports to the
                // same caller callback.
                RegisterActivity.startMe(LoginActivity.this, LoginActivity.mContext, LoginActivity._callback, false);
            }
        });

        login_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tells the caller the login was cancelled, also closes the reset-password screen
                // when that is what launched this one, then closes itself; mContext must be an
                // Activity or the cast throws.
                Activity activity = (Activity) mContext;
                _callback.cancellogin();
                if (activity instanceof ResetPwdActivity) {
                    activity.finish();
                }
                finish();
            }
        });

        forgot_pwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mUserName = userNameAuto.getText().toString();
                // Passes the name currently in the field so the find-password screen can start
                // from it.
                FindPwdActivity.startMe(LoginActivity.this, mUserName, 0);
            }
        });

    }


    boolean verifyDeveloperPayload(Purchase p) {
        // the payload is read but not checked; every purchase is accepted
        p.getDeveloperPayload();
        return true;
    }

    /**
     * Runs an asynchronous Graph me request for the token; on HTTP 200 it takes the user id,
     * records a completed-registration event with AppsFlyer and the Facebook event logger, then
     * calls snsLogin with account type 4 and the token. The expires value is the current clock
     * time in milliseconds. A non-200 response is only logged and IO or JSON errors are printed,
     * so in those cases this method makes no login call.
     */
    protected void fetchUserInfo(final AccessToken accessToken) {

        System.out.println(accessToken.toString());
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        try {
                            // getResponseCode can throw IOException and a missing id field throws
                            // JSONException; both are caught below.
                            if (response.getConnection().getResponseCode() == 200) {
                                System.out.println(object.toString());
                                String fb_account_id = object.getString("id");

                                // Facebook Report
                                Map<String, Object> eventValue = new HashMap<>();
                                eventValue.put("af_registration_method", fb_account_id);
                                AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_complete_registration", eventValue);
                                Bundle parameters = new Bundle();
                                parameters.putString("fb_registration_method", fb_account_id);
                                AppEventsLogger.newLogger(LoginActivity.this).logEvent("fb_mobile_complete_registration",parameters);


                                String account_type = "4";
                                System.out.println(response.toString());
                                String access_token = accessToken.getToken();
                                System.out.println("+++++++++++++++" + fb_account_id);
                                Long expires = (new Date()).getTime();

                                ElneraInternal.snsLogin(LoginActivity.this, false, fb_account_id, account_type, access_token, expires,
                                        cusProcessDialog, _callback);

                            } else {
                                ZqDebug.debug("ZQSDK", "openFacebookSession Facebook " + response.getError().getErrorMessage());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        request.executeAsync();

    }
private void openFacebookSession(){
}
    /**
     * Is play services installed.
     *
     * @return the boolean
     */
    public boolean isGooglePlayServiceInstalled() {
        int queryPlayServices = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        if (queryPlayServices == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        ZqDebug.debug("ZQSDK", "onResume");
        super.onResume();

        this.lastLoginAccount = splastLoginInfo.getString("name", "");
        String threeDesPWD = splastLoginInfo.getString("password", "");
        this.lastLoginPWD = ZQSDK_3DesKey.DES3_Decrypt(threeDesPWD);

        userNameAuto.setText(lastLoginAccount);
        mEditPwd.setText(lastLoginPWD);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZqDebug.debug("ZQSDK", "onStart start");
        if (isGooglePlayServiceInstalled()) {
            ZqDebug.debug("ZQSDK", "onStart GooglePlayServiceInstalled");
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        ZqDebug.debug("ZQSDK", "onStop start");
        super.onStop();
        SharedPreferences sp = this.getSharedPreferences("spinnerItem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.commit();
        if (mGoogleApiClient.isConnected()) {
            ZqDebug.debug("ZQSDK", "onStop mGoogleApiClient isConnected");
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        ZqDebug.debug("ZQSDK", "onConnectionFailed start");
        if (!result.hasResolution()) {
            ZqDebug.debug("ZQSDK", "onConnectionFailed result not hasResolution");
            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this, 0).show();
            return;
        }

        if (!mIntentInProgress) {
            ZqDebug.debug("ZQSDK", "onConnectionFailed not mIntentInProgress");
            // Store the ConnectionResult for later usage
            mConnectionResult = result;

            if (mSignInClicked) {
                ZqDebug.debug("ZQSDK", "onConnectionFailed mSignInClicked");
                // The user has already clicked 'sign-in' so we attempt to
                // resolve all
                // errors until the user is signed in, or they cancel.
                resolveSignInError();
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ZqDebug.debug("ZQSDK", "ConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ZqDebug.debug("ZQSDK", "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        ZqDebug.debug("ZQSDK", "onConnected");
        if (mSignInClicked) {
            mSignInClicked = false;
            mConnectionProgressDialog.dismiss();
            // Get user's information
            getProfileInformation();
        }
    }

    private void updateUI_Go(boolean isSignedIn) {
    }


    /**
     * Fetching user's information name, email, profile pic
     */

    private void getProfileInformation() {
        try {
            ZqDebug.debug("ZQSDK", "getProfileInformation start");
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                ZqDebug.debug("ZQSDK", "getProfileInformation CurrentPerson not null");
                Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
                String personName = currentPerson.getDisplayName();
                String personPhotoUrl = currentPerson.getImage().getUrl();
                String personGooglePlusProfile = currentPerson.getUrl();
                String email = Plus.AccountApi.getAccountName(mGoogleApiClient);

                ZqDebug.debug("ZQSDK", "Name: " + personName + ", plusProfile: " + personGooglePlusProfile + ", email: " + email + ", Image: "
                        + personPhotoUrl);

                String account_type = "5";
                // the user id follows the 24-character profile URL prefix
                String account_id = personGooglePlusProfile.substring(24);
                // Google+ Report
                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put("af_registration_method", account_id);
                AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_complete_registration", eventValue);
                Bundle parameters = new Bundle();
                parameters.putString("fb_registration_method", account_id);
                AppEventsLogger.newLogger(this).logEvent("fb_mobile_complete_registration",parameters);


                String access_token = "";
                Long expires = (new Date()).getTime();

                cusProcessDialog.show();
                ElneraInternal.snsLogin(LoginActivity.this, false, account_id, account_type, access_token, expires,
                        cusProcessDialog, _callback);

            } else {
                ZqDebug.debug("ZQSDK", "getProfileInformation CurrentPerson is null");
                Toast.makeText(getApplicationContext(), "Person information is null", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            ZqDebug.debug("ZQSDK", "getProfileInformation Exception");
            e.printStackTrace();
        }
    }

    public void onDisconnected() {
        ZqDebug.debug("ZQSDK", "onDisconnected");

    }

    /**
     * Does nothing until a failure with a resolution is stored. Otherwise it marks an intent in
     * progress and starts the resolution activity under RC_SIGN_IN; if sending fails it clears the
     * mark and reconnects, which reports a fresh outcome to onConnected or onConnectionFailed.
     */
    private void resolveSignInError() {
        ZqDebug.debug("ZQSDK", "resolveSignInError start");
        if (mConnectionResult != null && mConnectionResult.hasResolution()) {
            try {
                ZqDebug.debug("ZQSDK", "resolveSignInError hasResolution");
                mIntentInProgress = true;
                mConnectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                ZqDebug.debug("ZQSDK", "resolveSignInError Exception");
                mIntentInProgress = false;
                mGoogleApiClient.connect();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        ZqDebug.debug("ZQSDK", "onConnectionSuspended");
        mGoogleApiClient.connect();
        updateUI_Go(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ZqDebug.debug("ZQSDK", "onCreateOptionsMenu");
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Sign-in into google
     */
    private void signInWithGplus() {
        ZqDebug.debug("ZQSDK", "signInWithGplus start");
        if (!mGoogleApiClient.isConnecting()) {
            ZqDebug.debug("ZQSDK", "signInWithGplus isConnecting");
            mSignInClicked = true;
            resolveSignInError();
        }
    }

    /**
     * Sign-out from google
     */

    private void signOutFromGplus() {
        if (mGoogleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
            updateUI_Go(false);
        }
    }

    /**
     * Revoking access from google
     */
    private void revokeGplusAccess() {
        if (mGoogleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    Log.e(TAG, "User access revoked!");
                    mGoogleApiClient.connect();
                    updateUI_Go(false);
                }

            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ZqDebug.debug("ZQSDK", "onActivityResult start");
        super.onActivityResult(requestCode, resultCode, intent);
        ZqDebug.debug("ZQSDK", requestCode + "|" + resultCode);
        if (requestCode == RC_SIGN_IN) {
            mConnectionProgressDialog.dismiss();
            ZqDebug.debug("ZQSDK", "onActivityResult google");
            if (resultCode != RESULT_OK) {
                ZqDebug.debug("ZQSDK", "onActivityResult RESULT_OK");
                mSignInClicked = false;
            }

            mIntentInProgress = false;

            if (!mGoogleApiClient.isConnecting()) {
                ZqDebug.debug("ZQSDK", "onActivityResult not isConnecting");
                mGoogleApiClient.connect();
            }
        } else {
            ZqDebug.debug("ZQSDK", "onActivityResult facebook");
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        accessTokenTracker.stopTracking();

    }


}
