package com.selvotec.android.base.modules.threadpool;

/**
 * The app's shared thread pools: one worker pool (up to four threads) and one single thread that
 * runs its tasks in order.
 */
public class ThreadPools {

    private static WorkerThreadPool sWorkThreadPool;
    private static SingleThreadPool sSingleThreadPool;

    public static synchronized WorkerThreadPool getWorkThreadPool() {
        if (sWorkThreadPool == null) {
            sWorkThreadPool = new WorkerThreadPool();
        }
        return sWorkThreadPool;
    }

    public static synchronized SingleThreadPool getSingleThreadPool() {
        if (sSingleThreadPool == null) {
            sSingleThreadPool = new SingleThreadPool();
        }
        return sSingleThreadPool;
    }
}
