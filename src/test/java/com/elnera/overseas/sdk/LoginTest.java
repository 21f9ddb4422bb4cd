/*
 * Drives the SDK's login flow end to end under Robolectric. Each test starts the account server
 * and the game through Host.startGame, then acts on the login activity or the login dialog as a
 * player would. It checks the toasts, the saved preferences, the server's records and the messages
 * the game received. Host.settle runs after each action so that the SDK's HTTP threads and the
 * main looper have finished before any assertion. Several tests seed SharedPreferences before
 * opening the screen, because the screen reads them when it is created.
 */
package com.elnera.overseas.sdk;

import static com.elnera.overseas.sdk.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.util.CusProcessDialog;
import com.elnera.overseas.sdk.util.ZQSDK_3DesKey;
import com.elnera.overseas.stub.AccountServer;
import com.velvato.game.GameActivity;
import com.velvato.game.sdks.GameSDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Set in setUp and stopped in tearDown. tokenOf and languageOf report what this server issued
	 * or recorded during the current test.
	 */
	AccountServer server;

	@Before
	public void setUp() throws Exception {
		// startGame also resets the SDK's static fields, so no login left over from an earlier
		// test can leak into this one.
		server = startGame();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theGameReceivesTheIdAndTokenThatTheServerIssued() {
		LoginActivity screen = loginScreen();
		assertTrue(ShadowToast.showedToast(string("toast_init_success")));
		register("princess01", "secret01");

		logIn(screen, "princess01", "secret01");

		assertEquals(string("toast_login_success"), latestToast());
		// The expected message joins the id that the SDK stored in Users with the token the server
		// issued for this account. It therefore matches only if both came back through the login
		// response.
		String expected = "driver SDKKitOnResponse 2_" + Users.getLogin_id() + "_" + server.tokenOf("princess01");
		// The list itself is the failure text, so a failing run shows what the game did receive.
		assertTrue(unityMessages().toString(), unityMessages().contains(expected));
		assertTrue(screen.isFinishing());
		// After a successful login the name is saved as the last login, the account keeps its
		// entry in passwordFile, and auto-login is switched on;
		// aSavedAccountLogsInAutomaticallyNextTime depends on the last of these.
		assertEquals("princess01", prefs("lastLoginInfo").getString("name", ""));
		assertTrue(prefs("passwordFile").contains("princess01"));
		assertTrue(prefs("autoLoginInfo").getBoolean("state", false));
		// The server records the language that the SDK sent with the login request; under
		// Robolectric's default locale that is en.
		assertEquals("en", server.languageOf(Users.getLogin_id()));
	}

	@Test
	public void theScreenOffersTheSavedAccountsAndTheirPasswords() {
		// Saved passwords are read back through the SDK's own 3DES helper, so the seeded values
		// must go through DES3_encrypt for the screen to show them decrypted.
		prefs("lastLoginInfo").edit().putString("name", "princess07")
				.putString("password", ZQSDK_3DesKey.DES3_encrypt("secret07")).commit();
		prefs("passwordFile").edit().putString("princess07", ZQSDK_3DesKey.DES3_encrypt("secret07"))
				.putString("princess08", ZQSDK_3DesKey.DES3_encrypt("secret08")).commit();
		LoginActivity screen = loginScreen();
		assertEquals("princess07", text(screen, "username_text").getText().toString());
		assertEquals("secret07", text(screen, "password_text").getText().toString());

		// Changing only the name makes the screen fill in the password saved for that name in
		// passwordFile.
		text(screen, "username_text").setText("princess08");
		assertEquals("secret08", text(screen, "password_text").getText().toString());

		tap(view(screen, "showid_pic"));
		// The dropdown opened by showid_pic is taken from the latest popup window that Robolectric
		// recorded for the app.
		ListView names = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(2, names.getAdapter().getCount());
		// This test does not fix the adapter's order of the two saved names, so the index is
		// chosen from it: 0 if item 0 is princess07, otherwise 1.
		shadowOf(names).performItemClick(names.getAdapter().getItem(0).equals("princess07") ? 0 : 1);
		assertEquals("princess07", text(screen, "username_text").getText().toString());
		assertEquals("secret07", text(screen, "password_text").getText().toString());
	}

	@Test
	public void theLoginButtonChecksItsInputInOrder() {
		LoginActivity screen = loginScreen();
		text(screen, "username_text").setText("");
		tap(view(screen, "login_button"));
		assertEquals(string("toast_login_uname"), latestToast());

		text(screen, "username_text").setText("_princess");
		text(screen, "password_text").setText("");
		tap(view(screen, "login_button"));
		assertEquals(string("toast_login_pword"), latestToast());

		text(screen, "password_text").setText("secret01");
		tap(view(screen, "login_button"));
		assertEquals(string("toast_login_uname_check"), latestToast());

		text(screen, "username_text").setText("princess@example.com");
		text(screen, "password_text").setText("secret01");
		((CheckBox) view(screen, "reg_checkbox")).setChecked(false);
		tap(view(screen, "login_button"));
		assertEquals(string("toast_reg_user_policy_check"), latestToast());
		// With the terms unchecked, the login starts no activity and leaves the screen open.
		assertNull(nextStarted());
		assertFalse(screen.isFinishing());

		tap(view(screen, "reg_contract_link"));
		// The terms link starts WebViewActivity; the test only inspects the started intent and
		// does not launch it.
		assertTrue(nextStarted().getComponent().getClassName().endsWith("WebViewActivity"));
		tap(view(screen, "back_view"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndForgetsTheSavedPassword() {
		LoginActivity screen = loginScreen();
		register("princess02", "secret02");
		// A saved password is seeded so that the failed login can be seen removing it.
		prefs("passwordFile").edit().putString("princess02",
				ZQSDK_3DesKey.DES3_encrypt("secret02")).commit();

		logIn(screen, "princess02", "wrong99");

		// This text is the server's own error message, not one of the app's strings.
		assertEquals("Wrong account or password.", latestToast());
		assertFalse(prefs("passwordFile").contains("princess02"));
		assertFalse(screen.isFinishing());
		// The refused login passes no login result to the game, so only one message is there in
		// total.
		assertEquals(1, unityMessages().size());
	}

	@Test
	public void keysThatTheServerDoesNotKnowAreDropped() {
		LoginActivity screen = loginScreen();
		// A public key that the server never issued makes it answer 417. The toast joins the
		// server's message with toast_login_417, and the SDK deletes the stored key.
		prefs("networkInitInfo").edit().putString("publicKey", "forgotten").commit();

		logIn(screen, "princess03", "secret03");

		assertEquals("This device is not initialised (unknown public key)." + string("toast_login_417"),
				latestToast());
		assertFalse(prefs("networkInitInfo").contains("publicKey"));
	}

	@Test
	public void aSavedAccountLogsInAutomaticallyNextTime() {
		LoginActivity screen = loginScreen();
		register("princess04", "secret04");
		logIn(screen, "princess04", "secret04");
		// Kept to show that the automatic login obtained a different token.
		String firstToken = server.tokenOf("princess04");

		GameSDKManager.login();
		settle();

		// The automatic login goes straight to the server and starts no login screen.
		assertNull("no login screen", nextStarted());
		String second = "driver SDKKitOnResponse 2_" + Users.getLogin_id() + "_" + server.tokenOf("princess04");
		assertNotEquals(firstToken, server.tokenOf("princess04"));
		assertTrue(unityMessages().toString(), unityMessages().contains(second));
	}

	@Test
	public void aRefusedAutoLoginIsForgottenAndA417DropsTheKeys() {
		LoginActivity screen = loginScreen();
		register("princess05", "secret05");
		logIn(screen, "princess05", "secret05");
		// A wrong saved password makes the next automatic login fail with the server's message,
		// after which the SDK turns auto-login off.
		prefs("autoLoginInfo").edit().putString("password",
				ZQSDK_3DesKey.DES3_encrypt("changed5")).commit();

		GameSDKManager.login();
		settle();

		assertEquals("Wrong account or password.", latestToast());
		assertFalse(prefs("autoLoginInfo").getBoolean("state", true));

		// The process's first request is an auto-login that the server refuses with 417.
		prefs("autoLoginInfo").edit().putBoolean("state", true).putString("name", "princess05")
				.putString("password", ZQSDK_3DesKey.DES3_encrypt("secret05")).commit();
		prefs("networkInitInfo").edit().putString("publicKey", "forgotten").commit();
		// Reset in the same way startGame resets it, so the next login runs as it would at process
		// start.
		ElneraInternal.atk = null;
		GameSDKManager.login();
		settle();

		assertFalse(prefs("networkInitInfo").contains("publicKey"));
		assertTrue(latestToast().endsWith(string("toast_login_417")));
	}

	@Test
	public void withNoConnectionTheFirstStartSaysSoAndItsWaitingDialogsClose() throws Exception {
		// The SDK is pointed at an address where no request gets an answer, so every call fails.
		System.setProperty("elnera.server", "http://127.0.0.1:1/sdk/");
		GameSDKManager.login();
		settle();
		// Each failed path must dismiss its own waiting dialog: ElneraSDK's for this login, and
		// LoginAlert's for the dialog login below.
		assertFalse(ElneraSDK.cusProcessDialog_netWordk.isShowing());
		assertEquals(string("toast_login_error"), latestToast());
		assertNull(nextStarted());

		// The dialog login, run against the same address, fails at init and shows
		// toast_init_error.
		ElneraSDK.login(GameActivity.This, true, false, (ElneraSDKInterface) GameSDKManager.initInstance());
		settle();
		assertFalse(LoginAlert.cusProcessDialog_network.isShowing());
		assertEquals(string("toast_init_error"), latestToast());

		// A waiting dialog built with the plain constructor.
		CusProcessDialog plain = new CusProcessDialog(GameActivity.This);
		plain.show();
		assertTrue(plain.isShowing());
	}

	@Test
	public void theDialogLogsInAndItsCloseButtonCancels() {
		GameSDKManager.login();
		settle();
		// Discards the intent for the started login screen, so this test works with the dialog
		// only.
		nextStarted();
		register("princess06", "secret06");
		ElneraSDKInterface game = (ElneraSDKInterface) GameSDKManager.initInstance();

		// Called with the third argument false, this opens the login form in a dialog. Logging in
		// through it closes the dialog and passes the result to the game.
		ElneraSDK.login(GameActivity.This, true, false, game);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((TextView) dialog.findViewById(MResource.getIdByName(GameActivity.This, "id", "username_text")))
				.setText("princess06");
		((TextView) dialog.findViewById(MResource.getIdByName(GameActivity.This, "id", "password_text")))
				.setText("secret06");
		tap(dialog.findViewById(MResource.getIdByName(GameActivity.This, "id", "login_button")));

		assertFalse(dialog.isShowing());
		assertTrue(unityMessages().contains("driver SDKKitOnResponse 2_" + Users.getLogin_id() + "_"
				+ server.tokenOf("princess06")));

		// Opened again with the third argument true; the test relies only on its alert_close
		// button, which dismisses the dialog.
		ElneraSDK.login(GameActivity.This, true, true, game);
		dialog = ShadowDialog.getLatestDialog();
		tap(dialog.findViewById(MResource.getIdByName(GameActivity.This, "id", "alert_close")));
		assertFalse(dialog.isShowing());
	}
}
