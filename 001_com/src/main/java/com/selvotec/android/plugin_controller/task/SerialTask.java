package com.selvotec.android.plugin_controller.task;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A background task whose instances run one after another: execute() queues it, and its
 * doInBackground runs on the executor of getThredPool() once the tasks queued before it have ended.
 * cancel() skips a task that has not started, and may interrupt one that runs.
 */
public abstract class SerialTask<Params, Progress, Result> {

    private static final ArrayDeque<SerialTask<?, ?, ?>> TASKS = new ArrayDeque<>();
    private static SerialTask<?, ?, ?> sActive;

    private final AtomicBoolean mCancelled = new AtomicBoolean(false);
    private volatile Thread mThread;
    private Runnable mRunnable;

    protected abstract Result doInBackground(Params... params);

    protected abstract Executor getThredPool();

    @SafeVarargs
    public final SerialTask<Params, Progress, Result> execute(final Params... params) {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isCancelled()) {
                        mThread = Thread.currentThread();
                        doInBackground(params);
                    }
                } finally {
                    mThread = null;
                    scheduleNext();
                }
            }
        };
        synchronized (TASKS) {
            TASKS.offer(this);
            if (sActive == null) {
                scheduleNext();
            }
        }
        return this;
    }

    private static void scheduleNext() {
        synchronized (TASKS) {
            sActive = TASKS.poll();
            if (sActive != null) {
                sActive.getThredPool().execute(sActive.mRunnable);
            }
        }
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasCancelled = mCancelled.getAndSet(true);
        Thread thread = mThread;
        if (mayInterruptIfRunning && thread != null) {
            thread.interrupt();
        }
        return !wasCancelled;
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }
}
