// Stand-in for Google Play services' PendingResult: the result of a call, handed to a callback.
package com.google.android.gms.common.api;

public interface PendingResult<R> {

	void setResultCallback(ResultCallback<R> callback);
}
