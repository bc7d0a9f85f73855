package com.selvotec.libs.http;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing switch; the server turns it on through intention_clearBadge (isAllUseSignature).
 * When on, APIRequest sends the signature of its query and body values as _hdfSignature.
 */
public class SignatureManager {

    private static boolean mUsingSignature = false;

    public static boolean isUsingSignature() {
        return mUsingSignature;
    }

    public static void setUsingSignature(boolean usingSignature) {
        mUsingSignature = usingSignature;
    }

    /**
     * MD5 (lower-case hex) of all query and body pairs sorted by key, joined as "k1=v1&k2=v2";
     * a body value replaces a query value of the same key.
     */
    static String signature(Map<String, String> gets, Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>(gets);
        sorted.putAll(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
        }
        Logs.printSignature(sb.toString());
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
