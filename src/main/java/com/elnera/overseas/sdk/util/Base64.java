/*
 * Encodes bytes as Base64 on a single line, with no line breaks.
 */
package com.elnera.overseas.sdk.util;

public class Base64 {

	/**
	 * Base64编码
	 */
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
