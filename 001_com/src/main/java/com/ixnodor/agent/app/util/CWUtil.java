/*
 * Turns crash records held as JSON objects into session data, or into a reset string built through
 * MThreadBreakdown. It also flattens Throwable stack traces into one "||"-separated line. Each
 * method catches its own exceptions and reports failure by returning null or an empty string
 * instead of throwing.
 */
package com.ixnodor.agent.app.util;

import com.ixnodor.agent.app.mobile.events.MSession;
import com.ixnodor.agent.app.mobile.events.MThreadBreakdown;

import org.json.JSONObject;

public class CWUtil {
    /**
     * Written after the exception header and after every stack frame, so a trace reads
     * "java.lang.X: msg||  at a.b(C.java:1)||".
     */
    public static final String split = "||";


    public static MSession getMSessionFromCrash(JSONObject jobj) {
        MSession ms = new MSession();
        try {
            long st = jobj.optLong("s_st", 0);
            long et = jobj.optLong("s_et", 0);
            // Both a start and an end are required; a missing key reads as 0 and yields null.
            if (st == 0 || et == 0) {
                return null;
            }

            ms.is_setup = jobj.optInt("s_set", 0);
            ms.session_id = jobj.optString("ses_id", "");

            ms.startMilli = st;
            ms.endMilli = et;
            // Computed as end minus start, in the units of s_st and s_et; for example, 1500 and
            // 2000 give 500.
            ms.durationMicro = ms.endMilli - ms.startMilli;

            return ms;
        } catch (Exception e) {
            return null;
        }
    }


    public static String getResetCrash(JSONObject jobj) {
        String s = null;
        try {
            // Every key is read with a strict getter, so one missing or mistyped field throws and
            // the method returns null.
            MThreadBreakdown mtb = new MThreadBreakdown();
            mtb.session_id = jobj.getString("ses_id");
            mtb.class_name = jobj.getString("class_name");
            mtb.method_name = jobj.getString("method_name");
            mtb.lineNum = jobj.getString("lineNum");
            mtb.crash_type = jobj.getInt("crash_type");
            mtb.cpu_arch = jobj.getString("cpu_arch");
            mtb.mem_free = jobj.getLong("mem_free");
            mtb.cpu_used = jobj.getInt("cpu_used");
            mtb.native_track = jobj.getString("native_track");
            mtb.track_details = jobj.getString("track_details");
            mtb.target_name = jobj.getString("target_name");
            mtb.event_tag = jobj.getString("event_tag");
            mtb.crash_name = jobj.getString("crash_name");
            mtb.screenshot = jobj.getString("screenshot");
            mtb.is_thread_break = jobj.getInt("is_thread_break");
            mtb.timestamp = jobj.getLong("timestamp");
            mtb.collect_time = jobj.getLong("collect_time");

            s = mtb.toResetString();
        } catch (Exception e) {

        }
        return s;
    }

    public static String getStackFromThrowable(Throwable th) {
        StringBuffer sb = new StringBuffer();
        String s = "";
        StackTraceElement[] stacktraces = null;
        int len = 0;

        try {
            stacktraces = th.getStackTrace();
            len = stacktraces.length;
            // An empty trace leaves the buffer empty, so the result is "" rather than just the
            // exception text.
            if (len > 0) {
                sb.append(th.toString() + split);
                s = getStackFromStackTrace(stacktraces);
                sb.append(s);
            }

            s = sb.toString();
        } catch (Exception e) {

        }
        return s;
    }

    public static String getStackFromStackTrace(StackTraceElement[] stacktraces) {
        StringBuffer sb = new StringBuffer();
        String s = "";
        int len = 0;

        try {
            // A null array throws here and the method returns "".
            len = stacktraces.length;
            for (int i = 0; i < len; i++) {
                // Indices 0 through 100 are kept, so at most 101 frames are written.
                if (i <= 100) {
                    sb.append("  at " + stacktraces[i] + split);
                } else {
                    break;
                }
            }

            s = sb.toString();
        } catch (Exception e) {
        }
        return s;
    }

    public static boolean isHttpError(int code) {
        // Any status of 400 or above counts, covering both client and server errors.
        return (code >= 400);
    }
}
