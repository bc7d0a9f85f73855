/*
 * Sends API requests once it has checked that mobile data or Wi-Fi is connected, and cancels them
 * by tag through OkHttpClientManager. It takes three request styles: an older request/response
 * pair wrapped in BaseAPI, AbsAPIRequestNew wrapped in BaseAPINew, and AbsAPIRequestUltra wrapped
 * in BaseAPIUltra. When offline, the older style shows a short toast, and the newer styles instead
 * get error code -1 and the no-internet text in their onError.
 */
package com.selvotec.android.base.api;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.selvotec.android.R;
import com.selvotec.base.app.IPolicy;
import com.selvotec.android.base.modules.app.AppInfoHelper;
import com.selvotec.android.base.okhttp.OkHttpClientManager;

/**
 * 网络请求任务队列
 *
 */

public class APIHelper implements IPolicy {

    private Context mContext;
    private AppInfoHelper mAppInfoHelper;

    public APIHelper(Context context, AppInfoHelper appInfoHelper) {
        mAppInfoHelper = appInfoHelper;
        mContext = context;
    }

    //异步初始化
    @Override
    public void asyncInit() {

    }

    /**
     * 入队列api，这里必须是BaseAPI
     */
    public void putAPI(BaseAPI api) {
        //将api的request请求发出
        api.send();
    }

    /**
     * 停止网络请求队列
     */
    public void cancelAPI() {
        // This cancels only requests tagged with this helper; requests tagged with their own
        // APITag need the overload below.
        OkHttpClientManager.cancelTag(this);
    }

    /**
     * Cancels the requests sent with this tag (AbsAPIRequestNew/Ultra's getTag()).
     */
    public void cancelAPI(APITag tag) {
        OkHttpClientManager.cancelTag(tag);
    }

    public void putNewAPI(AbsAPIRequestNew absAPIRequestNew) {
        if (mAppInfoHelper.isMobileConnected() || mAppInfoHelper.isWifiConnected()) {
            // BaseAPINew sends the request as it is built.
            new BaseAPINew(absAPIRequestNew);
        } else {
            // mReference is weak, so after the fragment is collected the value passed to onError
            // is null.
            absAPIRequestNew.onError((Fragment) absAPIRequestNew.mReference.get(), -1, mContext.getString(R.string.no_internet));
        }
    }

    /**
     * 入队列，发送请求
     */
    public void putAPI(AbsAPIRequest request, AbsAPIResponse response) {
        // If offline, nothing reaches the response object; the user only sees the toast.
        boolean isAble = mAppInfoHelper.isMobileConnected() || mAppInfoHelper.isWifiConnected();

        if (isAble) {
            // The status is copied before send(), so the response already holds it when its
            // callbacks run.
            response.setStatus(request.getStatus());
            BaseAPI baseAPI = new BaseAPI(request, response);
            baseAPI.send();
        } else {
            //提示
            String tip = mContext.getString(R.string.no_internet);
            Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
        }
    }

    public void putNewAPI(AbsAPIRequestUltra absAPIRequestUltra) {
        // Same as for AbsAPIRequestNew: offline, onError comes at once with code -1.
        if (mAppInfoHelper.isMobileConnected() || mAppInfoHelper.isWifiConnected()) {
            new BaseAPIUltra(absAPIRequestUltra);
        } else {
            absAPIRequestUltra.onError(absAPIRequestUltra.mReference, -1, mContext.getString(R.string.no_internet));
        }
    }

    public void putAPI(Object... object) {

    }

}
