/*
 * Static helpers that build a new Gson on each call; parse errors print the stack trace and give
 * null, and any serialisation error is swallowed and gives null.
 */
package com.android.comm.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * usage：this is the util of Gson<BR>
 */
public class GsonUtil {

    /**
     * Type overload for generic targets built at runtime; the result is cast unchecked to the
     * caller's T.
     */
    public static <T> T fromJson(String json, Type clazz) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return t;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        T t = null;
        try {

            Gson gson = new Gson();
            t = gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Any exception is ignored here, so null means either a failed conversion or Gson's own
     * output.
     */
    public static String toJson(Object object) {
        String json = null;
        try {
            Gson gson = new Gson();
            json = gson.toJson(object);
        } catch (Exception e) {
        }
        return json;
    }

}
