/*
 * Bound service that hands out plugin-side binders chosen by the bind Intent's action: "Umeng"
 * yields an IUmengAidlInterfaceImpl and "Lbs" an ILbsAidlInterfaceImpl. Each binder is created
 * lazily and kept in a field. When the service is destroyed, the location binder, if one was made,
 * is told to stop locating so that location work does not outlive the service.
 */
package com.selvotec.android.plugin_controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.selvotec.android.plugin_controller.remote_aidl.ILbsAidlInterface;
import com.selvotec.android.plugin_controller.remote_aidl.ILbsAidlInterfaceImpl;
import com.selvotec.android.plugin_controller.remote_aidl.IUmengAidlInterfaceImpl;
import com.selvotec.android.utils.UtilLog;

/**
 * 插件service
 */
public class AidlService extends Service {
    /**开启统计服务连接*/
    public static final String MOBCLICKAGENT =  "Umeng";
    /**开启定位服务连接*/
    public static final String LBS = "Lbs";
    private static final String TAG = "AidlService";

    /**
     * These fields let onBind create each binder at most once and let onDestroy reach the location
     * binder.
     */
    private IBinder mIMobclickAgentAidlInterfaceImpl;
    private IBinder mILbsAidlInterfaceImpl;

    public AidlService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        final String action = intent.getAction();
        IBinder iBinder = null;
        // A missing or empty action is rejected with UnsupportedOperationException, the same as an
        // unknown action, rather than returning a null binder.
        if (TextUtils.isEmpty(action)) {
            throw new UnsupportedOperationException("Not yet implemented");
        }
        UtilLog.d(TAG, "onBind");
        switch (action) {
            case MOBCLICKAGENT:
                // Only the call that creates the binder returns it; if the field is already set,
                // iBinder stays null.
                if (mIMobclickAgentAidlInterfaceImpl == null) {
                    mIMobclickAgentAidlInterfaceImpl = new IUmengAidlInterfaceImpl();
                    iBinder = mIMobclickAgentAidlInterfaceImpl;
                }
                break;
            case LBS:
                if(mILbsAidlInterfaceImpl == null){
                    ILbsAidlInterfaceImpl lbsImpl = new ILbsAidlInterfaceImpl();
                    mILbsAidlInterfaceImpl = lbsImpl;
                    iBinder = lbsImpl;
                }
                UtilLog.d(TAG, "reture ILbsAidlInterfaceImpl");
                break;
            default:
                throw new UnsupportedOperationException("Not yet implemented");
        }
        return iBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mILbsAidlInterfaceImpl != null){
            try {
                // asInterface wraps the stored binder so stopLocate can be called through the AIDL
                // interface; a RemoteException is only logged.
                ILbsAidlInterface.Stub.asInterface(mILbsAidlInterfaceImpl).stopLocate();
                UtilLog.d(TAG, "onDestroy location stop");
            } catch (RemoteException e) {
                e.printStackTrace();
                UtilLog.d(TAG, "onDestroy " + e.toString());
            }
        }
        UtilLog.d(TAG, "onDestroy");
    }
}
