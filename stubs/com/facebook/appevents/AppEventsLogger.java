// Stand-in for the Facebook SDK's AppEventsLogger: app events and app activation, written to the log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class AppEventsLogger {

	private static final String TAG = "FacebookAppEvents";

	private AppEventsLogger() {
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public static void activateApp(Context context) {
		Log.i(TAG, "activateApp");
	}

	public static void deactivateApp(Context context) {
		Log.i(TAG, "deactivateApp");
	}

	/**
	 * Events only reach the Android log here, while the Facebook SDK logger sends them to
	 * Facebook.
	 */
	public void logEvent(String eventName) {
		Log.i(TAG, "event " + eventName);
	}

	public void logEvent(String eventName, Bundle parameters) {
		Log.i(TAG, "event " + eventName + " " + format(parameters));
	}

	public void logEvent(String eventName, double valueToSum, Bundle parameters) {
		Log.i(TAG, "event " + eventName + " " + valueToSum + " " + format(parameters));
	}

	// The parameters as {key=value, ...}, keys in sorted order.
	@SuppressWarnings("deprecation")
	private static String format(Bundle parameters) {
		Map<String, Object> sorted = new TreeMap<String, Object>();
		if (parameters != null) {
			for (String key : parameters.keySet()) {
				sorted.put(key, parameters.get(key));
			}
		}
		return sorted.toString();
	}
}
