/*
 * Records one startup's start, end and duration and renders them as a key:value record, filling
 * ses_id from MSession.getSessionId at the moment toString runs.
 */
package com.ixnodor.agent.app.mobile.events;

public class MStartup extends EventBase
{
	public static final String jsonPropName = "nest_startups";
	
	public long startMilli, endMilli, durationMicro;

    @Override
    public String toString() {
            return    "{"+
                q + "start_milli" + q +":"+ startMilli + ","+
                q + "end_milli" + q +":"+ endMilli + ","+
                q + "ses_id"+ q + ":"+q+MSession.getSessionId()+ q+","+
                q + "durationMicro" + q +":"+ durationMicro +
                "}";
    }
}
