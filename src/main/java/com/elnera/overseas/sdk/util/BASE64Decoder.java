package com.elnera.overseas.sdk.util;

public class BASE64Decoder {

	/**
	 * Base64解码, 忽略换行等空白字符
	 */
	public byte[] decodeBuffer(String data) throws CEFormatException {
		try {
			return java.util.Base64.getDecoder().decode(
					data.replaceAll("\\s", ""));
		} catch (IllegalArgumentException e) {
			throw new CEFormatException(e.getMessage());
		}
	}
}
