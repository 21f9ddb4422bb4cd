/*
 * Triple-DES in ECB mode with PKCS7 padding. Encryption always uses the built-in key string, while
 * decryption uses a key passed in, and string results travel as Base64. DES3_encrypt and
 * DES3_Decrypt form a matching pair over ASCII text, and ZQSDK_3DesCharger adds a hex layer on top
 * of the Base64. Failures are printed, not thrown, and come back as null, an empty string or
 * "error", depending on the entry point.
 */
package com.elnera.overseas.sdk.util;

import com.sun.crypto.provider.SunJCE;

import java.io.UnsupportedEncodingException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class ZQSDK_3DesKey {

	public static final String CIPHER_ALGORITHM = "DESede/ECB/PKCS7Padding";

	private Cipher cipher = null;
	private BASE64Decoder base64Decode = new BASE64Decoder();
	private String key = "";

	/**
	 * 3des加密
	 * 
	 * @param data
	 *            加密内容
	 * @param key
	 *            未使用，始终使用内置密钥
	 * @return
	 * @throws Exception
	 */
	public static byte[] encrypt(byte[] data, byte[] key) throws Exception {

		// Add provider for JCE.
		Security.addProvider(new SunJCE());
		// Create key and cipher

		SecretKey deskey = new SecretKeySpec("PLACEHOLDER_3DES_KEY_24B".getBytes("ASCII"),
				CIPHER_ALGORITHM);
		Cipher c1 = Cipher.getInstance(CIPHER_ALGORITHM);
		c1.init(Cipher.ENCRYPT_MODE, deskey);
		return c1.doFinal(data);

	}

	public static String ZQSDK_3DesCharger(String primary, String key) {

		try {
			char[] hexDigits = "0123456789abcdef".toCharArray();
			byte[] str = encrypt(primary.getBytes("ASCII"), null);
			String strBase = Base64.encode(str);
			byte[] strbytes = strBase.getBytes();

			// Each byte of the Base64 text becomes two lowercase hex digits, high nibble first, so
			// the output is twice as long: the character 'A' (0x41) becomes "41".
			StringBuilder sb = new StringBuilder(strbytes.length * 2);
			for (int j = 0; j < strbytes.length; j++) {
				sb.append(hexDigits[(strbytes[j] & 0xf0) >> 4]);
				sb.append(hexDigits[(strbytes[j] & 0x0f) >> 0]);
			}
			return sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}

	}

	public static String des3Decrypt(String key, String value) {
		ZQSDK_3DesKey des3 = new ZQSDK_3DesKey();
		des3.key = key;
		String decrypt = "";
		try {
			// Any failure, including a null cipher from initCipher or bad Base64, is printed and
			// leaves the empty string as the result.
			decrypt = des3.decrypt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypt;
	}

	public String decrypt(String src) throws Exception {
		byte[] bt = base64Decode.decodeBuffer(src);
		byte[] sbt = decrypt(bt);
		return new String(sbt, "ASCII");
	}

	private byte[] decrypt(byte[] src) throws Exception {
		// A new cipher is built on every call from the current key field, so the key must be set
		// before decrypting.
		this.cipher = initCipher(Cipher.DECRYPT_MODE);
		return cipher.doFinal(src);
	}

	private final Cipher initCipher(int mode) {
		Cipher cipher = null;
		try {
			// Adding a provider that is already installed leaves the provider list unchanged, so
			// repeated calls do not pile up entries.
			Security.addProvider(new SunJCE());
			SecretKey deskey = new SecretKeySpec(key.getBytes("ASCII"),
					CIPHER_ALGORITHM);
			cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			cipher.init(mode, deskey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cipher;
	}

	/**
	 * 加密
	 * 
	 * @param str
	 *            字符串内容
	 * @return 返回加密后的字符串
	 */
	public static String DES3_encrypt(String str) {
		String strBase = null;
		// Null or empty input, and any encryption failure, return null.
		if (str != null && !str.equals("")) {
			try {
				byte[] tmpData = encrypt(str.getBytes("ASCII"), null);
				strBase = Base64.encode(tmpData);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return strBase;
	}

	/**
	 * 解密3DES
	 */
	public static String DES3_Decrypt(String str) {

		String uncByte = null;

		if (str != null && !str.equals("")) {
			uncByte = des3Decrypt("PLACEHOLDER_3DES_KEY_24B",
					str);
		}
		return uncByte;
		
	}
	
	public static void test() {
		String tmp = DES3_encrypt("12345678");
		tmp = DES3_Decrypt(tmp);
	}
}
