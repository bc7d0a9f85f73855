/*
 * Builds a StringRequest for an AbsAPIRequestNew from the base URL and api path, the request's
 * headers, and the merged parameters. Successful replies go straight to the request's onResponse.
 * Errors are turned into a JSON ResponseData with code -1 and fed through that same onResponse, so
 * the request parses both paths the same way. The built StringRequest is held in mStringRequest
 * and exposed through getAPIRequest.
 */
package com.selvotec.base.api;

import com.google.gson.Gson;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.base.volley.NetworkError;
import com.selvotec.base.volley.Response;
import com.selvotec.base.volley.ServerError;
import com.selvotec.base.volley.TimeoutError;
import com.selvotec.base.volley.VolleyError;
import com.selvotec.base.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class BaseAPINew<T> {

    public static final String TAG = "BaseAPI";

    private BaseAPINew<T>.APIListenerFix mAPIListenerFix;
    private BaseAPINew<T>.APIErrorListener mAPIErrorListener;
    private AbsAPIRequestNew mRequest;
    private StringRequest mStringRequest;

    private BaseAPINew() {

    }

    public BaseAPINew(AbsAPIRequestNew request) {

        mRequest = request;
        mAPIListenerFix = new APIListenerFix();
        mAPIErrorListener = new APIErrorListener();
        mStringRequest = new StringRequest(mRequest.getMethod(),
                getAPIUrl(), mRequest.getHeader(), getAllParams(), mAPIListenerFix, mAPIErrorListener);
    }

    public AbsAPIRequestNew getRequest() {
        return mRequest;
    }

    private String getAPIUrl() {
        // Unlike BaseAPI, this always uses BASE_URL and has no old-base-URL option.
        String api = Constans.BASE_URL.concat(mRequest.getApi());
        return api;
    }

    private Map<String, String> getAllParams() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Common parameters go in first, so a request parameter with the same key wins; for
        // example, common v=1 and request v=2 gives v=2.
        paramsMap.putAll(Constans.getParams());
        Map<String, String> params = mRequest.getParams();
        if (params != null) paramsMap.putAll(params);

        return paramsMap;
    }


    //StringRequest获取方法
    StringRequest getAPIRequest() {

        return mStringRequest;
    }





    private class APIListenerFix implements Response.Listener<String> {

        @Override
        public void onResponse(String data) {
            UtilLog.i(this.getClass().getSimpleName(), "BaseAPI data response");
            mRequest.onResponse(data);
        }

    }

    private class APIErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            UtilLog.i(this.getClass().getSimpleName(), "BaseAPI error response");
            ResponseData responseData = new ResponseData();
            // Other VolleyError types leave msg null, and only errorCode is set.
            if (error instanceof TimeoutError){
                responseData.msg = "网络不给力，请检查网络设置";
            }else if (error instanceof ServerError){
                responseData.msg = "服务器不可用，请稍后再试";
            }else if (error instanceof NetworkError){
                responseData.msg = "网络不给力，请检查网络设置";
            }
            responseData.errorCode = -1;
            // Because errorCode is -1, the request's parse reaches onError; like a normal reply,
            // it is dropped if the fragment's activity is gone and isNeedReference is true.
            mRequest.onResponse(new Gson().toJson(responseData));
        }
    }
}
