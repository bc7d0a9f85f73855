package com.selvotec.android.base.http;

/**
 * Receives the parsed reply of a BaseRequest on the main thread, success and failure alike
 * (entity.errorCode tells them apart).
 */
public interface RequestCallback {
    void onReceived(long id, BaseRequest request, ResponseEntity entity);
}
