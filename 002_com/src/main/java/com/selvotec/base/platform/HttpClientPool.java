package com.selvotec.base.platform;

import com.selvotec.base.entity.User;
import com.selvotec.base.http.HttpClient;
import com.selvotec.base.http.Release;
import com.android.comm.utils.HelperLog;
import com.selvotec.android.utils.Md5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * HttpClient connection thread pool
 *
 * @使用流程：1. first you should call HttpClientPool#getInstance() to use 2. then add client task to
 * pool {@link HttpClientPool#commit(HttpClient)} 3. if you want to get a free client to send a task , you can
 * call {@link HttpClientPool#getPoolHttpClient()} or {@link HttpClientPool#getPoolHttpClient(com.selvotec.base.http.HttpClient
 * .RequestCallBack)}}
 */
public class HttpClientPool implements Release {

    private static final String TAG = "HttpClientPool";
    public static final int POOL_MAX_COUNT = 5;
    public static final int POOL_MIN_COUNT = 1;
    public static final int POOL_DEFAULT_COUNT = 2;
    private static PoolWroker[] wrokers = null;
    // for current add http client
    private static final List<HttpClient> httpClients = Collections
            .synchronizedList(new ArrayList<HttpClient>());
    // for idle http client , rececling stuff by itself
    private static final List<HttpClient> idleHttpClients = Collections
            .synchronizedList(new ArrayList<HttpClient>());
    private static HttpClientPool httpClientPool = null;

    private HttpClientPool(int workerCount) {
        wrokers = new PoolWroker[workerCount];
        for (int i = 0; i < workerCount; i++) {
            wrokers[i] = new PoolWroker(i);
        }
    }

    /**
     * @return when you call this factory method ,you will get a default
     * HttpClientPool, if the HttpClientPool not init ,it will initiate
     * 2 worker threads
     */
    public static final HttpClientPool getInstance() {
        if (httpClientPool == null) {
            httpClientPool = new HttpClientPool(POOL_DEFAULT_COUNT);
        }
        return httpClientPool;
    }

    /**
     * @param workerCount - the number of worker threads
     * @return
     */
    public static final HttpClientPool getInstance(int workerCount) {
        workerCount = workerCount <= 0 || workerCount > POOL_MAX_COUNT ? POOL_MAX_COUNT
                : workerCount;
        if (httpClientPool == null) {
            httpClientPool = new HttpClientPool(workerCount);
        }
        return httpClientPool;
    }

    /**
     * @param httpClient commit the task to the pool
     */
    public static final void commit(HttpClient httpClient) {
        if (httpClient != null) {
            httpClients.add(httpClient);
        }
    }

    /**
     * @return new http client with default paramets
     */
    public static final HttpClient getHttpClient() {

        HelperLog.i(TAG, "new httpclient");
        HttpClient httpClient = new HttpClient();
        httpClient.setPostParams("",
                Md5.getMD5Str(User.newInstance().getUserId() + ""));
        httpClient.setPostParams("currentUserId", ""
                + User.newInstance().getUserId());
        httpClient.setPostParams("userId", "" + User.newInstance().getUserId());
        return httpClient;
    }

    /**
     * @return the http client in the pool ,if there is no idle http client ,it
     * will create new one
     */
    public static final HttpClient getPoolHttpClient() {
        HttpClient httpClient = null;
        if (idleHttpClients.size() == 0) {
            httpClient = getHttpClient();
        } else {
            HelperLog.i(TAG, "Cache httpclient");
            httpClient = idleHttpClients.remove(0);
            // reset http client
            httpClient.ready();
        }
        httpClient.setDedault();
        httpClient.setPostParams("userId", "" + User.newInstance().getUserId());
        httpClient.setPostParams("",
                Md5.getMD5Str(User.newInstance().getUserId() + ""));
        httpClient.setPostParams("currentUserId", ""
                + User.newInstance().getUserId());
        return httpClient;
    }

    /**
     * @param callBack - user params
     * @return
     * @see (public static final HttpClient getPoolHttpClient())
     */
    public static final HttpClient getPoolHttpClient(HttpClient.RequestCallBack callBack) {
        HttpClient httpClient = getPoolHttpClient();
        httpClient.setCallBack(callBack);
        return httpClient;
    }

    public static final void interrupted() {
        if (wrokers != null && wrokers.length > 0) {
            for (int i = 0; i < wrokers.length; i++) {
                wrokers[i].interruptedClient();
            }
        }
    }

    @Override
    public void onRelease() {
        for (int i = 0; i < wrokers.length; i++) {
            wrokers[i].stopWorker();
            wrokers[i] = null;
        }
        for (HttpClient c : httpClients) {
            c.interrupted();
            c.onRelease();
        }
        httpClients.clear();
        idleHttpClients.clear();
    }

    private static class PoolWroker extends Thread {

        private int index = -1;
        private HttpClient httpClient = null;
        private boolean isRunning = true;

        public PoolWroker(int index) {
            this.index = index;
            start();
            HelperLog.i(TAG, "worker" + this.index + " working...");
        }

        public void stopWorker() {
            isRunning = false;
            if (httpClient != null) {
                httpClient.interrupted();
            }
        }

        public void interruptedClient() {
            if (httpClient != null) {
                httpClient.interrupted();
            }
        }

        @Override
        public void run() {
            try {
                while (isRunning) {
                    httpClient = null;
                    synchronized (httpClients) {
                        if (httpClients.size() == 0) {
                            httpClients.wait(200);
                        } else {
                            HelperLog.i(TAG, "get client task");
                            httpClient = httpClients.remove(0);
                        }
                    }

                    // client them excute
                    if (httpClient != null) {
                        HelperLog.i(TAG, "httpclient excute");
                        httpClient.excute();
                    }

                    if (httpClient != null && httpClient.isWaiting()) {
                        idleHttpClients.add(httpClient);
                        httpClient = null;
                        HelperLog.i(TAG, "httpclient put in idle list");
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

}
