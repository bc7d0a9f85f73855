/*
 * Holds one ANR report as public fields and renders it with toString as a JSON-style object, keyed
 * by the short names noted beside each field. The session id is not stored in the event; it is
 * read from MSession on each toString call.
 */
package com.ixnodor.agent.app.mobile.events;

/**
 * 跟anr相关事件
 */
public class MAnrEvent extends EventBase {

    public static final String jsonPropName = "nest_anr";

    /**
     * Every field has a default of an empty string or zero, except isAnr, which starts at 1, so
     * unset fields still appear in the output.
     */
    public String anrID = "";           //"anr_id"
    public long submitTimeMilli = 0;    //"st"
    public int isAnr = 1;               //"ia"
    public String anrType = "";         //"at"
    public String shortDesc = "";       //"sd_raw"
    public String anrLogcat = "";       //"alc"
    public String allThread = "";       //"alt"
    public String anrThread = "";       //"ath"
    public String anrTrace = "";        //"atr"
    public long mem_free = 0;           //"mem_free"
    public int cpu_used = 0;            //"cpu_used"
    public String sn = "";              //"sn":
    public String rom = "";             //"rom":

    public MAnrEvent(){}
    
    /**
     * Numbers are written bare and text fields are wrapped with q on both sides. The key order is
     * fixed: id, submit time, flag, session, sn, rom, memory and CPU, then the text fields.
     */
    @Override
    public String toString() {
        // Values are concatenated as they stand; AnrListener escapes backslashes and quotes in
        // the logcat and thread/trace text before setting them.
        return "{" + q + "anr_id" + q + ":" + q + anrID + q + "," +
                q + "st" + q + ":" + submitTimeMilli + "," +
                q + "ia" + q + ":" + isAnr + "," +
                q + "ses_id" + q + ":" + q + MSession.getSessionId() + q + "," +
                q + "sn"  + q + ":" + q + sn + q + "," +
                q + "rom"  + q + ":" + q + rom + q + "," +
                q + "mem_free" + q + ":" + mem_free + "," +
                q + "cpu_used" + q + ":" + (cpu_used) + "," +
                q + "at" + q + ":" + q + anrType + q + "," +
                q + "sd_raw" + q + ":" + q + shortDesc + q + "," +
                q + "alc" + q + ":" + q + anrLogcat + q + "," +
                q + "alt" + q + ":" + q + allThread + q + "," +
                q + "ath" + q + ":" + q + anrThread + q + "," +
                q + "atr" + q + ":" + q + anrTrace + q + "}";
    }
}
