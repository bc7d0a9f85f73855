package com.selvotec.android.base.api;

/**
 * Identity of a request for cancelling; requests that share one tag are cancelled together.
 */
public class APITag {
}
