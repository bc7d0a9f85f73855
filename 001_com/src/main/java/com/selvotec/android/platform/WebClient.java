/*
 * Builds signed HTTP requests against a fixed API base, sends them, and caches query-style
 * responses in a local database. syncHttpServerData drives each request in order: putSecureParam
 * signs the merged parameters (cryptParam), encrypts the secure map into an "_s" value
 * (cryptSecureParams), and generateHttpRequest turns everything into an HttpPost according to
 * httpMethod. The response is then served from cache or fetched and possibly cached. Callers fill
 * requestParams, secureParams and httpMethod through the put methods before a request, and these
 * fields are shared with the async variants, which run the same code on new threads. APK downloads
 * and release() use the same HttpRequest helper.
 */
package com.selvotec.android.platform;

import com.google.gson.Gson;
import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.exception.SelvotecException;
import com.selvotec.android.framework.HttpRequest;
import com.selvotec.android.framework.protocol.DownLoadListener;
import com.selvotec.android.framework.protocol.ProgressListener;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.protocol.RequestListener;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.framework.utils.EUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

/**
 * Implements ReleaseObj so an owner can drop the listener, the HTTP helper and all parameter maps
 * in one release() call.
 */
public class WebClient implements ReleaseObj {

    private static final String BaseURL = "http://api.healthapp.example/mobileapi/";
    private DbHelper db = null;
    //默认两天
    private long cacheCycle = 1000 * 60 * 60 * 24 * 2;


    private DownLoadListener downLoadListener;
    private String requestData;
    private RequestListener requestListenner;
    private HttpRequest request;
    protected Map<String, Object> requestParams;//请求参数
    protected Map<String, Object> secureParams;//_s加密对象
    /**
     * Scratch map reused by cryptParam to merge requestParams and secureParams; it is cleared on
     * every call, so nothing leaks between signatures.
     */
    private Map<String, Object> params;
    /**
     * Merged keys are sorted so the signing string does not depend on HashMap iteration order.
     */
    private List<String> keys;
    private ArrayList<NameValuePair> postParams;
    /**
     * Chooses the branch in generateHttpRequest: 0 moves params into the URL and turns on the
     * cache, 1 sends a form body, and 2 sends multipart with progress. Any other value builds no
     * new HttpPost.
     */
    public int httpMethod;
    /**
     * Besides being the request URL, this is the cache key, and it never contains _s.
     */
    private StringBuilder httpUrl;
    private HttpPost httpPost;
    private MultiPartEntity mulentity;
    private static final String downApkUrl = "http://img.healthapp.example/mobi/download/";

    /**
     * The listener travels inside requestParams under "progressListener"; the multipart branch
     * reads it and removes it, and cryptParam leaves ProgressListener values out of the signature.
     */
    public void putProgressListener(ProgressListener listener) {
        if (requestParams == null) {
            requestParams = new HashMap<String, Object>();
        }
        requestParams.put("progressListener", listener);
    }

    public void setCacheCycle(long cacheCycle) {
        this.cacheCycle = cacheCycle;
    }


    /**
     * The signing string is the fixed prefix, the action name and "{", then "key=value;" for each
     * sorted key. For example, action "login" with {b=2, a=1} gives prefix + "login{a=1;b=2;}".
     * Only the last four characters of its getMD5Str digest are returned.
     */
    private String cryptParam(String actionUrl) {

        StringBuilder cryptRequestParams = new StringBuilder("YOUR_VERIFY_SALT:" + actionUrl + "{");
        try {
            if (params == null)
                params = new HashMap<String, Object>();
            params.clear();
            if (requestParams != null && requestParams.size() > 0) {
                params.putAll(requestParams);
            }
            if (secureParams != null && secureParams.size() > 0) {
                params.putAll(secureParams);
            }
            if (params.size() > 0) {
                // putSecureParam writes _s into requestParams itself, so a token from an earlier
                // request can still be there; dropping it keeps that old token out of the new
                // signature.
                params.remove("_s");
                if (keys == null) {
                    keys = new ArrayList<String>();
                }
                keys.clear();
                keys.addAll(params.keySet());
                Collections.sort(keys);
                for (String key : keys) {
                    // Array values, ProgressListener values and the "os" and "app" keys are left
                    // out. A null value passes the array test and is written as an empty string.
                    if ((params.get(key) == null || !(params.get(key).getClass().isArray()))
                            && !(params.get(key) instanceof ProgressListener)
                            && !key.equals("os")
                            && !key.equals("app")) {
                        cryptRequestParams
                                .append(key)
                                .append("=")
                                .append(params.get(key) instanceof HashMap ? formatOptions((HashMap) params.get(key))
                                        : params.get(key) == null ? "" : params.get(key)).append(";");
                    }
                }
                // The builder always starts with the prefix, so its length is never zero and the
                // brace is always appended here. When there are no params at all, this block is
                // skipped and the string ends in "{".
                cryptRequestParams.append(cryptRequestParams.length() > 0 ? "}" : "");
                EUtil.LogError("cryptRequestParams", cryptRequestParams.toString());
            }
        } catch (Exception e) {
            SelvotecException selvotecException = new SelvotecException(e);
            if (SelvotecApplication.debug) {
                e.printStackTrace();
            }
        }
        // Any exception while building the string is swallowed, and whatever was built so far
        // still gets hashed.
        StringBuilder cryptStr = new StringBuilder(EUtil.getMD5Str(cryptRequestParams.toString()));
        //加密字符串长度最少为4
        EUtil.LogError("cryptStr", (cryptStr.length() >= 4 ? cryptStr.substring(cryptStr.length() - 4) : "cryptLenght less than 4    From last four position  <-----")
            + cryptStr + "");
        if (cryptStr.length() < 4) {
            EUtil.LogError("cryptMD5", "Exception cryptStr lenght less than four");
        }
        return cryptStr.substring(cryptStr.length() - 4);
    }


    /**
     * Mutates the map it is given: requestTime, in seconds, is added after the verify code was
     * computed, so the timestamp is not covered by verify. Returns null if encryption throws.
     */
    private String cryptSecureParams(
            Map<String, Object> secureParams) {
        try {
            if (secureParams != null && secureParams.size() > 0) {
                secureParams.put("requestTime", System.currentTimeMillis() / 1000 + "");
            }
            EUtil.LogError("secureParams:", new Gson().toJson(secureParams).toString() + "");
        } catch (Exception e) {
            SelvotecException selvotecException = new SelvotecException(e);
        }

        String filterValue = null;
        try {
            // The whole secure map, including verify and requestTime, is serialized to JSON and
            // passed to AzDGCrypt.encrypt with the application UUID as key.
            filterValue = AzDGCrypt.encrypt(new Gson().toJson(secureParams), SelvotecApplication.UUID, "utf-8");
            // Re-decodes the string's default-charset bytes as UTF-8 before it becomes the _s
            // value.
            filterValue = new String(filterValue.getBytes(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterValue;
    }

    /**
     * Renders a nested map as "[k=v,...]" in the map's iteration order. A comma is added only
     * while ++count is below the size, so {x=1,y=2} gives "[x=1,y=2]" and an empty map gives "[]".
     * A null key or value throws, and that is caught in cryptParam.
     */
    private String formatOptions(Map<?, ?> map) {

        StringBuilder sb = new StringBuilder("[");
        if (map != null && map.size() > 0) {
            int length = map.size();
            int count = 0;
            for (Entry<?, ?> e : map.entrySet()) {

                sb.append(e.getKey().toString())
                        .append("=")
                        .append(e.getValue().toString())
                        .append(length == ++count ? "" : ",");
            }
        }

        sb.append("]");
        return sb.toString();
    }

    /**
     * 有参数
     */
    private void generateHttpRequest(String actionUrl,
                                     Map<String, Object> httpParam) {
        try {
            // httpUrl is rebuilt on every call. Via syncHttpServerData the map always holds _s, so
            // the early return below is not reached on that path; if it were, httpPost would keep
            // its previous value.
            httpUrl = new StringBuilder(BaseURL + actionUrl);
            if (httpParam == null || httpParam.size() <= 0) {
                return;
            }
            switch (httpMethod) {
                case 0:
                    postParams = new ArrayList<NameValuePair>();
                    if (httpParam != null && httpParam.size() > 0) {
                        // Every param except _s is appended to the URL as "&key=" plus its
                        // URL-encoded value, while _s goes into the form body. The URL, and so the
                        // cache key, therefore stays the same between calls even though _s carries
                        // a fresh timestamp. Example: {page=2, _s=T} with action "news/list" gives
                        // base + "news/list&page=2" and body "_s=T".
                        for (Entry<String, Object> entry : httpParam
                                .entrySet()) {
                            if (entry.getKey().equals("_s")) {
                                EUtil.LogError("cryptParam:", "_s=" + entry.getValue());
                                postParams.add(new BasicNameValuePair(entry
                                        .getKey(),
                                        null == entry.getValue() ? ""
                                                : entry.getValue().toString()));
                                continue;//Get提交_s插入到尾部
                            }
                            httpUrl.append("&" + entry.getKey() + "="
                                    + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                            EUtil.LogError("get httpParam----->",
                                    "[" + entry.getKey() + ":" + entry.getValue() + "]");
                        }
                    }
                    // _s空
                    if (!httpParam.containsKey("_s")) {
                        if (secureParams == null)
                            secureParams = new HashMap<String, Object>();
                        secureParams.clear();
                        secureParams.put("requestTime", System.currentTimeMillis());
                        postParams.add(new BasicNameValuePair("_s", AzDGCrypt.encrypt(new Gson().toJson(secureParams), SelvotecApplication.UUID, "utf-8")));
                    }
                    httpPost = new HttpPost(httpUrl.toString());
                    httpPost.setEntity(new UrlEncodedFormEntity(
                            postParams, "UTF-8"));
                    EUtil.LogError("httpGetUrl:", httpUrl.toString());
                    break;
                case 1:
                    postParams = new ArrayList<NameValuePair>();
                    // Every entry, including _s, becomes a form field, and null values are sent as
                    // empty strings.
                    for (Entry<String, Object> entry : httpParam.entrySet()) {
                        if (entry.equals("_s")) {
                            EUtil.Log("cryptParam:", "_s=" + entry.getValue());
                        }
                        EUtil.Log("postParams", "[" + entry.getKey() + ":" + entry.getValue() + "]");
                        postParams.add(new BasicNameValuePair(entry
                                .getKey(),
                                (null == entry.getValue() ? "" : entry
                                        .getValue()) + ""));
                    }
                    if (!httpParam.keySet().contains("_s")) {
                        if (secureParams == null)
                            secureParams = new HashMap<String, Object>();
                        secureParams.clear();
                        secureParams.put("requestTime", System.currentTimeMillis());
                        postParams.add(new BasicNameValuePair("_s", AzDGCrypt.encrypt(new Gson().toJson(secureParams), SelvotecApplication.UUID, "utf-8")));
                    }

                    httpPost = new HttpPost(httpUrl.toString());
                    try {
                        httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
                        EUtil.LogD("postUrl", "" + httpPost.getURI() + "");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:// post上传 文件,并支持进度监听
                    // putProgressListener must be called before a method-2 request. Otherwise
                    // getClass() below is called on null, and the outer catch sets httpPost to
                    // null.
                    mulentity = new MultiPartEntity(
                            (ProgressListener) httpParam.get("progressListener"));
                    EUtil.Log("Post upload httpParam----->", "[progressListener:" + httpParam.get("progressListener").getClass().getName() + "]");
                    // The map is the same object as requestParams when that was set, so a later
                    // upload needs the listener put again.
                    httpParam.remove("progressListener");
                    for (Entry<String, Object> entry : httpParam.entrySet()) {
                        // The "content" value must be a byte[], and it is sent as a file part
                        // named by "fileName". Every other entry, including fileName and _s, goes
                        // as a UTF-8 text part.
                        if (entry.getKey() != null && entry.getKey().equals("content")) {
                            mulentity.addPart(entry.getKey(), new ByteArrayBody((byte[]) entry.getValue(), (String) httpParam.get("fileName")));
                        } else {
                            try {
                                mulentity.addPart(entry.getKey(), new StringBody(entry.getValue() .toString(), Charset.forName("UTF-8")));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        EUtil.Log("Post upload httpParam----->", "[" + entry.getKey() + ":" + entry.getValue() + "]");

                    }
                    httpPost = new HttpPost(httpUrl.toString());
                    httpPost.setEntity(mulentity);
                    break;
                default:

                    break;
            }
            EUtil.Log("httpUrl:", " " + httpUrl.toString());
        } catch (Exception e) {
            // On any failure, httpPost is nulled so that no half-built request from this call is
            // kept.
            httpPost = null;

            if (SelvotecApplication.debug) {
                e.printStackTrace();
            }
            SelvotecException hp = new SelvotecException(e);
        }
    }


    /**
     * request stays null here; syncHttpServerData and syncDownLoadFile create it on first use.
     */
    public WebClient(RequestListener listenner) {

        EUtil.LogInit(this);
        this.requestListenner = listenner;
    }

    public WebClient() {

        request = new HttpRequest();
        EUtil.LogInit(this);
    }

    /**
     * The result is delivered on the worker thread. onRequest is still called with null when the
     * device is offline or the fetch failed, and in the failure case onRequestFailed has already
     * been called.
     */
    public void asyncRequest(final int action, final String ApiUrl) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                requestData = syncHttpServerData(action, ApiUrl);

                if (requestListenner != null) {
                    requestListenner.onRequest(action, requestData);
                } else {
                    EUtil.Log("requestLisenter", "null..........");
                }

            }
        }).start();
    }

    /**
     * For example, versionName "1.2" downloads downApkUrl + "App1.2.apk". The returned int is
     * whatever status downLoadFile reports.
     */
    public int syncDownLoadFile(final String versionName, String saveFileName, ProgressListener listener) {
        if (request == null)
            request = new HttpRequest();
        return request.downLoadFile(downApkUrl + "App" + versionName + ".apk", saveFileName, listener);
    }

    /**
     * The status goes to downLoadListener only if one was set, and it is delivered on the worker
     * thread.
     */
    public void asyncDownLoadFile(final String versionName, final String saveName, final ProgressListener listener) {

        new Thread(new Runnable() {

            public void run() {

                int stat = syncDownLoadFile(versionName, saveName, listener);
                if (downLoadListener != null) {

                    downLoadListener.onLoadStat(stat);
                }
            }
        }).start();

    }

    public void setDownLoadListener(DownLoadListener listener) {

        this.downLoadListener = listener;
    }

    public void setRequestListener(RequestListener listener) {
        this.requestListenner = listener;

    }

    public void putHttpMethod(int method) {
        this.httpMethod = method;
    }



    /**
     * The order matters: the request is signed and built first, because both the cache lookup and
     * the send need httpUrl and httpPost. The cache is read only for method 0, and the read
     * happens whether or not userCache is set.
     */
    public String syncHttpServerData(final int action, final String ApiUrl) {

        generateHttpRequest(ApiUrl, putSecureParam(EUtil.subActionName(ApiUrl), requestParams));

        try {
            if (httpMethod == 0) {
                if (db == null) {
                    db = DbHelper.newInstance();
                }
                EUtil.LogError("cacheStat", (db.cacheExpired(httpUrl.toString()) ? "NoCahce" : " hasCache")+"-----"+ httpUrl.toString());
                // 查询缓存
                if (!db.cacheExpired(httpUrl.toString())) {
                    requestData = db.cacheNotExpiredData();
                    if (requestData != null) {
                        EUtil.LogError("getCahceData", requestData+"");
                        return requestData;
                    }

                }
            }
            // Being offline returns null without calling onRequestFailed.
            if (!EUtil.isConnectInternet()) {
                return null;
            }
            if (request == null)
                request = new HttpRequest();

            // Reset so that a failed fetch returns null instead of the previous response.
            requestData = null;
            try{
                requestData = request.getHtttpServerData(httpPost);
            }catch (ConnectTimeoutException e) {
                if (requestListenner != null) {
                    requestListenner.onRequestFailed(action ,"网络连接超时");
                }
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                if (requestListenner != null) {
                    requestListenner.onRequestFailed(action,"网络错误，请检查网络或重新载入");
                }
                e.printStackTrace();
            } catch (ParseException e) {
                if (requestListenner != null) {
                    requestListenner.onRequestFailed(action, "网络错误，请检查网络或重新载入");
                }
                e.printStackTrace();
            } catch (IOException e) {
                if (requestListenner != null) {
                    requestListenner.onRequestFailed(action, "网络错误，请检查网络或重新载入");
                }
                e.printStackTrace();
            }
            // 缓存逻辑
            if (SelvotecApplication.userCache && httpMethod == 0) {
                if (requestData != null && httpUrl != null && httpUrl.length() > 0) {
                    try {
                        db.insertEntry(httpUrl.toString(), requestData, cacheCycle);
                        EUtil.LogError("write cache:", "key:" + httpUrl.toString() + "\nvalue:" + requestData);
                    } catch (Exception e) {
                        SelvotecException selvotecException = new SelvotecException(action, e);
                    }
                }
            }

        } catch (Exception e) {
            // Any other exception is swallowed, and whatever requestData holds at that point is
            // returned.
            if (SelvotecApplication.debug) {
                e.printStackTrace();
            }
        }
        return requestData;
    }


    /**
     * The map is stored by reference, not copied, so the later _s put, the progressListener
     * removal and release() all change the caller's map.
     */
    public void putRequestParams(Map<String, Object> params) {

        this.requestParams = params;
    }

    public void putRequestParams(String key, Object content) {
        if (requestParams == null)
            requestParams = new HashMap<String, Object>();
        requestParams.put(key, content);
    }

    /**
     * Secure params count for a single request only: putSecureParam clears and nulls the map after
     * encrypting it.
     */
    public void putSecureParams(String key, String content) {
        if (secureParams == null)
            secureParams = new HashMap<String, Object>();
        secureParams.put(key, content);
    }

    // 生成加密的_s参数并放入请求参数
    private Map<String, Object> putSecureParam(String contextId, Map<String, Object> param) {
        // 默认
        if (secureParams == null)
            secureParams = new HashMap<String, Object>();
        // 加密传输认证串
        secureParams.put("verify", cryptParam(contextId));

        if (secureParams != null && secureParams.size() > 0) {
            if (param == null)
                param = new HashMap<String, Object>();
            // The encrypted map becomes the _s entry of the request params, which is the same map
            // as requestParams when that exists.
            param.put("_s", cryptSecureParams(secureParams));
            // Clearing and nulling means the next request starts with only the verify code, unless
            // putSecureParams is called again.
            secureParams.clear();
            secureParams = null;
        }
        return param;
    }

    /**
     * Clearing requestParams also empties any map the caller passed to putRequestParams, since the
     * two are the same object.
     */
    public void release() {
        requestListenner = null;
        requestData = null;
        httpUrl = null;
        httpPost = null;
        if (request != null) {
            request.release();
        }
        request = null;
        mulentity = null;
        if (postParams != null) {
            postParams.clear();
        }
        postParams = null;
        if (requestParams != null) {
            requestParams.clear();
        }
        requestParams = null;
        if (secureParams != null) {
            secureParams.clear();
        }
        secureParams = null;
        EUtil.LogDestroy(this);
    }

}
