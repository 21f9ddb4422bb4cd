/*
 * Shows a screen where the logged-in user enters an email address to bind to the account. startMe
 * stores the callback and the starting Context in static fields and then launches the activity.
 * onCreate uses that stored Context to inflate the layout, find the three views and wire the two
 * buttons. Submitting needs a login user name and text that passes RegisterCheck.isEmail, then
 * shows a loading dialog and sends a GET built from the user name, email, advert info, token and
 * remark. The response code picks the outcome: 200 stores the email and closes, 417 clears the
 * saved token, and any other code shows the server message.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.net.RequestListener;
import com.elnera.overseas.sdk.util.AccessTokenKeeper;
import com.elnera.overseas.sdk.util.CusProcessDialog;
import com.elnera.overseas.sdk.util.RegisterCheck;

import java.io.IOException;
import java.util.Timer;

public class BindEmailActivity extends Activity
{
    private TextView bindmail;
    private Button gamecenterback;
    private Button mail_submit;
    /**
     * Static, but rebuilt on each onCreate; only the 417 branch uses it, to clear the stored
     * token.
     */
    private static AccessTokenKeeper accessTokenKeeper;
    /**
     * Set by startMe; onCreate, findView and the handlers read it, and the back and response
     * handlers cast it to Activity, so it has to be one.
     */
    static Context mContext;
    static String payUrl;
    int requestCode;
    String[] needUrl;
    /**
     * Stored by startMe and may be null; only the back button calls it.
     */
    static ElneraSDKInterface listener;
    CusProcessDialog cusProcessDialog;
    /**
     * Holds the text of the toast about to be shown; every branch overwrites it before use.
     */
    private static String toastText;
    Handler mUiThreadHandler;
    Timer timer;
    static int ft;

    /**
     * Entry point for callers: keeps the callback and launching Context for the new instance to
     * read, since the Intent carries no extras.
     */
    public static void startMe(Context context, ElneraSDKInterface callBack)
    {
        listener = callBack;
        Intent intent = new Intent(context, BindEmailActivity.class);
        context.startActivity(intent);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(MResource.getIdByName(mContext, "layout", "bind_email_activity"));
        accessTokenKeeper = new AccessTokenKeeper(mContext);
        String loadingText = getResources().getString(MResource.getIdByName(getApplication(), "string", "loading_load"));
        cusProcessDialog = new CusProcessDialog(this, loadingText, false);
        // findView must run first, because setOnClick dereferences the buttons it fills in.
        findView();
        setOnClick();
    }

    public void setOnClick()
    {
        gamecenterback.setText(MResource.getIdByName(this, "string", "bindemail_goback_btn"));
        gamecenterback.setTextColor(Color.WHITE);
        gamecenterback.setGravity(Gravity.CENTER);
        gamecenterback.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // The screen that called startMe, which may be a PersonalActivity.
                Activity activity = (Activity) mContext;
                if (listener != null)
                {
                    listener.backToGame();
                }
                // When opened from PersonalActivity, that screen is closed as well, so the back
                // press leaves both.
                if (activity instanceof PersonalActivity)
                {
                    activity.finish();
                }
                BindEmailActivity.this.finish();
            }
        });
        mail_submit.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // A null or empty login name stops here with a toast, and no request is sent.
                if (Users.getLogin_userName() == null || "".equals(Users.getLogin_userName()))
                {
                    toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_bindemail_loginresult"));
                    Toast.makeText(BindEmailActivity.this, toastText, Toast.LENGTH_LONG).show();
                    return;
                }
                String mail = bindmail.getText().toString();
                if (RegisterCheck.isEmail(mail))
                {
                    cusProcessDialog.show();
                    // The listener posts its dialog and toast work through runOnUiThread, because
                    // views may only be touched on the main thread.
                    HttpUtil.elneRa_DoGet(
                            HttpUtil.elneRa_phonebindingemail(BindEmailActivity.this, Users.getLogin_userName(), mail, ElneraSDK.getAdvertInfo(BindEmailActivity.this), Users.getLogin_tocken(),
                                    ElneraSDK.iRemark), new RequestListener()
                    {
                        public void onIOException(IOException e)
                        {
                            ZqDebug.debug("onIOException", "onIOException");
                            // IO failures are wrapped and passed to onError, so both paths close
                            // the dialog and show the same bind-error toast.
                            onError(new ZQException(e));
                        }

                        public void onError(ZQException e)
                        {
                            ZqDebug.debug("onError", "onError");
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    cusProcessDialog.dismiss();
                                    toastText = getResources().getString(
                                            MResource.getIdByName(getApplication(), "string", "toast_bindemail_error"));
                                    Toast.makeText(mContext, toastText, Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        public void onComplete(int code, String result)
                        {
                            ZqDebug.debug("onComplete", "onComplete");
                            // The 200 branch posts its UI work through this launching activity
                            // rather than through this screen.
                            Activity closeActivity = (Activity) mContext;
                            if (code == 200)
                            {
                                closeActivity.runOnUiThread(new Runnable()
                                {
                                    public void run()
                                    {
                                        cusProcessDialog.dismiss();
                                        toastText = getResources().getString(
                                                MResource.getIdByName(getApplication(), "string", "toast_bindemail_success"));
                                        Toast.makeText(mContext, toastText, Toast.LENGTH_LONG).show();
                                        // Saves whatever the field holds at this moment, then
                                        // closes only this screen.
                                        Users.setEmail(bindmail.getText().toString());
                                        BindEmailActivity.this.finish();
                                    }
                                });
                            }
                            else if (code == 417)
                            {
                                // For 417, the saved access token is cleared, and the dialog is
                                // dismissed first so it does not stay over the toast.
                                runOnUiThread(new Runnable()
                                {
                                    public void run()
                                    {
                                        cusProcessDialog.dismiss();
                                        accessTokenKeeper.cleanAccessToken();
                                        toastText = getResources().getString(
                                                MResource.getIdByName(BindEmailActivity.this, "string", "toast_login_417"));
                                        // Shows the parsed server message followed directly by the
                                        // localized text, e.g. a message "M" and text "T" give
                                        // "MT".
                                        Toast.makeText(
                                                BindEmailActivity.this,
                                                HttpUtil.getHttpErrorMsg(result) + toastText, Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                            else
                            {
                                // Any other code only dismisses the dialog and shows the parsed
                                // error; the screen stays open, so the user can retry.
                                runOnUiThread(new Runnable()
                                {
                                    public void run()
                                    {
                                        cusProcessDialog.dismiss();
                                        Toast.makeText(mContext, HttpUtil.getHttpErrorMsg(result), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    });
                }
                else
                {
                    // Text that fails the email check gets a toast, and no request is made.
                    toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_bindemail_addr_check"));
                    Toast.makeText(mContext, toastText, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Looks up view ids by resource name through MResource, so the layout must define
     * mail_gamecenterback, bindmail and mail_submit.
     */
    public void findView()
    {
        gamecenterback = (Button) findViewById(MResource.getIdByName(mContext, "id", "mail_gamecenterback"));
        bindmail = (TextView) findViewById(MResource.getIdByName(mContext, "id", "bindmail"));
        mail_submit = (Button) findViewById(MResource.getIdByName(mContext, "id", "mail_submit"));
    }
}
