package com.selvotec.android.base.volley;

/**
 *Description：请求重复规则
 */
public interface RetryPolicy {

    /**
     * Returns the current timeout.
     * 返回当前请求超时
     */
    public int getCurrentTimeout();

    /**
     * Returns the current retry count.
     * 返回当前重复数量
     */
    public int getCurrentRetryCount();

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * 准备后期的重复通过补上给定的时间
     * @param error The error code of the last attempt.
     *              最后的尝试错误码
     * @throws VolleyError In the event that the retry could not be performed (for example if we
     * ran out of attempts), the passed in error is thrown.
     *          显示最后的尝试错误码
     */
    public void retry(VolleyError error) throws VolleyError;
}
