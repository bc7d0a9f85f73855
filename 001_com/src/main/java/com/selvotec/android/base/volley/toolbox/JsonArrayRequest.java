package com.selvotec.android.base.volley.toolbox;

import com.selvotec.android.base.volley.NetworkResponse;
import com.selvotec.android.base.volley.ParseError;
import com.selvotec.android.base.volley.Response;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *Description：发送json数组请求
 */
public class JsonArrayRequest extends JsonRequest<JSONArray> {

    /**
     * Creates a new request.
     * @param url URL to fetch the JSON at
     */
    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        // A null body makes this a GET that sends no JSON.
        super(Method.GET, url, null, listener, errorListener);
    }

    /**
     * Creates a new POST request.
     * @param url URL to fetch the JSON at
     * @param jsonRequest request body to post with the request
     * @param listener Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public JsonArrayRequest(String url, String jsonRequest,
            Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, jsonRequest, listener, errorListener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        // An unknown charset and malformed JSON both become a ParseError response rather than an
        // exception.
        try {
            byte[] responseData = response.data;
            // The charset is taken from the response headers, so the body is decoded as the server
            // declared.
            String jsonString=new String(responseData, HttpHeaderParser.parseCharset(response.headers));
            // Cache metadata comes from the same response headers. JSONException from building the
            // array is caught below.
            return Response.success(NBSJSONArrayInstrumentation.init(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
