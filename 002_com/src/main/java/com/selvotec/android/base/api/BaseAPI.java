package com.selvotec.android.base.api;

import com.google.gson.Gson;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Ties one AbsAPIRequest to one AbsAPIResponse; send() posts the request through
 * OkHttpClientManager.
 */
public class BaseAPI {

    public static final String TAG = "BaseAPI";

    private APIListener mAPIListener;
    private AbsAPIRequest mRequest;
    private AbsAPIResponse mResponse;

    private BaseAPI() {

    }

    public BaseAPI(AbsAPIRequest request, AbsAPIResponse response) {

        mRequest = request;
        mResponse = response;
        mAPIListener = new APIListener();
    }

    public AbsAPIResponse getAPIResponse() {
        return mResponse;
    }

    public AbsAPIRequest getRequest() {
        return mRequest;
    }

    protected String getAPIUrl() {
        // Full URL is BASE_URL (Old_BASE_URL for a request that asks for it) followed by the
        // request's getApi().
        String base = mRequest.isUseOldBaseUrl() ? Constans.Old_BASE_URL : Constans.BASE_URL;
        String api = base.concat(mRequest.getApi());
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


    //发送请求
    void send() {
        OkHttpClientManager.postAsyn(getAPIUrl(), getAllParams(), mAPIListener);
    }





    private class APIListener extends StringCallback {

        @Override
        public void onResponse(String data) {
            UtilLog.i(this.getClass().getSimpleName(), "BaseAPI data response");
            mResponse.setResponse(data);
        }

        @Override
        public void onError(String message, int errorCode) {
            UtilLog.i(this.getClass().getSimpleName(), "BaseAPI error response");
            // A failure is turned into a JSON reply with its code and message, so every failure
            // reaches the response's onError.
            ResponseData responseData = new ResponseData();
            responseData.msg = message;
            responseData.errorCode = errorCode;
            mResponse.setResponse(new Gson().toJson(responseData));
        }
    }
}
