package com.selvotec.android.base.http;

/**
 * Splits the reply by errorCode: 0 goes to onSuccess, anything else to onFailed, both typed as the
 * request's clazz.
 */
public abstract class RequestCallbackV2<T extends ResponseEntity> implements RequestCallback {

    @Override
    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
        if (entity.errorCode == 0) {
            onSuccess(id, request, (T) entity);
        } else {
            onFailed(id, request, (T) entity);
        }
    }

    public abstract void onSuccess(long id, BaseRequest request, T entity);

    public abstract void onFailed(long id, BaseRequest request, T entity);
}
