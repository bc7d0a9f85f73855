package com.selvotec.android.base.netroid;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The worker threads that run the requests.
 */
public class RequestQueue {

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
