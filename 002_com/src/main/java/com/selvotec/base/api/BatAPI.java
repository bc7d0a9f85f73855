/*
 * Combines several API calls into one POST. addAPI records request/response pairs in a list and in
 * a map keyed by the request's api name. ready then flattens every request's parameters into one
 * form and queues it through the APIHelper. A successful reply is a JSON object whose keys are api
 * names, and each value is handed to the matching response. A failure sends one error payload to
 * every added call.
 */
package com.selvotec.base.api;

import com.google.gson.Gson;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.base.volley.Response;
import com.selvotec.base.volley.ServerError;
import com.selvotec.base.volley.VolleyError;
import com.selvotec.base.volley.toolbox.StringRequest;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 批量接口处理类
 */
public class BatAPI {

    private StringRequest mStringRequest;

    /**
     * Keyed by getApi(); adding two requests with the same api name keeps only the later one here,
     * while both stay in mAPIList.
     */
    private HashMap<String, BaseAPI> mHashMapApi = new HashMap<>();

    private Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    // Reply keys with no registered api are skipped.
                    BaseAPI api = mHashMapApi.get(key);
                    if (api != null) {
                        String json = jsonObject.getString(key);
                        api.getAPIResponse().setResponse(json);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UtilLog.i(getClass().getSimpleName(), "Bat JsonObjectRequest response");
        }
    };
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Each added request gets the failure as its own reply (errorCode -1), so each reaches its onError.
            ResponseData responseData = new ResponseData();
            // errorCode -1 with a message chosen by error type: ServerError gets the
            // server-unavailable text, anything else the network text.
            responseData.msg = error instanceof ServerError ? "服务器不可用，请稍后再试" : "网络不给力，请检查网络设置";
            responseData.errorCode = -1;
            for (BaseAPI api : mAPIList) {
                api.getAPIResponse().setResponse(new Gson().toJson(responseData));
            }
        }
    };
    /**
     * Kept in the order of addAPI; ready and the error listener both walk it.
     */
    private List<BaseAPI> mAPIList = new ArrayList<BaseAPI>();


    /**
     * 准备批量请求
     */
    public void ready() {

        String url = Constans.BASE_URL.concat(getApi());
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Shared parameters go in first; per-api keys are prefixed, for example api "getUser" with
        // id=5 becomes params[getUser][id]=5.
        paramsMap.putAll(Constans.getParams());

        for (BaseAPI baseApi : mAPIList) {
            Map<String, String> tempMap = baseApi.getRequest().getParams();
            String actionName = baseApi.getRequest().getApi();
            Set<String> tempKeySet = tempMap.keySet();
            for (String key : tempKeySet) {
                // 参数键格式: params[接口名][参数名]
                StringBuffer formatKey = new StringBuffer("params");
                formatKey.append("[").append(actionName).append("]").append("[").append(key).append("]");
                paramsMap.put(formatKey.toString(), tempMap.get(key));
            }
        }
        // 1 = POST
        mStringRequest = new StringRequest(1, url, Constans.getHeader(), paramsMap, listener, errorListener);
        // The request is built from the list as it is now, so calls added after ready are not part
        // of it.
        HelperFactory.getInstance().getAPIHelper().putAPI(mStringRequest);
    }

    /**
     * 获取batchRequest
     */
    public StringRequest getBatAPIRequest() {
        return mStringRequest;
    }

    protected String getApi() {
        return "batchExecute";
    }

    /**
     * 添加API
     */
    public void addAPI(AbsAPIRequest request, AbsAPIResponse response) {

        BaseAPI baseApi = new BaseAPI(request, response);
        mAPIList.add(baseApi);
        mHashMapApi.put(baseApi.getRequest().getApi(), baseApi);
    }
}
