/*
 * Application subclass whose startup only runs the platform's default onCreate.
 */
package com.elnera.overseas.sdk;

import android.app.Application;

public class ElneraApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
}
