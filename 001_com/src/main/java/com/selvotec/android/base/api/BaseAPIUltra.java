/*
 * Posts a request asynchronously at construction, in the same way as BaseAPINew but for an
 * AbsAPIRequestUltra. The URL is the base URL plus the request's API path. The body is the common
 * parameters overlaid by the request's own parameters, with null or "null" values turned into
 * empty strings. The callback returns the raw body to the request's onResponse. On error it
 * reports the API name to UmengUtil.netErrorNative and sends a JSON ResponseData with a code-based
 * message to that same method.
 */
package com.selvotec.android.base.api;

import com.google.gson.Gson;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.utils.UtilLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

@Deprecated
public class BaseAPIUltra<T> {

    private AbsAPIRequestUltra mRequest;
    public static final String TAG = "BaseAPI";

    private BaseAPIUltra() {
    }

    public BaseAPIUltra(AbsAPIRequestUltra request) {
        this.mRequest = request;
        // The constructor starts the call itself, so mRequest has to be set first: the URL and
        // parameter builders both read it.
        OkHttpClientManager.postAsyn(getAPIUrl(), getAllParams(), mRequest.getTag(), new MyStringCallback());
    }

    public AbsAPIRequestUltra getRequest() {
        return this.mRequest;
    }

    private String getAPIUrl() {
        return Constans.BASE_URL.concat(mRequest.getApi());
    }

    private Map<String, String> getAllParams() {

        Map<String, String> map = new HashMap<String, String>();
        //添加公共参数
        map.putAll(filterMap(Constans.getParams()));
        //添加特殊参数
        Map<String, String> tempMap = mRequest.getParams();
        if (tempMap != null) {
            // putAll runs after the common parameters, so any key the request also supplies
            // overrides the common value.
            map.putAll(filterMap(tempMap));
        }

        return map;

    }

    //过滤器去空
    private HashMap<String,String> filterMap(Map<String,String> map){
        HashMap<String,String> map_temp=new HashMap<>();
        for(Iterator<String> iterator=map.keySet().iterator();iterator.hasNext();){
            String key=iterator.next();
            String value=map.get(key);
            // Keys are never dropped: a null or literal "null" value is replaced by "" and
            // everything else is copied unchanged.
            if(value==null || "null".equals(value)){
                map_temp.put(key,"");
            }else{
                map_temp.put(key,map.get(key));

            }
        }
        return map_temp;
    }
    public class MyStringCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }

        @Override
        public void onError(Call call, Exception e, int errorCode) {
            UtilLog.i("BaseAPI error response");
            ResponseData data = new ResponseData();
            data.errorCode = errorCode;
            // For example, errorCode 503 gives the system-fault text, -1 the exception text, and 0
            // or 404 the network-settings text.
            if (errorCode >= 500) {
                data.msg = "抱歉，系统出问题了";
            } else if (errorCode == -1) {
                data.msg = "抱歉，好像系统有异常！";
            } else {
                data.msg = "网络不给力，请检查网络设置";
            }
            UmengUtil.netErrorNative(mRequest.getApi());
            // Errors reach the request through onResponse, so its handler must tell a ResponseData
            // error JSON apart from a normal body.
            mRequest.onResponse(new Gson().toJson(data));
        }

        @Override
        public void onResponse(String response) {
            UtilLog.i("BaseAPI data response");
            mRequest.onResponse(response);
        }

        @Override
        public void inProgress(float progress) {
        }


    }


}
