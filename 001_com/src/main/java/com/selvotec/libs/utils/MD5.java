package com.selvotec.libs.utils;

import java.security.MessageDigest;

/**
 * MD5 digests as hexadecimal text.
 */
public final class MD5 {

    private MD5() {
    }

    /**
     * The MD5 digest of the text's UTF-8 bytes as 32 lower-case hexadecimal digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
