package com.selvotec.reservation;

import android.app.Application;

import com.selvotec.android.base.app.BaseApplication;

/**
 * The reservation plug-in's Application, as its screens read it through getInstance(). The host
 * runs the plug-in's screens in its own process and does not start this class as an app of its
 * own, so the instance is made on first use over the host's application context.
 */
public class ReserApplication extends Application {

    private static ReserApplication instance;

    public static synchronized ReserApplication getInstance() {
        if (instance == null) {
            instance = new ReserApplication();
            instance.attachBaseContext(BaseApplication.getAppContext());
        }
        return instance;
    }
}
