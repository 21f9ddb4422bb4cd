/*
 * Decodes Base64 with the platform decoder and reports malformed input as CEFormatException
 * instead of IllegalArgumentException.
 */
package com.elnera.overseas.sdk.util;

public class BASE64Decoder {

	/**
	 * Base64解码, 忽略换行等空白字符
	 */
	public byte[] decodeBuffer(String data) throws CEFormatException {
		try {
			return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new CEFormatException(e.getMessage());
		}
	}
}
