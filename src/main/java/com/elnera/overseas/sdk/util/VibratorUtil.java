/*
 * Vibrates the device for the given number of milliseconds through the system vibrator service.
 */
package com.elnera.overseas.sdk.util;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class VibratorUtil {

	/**
	 * 震动指定的毫秒数
	 */
	public static void Vibrate(final Activity activity, long milliseconds) {
		Vibrator vib = (Vibrator) activity
				.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}
}
