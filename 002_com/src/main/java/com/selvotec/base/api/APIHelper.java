package com.selvotec.base.api;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.selvotec.base.R;
import com.selvotec.base.app.IPolicy;
import com.selvotec.base.modules.app.AppInfoHelper;
import com.selvotec.base.volley.RequestQueue;
import com.selvotec.base.volley.toolbox.Volley;

/**
 * 网络请求任务队列
 *
 */

public class APIHelper implements IPolicy {

    //请求队列
    private RequestQueue mRequestQueue;
    private Context mContext;
    private AppInfoHelper mAppInfoHelper;

    public APIHelper(Context context, AppInfoHelper appInfoHelper) {
        mAppInfoHelper = appInfoHelper;
        mContext = context;
        // This instance is discarded; newRequestQueue is static.
        new Volley();
        mRequestQueue = Volley.newRequestQueue(mContext);
        //开启请求队列
        mRequestQueue.start();
    }

    //异步初始化
    @Override
    public void asyncInit() {

    }

    /**
     * 入队列api，这里必须是BaseAPI
     */
    public void putAPI(BaseAPI api) {
        //将api的request请求入队列
        mRequestQueue.add(api.getAPIRequest());
    }

    /**
     * 停止网络请求队列
     */
    public void cancelAPI() {
        // Cancels only requests tagged with this helper object; requests with other tags keep
        // running.
        mRequestQueue.cancelAll(this);
    }

    public void putNewAPI(AbsAPIRequestNew absAPIRequestNew) {
        // When offline, no request is queued and onError is called at once with code -1 and the
        // no-internet text.
        if (mAppInfoHelper.isMobileConnected() || mAppInfoHelper.isWifiConnected()) {
            BaseAPINew baseAPI = new BaseAPINew(absAPIRequestNew);
            mRequestQueue.add(baseAPI.getAPIRequest());
        } else {
            // The cast assumes the referent is a Fragment; it may be null if the fragment was
            // collected.
            absAPIRequestNew.onError((Fragment) absAPIRequestNew.mReference.get(), -1, mContext.getString(R.string.no_internet));
        }
    }

    /**
     * 入队列，发送请求
     */
    public void putAPI(AbsAPIRequest request, AbsAPIResponse response) {
        // With no connection, only a toast is shown; the response object gets no callback.
        boolean isAble = mAppInfoHelper.isMobileConnected() || mAppInfoHelper.isWifiConnected();

        if (isAble) {
            // The request's status is copied onto the response before queueing so callbacks can
            // tell requests apart.
            response.setStatus(request.getStatus());
            BaseAPI baseAPI = new BaseAPI(request, response);
            mRequestQueue.add(baseAPI.getAPIRequest());
        } else {
            //提示
            String tip = mContext.getString(R.string.no_internet);
            Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 批量任务，批量发出请求
     */
    public void putBatAPI(BatAPI batAPI) {
        // ready() must run before its request is fetched and queued.
        batAPI.ready();
        mRequestQueue.add(batAPI.getBatAPIRequest());
    }

    public void putAPI(Object... object) {

    }

}
