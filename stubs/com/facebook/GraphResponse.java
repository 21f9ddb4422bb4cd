// Stand-in for the Facebook SDK's GraphResponse: the HTTP status, body and error of a Graph request, with no network behind it.
package com.facebook;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class GraphResponse {

	/**
	 * Nested here; in the SDK this is the top-level class com.facebook.FacebookRequestError.
	 */
	public static class FacebookRequestError {
		private final String errorMessage;

		FacebookRequestError(String errorMessage) {
			this.errorMessage = errorMessage;
		}

		public String getErrorMessage() {
			return errorMessage;
		}

		@Override
		public String toString() {
			return "{FacebookRequestError: " + errorMessage + "}";
		}
	}

	private final int statusCode;
	private final JSONObject object;
	private final FacebookRequestError error;

	GraphResponse(int responseCode, JSONObject object, String errorMessage) {
		this.statusCode = responseCode;
		this.object = object;
		this.error = errorMessage == null ? null : new FacebookRequestError(errorMessage);
	}

	// A connection that reports this response's status code and makes no network call.
	public HttpURLConnection getConnection() {
		URL url;
		try {
			url = new URL("https://graph.facebook.com/me");
		} catch (MalformedURLException e) {
			url = null;
		}
		return new HttpURLConnection(url) {
			@Override
			public void connect() {
				connected = true;
			}

			@Override
			public void disconnect() {
				connected = false;
			}

			@Override
			public boolean usingProxy() {
				return false;
			}

			@Override
			public int getResponseCode() {
				return statusCode;
			}
		};
	}

	// The error of a failed request, or null when it succeeded.
	public FacebookRequestError getError() {
		return error;
	}

	@Override
	public String toString() {
		return "{Response: responseCode: " + statusCode + ", graphObject: " + object + ", error: " + error + "}";
	}
}
