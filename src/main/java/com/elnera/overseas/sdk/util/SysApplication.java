/*
 * Keeps a process-wide list of activities, reached through one lazily created instance.
 */
package com.elnera.overseas.sdk.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 保存SDK打开的Activity
 */
public class SysApplication {

	private static SysApplication instance;
	private List<Activity> activities = new LinkedList<Activity>();

	/**
	 * synchronized so that two threads cannot each create an instance.
	 */
	public static synchronized SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
