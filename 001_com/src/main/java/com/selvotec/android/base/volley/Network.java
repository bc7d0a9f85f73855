package com.selvotec.android.base.volley;

/**
 *Description：网络访问接口
 */
public interface Network {
    /**
     * Performs the specified request.
     * 执行请求
     *
     * @param request Request to process
     *                请求
     * @return A {@link NetworkResponse} with data and caching metadata; will never be null
     *         返回
     * @throws VolleyError on errors
     */
    public NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
