/*
 * Wraps one signed POST request to the platform API and routes its parsed result to a
 * RequestCallBack. A caller sets the service name and fills the get, post and secure maps, then
 * calls openConnection. That call signs the maps through CryptVerify, adds the result to the post
 * map as "_s" and posts asynchronously with this object as the OkHttp string callback. onResponse
 * and onError both turn the body into a ResponseEntity and pass it through handler.
 * dispatchHttpCallback therefore runs on the thread whose Looper was bound when the instance was
 * created, and picks one callback method from the entity's error code and type.
 */
package com.android.comm.platform;

import android.os.Handler;
import android.os.Message;

import com.selvotec.base.entity.PageEntity;
import com.selvotec.base.entity.ResponseEntity;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.OldHttpParamUtils;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.libs.http.HostManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * okHttp 重新封装
 *
 * @deprecated
 */
@Deprecated
public class HttpClient extends StringCallback {

    private String serviceName;
    /**
     * Chooses the host: true sends to HostManager.mobileApi(), false to HostManager.patientApi().
     */
    private boolean isOld;

    private Map<String, Object> postParams;

    private Map<String, Object> getParams;

    private Map<String, Object> secureParams;

    /**
     * Static, so every instance and getAppExtendUrl share one device id; the instance initializer
     * refreshes it from Eutils each time an HttpClient is constructed.
     */
    private static String uuid;

    private long cacheCycle;//http cache time

    {
        uuid = Eutils.getDeviceId();
    }

    /**
     * Starts as a no-op so dispatchHttpCallback works before setCallBack; it is only null if null
     * is passed to setCallBack.
     */
    private RequestCallBack callBack = new RequestCallBack() {
        @Override
        public void onErrorCallBack(String actionName, int errorCode, String msg) {
        }

        @Override
        public void onActionCallBack(String actionName, int errorCode, String msg) {

        }

        @Override
        public void onEntityCallback(String actionName, int errorCode, String msg, Map<String, Object> data) {
        }

        @Override
        public void onEntityListCallback(String actionName, int errorCode, String msg, List<Map<String, Object>> data, PageEntity page) {
        }
    };

    public HttpClient() {
        setDedault();
    }

    /**
     * Clears the three maps in place and switches back to the new-API host; serviceName and
     * callBack are kept, so a reused client still targets the same service.
     */
    public void setDedault() {
        isOld = false;

        if (postParams != null)
            postParams.clear();
        if (getParams != null)
            getParams.clear();
        if (secureParams != null)
            secureParams.clear();
        // 48 hours
        cacheCycle = 172800000L;
    }

    /**
     * 是否使用老的api
     */
    public void makeOld() {
        this.isOld = true;
    }

    /**
     * Example: service "user/info" with get params {page=1} gives the host, then "user/info?", the
     * app query and "&page=1"; the app query has no trailing "&", so the first get parameter is
     * joined by the one transformParams2Url adds.
     */
    private String getRequestUrl() {
        return (isOld ? HostManager.mobileApi() : HostManager.patientApi())
                + serviceName + "?" + getAppExtendUrl()
                + transformParams2Url(getParams);
    }

    public static String getAppExtendUrl() {
        // Falls back to "000000" when XString.isEmpty reports the shared id empty, for example
        // when called statically before any HttpClient has been built.
        if (XString.isEmpty(uuid)) {
            uuid = "000000";
        }
        return "os=android&app=exampleapp&v=6.6.2&api=1.2&deviceToken="
                + uuid;
    }

    public void setCallBack(RequestCallBack cb) {
        this.callBack = cb;

    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setCacheCycle(long cacheCycle) {
        this.cacheCycle = cacheCycle;
    }

    /**
     * Null keys or values are dropped silently here, unlike the Map overload, which copies
     * whatever entries it is given.
     */
    public void setPostParams(String key, String value) {
        if (postParams == null)
            postParams = new HashMap<>();
        if (key != null
                && value != null) {
            postParams.put(key, value);
        }
    }

    public void setPostParams(Map<String, Object> params) {
        if (postParams == null)
            postParams = new HashMap<>();
        if (params != null && params.size() > 0)
            postParams.putAll(params);
    }

    public void setSecureParam(String key, String value) {
        if (secureParams == null)
            secureParams = new HashMap<>();
        if (key != null
                && value != null) {

            secureParams.put(key, value);
        }
    }

    public void setGetParam(String key, Object value) {
        if (getParams == null)
            getParams = new HashMap<>();
        if (key != null
                && value != null) {

            getParams.put(key, value);
        }
    }


    public void setGetParams(Map<String, Object> params) {
        if (getParams == null)
            getParams = new HashMap<>();
        if (params != null && params.size() > 0)
            getParams.putAll(params);

    }

    /**
     * Each non-null value becomes "&key=value", with the value URL-encoded by the single-argument
     * URLEncoder.encode, which uses the platform default charset; keys are not encoded and order
     * follows the HashMap.
     */
    private String transformParams2Url(Map<String, Object> params) {
        String result = "";
        if (params != null && params.size() != 0) {
            StringBuilder tempParams = new StringBuilder();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                    tempParams.append("&" + key + "="
                            + URLEncoder.encode(params.get(key).toString()));
                }
            }
            result = tempParams.toString();
        }
        return result;
    }

    /**
     * 1.2api 提交post
     *
     * @deprecated
     */
    @Deprecated
    public void openConnection() {
        try {
            // Signing reads the maps before "_s" exists, so "_s" is not covered by its own digest;
            // cryptParams also leaves "verify" and "requestTime" in secureParams when that map is
            // non-null.
            String verify = CryptVerify.cryptParams(serviceName,
                    getParams, postParams, secureParams);
            if (postParams == null)
                postParams = new HashMap<>();
            postParams.put("_s", verify);

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        OkHttpClientManager.postAsyn(getRequestUrl(), OldHttpParamUtils.conversionParams(postParams), this);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                // Only what 0 is handled, and it is the code both onResponse and onError send
                // together with a ResponseEntity.
                switch (msg.what) {
                    case 0:
                        if (msg.obj != null && msg.obj instanceof ResponseEntity) {
                            dispatchHttpCallback((ResponseEntity) msg.obj);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Only errorCode 0 reaches a data callback. Type 1 gives one object and passes its page to the
     * shared RequestCallBack.pageEntity, type 2 gives no data, and type 3 gives a list plus page.
     * Any other type, a non-zero code or a null entity goes to onErrorCallBack, with -1 for local
     * failures.
     */
    protected void dispatchHttpCallback(ResponseEntity entity) {
        if (callBack == null) {
            return;
        }
        if (entity != null) {
            if (entity.getErrorCode() == 0) {
                if (entity.getType() == 1) {
                    RequestCallBack.pageEntity.pageEntity(entity.getPage());
                    callBack.onEntityCallback(serviceName, entity.getErrorCode(), entity.getErrMsg(), entity.getEntity());
                } else if (entity.getType() == 2) {
                    callBack.onActionCallBack(serviceName, entity.getErrorCode(), entity.getErrMsg());
                } else if (entity.getType() == 3) {
                    callBack.onEntityListCallback(serviceName, entity.getErrorCode(), entity.getErrMsg(), entity.getEntitys(),
                            entity
                                    .getPage());
                } else {
                    callBack.onErrorCallBack(serviceName, -1, "数据错误了");
                }

            } else {
                callBack.onErrorCallBack(serviceName, entity.getErrorCode(), entity.getErrMsg());
            }
        } else {
            callBack.onErrorCallBack(serviceName, -1, "数据错误了");
        }
    }

    /**
     * Null, empty or unparseable bodies all become ResponseEntity.getErroResponse(), so dispatch
     * receives a non-null entity from here.
     */
    private ResponseEntity parseResponse(String result) {
        if (result == null || result.equals("")) {
            return ResponseEntity.getErroResponse();
        }
        ResponseEntity entity = ResponseEntity.parse(result);
        if (entity == null) {
            entity = ResponseEntity.getErroResponse();
        }
        return entity;
    }

    public interface RequestCallBack {

        /**
         * Interface fields are implicitly static and final, so this one PageEntity is shared by
         * every callback and every client.
         */
        PageEntity pageEntity = new PageEntity();

        /**
         * errorCode != 0
         */
        void onErrorCallBack(String actionName, int errorCode, String msg);

        /**
         * 无data返回
         */
        void onActionCallBack(String actionName, int errorCode, String msg);

        /**
         * data类型为对象返回data
         */
        void onEntityCallback(String actionName, int errorCode, String msg, Map<String, Object> data);

        /**
         * data类型为数组返回
         */
        void onEntityListCallback(String actionName, int errorCode, String msg, List<Map<String, Object>> data, PageEntity page);
    }



    @Override
    public void onError(String s, int i) {
        // The error details are discarded; passing the empty string forces the generic error
        // entity.
        ResponseEntity reponseEntity = parseResponse("");
        Message msg = handler.obtainMessage(0, reponseEntity);
        handler.sendMessage(msg);
    }

    @Override
    public void onResponse(String s) {
        ResponseEntity reponseEntity = parseResponse(s);
        Message msg = handler.obtainMessage(0, reponseEntity);
        handler.sendMessage(msg);
    }
}
