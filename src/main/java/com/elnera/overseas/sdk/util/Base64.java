package com.elnera.overseas.sdk.util;

public class Base64 {

	/**
	 * Base64编码
	 */
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
