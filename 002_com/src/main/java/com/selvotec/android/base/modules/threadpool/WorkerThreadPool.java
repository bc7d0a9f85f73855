/*
 * Executor that starts with one core thread and may grow to four threads, with extra threads
 * ending after ten idle seconds and tasks waiting in an unbounded deque.
 */
package com.selvotec.android.base.modules.threadpool;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WorkerThreadPool extends ThreadPoolExecutor {

    public static final String TAG = "WorkerThreadPool";

    private static final Long THREAD_LIFETIME = 10L;
    private static final int MAX_THREAD_SIZE = 4;

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public WorkerThreadPool() {
        // ThreadPoolExecutor starts threads beyond the core only when its queue refuses a task,
        // and an unbounded deque accepts every task.
        super(1,
                MAX_THREAD_SIZE,
                THREAD_LIFETIME,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>());
    }
}
