/*
 * Tests password recovery. From the login screen or the login dialog the player opens
 * FindPwdActivity, has the account server mail a code and submits it; on success, ResetPwdActivity
 * sets a new password. The tests read the mailed code back from the server and switch the server
 * address to an unreachable one to exercise failure paths. They also advance the main looper's
 * clock to run the resend countdown and the delayed reopening of the dialog. The last test seeds
 * the login history and checks that the pager's second page lists it.
 */
package com.elnera.overseas.sdk;

import static com.elnera.overseas.sdk.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elnera.overseas.stub.AccountServer;
import com.velvato.game.GameActivity;
import com.velvato.game.sdks.GameSDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
	/**
	 * lastMailTo returns the code this server mailed to an account, or null before any code was
	 * sent.
	 */
	AccountServer server;

	@Before
	public void setUp() throws Exception {
		server = startGame();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Asks for a code and types the one that the server mailed. */
	void typeMailedCode(FindPwdActivity find, String name) {
		// tap settles the SDK's request, so the server has mailed the code before it is read back
		// on the next line.
		tap(view(find, "yzm_btn"));
		text(find, "phone_yzm").setText(server.lastMailTo(name));
	}

	/**
	 * Unlike Host.logIn, this keeps the name already on the screen and sets only the password.
	 */
	static void logIn(LoginActivity screen, String password) {
		text(screen, "password_text").setText(password);
		((CheckBox) view(screen, "reg_checkbox")).setChecked(true);
		tap(view(screen, "login_button"));
	}

	@Test
	public void aMailedCodeSetsANewPasswordThatLogsIn() {
		LoginActivity login = loginScreen();
		register("princess21", "secret21");
		// The name typed here carries over to the account field of the recovery form.
		text(login, "username_text").setText("princess21");

		tap(view(login, "forgot_pwd"));
		FindPwdActivity find = launchNext();
		assertEquals("princess21", text(find, "phone_num").getText().toString());
		typeMailedCode(find, "princess21");
		assertEquals("A verification code has been sent to your email.", latestToast());
		tap(view(find, "forgot_submit"));

		assertEquals(string("toast_findpwd_success"), latestToast());
		assertTrue(find.isFinishing());
		ResetPwdActivity reset = launchNext();
		text(reset, "newpwd").setText("newpass_21");
		text(reset, "re_newpwd").setText("newpass_21");
		// With the SDK pointed at an unreachable address the first reset fails, and the test
		// checks that its waiting dialog closed before it retries against the real server.
		System.setProperty("elnera.server", "http://127.0.0.1:1/sdk/");
		tap(view(reset, "changpwd"));
		assertEquals("no connection", string("toast_reset_error"), latestToast());
		assertFalse(reset.cusProcessDialog.isShowing());
		// Restores the real server so that the same form can be submitted again.
		System.setProperty("elnera.server", server.url());
		tap(view(reset, "changpwd"));

		assertEquals(string("toast_reset_success"), latestToast());
		assertTrue(reset.isFinishing());
		// A successful reset finishes both the reset screen and the original login screen. It then
		// starts a new login screen, which reads the name and new password just saved.
		assertTrue(login.isFinishing());
		assertEquals("princess21", prefs("lastLoginInfo").getString("name", ""));
		// passwordFile now holds the new password, encrypted in the same way the SDK stores it.
		assertEquals(com.elnera.overseas.sdk.util.ZQSDK_3DesKey.DES3_encrypt("newpass_21"),
				prefs("passwordFile").getString("princess21", ""));
		LoginActivity again = launchNext();
		assertEquals("princess21", text(again, "username_text").getText().toString());
		assertEquals("newpass_21", text(again, "password_text").getText().toString());

		// The server refuses the old password, which shows that the change reached it.
		logIn(again, "secret21");
		assertEquals("Wrong account or password.", latestToast());
		logIn(again, "newpass_21");
		assertEquals(string("toast_login_success"), latestToast());
		assertTrue(again.isFinishing());
	}

	@Test
	public void theCodeFormChecksItsFieldsAndRefusesAWrongCode() {
		GameSDKManager.login();
		settle();
		nextStarted();
		register("princess22", "secret22");
		// Started with an empty name, so the form opens with its account field empty.
		FindPwdActivity.startMe(GameActivity.This, "", 0);
		FindPwdActivity find = launchNext();
		TextView codeButton = text(find, "yzm_btn");

		// Asking for a code with no account shows toast_findpwd_uname. It sends no mail and leaves
		// the button label unchanged.
		tap(codeButton);
		assertEquals(string("toast_findpwd_uname"), latestToast());
		assertEquals(string("setcaptcha_textbtn"), codeButton.getText().toString());
		assertNull(server.lastMailTo("princess22"));
		tap(view(find, "forgot_submit"));
		assertEquals(string("toast_findpwd_uname"), latestToast());

		text(find, "phone_num").setText("princess22");
		// With an account but no code, submitting stops at toast_findpwd_captcha.
		tap(view(find, "forgot_submit"));
		assertEquals(string("toast_findpwd_captcha"), latestToast());

		tap(codeButton);
		assertNotNull(server.lastMailTo("princess22"));
		// Once a code is sent, the button stops taking taps and shows a countdown whose text ends
		// with setcaptcha_time.
		assertFalse(codeButton.isClickable());
		assertTrue(codeButton.getText().toString().endsWith(string("setcaptcha_time")));
		// Advancing the looper's clock by 61 seconds runs the countdown out, so the button gets
		// back its label and its clickability.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(string("setcaptcha_textbtn"), codeButton.getText().toString());
		assertTrue(codeButton.isClickable());

		// Chooses a six-digit code that differs from the mailed one, so the wrong-code path is
		// certain to run.
		String wrong = server.lastMailTo("princess22").equals("123456") ? "654321" : "123456";
		text(find, "phone_yzm").setText(wrong);
		tap(view(find, "forgot_submit"));
		assertEquals("Wrong verification code.", latestToast());
		assertFalse(find.isFinishing());
		assertNull(nextStarted());

		// As on the login screen, an unknown public key gets a 417 from the server. The toast ends
		// with toast_findpwd_417, and the key is dropped.
		prefs("networkInitInfo").edit().putString("publicKey", "forgotten").commit();
		tap(view(find, "forgot_submit"));
		assertEquals("This device is not initialised (unknown public key)." + string("toast_findpwd_417"),
				latestToast());
		assertFalse(prefs("networkInitInfo").contains("publicKey"));
	}

	@Test
	public void fromTheDialogTheNewPasswordMustKeepTheRuleAndTheDialogOpensAgain() {
		GameSDKManager.login();
		settle();
		nextStarted();
		register("princess23", "secret23");
		ElneraSDK.login(GameActivity.This, true, false, (ElneraSDKInterface) GameSDKManager.initInstance());
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) view(dialog, "username_text")).setText("princess23");
		tap(view(dialog, "forgot_pwd"));
		FindPwdActivity find = launchNext();
		typeMailedCode(find, "princess23");
		tap(view(find, "forgot_submit"));
		ResetPwdActivity reset = launchNext();

		// Three invalid tries: a value the test treats as too short, one that contains a space,
		// and two fields that differ. The first two give toast_reset_newpwd and the mismatch gives
		// toast_reset_newpwd_check.
		text(reset, "newpwd").setText("short");
		text(reset, "re_newpwd").setText("short");
		tap(view(reset, "changpwd"));
		assertEquals(string("toast_reset_newpwd"), latestToast());
		text(reset, "newpwd").setText("new pass23");
		text(reset, "re_newpwd").setText("new pass23");
		tap(view(reset, "changpwd"));
		assertEquals(string("toast_reset_newpwd"), latestToast());
		text(reset, "newpwd").setText("newpass23");
		text(reset, "re_newpwd").setText("newpass24");
		tap(view(reset, "changpwd"));
		assertEquals(string("toast_reset_newpwd_check"), latestToast());
		assertFalse(reset.isFinishing());
		// While the reset keeps failing, the login dialog behind it stays open.
		assertTrue(dialog.isShowing());

		text(reset, "re_newpwd").setText("newpass23");
		tap(view(reset, "changpwd"));
		assertEquals(string("toast_reset_success"), latestToast());
		// A reset that began from the dialog closes that dialog and starts no login activity.
		assertFalse(dialog.isShowing());
		assertTrue(reset.isFinishing());
		assertNull(nextStarted());
		// After half a second of looper time the SDK shows a login dialog again; assertNotSame
		// shows that it is a new dialog, not the old one reshown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		settle();
		Dialog again = ShadowDialog.getLatestDialog();
		assertNotSame(dialog, again);
		assertTrue(again.isShowing());

		// The pass code is spent: a second reset is refused with the server's message.
		ResetPwdActivity.startMe(GameActivity.This, "princess23", "spent", 1);
		ResetPwdActivity second = launchNext();
		text(second, "newpwd").setText("newpass25");
		text(second, "re_newpwd").setText("newpass25");
		tap(view(second, "changpwd"));
		// The toast carries the server's own message for the spent code.
		assertEquals("The verification has expired, please ask for a new code.", latestToast());
		assertFalse(second.isFinishing());
		// goback finishes the reset screen without a reset.
		tap(view(second, "goback"));
		assertTrue(second.isFinishing());
	}

	@Test
	public void theSecondPageListsTheAccountsThatLoggedInHere() {
		// loginInfo maps each account name to a time string, and the second page must show both
		// names and both times.
		prefs("loginInfo").edit().putString("princess24", "2024-05-01 10:20:30")
				.putString("knight25", "2024-05-02 08:00:00").commit();
		FindPwdActivity.startMe(GameActivity.This, "princess24", 0);
		FindPwdActivity find = launchNext();
		ViewPager pager = (ViewPager) view(find, "vPager");
		View phoneTab = view(find, "phone_getback");
		View nameTab = view(find, "username_getback");

		// Tapping the name tab moves the pager to page 1 and swaps the backgrounds of both tabs;
		// drawFrames lets the page change finish before the checks.
		tap(nameTab);
		drawFrames(find);

		assertEquals(1, pager.getCurrentItem());
		// The resource id that each background was created from shows which drawable each tab now
		// uses.
		assertEquals(drawable("phone_unselected"), shadowOf(phoneTab.getBackground()).getCreatedFromResId());
		assertEquals(drawable("username_selected"), shadowOf(nameTab.getBackground()).getCreatedFromResId());
		// visibleTexts skips views that are not shown, so these entries are really on screen.
		java.util.List<String> texts = visibleTexts(find);
		assertTrue(texts.toString(), texts.contains("princess24"));
		assertTrue(texts.contains("2024-05-01 10:20:30"));
		assertTrue(texts.contains("knight25"));
		assertTrue(texts.contains("2024-05-02 08:00:00"));

		tap(phoneTab);
		drawFrames(find);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(drawable("phone_selected"), shadowOf(phoneTab.getBackground()).getCreatedFromResId());
		assertEquals(drawable("username_unselected"), shadowOf(nameTab.getBackground()).getCreatedFromResId());
	}

	/** The pager's page change settles as the window's frames are drawn. */
	static void drawFrames(Activity screen) {
		// A canvas backed by a bitmap gives draw a target; its size only has to hold the window.
		android.graphics.Canvas canvas = new android.graphics.Canvas(
				android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
		// Three rounds of 600 ms of looper time, each followed by a draw, give the pager's scroll
		// time to finish before the caller checks the current item.
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
			screen.getWindow().getDecorView().draw(canvas);
		}
	}

	static int drawable(String name) {
		// Looks up the drawable's id by name through MResource, in the same way the SDK finds its
		// resources.
		return MResource.getIdByName(GameActivity.This, "drawable", name);
	}
}
