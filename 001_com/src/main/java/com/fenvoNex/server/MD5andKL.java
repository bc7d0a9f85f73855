package com.fenvoNex.server;

import java.security.MessageDigest;

/**
 * Digests the payment passwords before they are sent.
 */
public class MD5andKL {

	/**
	 * The MD5 digest of the text's UTF-8 bytes as 32 lower-case hexadecimal digits.
	 */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
