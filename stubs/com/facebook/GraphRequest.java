// Stand-in for the Facebook SDK's GraphRequest: the "me" request, answered from the access token it was given.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final GraphJSONObjectCallback callback;

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		this.accessToken = accessToken;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback);
	}

	// Answers at once, on the caller's thread: {"id": <user id>}, or an error without a token.
	public void executeAsync() {
		JSONObject object = null;
		GraphResponse response;
		if (accessToken == null) {
			response = new GraphResponse(400, null, "no access token");
		} else {
			try {
				object = new JSONObject().put("id", accessToken.getUserId());
			} catch (JSONException e) {
				throw new FacebookException(e.getMessage());
			}
			response = new GraphResponse(200, object, null);
		}
		if (callback != null) {
			callback.onCompleted(object, response);
		}
	}
}
