/*
 * Tags each outgoing OkHttp request with a "ck" query value, creating a random UUID when the URL
 * has none, and logs the final path segment together with that value through SlowHttpTracer before
 * passing the request on.
 */
package com.selvotec.android.base.okhttp.interceptor;

import android.text.TextUtils;

import com.selvotec.android.base.http.SlowHttpTracer;
import com.selvotec.android.base.utils.logs.Logs;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SlowRequestInterceptor implements Interceptor {

    private static final String TAG = SlowRequestInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        List<String> pathSegments = request.url().pathSegments();
        String api = pathSegments.get(pathSegments.size()-1);
        Logs.i(TAG,"api = " + api);

        String curl = request.url().toString();

        String ck = request.url().queryParameter("ck");
        if (TextUtils.isEmpty(ck)){
            // 整个flaw产生之后，第一次请求，给请求添加一个random id
            ck = UUID.randomUUID().toString();
            // Picks the separator so the new pair joins any existing query text: ".../getUser"
            // becomes ".../getUser?ck=<uuid>", while ".../getUser?a=1" becomes
            // "...?a=1&ck=<uuid>".
            if (curl.contains("?")){
                curl += "&ck="+ck;
            }else{
                curl += "?ck="+ck;
            }

            Request.Builder builder = request.newBuilder();
            builder.url(curl);
            request = builder.build();
        }

        SlowHttpTracer.getInstance().logRequest(api, ck);

        Response response = chain.proceed(request);
        return response;
    }
}
