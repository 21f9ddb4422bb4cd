/*
 * Callback with three outcomes: a completed request with its state code and body, an IOException,
 * or a ZQException.
 */
package com.elnera.overseas.sdk.net;

import com.elnera.overseas.sdk.ZQException;

import java.io.IOException;

/**
 * 网络请求回调
 */
public interface RequestListener {

	public void onComplete(int state, String responses);

	public void onIOException(IOException e);

	public void onError(ZQException e);
}
