/*
 * Holds one crash or thread-break report and offers two renderings. toString fills target_name and
 * event_tag from MUserEvent.globalUserEvent at call time and adds the session setup, start and end
 * fields. toResetString instead uses the object's own target_name and event_tag fields and leaves
 * those session fields out. Both take ses_id from the session_id field, so it is empty unless set.
 */
package com.ixnodor.agent.app.mobile.events;

public class MThreadBreakdown extends EventBase {
	public static final String jsonPropName = "thread_breakdowns";
	public String class_name="",method_name="",lineNum="";
	/**
	 * Both default to 1.
	 */
	public int crash_type=1,is_thread_break=1;
	public String cpu_arch="";
	public String track_details="",native_track="";
	public String crash_name = "";
	public String screenshot = "";
	public long timestamp = 0;
	public long mem_free=0;
	public int cpu_used=0;
    public int session_setup = 0;
    public long session_start = 0,session_end = 0;
    /**
     * Has no initializer, so it is 0 unless set.
     */
    public long collect_time;
    public String session_id = "";
    public String target_name = "";
    public String event_tag = "";

    @Override
    public String toString() {
        // target_name and event_tag ignore this object's own fields of those names; with no global
        // user event they fall back to StartupPage and Startup.
        return "{"+
                q + "class_name" + q +":" + q + class_name + q +","+
                q + "method_name" + q +":" + q + method_name + q +","+
                q + "lineNum" + q +":" + q + lineNum + q +","+
                q + "ses_id"+ q + ":"+q+session_id+ q+","+
                q + "s_set"+ q + ":"+session_setup+","+
                q + "s_st"+ q + ":"+session_start+","+
                q + "s_et"+ q + ":"+session_end+","+
                q + "crash_type" + q +":"+crash_type + ","+
                q + "cpu_arch" + q +":" + q + cpu_arch + q + ","+
                q + "mem_free"+ q + ":"+mem_free+","+
                q + "cpu_used"+ q + ":"+cpu_used+","+
                q + "native_track"+ q + ":"+q+native_track+ q+","+
                q + "track_details"+ q + ":"+q+track_details+ q+","+
                q + "target_name"+ q + ":"+q+(MUserEvent.globalUserEvent == null ? "StartupPage" : MUserEvent.globalUserEvent.target_name)+ q+","+
                q + "event_tag"+ q + ":"+q+(MUserEvent.globalUserEvent == null ? "Startup" : MUserEvent.globalUserEvent.event_tag)+ q+","+
                q + "crash_name"+ q + ":"+q+crash_name+ q+","+
                q + "screenshot"+ q + ":"+q+screenshot+ q+","+
                q + "is_thread_break"+ q + ":"+is_thread_break+","+
                q + "timestamp"+ q + ":"+timestamp+","+
                q + "collect_time"+ q + ":"+collect_time+
                "}";
    }

    /**
     * Writes the stored target_name and event_tag, so values set on this object are kept even if
     * the global user event changes afterwards.
     */
    public String toResetString() {
        return "{"+
                q + "class_name" + q +":" + q + class_name + q +","+
                q + "method_name" + q +":" + q + method_name + q +","+
                q + "lineNum" + q +":" + q + lineNum + q +","+
                q + "ses_id"+ q + ":"+q+session_id+ q+","+
                q + "crash_type" + q +":"+crash_type + ","+
                q + "cpu_arch" + q +":" + q + cpu_arch + q + ","+
                q + "mem_free"+ q + ":"+mem_free+","+
                q + "cpu_used"+ q + ":"+cpu_used+","+
                q + "native_track"+ q + ":"+q+native_track+ q+","+
                q + "track_details"+ q + ":"+q+track_details+ q+","+
                q + "target_name"+ q + ":"+q+target_name+ q+","+
                q + "event_tag"+ q + ":"+q+event_tag+ q+","+
                q + "crash_name"+ q + ":"+q+crash_name+ q+","+
                q + "screenshot"+ q + ":"+q+screenshot+ q+","+
                q + "is_thread_break"+ q + ":"+is_thread_break+","+
                q + "timestamp"+ q + ":"+timestamp+","+
                q + "collect_time"+ q + ":"+collect_time+
                "}";
    }
}
