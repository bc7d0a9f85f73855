package com.selvotec.base.http;

import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;

/**
 * Sends a BaseRequest through the app's HttpHelper stack and answers it on the main thread.
 */
public class HttpHelper {

    private static final HttpHelper INSTANCE = new HttpHelper();

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    public <T extends ResponseEntity> long post(final BaseRequest<T> request) {
        ParamsMap params = new ParamsMap();
        request.onParams(params);
        com.selvotec.android.base.http.BaseRequest.Builder builder =
                new com.selvotec.android.base.http.BaseRequest.Builder()
                        .api(request.getAPI())
                        .clazz(request.getClazz());
        for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
            builder.put(entry.getKey(), entry.getValue());
        }
        return builder.request(new RequestCallback() {
            @Override
            public void onReceived(long id, com.selvotec.android.base.http.BaseRequest baseRequest,
                    ResponseEntity entity) {
                if (entity.errorCode == 0) {
                    request.onResponse((T) entity);
                } else {
                    request.onError(entity.errorCode, entity.msg, entity);
                }
            }
        });
    }
}
