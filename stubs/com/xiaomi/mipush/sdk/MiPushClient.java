// Stand-in for the Xiaomi push SDK's MiPushClient: keeps the app's push registration (app id and key).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

	private static String appId;
	private static String appKey;

	public static void registerPush(Context context, String id, String key) {
		appId = id;
		appKey = key;
		Logger.write(registrationLine());
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	// The line describing the current registration, or null before any registration.
	static String registrationLine() {
		return appId == null ? null : "register push app " + appId;
	}
}
