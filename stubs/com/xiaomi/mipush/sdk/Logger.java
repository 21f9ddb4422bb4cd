// Stand-in for the Xiaomi push SDK's Logger: holds the logger the push client writes its lines to.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

	private static LoggerInterface logger;

	public static void setLogger(Context context, LoggerInterface newLogger) {
		logger = newLogger;
		write(MiPushClient.registrationLine());
	}

	// Writes a push client line to the logger, if one is set.
	static void write(String line) {
		if (logger != null && line != null) {
			logger.log(line);
		}
	}
}
