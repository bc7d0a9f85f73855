/*
 * Times HTTP requests and reports slow or failed ones in batches. logRequest adds a ReportData
 * with the start time and ck to mRequests. logResponse finds that record by the response's ck,
 * fills in timing and size, and moves qualifying records to mSlowRequests. When that batch reaches
 * mMaxReportSize it is logged and sent as an index_collectSlowLogs request. mCurrentReportCount
 * limits such reports per calendar day, and nothing is recorded until updateReportRule enables
 * tracing.
 */
package com.selvotec.android.base.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvotec.android.base.app.AppConfig;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.base.utils.logs.Logs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description：用于探测或响应时间较长的恶化请求
 */
@Deprecated
public final class SlowHttpTracer {
    private static final String TAG = SlowHttpTracer.class.getSimpleName();
    /**
     * SimpleDateFormat is not thread-safe; these shared instances are only used under a lock.
     */
    private static final SimpleDateFormat DATE_TIME_FORMATER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Two hours in milliseconds (7,200,000); a slow request starting more than this after the
     * previous one discards the earlier batch.
     */
    private static final long MAX_TIME_GAP = 2 * 60 * 60 * 1000L;

    private String mToday = null;
    private boolean mEnable = false;
    private int mMaxReportCount = 0;
    private int mMaxReportSize = 10;
    /**
     * Counts reports sent today, not requests; reset when logRequest sees a new date or
     * updateReportRule runs.
     */
    private int mCurrentReportCount = 0;
    /**
     * Start time in ms of the last slow request; it is 0 at first, so the first slow request
     * always passes the gap check and clears the still-empty batch.
     */
    private long mLastestSlowRequestStartTime = 0;
    private List<ReportData> mRequests = null;
    private List<ReportData> mSlowRequests = null;
    private boolean mDebug = false;

    private SlowHttpTracer() {
        mRequests = new ArrayList<ReportData>();
    }

    public static SlowHttpTracer getInstance() {
        return Inner.instance;
    }

    private static class Inner {
        private static final SlowHttpTracer instance = new SlowHttpTracer();
    }

    /**
     * 更新日志记录规则
     *
     * @param max     每天最大上报次数
     * @param maxSize 最大包含多少次请求上报
     */
    public void updateReportRule(int max, int maxSize) {
        Logs.i(TAG, "updateReportRule() count = " + max + ", size = " + maxSize);
        mEnable = true;
        mCurrentReportCount = 0;
        mMaxReportCount = max;
        // Example: updateReportRule(3, 10) allows three reports a day, each sent once ten slow
        // requests have gathered.
        mMaxReportSize = maxSize;
    }

    /**
     * 设置成调试模式下时，将所有的日志都上报
     */
    public void debug() {
        mDebug = true;
    }

    /**
     * 记录本次请求开始时间
     *
     * @param request 请求对象
     */
    public void logRequest(BaseRequest request) {
        if (!mEnable) {
            return;
        }
        String today;
        synchronized (DATE_FORMAT) {
            today = DATE_FORMAT.format(System.currentTimeMillis());
        }
        // A new date, found by comparing formatted yyyy-MM-dd strings, resets the daily count;
        // only the logRequest methods do this.
        if (TextUtils.isEmpty(mToday) || !today.equals(mToday)) {
            mToday = today;
            mCurrentReportCount = 0;
        }
        if (mCurrentReportCount >= mMaxReportCount) {
            //已达到每天最大上报次数，不再记录
            return;
        }
        ReportData reportData = new ReportData();
        // The interface name is the networker's base URL plus the api path; ck later pairs this
        // record with its response.
        reportData.mn = HttpHelper.getInstance().getNetworker().getBaseURL() + request.api();
        reportData.ck = request.ck();
        reportData.st = String.valueOf(System.currentTimeMillis());
        reportData.cp = AppConfig.getNetworkTypeName();
        synchronized (this) {
            mRequests.add(reportData);
        }
    }

    /**
     * 记录本次请求开始时间
     *
     * @param api API
     * @param ck  key
     */
    public void logRequest(String api, String ck) {
        // Same steps as the BaseRequest overload, for callers that hold only the api and key.
        if (!mEnable) {
            return;
        }
        String today;
        synchronized (DATE_FORMAT) {
            today = DATE_FORMAT.format(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(mToday) || !today.equals(mToday)) {
            mToday = today;
            mCurrentReportCount = 0;
        }
        if (mCurrentReportCount >= mMaxReportCount) {
            //已达到每天最大上报次数，不再记录
            return;
        }
        ReportData reportData = new ReportData();
        reportData.mn = HttpHelper.getInstance().getNetworker().getBaseURL() + api;
        reportData.ck = ck;
        reportData.st = String.valueOf(System.currentTimeMillis());
        reportData.cp = AppConfig.getNetworkTypeName();
        synchronized (this) {
            mRequests.add(reportData);
        }
    }

    /**
     * 收到响应时，打印接口时间相关的日志和状态码
     *
     * @param entity 响应结果
     * @param length 响应内容字节
     */
    public void logResponse(ResponseEntity entity, long length) {
        if (!mEnable) {
            return;
        }
        if (mCurrentReportCount >= mMaxReportCount) {
            //已达到每天最大上报次数，不再记录
            return;
        }
        String ck = entity.ck;
        // find removes the match from mRequests, so each record is completed by one response at
        // most; responses with no pending record are only logged.
        ReportData data = find(ck);
        if (data == null) {
            Logs.i(TAG, "logResponse " + "data = null , ck = " + ck);
            return;
        }
        data.ip = entity.ip;
        data.cu = entity.consume;
        data.et = String.valueOf(System.currentTimeMillis());
        data.lg = length;
        long st = Str.toLong(data.st);
        long et = Str.toLong(data.et);
        long time = et - st;
        long timeout = Str.toLong(entity.timeout);
        // A timeout of -1 keeps the response out of slow tracking.
        if (timeout != -1) {
            synchronized (this) {
                // A record qualifies in debug mode, when the elapsed ms exceed the response's
                // timeout, or when errorCode is above 65536 and is not 131073.
                if (mDebug || time > timeout || (entity.errorCode > 65536 && entity.errorCode != 131073)) {
                    if (mSlowRequests == null) {
                        mSlowRequests = new ArrayList<ReportData>();
                    }
                    // st and et are rewritten from millisecond strings to date-time text; this
                    // happens inside the lock because the formatter is shared.
                    data.et = DATE_TIME_FORMATER.format(et);
                    data.st = DATE_TIME_FORMATER.format(st);
                    // Example: the last slow request started at 10:00 and this one at 12:30; the
                    // 2.5 h gap exceeds the 2 h limit, so the old batch is dropped before adding.
                    if (st - mLastestSlowRequestStartTime > MAX_TIME_GAP) {
                        mSlowRequests.clear();
                    }
                    mLastestSlowRequestStartTime = st;
                    mSlowRequests.add(data);
                    Logs.w(TAG, "SLOW Request : " + data.mn + " ,Time = " + time + ", Consume = " + data.cu + ", Timeout = " + timeout);
                    // Reaching mMaxReportSize sends the whole batch and empties it; with size 10
                    // the tenth slow record triggers the report.
                    if (mSlowRequests != null && mSlowRequests.size() >= mMaxReportSize) {
                        report();
                        mSlowRequests.clear();
                    }
                }
            }
        }
    }

    /**
     * Runs while logResponse holds the lock; it serializes mSlowRequests to JSON under the logs
     * key and counts one report toward the daily limit.
     */
    private void report() {
        Logs.i(TAG, "SLOW LOG --------- start ");
        for (ReportData data : mSlowRequests) {
            Logs.i(TAG, "interface name = " + data.mn + "," + data.st + " - " + data.et);
        }
        Logs.i(TAG, "SLOW LOG --------- end ");
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("index_collectSlowLogs");
        builder.clazz(null);
        builder.put("logs", new com.google.gson.Gson().toJson(mSlowRequests));
        builder.request();
        mCurrentReportCount++;
    }

    private ReportData find(String ck) {
        synchronized (this) {
            Iterator<ReportData> iterator = mRequests.iterator();
            while (iterator.hasNext()) {
                ReportData data = iterator.next();
                // Returns right after list.remove, so the iterator is never used again once the
                // list has changed.
                if (data != null && data.ck.equals(ck)) {
                    mRequests.remove(data);
                    return data;
                }
            }
        }
        return null;
    }
}
