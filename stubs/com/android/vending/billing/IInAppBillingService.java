// Stand-in for Play billing's IInAppBillingService: consumes purchases from the same in-memory store as IabHelper.
package com.android.vending.billing;

import android.os.IBinder;
import android.os.RemoteException;

import com.android.google.util.IabHelper;

public interface IInAppBillingService {

	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	abstract class Stub implements IInAppBillingService {

		// Whatever the binder (null under Robolectric), the service works on IabHelper's store.
		public static IInAppBillingService asInterface(IBinder binder) {
			return new Stub() {
			};
		}

		// 0 when the purchase with this token was consumed, 8 (item not owned) when none waits.
		@Override
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			return IabHelper.removePurchase(purchaseToken) != null ? 0 : 8;
		}
	}
}
