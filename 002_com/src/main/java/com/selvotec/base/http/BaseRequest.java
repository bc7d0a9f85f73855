package com.selvotec.base.http;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * One call for HttpHelper.post: the api name, its parameters, the class the reply is parsed into,
 * and what to do with a reply (errorCode 0) or a failure.
 */
public abstract class BaseRequest<T extends ResponseEntity> {

    protected abstract String getAPI();

    protected abstract void onParams(ParamsMap params);

    protected abstract Class getClazz();

    protected abstract void onResponse(T entity);

    /**
     * @param data the parsed reply of the failure
     */
    protected abstract void onError(int errorCode, String message, Object data);
}
