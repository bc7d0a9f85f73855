/*
 * Gathers one report's numeric and text fields and turns them into a single nested record in
 * toString. Fields prefixed basic_ go into a nested basic object and fields prefixed av_ into a
 * nested AV object, both with the prefix stripped. All other fields sit at the top level under
 * their own names. The bk and er lists are embedded as lists of entries that are already rendered.
 */
package com.ixnodor.agent.app.mobile.events;

import java.util.ArrayList;
import java.util.List;

public class MLiveEvent extends EventBase{
	public static final String jsonPropName = "live_broadcast";
	
	/**
	 * Every av_ field, including av_vid and av_wh below, goes under AV; numbers are written bare,
	 * and only av_rl is wrapped in q.
	 */
	public int av_aid=0,av_asr=0,av_dt=0,av_fr=0,av_ht=0;
	public long av_lt=0;
    public String av_rl="";
	public int av_vid=0,av_wh=0;
    public long ab=0,af=0,c_t=0;
    public float c_u=0;
    public long dy=0,et=0,ff=0,fp=0,kfd=0;
    public String ll = "";
    public float m_u=0;
    public long n_s=0;
    public int pp=0;
    public String basic_a_v = "";
    public String basic_ak = "";
    /**
     * Defaults to Android, so ct is filled even when no caller sets it.
     */
    public String basic_ct = "Android";
    public String basic_dv = "";
    public String basic_fm = "";
    public String basic_ip = "";
    public String basic_rID = "";
    public String basic_rid = "";
    public String basic_sv = "";
    /**
     * basic_uid is the last key of the basic object and is written without a trailing comma, so a
     * field added after it needs the comma moved.
     */
    public String basic_uid="";

    /**
     * Each element is written verbatim inside the list, so it must already be complete value text;
     * List.toString joins elements with a comma and a space inside square brackets, and an empty
     * list renders as [].
     */
    public List<String> bk = new ArrayList<String>();
    public List<String> er = new ArrayList<String>();

    @Override
    public String toString() {
        // The 200 passed to StringBuilder is only an initial capacity, and the builder grows as
        // needed. The append order is the key order of the output, and pp closes the outer object
        // without a trailing comma.
        return  new StringBuilder(200)
                .append("{")
                .append(q).append("basic").append(q).append(":")
                .append("{")
                .append(q).append("a_v").append(q).append(":").append(q).append(basic_a_v).append(q).append(",")
                .append(q).append("ak").append(q).append(":").append(q).append(basic_ak).append(q).append(",")
                .append(q).append("ct").append(q).append(":").append(q).append(basic_ct).append(q).append(",")
                .append(q).append("dv").append(q).append(":").append(q).append(basic_dv).append(q).append(",")
                .append(q).append("fm").append(q).append(":").append(q).append(basic_fm).append(q).append(",")
                .append(q).append("ip").append(q).append(":").append(q).append(basic_ip).append(q).append(",")
                .append(q).append("rID").append(q).append(":").append(q).append(basic_rID).append(q).append(",")
                .append(q).append("rid").append(q).append(":").append(q).append(basic_rid).append(q).append(",")
                .append(q).append("sv").append(q).append(":").append(q).append(basic_sv).append(q).append(",")
                .append(q).append("uid").append(q).append(":").append(q).append(basic_uid).append(q)
                .append("},")
                .append(q).append("AV").append(q).append(":")
                .append("{")
                .append(q).append("aid").append(q).append(":").append(av_aid).append(",")
                .append(q).append("asr").append(q).append(":").append(av_asr).append(",")
                .append(q).append("dt").append(q).append(":").append(av_dt).append(",")
                .append(q).append("fr").append(q).append(":").append(av_fr).append(",")
                .append(q).append("ht").append(q).append(":").append(av_ht).append(",")
                .append(q).append("lt").append(q).append(":").append(av_lt).append(",")
                .append(q).append("rl").append(q).append(":").append(q).append(av_rl).append(q).append(",")
                .append(q).append("vid").append(q).append(":").append(av_vid).append(",")
                .append(q).append("wh").append(q).append(":").append(av_wh)
                .append("},")
                .append(q).append("ab").append(q).append(":").append(ab).append(",")
                .append(q).append("af").append(q).append(":").append(af).append(",")
                .append(q).append("bk").append(q).append(":").append(bk.toString()).append(",")
                .append(q).append("er").append(q).append(":").append(er.toString()).append(",")
                .append(q).append("c_t").append(q).append(":").append(c_t).append(",")
                .append(q).append("c_u").append(q).append(":").append(c_u).append(",")
                .append(q).append("dy").append(q).append(":").append(dy).append(",")
                .append(q).append("et").append(q).append(":").append(et).append(",")
                .append(q).append("ff").append(q).append(":").append(ff).append(",")
                .append(q).append("fp").append(q).append(":").append(fp).append(",")
                .append(q).append("kfd").append(q).append(":").append(kfd).append(",")
                .append(q).append("ll").append(q).append(":").append(q).append(ll).append(q).append(",")
                .append(q).append("m_u").append(q).append(":").append(m_u).append(",")
                .append(q).append("n_s").append(q).append(":").append(n_s).append(",")
                .append(q).append("pp").append(q).append(":").append(pp).append("}"
                ).toString();
    }

}
