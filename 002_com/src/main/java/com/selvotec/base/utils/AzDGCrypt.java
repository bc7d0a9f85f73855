/*
 * Encrypts bytes by pairing each with a random pad byte, masking the pairs with the key constant's
 * bytes and Base64-encoding the result; decrypt reverses these steps. The 20-byte pad cycles over
 * the input, so the data before Base64 is twice the input length.
 */
package com.selvotec.base.utils;

import com.selvotec.base.lib.base64.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Random;

public class AzDGCrypt {
	public final static String key = "YOUR_CRYPT_KEY";

	public static byte[] randomChars(int len) {
		byte[] str = new byte[len];
		Random randomchar = new SecureRandom();
		for (int i = 0; i < len; i++) {
			// Each pad byte lies in 0..99.
			str[i] = (byte) randomchar.nextInt(100);
		}
		return str;
	}

	private static byte[] encrypt(byte[] data, byte[] key) {
		byte[] tmpKey = randomChars(20);
		byte[] tmp = null;
		int ctr = 0;
		ByteArrayOutputStream ms = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i++) {
			if (ctr == tmpKey.length) {
				ctr = 0;
			}
			ms.write(tmpKey[ctr]);
			// Example: 0x41 with pad byte 7 writes 7 then 0x46; decrypt XORs the pair back to
			// 0x41.
			ms.write(data[i] ^ tmpKey[ctr++]);
		}
		tmp = ms.toByteArray();

		tmp = encodeKey(tmp, key);

		return Base64.encode(tmp);
	}

	/**
	 * 加密函数-加密数据
	 * 
	 * @param data
	 * @return
	 */
	public static byte[] encrypt(byte[] data) {
		byte[] tmpKey = randomChars(20);
		byte[] tmp = null;
		int ctr = 0;
		ByteArrayOutputStream ms = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i++) {
			if (ctr == tmpKey.length) {
				ctr = 0;
			}
			ms.write(tmpKey[ctr]);
			ms.write(data[i] ^ tmpKey[ctr++]);
		}
		tmp = ms.toByteArray();
		tmp = encodeKey(tmp, null);

		return Base64.encode(tmp);
	}

	/**
	 * 加密函数-加密String
	 * 
	 * @param txt
	 * @param key
	 * @return
	 */
	public static String encrypt(String txt, String key) {
		return (new String(encrypt(txt.getBytes(), key.getBytes())));
	}

	public static String encrypt(String txt, String dg, String charset) {
		String result = null;

		try {
			byte[] mint = encrypt(txt.getBytes(charset), dg.getBytes());
			// Makes the text URL-safe; the result stays null if the charset is unsupported.
			result = new String(mint).replace('/', '_').replace('+', '-');
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 解码
	 * 
	 * @param data
	 * @param key
	 * @return
	 */
	public static byte[] decrypt(byte[] data, byte[] key) {
		data = Base64.decode(data);
		data = encodeKey(data, key);
		byte[] tmp = null;
		ByteArrayOutputStream ms = new ByteArrayOutputStream();
		// Steps two bytes at a time, so the input must have the even length encrypt produces; an
		// odd length reads past the end and throws.
		for (int i = 0; i < data.length; i++, i++) {
			ms.write(data[i] ^ data[i + 1]);
		}
		tmp = ms.toByteArray();
		return tmp;
	}

	public static String decrypt(String data) {
		// Restores '=' padding: a 10-character input gets 2, a 12-character input none.
		int padding = (4 - (data.length() % 4)) % 4;
		String dataTmp = data
				+ ("====".substring(0, padding));
		dataTmp = dataTmp.replace('_', '/').replace('-', '+');
		byte[] decryData = decrypt(dataTmp.getBytes(), null);
		return new String(decryData);
	}

	public static byte[] encodeKey(byte[] data, byte[] key) {
		// The key argument is replaced here, so every call masks with the key constant's bytes; as
		// XOR undoes itself, the same call serves both encrypt and decrypt.
		key = AzDGCrypt.key.getBytes();
		byte[] tmpKey = key;
		int ctr = 0;
		byte[] tmpB = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			if (ctr == tmpKey.length) {
				ctr = 0;
			}
			tmpB[i] = (byte) (data[i] ^ tmpKey[ctr++]);
		}
		return tmpB;
	}
}
