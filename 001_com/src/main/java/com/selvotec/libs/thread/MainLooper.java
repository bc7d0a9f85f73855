/*
 * Queues Runnables onto the Android main thread through one shared Handler, either at once or
 * after a delay given in milliseconds.
 */
package com.selvotec.libs.thread;

import android.os.Handler;
import android.os.Looper;

public class MainLooper {

    private static final Handler mMainLooper = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        mMainLooper.post(runnable);
    }

    public static void post(Runnable runnable, long delayMillions) {
        mMainLooper.postDelayed(runnable, delayMillions);
    }
}
