/*
 * VolleyError subtype for timeouts, created only through its implicit no-argument constructor.
 */
package com.selvotec.base.volley;

@SuppressWarnings("serial")
public class TimeoutError extends VolleyError {
}
