// Stand-in for the Facebook SDK's AccessTokenTracker: told when the account held on the device changes, until stopped.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {

	private static final List<AccessTokenTracker> live = new ArrayList<AccessTokenTracker>();

	/**
	 * Unlike the SDK, this does not check that sdkInitialize ran first.
	 */
	public AccessTokenTracker() {
		live.add(this);
	}

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

	public void stopTracking() {
		live.remove(this);
	}

	static void notifyTrackers(AccessToken oldAccessToken, AccessToken currentAccessToken) {
		for (AccessTokenTracker tracker : new ArrayList<AccessTokenTracker>(live)) {
			tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
		}
	}
}
