/*
 * Forwards each lifecycle callback, plus results, configuration changes, saved state, new intents
 * and the back key, to the matching static GameSDKManager call. It also publishes the most
 * recently created instance in This.
 */
package com.velvato.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.velvato.game.sdks.GameSDKManager;

/**
 * The game's activity and launcher; in the full game it is Unity's player activity. It hands
 * its lifecycle to GameSDKManager.
 */
public class GameActivity extends Activity {
	/**
	 * Set in onCreate and never cleared in this class, so it points at the most recently created
	 * instance.
	 */
	public static GameActivity This;

	/**
	 * Reads through the Application, so it answers before any activity exists.
	 */
	public static String getMetaValue(String key) {
		return GameSDKManager.getMetaValue(GameSDKManager.MyApp, key);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		This = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameSDKManager.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameSDKManager.resume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GameSDKManager.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		GameSDKManager.stop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		GameSDKManager.restart();
	}

	@Override
	protected void onDestroy() {
		// The manager is told before super.onDestroy runs, while the activity is still alive.
		GameSDKManager.destroy();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		GameSDKManager.configurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The manager writes into the same outState after the activity's own state has been saved.
		GameSDKManager.saveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GameSDKManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key does not finish the activity here; what happens is
		// up to GameSDKManager.
		GameSDKManager.backPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		GameSDKManager.onNewIntent(intent);
	}
}
