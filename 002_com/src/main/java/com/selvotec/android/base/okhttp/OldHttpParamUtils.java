package com.selvotec.android.base.okhttp;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the old stacks' Object-valued parameter maps into the String maps that OkHttpClientManager
 * sends; a null value is dropped.
 */
public class OldHttpParamUtils {

    public static Map<String, String> conversionParams(Map<String, ?> params) {
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    result.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return result;
    }
}
