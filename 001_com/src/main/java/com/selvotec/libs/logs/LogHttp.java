/*
 * Writes an HTTP request and its JSON response to the Android log in readable form.
 * printJsonResult logs the request as one URL line and then the response, holding LOCK so two
 * calls through it cannot interleave their lines. printJson builds the whole response into a list
 * of lines first: parserJson and parserValue recurse into each other, adding lines indented two
 * spaces per nesting level. Only then are the lines printed, trimmed to the first and last 50 when
 * there are 100 or more.
 */
package com.selvotec.libs.logs;

import android.support.annotation.NonNull;
import android.util.Log;

import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.selvotec.android.base.http.OkHttpNetworker;
import com.selvotec.android.base.utils.logs.Logs;
import com.selvotec.libs.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogHttp {
    /**
     * Log tags for the request line and for the response lines.
     */
    private static final String TAG_REQ = "HDF-HTTP-请求";
    private static final String TAG_RES = "HDF-HTTP-响应";
    /**
     * 达到这个行数时，只打印首尾各一半
     */
    private static final int INT_CUT_OFF_STYLE_MAX_LINES = 100;


    /**
     * Guards only printJsonResult; a direct printJson call takes no lock and can interleave with
     * it.
     */
    private static final Object LOCK = new Object();


    public static void printJsonResult(String id, String api, HashMap<String, String> headers,
                                       HashMap<String, String> params, HashMap<String, String> gets, @NonNull String jsonResult) {
        // Any exception is caught here so logging never fails the caller.
        try {
            synchronized (LOCK) {
                printRequest(id, api, headers, params, gets);
                printJson(jsonResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印请求的地址和参数
     */
    private static void printRequest(String id, String api, HashMap<String, String> headers,
                                     HashMap<String, String> params, HashMap<String, String> gets) {
        // Rebuilds the same URL as the request sender, but also appends params and public params
        // as query text so the log line shows every value even though they are sent as a form
        // body; a key found in both maps appears twice.
        StringBuilder urlSb = new StringBuilder();
        urlSb.append(HttpClientUtil.getInstance().getBaseURL())
                .append(api)
                .append("?ck=").append(id);
        // 流转换URL
        if (gets != null && !gets.isEmpty()) {
            for (Map.Entry<String, String> item : gets.entrySet()) {
                urlSb.append("&")
                        .append(item.getKey())
                        .append("=")
                        .append(item.getValue());
            }
        }

        // 参数
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                urlSb.append("&")
                        .append(item.getKey())
                        .append("=")
                        .append(item.getValue());
            }
        }

        // 公共参数
        HashMap<String, String> publicParams = new HashMap<>();
        OkHttpNetworker.addPublicParams(publicParams);
        for (Map.Entry<String, String> item : publicParams.entrySet()) {
            urlSb.append("&")
                    .append(item.getKey())
                    .append("=")
                    .append(item.getValue());
        }

        String url = urlSb.toString();
        Log.i(TAG_REQ, url);
    }


    public static void printJson(@NonNull String jsonStr) {
        List<String> logStrings = new ArrayList<>();
        try {
            // If building the object throws, the raw text is logged through Logs.e and logStrings
            // stays empty, so nothing else is printed.
            parserJson(JSONObjectInjector.JSONObjectInjector(jsonStr, "com/selvotec/libs/logs/LogHttp", "printJson"), 0,
                    logStrings);
        } catch (Exception e) {
            Logs.e(TAG_RES, jsonStr);
            e.printStackTrace();
        }


        if (!logStrings.isEmpty()) {

            // Fewer than 100 lines are printed in full.
            if (logStrings.size() < INT_CUT_OFF_STYLE_MAX_LINES) {
                for (String log : logStrings) {
                    Log.i(TAG_RES, log);
                }
            } else {
                for (int i = 0; i < INT_CUT_OFF_STYLE_MAX_LINES / 2; i++) {
                    Log.i(TAG_RES, logStrings.get(i));
                }
                Log.i(TAG_RES, " ... ");
                for (int i = logStrings.size() - 50; i < logStrings.size(); i++) {
                    Log.i(TAG_RES, logStrings.get(i));
                }
            }
        }
    }

    /**
     * Two spaces per level; level 3 gives six spaces.
     */
    private static String tab(int level) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < level; i++) {
            sb.append("  ");
        }
        return sb.toString();
    }

    /**
     * Nested objects recurse one level deeper; every scalar type is printed in quotes, so the
     * number 5 shows as "5". Values matching no branch, such as JSONObject.NULL, add no line.
     */
    private static void parserValue(String name, Object json, int level, List<String> logStrings) {

        // JSONObject
        if (json instanceof JSONObject) {
            logStrings.add(tab(level) + name + ":");
            JSONObject jsonObj = (JSONObject) json;
            parserJson(jsonObj, level + 1, logStrings);
        } else if (json instanceof String) {
            logStrings.add(tab(level) + name + ":" + "\"" + json + "\"");
        } else if (json instanceof Boolean) {
            logStrings.add(tab(level) + name + ":" + "\"" + json + "\"");
        } else if (json instanceof Integer) {
            logStrings.add(tab(level) + name + ":" + "\"" + json + "\"");
        } else if (json instanceof Double) {
            logStrings.add(tab(level) + name + ":" + "\"" + json + "\"");
        } else if (json instanceof Long) {
            logStrings.add(tab(level) + name + ":" + "\"" + json + "\"");
        } else if (json instanceof Float) {
            logStrings.add(tab(level) + name + ":" + "\"" + json + "\"");
        } else if (json instanceof JSONArray) {
            // Object elements become a braced block one level deeper followed by a "," line; any
            // other element is printed with toString at the array's own level, so a nested array
            // appears as its JSON text.
            logStrings.add(tab(level) + name + ":" + "[");
            JSONArray jsonArray = (JSONArray) json;
            for (int i = 0; i < jsonArray.length(); i++) {
                Object jsonElement = null;
                try {
                    jsonElement = jsonArray.get(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonElement instanceof JSONObject) {
                    JSONObject jsonObj = (JSONObject) jsonElement;
                    parserJson(jsonObj, level + 1, logStrings);
                    logStrings.add(tab(level + 1) + ",");
                } else {
                    logStrings.add(tab(level) + jsonElement.toString() + ",");
                }
            }
            logStrings.add(tab(level) + "]");
        }
    }


    /**
     * Braces sit at level and keys at level + 1; if reading a key throws, the remaining keys are
     * skipped but the closing brace is still added.
     */
    private static void parserJson(JSONObject json, int level, List<String> logStrings) {

        logStrings.add(tab(level) + "{");

        try {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object next = json.get(key);
                parserValue(key, next, level + 1, logStrings);
            }
        } catch (Exception e) {
        }
        logStrings.add(tab(level) + "}");
    }


}
