/*
 * Builds the encrypted secure-parameter string for an API request. The API name and the merged
 * get, post and secure parameters are serialized as sorted key=value pairs, and the last four
 * characters of that string's MD5 become a "verify" entry. That entry and a requestTime in seconds
 * are added to the secure map, which is turned into JSON with Gson and encrypted with AzDGCrypt
 * into URL-safe text.
 */
package com.selvotec.base.platform;

import com.google.gson.Gson;
import com.android.comm.utils.HelperLog;
import com.selvotec.android.utils.Md5;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONObject;

/**
 * selvotec user secure api
 *
 * @encoded_notice: encoding params will use system default or UTF-8
 */

public final class CryptVerify {

    /**
     * @param apiName
     * @param getParams
     * @param postParams
     * @param secureParams
     * @return
     * @throws UnsupportedEncodingException
     */
    public static final String cryptParams(String apiName,
                                           Map<String, Object> getParams, Map<String, Object> postParams,
                                           Map<String, Object> secureParams) throws UnsupportedEncodingException {
        // The check value covers all three maps, but only secureParams is carried in the encrypted
        // result.
        String serializeString = makeSerializeString(apiName, getParams,
                postParams, secureParams);
        HelperLog.e("Serialize:", serializeString);
        String cryptSerializeString = makeCryptSerializeString(serializeString);
        HelperLog.e("CryptSerializeString", cryptSerializeString);
        // A non-null caller map is changed in place: it gains "verify" here and "requestTime" in
        // makeCryptPrarams.
        secureParams = secureParams == null ? new HashMap<String, Object>()
                : secureParams;
        secureParams.put("verify", cryptSerializeString);
        // This JSONObject is built only to be logged.
        JSONObject object = new JSONObject(secureParams);
        HelperLog.e(
                "make secureParams",
                !(object instanceof JSONObject) ? object.toString() :
                        NBSJSONObjectInstrumentation.toString(object));
        HelperLog.e("verify", cryptSerializeString);
        String cryptString = makeCryptPrarams(secureParams);
        HelperLog.e("cryptString:", cryptString);
        return cryptString;
    }

    /**
     * make serialize string
     *
     * @param apiName
     * @param getParams
     * @param postParams
     * @param secureParams
     * @return
     */
    private static final String makeSerializeString(String apiName,
                                                    Map<String, Object> getParams, Map<String, Object> postParams,
                                                    Map<String, Object> secureParams) {

        // A null apiName yields an empty serialization, so the MD5 is taken of an empty string.
        if (apiName == null)
            return "";

        StringBuilder verifyString = new StringBuilder();
        verifyString.append(apiName + "{");

        // Later maps overwrite earlier ones on duplicate keys, so secure beats post and post beats
        // get.
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            if (getParams != null && getParams.size() > 0) {
                params.putAll(getParams);
            }
            if (postParams != null && postParams.size() > 0) {
                params.putAll(postParams);
            }
            if (secureParams != null && secureParams.size() > 0) {
                params.putAll(secureParams);
            }
            if (params.size() > 0) {
                List<String> keys = new ArrayList<String>();
                keys.addAll(params.keySet());
                // Sorting the keys makes the string independent of map order. For apiName "login"
                // and params {b=2, a=1}, the result is "login{a=1;b=2;}".
                Collections.sort(keys);
                Object obj = null;
                for (String key : keys) {
                    // Null values and array values are left out completely. HashMap values go
                    // through formatOptions, and all other values use toString.
                    if (params.get(key) != null
                            && !params.get(key).getClass().isArray()) {
                        obj = params.get(key);
                        if (obj != null && obj instanceof HashMap<?, ?>) {
                            obj = formatOptions((HashMap<?, ?>) obj);
                        }
                        verifyString.append(key + "=" + obj + ";");
                    }
                }
                // The builder already holds apiName plus "{", so its length is above zero and "}"
                // is always added here. With no parameters this branch is skipped and the result
                // is "login{" with no closing brace.
                verifyString.append(verifyString.length() > 0 ? "}" : "");
                keys.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clears only the local merged map, not the caller's maps.
            params.clear();
        }
        return verifyString.toString();
    }

    /**
     * make crypt post params
     *
     * @param secureParams
     * @return
     * @throws UnsupportedEncodingException
     */
    private static final String makeCryptPrarams(
            Map<String, Object> secureParams) throws UnsupportedEncodingException {
        secureParams = secureParams == null ? new HashMap<String, Object>()
                : secureParams;
        // Seconds since the epoch as text: 12345678 ms becomes "12345".
        secureParams.put("requestTime",
                (System.currentTimeMillis() / 1000L) + "");
        Gson gson = new Gson();
        // The instanceof test holds for the new Gson, so serialization uses
        // NBSGsonInstrumentation.toJson. The JSON is encrypted with AzDGCrypt.key in UTF-8 and
        // made URL-safe, and the bytes are decoded again as UTF-8 text.
        return new String(
                AzDGCrypt
                        .encrypt(
                                !(gson instanceof Gson) ? gson
                                        .toJson(secureParams) :
                                        NBSGsonInstrumentation.toJson(gson, secureParams),
                                AzDGCrypt.key, "utf-8").getBytes(), "utf-8");
    }

    /**
     * make crypt serialize string ,use 4 bit string
     *
     * @param serializeString
     * @return
     */
    private static final String makeCryptSerializeString(String serializeString) {
        String md5 = Md5.getMD5Str(serializeString);
        // Keeps only the last four characters when the digest string is longer than four; a
        // shorter string is returned whole.
        if (md5.length() > 4 + 0) {
            md5 = md5.substring(md5.length() - 4);
        }
        return md5;
    }

    /**
     * format post
     *
     * @param options
     * @return
     */
    private static final String formatOptions(Map<?, ?> options) {
        StringBuilder optionsBuilder = new StringBuilder();
        optionsBuilder.append("[");
        // The output is "[k1=v1,k2=v2]", in the map's iteration order, and an empty or null map
        // gives "[]".
        if (options != null && options.size() > 0) {
            int size = options.size();
            int curr = 0;
            Set<?> mapset = options.entrySet();
            for (Iterator<?> it = mapset.iterator(); it.hasNext(); ) {
                Entry<?, ?> entry = (Entry<?, ?>) it.next();
                // ++curr equals size only on the last entry, which gets no comma. curr - 1 < size
                // holds for every other entry, so each of them gets ",". With size 2, the first
                // entry gets "," and the second gets nothing. A null key or value throws
                // NullPointerException.
                optionsBuilder
                        .append(entry.getKey().toString()
                                + "="
                                + entry.getValue().toString()
                                + (++curr == size ? "" : ((curr - 1 < size) ? ","
                                : "")));
            }
        }
        optionsBuilder.append("]");
        return optionsBuilder.toString();
    }
}
