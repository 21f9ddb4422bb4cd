package com.velvato.game;

import static com.elnera.overseas.sdk.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elnera.overseas.sdk.ElneraSDK;
import com.elnera.overseas.sdk.ElneraSDKInterface;
import com.elnera.overseas.sdk.WebViewActivity;
import com.elnera.overseas.sdk.shareActivity;
import com.elnera.overseas.stub.AccountServer;
import com.velvato.game.sdks.GameSDKInterface;
import com.velvato.game.sdks.GameSDKManager;
import com.velvato.game.sdks.GameSDKXinMaZQB;
import com.velvato.game.sdks.ZqbApplication;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	static final String APP_ID = "2882303761517000001";
	AccountServer server;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		setStatic(GameSDKManager.class, "_instance", null);
		ElneraSDK.iGameId = ElneraSDK.uAdvert = ElneraSDK.appKey = null;
		ElneraSDK.sStatus = 0;
		ElneraSDK.setGameRoleInfo(0, null, null, null);
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		setStatic(GameSDKManager.class, "_instance", null);
		setStatic(MiPushClient.class, "appId", null);
		setStatic(MiPushClient.class, "appKey", null);
	}

	static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** A game's listener that records the SDK's calls to it. */
	static ElneraSDKInterface recorder(final List<String> calls) {
		return (ElneraSDKInterface) Proxy.newProxyInstance(ElneraSDKInterface.class.getClassLoader(),
				new Class<?>[] {ElneraSDKInterface.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						calls.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
						return null;
					}
				});
	}

	@Test
	public void theAppRegistersPushAndInitStartsTheSdk() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ZqbApplication);
		assertTrue(logs("Unity").contains("start mipush:" + APP_ID));
		assertEquals(APP_ID, MiPushClient.getAppId());
		assertEquals("5451700000001", MiPushClient.getAppKey());
		assertTrue(logs(GameSDKManager.MIPUSH_TAG).contains("register push app " + APP_ID));

		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
		// The SDK reads ANDROID_ID through Settings.System, which a device answers from Settings.Secure
		// (a moved setting); Robolectric's Settings.System does not, so the id is put there too.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		Robolectric.buildActivity(GameActivity.class).setup();
		GameSDKManager.init();
		GameSDKInterface sdk = GameSDKManager.initInstance();
		assertTrue(sdk instanceof GameSDKXinMaZQB);
		assertEquals(Arrays.asList("driver SDKKitOnResponse 1_success"), unityMessages());

		GameSDKManager.init2(null);

		assertSame(sdk, GameSDKManager.initInstance());
		assertEquals("75", ElneraSDK.getGameId(GameActivity.This));
		assertEquals("1", ElneraSDK.getAdvertInfo(GameActivity.This));
		assertEquals("ELNERA_APP_KEY", ElneraSDK.getAppKey());
		assertEquals(2, ElneraSDK.sStatus);
		assertEquals(Arrays.asList("sdkInitialize"), logs("FacebookSdk"));
		assertEquals(Arrays.asList("setImeiData 358240051111110", "setAndroidIdData a1b2c3d4",
				"startTracking YOUR_APPSFLYER_DEV_KEY"), logs("AppsFlyer"));

		// A build without a channel takes the default one.
		ElneraSDK.initformInfo(GameActivity.This, "75", "", "", "ELNERA_APP_KEY", "");
		assertEquals("rw", ElneraSDK.getAdvertInfo(GameActivity.This));
	}

	@Test
	@Config(application = GameApplication.class)
	public void onlyTheMainProcessRegistersPushAndOnlyWithAnAppId() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GameApplication);
		assertTrue(logs("Unity").contains("start mipush:" + APP_ID));

		setStatic(MiPushClient.class, "appId", null);
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> main = am.getRunningAppProcesses();
		shadowOf(am).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(
				app.getPackageName() + ":pushservice", android.os.Process.myPid(), null)));
		GameSDKManager.RegisterPush(app);
		assertNull(MiPushClient.getAppId());

		shadowOf(am).setProcesses(main);
		Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData;
		meta.remove("mipush_appid");
		GameSDKManager.RegisterPush(app);
		assertNull(MiPushClient.getAppId());
		assertTrue(logs("Unity").contains("no start mipush"));
	}

	@Test
	public void theSdkTypeIsPaddedAndTheSdksOwnValuesWinOverTheFallbacks() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("initPlantform", Context.MODE_PRIVATE).edit()
				.putString("gameId", "75").putString("advert", "1").commit();
		Robolectric.buildActivity(GameActivity.class).setup();
		assertEquals("saved by an earlier init", "75", ElneraSDK.getGameId(GameActivity.This));
		assertEquals("1", ElneraSDK.getAdvertInfo(GameActivity.This));

		GameSDKManager.setSDKType("1234567");
		assertEquals("1234567", GameSDKManager.getSDKType());
		GameSDKManager.setSDKType("64");
		assertEquals("000064", GameSDKManager.getSDKType());
		assertEquals("5451700000001", GameSDKManager.getPushKey());
		assertEquals(APP_ID, GameSDKManager.getPushAppId());

		GameSDKManager.init();
		GameSDKManager.init2(null);
		((GameSDKXinMaZQB) GameSDKManager.initInstance()).loginFinish(false, "100002", "rose02", "token2");
		settle();
		assertFalse(unityMessages().toString(), unityMessages().contains("driver SDKKitOnResponse 2_100002_token2"));
		((GameSDKXinMaZQB) GameSDKManager.initInstance()).loginFinish(true, "100001", "rose01", "token");
		settle();
		GameSDKManager.pay("{\"goodsCode\":\"gems60\",\"amount\":499,\"serverId\":7,\"serverName\":\"Rose\","
				+ "\"roleId\":\"r42\",\"roleName\":\"Alice\"}");
		assertEquals("000064", ElneraSDK.remark);
		assertEquals(4.99f, ElneraSDK.Money, 0.001f);

		setStatic(GameSDKManager.class, "_instance", new GameSDKInterface() {
			public String getSdkType() {
				return "000777";
			}

			public String getPushKey() {
				return "own-key";
			}

			public String getPushAppId() {
				return "own-id";
			}
		});
		GameSDKManager.setSDKType("64");
		assertEquals("000777", GameSDKManager.getSDKType());
		assertEquals("own-key", GameSDKManager.getPushKey());
		assertEquals("own-id", GameSDKManager.getPushAppId());
	}

	@Test
	public void roleAndLifecycleReachTheSdkOnlyAfterInit() {
		String role = "{\"serverId\":7,\"serverName\":\"Rose\",\"roleId\":\"r42\",\"roleName\":\"Alice\"}";
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		game.pause();
		GameSDKManager.enterScene(role);
		assertEquals(0, ElneraSDK.serverId);

		GameSDKManager.init();
		GameSDKManager.init2(null);
		game.resume();
		game.pause();
		List<String> facebook = logs("FacebookAppEvents");
		facebook.retainAll(Arrays.asList("activateApp", "deactivateApp"));
		assertEquals(Arrays.asList("activateApp", "deactivateApp"), facebook);

		GameSDKManager.enterScene(role);
		GameSDKManager.enterScene("{\"serverId\":8,\"serverName\":\"Lily\",\"roleId\":\"r43\"}");
		assertEquals(7, ElneraSDK.serverId);
		assertEquals("Rose", ElneraSDK.serverName);
		assertEquals("r42", ElneraSDK.roleId);
		assertEquals("Alice", ElneraSDK.Role);
	}

	@Test
	public void pagesAndSharesTellTheGameWhenTheyClose() {
		Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		List<String> calls = new ArrayList<String>();

		ElneraSDK.openUrl(game, "https://princess.example/news", recorder(calls));
		ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, nextStarted())
				.setup();
		ViewGroup content = (ViewGroup) page.get().findViewById(android.R.id.content);
		assertEquals("https://princess.example/news", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
		assertEquals(Arrays.asList(), calls);
		page.pause().stop().destroy();
		assertEquals(Arrays.asList("webviewFinish"), calls);

		ElneraSDK.openUrl(game, true, "https://princess.example/news", recorder(calls));
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("https://princess.example/news"), browser.getData());

		Intent send = share(game, "/sdcard/shot.png", Activity.RESULT_OK, calls);
		assertEquals("image/*", send.getType());
		assertEquals("Caption\nDescription\nhttps://princess.example", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals("shareFinish [1, share success]", calls.get(calls.size() - 1));

		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		ElneraSDK.shareToSNS(game, "Title", "Caption", "Description", "https://princess.example", "",
				recorder(calls));
		assertEquals(string("toast_share_error_picture_empty"), latestToast());
		assertNull("no share sheet without a picture", nextStarted());
		send = share(game, "http://princess.example/shot.png", Activity.RESULT_CANCELED, calls);
		assertEquals(string("toast_share_error_picture_http"), latestToast());
		assertEquals("text/plain", send.getType());
		assertEquals("shareFinish [0, share cancel]", calls.get(calls.size() - 1));
	}

	/** Shares a post with the picture; the person finishes the share sheet with result. */
	static Intent share(Activity game, String picture, int result, List<String> calls) {
		ElneraSDK.shareToSNS(game, "Title", "Caption", "Description", "https://princess.example", picture,
				recorder(calls));
		Activity sharing = Robolectric.buildActivity(shareActivity.class, nextStarted()).setup().get();
		ShadowActivity.IntentForResult chooser = shadowOf(sharing).getNextStartedActivityForResult();
		shadowOf(sharing).receiveResult(chooser.intent, result, null);
		assertTrue(sharing.isFinishing());
		return chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
	}
}
