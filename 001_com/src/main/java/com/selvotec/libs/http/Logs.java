/*
 * Logs the HTTP layer's traffic under fixed tags. printRequest rebuilds a readable URL from an
 * APIRequest. printResponseJson logs the raw body, then turns it into indented lines through the
 * mutual recursion of parserJson and parserValue, shortening long output. The two synchronized
 * printers share the class lock, so the lines they log for one response are not mixed with lines
 * those two methods log for another response.
 */
package com.selvotec.libs.http;

import android.util.Log;

import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Logs {
    private static final Object LOCK = new Object();
    private static final int INT_CUT_OFF_STYLE_MAX_LINES = 10;

    static void printSignature(String signature) {
        Log.i("HDF-HTTP-SNG", signature);
    }

    static void printDns(String content) {
        Log.i("HDF-HTTP-DNS", content);
    }

    /**
     * The query and form parameters are both appended after the api path. For example, gets {a=1}
     * and params {b=2} log host+api?a=1&b=2. With empty gets, no "?" is added, giving host+apib=2.
     * HashMap iteration order decides the pair order.
     */
    static void printRequest(APIRequest request) {

        StringBuilder sb = new StringBuilder();

        if (request.mobileApi) {
            sb.append(HostManager.mobileApi());
        } else {
            sb.append(HostManager.patientApi());
        }
        sb.append(request.api);

        Map<String, String> gets = request.gets;
        if (gets != null && !gets.isEmpty()) {
            sb.append("?");
            for (Map.Entry<String, String> entry : gets.entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }

        Map<String, String> params = request.params;
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        // 去掉末尾多余的 "&"
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '&') {
            sb.deleteCharAt(sb.length() - 1);
        }

        Log.i("HDF-HTTP-REQ", sb.toString());
    }

    /**
     * @param request
     * @param json    返回的 json
     */
    static synchronized void printResponseJson(APIRequest request, String json) {

        Log.i("HDF-HTTP-RSP", " >>> " + request.api + "?ck=" + request.id);
        Log.i("HDF-HTTP-RSP", "" + json);

        List<String> mLogStrings = new ArrayList<>();
        try {
            // If building the JSONObject throws, the raw body is logged a second time and no
            // formatted lines follow. parserJson catches its own exceptions, so failures during
            // formatting do not reach this catch.
            JSONObject jsonObject = JSONObjectInjector.JSONObjectInjector(json, "com/selvotec/libs/http/Logs", "printResponseJson");
            parserJson(jsonObject, 0, mLogStrings);
        } catch (Exception e) {
            Log.i("HDF-HTTP-RSP", json);
            e.printStackTrace();
        }

        if (!mLogStrings.isEmpty()) {
            // Fewer than ten lines print in full. At ten or more, only the first five, a " ... "
            // marker and the last five print. For 12 lines, that is indexes 0 to 4, the marker,
            // then indexes 7 to 11.
            if (mLogStrings.size() < INT_CUT_OFF_STYLE_MAX_LINES) {
                for (String logString : mLogStrings) {
                    Log.i("HDF-HTTP-RSP", logString);
                }
            } else {
                // 行数过多时只输出首尾各 5 行
                for (int i = 0, len = 5; i < len; i++) {
                    Log.i("HDF-HTTP-RSP", mLogStrings.get(i));
                }
                Log.i("HDF-HTTP-RSP", " ... ");
                for (int i = mLogStrings.size() - 5; i < mLogStrings.size(); i++) {
                    Log.i("HDF-HTTP-RSP", mLogStrings.get(i));
                }
            }
        }
    }

    /**
     * Known error codes add a short description. Any other code, including server codes, logs with
     * an empty description.
     */
    static synchronized void printResponseError(APIRequest request, int errorCode, String errorMessage) {
        Log.e("HDF-HTTP-RSP", " >>> " + request.api + "?ck=" + request.id);
        String msg = "";
        switch (errorCode) {
            case HTTP.ERROR_CODE_IO_EXCEPTION:
                msg = "IO异常，网络错误";
                break;
            case HTTP.ERROR_CODE_STATUS_CODE_NOT_200:
                msg = "status code != 200";
                break;
            case HTTP.ERROR_CODE_UI_UPDATE:
                msg = "回调 onSuccess 更新 UI 抛异常了。";
                break;
            case HTTP.ERROR_CODE_JSON_SYNTAX_ERROR:
                msg = "Json 语法错误";
                break;
            default:
                break;
        }
        Log.e("HDF-HTTP-RSP", errorCode + " , " + errorMessage + ", " + msg);
    }

    static void printResponseError(String errorMessage) {
        Log.e("HDF-HTTP-RSP", errorMessage);
    }

    /**
     * Scalars are all printed in quotes whatever their type, so an int 3 under count becomes
     * count:"3". A value of any other type, such as JSONObject.NULL, adds no line. In an array,
     * object elements recurse one level deeper and are followed by a "," line, while other
     * elements print at this level.
     */
    private static void parserValue(String key, Object value, int deep, List<String> msgList) {
        //boolean|double|int|long|object|string|list|

        if (value instanceof JSONObject) {
            msgList.add(tab(deep) + key + ":");
            parserJson((JSONObject) value, deep + 1, msgList);
        } else if (value instanceof String) {
            msgList.add(tab(deep) + key + ":\"" + value + "\"");
        } else if (value instanceof Boolean) {
            msgList.add(tab(deep) + key + ":\"" + value + "\"");
        } else if (value instanceof Integer) {
            msgList.add(tab(deep) + key + ":\"" + value + "\"");
        } else if (value instanceof Double) {
            msgList.add(tab(deep) + key + ":\"" + value + "\"");
        } else if (value instanceof Long) {
            msgList.add(tab(deep) + key + ":\"" + value + "\"");
        } else if (value instanceof Float) {
            msgList.add(tab(deep) + key + ":\"" + value + "\"");
        } else if (value instanceof JSONArray) {
            msgList.add(tab(deep) + key + ":[");
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                Object arrayObject = null;
                try {
                    arrayObject = array.get(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (arrayObject instanceof JSONObject) {
                    parserJson((JSONObject) arrayObject, deep + 1, msgList);
                    msgList.add(tab(deep + 1) + ",");
                } else {
                    msgList.add(tab(deep) + arrayObject.toString() + ",");
                }
            }
            msgList.add(tab(deep) + "]");
        }
    }

    /**
     * Braces sit at the given depth and keys one level deeper. An exception stops the key loop,
     * but the closing brace is still added, so the braces stay balanced.
     */
    private static void parserJson(JSONObject jsonObject, int deep, List<String> msgList) {
        msgList.add(tab(deep) + "{");
        try {
            Iterator<String> jsonItems = jsonObject.keys();
            while (jsonItems.hasNext()) {
                String key = jsonItems.next();
                Object value = jsonObject.get(key);
                parserValue(key, value, deep + 1, msgList);
            }
        } catch (Exception e) {
        }

        msgList.add(tab(deep) + "}");
    }

    /**
     * Two spaces per level, so depth 3 gives six spaces. Zero or a negative depth gives an empty
     * string.
     */
    private static String tab(int deep) {
        StringBuilder tab = new StringBuilder();
        for (int i = 0; i < deep; i++) {
            tab.append("  ");
        }
        return tab.toString();
    }
}
