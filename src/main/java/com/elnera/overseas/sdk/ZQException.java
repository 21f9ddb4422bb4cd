/*
 * Checked exception for SDK request failures that can carry a numeric status code alongside a
 * message and cause. The code stays -1 unless a constructor with a status argument or
 * setStatusCode sets it.
 */
package com.elnera.overseas.sdk;

public class ZQException extends Exception {

	/**
	 * -1 means no status code was supplied.
	 */
	private int statusCode = -1;
	private static final long serialVersionUID = 475022994858770424L;

	public ZQException() {
		super();
	}

	public ZQException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}

	public ZQException(Exception cause) {
		super(cause);
	}

	public ZQException(String msg) {
		super(msg);
	}

	public ZQException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public ZQException(String msg, Exception cause) {
		super(msg, cause);
	}

	public ZQException(String msg, Exception cause, int statusCode) {
		super(msg, cause);
		this.statusCode = statusCode;
	}

	public ZQException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ZQException(Throwable throwable) {
		super(throwable);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
