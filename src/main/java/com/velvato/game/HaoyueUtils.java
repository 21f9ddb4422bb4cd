package com.velvato.game;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Messages to the Unity side: "driver" receives them in SDKKitOnResponse as "code_payload".
 */
public class HaoyueUtils {
	public static void logUnity(String msg) {
		Log.d("Unity", msg);
	}

	public static void unitySendLoginInfo(String passId, String token) {
		// Code 2 is a login, with its fields joined by "_". Example: passId 123 and token abc send
		// "2_123_abc".
		UnityPlayer.UnitySendMessage("driver", "SDKKitOnResponse", "2_" + passId + "_" + token);
	}

	public static void logout() {
		// Code 3 is a logout, and its payload is always "success".
		UnityPlayer.UnitySendMessage("driver", "SDKKitOnResponse", "3_success");
	}
}
