/*
 * Sends one form-encoded request over HttpURLConnection and returns the response text.
 * openConnection must run first: it stores the method and the params map and opens the
 * instrumented connection with its timeouts. getHttpContent then encodes the params as the body,
 * writes it, and returns either the body or, for any status other than 200, a JSON error string.
 * reset disconnects and empties the stored params map so the instance can be reused, while
 * onRelease also drops the builder.
 */
package com.selvotec.base.http;

import com.selvotec.android.http.HTTP;
import com.google.gson.Gson;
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

public class HTTPRuequestURLConnection implements Release {

    private Map<String,Object> params;
    private int httpMethod;

    private HttpURLConnection conn = null;
    private StringBuilder builder = new StringBuilder();

    /**
     * Uses HTTP.CONNECT_TIEM_DEFAULT, 20 seconds, as the connect time.
     */
    public void openConnection(int method,String url,Map<String,Object> params) throws IOException{
        openConnection(method,url,params , HTTP.CONNECT_TIEM_DEFAULT);
    }

    public void openConnection(int method,String url,Map<String,Object> params,int connectTime) throws IOException{

        // A null url returns before anything is stored, so any earlier connection and params stay
        // in place.
        if(url == null)return;
        if(connectTime <=0){
            connectTime = HTTP.CONNECT_TIEM_DEFAULT;
        }

        // The map is kept by reference, not copied; reset later clears this same map, so the
        // caller's map ends up empty.
        this.params = params;
        this.httpMethod = method;
        // The connection passes through the NBS instrumentation wrapper before use, and every
        // method other than HTTP_GET, upload and download included, is then sent as POST.
        conn = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection()); // 具体服务器的请求
        //超时设置
        conn.setRequestMethod( httpMethod == HTTP.HTTP_GET ?"GET":"POST"); //具体的请求方式
        // The connect timeout is connectTime seconds and the read timeout half of it by integer
        // division: 25 gives 25000 ms and 12000 ms, 20 gives 20000 ms and 10000 ms.
        conn.setConnectTimeout(connectTime * 1000);
        conn.setReadTimeout((connectTime / 2)  * 1000);
        // 设置浏览器的类型
        conn.setRequestProperty("User-Agent", "selvotec_app/1.0");
        // 是否提供输出，get：默认为false；post：设置为true
        conn.setDoOutput(true);

    }

    //请求具体的服务端连接并获取数据
    public String getHttpContent() throws Exception{
        // Emptying the builder first lets the same instance serve several requests in turn.
        builder.setLength(0);

        // 写参数进去output，向服务器端传递参数
        byte[] outputBuffer =transformContentFromParams(params);

        // The field is static, so it holds the URL plus body of the most recent request made by
        // any instance.
        webBrowseUrl=conn.getURL()+ "&"+new String(outputBuffer);

        UtilLog.i("webbrowse Url",conn.getURL()+"&"+new String(outputBuffer));

        // 写入传递的参数部分
        this.getHttpOutputStream().write(outputBuffer);

        if(conn != null) {
            // Any status other than 200 returns a JSON error string instead of throwing, so
            // callers must parse the result to tell success from failure.
            int status=conn.getResponseCode();
            if(status !=200){
                UtilLog.e("Http Status:", "" + conn.getResponseCode());
                return this.getErrorResponse(status, HTTP_ERROR_MSG) ;
            }

        }

        // The body bytes are decoded with the platform default charset.
        builder.append( new String(StreamTool.readInputStream(conn == null ? null : conn.getInputStream())) );

        UtilLog.i("HTTPResponse",builder.toString());

        return builder.toString();
    }

    /**
     * Builds a JSON object with errorCode as a string, msg and an empty content: status 503 gives
     * errorCode "503", and a null msg falls back to HTTP_ERROR_MSG.
     */
    private String getErrorResponse(int error , String msg){

        Map<String , Object>entity = new HashMap<>();
        entity.put("errorCode",""+error) ;
        entity.put("msg", msg == null ? HTTP_ERROR_MSG : msg) ;
        entity.put("content" , "");

        Gson gson = new Gson();

        UtilLog.i("http error msg" , NBSGsonInstrumentation.toJson(gson, entity)) ;

        return NBSGsonInstrumentation.toJson(gson, entity);

    }

    public OutputStream getHttpOutputStream() throws IOException{
        // Each call asks the current connection, so openConnection must have run first.
        return conn.getOutputStream();
    }

    /**
     * Builds a form body of key=value pairs joined by "&", each URL-encoded as UTF-8; null values
     * become an empty value, and a null or empty map gives an empty body.
     */
    private byte[] transformContentFromParams(Map<String,Object> params){
        //构造请求参数
        byte[] buffers = null;

        if(params != null && params.size() != 0){
            StringBuilder buffer = new StringBuilder();
            int index =0;
            for (String key : params.keySet()) {
                // The separator is written before every pair but the first, giving a=1&b=2; pair
                // order follows the map's iteration order.
                if (index > 0){
                    buffer.append("&");
                }
                buffer.append( encodeParam(key) + "=");
                Object obj = params.get(key);
                buffer.append(obj == null ? "" : encodeParam(obj.toString()));
                index++;
            }

            UtilLog.i("post params",buffer);
            buffers = buffer.toString().getBytes();
        }else{
            buffers = "".getBytes();
        }

        return buffers;
    }

    private static String encodeParam(String s) {
        try {
            // UTF-8 is a charset every JVM must support, so the fallback of returning the raw
            // string is not expected to run.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Written by getHttpContent, shared by all instances, and unset until the first request.
     */
    public static String webBrowseUrl;

    @Override
    public void onRelease() {
        // After this the builder is null, so the instance must not be used again.
        reset();
        builder = null;
    }

    private static final String HTTP_ERROR_MSG = "服务暂时不可用，请稍后再试";

    /**
     * Disconnects and clears the params map held from openConnection, so the next openConnection
     * starts fresh.
     */
    public void reset(){
        builder.setLength(0);
        if(params != null){
            params.clear();
        }

        if(conn != null){
            conn.disconnect();
        }

        conn = null;

    }

}
