/*
 * Static string helpers for error text, substring replacement, splitting, ID creation, URL and
 * domain checks, and simple value tests. Several accept null and return the input, an empty result
 * or false; the stack trace printers do not.
 */
package com.ixnodor.agent.app.util;

import com.ixnodor.agent.app.mobile.EventsHolder;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Puts '#' after each frame, so two frames give "a.b(X.java:1)#c.d(Y.java:2)#".
     */
    public static String printStrackTrace(StackTraceElement[] stes) {
        StringBuilder sb = new StringBuilder();

        for (StackTraceElement ste : stes) {
            sb.append(ste.toString());
            sb.append("#");
        }
        return sb.toString();
    }

    public static String printError(Throwable e) {
        StringBuilder sb = new StringBuilder();
        String msg = e.getMessage();
        // Tabs, carriage returns and line feeds in the message become spaces, so the '#'-separated
        // record gets no line breaks from the message; a null message is written as the fixed text
        // "No messages.".
        if (msg != null) {
            msg = replace(msg, "\t", " ");
            msg = replace(msg, "\r", " ");
            msg = replace(msg, "\n", " ");
            sb.append(msg);
            sb.append("#");
        } else {
            sb.append("No messages.#");
        }

        StackTraceElement[] stes = e.getStackTrace();
        sb.append(printStrackTrace(stes));
        return sb.toString();
    }

    public static String replace(String ori, String target, String rep) {
        String rtn = ori;
        // Also returns ori unchanged when target does not occur. An empty target passes this check
        // but never fills the window, so the loop copies ori unchanged.
        if (ori == null || rep == null || target == null || ori.indexOf(target) < 0) {
            return ori;
        }

        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        int charCount = 0;
        int len = target.length();
        // Scans with a window the length of target. A full window that matches is replaced and
        // cleared; otherwise its first char is emitted and the window slides by one. Example: ori
        // "aab", target "ab", rep "X": window "aa" emits 'a', then "ab" matches, giving "aX".
        // Matches are non-overlapping and found left to right.
        for (int i = 0; i < ori.length(); i++) {
            char c = ori.charAt(i);
            sb2.append(c);
            int bufLen = sb2.length();
            if (bufLen == len) {
                if (sb2.toString().equals(target)) {
                    sb.append(rep);
                    sb2.delete(0, sb2.length());
                } else {
                    sb.append(sb2.charAt(0));
                    sb2.delete(0, 1);
                }
            }
            charCount++;
        }

        // Flushes a trailing partial window that was too short to match.
        if (sb2.length() > 0) {
            sb.append(sb2);
        }
        rtn = sb.toString();
        return rtn;
    }


    /**
     * Replaces every occurrence of the single character; for example, replace("a.b.c", '.', "")
     * gives "abc".
     */
    public static String replace(String ori, char delimiter, String rep) {
        String rtn = ori;
        if (ori == null || rep == null || ori.indexOf(String.valueOf(delimiter)) < 0) {
            return ori;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ori.length(); i++) {
            char c = ori.charAt(i);
            if (c == delimiter) {
                sb.append(rep);
            } else {
                sb.append(c);
            }
        }

        rtn = sb.toString();
        return rtn;
    }


    public static List<String> split(char delimiter, String ori) {
        List<String> rtn = new ArrayList<String>();
        if (ori != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ori.length(); i++) {
                char c = ori.charAt(i);
                if (c == delimiter) {
                    // Empty pieces are never added, so runs of delimiters and leading or trailing
                    // delimiters are skipped: split(',', ",a,,b,") gives ["a", "b"]. A null string
                    // gives an empty list.
                    if (sb.length() > 0 && sb.length() > 0) {
                        rtn.add(sb.toString());
                        sb.delete(0, sb.length());
                    }
                } else {
                    sb.append(c);
                }
            }

            if (sb.length() > 0) {
                rtn.add(sb.toString());
            }
        }
        return rtn;
    }

    /**
     * Builds a UUID-format string from hash codes of the EventsHolder.deviceId2 value and of
     * current time readings. The time inputs usually make repeated calls differ, but the value
     * comes from 32-bit hashes, not random UUID generation.
     */
    public static String getUniqueID() {
        String devicesID = EventsHolder.deviceId2();
        UUID uuid = null;
        if (devicesID == null) {
            uuid = new UUID(System.currentTimeMillis(), System.nanoTime());
            devicesID = uuid.toString();
        } else {
            uuid = new UUID((String.valueOf(System.nanoTime()) + String.valueOf(System.currentTimeMillis())).hashCode(), (devicesID + System.currentTimeMillis()).hashCode());
            devicesID = uuid.toString();
        }
        String timeMillis = String.valueOf(System.currentTimeMillis()) + String.valueOf(System.nanoTime());
        // The high 64 bits come only from the hash of devicesID, sign-extended from int; the low
        // bits OR that hash with the hash of the time string.
        UUID deviceUuid = new UUID(devicesID.hashCode(), devicesID.hashCode() | timeMillis.hashCode());
        return deviceUuid.toString();
    }

    /**
     * @param map String
     * @param msg String
     * @return boolean
     * @Title: isExist
     * @Description: 查看在map中是否存在msg
     */
    public static boolean isExist(HashMap<String, String> map, String msg) {
        boolean rtn = false;
        if (map == null || msg == null || map.isEmpty() || msg.equals("")) {
            return rtn;
        }

        try {
            Iterator<String> iter = map.keySet().iterator();
            String key;
            String val;
            while (iter.hasNext()) {
                key = iter.next();
                val = map.get(key) == null ? "" : map.get(key).toString().trim();

                if (!val.equals("")) {
                    if (msg.indexOf(val) >= 0) {
                        rtn = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return rtn;
    }

    public static boolean isAddHeader(boolean bAdd, String url, HashMap<String, String> map) {
        String msg = url;
        // True only when bAdd is set and the URL contains one of the map's values.
        return (bAdd && isExist(map, msg));
    }

    public static boolean hasDomain(String url, String domain) {
        boolean rtn = false;
        try {
            URL u = new URL(url);
            String host = u.getHost();
            // Substring test on the host, so domain "example.com" matches host "a.example.com" and
            // also "notexample.com". A malformed URL or a null domain ends in the catch and gives
            // false.
            if (host.contains(domain)) {
                rtn = true;
            }
        } catch (Exception ex) {
            rtn = false;
            ex.printStackTrace();
        }
        return rtn;
    }

    public static String getDomain(String url) {
        String rtn = null;
        try {
            URL u = new URL(url);
            rtn = u.getHost();
        } catch (Exception e) {
            // Falls back to the input itself, so the result may be the full unparsed text, or null
            // for null input.
            rtn = url;
        }
        return rtn;
    }

    public static String parseUrlDomain(String url) {
        String domain = "";
        if (url != null) {
            // A missing scheme is added so the "://" pattern below can still locate the host part.
            if (!(url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {
                url = "http://" + url;
            }

            Pattern p = Pattern.compile("://[^/]+");
            Matcher m = p.matcher(url);
            if (m.find()) {
                // Takes everything after "://" up to the first '/', so a port stays attached, and
                // any query after '?' is then cut. Example: "example.com:8080?x=1" gives
                // "example.com:8080". Null input gives "".
                domain = m.group().substring(3);
            }

            if (domain.trim().indexOf("?") > -1) {
                domain = domain.substring(0, domain.indexOf("?"));
            }
        }
        return domain;
    }

    public static boolean isTimestamp(long time) {
        boolean rtn = false;
        try {
            String s = "" + time;
            // Accepts exactly 13 characters, meaning positive values from 1000000000000 to
            // 9999999999999. A negative value with 12 digits also passes because of its minus
            // sign.
            if (s.length() == 13) {
                rtn = true;
            } else {
                rtn = false;
            }
        } catch (Exception e) {
        }
        return rtn;
    }

    public static boolean isEmpty(String str) {
        // True for null, empty or whitespace-only text.
        if(str == null || str.equals("") || str.trim().equals("")) {
            return true;
        } else {
            return false;
        }
    }
}
