package com.selvotec.base.volley;

/**
 * 重试策略
 * Retry policy for a request.
 */
public interface RetryPolicy {

    /**
     * 当前超时时间
     * Returns the current timeout (used for logging).
     */
    public int getCurrentTimeout();

    /**
     * Returns the current retry count (used for logging).
     */
    public int getCurrentRetryCount();

    /**
     *
     * Prepares for the next retry by applying a backoff to the timeout.
     * @param error The error code of the last attempt.
     */
    public void retry(VolleyError error) throws VolleyError;
}
