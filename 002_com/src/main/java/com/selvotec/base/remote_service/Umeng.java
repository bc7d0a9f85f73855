/*
 * Forwards page, lifecycle, click and error statistics over the IUmengAidlInterface binder to a
 * service in the com.selvotec.android package. A lazily created singleton binds the service in
 * init, and mServiceConnection stores the binder in a static field that every report method
 * checks. While that field is null, a report method binds instead of reporting, so that event is
 * dropped, not queued. RemoteExceptions are printed and swallowed.
 */
package com.selvotec.base.remote_service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.selvotec.android.plugin_controller.remote_aidl.IUmengAidlInterface;
import com.selvotec.android.utils.UtilLog;

/**
 * 友盟远程类
 */
public class Umeng {

    private static Umeng INSTANCE = null;
    /**
     * Static and shared by all callers; only mServiceConnection sets or clears it.
     */
    private static IUmengAidlInterface UMENG_AIDL_INTERFACE = null;
    public static final String MOBCLICKAGENT = "Umeng";
    static final String TAG = "Umeng";
    /** 服务名称 */
    private static final String SERVICE_NAME = "com.selvotec.android.plugin_controller.service.AidlService";

    /**
     * 获取实例；单例
     */
    public static Umeng getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (Umeng.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Umeng();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 绑定服务；
     */
    public void init(Context context) {
        Intent intent = new Intent();
        // Binds by explicit package and class name, so the service is found inside the
        // "com.selvotec.android" package.
        intent.setClassName("com.selvotec.android", SERVICE_NAME);
        intent.setAction(MOBCLICKAGENT);
        // Binding is asynchronous and the binder only arrives later in onServiceConnected. Each
        // report made while still unbound calls bindService again with the same connection.
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 统计页面的开始
     */
    public void onPageStart(Context context, String activityName) {
        if (UMENG_AIDL_INTERFACE == null) {
            // The page name is not kept, so this start event is lost, though a later onPageEnd for
            // the page may still be sent once bound.
            init(context);
        } else {
            try {
                UMENG_AIDL_INTERFACE.onPageStart(activityName);
                UtilLog.d(TAG, "onPageStart");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 统计页面的结束
     */
    public void onPageEnd(Context context, String activityName) {
        if (UMENG_AIDL_INTERFACE == null) {
            init(context);
        } else {
            try {
                UMENG_AIDL_INTERFACE.onPageEnd(activityName);
                UtilLog.d(TAG, "onPageEnd");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 统计的页面onPause
     */
    public void onPause(Context context) {
        if (UMENG_AIDL_INTERFACE == null) {
            init(context);
        } else {
            try {

                // Sends the package name, not an activity name as the page methods do.
                UMENG_AIDL_INTERFACE.onPause(context.getPackageName());
                UtilLog.d(TAG, "onPause");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 统计页面
     */
    public void onResume(Context context) {
        if (UMENG_AIDL_INTERFACE == null) {
            init(context);
        } else {
            try {
                UMENG_AIDL_INTERFACE.onResume(context.getPackageName());
                UtilLog.d(TAG, "onResume");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 统计点击数
     */
    public void evenClick(Context context, String mEvent) {
        if (UMENG_AIDL_INTERFACE == null) {
            init(context);
        } else {
            try {
                UMENG_AIDL_INTERFACE.evenClick(context.getPackageName(), mEvent);
                UtilLog.d(TAG, "evenClick");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 提交错误信息
     */
    public void reportError(Context context, Throwable e) {
        // 提交错误信息
        if (e != null) {
            StackTraceElement[] stack = e.getStackTrace();
            if (stack != null && stack.length > 0) {
                String str = String.format("class name:%s methodName:%s lineNumber:%s msg:%s",
                        stack[0].getClassName(), stack[0].getMethodName(), stack[0].getLineNumber(), e.getMessage());
                reportError(context, str);
            }
        }
    }

    /**
     * 提交错误信息
     */
    public void reportError(Context context, String errorInfo) {
        if (UMENG_AIDL_INTERFACE == null) {
            init(context);
        } else {
            try {

                // Unlike the other report methods, this one logs nothing after a successful call.
                UMENG_AIDL_INTERFACE.reportError(context.getPackageName(), errorInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 服务连接状态改变监听；
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns the local object when the service runs in this process;
            // otherwise it returns a proxy that makes cross-process calls.
            UMENG_AIDL_INTERFACE = IUmengAidlInterface.Stub.asInterface(service);
            UtilLog.d(TAG, "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Set when the service's process goes away, so the next report goes through init again
            // and that event is dropped.
            UMENG_AIDL_INTERFACE = null;
        }
    };
}
