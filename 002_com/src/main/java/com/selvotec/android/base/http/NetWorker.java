package com.selvotec.android.base.http;

import com.selvotec.android.base.okhttp.builder.PostFormBuilder;

import java.util.List;
import java.util.Map;

/**
 * Transport under HttpHelper: sends a request and hands the reply text back through
 * HttpHelper.dispatch under the request's id.
 */
public interface NetWorker {

    void doRequest(long id, String api, Map<String, String> params, Map<String, String> headers,
            List<PostFormBuilder.FileInput> files);

    /**
     * A callback threw while handling a reply.
     */
    void onResponseException(Exception e);

    String getBaseURL();
}
