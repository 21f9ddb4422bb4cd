/*
 * Drives the personal-center screens end to end under Robolectric, against the account server that
 * Host.startGame brings up for each test. Each test registers or logs in through the Host helpers,
 * opens PersonalActivity, taps its entries, and then checks toasts, stored preferences, the
 * messages sent to the game and the static Users fields. Host.settle drains pending work after
 * each step. launchNext or launchKept then turns the last started intent into a running activity,
 * so a tap must come before the launch that picks up its screen. setUp clears the float menu's
 * cached layout, and tearDown stops the server.
 */
package com.elnera.overseas.sdk;

import static com.elnera.overseas.sdk.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.util.ZQSDK_3DesKey;
import com.elnera.overseas.stub.AccountServer;
import com.facebook.AccessToken;
import com.velvato.game.GameActivity;
import com.velvato.game.sdks.GameSDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
	/**
	 * Started in setUp and stopped in tearDown; its tokenOf gives the token that each expected
	 * login message must carry.
	 */
	AccountServer server;

	@Before
	public void setUp() throws Exception {
		server = startGame();
		// The float menu keeps its layout in a static; clearing it makes the first test tap the
		// layout built by its own menu, not one left over from an earlier test.
		FloatWindows.myselfLayout = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The SDK manager's instance, cast to the SDK listener interface; it is passed to
	 * PersonalActivity.startMe where a test does not need to watch the callbacks.
	 */
	static ElneraSDKInterface game() {
		return (ElneraSDKInterface) GameSDKManager.initInstance();
	}

	/** The next started activity, kept under its controller so that it can be paused and resumed. */
	static <T extends Activity> ActivityController<T> launchKept(Class<T> type) {
		// Takes the intent that the previous step started, and the assertion fails at once if a
		// different screen was opened.
		Intent intent = nextStarted();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume; keeping the controller lets a test pause the center
		// while another screen is on top and resume it afterwards.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		settle();
		return controller;
	}

	static String loginMessage(String name, AccountServer server) {
		// Reads the login id at call time, so it must be built after the login it checks; for
		// login id 42 and token t9 the expected text is "driver SDKKitOnResponse 2_42_t9".
		return "driver SDKKitOnResponse 2_" + Users.getLogin_id() + "_" + server.tokenOf(name);
	}

	@Test
	public void theFloatMenuOpensTheCenterThatBindsAnEmailAndChangesThePassword() throws Exception {
		LoginActivity login = loginScreen();
		register("princess31", "secret31");
		logIn(login, "princess31", "secret31");
		long down = SystemClock.uptimeMillis();
		// A down event and an up event 60 ms apart at the same point act as a tap on the floating
		// menu button, which opens the menu.
		FloatWindows.menubtn.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
		FloatWindows.menubtn.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 5, 5, 0));
		settle();
		// A real sleep rather than a looper idle, so any wall-clock delay started by the menu tap
		// has run out before myselfLayout is tapped.
		Thread.sleep(850);
		tap(FloatWindows.myselfLayout);
		ActivityController<PersonalActivity> center = launchKept(PersonalActivity.class);
		PersonalActivity personal = center.get();
		assertEquals("princess31", text(personal, "account").getText().toString());
		// Before any binding, the email field shows the placeholder string instead of an address.
		assertEquals(string("person_settext"), text(personal, "bindmailboxtext").getText().toString());

		tap(view(personal, "bindEmail"));
		// Pausing the center while the bind screen is on top lets the resume below run its
		// refresh, and that refresh is what puts the new address into bindmailboxtext.
		center.pause();
		BindEmailActivity bind = launchNext();
		text(bind, "bindmail").setText("princess31@example.com");
		tap(view(bind, "mail_submit"));
		// Success shows a toast and finishes the bind screen; the center keeps its old text until
		// it is resumed.
		assertEquals(string("toast_bindemail_success"), latestToast());
		assertTrue(bind.isFinishing());
		center.resume();
		assertEquals("princess31@example.com", text(personal, "bindmailboxtext").getText().toString());

		tap(view(personal, "modifyPassword"));
		center.pause();
		ModifyPwdActivity modify = launchNext();
		text(modify, "oldPwd").setText("secret31");
		text(modify, "newPwd").setText("newpass31");
		tap(view(modify, "modify_pwd_submit"));
		assertEquals(string("toast_modifypwd_success"), latestToast());
		assertTrue(modify.isFinishing());
		center.resume();
		// The new password is stored in its 3DES form in three preference files: under the account
		// name, as the last login and as the auto-login entry.
		String saved = ZQSDK_3DesKey.DES3_encrypt("newpass31");
		assertEquals(saved, prefs("passwordFile").getString("princess31", ""));
		assertEquals(saved, prefs("lastLoginInfo").getString("password", ""));
		assertEquals(saved, prefs("autoLoginInfo").getString("password", ""));

		// The next start logs in with the saved new password, and the server knows the email.
		Users.setEmail("");
		GameSDKManager.login();
		settle();
		// No activity is started, so this login ran on the saved auto-login data, which now holds
		// the new password.
		assertNull(nextStarted());
		assertTrue(unityMessages().toString(), unityMessages().contains(loginMessage("princess31", server)));
		assertEquals("princess31@example.com", Users.getEmail());
	}

	/**
	 * Checks each form's local validation first and then the server's refusals; the screens are
	 * launched without pausing the center, so no refresh on resume is involved here.
	 */
	@Test
	public void theFormsCheckTheirInputAndAWrongOldPasswordIsRefused() {
		GameSDKManager.login();
		settle();
		LoginActivity login = launchNext();
		register("princess32", "secret32");
		PersonalActivity.startMe(GameActivity.This, game());
		PersonalActivity personal = launchNext();
		tap(view(personal, "bindEmail"));
		BindEmailActivity bind = launchNext();
		text(bind, "bindmail").setText("princess32@example.com");
		tap(view(bind, "mail_submit"));
		// Before any login, the bind screen refuses to submit and shows the login-required toast.
		assertEquals(string("toast_bindemail_loginresult"), latestToast());

		logIn(login, "princess32", "secret32");
		// Once logged in, an address without an @ is refused locally, and the cached email stays
		// empty.
		text(bind, "bindmail").setText("princess32.example.com");
		tap(view(bind, "mail_submit"));
		assertEquals(string("toast_bindemail_addr_check"), latestToast());
		assertEquals("", Users.getEmail());

		tap(view(personal, "modifyPassword"));
		ModifyPwdActivity modify = launchNext();
		TextView newPwd = text(modify, "newPwd");
		// The checks run in order: an empty old password is reported first, then an empty new
		// password, then a new password that the format check rejects, here "new-pass".
		tap(view(modify, "modify_pwd_submit"));
		assertEquals(string("toast_modifypwd_old"), latestToast());
		text(modify, "oldPwd").setText("secret32");
		tap(view(modify, "modify_pwd_submit"));
		assertEquals(string("toast_modifypwd_new"), latestToast());
		newPwd.setText("new-pass");
		tap(view(modify, "modify_pwd_submit"));
		assertEquals(string("toast_reset_newpwd"), latestToast());
		((CheckBox) view(modify, "show_pwd")).setChecked(true);
		// Checking show_pwd switches the new-password field to plain text, and unchecking it
		// switches the field back to masked input.
		assertTrue(newPwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		((CheckBox) view(modify, "show_pwd")).setChecked(false);
		assertTrue(newPwd.getTransformationMethod() instanceof PasswordTransformationMethod);

		text(modify, "oldPwd").setText("wrong32");
		newPwd.setText("newpass32");
		tap(view(modify, "modify_pwd_submit"));
		// The server's refusal text is shown unchanged; the screen stays open and the stored
		// password is still the old one.
		assertEquals("Wrong old password.", latestToast());
		assertFalse(modify.isFinishing());
		assertEquals(ZQSDK_3DesKey.DES3_encrypt("secret32"), prefs("passwordFile").getString("princess32", ""));

		// A public key the server does not know makes it answer 417, and the toast joins the
		// server's text with the local 417 string.
		prefs("networkInitInfo").edit().putString("publicKey", "forgotten").commit();
		tap(view(modify, "modify_pwd_submit"));
		assertEquals("This device is not initialised (unknown public key)." + string("toast_modifypwd_417"),
				latestToast());
		// The key is written again because the 417 handling removes it, as the assertion after the
		// bind attempt shows.
		prefs("networkInitInfo").edit().putString("publicKey", "forgotten").commit();
		text(bind, "bindmail").setText("princess32@example.com");
		tap(view(bind, "mail_submit"));
		// The bind screen's 417 path also drops the stored key and stays open, and its toast ends
		// with the login screen's 417 string.
		assertFalse(prefs("networkInitInfo").contains("publicKey"));
		assertTrue(latestToast().endsWith(string("toast_login_417")));
		assertFalse(bind.isFinishing());
	}

	/**
	 * Logging out from the center finishes it, sends "3_success" to the game, turns auto-login
	 * off, and clears the user fields and the Facebook token, so the next login shows the login
	 * screen again.
	 */
	@Test
	public void loggingOutTellsTheGameAndTheNextLoginShowsTheScreen() {
		LoginActivity login = loginScreen();
		register("princess33", "secret33");
		logIn(login, "princess33", "secret33");
		// A Facebook token is set so that the check after logout shows it is cleared as well.
		AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-33"));
		PersonalActivity.startMe(GameActivity.This, game());
		PersonalActivity personal = launchNext();

		tap(view(personal, "logOut"));

		assertTrue(personal.isFinishing());
		assertTrue(unityMessages().contains("driver SDKKitOnResponse 3_success"));
		assertFalse(prefs("autoLoginInfo").getBoolean("state", true));
		assertEquals("", Users.getLogin_userName());
		assertFalse(Users.getLogin_Result());
		assertNull(AccessToken.getCurrentAccessToken());
		GameSDKManager.login();
		settle();
		login = launchNext();

		// The game's own logout does the same.
		logIn(login, "princess33", "secret33");
		// The fresh login turned auto-login back on, so the game's logout below has something to
		// clear.
		assertTrue(prefs("autoLoginInfo").getBoolean("state", false));
		GameSDKManager.logout();
		settle();
		// There are two success messages: one from the center's button and one from
		// GameSDKManager.logout.
		assertEquals(2, Collections.frequency(unityMessages(), "driver SDKKitOnResponse 3_success"));
		assertEquals("", Users.getLogin_tocken());
		GameSDKManager.login();
		settle();
		// With auto-login off, login opens the login screen again.
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	/**
	 * Records which listener methods the center calls, opens its question page and top-up record,
	 * and checks that the back button hands control back to the game.
	 */
	@Test
	public void theCenterOpensQuestionsAndTopUpsAndGoesBackToTheGame() throws Exception {
		LoginActivity login = loginScreen();
		register("princess34", "secret34");
		logIn(login, "princess34", "secret34");
		final List<String> told = new ArrayList<String>();
		// A dynamic proxy handles each method of the interface by adding the method's name to told
		// and returning null, so the test can see which callbacks ran and in what order.
		ElneraSDKInterface listener = (ElneraSDKInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {ElneraSDKInterface.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						told.add(method.getName());
						return null;
					}
				});
		PersonalActivity.startMe(GameActivity.This, listener);
		PersonalActivity personal = launchNext();
		String id = Users.getLogin_id();

		tap(view(personal, "myQuestion"));
		WebViewActivity questions = launchNext();
		WebView page = (WebView) ((ViewGroup) questions.findViewById(android.R.id.content)).getChildAt(0);
		// The question page is a WebView placed as the first child of the content view; HttpUtil
		// builds its expected URL from game id "75" and the login id.
		assertEquals(HttpUtil.elneRa_GetServiceQuestionURL("75", id), shadowOf(page).getLastLoadedUrl());

		tap(view(personal, "myTopUpRecord"));
		TopUpRecordActivity topUps = launchNext();
		assertEquals("princess34", text(topUps, "account").getText().toString());
		String url = shadowOf((WebView) view(topUps, "top_up_record_webview")).getLastLoadedUrl();
		// Only the scheme and the end of the top-up URL are fixed, so any host and path prefix in
		// between passes.
		assertTrue(url, url.startsWith("https://") && url.endsWith("top_up_record.php?gameid=75&uid=" + id));

		tap(view(personal, "per_gamecenterback"));
		// The back button calls backToGame once and nothing else, then finishes the center.
		assertEquals(Collections.singletonList("backToGame"), told);
		assertTrue(personal.isFinishing());

		// After the process was killed, the system recreates the screens without their start calls.
		for (Class<? extends Activity> type : Arrays.asList(PersonalActivity.class, TopUpRecordActivity.class)) {
			// Clearing the statics that startMe sets mimics a screen rebuilt by the system with no
			// start call, and the back button must still finish it.
			setStatic(type, "mContext", null);
			setStatic(type, "listener", null);
			Activity recreated = Robolectric.buildActivity(type).setup().get();
			tap(view(recreated, "per_gamecenterback"));
			assertTrue(recreated.isFinishing());
		}
	}
}
