/*
 * Hands out HttpClient instances preloaded with the current user's token and id, and sends them
 * through commit. The singleton from getInstance keeps no state, so the static factory methods do
 * all the work.
 */
package com.android.comm.platform;

import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;

/**
 * 请求接口池
 *
 * @deprecated
 */
@Deprecated
public class HttpClientPool {

    public static final int POOL_DEFAULT_COUNT = 2;
    public static final int POOL_MAX_COUNT = 5;
    private static final String TAG = "HttpClientPool";

    private static HttpClientPool httpClientPool = null;

    private HttpClientPool(int count) {
    }

    public final static HttpClientPool getInstance() {
        if (httpClientPool == null)
            httpClientPool = new HttpClientPool(POOL_DEFAULT_COUNT);
        return httpClientPool;
    }

    public final static HttpClientPool getInstance(int count) {
        // Counts outside 1 to 5 become 5, and only the call that first creates the instance sees
        // the count; later calls return the existing one.
        if (count <= 0 || count > POOL_MAX_COUNT)
            count = POOL_MAX_COUNT;
        if (httpClientPool == null)
            httpClientPool = new HttpClientPool(count);
        return httpClientPool;
    }

    @Deprecated
    public final static void commit(HttpClient client) {
        client.openConnection();
    }

    /**
     * http实例
     * @deprecated
     */
    @Deprecated
    public final static HttpClient getHttpClient() {
        // Each call builds a new client; a null certificate token is dropped by setPostParams,
        // while the user id is always sent as text.
        UtilLog.i(TAG, "new httpclient");
        HttpClient client = new HttpClient();
        client.setPostParams("_t", User.newInstance().getCertificateToken());
        client.setPostParams("currentUserId", User.newInstance().getUserId() + "");
        client.setPostParams("userId", User.newInstance().getUserId() + "");
        return client;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public final static HttpClient getPoolHttpClient() {
        // setDedault empties the post map that getHttpClient just filled, so the same three
        // entries are put back afterwards.
        HttpClient client = getHttpClient();
        client.setDedault();
        client.setPostParams("userId", User.newInstance().getUserId() + "");
        client.setPostParams("_t", User.newInstance().getCertificateToken());
        client.setPostParams("currentUserId", User.newInstance().getUserId() + "");
        return client;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public final static HttpClient getPoolHttpClient(HttpClient.RequestCallBack cb) {
        HttpClient client = getPoolHttpClient();
        client.setCallBack(cb);
        return client;
    }

}
