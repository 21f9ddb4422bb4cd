// Stand-in for the AppsFlyer SDK's AppsFlyerLib: device ids, tracking start and in-app events, written to the log.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib {

	private static final String TAG = "AppsFlyer";
	private static final AppsFlyerLib instance = new AppsFlyerLib();

	private AppsFlyerLib() {
	}

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	public void setImeiData(String imei) {
		Log.i(TAG, "setImeiData " + imei);
	}

	public void setAndroidIdData(String androidId) {
		Log.i(TAG, "setAndroidIdData " + androidId);
	}

	public void startTracking(Application application, String devKey) {
		Log.i(TAG, "startTracking " + devKey);
	}

	// Logs "trackEvent <name> {key=value, ...}", keys in sorted order.
	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Map<String, Object> sorted = new TreeMap<String, Object>();
		if (eventValues != null) {
			sorted.putAll(eventValues);
		}
		Log.i(TAG, "trackEvent " + eventName + " " + sorted);
	}
}
