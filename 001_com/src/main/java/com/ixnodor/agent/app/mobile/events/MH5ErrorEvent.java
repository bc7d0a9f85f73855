/*
 * Holds one JavaScript error reported from a hybrid page and renders it with toString as a
 * JSON-style object. The current session id from MSession is added at render time.
 */
package com.ixnodor.agent.app.mobile.events;

import com.ixnodor.agent.app.util.JsonSpread;

/**
 * hybrid js错误信息
 */
public class MH5ErrorEvent extends EventBase {

    /**
     * Defaults of empty strings and zeros mean every key is written even when a field was never
     * set.
     */
    public String request_id = "";
    public long time = 0;
    public String url = "";
    public String msg = "";
    public long line = 0;
    public long column = 0;
    public String type = "";
    public String stack = "";

    public MH5ErrorEvent() {
    }

    /**
     * time, line and column are written as bare numbers. The key order follows the field order,
     * except that ses_id is inserted after time.
     */
    @Override
    public String toString() {
        // The page's url, msg, type and stack are escaped, so quotes in them keep the JSON shape.
        return "{" +
                q + "request_id" + q + ":" + q + request_id + q + "," +
                q + "time" + q + ":" + time + "," +
                q + "ses_id" + q + ":" + q + MSession.getSessionId() + q + "," +
                q + "url" + q + ":" + q + JsonSpread.escape(url) + q + "," +
                q + "msg" + q + ":" + q + JsonSpread.escape(msg) + q + "," +
                q + "line" + q + ":" + line + "," +
                q + "column" + q + ":" + column + "," +
                q + "type" + q + ":" + q + JsonSpread.escape(type) + q + "," +
                q + "stack" + q + ":" + q + JsonSpread.escape(stack) + q + "}";
    }
}
