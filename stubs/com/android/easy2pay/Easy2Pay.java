// Stand-in for the Easy2Pay SDK's Easy2Pay: carrier billing that charges nothing unless a test turned charging on.
package com.android.easy2pay;

import android.content.Context;
import android.util.Log;

public class Easy2Pay {

	public enum Language {
		EN
	}

	public static final int PURCHASE_CHARGED = 200;
	public static final int PURCHASE_NOT_CHARGED = 300;

	private static boolean charging;
	private static int lastTxId;

	private Easy2PayListener listener;

	public Easy2Pay(Context context, String merchantId, String secretKey, int maxPurchaseWaitingTime,
			boolean isFullScreen, String priceIdDefault, String chargePin, Language language) {
	}

	// A test's switch: true makes purchases report PURCHASE_CHARGED.
	public static void setCharging(boolean charge) {
		charging = charge;
	}

	public void setEasy2PayListener(Easy2PayListener listener) {
		this.listener = listener;
	}

	// Reports at once: error 301 for an empty price id, else charged or not charged with a fresh txId.
	public void purchase(String ptxId, String userId, String priceId) {
		if (listener == null) {
			return;
		}
		if (priceId == null || priceId.length() == 0) {
			listener.onError(ptxId, userId, null, 301, "invalid price id");
			return;
		}
		String txId = nextTxId();
		if (charging) {
			listener.onPurchaseResult(ptxId, userId, txId, priceId, PURCHASE_CHARGED, "charged");
		} else {
			listener.onPurchaseResult(ptxId, userId, txId, priceId, PURCHASE_NOT_CHARGED, "not charged");
		}
	}

	private static synchronized String nextTxId() {
		lastTxId++;
		return "tx" + lastTxId;
	}

	public void onActivityPause() {
		Log.i("Easy2Pay", "onActivityPause");
	}

	public void onActivityResume() {
		Log.i("Easy2Pay", "onActivityResume");
	}
}
