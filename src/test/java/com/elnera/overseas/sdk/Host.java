package com.elnera.overseas.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.easy2pay.Easy2Pay;
import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.net.RequestListener;
import com.elnera.overseas.stub.AccountServer;
import com.facebook.AccessToken;
import com.google.android.gms.plus.Plus;
import com.velvato.game.GameActivity;
import com.velvato.game.sdks.GameSDKManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The hosts' part for the tests and the start: Robolectric runs the activities that the SDK
 * starts, the account server stand-in answers its requests, the Unity stand-in's log holds
 * what the game received.
 */
public class Host {

	/** Starts the account server stand-in in this process and points the SDK at it. */
	public static AccountServer startServer() throws IOException {
		// The SDK finds its server through the elnera.server property. A test that points it at an
		// unreachable address must set it back to server.url() before its next request.
		AccountServer server = new AccountServer(0, AccountServer.defaultSettings());
		System.setProperty("elnera.server", server.url());
		return server;
	}

	/**
	 * Starts the game as Android and Unity do: the server stand-in, a fresh SDK state (Robolectric
	 * gives each test a fresh app, not fresh classes), GameActivity, then the game's init calls.
	 */
	public static AccountServer startGame() throws Exception {
		AccountServer server = startServer();
		// Every static that the SDK keeps must be reset in this list. A static left out carries
		// its value over from the previous test, and the results then depend on test order.
		Users.setLoginResult(false);
		Users.setLogin_id("");
		Users.setLogin_userName("");
		Users.setLogin_tocken("");
		Users.setEmail("");
		FloatWindows.ft_Long = false;
		FloatWindows.ft = false;
		FloatWindows.ft_hide = false;
		FloatWindows.closehide = null;
		FloatWindows.hideMenuBtn = null;
		FloatWindows.mDeleteWindow = null;
		FloatWindows.isTouch = false;
		FloatWindows.mParamMenuY = 2;
		FloatWindows.myself_sign = FloatWindows.pay_sign = FloatWindows.faq_sign = 1;
		FloatWindows.fb_sign = FloatWindows.question_sign = 1;
		setStatic(FloatWindows.MyUtils.class, "lastClickTime", 0L);
		setStatic(ElneraSDK.class, "mShake", null);
		setStatic(LoginActivity.class, "isAutoLoginCheck", true);
		ElneraInternal.atk = null;
		AccessToken.setCurrentAccessToken(null);
		Plus.PeopleApi.setCurrentPerson(null);
		Easy2Pay.setCharging(false);
		Robolectric.buildActivity(GameActivity.class).setup();
		GameSDKManager.init();
		GameSDKManager.init2(null);
		return server;
	}

	/**
	 * Sets a static field by name, ignoring its access modifier. getDeclaredField finds only
	 * fields declared on type itself, not inherited ones, and a wrong name throws
	 * NoSuchFieldException. A static final field throws IllegalAccessException even after
	 * setAccessible.
	 */
	public static void setStatic(Class<?> type, String field, Object value) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** The game's login on a new install: init with the server, then the login screen. */
	public static LoginActivity loginScreen() {
		GameSDKManager.login();
		// The login screen is started only after init answers, so the requests must settle before
		// the started activity is picked up.
		settle();
		return launchNext();
	}

	/** Registers an account on the server through the SDK's own request. */
	public static void register(String name, String password) {
		// A failed registration fails the test here, instead of surfacing later as a puzzling
		// login failure.
		HttpUtil.elneRa_DoGet(HttpUtil.elneRa_GetRegisterURL(RuntimeEnvironment.getApplication(), name,
				password, "3", "", "1", "0"), new RequestListener() {
			public void onComplete(int state, String response) {
				if (state != 200) {
					throw new AssertionError(response);
				}
			}

			public void onIOException(IOException e) {
				throw new AssertionError(e);
			}

			public void onError(ZQException e) {
				throw new AssertionError(e);
			}
		});
		settle();
	}

	/** Types the account and password on the login screen, agrees to the terms and logs in. */
	public static void logIn(LoginActivity screen, String name, String password) {
		text(screen, "username_text").setText(name);
		text(screen, "password_text").setText(password);
		((CheckBox) view(screen, "reg_checkbox")).setChecked(true);
		tap(view(screen, "login_button"));
	}

	/** A tap, as a person's finger gives it. */
	public static void tap(View view) {
		view.performClick();
		settle();
	}

	/** Runs the main looper and waits for the SDK's requests until nothing is left to do. */
	public static void settle() {
		// Allows up to 4000 rounds of about 5 ms each, roughly 20 s plus the looper work. Requests
		// and the looper are checked in the same round because work on one side can start work on
		// the other.
		for (int i = 0; i < 4000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!requestRunning() && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("the SDK's requests did not finish");
	}

	private static boolean requestRunning() {
		// Only a thread named elnera-http counts. A thread that waits, with or without a timeout,
		// counts as idle, so a request stuck in such a wait is not waited for.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("elnera-http") && t.isAlive()
					&& t.getState() != Thread.State.WAITING
					&& t.getState() != Thread.State.TIMED_WAITING) {
				return true;
			}
		}
		return false;
	}

	/** The next activity that the app started, or null. */
	public static Intent nextStarted() {
		// Each call consumes the intent it returns, so tests call this and drop the result to
		// clear a start they do not need.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Creates and shows the next activity that the app started, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launchNext() {
		Intent intent = nextStarted();
		if (intent == null || intent.getComponent() == null) {
			throw new AssertionError("no activity of the app was started: " + intent);
		}
		try {
			// The cast is unchecked. If the caller's T does not match the started class, the
			// ClassCastException appears at the caller's assignment.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T activity = Robolectric.buildActivity(type, intent).setup().get();
			settle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static View view(Activity screen, String id) {
		// Ids are looked up by name at run time, so a renamed id in the layout is not caught by
		// the compiler.
		return screen.findViewById(MResource.getIdByName(screen, "id", id));
	}

	public static View view(Dialog dialog, String id) {
		return dialog.findViewById(MResource.getIdByName(dialog.getContext(), "id", id));
	}

	public static TextView text(Activity screen, String id) {
		return (TextView) view(screen, id);
	}

	public static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The messages that the game received through UnityPlayer.UnitySendMessage. */
	public static List<String> unityMessages() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The texts and hints that a person sees on the activity. */
	public static List<String> visibleTexts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// isShown also checks the ancestors, so a hidden group skips everything below it. An empty
		// field with hint Password gives "(Password)".
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) {
				texts.add(text.getText().toString());
			} else if (text.getHint() != null) {
				texts.add("(" + text.getHint() + ")");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	public static String string(String name) {
		return RuntimeEnvironment.getApplication().getString(
				MResource.getIdByName(RuntimeEnvironment.getApplication(), "string", name));
	}
}
