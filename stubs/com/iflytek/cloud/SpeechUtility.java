// Stand-in for the iFlytek speech SDK's SpeechUtility: the utility object created from the app's parameter string.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
