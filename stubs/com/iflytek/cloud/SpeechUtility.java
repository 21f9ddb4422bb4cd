// Stand-in for the iFlytek speech SDK's SpeechUtility: the utility object created from the app's parameter string.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

	private final String params;

	private SpeechUtility(String params) {
		this.params = params;
	}

	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility(params);
	}

	public String getParams() {
		return params;
	}
}
