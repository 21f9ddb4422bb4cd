/*
 * Application subclass that registers push through GameSDKManager when the process starts.
 */
package com.velvato.game;

import android.app.Application;

import com.velvato.game.sdks.GameSDKManager;

public class GameApplication extends Application {
	public void onCreate() {
		super.onCreate();
		GameSDKManager.RegisterPush(this);
	}
}
