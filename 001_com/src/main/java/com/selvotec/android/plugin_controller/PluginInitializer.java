/*
 * Sets up plugin handling in the main process. It registers a connectivity receiver whose listener
 * restarts pending plugin downloads on Wi-Fi, or on mobile data when the cellular auto-update
 * preference is on, and stops them otherwise. It also registers a receiver for the
 * plugin-exception broadcast action and queues PluginInitTask on the given executor. Both
 * receivers go on the application context, and each call registers them again.
 */
package com.selvotec.android.plugin_controller;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.plugin_controller.broadcast.NetStateChangedReceiver;
import com.selvotec.android.plugin_controller.broadcast.OnNetworkStateChangedListener;
import com.selvotec.android.plugin_controller.broadcast.UncaughtExceptionReceiver;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;
import com.selvotec.android.plugin_controller.task.PluginInitTask;
import com.selvotec.android.utils.UtilLog;

import java.util.concurrent.Executor;

/**
 * 在主进程中注册网络切换和插件异常的监听，并启动插件初始化任务
 */
public class PluginInitializer {
    private static final String TAG = "PluginInitializer";

    /**
     * 插件初始化
     */
    public synchronized static void initPlugin(Executor executor, Context context) {
        // 注册网络切换监听
        final OnNetworkStateChangedListener listener = new OnNetworkStateChangedListener() {

            @Override
            public void onNetworkStateChanged(Intent intent) {
                if (intent != null) {
                    UtilLog.d(TAG, " onNetworkStateChanged");
                    // Any other action, and a connectivity change with neither Wi-Fi nor cellular
                    // auto-update, falls through to stop.
                    if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        UtilLog.d(TAG, "initPlugin action is CONNECTIVITY_ACTION");
                        if (NetWorkUtils.isWifiConnected()
                                || PluginSharedPreference.getInstance().getCellularNetworkAutoUpdate()) {
                            UtilLog.d(TAG, " PluginDownLoader.restart();");
                            PluginDownLoader.restart();
                            return;
                        }
                    }
                    UtilLog.d(TAG, " PluginDownLoader.stop();");
                    PluginDownLoader.stop();

                }
            }
        };

        NetStateChangedReceiver receiver = new NetStateChangedReceiver(context, listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application context so the receiver does not depend on the lifetime of
        // the context passed in.
        context.getApplicationContext().registerReceiver(receiver, intentFilter);

        // 注册异常捕捉监听
        UncaughtExceptionReceiver uncaughtReceiver = new UncaughtExceptionReceiver();
        IntentFilter uncaughtExceptionFilter = new IntentFilter(GlobalConfig.BROADCAST_FROM_PLUGIN_EXCEPTION);
        context.getApplicationContext().registerReceiver(uncaughtReceiver, uncaughtExceptionFilter);
        // 异步执行插件初始化任务

        executor.execute(new PluginInitTask(context));
    }

}
