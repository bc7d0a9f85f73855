/*
 * Records one session's setup flag and timing and renders them as a key:value record, taking the
 * session id from the dispatcher's observer.
 */
package com.ixnodor.agent.app.mobile.events;

public class MSession extends EventBase
{
	public static final String jsonPropName = "nest_sessions";
    public static final String SESSION_ID = "ses_id";
	
    public long startMilli, endMilli, durationMicro;
    public String session_id = "";
    public int is_setup;

    /**
     * Returns the empty string when MobileDispatcher.sessionObserver is null, so the id is blank
     * rather than absent when no observer is set.
     */
    public static String getSessionId() {
        if (MobileDispatcher.sessionObserver != null) {
            return MobileDispatcher.sessionObserver.getSessionId();
        }
        return "";
    }

    @Override
    public String toString() {
        // Writes the live id from getSessionId, not the session_id field.
        return    "{"+
                q + "is_setup" + q +":"+ is_setup + ","+
                q + SESSION_ID + q +":"+ q +getSessionId() + q +","+
                q + "start_milli" + q +":"+ startMilli + ","+
                q + "end_milli" + q +":"+ endMilli + ","+
                q + "durationMicro" + q +":"+ durationMicro + 
                "}";
    }

}
