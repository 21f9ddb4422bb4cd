// Stand-in for the Play billing helper's IabHelper: billing against an in-memory store that holds only the purchases a test put in it.
package com.android.google.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	// The store: purchases waiting to be consumed, by sku. Shared with IInAppBillingService.
	private static final Map<String, Purchase> store = new LinkedHashMap<String, Purchase>();

	// The key would check purchase signatures; the store's purchases need no check.
	public IabHelper(Context context, String base64PublicKey) {
	}

	// A test's way to put a paid, unconsumed purchase in the store.
	public static synchronized void putPurchase(Purchase purchase) {
		store.put(purchase.getSku(), purchase);
	}

	// Takes the purchase with this token out of the store; null if none waits.
	public static synchronized Purchase removePurchase(String purchaseToken) {
		Iterator<Purchase> it = store.values().iterator();
		while (it.hasNext()) {
			Purchase p = it.next();
			if (purchaseToken == null ? p.getToken() == null : purchaseToken.equals(p.getToken())) {
				it.remove();
				return p;
			}
		}
		return null;
	}

	private static synchronized Purchase waiting(String sku) {
		return store.get(sku);
	}

	private static synchronized Inventory inventory() {
		return new Inventory(store);
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory());
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		IabResult result;
		if (purchase != null && removePurchase(purchase.getToken()) != null) {
			result = new IabResult(0, "Successful consume of sku " + purchase.getSku());
		} else {
			result = new IabResult(8, "Item not owned: " + (purchase == null ? null : purchase.getSku()));
		}
		if (listener != null) {
			listener.onConsumeFinished(purchase, result);
		}
	}

	// No purchase screen runs: the result is the purchase of this sku waiting in the store, or not paid.
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String developerPayload) {
		Purchase purchase = waiting(sku);
		if (listener == null) {
			return;
		}
		if (purchase == null) {
			listener.onIabPurchaseFinished(new IabResult(1, "User cancelled: " + sku + " not paid."), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
