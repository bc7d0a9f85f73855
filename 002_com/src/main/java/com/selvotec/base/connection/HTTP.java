/*
 * Shared constants for the connection classes: the error code for failed requests, user-facing
 * network and service messages, and default, maximum and minimum timeouts in seconds.
 */
package com.selvotec.base.connection;

public final class HTTP {
    /**
     * 联网失败
     */
    public final static int ERROR_CODE = -1;
    public final static String HTTP_NET_MSG = "网络不给力，请检查网络设置";
    public final static String HTTP_SERVICE_MSG = "服务暂时不可用，请稍后再试";
    public final static int CONNECT_TIEM_DEFAULT = 20; // 默认反应超时的时间(秒)
    public final static int CONNECT_TIME_MAX = 40; //   最长反应事件(秒)
    public final static int CONNECT_TIME_MIN = 10; // 最短反应时间(秒)
}
