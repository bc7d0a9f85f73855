/*
 * Holds one traced request for SlowHttpTracer: mn, ck, st and cp are set when the request is
 * logged, and the other fields when its response arrives.
 */
package com.selvotec.android.base.http;

@Deprecated
public class ReportData {
    /**
     * 接口名称
     */
    public String mn;
    /**
     * 开始时间
     */
    public String st;
    /**
     * 响应成功时间
     */
    public String et;
    public String ip = "0";
    /**
     * 服务器端的处理时间
     */
    public String cu = "0";
    /**
     * Callback Key
     */
    public String ck;
    /**
     * 网络类型
     */
    public String cp;
    /**
     * 响应包的大小
     */
    public long lg;
}
