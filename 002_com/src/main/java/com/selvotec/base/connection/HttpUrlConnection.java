/*
 * Sends a request and returns the response body as a string, using GET when there are no
 * parameters and POST with URL-encoded form parameters otherwise. The two shorter openConnection
 * overloads funnel into the timeout version. That version writes the body from makePostParams and
 * returns a JSON error string instead of throwing on URL or I/O errors and non-200 codes. The
 * connection and the isConn flag are shared with disconnect, so a request in progress can be
 * interrupted. browserUrl keeps the last URL joined with its parameters.
 */
package com.selvotec.base.connection;

import android.os.Build;

import com.selvotec.base.entity.ResponseEntity;
import com.selvotec.base.http.Release;
import com.android.comm.utils.HelperLog;
import com.selvotec.android.utils.StreamTool;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpUrlConnection implements Release {

    private HttpURLConnection conn = null;
    private boolean isConn = false;
    public static String browserUrl;

    public HttpUrlConnection() {

    }

    /**
     * 功能描述：打开http连接
     *
     * @param urlStr 服务器请求地址
     * @return 返回服务器响应数据
     */
    public String openConnection(String urlStr) throws IOException {
        return openConnection(urlStr, null);
    }

    /**
     * 功能描述：打开http连接
     *
     * @param urlStr 服务器请求地址
     * @param params post提交参数
     * @return 返回服务器响应数据
     */
    public String openConnection(String urlStr, Map<String, Object> params)
            throws IOException {

        return openConnection(urlStr, params, HTTP.CONNECT_TIEM_DEFAULT);
    }

    /**
     * 功能描述：打开http连接
     *
     * @param httpUrl 服务器请求地址
     * @param params  post提交参数
     * @param timeout 超时时间(秒)
     * @return 返回服务器响应数据
     */
    public String openConnection(String httpUrl, Map<String, Object> params,
                                 int timeout) {
        if (httpUrl == null) {
            return "";
        }

        // Zero or negative timeouts fall back to the 20-second default.
        timeout = (timeout > 0) ? timeout : HTTP.CONNECT_TIEM_DEFAULT;
        HelperLog.i("ConnectUrl", "" + httpUrl);
        String s = null;
        try {
            isConn = true;
            // Method默认为GET,有请求参数改为POST
            String method = (params == null || params.size() == 0) ?
                    "GET" : "POST";
            URL url = new URL(httpUrl);
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());

            conn.setRequestMethod(method); // 提交请求方式
            conn.setConnectTimeout(timeout * 1000); // 设置超时时间
            // 设置读取反应数据最大时延时间
            conn.setReadTimeout((timeout / 2) * 1000);
            conn.setRequestProperty("User-Agent", "selvotec_app/1.0"); // 设置访问客户端
            // 允许连接输入输出
            conn.setDoOutput(true);
            // 启动连接
            conn.connect();
            // 转换请求参数
            byte[] param = makePostParams(params);
            if (param == null) {
                param = "".getBytes();
            }
            HelperLog.i("PostParam:", new String(param));
            HelperLog.i("BrowserUrl", httpUrl + "&" + new String(param));

            // Static, so it holds the most recent call from any instance; with no parameters it
            // ends in a bare "&".
            browserUrl = httpUrl + "&" + new String(param);
            conn.getOutputStream().write(param);
            // 请求返回代码
            int responseCode = conn.getResponseCode();
            // Codes of 400 and up make getInputStream throw here and land in the IOException
            // branch, so the else below sees only other non-200 codes.
            InputStream inputStream = conn.getInputStream();
            if (responseCode == HttpURLConnection.HTTP_OK && inputStream != null) {
                byte[] result = StreamTool.readInputStream(inputStream);
                if (result != null) {
                    s = new String(result);
                }
                HelperLog.i("HttpResponse:", s);
                // Parsed only for logging. A body that is not JSON, or a null body, throws here
                // and is caught by the generic handler, which replaces s with an empty string.
                JSONObject obj = new JSONObject(s);
                HelperLog.e("------>", obj.toString());
            } else {
                HelperLog.e("ResponseStatus:", "" + conn.getResponseCode());
                s = getErrorResponse(responseCode, HTTP.HTTP_SERVICE_MSG);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // URL and I/O failures both return the same error response with ERROR_CODE.
            s = ResponseEntity.getErroResponse(HTTP.ERROR_CODE,
                    HTTP.HTTP_SERVICE_MSG);
        } catch (IOException e) {
            e.printStackTrace();
            s = ResponseEntity.getErroResponse(HTTP.ERROR_CODE, HTTP.HTTP_SERVICE_MSG);
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure, such as a reply that is not JSON, returns an empty string.
            s = "";
        } finally {
            isConn = false;
            if (conn != null) {
                // Below API level 8, keep-alive is switched off globally instead of disconnecting.
                if (Integer.parseInt(Build.VERSION.SDK) < 8) {
                    System.setProperty("http.keepAlive", "false");
                } else {
                    conn.disconnect();
                }
            }
        }
        return s;
    }

    /**
     * 功能描述：网络异常，自定义错误提示信息
     */
    private String getErrorResponse(int code, String msg) {
        // JSON with errorCode as a string, msg falling back to the service message when null, and
        // an empty content field.
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("errorCode", code + ""); // 错误信息提示码
        m.put("msg", msg == null ? HTTP.HTTP_SERVICE_MSG : msg); // 错误信息提示
        m.put("content", "");
        JSONObject jObject = new JSONObject(m);
        HelperLog.i("http error msg", jObject instanceof JSONObject ? jObject.toString() : jObject.toString());
        jObject = new JSONObject(m);
        return jObject instanceof JSONObject ? jObject.toString() : jObject.toString();
    }

    /**
     * 功能描述：根据提交参数转成字符流形式
     */
    private byte[] makePostParams(Map<String, Object> params) {
        // A null or empty map gives an empty body, never null.
        if (params == null || params.size() == 0) {
            return "".getBytes();
        }
        StringBuilder sb = new StringBuilder();
        int index = 0;
        Object value;
        // Keys and values are URL-encoded and joined as key=value with "&". Null values become
        // empty strings.
        for (String key : params.keySet()) {
            // The separator goes before every key but the first: {a=1, b=x y} yields a=1&b=x+y, in
            // the map's iteration order.
            if (index > 0) {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(key) + "=");
            value = params.get(key);
            value = (value == null) ? "" : value;
            sb.append(URLEncoder.encode(value.toString()));
            index++;
        }
        return sb.toString().getBytes();
    }

    /**
     * 功能描述：断开网络连接
     */
    public void disconnect() {
        // Acts only while a request is marked running, and clears the flag so that a second call
        // does nothing.
        if (conn != null && isConn) {
            conn.disconnect();
            HelperLog.i("httpConnection", "interrupted connection-------------------->");
            isConn = false;
        }
    }

    @Override
    public void onRelease() {
        // Unlike disconnect, this ignores isConn and also drops the connection reference.
        if (conn != null) {
            conn.disconnect();
        }
        conn = null;
    }
}
