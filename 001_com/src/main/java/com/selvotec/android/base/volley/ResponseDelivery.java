package com.selvotec.android.base.volley;

/**
 *Description：响应分发接口
 */
public interface ResponseDelivery {
    /**
     * Parses a response from the network or cache and delivers it.
     * 解析网络或缓存提供的响应数据
     */
    public void postResponse(Request<?> request, Response<?> response);

    /**
     * Parses a response from the network or cache and delivers it. The provided
     * Runnable will be executed after delivery.
     * 解析网络或缓存提供的响应数据，并在提供后执行
     */
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable);

    /**
     * Posts an error for the given request.
     * 为给定的请求提供错误
     */
    public void postError(Request<?> request, VolleyError error);
}
