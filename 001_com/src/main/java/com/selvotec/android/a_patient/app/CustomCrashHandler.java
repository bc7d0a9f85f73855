package com.selvotec.android.a_patient.app;

import android.content.Context;

import com.selvotec.android.crash.CrashHandler;

/**
 * 全局异常处理：把未捕获的异常交给 CrashHandler 记录并上报
 */
public class CustomCrashHandler {

    private static CustomCrashHandler instance;

    private CustomCrashHandler() {
    }

    public static synchronized CustomCrashHandler getInstance() {
        if (instance == null) {
            instance = new CustomCrashHandler();
        }
        return instance;
    }

    public void setCustomCrashHanler(Context context) {
        CrashHandler.onCrash(context);
    }
}
