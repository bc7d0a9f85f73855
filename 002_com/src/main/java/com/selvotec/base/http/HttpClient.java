/*
 * Builds, sends and dispatches one API request at a time for a service name. Callers set the
 * service name and the GET, POST and secure params, then call excute. Requests without post params
 * first look in CacheHelper under a key built from the full URL. Otherwise, when a network type is
 * reported, the params are signed into an "_s" post param and sent through HttpUrlConnection. The
 * parsed ResponseEntity is offered to the cache and posted to the Handler, which hands it to the
 * RequestCallBack by type unless interrupted was called. ready resets the flags before a run, and
 * onRelease drops the connection and callback.
 */
package com.selvotec.base.http;

import com.selvotec.android.http.HTTP;
import android.os.Handler;
import android.os.Message;

import com.selvotec.android.base.api.Constans;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.connection.HttpUrlConnection;
import com.selvotec.base.consts.Config;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.base.entity.ResponseEntity;
import com.selvotec.android.base.modules.app.AppInfoHelper;
import com.selvotec.base.platform.CacheHelper;
import com.selvotec.base.platform.CryptVerify;
import com.selvotec.base.utils.Assertion;
import com.selvotec.android.utils.Eutils;
import com.android.comm.utils.HelperLog;
import com.selvotec.base.utils.XString;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpClient implements Release{

    /**
     * dispatchHttpCallback makes one call on this interface for each dispatched response, chosen
     * by the response's error code and type.
     */
    public interface RequestCallBack {
        /**
         * Interface fields are implicitly static, so this single PageEntity is shared by every
         * client and overwritten by each type 1 response.
         */
        static final PageEntity pageEntity = new PageEntity();

        public void onEntityCallback(String tag, int errorCode, String msg, Map<String, Object> entity);

        public void onActionCallBack(String tag, int errorCode, String msg);

        public void onEntityListCallback(String tag, int errorCode, String msg, List<Map<String, Object>> values, PageEntity page);

        public void onErrorCallBack(String tag, int errorCode, String msg);
    }

    private StringBuilder cacheKey;
    /**
     * These app values are static: each new HttpClient rewrites them, and the static
     * getAppExtendUrl reads whatever the last constructor set.
     */
    private static String apiVersion;
    private static String appVersion;
    private static int dbVersion;
    private static String appName;
    private static String uuid;

    /**
     * A no-op default lets responses be dispatched before setCallBack is called; setting null
     * instead makes dispatch skip everything.
     */
    private RequestCallBack callBack = new RequestCallBack() {
        @Override
        public void onErrorCallBack(String tag, int errorCode, String msg) {
        }

        @Override
        public void onActionCallBack(String tag, int errorCode, String msg) {
        }

        @Override
        public void onEntityCallback(String tag, int errorCode, String errMsg, Map<String, Object> entity) {

        }

        @Override
        public void onEntityListCallback(String tag, int errorCode, String errMsg, List<Map<String, Object>> values, PageEntity page) {

        }

    };

    private String serviceName;
    private boolean isOld;//老接口标记

    private Map<String, Object> getParams;//Get请求参数
    private Map<String, Object> postParams;//Post 请求参数
    private Map<String, Object> secureParams;//参与Post的身份验证的参数
    private int connectTime;//http链接时间
    /**
     * True when the current request was answered from cache; it stops saveCache from writing the
     * same response back and is cleared only by ready and onRelease.
     */
    private boolean existCache;

    /**
     * Lifetime in milliseconds passed to CacheHelper; zero or less turns off both lookup and
     * saving.
     */
    private long cacheCycle;

    /**
     * Set true at the end of excute on every path, after a dispatch with a callback, and by ready.
     */
    private boolean waiting;
    private boolean isInterrupted;//不连续状态

    private HttpUrlConnection connection;//网络请求实现

    /**
     * The Handler field binds to the constructing thread's Looper, so the client must be built on
     * a thread that has one, and callbacks run there.
     */
    public HttpClient() {
        AppInfoHelper helper = HelperFactory.getInstance().getAppInfoHelper();
        appVersion = helper.getAppVersionName();
        appName  = "selvotec";
        dbVersion = 20;
        apiVersion = "1.2";
        uuid = Eutils.getDeviceId();
        setDedault();
    }

    /**
     * Empties the param maps and cache key and restores the 20-second connect time and a cache
     * cycle of 172800000 ms, which is 48 hours; serviceName, callBack and the flags keep their
     * values.
     */
    public void setDedault() {
        isOld = false;
        if (postParams != null) {
            postParams.clear();
        }

        if (getParams != null) {
            getParams.clear();
        }

        if (secureParams != null) {
            secureParams.clear();
        }

        if (cacheKey != null) {
            cacheKey.setLength(0);
        }
        connectTime = HTTP.CONNECT_TIEM_DEFAULT;
        // 缓存有效期：两天
        cacheCycle = 172800000L;

    }

    public void makeOld() {
        isOld = true;
    }

    public void setConnectTime(int time) {
        connectTime = time;
    }

    /**
     * For serviceName "user/info" and GET params {uid=5} this gives the base URL, then
     * user/info?os=android&app=selvotec&v= with the app version, &api=1.2&deviceToken= with the
     * device id, then &uid=5; each GET pair carries its own leading "&".
     */
    private String getRequestUrl() {
        StringBuilder url = new StringBuilder();
        url.append(isOld ? Constans.Old_BASE_URL : Constans.BASE_URL)
                .append(serviceName)
                .append("?")
                .append( getAppExtendUrl())
                .append( transformParams2Url(getParams));
        return url.toString();
    }

    public static String getAppExtendUrl(){
        // A null or empty device id becomes "000000", and a null app name or api version becomes
        // "unkown" or "1.0"; appVersion is appended as stored.
        if(XString.isEmpty(uuid))
            uuid = "000000";
        StringBuilder builder = new StringBuilder();
        builder.append("os=")                                                .append("android")
                .append("&app=")                                                .append(appName == null ? "unkown" : appName)
                .append("&v=")                                                .append(appVersion)
                .append("&api=")                                                .append(apiVersion == null ? "1.0" : apiVersion)
                .append("&deviceToken=")                                                .append(uuid);

        return builder.toString();

    }

    public void setCallBack(RequestCallBack callBack) {
        this.callBack = callBack;
    }


    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setCacheCycle(long time) {
        this.cacheCycle = time;
    }

    /**
     * Null keys or values are not stored, and the ID check runs only once a service name is set,
     * so calling setServiceName first turns on the debug checks for post params.
     */
    public void setPostParams(String key, String value) {
        if (postParams == null) {
            postParams = new HashMap<String, Object>();
        }

        if (key != null && value != null)
            postParams.put(key, value);

        // assert ID value
        if(getServiceName() != null)
            assertParam(key , value);
    }

    public void setPostParams(Map<String, Object> params) {
        if (postParams == null) {
            postParams = new HashMap<String, Object>();
        }

        if (params != null && params.size() > 0)
            postParams.putAll(params);

        // assert ID value
        if(getServiceName() != null)
            assertParam(params);
    }

    public void setSecureParam(String key, String value) {
        if (secureParams == null) {
            secureParams = new HashMap<String, Object>();
        }

        if (key != null && value != null)
            secureParams.put(key, value);

        // assert ID value
        if(getServiceName() != null)
            assertParam(key , value);
    }

    /**
     * Unlike the single-key setter, neither this method nor putSecureParams runs the ID check.
     */
    public void setSecureParams(Map<String, String> params) {
        if (secureParams == null) {
            secureParams = new HashMap<String, Object>();
        }

        if (params != null && params.size() > 0)
            secureParams.putAll(params);
    }

    public void putSecureParams(Map<String, Object> params) {
        if (secureParams == null) {
            secureParams = new HashMap<String, Object>();
        }

        if (params != null && params.size() > 0)
            secureParams.putAll(params);
    }

    /**
     * The GET setters check IDs whether or not a service name is set.
     */
    public void setGetParam(String key, Object value) {
        if (getParams == null) {
            getParams = new HashMap<String, Object>();
        }

        if (key != null && value != null)
            getParams.put(key, value);

        // assert ID value
        assertParam(key , value);
    }

    public void setGetParams(Map<String, Object> params) {
        if (getParams == null) {
            getParams = new HashMap<String, Object>();
        }

        if (params != null && params.size() > 0)
            getParams.putAll(params);

        // assert ID value
        assertParam(params);
    }

    /**
     * Runs only when Config.DEBUG_EXCEPTION is on. Keys ending in "id" or "Id", such as "userId",
     * go to Assertion.requireNotZero, while "deviceId" and null keys are skipped.
     */
    private void assertParam(String key , Object value){
        if(!Config.DEBUG_EXCEPTION || key == null)return;
        if(key.equals("deviceId")) return;

        if(key.endsWith("id") || key.endsWith("Id")){
            Assertion.requireNotZero(key, value);
        }

    }

    /**
     * Applies the same suffix rule to every entry but has no "deviceId" exemption, so a map
     * holding deviceId is checked.
     */
    private void assertParam(Map<String, Object> params){
        if(Config.DEBUG_EXCEPTION && params != null && params.size() != 0){
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if(entry.getKey().endsWith("id") || entry.getKey().endsWith("Id")){
                    Assertion.requireNotZero(entry.getKey(),entry.getValue());
                }
            }

        }

    }

    /**
     * Runs only for requests without post params, so the key is in effect the full GET URL plus
     * any secure params; the reused builder is emptied first.
     */
    private void makeCacheKey() {
        if (cacheKey == null) {
            cacheKey = new StringBuilder();
        }
        cacheKey.setLength(0);
        cacheKey.append(getRequestUrl() + transformParams2Url(postParams)
                + transformParams2Url(secureParams));
    }

    /**
     * Each non-null value becomes "&key=value" with the value URL-encoded and the key left as is,
     * so {q=a b} gives "&q=a+b". Pair order follows the map's iteration, and a null or empty map
     * gives "".
     */
    private String transformParams2Url(Map<String, Object> params) {
        String paramString = "";

        if (params != null && params.size() != 0) {
            StringBuilder buffer = new StringBuilder();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if(value != null) {
                    buffer.append("&");
                    buffer.append(key + "=" + URLEncoder.encode(params.get(key).toString()));
                }

            }
            paramString = buffer.toString();

        }
        return paramString;

    }

    /**
     * A request counts as GET for caching when it has no post params, whether the map is null or
     * empty.
     */
    private boolean isHttpGet() {
        return postParams == null || postParams.size() == 0;
    }

    /**
     * Saves only when a key was built, the answer did not come from cache, there are still no post
     * params, caching is on and the response is non-empty.
     */
    private void saveCache(String response) {
        if (cacheKey != null && !existCache && isHttpGet() && cacheCycle > 0 && response != null
                && response.length() > 0) {
            CacheHelper.getInstance().saveCache(cacheKey.toString(), response, cacheCycle);
        }
    }

    /**
     * Returns "" when the request is not a GET. existCache is written only when a lookup runs, so
     * ready must clear it between runs.
     */
    public String requestCache() {
        String result = "";

        if (isHttpGet()) {
            makeCacheKey();

            if (cacheCycle > 0) {
                result = CacheHelper.getInstance().getCacheByUrl(cacheKey.toString());
                existCache = result != null && result.length() > 0;
            }

        }

        return result;
    }

    /**
     * A cache hit skips the network entirely.
     */
    protected String request() {
        String result = requestCache();
        if (existCache) {
            HelperLog.i("HTTPCache :", result);
        } else {
            result = requestServer();
            HelperLog.i("HTTPRequest:", result);
        }

        return result;
    }

    private String requestServer() {
        String result;

        // A null network type counts as offline and yields an error response with code -1 without
        // opening a connection.
        String	netType	=	HelperFactory.getInstance().getAppInfoHelper().getNetType();
        if(netType!=null){
             result = openUrlConnection();
        }else{
            HelperLog.i("Connection" , "disabled-------------------->");
            result = ResponseEntity.getErroResponse(-1 , "网络不给力，请检查网络设置");
        }
        return result;
    }

    private String openUrlConnection() {
        try {
            // The signature covers the service name and all three maps as they are before "_s" is
            // added; if encoding fails, the request goes out without "_s".
            String s = CryptVerify.cryptParams(serviceName, getParams, postParams, secureParams);
            if (postParams == null) postParams = new HashMap<>();
            postParams.put("_s", s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // One connection object is created lazily and reused by later requests until onRelease.
        if (connection == null) {
            connection = new HttpUrlConnection();
        }

        return connection.openConnection(getRequestUrl(), postParams,
                connectTime);
    }

    /**
     * Success needs errorCode 0 and a type of 1 (entity, which also copies the page into the
     * shared pageEntity), 2 (action) or 3 (list with page). Any other type, or a null response,
     * reports -1, and a nonzero code is passed on with the server's message.
     */
    protected void dispatchHttpCallback(ResponseEntity response) {
        if (callBack != null) {
            if (response == null) {
                callBack.onErrorCallBack(serviceName, -1, "数据错误了");
            } else {
                if (response.getErrorCode() == 0) {
                    if (response.getType() == 1){
                        RequestCallBack.pageEntity.pageEntity(response.getPage());//解析page
                        callBack.onEntityCallback(serviceName, response.getErrorCode(), response.getErrMsg(), response.getEntity());
                    }
                    else if (response.getType() == 2)
                        callBack.onActionCallBack(serviceName, response.getErrorCode(), response.getErrMsg());
                    else if (response.getType() == 3){
                        callBack.onEntityListCallback(serviceName, response.getErrorCode(), response.getErrMsg(), response.getEntitys(), response.getPage());
                    }
                    else {
                        callBack.onErrorCallBack(serviceName, -1, "数据错误了");
                    }
                } else
                    callBack.onErrorCallBack(serviceName, response.getErrorCode(), response.getErrMsg());
            }

            // Only this branch, taken when a callback exists, sets waiting here.
            waiting = true;
        }

    }

    /**
     * Null, empty or unparseable responses become the default error entity, and only errorCode 0
     * is offered to saveCache.
     */
    private ResponseEntity parseResponse() {
        ResponseEntity responseEntity;
        String response = request();

        if (response == null || response.equals("")) {
            responseEntity = ResponseEntity.getErroResponse();
        } else {
            responseEntity = ResponseEntity.parse(response);
            if (responseEntity == null) {
                responseEntity = ResponseEntity.getErroResponse();
            } else {
                if (responseEntity.getErrorCode() == 0) {
                    saveCache(response);
                }
            }
        }

        return responseEntity;
    }

    /**
     * Runs on the constructing thread's Looper; a result that arrives after interrupted is dropped
     * and only marks the client as waiting.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(isInterrupted)HelperLog.i("Client","interrupted after handleMessage");
            if(isInterrupted)
                waiting = true;
            else{
                // Only message code 0 carrying a ResponseEntity is dispatched.
                if(msg != null && msg.what == 0)
                    if(msg.obj != null && msg.obj instanceof ResponseEntity)
                        dispatchHttpCallback((ResponseEntity)msg.obj);
            }

        }

    };

    /**
     * Sets the flag that excute and the handler check, and disconnects the current connection.
     */
    public void interrupted(){
        isInterrupted = true;
        if(connection != null){
            connection.disconnect();
        }
    }
    public boolean isWaiting(){
        return waiting;
    }
    /**
     * Clears the interrupt and cache flags so the next excute runs normally.
     */
    public void ready(){
        waiting = true;
        existCache = false;
        isInterrupted = false;
    }
    /**
     * Runs the request synchronously on the calling thread, then posts the result to the handler.
     * The second interrupt check drops a result that arrives after interrupted, and waiting ends
     * true on every path.
     */
    public void excute(){
        if(isInterrupted){
            waiting = true;
        }else{
            ResponseEntity response = parseResponse();

            if(isInterrupted){
                waiting = true;
            }else{
                Message message = handler.obtainMessage(0,response);
                handler.sendMessage(message);
                waiting = true;
            }
        }
    }

    /**
     * Releases and drops the connection, clears the GET and post maps, and nulls the callback and
     * the post map. secureParams, serviceName and the static app values are kept, and later
     * setters or requests recreate the post map and connection.
     */
    @Override
    public void onRelease() {
        if (connection != null){
            connection.onRelease();
        }

        if(getParams != null)
            getParams.clear();
        if(postParams != null)
            postParams.clear();

        existCache = false;

        callBack = null;
        connection = null;
        postParams = null;
    }
}
