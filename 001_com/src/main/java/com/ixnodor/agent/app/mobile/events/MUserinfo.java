/*
 * Builds a hand-assembled JSON object describing a user. app_key and uid go in as top-level
 * strings, and a nested user_info object carries the account id plus every extension entry as
 * string pairs, all delimited with the quote text inherited from EventBase.
 */
package com.ixnodor.agent.app.mobile.events;

import java.util.Map;

/**
 * Example:
 * {"app_key":"YOUR_APP_KEY","uid_raw":"debugger","user_info":{"cwsa_user_id":"debugger","phone":"110"}}
 * <p/>
 * 用户自定义信息
 */
public class MUserinfo extends EventBase {
    public static final String jsonPropName = "userinfo";
    public String app_key;
    /**
     * 用户帐号id
     */
    public String id;
    /**
     * 用户id
     */
    public String uid;
    /**
     * 用户自定义信息
     */
    public Map<String, String> ext_user_info;

    /**
     * 将用户信息变成字符串,用户自定义信息
     */
    private String user_info_totring() {
        // Quotes and backslashes in id and in extension values are escaped; a null id becomes
        // the text null.
        String user_info = quote + "user_info" + quote + ":{" + quote + "cwsa_user_id" + quote + ":" + quote + escapeJson(id) + quote;
        if (ext_user_info != null) {
            for (String key : ext_user_info.keySet()) {
                // Keys are inserted as given while values are escaped, and entries follow the
                // map's own iteration order.
                user_info += "," + quote + key + quote + ":" + quote + escapeJson(ext_user_info.get(key)) + quote;
            }
        }
        user_info += "}";
        return user_info;
    }

    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; e.g. a"b becomes a\"b and a\b becomes a\\b.
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public String toString() {
        final StringBuilder strbuild = new StringBuilder("{");
        // app_key and uid are appended without escaping, and a null value is written as the text
        // null between the quotes.
        strbuild.append(quote).append("app_key").append(quote).append(":").append(quote).append(app_key).append(quote).append(",");
        strbuild.append(quote).append("uid_raw").append(quote).append(":").append(quote).append(uid).append(quote).append(",");
        strbuild.append(user_info_totring());
        strbuild.append("}");
        return strbuild.toString();
    }
}
