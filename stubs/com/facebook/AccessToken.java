// Stand-in for the Facebook SDK's AccessToken: the token and user id of the account held on this device.
package com.facebook;

public class AccessToken {

	private static AccessToken current;

	private final String token;
	private final String userId;

	public AccessToken(String token, String userId) {
		this.token = token;
		this.userId = userId;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	// Sets the account held on the device (null = none) and tells the live trackers.
	public static void setCurrentAccessToken(AccessToken accessToken) {
		AccessToken old = current;
		current = accessToken;
		if (old != accessToken) {
			// Trackers run at once here; the SDK notifies them later, by broadcast.
			AccessTokenTracker.notifyTrackers(old, accessToken);
		}
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		return "{AccessToken token:" + token + " userId:" + userId + "}";
	}
}
