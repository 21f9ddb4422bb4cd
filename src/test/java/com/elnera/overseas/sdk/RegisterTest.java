/*
 * Exercises RegisterActivity: registering from the login screen or the login dialog, the local
 * input checks, the server's refusals, and a reply the client cannot read. Each test opens the
 * register screen by tapping need_an_account, fills it with the register helper, and then checks
 * toasts, the game's messages, stored preferences and whether the screens finished. A successful
 * registration is followed by a delayed login, so the helper advances the main looper by 100 ms
 * before settling. tearDown restores the static auto-login flag that the dialog test unchecks.
 */
package com.elnera.overseas.sdk;

import static com.elnera.overseas.sdk.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elnera.overseas.sdk.entity.Users;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.elnera.overseas.stub.AccountServer;
import com.velvato.game.GameActivity;
import com.velvato.game.sdks.GameSDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	/**
	 * Started for each test by Host.startGame; its tokenOf gives the token that the expected login
	 * message carries.
	 */
	AccountServer server;

	@Before
	public void setUp() throws Exception {
		server = startGame();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		// The dialog's auto-login box is remembered in a static of LoginAlert.
		java.lang.reflect.Field box = LoginAlert.class.getDeclaredField("isAutoLoginCheck");
		box.setAccessible(true);
		box.set(null, true);
	}

	/** Fills the form and taps the register button; the login that follows success waits 100 ms. */
	static void register(RegisterActivity screen, String name, String password) {
		register(screen, name, password, true);
	}

	static void register(RegisterActivity screen, String name, String password, boolean agree) {
		((CheckBox) view(screen, "reg_checkbox")).setChecked(agree);
		text(screen, "username_text").setText(name);
		text(screen, "password_text").setText(password);
		tap(view(screen, "login_btn"));
		// Advancing the looper's clock by 100 ms runs the delayed login that follows a success,
		// and settle then drains the work that login starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		settle();
	}

	String loggedIn(String account) {
		// Uses the same format as the login message in the other tests: the prefix, the current
		// login id, then the server's token for the account.
		return "driver SDKKitOnResponse 2_" + Users.getLogin_id() + "_" + server.tokenOf(account);
	}

	@Test
	public void registeringFromTheLoginScreenLogsTheGameIntoTheNewAccount() {
		LoginActivity login = loginScreen();
		tap(view(login, "need_an_account"));
		RegisterActivity screen = launchNext();
		// The register screen prefills a generated name: zq followed by eight digits.
		assertTrue(text(screen, "username_text").getText().toString().matches("zq[0-9]{8}"));

		register(screen, "princess11", "secret11");

		assertTrue(unityMessages().toString(), unityMessages().contains(loggedIn("princess11")));
		// Success shows the login-finished toast, finishes both screens and logs a registration
		// event whose method is the account name.
		assertTrue(ShadowToast.showedToast(string("toast_reg_loginfinish")));
		assertTrue(login.isFinishing());
		assertTrue(screen.isFinishing());
		assertTrue(SnsLoginTest.logged("AppsFlyer",
				"trackEvent af_complete_registration {af_registration_method=princess11}"));
		// The account is saved in four preference files, so a later start can fill in this account
		// or log into it automatically.
		assertEquals("princess11", prefs("lastLoginInfo").getString("name", ""));
		assertTrue(prefs("passwordFile").contains("princess11"));
		assertTrue(prefs("loginInfo").contains("princess11"));
		assertEquals("princess11", prefs("autoLoginInfo").getString("name", ""));
		// The server stored the device language with the new account.
		assertEquals("en", server.languageOf(Users.getLogin_id()));

		// The same name and password log in from the login screen.
		String id = Users.getLogin_id();
		// After a logout, login shows the login screen again, and the registered name and password
		// lead back to the same login id.
		GameSDKManager.logout();
		settle();
		GameSDKManager.login();
		settle();
		login = launchNext();
		logIn(login, "princess11", "secret11");
		assertEquals(id, Users.getLogin_id());
		assertTrue(unityMessages().toString(), unityMessages().contains(loggedIn("princess11")));
	}

	@Test
	public void theRegisterButtonChecksItsInputInOrder() {
		tap(view(loginScreen(), "need_an_account"));
		RegisterActivity screen = launchNext();
		// clean empties the name field, and giving the password field focus clears what was typed
		// into it.
		tap(view(screen, "clean"));
		assertEquals("", text(screen, "username_text").getText().toString());
		text(screen, "password_text").setText("typed");
		text(screen, "password_text").requestFocus();
		assertEquals("", text(screen, "password_text").getText().toString());

		// Each row holds a name, a password and the key of the expected toast. The first three
		// names are refused. "prin" passes the name check, so the last three rows reach the
		// password check: five characters, one with a space, and one of 33 characters.
		String[][] cases = { { "abc", "secret12", "toast_reg_uname_check" },
				{ "_princess", "secret12", "toast_reg_uname_check" },
				{ "princess-12", "secret12", "toast_reg_uname_check" },
				{ "prin", "12345", "toast_reg_pwd_check" },
				{ "princess12", "secret 12", "toast_reg_pwd_check" },
				{ "princess12", "123456789012345678901234567890123", "toast_reg_pwd_check" } };
		for (String[] c : cases) {
			register(screen, c[0], c[1]);
			// The assertion message names the failing row, for example "abc/secret12".
			assertEquals(c[0] + "/" + c[1], string(c[2]), latestToast());
		}
		// With valid input but the terms box unchecked, the policy toast appears, no login message
		// is sent and the screen stays open.
		register(screen, "princess12", "secret12", false);
		assertEquals(string("toast_reg_user_policy_check"), latestToast());
		assertEquals(0, SnsLoginTest.loginMessages());
		assertFalse(screen.isFinishing());

		// The terms link opens a WebView screen whose page is term.php for game id 75, and
		// back_view finishes the register screen.
		tap(view(screen, "reg_contract_link"));
		WebViewActivity terms = launchNext();
		WebView web = (WebView) ((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("term.php?gameid=75"));
		tap(view(screen, "back_view"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aTakenNameShowsTheServersMessageAndA417DropsTheKeys() throws IOException {
		tap(view(loginScreen(), "need_an_account"));
		RegisterActivity screen = launchNext();
		// The name is registered on the server first, so the screen's attempt meets a taken name
		// and shows the server's text as the toast.
		Host.register("princess13", "secret13");

		register(screen, "princess13", "other13");

		assertEquals("The account name is already taken.", latestToast());
		assertFalse(screen.isFinishing());
		assertEquals(0, SnsLoginTest.loginMessages());

		// A key the server does not know gets a 417 reply; the client drops the stored key and
		// shows the server's text followed by the local 417 string.
		prefs("networkInitInfo").edit().putString("publicKey", "forgotten").commit();
		register(screen, "princess14", "secret14");

		assertEquals("This device is not initialised (unknown public key)." + string("toast_login_417"),
				latestToast());
		assertFalse(prefs("networkInitInfo").contains("publicKey"));
		assertFalse(screen.isFinishing());

		// A server that answers 200 with a page that is not the account's data.
		HttpServer garbled = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		garbled.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] page = "<html>maintenance</html>".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, page.length);
				exchange.getResponseBody().write(page);
				exchange.close();
			}
		});
		garbled.start();
		System.setProperty("elnera.server", "http://127.0.0.1:" + garbled.getAddress().getPort() + "/sdk/");
		register(screen, "princess16", "secret16");
		garbled.stop(0);
		// The client reports the unreadable 200 reply with its own string and dismisses the
		// progress dialog.
		assertEquals(string("toast_init_200_error"), latestToast());
		assertFalse(screen.cusProcessDialog_reg.isShowing());
	}

	/**
	 * The login dialog's auto-login box decides whether an account registered from that dialog is
	 * saved for auto-login.
	 */
	@Test
	public void registeringFromTheDialogClosesItAndFollowsItsAutoLoginBox() {
		GameSDKManager.login();
		settle();
		nextStarted();
		ElneraSDK.login(GameActivity.This, true, true, (ElneraSDKInterface) GameSDKManager.initInstance());
		// ElneraSDK.login opens the login dialog, which the test picks up as the latest dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((CheckBox) dialog.findViewById(MResource.getIdByName(GameActivity.This, "id", "autoLoginCB")))
				.setChecked(false);
		// With the box unchecked, need_an_account opens the register screen from the dialog.
		tap(dialog.findViewById(MResource.getIdByName(GameActivity.This, "id", "need_an_account")));
		RegisterActivity screen = launchNext();

		register(screen, "princess15", "secret15");

		// Registering closes the dialog and logs in; autoLoginInfo's state stays false because the
		// box was unchecked, but the password is still saved.
		assertFalse(dialog.isShowing());
		assertTrue(unityMessages().toString(), unityMessages().contains(loggedIn("princess15")));
		assertTrue(screen.isFinishing());
		assertFalse(prefs("autoLoginInfo").getBoolean("state", true));
		assertTrue(prefs("passwordFile").contains("princess15"));
	}
}
