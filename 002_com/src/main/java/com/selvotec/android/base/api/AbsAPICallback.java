package com.selvotec.android.base.api;

/**
 * Result receiver of an AbsAPIRequestUltra that is not itself a screen.
 */
public abstract class AbsAPICallback {

    public abstract void onSuccess(ResponseData entity);

    public abstract void onError(int errorCode, String msg);
}
