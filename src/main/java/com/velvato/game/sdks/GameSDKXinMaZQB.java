/*
 * Bridges GameSDKInterface calls to ElneraSDK and receives its callbacks as ElneraSDKInterface.
 * init only reports success to the Unity "driver" object, while init2 performs the actual SDK
 * setup on the UI thread. login hands this object in as the callback, and loginFinish stores the
 * account used later by pay, so paying requires a successful login first. Most ElneraSDK calls are
 * posted to GameActivity.This's UI thread.
 */
package com.velvato.game.sdks;

import android.os.Bundle;
import android.util.Log;

import com.velvato.game.GameActivity;
import com.velvato.game.HaoyueUtils;
import com.unity3d.player.UnityPlayer;
import com.elnera.overseas.sdk.ElneraSDK;
import com.elnera.overseas.sdk.ElneraSDKInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ZQ SDK implementation; it also receives the SDK's callbacks as ElneraSDKInterface.
 */
public class GameSDKXinMaZQB extends GameSDKInterface implements
		ElneraSDKInterface 
{
	/**
	 * Filled by loginFinish; pay parses accountId as an int.
	 */
	private String accountId;
	private String accountName;

	@Override
	public void init() 
	{
		Log.d("Unity","init now...");	
		UnityPlayer.UnitySendMessage("driver","SDKKitOnResponse","1_success");		
	}
	
	@Override
	public void init2(Bundle	bund){
		// SDK calls that take the activity run on its UI thread.
		GameActivity.This.runOnUiThread(new Runnable() {
			public void run() {
				ElneraSDK.initformInfo(GameActivity.This, "75", "1",
						"", "ELNERA_APP_KEY", "" );
				ElneraSDK.setScreenAndStatus(2);
			}
		});
	}
	@Override
	public void login() {
		HaoyueUtils.logUnity("login....");
		GameActivity.This.runOnUiThread(new Runnable() {
			public void run() {
				// Passing this routes loginFinish and loginOutFinish back to this class.
				ElneraSDK.login(GameActivity.This, false, false,
					GameSDKXinMaZQB.this);
			}
		});

	}

	@Override
	public void resume() {
		HaoyueUtils.logUnity("onResume....");
		ElneraSDK.onResume(GameActivity.This);
	};

	public void pause(){
		HaoyueUtils.logUnity("onPause....");
		ElneraSDK.onPause(GameActivity.This);
	};
	
	@Override
	public void pay(String payInfo) {
		try {
			
			Log.e("Unity","pay now...");
			
			JSONObject json = new JSONObject(payInfo);
			final String product = json.getString("goodsCode");
			// amount arrives in hundredths and is divided by 100, e.g. 499 becomes 4.99 in the
			// "USD" currency passed below.
			final float amount = json.getInt("amount") / 100f; // orderamount
			final int serverId = json.getInt("serverId");
			final String serverName = json.getString("serverName");
			final String roleId = json.getString("roleId");
			final String roleName = json.getString("roleName");
			
			Log.e("Unity","pay amount:" + amount);
			GameActivity.This.runOnUiThread(new Runnable() {
				public void run() {
					// Any missing JSON field skips the payment and only logs the error.
					ElneraSDK.payCenter(GameActivity.This, 75, 1,
							serverId, serverName,
							Integer.parseInt(accountId), accountName, roleId,
							roleName, "USD", amount, product, 1,
							GameSDKManager.getSDKType(), GameSDKXinMaZQB.this);

				}
			});
		} catch (JSONException e) {
			Log.e("Unity","pay excetion:"+payInfo);
			e.printStackTrace();
		}
	}

	@Override
	public void logout() {
		GameActivity.This.runOnUiThread(new Runnable() {
			public void run() {
				ElneraSDK.loginOut(GameActivity.This, GameSDKXinMaZQB.this);
			}
		});
	}

	@Override
	public void animationFinish() {

	}

	@Override
	public void backToGame() {

	}

	@Override
	public void cancellogin() {

	}

	@Override
	public void exitGameCancel() {

	}

	@Override
	public void exitGameFinish() {

	}

	/**
	 * After a successful login, stores the account for later payments, forwards passId and token
	 * to Unity, then shows the floating menu.
	 */
	@Override
	public void loginFinish(Boolean result, String passId, String name,
			String token) {
		// A failed login leaves the stored account unchanged and sends nothing to Unity.
		if (!result) {
			return;
		}

		accountId = passId;
		accountName = name;
		HaoyueUtils.unitySendLoginInfo(passId, token);

		GameActivity.This.runOnUiThread(new Runnable() {
			public void run() {
				ElneraSDK.viewFloatMenu(GameActivity.This, 0, false,
						GameSDKXinMaZQB.this);
			}
		});

	}

	@Override
	public void loginOutFinish() {

		HaoyueUtils.logout();
	}

	@Override
	public void payFinish() {

	}

	@Override
	public void paySuccess() {

	}

	@Override
	public void shareFinish(int status, String msg) {

	}

	@Override
	public void versionReqFinish() {

	}

	@Override
	public void webviewFinish() {

	}
	
	@Override
	public void enterScene(String info) {
		int	serverId = 0;
		String	serverName = "";
		String roleId = "";
		String roleName = "";
		JSONObject json;
		// The flag stays true if any field fails to parse, so partial role data is never sent.
		boolean error = true;
		try {
			
			json = new JSONObject(info);
			
			serverId = json.getInt("serverId");
			 serverName = json.getString("serverName");
			 roleId = json.getString("roleId");
			 roleName = json.getString("roleName");
			 error = false;
			
		} catch (JSONException e) {
			Log.d("Unity","enterScene excetion:" + info);
		}
		if(!error){
			ElneraSDK.setGameRoleInfo(serverId, serverName, roleId, roleName);
		}
	}
}
