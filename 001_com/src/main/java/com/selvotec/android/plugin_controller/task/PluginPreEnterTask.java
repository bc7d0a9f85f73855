/*
 * Makes sure a plugin package is installed before an Activity enters it. run() blocks until the
 * plugin manager is connected and installs the package through ApkManager only if it is not yet a
 * plugin package. It reports success when the result is 1, and otherwise an error carrying the
 * package name and the result code.
 */
package com.selvotec.android.plugin_controller.task;

import android.app.Activity;
import android.os.RemoteException;

import com.selvotec.android.plugin_controller.ApkManager;
import com.morgoo.droidplugin.pm.PluginManager;

public class PluginPreEnterTask implements Runnable {

    public interface IPluginPreEnterResultListener {
        public void onSuccess();
        public void onError(Exception e);
    }

    private static String TAG = "PluginPreEnterTask";

    private Activity mActivity;
    private String mPackageName;
    /**
     * Must not be null: run() calls it on every outcome without a check.
     */
    private IPluginPreEnterResultListener mResultListener;

    public PluginPreEnterTask(Activity activity, String packageName, IPluginPreEnterResultListener resultListener) {
        mActivity = activity;
        mPackageName = packageName;
        mResultListener = resultListener;
    }

    @Override
    public void run() {
        if (!PluginManager.getInstance().isConnected()) {
            PluginManager.getInstance().waitForConnected();//阻塞线程
        }
        try {
            int result = installApkPreEnter();
            // 1 表示安装成功
            if (result == 1) {
                mResultListener.onSuccess();
            } else {
                Exception e = new Exception(TAG + " packageName: " + mPackageName + " result: " + result);
                mResultListener.onError(e);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            mResultListener.onError(e);
        }
    }

    private int installApkPreEnter() throws RemoteException {
        // Starts at 1 so that an already installed package counts as success without being
        // installed again.
        int result = 1;
        if (!PluginManager.getInstance().isPluginPackage(mPackageName)) {//如果没有安装插件则安装
            result = ApkManager.getInstance().installLocalPlugin(mActivity.getBaseContext(), mPackageName);
        }
        return result;
    }
}
