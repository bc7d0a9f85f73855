package com.selvotec.android.http;

public final class HTTP {

    /**
     * Timeout bounds in seconds; the connection classes multiply them by 1000.
     */
    public final static int CONNECT_TIME_MIN = 10;//最小超时时间
    public final static int CONNECT_TIME_MAX = 40;//超时时间
    public final static int CONNECT_TIEM_DEFAULT = 20;//默认超时

    /**
     * Request type codes; HTTPRuequestURLConnection sends GET only for HTTP_GET and POST for every
     * other value.
     */
    public static int HTTP_GET = 0;//get 请求
    public static int HTTP_POST = 1;//post 请求
    public static int HTTP_UPLOAD = 2;//上传请求
    public static int HTTP_DOWNLOAD = 3;//下载请求

    public static int HTTP_DISALBE = -1;//网络断开
    public static int HTTP_EXCEPTION = -2;//请求异常

}
