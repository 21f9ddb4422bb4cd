/*
 * Looks up a resource ID by type and name in the app's own package; getIdentifier returns 0 when
 * nothing matches.
 */
package com.elnera.overseas.sdk;

import android.content.Context;

public class MResource {

	/**
	 * 按类型和名称取得应用资源的ID
	 */
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}
}
