/*
 * Base class for typed request callbacks. setResult takes an error code and a raw body, and drops
 * the result if the tracked activity is gone. It then parses the body with Gson into the
 * subclass's entity class and routes to setFailed or setSuccess. Both post to the main thread,
 * call the abstract handlers, and dismiss the loading dialog when RequestBuilder showed one.
 * Failures also go to ErrorCodeDispatcher.
 */
package com.selvotec.libs.http;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.http.StringResponseEntity;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.logs.LogUploader;
import com.selvotec.libs.thread.MainRunnable;

import java.lang.ref.SoftReference;

public abstract class RequestCallbackV3<Entity extends ResponseEntity> {

    @Nullable
    protected SoftReference<FragmentActivity> mRef;
    protected boolean hasLoading = false;

    final void setResult(@NonNull final APIRequest request, final int errorCode, @NonNull final String body) {

        //Activity is destroyed, do nothing.
        if (mRef != null) {
            FragmentActivity activity = mRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }

        // For a nonzero transport error code, the body is passed on as the error message.
        if (errorCode != 0) {
            /*无论任何异常，这里不直接处理，调用者需要实现。*/
            setFailed(request, errorCode, body);
            return;
        }

        final Class<Entity> clazz = getClazz();

        // Removes the exact text ,"content":[] so an empty array never meets an object-typed
        // content field, which Gson would reject. For example, {"errorCode":0,"content":[]}
        // becomes {"errorCode":0}. Other spacing does not match.
        String json = body.replace(",\"content\":[]", "");
        Entity responseEntity;
        try { //try to new instance.
            responseEntity = new Gson().fromJson(json, clazz);
            // StringResponseEntity also receives the original body, taken before the replace
            // above.
            if (StringResponseEntity.class.equals(clazz)) {
                ((StringResponseEntity) responseEntity).stringContent = body;
            }
        } catch (JsonSyntaxException jsonE) {
            jsonE.printStackTrace();
            /*Json 语法错误*/
            setFailed(request, HTTP.ERROR_CODE_JSON_SYNTAX_ERROR, "抱歉，好像系统有异常！");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            // Integer.MAX_VALUE marks unexpected parse failures, separate from ERROR_CODE_JSON_SYNTAX_ERROR for
            // syntax errors and ERROR_CODE_ENTITY_EMPTY for null results.
            setFailed(request, Integer.MAX_VALUE, "抱歉，好像系统有异常！");
            return;
        }

        // A null entity, for example from an empty body, fails with ERROR_CODE_ENTITY_EMPTY. A
        // nonzero errorCode inside the JSON fails with the server's own message. Only errorCode 0
        // reaches onSuccess.
        if (responseEntity == null) {
            /*Json 化失败*/
            setFailed(request, HTTP.ERROR_CODE_ENTITY_EMPTY, "抱歉，好像系统有异常！");

        } else if (responseEntity.errorCode != 0) {
            /*Json 中包含服务器自定义的错误码*/
            setFailed(request, responseEntity.errorCode, responseEntity.msg);

        } else {
            /*这里只处理成功的回调*/
            setSuccess(request, responseEntity);
        }
    }

    @NonNull
    public abstract Class<Entity> getClazz();

    /**
     * Order: onFailed, then the global dispatcher, then the dialog dismiss. If onFailed throws,
     * the later two are skipped, and the exception is uploaded instead of crashing the main
     * thread.
     */
    private void setFailed(final APIRequest request, final int errorCode, final String errorMessage) {
        /*Ensure callback in main thread.*/
        MainRunnable.post("RequestCallbackV3.setFailed()" + request.api,
                new Runnable() {
                    @Override
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        try {
                            onFailed(request, errorCode, errorMessage);
                            ErrorCodeDispatcher.getInstance().dispatch(request, errorCode, errorMessage);
                            if (hasLoading) {
                                LoadingDialog.getInstance().dismiss();
                            }
                        } catch (Exception e) {
                            LogUploader.uploadException(e, "onFailed()" + request.api);
                        }
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                });
    }

    private void setSuccess(final APIRequest request, final Entity entity) {
        MainRunnable.post("RequestCallbackV3.setSuccess()" + request.api,
                new Runnable() {
                    @Override
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        try {
                            // setResult only calls setSuccess with a non-null entity, so this
                            // check always passes on that path.
                            if (entity != null) {
                                onSuccess(request, entity);
                            }
                            if (hasLoading) {
                                LoadingDialog.getInstance().dismiss();
                            }
                        } catch (Exception e) {
                            LogUploader.uploadException(e, "onSuccess()" + request.api);
                        }
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                });
    }

    public abstract void onFailed(@NonNull final APIRequest request, int errorCode, @Nullable String errorMessage);


    public abstract void onSuccess(@NonNull final APIRequest request, @NonNull final Entity entity);
}
