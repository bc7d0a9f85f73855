package com.ixnodor.agent.app.mobile.events;

/**
 * hybrid js错误信息
 */
public class MH5ErrorEvent extends EventBase {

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

    @Override
    public String toString() {
        // String fields are inserted raw between quote characters, so a message or stack
        // containing quotes breaks the JSON shape.
        return "{" +
                q + "request_id" + q + ":" + q + request_id + q + "," +
                q + "time" + q + ":" + time + "," +
                q + "ses_id" + q + ":" + q + MSession.getSessionId() + q + "," +
                q + "url" + q + ":" + q + url + q + "," +
                q + "msg" + q + ":" + q + msg + q + "," +
                q + "line" + q + ":" + line + "," +
                q + "column" + q + ":" + column + "," +
                q + "type" + q + ":" + q + type + q + "," +
                q + "stack" + q + ":" + q + stack + q + "}";
    }
}
