// Stand-in for the Facebook SDK's LoginManager: logs in with the account held on the device, if any.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

	private static final LoginManager instance = new LoginManager();

	private FacebookCallback<LoginResult> callback;

	private LoginManager() {
	}

	public static LoginManager getInstance() {
		return instance;
	}

	/**
	 * The manager is ignored here; the SDK routes the login result through it.
	 */
	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	// Reports the device's account at once: onSuccess with its token, or onCancel when it holds none.
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		if (callback == null) {
			return;
		}
		AccessToken token = AccessToken.getCurrentAccessToken();
		if (token == null) {
			callback.onCancel();
		} else {
			callback.onSuccess(new LoginResult(token));
		}
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
