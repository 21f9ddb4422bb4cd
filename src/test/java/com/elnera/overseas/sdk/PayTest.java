/*
 * Tests the pay center and its pay methods. After a login through the login screen, the game's pay
 * call or ElneraSDK.payCenter opens PayAllActivity. Its buttons lead to a web pay page, the
 * browser, Easy2Pay grades or Google Play billing. Calls back to the game go to a proxy listener
 * that records method names in heard. Google Play purchases are put in IabHelper's store before
 * the action under test. Their reports are polled from the account server, and tearDown removes
 * every purchase token the tests use, so each test starts with an empty store.
 */
package com.elnera.overseas.sdk;

import static com.elnera.overseas.sdk.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.google.util.IabHelper;
import com.android.google.util.Purchase;
import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.stub.AccountServer;
import com.velvato.game.GameActivity;
import com.velvato.game.sdks.GameSDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * The same SKU appears in the stored purchases and in the signed store data, so reports and
	 * analytics events can be matched against it.
	 */
	static final String SKU = "com.elnera.sku101";
	AccountServer server;
	/**
	 * Names of the listener calls, in order. The list starts empty in each test because JUnit
	 * creates a new instance for every test method.
	 */
	final List<String> heard = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		server = startGame();
	}

	@After
	public void tearDown() {
		server.stop();
		for (String token : new String[] { "tok1", "tok2", "tok3", "tok9" }) {
			IabHelper.removePurchase(token);
		}
	}

	/** A listener that records the names of the calls it receives. */
	ElneraSDKInterface recorder() {
		// A dynamic proxy answers every interface method with null and records its name, so a test
		// can assert exactly which callbacks ran, for example [backToGame].
		return (ElneraSDKInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ElneraSDKInterface.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						heard.add(method.getName());
						return null;
					}
				});
	}

	static String logIn(String name) {
		LoginActivity screen = loginScreen();
		register(name, "secret01");
		Host.logIn(screen, name, "secret01");
		// Empties the queue of started intents, so later launchNext and nextStarted calls see only
		// starts from the pay flow.
		while (nextStarted() != null) {
		}
		// The id that the SDK stored from the server's login response.
		return Users.getLogin_id();
	}

	PayAllActivity payCenter() {
		// Opens the pay center with fixed order values that the tests check: server 3 named Rose,
		// role r9 named Belle, 4.99 USD and goods code 101.
		ElneraSDK.payCenter(GameActivity.This, 75, 1, 3, "Rose", 100001, "princess", "r9", "Belle", "USD", 4.99f,
				"101", 1, "000064", recorder());
		return launchNext();
	}

	/** The tappable button around the text. */
	static View button(Activity screen, String text) {
		View found = find(screen.getWindow().getDecorView(), text);
		assertNotNull(text, found);
		// Returns the label's parent, which the tests tap as the clickable view around the text.
		return (View) found.getParent();
	}

	/**
	 * Depth-first search in child order. Returns the first TextView whose text equals the given
	 * one, or null if none does.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static Uri payPage(PayActivity page) {
		ViewGroup web = (ViewGroup) view(page, "webLL");
		// The last child of webLL is taken to be the page's WebView; its last loaded URL carries
		// the order as query parameters.
		return Uri.parse(shadowOf((WebView) web.getChildAt(web.getChildCount() - 1)).getLastLoadedUrl());
	}

	static int rowSizes(PayAllActivity center) {
		TableLayout table = (TableLayout) view(center, "relativeLayout2");
		int sizes = 0;
		for (int i = 0; i < table.getChildCount(); i++) {
			// Packs each row's child count as one decimal digit: rows of 2 and 2 give 2*10+2 = 22,
			// and rows of 2 and 1 give 21. This holds only while each row has fewer than ten
			// children.
			sizes = sizes * 10 + ((TableRow) table.getChildAt(i)).getChildCount();
		}
		return sizes;
	}

	static Purchase purchase(String order, String token) {
		// The values match the JSON signed in aStoreResultCountsOnlyWithTheGpKeysSignature, so the
		// stored purchase and the store result describe the same order.
		return new Purchase(order, "com.allelor.princess.en.android", SKU, 1500000000000L, 0, "100001", token);
	}

	Map<String, String> report(int count) throws InterruptedException {
		// Reports arrive from a background request, so this polls up to 400 times at 25 ms, about
		// ten seconds, then asserts the exact count and returns the newest report.
		for (int i = 0; i < 400 && server.googlePayReports().size() < count; i++) {
			Thread.sleep(25);
		}
		assertEquals(count, server.googlePayReports().size());
		return server.googlePayReports().get(count - 1);
	}

	@Test
	public void theGamesPayOpensThePayPageForItsOrder() {
		String id = logIn("princess11");

		// The order's amount of 499 shows up on the pay page as money 4.99.
		GameSDKManager.pay("{\"goodsCode\":\"101\",\"amount\":499,\"serverId\":3,\"serverName\":\"Rose\","
				+ "\"roleId\":\"r9\",\"roleName\":\"Belle\"}");
		settle();
		PayAllActivity center = launchNext();

		// Four methods, laid out as two rows of two.
		assertEquals(22, rowSizes(center));
		assertTrue(visibleTexts(center).toString(), visibleTexts(center).containsAll(Arrays.asList("MOL Points",
				"Easy2Pay", "Google Play", "Web Pay", "support@gamesdk.example")));
		tap(button(center, "Web Pay"));
		PayActivity page = launchNext();
		Uri url = payPage(page);
		assertEquals("4.99", url.getQueryParameter("money"));
		assertEquals("USD", url.getQueryParameter("currency"));
		assertEquals("r9", url.getQueryParameter("roleid"));
		assertEquals("Belle", url.getQueryParameter("role"));
		assertEquals(id, url.getQueryParameter("accountid"));
		assertEquals("princess11", url.getQueryParameter("account"));
		assertEquals("6", url.getQueryParameter("payid"));
		assertEquals(GameSDKManager.getSDKType(), url.getQueryParameter("remark"));
		tap(view(page, "pay_back"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void theBrowserMethodAndTheBackButton() throws Exception {
		// Replaces the default server with one whose settings list three methods under 75, the
		// value payCenter passes, so the center shows TrueMoney and Browser.
		server.stop();
		Properties settings = AccountServer.defaultSettings();
		settings.setProperty("75.payMethods", "1:MOL Points,4:TrueMoney,8:Browser");
		server = new AccountServer(0, settings);
		System.setProperty("elnera.server", server.url());
		PayAllActivity center = payCenter();
		// Three methods, laid out as rows of two and one.
		assertEquals(21, rowSizes(center));

		tap(button(center, "TrueMoney"));
		assertEquals("64", payPage((PayActivity) launchNext()).getQueryParameter("payid"));
		tap(button(center, "Browser"));
		// Browser starts an ACTION_VIEW intent instead of PayActivity. Its URL carries the same
		// order but an empty payid.
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("4.99", browser.getData().getQueryParameter("money"));
		assertEquals("", browser.getData().getQueryParameter("payid"));

		tap(view(center, "per_gamecenterback"));
		// The back button calls backToGame exactly once and closes the center.
		assertEquals(Arrays.asList("backToGame"), heard);
		assertTrue(center.isFinishing());
	}

	@Test
	public void easy2PayBuysTheTappedGradeAndShowsItsResult() {
		String id = logIn("princess12");
		PayAllActivity center = payCenter();
		tap(button(center, "Easy2Pay"));
		Easy2payActivity grades = launchNext();
		assertTrue(visibleTexts(grades).containsAll(Arrays.asList("30 THB: 60 gems", "90 THB: 200 gems + 20")));

		tap(button(grades, "90 THB: 200 gems + 20"));
		String result = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The result dialog lists the transaction's fields; the transaction id is checked only as
		// a run of twenty digits.
		assertTrue(result, result.matches("(?s).*ptxId  = \\d{20}\n.*"));
		assertTrue(result, result.contains("userId = " + id + "\n"));
		assertTrue(result, result.contains("priceId      = 90\n"));
		assertTrue(result, result.contains("purchaseCode = 300\n"));

		String[] errors = { "Price ID is invalid or your mobile network does not support!",
				"SDK internal error (error code: 302)!",
				"Sorry! I can not detect your mobile country and network code. It may cause of you are not inserted a sim card.",
				"Price ID is invalid or your mobile network does not support!", "SNS sending fail!",
				"Charging fail! Please try again later." };
		// Codes 301 to 306 are passed to onError in turn, and each must show its own message;
		// errors[code - 301] puts 301 at index 0, and 301 and 304 share a text.
		for (int code = 301; code <= 306; code++) {
			grades.onError("p", id, "t", code, "error");
			settle();
			assertEquals(errors[code - 301],
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
	}

	@Test
	public void aWaitingGooglePlayPurchaseIsConsumedAndReported() throws Exception {
		loginScreen();
		PayAllActivity center = payCenter();
		// With no waiting purchase, tapping Google Play sends no report.
		tap(button(center, "Google Play"));
		assertTrue(server.googlePayReports().isEmpty());

		// A purchase left in the store is consumed and reported on the next tap; removePurchase
		// returning null shows that its token is gone.
		IabHelper.putPurchase(purchase("GPA.1", "tok1"));
		tap(button(center, "Google Play"));
		Map<String, String> report = report(1);
		assertEquals("GPA.1", report.get("orderid"));
		assertEquals(SKU, report.get("productid"));
		assertEquals("r9", report.get("roleid"));
		assertEquals("4.99", report.get("money"));
		assertNull(IabHelper.removePurchase("tok1"));

		IabHelper.putPurchase(purchase("GPA.2", "tok2"));
		// Just opening the pay center also handles a waiting purchase.
		payCenter();
		assertEquals("tok2", report(2).get("purchasetoken"));

		IabHelper.putPurchase(purchase("GPA.3", "tok3"));
		// Even after ElneraSDK.roleId changes, the report sent during login keeps the role from
		// the last pay center call, r9 and Belle.
		ElneraSDK.roleId = "other";
		GameSDKManager.login();
		settle();
		report = report(3);
		assertEquals("GPA.3", report.get("orderid"));
		assertEquals("r9", report.get("roleid"));
		assertEquals("Belle", report.get("role"));
	}

	static Intent storeResult(String data, PrivateKey key) throws Exception {
		// Signs the purchase JSON with SHA1withRSA and puts it in the extras the billing result is
		// read from, with response code 0.
		Signature sig = Signature.getInstance("SHA1withRSA");
		sig.initSign(key);
		sig.update(data.getBytes());
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
				.putExtra("INAPP_DATA_SIGNATURE", android.util.Base64.encodeToString(sig.sign(), android.util.Base64.DEFAULT));
	}

	@Test
	public void aStoreResultCountsOnlyWithTheGpKeysSignature() throws Exception {
		loginScreen();
		PayAllActivity center = payCenter();
		IabHelper.putPurchase(purchase("GPA.9", "tok9"));
		String data = "{\"orderId\":\"GPA.9\",\"packageName\":\"com.allelor.princess.en.android\",\"productId\":\""
				+ SKU + "\",\"purchaseTime\":\"1500000000000\",\"purchaseState\":\"0\","
				+ "\"developerPayload\":\"100001\",\"purchaseToken\":\"tok9\"}";
		// A freshly generated key, unrelated to the server's key pair.
		PrivateKey other = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate();
		PrivateKey gpKey = server.gpKeys().getPrivate();

		int toasts = ShadowToast.shownToastCount();
		// A result signed with a key other than the server's is refused with
		// paycenter_pay_failure.
		center.onActivityResult(10001, Activity.RESULT_OK, storeResult(data, other));
		assertEquals(string("paycenter_pay_failure"), latestToast());
		center.onActivityResult(10100, Activity.RESULT_OK, storeResult(data, gpKey));
		// Neither of these request codes adds a toast: the count stays one above where it started.
		center.onActivityResult(9999, Activity.RESULT_OK, storeResult(data, gpKey));
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		// A cancelled result adds exactly one toast.
		center.onActivityResult(10099, Activity.RESULT_CANCELED, storeResult(data, gpKey));
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		settle();
		// None of these results reaches the listener or reports to the server.
		assertTrue(heard.isEmpty());
		assertTrue(server.googlePayReports().isEmpty());

		// Only request code 10000 with RESULT_OK and a signature from the server's key completes
		// the purchase. The listener hears paySuccess, the token is consumed, both analytics
		// events are logged and the server gets one report.
		center.onActivityResult(10000, Activity.RESULT_OK, storeResult(data, gpKey));
		assertEquals(Arrays.asList("paySuccess"), heard);
		assertNull("consumed", IabHelper.removePurchase("tok9"));
		assertTrue(log("AppsFlyer").contains("trackEvent af_purchase {af_content_id=" + SKU
				+ ", af_content_type=101, af_currency=USD, af_revenue=4.99}"));
		// Widening the float price 4.99f to double gives a value whose text differs from 4.99, so
		// the expected text is built by the same widening.
		assertTrue(log("FacebookAppEvents").contains("event fb_mobile_purchase " + (double) 4.99f + " {fb_content_id="
				+ SKU + ", fb_content_type=101, fb_currency=USD, fb_num_items=1}"));
		Map<String, String> report = report(1);
		assertEquals("GPA.9", report.get("orderid"));
		assertEquals("r9", report.get("roleid"));
	}

	@Test
	public void payNeedsALoginAndAReadablePayInfo() {
		// Without a login, pay shows toast_unlogin and starts nothing.
		ElneraSDK.pay(GameActivity.This, 75, 1, 3, "Rose", 0, "", "r9", "Belle", "USD", 4.99f, 1, "p1", "000064",
				recorder());
		assertEquals(string("toast_unlogin"), latestToast());
		assertNull(nextStarted());

		String id = logIn("princess15");
		// Pay info that is not JSON starts nothing and is logged under the Unity tag with the
		// message as it stands.
		GameSDKManager.pay("goods 101");
		settle();
		assertNull(nextStarted());
		assertTrue(log("Unity").contains("pay excetion:goods 101"));

		ElneraSDK.pay(GameActivity.This, 75, 1, 3, "Rose", Integer.parseInt(id), "princess15", "r9", "Belle", "USD",
				4.99f, 1, "p1", "000064", recorder());
		PayActivity page = launchNext();
		// The payid on the page is the one passed to pay.
		assertEquals("p1", payPage(page).getQueryParameter("payid"));
		tap(view(page, "pay_back"));
		// pay_back calls payFinish on the listener and closes the page.
		assertEquals(Arrays.asList("payFinish"), heard);
		assertTrue(page.isFinishing());
	}

	/**
	 * Collects the messages logged under any tag, in the same way Host.unityMessages does for
	 * UnityPlayer.
	 */
	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
