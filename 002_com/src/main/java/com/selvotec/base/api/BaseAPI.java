package com.selvotec.base.api;

import com.google.gson.Gson;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.base.utils.UtilLog;
import com.selvotec.base.volley.NetworkError;
import com.selvotec.base.volley.Response;
import com.selvotec.base.volley.ServerError;
import com.selvotec.base.volley.TimeoutError;
import com.selvotec.base.volley.VolleyError;
import com.selvotec.base.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Ties one AbsAPIRequest to one AbsAPIResponse and builds the StringRequest that carries them.
 */
public class BaseAPI {

    public static final String TAG = "BaseAPI";

    private APIListener mAPIListener;
    private APIErrorListener mAPIErrorListener;
    private AbsAPIRequest mRequest;
    private AbsAPIResponse mResponse;
    private StringRequest mStringRequest;

    private BaseAPI() {

    }

    public BaseAPI(AbsAPIRequest request, AbsAPIResponse response) {

        mRequest = request;
        mResponse = response;
        mAPIListener = new APIListener();
        mAPIErrorListener = new APIErrorListener();
        // URL, headers and parameters are read once here; later changes to the request aren't
        // sent.
        mStringRequest = new StringRequest(mRequest.getMethod(),
                getAPIUrl(), mRequest.getHeader(), getAllParams(), mAPIListener, mAPIErrorListener);
    }

    public AbsAPIResponse getAPIResponse() {
        return mResponse;
    }

    public AbsAPIRequest getRequest() {
        return mRequest;
    }

    private String getAPIUrl() {
        // Full URL is BASE_URL followed by the request's getApi().
        String api = Constans.BASE_URL.concat(mRequest.getApi());
        return api;
    }

    private Map<String, String> getAllParams() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Shared parameters are put first so a request's own values win on key clashes; a null
        // request map adds nothing.
        paramsMap.putAll(Constans.getParams());
        Map<String, String> params = mRequest.getParams();
        if (params != null) paramsMap.putAll(params);

        return paramsMap;
    }


    //StringRequest获取方法
    StringRequest getAPIRequest() {

        return mStringRequest;
    }





    private class APIListener implements Response.Listener<String> {

        @Override
        public void onResponse(String data) {
            UtilLog.i(this.getClass().getSimpleName(), "BaseAPI data response");
            mResponse.setResponse(data);
        }

    }

    private class APIErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            UtilLog.i(this.getClass().getSimpleName(), "BaseAPI error response");
            // Network failures are turned into a JSON reply with errorCode -1, so every failure
            // reaches the response's onError.
            ResponseData responseData = new ResponseData();
            if (error instanceof TimeoutError){
                responseData.msg = "网络不给力，请检查网络设置";
            }else if (error instanceof ServerError){
                responseData.msg = "服务器不可用，请稍后再试";
            }else if (error instanceof NetworkError){
                responseData.msg = "网络不给力，请检查网络设置";
            }
            responseData.errorCode = -1;
            mResponse.setResponse(new Gson().toJson(responseData));
        }
    }
}
