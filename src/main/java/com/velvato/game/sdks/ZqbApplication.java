/*
 * Runs ElneraApplication setup first, then registers push through GameSDKManager.RegisterPush.
 */
package com.velvato.game.sdks;

import com.elnera.overseas.sdk.ElneraApplication;

public class ZqbApplication extends ElneraApplication {	
	 @Override
	public void onCreate()
	{
	  super.onCreate();
	  
	  GameSDKManager.RegisterPush(this);
	}
}
