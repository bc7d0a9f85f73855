/*
 * Sends form-encoded requests over HttpURLConnection and returns the reply body as a string.
 * openConnection must come first: it stores the params and method and configures the connection.
 * getHttpContent then writes the URL-encoded body on that connection and reads the reply. A status
 * other than 200 becomes a JSON error string rather than an exception.
 */
package com.selvotec.android.http;

import com.google.gson.Gson;
import com.selvotec.android.protocol.Relase;
import com.selvotec.android.utils.StreamTool;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 *Description：处理http发送请求
 */
public class HTTPRuequestURLConnection implements Relase {

    private static final String HTTP_ERROR_MSG ="服务暂时不可用，请稍后再试";
    public static String webBrowseUrl;

    private StringBuilder builder=new StringBuilder();
    //当前请求使用的Connection
    private HttpURLConnection conn=null;

    private Map<String,Object> params;
    private int httpMethod;

    public void openConnection(int method, String url, Map<String, Object> params) throws IOException {
        this.openConnection(method, url, params, 20);
    }

    public void openConnection(int method, String url, Map<String, Object> params, int timeOut ) throws IOException{
        // A null url leaves the previous connection, params and method untouched.
        if(url!=null){
            // A non-positive timeout falls back to 20 seconds. The connect timeout uses the full
            // value, and the read timeout uses half of it with integer division: 20 gives 20000
            // and 10000 ms, and 5 gives 5000 and 2000 ms.
            if (timeOut<=0) {
                timeOut=20;
            }
            this.params=params;
            this.httpMethod=method;
            URL urlReq=new URL(url);
            conn= (HttpURLConnection) NBSInstrumentation.openConnection(urlReq.openConnection());
            conn.setRequestMethod(httpMethod==HTTP.HTTP_GET?"GET":"POST");
            conn.setConnectTimeout(timeOut*1000);
            conn.setReadTimeout(timeOut/2*1000);
            conn.setRequestProperty("User-Agent", "selvotec_app/1.0");
            conn.setDoOutput(true);
        }
    }

    public String getHttpContent()throws Exception {
        builder.setLength(0);
        byte [] outputBuffer=transformContentFromParams(params);
        // This field is static, so it holds the URL from whichever instance sent last: the
        // connection URL, an "&", and the encoded body.
        webBrowseUrl = conn.getURL()+"&"+new String(outputBuffer);//webbrowse访问地址
        UtilLog.i("webbrowse Url", conn.getURL()+"&"+new String(outputBuffer));
        getHttpOutputStream().write(outputBuffer);
        //返回的错误信息需要处理
        int status=-1;
        // Any status other than 200 returns a JSON error string built from that status, without
        // reading the body.
        if(conn!=null&&(status=conn.getResponseCode())!=HttpURLConnection.HTTP_OK){
            UtilLog.e("Http Status:", conn.getResponseCode()+"");
            return getErrorResponse(status,HTTP_ERROR_MSG);
        }
        builder.append(new String(StreamTool.readInputStream(conn==null?null:conn.getInputStream())));
        UtilLog.i("HTTPResponse", builder.toString());
        return builder.toString();
    }

    private String getErrorResponse(int errorCode,String msg){
        // Example: status 500 gives errorCode "500", msg HTTP_ERROR_MSG and empty content,
        // serialized in HashMap iteration order.
        Map<String,Object> errors=new HashMap<>();
        errors.put("errorCode",errorCode+"");
        errors.put("msg",msg==null?HTTP_ERROR_MSG:msg);
        errors.put("content","");
        Gson gson=new Gson();
        UtilLog.i("http error msg", NBSGsonInstrumentation.toJson(gson,errors));
        return NBSGsonInstrumentation.toJson(gson,errors);
    }

    public OutputStream getHttpOutputStream()throws IOException{
        return conn.getOutputStream();
    }

    /**
     * 将params中的内容转换为发送请求的key/value值
     *
     */
    private byte[] transformContentFromParams(Map<String, Object> params) {
        // Null or empty params give an empty body.
        if (params==null||params.size()==0) {
            return "".getBytes();
        }
        StringBuilder stringBuilder=new StringBuilder();
        int i=0;
        // Keys and values are URL-encoded as UTF-8, in map iteration order. For example, {a=1,
        // b=null} gives "a=1&b=".
        for (String key:params.keySet()) {
            if (i>0) {
                stringBuilder.append("&");
            }
            stringBuilder.append(encodeParam(key)+"=");
            Object value=params.get(key);
            stringBuilder.append(value==null?"":encodeParam(value.toString()));
            i++;
        }
        UtilLog.i("post params", stringBuilder);
        return stringBuilder.toString().getBytes();
    }

    private static String encodeParam(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The fallback returns the raw text; Java always supports UTF-8, so encode does not
            // take this path.
            return s;
        }
    }

    /**
     * This clears the caller's params map itself, because openConnection stored the reference, and
     * then disconnects. openConnection must run again before the next getHttpContent.
     */
    public void reset(){
        builder.setLength(0);
        if(params!=null){
            params.clear();
        }
        if(conn!=null){
            conn.disconnect();
        }
        conn=null;
    }

    @Override
    public void onRelease() {
        reset();
        // With the builder gone, the instance must not send again after onRelease.
        builder=null;
    }
}
