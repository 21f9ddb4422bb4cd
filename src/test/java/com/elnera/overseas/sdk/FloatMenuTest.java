/*
 * Drives the SDK's floating menu under Robolectric. Each test starts the game against a local
 * AccountServer and shows the menu by logging in or through ElneraSDK.viewFloatMenu. It then feeds
 * synthetic touches, looper time and accelerometer events, and checks which windows are attached,
 * their gravity and position, the toasts and the next started activity. The helpers turn screen
 * points into touches on the button's centre and wait out the menu's debounce with real sleeps.
 */
package com.elnera.overseas.sdk;

import static com.elnera.overseas.sdk.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.stub.AccountServer;
import com.velvato.game.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The float menu over the game. The default screen is 320 x 470 px at density 1, so the menu
 * button is 40 px square and the delete target's image 64 px.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {
	AccountServer server;

	@Before
	public void setUp() throws Exception {
		// startGame hands back a running server; tearDown stops whichever server the field holds,
		// including one a test swapped in.
		server = startGame();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Registers the account on the server first, then logs in through the login screen with the
	 * same password.
	 */
	static void logInAs(String name) {
		LoginActivity screen = loginScreen();
		register(name, "secret01");
		logIn(screen, name, "secret01");
	}

	static WindowManager.LayoutParams params(View window) {
		return (WindowManager.LayoutParams) window.getLayoutParams();
	}

	/** A finger on the menu button's centre at the screen point (rawX, rawY); delivered, the event is recycled. */
	static void touch(int action, long downTime, long eventTime, float rawX, float rawY) {
		MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, rawX, rawY, 0);
		// obtain puts both the local and the raw point at (rawX, rawY), and offsetLocation then
		// moves only the local point to (20, 20), the centre of the 40 px button. The button sees
		// a touch on itself while its drag logic sees the screen point; e.g. rawX 250 shifts local
		// x by -230 to 20.
		event.offsetLocation(20 - rawX, 20 - rawY);
		FloatWindows.menubtn.dispatchTouchEvent(event);
		// obtain draws from a shared pool, so each event is handed back once it has been
		// dispatched.
		event.recycle();
		settle();
	}

	/** A tap on the menu button, after the menu's 800 ms debounce. */
	static void tapMenu() throws InterruptedException {
		// A real sleep, 50 ms beyond the debounce, rather than looper time.
		Thread.sleep(850);
		WindowManager.LayoutParams p = params(FloatWindows.menubtn);
		// With right gravity p.x counts from the right edge, so the screen x is screenWidth - p.x
		// - 20; e.g. p.x 0 on the 320 px screen gives 300. With left gravity it is p.x + 20.
		float x = p.gravity == (Gravity.TOP | Gravity.LEFT) ? p.x + 20 : FloatWindows.screenWidth - p.x - 20;
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, t, t, x, p.y + 20);
		// Same point 60 ms later, so the button sees no movement between press and release.
		touch(MotionEvent.ACTION_UP, t, t + 60, x, p.y + 20);
	}

	/** A drag of the menu button to (rawX, rawY), released there. */
	static void drag(float rawX, float rawY) {
		WindowManager.LayoutParams p = params(FloatWindows.menubtn);
		long t = SystemClock.uptimeMillis();
		// Presses at p.x + 20, p.y + 20, the centre of a left-anchored button; the move comes 100
		// ms and the release 400 ms after the press.
		touch(MotionEvent.ACTION_DOWN, t, t, p.x + 20, p.y + 20);
		touch(MotionEvent.ACTION_MOVE, t, t + 100, rawX, rawY);
		touch(MotionEvent.ACTION_UP, t, t + 400, rawX, rawY);
	}

	static void tapEntry(View entry) throws InterruptedException {
		Thread.sleep(850);
		tap(entry);
	}

	static View[] entries() {
		return new View[] {FloatWindows.myselfLayout, FloatWindows.payLayout, FloatWindows.faqLayout,
				FloatWindows.fbLayout, FloatWindows.questionLayout};
	}

	/** The labels of the row's entries that are on screen, in order. */
	static List<String> row() {
		List<String> labels = new ArrayList<String>();
		for (View entry : entries()) {
			// Detached entries are skipped, so a hidden entry or a closed menu shortens the list.
			// Each label is the entry's first child.
			if (entry.isAttachedToWindow()) {
				labels.add(((TextView) ((ViewGroup) entry).getChildAt(0)).getText().toString());
			}
		}
		return labels;
	}

	static String loadedUrl() {
		// The content view's first child is the WebView that onCreate set, and its shadow records
		// the URL that was passed to loadUrl.
		WebViewActivity page = launchNext();
		ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
		return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
	}

	@Test
	public void afterALoginTheMenuOpensThePersonalCenter() throws Exception {
		logInAs("float01");

		// Logging in alone brings the button up, anchored at the top left.
		assertTrue(FloatWindows.menubtn.isAttachedToWindow());
		assertEquals(Gravity.TOP | Gravity.LEFT, params(FloatWindows.menubtn).gravity);
		tapMenu();
		assertTrue(FloatWindows.closehide.isAttachedToWindow());
		// All five entries appear, in row order, when the server's settings allow each one.
		assertEquals(Arrays.asList("Me", "Top up", "FAQ", "Fan page", "Ask us"), row());

		View close = FloatWindows.closehide;
		FloatWindows.pay_sign = 0; // the server's settings arrive after the menu opened
		tapEntry(FloatWindows.myselfLayout);

		// Choosing an entry closes the whole menu: the close button and every entry leave the
		// screen.
		assertFalse(close.isAttachedToWindow());
		assertEquals(Arrays.asList(), row());
		assertEquals(PersonalActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void theServersSettingsHideAnEntryAndTheOthersOpenTheirPages() throws Exception {
		// The server is restarted with person_center 0 for game 75, and elnera.server is pointed
		// at it. server() reads the property for each URL, so every later request goes to the new
		// server.
		server.stop();
		Properties settings = AccountServer.defaultSettings();
		settings.setProperty("75.person_center", "0");
		server = new AccountServer(0, settings);
		System.setProperty("elnera.server", server.url());
		logInAs("float02");
		// Server id 7, server name Rose, role id r42 and role Alice: the values the question page
		// URL must carry.
		ElneraSDK.setGameRoleInfo(7, "Rose", "r42", "Alice");

		tapMenu();
		// Me is gone and the other entries keep their order.
		assertEquals(Arrays.asList("Top up", "FAQ", "Fan page", "Ask us"), row());
		tapEntry(FloatWindows.payLayout);
		assertEquals(PayAllActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Each entry closes the menu, so the menu is reopened before the next one.
		tapMenu();
		tapEntry(FloatWindows.faqLayout);
		assertEquals(HttpUtil.elneRa_GetServiceFaqURL("75", "en"), loadedUrl());

		tapMenu();
		tapEntry(FloatWindows.fbLayout);
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("https://www.facebook.com/princess.game.example"), browser.getData());

		tapMenu();
		tapEntry(FloatWindows.questionLayout);
		// Game 75, the logged-in user's id, the role info set above and language en, in the
		// builder's argument order.
		assertEquals(HttpUtil.elneRa_GetServiceSendURL("75", Users.getLogin_id(), 7, "Rose", "r42", "Alice", "en"),
				loadedUrl());
		assertEquals(Arrays.asList(), row());
	}

	@Test
	public void withNoOneLoggedInEachEntryAsksForALogin() throws Exception {
		// Shown directly with no one logged in; with 1 the button starts at the top right, and
		// false leaves shake off.
		ElneraSDK.viewFloatMenu(GameActivity.This, 1, false, null);
		settle();
		assertEquals(Gravity.TOP | Gravity.RIGHT, params(FloatWindows.menubtn).gravity);

		// Each of the five entries in turn: the menu closes, exactly one unlogin toast shows and
		// no activity starts.
		for (int i = 0; i < 5; i++) {
			tapMenu();
			assertEquals(Gravity.TOP | Gravity.RIGHT, params(FloatWindows.closehide).gravity);
			int toasts = ShadowToast.shownToastCount();
			View entry = entries()[i];
			tapEntry(entry);
			assertFalse(entry.isAttachedToWindow());
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals(string("toast_unlogin"), latestToast());
			assertNull(nextStarted());
		}

		tapMenu();
		View close = FloatWindows.closehide;
		// The close entry only closes the menu. The button stays until closeFloatMenu removes it,
		// with no toast, unlike a drop on the delete target while shake is on.
		tapEntry(close);
		assertFalse(close.isAttachedToWindow());
		assertEquals(Arrays.asList(), row());
		assertTrue(FloatWindows.menubtn.isAttachedToWindow());

		int toasts = ShadowToast.shownToastCount();
		ElneraSDK.closeFloatMenu();
		settle();
		assertFalse(FloatWindows.menubtn.isAttachedToWindow());
		assertEquals("no shake, no hint", toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void theIdleButtonHidesAtItsEdgeAndADragMovesItToTheNearerEdge() throws Exception {
		ElneraSDK.viewFloatMenu(GameActivity.This, 0, false, null);
		settle();
		View button = FloatWindows.menubtn;

		// 3000 ms of looper time with no touch replaces the button with a tab on its edge.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		settle();
		View tab = FloatWindows.hideMenuBtn;
		assertFalse(button.isAttachedToWindow());
		assertTrue(tab.isAttachedToWindow());
		assertEquals(Gravity.LEFT, params(tab).gravity);
		tap(tab);
		assertFalse(tab.isAttachedToWindow());
		assertEquals(Gravity.TOP | Gravity.LEFT, params(FloatWindows.menubtn).gravity);
		// Tapping the tab puts the button back at the top left, at x 0 and y 2.
		assertEquals(0, params(FloatWindows.menubtn).x);
		assertEquals(2, params(FloatWindows.menubtn).y);

		// 250 is right of the 160 px centre, so the button goes to x 320 - 40 = 280. Its y would
		// be 465 - 20 = 445 and is held at 470 - 40 = 430.
		drag(250, 465);
		assertNull("no delete target without shake", FloatWindows.mDeleteWindow);
		assertEquals(320 - 40, params(FloatWindows.menubtn).x);
		assertEquals(470 - 40, params(FloatWindows.menubtn).y);
		// Released at y 300, the button's top is 300 - 20 = 280, because the finger holds its
		// centre.
		drag(250, 300);
		assertEquals(320 - 40, params(FloatWindows.menubtn).x);
		assertEquals(280, params(FloatWindows.menubtn).y);

		tapMenu();
		assertEquals(Gravity.TOP | Gravity.RIGHT, params(FloatWindows.closehide).gravity);
		// The opened menu takes the button's side and height.
		assertEquals(280, params(FloatWindows.closehide).y);
		tapEntry(FloatWindows.closehide);
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_OUTSIDE, t, t, 5, 5); // the player touches the game

		// The idle timer runs again after the menu has closed, and this time the tab sits on the
		// right edge.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		settle();
		tab = FloatWindows.hideMenuBtn;
		assertTrue(tab.isAttachedToWindow());
		assertEquals(Gravity.RIGHT, params(tab).gravity);
		tap(tab);
		assertEquals(Gravity.TOP | Gravity.RIGHT, params(FloatWindows.menubtn).gravity);
		// At the right edge, x 0 now counts from the right, and y 280 is kept.
		assertEquals(0, params(FloatWindows.menubtn).x);
		assertEquals(280, params(FloatWindows.menubtn).y);
	}

	@Test
	public void withShakeOnTheDeleteTargetClosesTheMenuAndAShakeBringsItBack() throws Exception {
		SensorManager sensors = (SensorManager) GameActivity.This.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before viewFloatMenu because the shake listener looks the
		// sensor up only once, when it is built.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Vibrator vibrator = (Vibrator) GameActivity.This.getSystemService(Context.VIBRATOR_SERVICE);
		ElneraSDK.viewFloatMenu(GameActivity.This, 0, true, null);
		settle();
		View button = FloatWindows.menubtn;

		// From (0,0,0) to (100,100,100) about 100 ms later gives sqrt(30000) / 100 × 10000 ≈
		// 17,320, over 3000, yet the menu is still showing, so nothing vibrates.
		shake(sensors, accelerometer, 0);
		shake(sensors, accelerometer, 100);
		assertEquals("a shake leaves a showing menu alone", 0, shadowOf(vibrator).getMilliseconds());

		long t = SystemClock.uptimeMillis();
		// Press near the button's centre, then move to (160, 440) near the bottom; with shake on,
		// the delete target appears at the bottom left.
		touch(MotionEvent.ACTION_DOWN, t, t, 20, 22);
		touch(MotionEvent.ACTION_MOVE, t, t + 100, 160, 440);
		FloatWindowDeleteView target = FloatWindows.mDeleteWindow;
		assertTrue(target.isAttachedToWindow());
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, params(target).gravity);
		// Releasing over the target removes both the target and the button and shows
		// toast_open_float_window.
		touch(MotionEvent.ACTION_UP, t, t + 400, 160, 440);

		assertFalse(target.isAttachedToWindow());
		assertFalse(button.isAttachedToWindow());
		assertEquals(string("toast_open_float_window"), latestToast());

		// The same reading as the last sample means zero change, so no shake.
		shake(sensors, accelerometer, 100);
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
		// Back to 0 is a change of -100 on each axis, the same 17,320, which brings the button
		// back with a 200 ms vibration.
		shake(sensors, accelerometer, 0);
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
		assertTrue(FloatWindows.menubtn.isAttachedToWindow());
	}

	/** The device moved to (v, v, v), after the shake listener's 70 ms real-time interval. */
	static void shake(SensorManager sensors, Sensor accelerometer, float v) throws InterruptedException {
		// ShakeListener times samples with System.currentTimeMillis, so this is a real sleep past
		// its 70 ms interval.
		Thread.sleep(100);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {v, v, v}).build());
		settle();
	}
}
