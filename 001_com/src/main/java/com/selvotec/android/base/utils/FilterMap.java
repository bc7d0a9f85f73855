/*
 * HashMap whose filterPut skips keys or values that are null or equal to the empty string, logging
 * an error instead, and returns the map itself either way.
 */
package com.selvotec.android.base.utils;

import com.selvotec.android.utils.UtilLog;

import java.util.HashMap;
import java.util.Map;

public class FilterMap<K, V> extends HashMap<K, V> {
    public Map<K, V> filterPut(K key, V value) {
        if (key == null || value == null || key.equals("") || value.equals("")) {
            UtilLog.e("key or value is null");
        } else
            super.put(key, value);
        return this;
    }
}
