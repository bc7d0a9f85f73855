/*
 * Routes HTTP requests to a NetWorker and delivers parsed responses to callbacks. post files each
 * request and its callback under the request id. It then either answers from HttpRequestCache or
 * hands the call to the networker. dispatch later takes both entries out, parses the body with
 * Gson into the request's response class, caches successful bodies and posts the callback to the
 * handler's thread. After each network post, clean drops entries whose ids are more than five
 * minutes behind System.nanoTime.
 */
package com.selvotec.android.base.http;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.TimeUnit;

/**
 * Description：网络请求中枢
 */
@Deprecated
public final class HttpHelper {
    private static final String TAG = HttpHelper.class.getSimpleName();
    private static HttpHelper mInstance = null;
    //key = request id
    private LongSparseArray<BaseRequest> mRequests = null;
    //key = request id
    private LongSparseArray<RequestCallback> mReceivers = null;
    private Handler mDispatcherHandler = null;
    private NetWorker mNetworker = null;
    /**
     * Five minutes in nanoseconds; clean compares it with the gap between System.nanoTime and a
     * stored request id.
     */
    private final long expiresTimeNs;

    private HttpHelper() {
        mRequests = new LongSparseArray<>();
        mReceivers = new LongSparseArray<>();
        // Bound to the looper of the thread that first calls getInstance, so every onReceived
        // callback runs on that thread.
        mDispatcherHandler = new Handler(Looper.myLooper());
        mNetworker = new OkHttpNetworker();
        expiresTimeNs = TimeUnit.MINUTES.toNanos(5);
    }

    public static HttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new HttpHelper();
        }
        return mInstance;
    }

    public void setNetWorker(NetWorker networker) {
        mNetworker = networker;
    }

    /**
     * 执行网络请求
     *
     * @param request  请求参数
     * @param receiver 响应监听
     * @return 请求ID
     */
    long post(BaseRequest request, RequestCallback receiver) {
        // Both maps are filled before anything else, since a cache hit calls dispatch straight
        // away and dispatch needs the stored request and callback.
        mRequests.put(request.id(), request);
        mReceivers.put(request.id(), receiver);
        // A cache value of -1 skips the lookup. A hit returns before the network call, clean and
        // SlowHttpTracer, so cached answers are never timed.
        if (request.cache() != -1) {
            //首先判断是否需要缓存
            String cacheContent = HttpRequestCache.getInstance().get(request.api());
            if (!TextUtils.isEmpty(cacheContent)) {
                dispatch(request.id(), cacheContent);
                return request.id();
            }
        }
        mNetworker.doRequest(request.id(), request.api(), request.params(), request.headers(), request.getFiles());
        clean();
        SlowHttpTracer.getInstance().logRequest(request);
        return request.id();
    }

    /**
     * 用目标对象将对应的响应回调接口进行删除
     *
     * @param target 响应监听对象
     */
    public void remove(RequestCallback target) {
        // Only the first mapping holding this callback is removed, and its request stays in
        // mRequests. A later dispatch for that id finds no receiver and does nothing further.
        int index = mReceivers.indexOfValue(target);
        if (index != -1) {
            mReceivers.removeAt(index);
        }
    }

    protected NetWorker getNetworker() {
        return mNetworker;
    }

    protected BaseRequest getRequestById(long id) {
        BaseRequest request = mRequests.get(id);
        return request;
    }

    /**
     * 派发响应消息
     *
     * @param id            请求ID
     * @param stringContent 返回的字符串格式
     */
    void dispatch(final long id, final String stringContent) {
        // An unknown id returns at once; removing the request here turns a second dispatch for the
        // same id into a no-op.
        final BaseRequest request = mRequests.get(id);
        if (request == null) {
            return;
        }
        mRequests.remove(id);
        final RequestCallback receiver = mReceivers.get(id);
        if (receiver != null) {
            mReceivers.remove(id);
            // The raw response is cached below, not the trimmed one, and only when a receiver
            // still exists and the response parses with errorCode 0.
            Class<? extends ResponseEntity> clazz = request.clazz();
            if (clazz == null) {
                clazz = StringResponseEntity.class;
            }
            final long dataSize = stringContent.length();
            //去掉空的content数组后再解析
            String fixedString = stringContent.replace(",\"content\":[]", "");
            final Gson gson = new Gson();
            ResponseEntity tempResponseEntity;
            try {
                tempResponseEntity = gson.fromJson(fixedString, clazz);
                // Gson yields null for empty input, which is turned into an error entity rather
                // than passed on as null.
                if (tempResponseEntity == null) {
                    tempResponseEntity = new ResponseEntity();
                    tempResponseEntity.errorCode = 131072;
                    tempResponseEntity.msg = "抱歉，可能系统出现异常或网络质量不好";
                } else if (tempResponseEntity.errorCode == 0) {
                    HttpRequestCache.getInstance().put(request.api(), stringContent, request.cache());
                }
                if (tempResponseEntity instanceof StringResponseEntity) {
                    StringResponseEntity stringResponseEntity = (StringResponseEntity) tempResponseEntity;
                    stringResponseEntity.stringContent = stringContent;
                }
            } catch (com.google.gson.JsonSyntaxException ex) {
                try {
                    // Falls back to the response class's no-argument constructor so the callback
                    // still gets its expected type; if that fails a plain ResponseEntity is used.
                    tempResponseEntity = clazz.newInstance();
                } catch (InstantiationException | IllegalAccessException ex1) {
                    tempResponseEntity = new ResponseEntity();
                }
                tempResponseEntity.errorCode = 12289;
                tempResponseEntity.msg = "抱歉，可能系统出现异常或网络质量不好";
            }
            //将整个返回数据写入日志中
            FileLogger.getInstance().logTrace(tempResponseEntity, fixedString, request.api());
            SlowHttpTracer.getInstance().logResponse(tempResponseEntity, dataSize);
            final ResponseEntity finalResponseEntity = tempResponseEntity;
            mDispatcherHandler.post(new Runnable() {
                @Override
                public void run() {
                    //Ixnodor 线程追踪开始
                    MobileDispatcher.IxnodorThreadStart();
                    try {
                        receiver.onReceived(request.id(), request, finalResponseEntity);
                    } catch (Exception e) {
                        //回调抛出的异常交给NetWorker处理
                        if (mNetworker != null) {
                            mNetworker.onResponseException(e);
                        }
                    }
                    //Ixnodor 线程追踪结束
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            });
        }
    }

    /**
     * 清除过期的请求
     */
    private void clean() {
        if (mRequests.size() <= 0) {
            return;
        }
        // LongSparseArray keeps keys sorted ascending, so keyAt(0) is the smallest id; if even
        // that one is within five minutes, the method returns without scanning.
        long firstKey = mRequests.keyAt(0);
        long currentKey = System.nanoTime();
        if (currentKey - firstKey < expiresTimeNs) {
            return;
        }
        final int size = mRequests.size();
        for (int i = 0; i < size; i++) {
            // Index 0 is read on each pass because removeAt(0) shifts the rest down. The loop
            // stops at the first id within five minutes and drops the matching callback with each
            // expired request.
            long key = mRequests.keyAt(0);
            if (currentKey - key < expiresTimeNs) {
                break;
            } else {
                mRequests.removeAt(0);
                mReceivers.remove(key);
            }
        }
    }

}
