/*
 * A base class with an empty body for every operation a game SDK may handle, so each concrete SDK
 * overrides only what it supports. The hooks cover account actions, payment, role and score
 * reports, and the activity callbacks that GameActivity passes to GameSDKManager.
 */
package com.velvato.game.sdks;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * One game SDK behind GameSDKManager. Every call does nothing unless the SDK overrides it;
 * getSdkType, getPushKey and getPushAppId answer "" so that GameSDKManager's fallbacks apply.
 */
public abstract class GameSDKInterface {
	public void init() {}
	public void init2(Bundle bund) {}
	public void login() {}
	public void auth(String authCode) {}
	public void logout() {}
	public void switchAccount() {}
	public void quitGame() {}
	/**
	 * payInfo, roleInfo and the other String arguments are not parsed here; their format is
	 * settled between the caller and the SDK that overrides the method.
	 */
	public void pay(String payInfo) {}
	public void pause() {}
	public void resume() {}
	public void stop() {}
	public void start() {}
	public void restart() {}
	public void finish() {}
	public void destroy() {}
	/**
	 * configurationChanged through onNewIntent match GameActivity's onConfigurationChanged,
	 * onSaveInstanceState, onActivityResult, onBackPressed and onNewIntent in name and arguments.
	 */
	public void configurationChanged(Configuration res) {}
	public void saveInstanceState(Bundle outState) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void backPressed() {}
	public void onNewIntent(Intent intent) {}
	public void enterScene(String roleInfo) {}
	public void setGoodsCode(String goodsCode) {}
	public void payFeedback(String info) {}
	public void createRole(String pCreatInfo) {}
	public void roleUpgrade(String pRoleInfo) {}
	public void uploadScore(String scoreName, String score) {}
	public void loginStastic(String pInfo) {}
	public void realNameRegister() {}
	public void setUid(String uid) {}
	public String getSdkType() { return ""; }
	public String getPushKey() { return ""; }
	public String getPushAppId() { return ""; }
	public void userCenter() {}
	public void extFunc(String name, String param) {}
	public void onWindowFocusChanged(boolean hasFocus) {}
}
