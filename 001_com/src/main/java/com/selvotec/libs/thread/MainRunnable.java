package com.selvotec.libs.thread;

import android.util.Log;

/**
 * Runs a named job on the main thread; the name is logged with it.
 */
public final class MainRunnable {

    private static final String TAG = "MainRunnable";

    private MainRunnable() {
    }

    public static void post(final String name, final Runnable runnable) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, name);
                runnable.run();
            }
        });
    }
}
