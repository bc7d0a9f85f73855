package com.selvotec.android.base.netroid;

/**
 * Callbacks of a request, all on the main thread: onPreExecute, onProgressChange while data comes,
 * then onSuccess or onError (or onCancel), and onFinish last.
 */
public abstract class Listener<T> {

    public void onPreExecute() {
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
    }

    public abstract void onSuccess(T response);

    public void onError(NetroidError error) {
    }

    public void onCancel() {
    }

    public void onFinish() {
    }
}
