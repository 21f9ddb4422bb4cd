/*
 * Writes info-level Android log lines, either under a given tag or under "ZQSDK", and only while
 * the static flag canDebug is true.
 */
package com.elnera.overseas.debug;

import android.util.Log;

public class ZqDebug {
	private static boolean canDebug = true;

	public static void debug(String Tag, String dbgInfo) {
		if (canDebug) {
			Log.i(Tag, dbgInfo);
		}
	}

	public static void debug(String dbgInfo) {
		if (canDebug) {
			Log.i("ZQSDK", dbgInfo);
		}
	}

	public static void setDebugFlag(boolean dbgFlag) {
		canDebug = dbgFlag;
	}
}
