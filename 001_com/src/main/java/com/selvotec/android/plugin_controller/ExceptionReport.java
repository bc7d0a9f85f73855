/*
 * Builds a one-line message from the top stack frame and the throwable's text, then posts the
 * MobclickAgent.reportError call to the main looper so any thread can report. A null throwable or
 * an empty stack trace is dropped.
 */
package com.selvotec.android.plugin_controller;

import android.os.Handler;
import android.os.Looper;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 在主线程上报异常信息
 */
public class ExceptionReport {
    public static void report(Throwable throwable) {
        if (throwable != null) {
            StackTraceElement[] trace = throwable.getStackTrace();
            if (trace == null || trace.length <= 0) {
                return;
            }

            // Callers pass new Throwable(e).fillInStackTrace(), so trace[0] is the reporting
            // method and toString reads like "java.lang.Throwable: java.io.IOException:
            // <message>".
            final String errMsg = String.format("class name:%s methodName:%s lineNumber:%s msg:%s",
                    trace[0].getClassName(), trace[0].getMethodName(), trace[0].getLineNumber(),
                    throwable.toString());
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MobclickAgent.reportError(SelvotecApplication.getAppContext(),
                            errMsg);
                }
            });

        }

    }

}
