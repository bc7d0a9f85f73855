/*
 * Builds the "_s" value that callers send with a request. cryptParams first flattens the service
 * name and all parameter maps into one key-sorted string, hashes it and keeps the last four
 * characters as a check code. It then stores that code as "verify" in the secure map, stamps a
 * request time and encrypts the map's JSON with AzDGCrypt. The caller's secure map is changed in
 * place by both steps.
 */
package com.android.comm.platform;

import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.google.gson.Gson;
import com.selvotec.android.utils.Md5;
import com.selvotec.android.utils.UtilLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CryptVerify {


    /**
     * The digest is taken before "verify" and "requestTime" are added, so neither key is part of
     * the serialized string; both end up only inside the encrypted JSON. When securePrarams is
     * null a new local map is used, and the caller sees none of these entries.
     */
    public static final String cryptParams(String serviceName, Map<String, Object> getParams, Map<String, Object> postParams, Map<String, Object> securePrarams) throws UnsupportedEncodingException {

        String sign;

        String serializeString = makeSerializeString(serviceName, getParams, postParams, securePrarams);
        String cryptSerializeString = makeCryptSerializeString(serializeString);
        UtilLog.e("CryptSerializeString", cryptSerializeString);

        if (securePrarams == null) {
            securePrarams = new HashMap<String, Object>();
        }
        securePrarams.put("verify", cryptSerializeString);
        UtilLog.e("make secureParams", JSONObjectInjector.JSONObjectInjector(securePrarams, "com/android/comm/platform/CryptVerify", "cryptParams").toString());

        UtilLog.e("verify", cryptSerializeString);

        sign = makeCryptPrarams(securePrarams);
        UtilLog.e("cryptString:", sign);
        return sign;
    }

    /**
     * 序列化参数，按照ASCII码排序
     */
    private static final String makeSerializeString(String serviceName, Map<String, Object> getParams, Map<String, Object> postParams, Map<String, Object> securePrarams) {
        // A null service name gives an empty string, which is still hashed by
        // makeCryptSerializeString; an empty name "" still goes through the full serialization
        // below.
        if (serviceName == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("YOUR_SIGN_SALT:");
        sb.append(serviceName + "{");

        // Maps are merged in get, post, secure order, so on a duplicate key the secure value wins
        // over post, and post wins over get.
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            if (getParams != null && getParams.size() > 0) {
                map.putAll(getParams);
            }

            if (postParams != null && postParams.size() > 0) {
                map.putAll(postParams);
            }

            if (securePrarams != null && securePrarams.size() > 0) {
                map.putAll(securePrarams);
            }

            if (map.size() > 0) {
                List<String> keylist = new ArrayList<String>();
                keylist.addAll(map.keySet());
                // Keys sort by String natural order, e.g. {b=2, a=1} under service "user/info"
                // gives the prefix followed by "user/info{a=1;b=2;}".
                Collections.sort(keylist);

                for (String key : keylist) {
                    // 跳过数组
                    if (map.get(key) != null && !map.get(key).getClass().isArray()) {
                        Object obj = map.get(key);
                        if (obj != null && obj instanceof HashMap<?, ?>) {
                            obj = formatOptions((HashMap<?, ?>) obj);
                        }
                        sb.append(key + "=" + obj + ";");
                    }
                }

                // sb always holds the prefix, so the brace is always added here; with no
                // parameters at all this block is skipped and the string ends at "{".
                sb.append(sb.length() > 0 ? "}" : "");

                keylist.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            map.clear();
        }

        return sb.toString();
    }

    /**
     * Adds the request time and encrypts the params as JSON.
     */
    private static final String makeCryptPrarams(Map<String, Object> securePrarams) throws UnsupportedEncodingException {
        if (securePrarams == null) {
            securePrarams = new HashMap<String, Object>();
        }

        // Time is stored in whole seconds as a string, e.g. 12345678 ms becomes "12345".
        securePrarams.put("requestTime", (System.currentTimeMillis() / 1000) + "");
        // The JSON holds every entry of the secure map, including the "verify" code put there by
        // cryptParams and the time just stamped.
        String src = new Gson().toJson(securePrarams);
        String encrypt = AzDGCrypt.encrypt(src, "YOUR_CRYPT_KEY", "utf-8");
        String encryptNew = new String(encrypt.getBytes(), "utf-8");
        return encryptNew;
    }

    /**
     * 对请求字串进行加密
     */
    private final static String makeCryptSerializeString(String serializeString) {
        // Only the last four characters of the MD5 string are kept; a result of four or fewer
        // characters is returned whole.
        String result = Md5.getMD5Str(serializeString);
        if (result.length() > 4)
            result = result.substring(result.length() - 4);
        return result;
    }

    /**
     * Renders a map as "[k1=v1,k2=v2]" in the map's own iteration order, or "[]" when empty; index
     * tracks position so no comma follows the last entry. A null key or value throws, which
     * makeSerializeString catches.
     */
    private static final String formatOptions(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder();

        sb.append("[");

        if (map != null && map.size() > 0) {
            int count = map.size();
            int index = 0;
            for (Map.Entry<?, ?> set : map.entrySet()) {
                index++;
                sb.append(set.getKey().toString() + "=" + set.getValue().toString() + (index == count ? "" : ","));
            }
        }

        sb.append("]");

        return sb.toString();
    }

}
