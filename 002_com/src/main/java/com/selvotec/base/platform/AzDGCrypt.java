/*
 * Reversible byte scrambling with Base64 output. encrypt draws a fresh 20-byte random pad, emits
 * each pad byte followed by the text byte XORed with it, and XORs that stream with the class key.
 * decrypt undoes the key XOR and recombines each byte pair. Because the pad travels with the data,
 * output is twice the input length before Base64, and the same text encrypts differently on each
 * call.
 */
package com.selvotec.base.platform;

import com.selvotec.base.lib.base64.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Random;

public class AzDGCrypt {

    public static final String key = "YOUR_CRYPT_KEY";

    /**
     * Each byte is a SecureRandom value from 0 to 99. num 0 gives an empty array; a negative num
     * throws NegativeArraySizeException.
     */
    public static byte[] randomChars(int num) {
        byte[] charKeys = new byte[num];
        Random randomchar = new SecureRandom();
        for (int i = 0; i < num; i++) {
            charKeys[i] = (byte) randomchar.nextInt(100);
        }
        return charKeys;
    }

    private static byte[] encrypt(byte[] txt, byte[] key) {
        byte[] encrypt_key = randomChars(20);
        int ctr = 0;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        for (int i = 0; i < txt.length; i++) {
            // ctr wraps at 20, so text byte i uses pad byte i % 20. For example, text byte 0x41
            // with pad p is written as p, 0x41 ^ p.
            ctr = ctr == encrypt_key.length ? 0 : ctr;
            byteOut.write(encrypt_key[ctr]);
            byteOut.write(txt[i] ^ encrypt_key[ctr++]);
        }
        return Base64.encode(encodeKey(byteOut.toByteArray(), key));
    }

    public static byte[] encrypt(byte[] txt) {
        byte[] encrypt_key = randomChars(20);
        int ctr = 0;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        for (int i = 0; i < txt.length; i++) {
            ctr = ctr == encrypt_key.length ? 0 : ctr;
            byteOut.write(encrypt_key[ctr]);
            byteOut.write(txt[i] ^ encrypt_key[ctr++]);
        }
        return Base64.encode(encodeKey(byteOut.toByteArray(), null));
    }

    public static String encrypt(String txt, String key) {
        // Uses the platform default charset for both strings and for the Base64 result.
        return new String(encrypt(txt.getBytes(), key.getBytes()));
    }

    public static String encrypt(String txt, String key, String encoding) {
        String result = null;
        try {
            // Swaps '/' for '_' and '+' for '-' so the result fits in URLs. On an unsupported
            // encoding the method prints the error and returns null.
            result = new String(encrypt(txt.getBytes(encoding), key.getBytes()))
                    .replace('/', '_').replace('+', '-');
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] decrypt(byte[] txt, byte[] key) {
        byte[] bs = encodeKey(Base64.decode(txt), key);
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        // Reads bytes in pairs, pad then masked byte: p ^ (0x41 ^ p) gives back 0x41. Both
        // operands are read left to right, so an odd length throws ArrayIndexOutOfBoundsException
        // on the last byte.
        for (int i = 0; i < bs.length; ) {
            byteOut.write(bs[i++] ^ bs[i++]);
        }
        return byteOut.toByteArray();
    }

    public static String decrypt(String txt) {
        // Restores Base64 padding that may have been dropped: length 10 gives (4 - 2) % 4 = 2 and
        // appends "==", while length 8 gives 0 and appends nothing.
        int num = (4 - txt.length() % 4) % 4;
        String s = txt + "====".substring(0, num);
        // Turns '_' and '-' back into '/' and '+', reversing the three-argument encrypt.
        return new String(decrypt(s.replace('_', '/').replace('-', '+')
                .getBytes(), null));
    }

    /**
     * XORs each byte with the static key's bytes, cycling through them; the encrypt_key argument
     * is not read. XOR is its own inverse, so the same call both masks and unmasks.
     */
    public static byte[] encodeKey(byte[] txt, byte[] encrypt_key) {
        byte[] bytes = key.getBytes();
        int ctr = 0;
        byte[] tmp = new byte[txt.length];
        for (int i = 0; i < txt.length; i++) {
            ctr = ctr == bytes.length ? 0 : ctr;
            tmp[i] = (byte) (txt[i] ^ bytes[ctr++]);
        }
        return tmp;
    }

}
