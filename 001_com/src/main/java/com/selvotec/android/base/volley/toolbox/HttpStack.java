package com.selvotec.android.base.volley.toolbox;

import com.selvotec.android.base.volley.AuthFailureError;
import com.selvotec.android.base.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 *Description：http访问接口
 */
public interface HttpStack {
    /**
     * Performs an HTTP request with the given parameters.
     * 执行给定参数的http请求
     *
     * <p>A GET request is sent if request.getPostBody() == null. A POST request is sent otherwise,
     * <p>get请求 post请求
     *
     * and the Content-Type header is set to request.getPostBodyContentType().</p>
     * and header = request.getPostBodyContentType();
     *
     * @param request the request to perform
     * @param additionalHeaders additional headers to be sent together with
     *         {@link Request#getHeaders()}
     * @return the HTTP response
     */
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;

}
