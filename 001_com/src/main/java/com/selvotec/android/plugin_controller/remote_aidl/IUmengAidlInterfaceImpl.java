/*
 * Forwards analytics calls from other processes over AIDL to the Umeng analytics SDK in this
 * process. Each method except basicTypes posts its call to the main looper through the shared
 * UI_HANDLER. The binder thread therefore returns at once, and the SDK calls run on the main
 * thread in the order they were posted.
 */
package com.selvotec.android.plugin_controller.remote_aidl;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.utils.UtilLog;
import com.umeng.analytics.MobclickAgent;

public class IUmengAidlInterfaceImpl extends IUmengAidlInterface.Stub {
    static final  String TAG = "IUmengAidlInterfaceImpl";
    /**
     * Static, so all instances share one handler on the main looper.
     */
    static Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    @Override
    public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

    }


    @Override
    public void onPageStart(final String pageName) throws RemoteException {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onPageStart(pageName);
                UtilLog.d(TAG,"onPageStart");
            }
        });

    }

    @Override
    public void onPageEnd(final String pageName) throws RemoteException {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onPageEnd(pageName);
                UtilLog.d(TAG,"onPageEnd");
            }
        });
    }

    /**
     * packageName is not used. Pause and resume are recorded against the application Context, not
     * against the calling plugin.
     */
    @Override
    public void onPause(String packageName) throws RemoteException {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onPause(SelvotecApplication.getAppContext());
                UtilLog.d(TAG,"onPause");
            }
        });
    }

    @Override
    public void onResume(String packageName) throws RemoteException {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onResume(SelvotecApplication.getAppContext());
                UtilLog.d(TAG,"onResume");
            }
        });
    }

    /**
     * Records the event under pointName through UmengUtil with the application Context;
     * packageName is not passed on.
     */
    @Override
    public void evenClick(String packageName, final String pointName) throws RemoteException {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                UmengUtil.umengClick(SelvotecApplication.getAppContext(), pointName);
            }
        });
    }

    /**
     * Sends err as an error report string through the application Context; packageName is not
     * passed on.
     */
    @Override
    public void reportError(String packageName, final String err) throws RemoteException {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.reportError(SelvotecApplication.getAppContext(), err);
            }
        });
    }

}
