package com.elnera.overseas.debug;

import android.util.Log;

public class ZqDebug {
	private static boolean canDebug;

	public static void debug(String Tag, String dbgInfo) {
		// Sets the flag to true on every call, so this always logs and any earlier
		// setDebugFlag(false) has no effect.
		setDebugFlag(true);
		if (canDebug) {
			Log.i(Tag, dbgInfo);
		}
	}

	public static void debug(String dbgInfo) {
		setDebugFlag(true);
		if (canDebug) {
			Log.i("ZQSDK", dbgInfo);
		}
	}

	public static void setDebugFlag(boolean dbgFlag) {
		canDebug = dbgFlag;
	}
}
