package com.selvotec.android.base.volley;

/**
 *Description：请求超时
 */
public class TimeoutError extends VolleyError {
}
