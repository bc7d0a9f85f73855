/*
 * Turns a JSON object string into indented log lines under the tag "JSON". One-line style is
 * logged directly. Other styles first get a JSONObject through JSONObjectInjector; the private
 * printJson and printValue then recurse over it, adding one string per output line to a shared
 * list, with two spaces of indent per depth. The list is then logged whole, or in cut-off style
 * cut down to its first and last 50 lines. Exceptions from conversion or traversal are caught, so
 * bad input logs at most a stack trace or a partial tree.
 */
package com.selvotec.android.base.utils.logs;

import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：输出JSON到log
 */
@Deprecated
public final class LogJson {
    private static final String TAG = "JSON";

    /**
     * JSON输出样式：完整输出整个json
     */
    public static final int INT_STYLE_FULL = 1;

    /**
     * JSON输出样式：长的json仅输出头尾
     */
    public static final int INT_STYLE_CUT_OFF = 2;

    /**
     * JSON输出样式：一行输出
     */
    public static final int INT_STYLE_ONE_LINE = 3;

    // 最大的节点行数，超过这个数量就会被截断
    private static final int INT_CUT_OFF_STYLE_MAX_LINES = 100;

    /**
     * 功能描述：直接调用这个函数打印JSON
     *
     */
    protected static void printJson(String jsonObject) {
        // Cut-off style is the default, so output longer than 100 lines is shortened.
        printJson(jsonObject, INT_STYLE_CUT_OFF);
    }

    /**
     * 功能描述：直接调用这个函数打印JSON
     *
     * @param jsonObject json字符串
     */
    protected static void printJson(String jsonObject, int style) {
        // One-line style skips parsing entirely, so even text that is not valid JSON is logged
        // unchanged.
        if (style == INT_STYLE_ONE_LINE) {
            Logs.i(TAG, jsonObject);
        } else {
            List<String> mLogStrings = new ArrayList<String>();
            try {
                // The root is rendered at depth 0; if conversion throws, the list stays empty and
                // nothing below is logged.
                printJson(JSONObjectInjector.JSONObjectInjector(jsonObject, "com/selvotec/android/base/utils/logs/LogJson",
                        "printJson"), 0, mLogStrings);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A style other than the three constants builds the list but logs none of it.
            if (!mLogStrings.isEmpty()) {
                if (style == INT_STYLE_FULL) {
                    for (String logString : mLogStrings) {
                        Logs.i(TAG, logString);
                    }
                } else {
                    if (style == INT_STYLE_CUT_OFF) {
                        if (mLogStrings.size() > INT_CUT_OFF_STYLE_MAX_LINES) {
                            // Example with 130 lines: indices 0 to 49 are logged, then the marker,
                            // then indices 80 to 129 from the loop below. A list of exactly 100
                            // lines takes the else branch and is logged whole.
                            for (int i = 0, len = INT_CUT_OFF_STYLE_MAX_LINES / 2; i < len; i++) {
                                Logs.i(TAG, mLogStrings.get(i));
                            }

                            Logs.i(TAG, " ... ");
                            for (int i = mLogStrings.size() - INT_CUT_OFF_STYLE_MAX_LINES / 2; i < mLogStrings
                                    .size(); i++) {
                                Logs.i(TAG, mLogStrings.get(i));
                            }
                        } else {
                            for (String logString : mLogStrings) {
                                Logs.i(TAG, logString);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the indent by repeating two spaces: depth 3 gives six spaces, and zero or a negative
     * depth gives no indent.
     */
    private static String tab(int tabNumber) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabNumber; i++) {
            sb.append("  ");
        }
        return sb.toString();
    }

    /**
     * Appends the lines for one entry at depth tab. A nested object gets a key line, then recurses
     * one level deeper. String, Boolean and the four number types are shown quoted, e.g. age:"30".
     * Any other type, such as JSONObject.NULL, adds no line.
     */
    private static void printValue(String key, Object object, int tab, List<String> list) {
        if (object instanceof JSONObject) {
            list.add(tab(tab) + key + ":");
            printJson((JSONObject) object, tab + 1, list);
        } else if (object instanceof String) {
            list.add(tab(tab) + key + ":" + "\"" + object + "\"");
        } else if (object instanceof Boolean) {
            list.add(tab(tab) + key + ":" + "\"" + object + "\"");
        } else if (object instanceof Integer) {
            list.add(tab(tab) + key + ":" + "\"" + object + "\"");
        } else if (object instanceof Double) {
            list.add(tab(tab) + key + ":" + "\"" + object + "\"");
        } else if (object instanceof Long) {
            list.add(tab(tab) + key + ":" + "\"" + object + "\"");
        } else if (object instanceof Float) {
            list.add(tab(tab) + key + ":" + "\"" + object + "\"");
        } else if (object instanceof JSONArray) {
            list.add(tab(tab) + key + ":" + "[");
            JSONArray jsonArray = (JSONArray) object;
            for (int i = 0; i < jsonArray.length(); i++) {
                Object tempObject = null;
                try {
                    tempObject = jsonArray.get(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An object element gets its own brace block one level deeper. Every other
                // element, including a nested array, is written by toString at the array's own
                // depth.
                if (tempObject instanceof JSONObject) {
                    printJson((JSONObject) tempObject, tab + 1, list);
                } else {
                    list.add(tab(tab) + tempObject.toString());
                }
                // A comma line follows every element, the last one too.
                list.add(tab(tab + 1) + ",");
            }
            list.add(tab(tab) + "]");
        }
    }

    /**
     * Wraps the entries in brace lines at depth tab and prints each entry at tab + 1, in the order
     * keys() returns them. Any exception while reading entries is dropped so the closing brace is
     * still appended, leaving a partial body.
     */
    private static void printJson(JSONObject jsonObject, int tab, List<String> list) {
        list.add(tab(tab) + "{");
        try {
            Iterator localIterator = jsonObject.keys();
            while (localIterator.hasNext()) {
                String key = (String) localIterator.next();
                Object object = jsonObject.get(key);
                printValue(key, object, tab + 1, list);
            }
        } catch (Exception e) {
        }
        list.add(tab(tab) + "}");
    }
}
