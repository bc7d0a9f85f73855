package com.selvotec.android.base.volley;

/**
 *Description：请求返回
 */
public class Response<T> {

    /**
     * Callback interface for delivering parsed responses.
     * 回调接口，用于传递解析响应
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /**
     * Callback interface for delivering error responses.
     * 回调接口，用于传递错误响应
     */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    /**
     * Returns a successful response containing the parsed result.
     * 返回解析响应结果
     */
    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        // The cache entry may be null; the response still counts as a success.
        return new Response<T>(result, cacheEntry);
    }

    /**
     * Returns a failed response containing the given error.
     * 返回一个包含给定错误的失败响应
     */
    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(error);
    }

    /** Parsed response, or null in the case of error.
     * 解析响应，或为空
     * */
    public final T result;

    /** Cache metadata for this response, or null in the case of error.
     * 缓存元数据的响应,或者为空
     * */
    public final Cache.Entry cacheEntry;

    /** Detailed error information, or null if the response is successful.
     * 详细的错误信息
     * */
    public final VolleyError error;

    /** True if this response was a soft-expired one and a second one MAY be coming.
     * 如果是软件过期返回则为真
     * */
    public boolean intermediate = false;

    /**
     * Returns whether this response is considered successful.
     * 如果响应认定为成功，则为真
     */
    public boolean isSuccess() {
        return error == null;
    }


    /**
     * Success form: error stays null, so isSuccess() is true even when result or cacheEntry is
     * null.
     */
    private Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    /**
     * Failure form: result and cacheEntry are always null, so callers must check isSuccess()
     * before using them.
     */
    private Response(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
