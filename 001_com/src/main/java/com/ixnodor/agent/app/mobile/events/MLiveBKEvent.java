/*
 * Holds a set of numeric readings and renders them as a brace-delimited key:value record, writing
 * each bk_ field under its name without the prefix, for example bk_mem_used as mem_used.
 */
package com.ixnodor.agent.app.mobile.events;

public class MLiveBKEvent extends EventBase {
    public int bk_br = 0;
    public int bk_ct = 0;
    public float bk_cu = 0;
    public int bk_fr = 0;
    public float bk_mem_used = 0;
    public int bk_ns = 0;
    public long bk_st = 0;

    @Override
    public String toString() {
        return "{"
                + q +"br"+q+":"+bk_br+","
                + q +"ct"+q+":"+bk_ct+","
                + q +"cu"+q+":"+bk_cu+","
                + q +"fr"+q+":"+bk_fr+","
                + q +"mem_used"+q+":"+bk_mem_used+","
                + q +"ns"+q+":"+bk_ns+","
                + q +"st"+q+":"+bk_st+"}";
    }
}
