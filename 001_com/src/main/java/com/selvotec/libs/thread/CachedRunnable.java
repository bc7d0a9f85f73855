package com.selvotec.libs.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs a named job in the background on a pool that reuses idle threads; the thread carries the
 * job's name while it runs.
 */
public final class CachedRunnable {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "CachedRunnable");
            thread.setDaemon(true);
            return thread;
        }
    });

    private CachedRunnable() {
    }

    public static void run(final String name, final Runnable runnable) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Thread current = Thread.currentThread();
                String previous = current.getName();
                current.setName(name);
                try {
                    runnable.run();
                } finally {
                    current.setName(previous);
                }
            }
        });
    }
}
