/*
 * Checks the Facebook and Google sign-ins on the login screen. Each maps the provider's user id to
 * a server account, sends the game a login message and stores the account the way a password login
 * does. After a logout, the same provider id leads back to the same login id. Two helpers are
 * shared with RegisterTest: logged scans Robolectric's captured log for an exact message, and
 * loginMessages counts the game's login messages. The last test shows a Google sign-in waiting
 * while the screen is stopped and completing once it starts again.
 */
package com.elnera.overseas.sdk;

import static com.elnera.overseas.sdk.Host.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.stub.AccountServer;
import com.facebook.AccessToken;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.velvato.game.sdks.GameSDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SnsLoginTest {
	AccountServer server;

	@Before
	public void setUp() throws Exception {
		server = startGame();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Reads the current login id, so it must be called after the login it checks.
	 */
	String loggedIn(String account) {
		return "driver SDKKitOnResponse 2_" + Users.getLogin_id() + "_" + server.tokenOf(account);
	}

	static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Whole messages are compared with equals, so the expected text must match exactly.
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void facebookLogsTheGameIntoTheServersAccountForThatFacebookId() {
		LoginActivity screen = loginScreen();
		// The current token's user id "10001" becomes the server account sns4_10001.
		AccessToken.setCurrentAccessToken(new AccessToken("fb-token-1", "10001"));

		tap(view(screen, "fb_login_button"));

		String first = Users.getLogin_id();
		assertTrue(unityMessages().toString(), unityMessages().contains(loggedIn("sns4_10001")));
		assertTrue(screen.isFinishing());
		// A first Facebook login counts as a registration, and both analytics loggers record it
		// with the Facebook id as the method.
		assertTrue(logged("AppsFlyer", "trackEvent af_complete_registration {af_registration_method=10001}"));
		assertTrue(logged("FacebookAppEvents",
				"event fb_mobile_complete_registration {fb_registration_method=10001}"));
		assertEquals("sns4_10001", prefs("lastLoginInfo").getString("name", ""));
		assertTrue(prefs("passwordFile").contains("sns4_10001"));
		assertTrue(prefs("autoLoginInfo").getBoolean("state", false));
		assertEquals("sns4_10001", prefs("autoLoginInfo").getString("name", ""));

		// Logged out (which logs Facebook out too), the same Facebook account comes back to the same account.
		GameSDKManager.logout();
		settle();
		// Logout also clears the Facebook token, so a new token is set before the button is tapped
		// again.
		assertNull(AccessToken.getCurrentAccessToken());
		GameSDKManager.login();
		settle();
		screen = launchNext();
		AccessToken.setCurrentAccessToken(new AccessToken("fb-token-2", "10001"));
		tap(view(screen, "fb_login_button"));

		// A different token for the same Facebook id reaches the same server account.
		assertEquals(first, Users.getLogin_id());
		assertTrue(unityMessages().toString(), unityMessages().contains(loggedIn("sns4_10001")));
	}

	@Test
	public void withoutAFacebookAccountTheLoginIsCancelled() {
		LoginActivity screen = loginScreen();

		tap(view(screen, "fb_login_button"));

		// With no current token, the login is cancelled with a toast, the screen stays open and
		// the game gets no login message.
		assertEquals("Login Cancel", latestToast());
		assertFalse(screen.isFinishing());
		assertEquals(unityMessages().toString(), 0, loginMessages());
	}

	static int loginMessages() {
		// Counts only messages with the login prefix "driver SDKKitOnResponse 2_", so logout
		// messages and any others are ignored.
		int n = 0;
		for (String m : unityMessages()) {
			if (m.startsWith("driver SDKKitOnResponse 2_")) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void googleLogsTheGameIntoTheServersAccountForThatPersonsId() {
		LoginActivity screen = loginScreen();
		// The current Google person's id becomes the account name, sns5_ followed by that id.
		Plus.PeopleApi.setCurrentPerson(new Person("117000000000000000001", "Princess", "https://img.example/p.png",
				"princess@example.com"));

		tap(view(screen, "sign_in_button"));

		String first = Users.getLogin_id();
		assertTrue(unityMessages().toString(), unityMessages().contains(loggedIn("sns5_117000000000000000001")));
		assertTrue(screen.isFinishing());
		assertEquals("sns5_117000000000000000001", prefs("lastLoginInfo").getString("name", ""));
		assertTrue(prefs("passwordFile").contains("sns5_117000000000000000001"));

		GameSDKManager.logout();
		settle();
		GameSDKManager.login();
		settle();
		screen = launchNext();
		// The person is still set, so the second tap logs into the same account, and the game has
		// now received two login messages.
		tap(view(screen, "sign_in_button"));

		assertEquals(first, Users.getLogin_id());
		assertEquals(2, loginMessages());
	}

	@Test
	public void googleWithoutAPersonShowsAMessageAndTheClientFollowsTheScreensStartAndStop() {
		GameSDKManager.login();
		settle();
		// Kept under its controller so the screen can be stopped and then started again.
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, nextStarted())
				.setup();
		settle();
		LoginActivity screen = controller.get();

		// With no person set, the toast reports missing person information and nothing is sent to
		// the game.
		tap(view(screen, "sign_in_button"));
		assertTrue(ShadowToast.showedToast("Person information is null"));
		assertEquals(0, loginMessages());

		// Stopped, the screen's client is disconnected: signing in waits, without asking it, until the screen starts again.
		Plus.PeopleApi.setCurrentPerson(new Person("117000000000000000002", "Princess", "https://img.example/p.png",
				"princess@example.com"));
		// Once the screen is stopped, a tap only shows a signing-in dialog: no toast and no login
		// until the screen starts again.
		controller.pause().stop();
		ShadowToast.reset();
		tap(view(screen, "sign_in_button"));
		Dialog signingIn = ShadowDialog.getLatestDialog();
		assertTrue(signingIn.isShowing());
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(0, loginMessages());

		// Starting the screen again lets the waiting sign-in complete: the dialog closes and the
		// game gets the login for the new person's id.
		controller.start();
		settle();
		assertFalse(signingIn.isShowing());
		assertTrue(unityMessages().toString(), unityMessages().contains(loggedIn("sns5_117000000000000000002")));
	}
}
