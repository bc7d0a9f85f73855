/*
 * Plugin startup routine that blocks its calling thread until the plugin manager is connected. It
 * sends a request for the cloud plugin switch, installs plugins from the bundled assets and
 * previously downloaded updates, then clears its running flag and notifies the registered
 * listeners. Only after that, when on Wi-Fi or when cellular auto-update is allowed, does it check
 * for updates and start a download for each plugin that is returned. The running flag and the
 * listener list are static, so all instances share them.
 */
package com.selvotec.android.plugin_controller.task;

import android.content.Context;

import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.plugin_controller.ExceptionReport;
import com.selvotec.android.plugin_controller.PluginDownLoader;
import com.selvotec.android.plugin_controller.PluginUpdater;
import com.selvotec.android.plugin_controller.api.PluginSwitchApi;
import com.selvotec.android.plugin_controller.api.PluginSwitchApiResponseData;
import com.selvotec.android.plugin_controller.api.PluginUpdateApiResponseData.PluginUpdateData;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;
import com.selvotec.android.utils.UtilLog;
import com.morgoo.droidplugin.pm.PluginManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 插件启动时检查更新 检查时机
 */
public class PluginInitTask implements Runnable {
    private static final String TAG = "PluginInitTask";

    private Context mContext;

    /**
     * Static and volatile so that other threads can poll isRunning(); the flag covers only the
     * install phase, not the switch request or the update check.
     */
    private static volatile boolean isRunning = false;

    public PluginInitTask(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        isRunning = true;
        UtilLog.d(TAG, "run");

        if (!PluginManager.getInstance().isConnected()) {
            PluginManager.getInstance().waitForConnected();//阻塞线程
        }

        /**获取插件开关*/
        PluginSwitchApi.newRequest(new PluginSwitchApi.PluginUpdateResponse() {
            @Override
            public void onSuccess(PluginSwitchApiResponseData pluginSwitchApiResponseData) {
                UtilLog.d(TAG, "onSuccess on PluginSwitchApi");
                if (pluginSwitchApiResponseData != null) {
                    // pluginSwitch is parsed as an int: 0 turns the cloud switch off and any other
                    // number turns it on; a non-numeric value throws NumberFormatException.
                    int status = Integer.valueOf(pluginSwitchApiResponseData.content.pluginSwitch);//1:开启，0:关闭
                    if (status == 0) {
                        PluginSharedPreference.getInstance().setCloudSwitch(false);
                    } else {
                        PluginSharedPreference.getInstance().setCloudSwitch(true);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                UtilLog.d(TAG, "onError on PluginSwitchApi " + msg);
            }
        });
        try {
            PluginUpdater.installUpdateFromAssert(mContext);
            PluginUpdater.installUpdateFromUpdate(mContext);//1 判断是否安装过,最新更新随apk更新
            //2.找不到安装包,安装之前更新下载过的低版本的
        } catch (Exception e) {
            // On failure the flag is cleared and listeners are notified here, then again below;
            // because notified listeners are removed, the second call reaches only listeners added
            // in between.
            isRunning = false;
            callOnTaskFinishedListener();
            ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
        }

        isRunning = false;
        callOnTaskFinishedListener();

        //在配置wifi下 和 开关开启 的情况下检查网络
        if (NetWorkUtils.isWifiConnected() || PluginSharedPreference.getInstance().getCellularNetworkAutoUpdate()) {
            PluginUpdater.checkUpdate(new PluginUpdater.ICheckUpdateCallBack() {
                @Override
                public void onSuccess(HashMap<String, PluginUpdateData> retData) {
                    UtilLog.d(TAG, "checkUpdate onSuccess");
                    Iterator<Map.Entry<String, PluginUpdateData>> iter = retData.entrySet().iterator();
                    while (iter.hasNext()) {//下载需要更新的插件
                        Map.Entry<String, PluginUpdateData> entry = iter.next();
                        PluginUpdateData item = entry.getValue();
                        // Each plugin returned by the check gets its own download request.
                        PluginDownLoader.downLoadPlugin(item);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    UtilLog.d(TAG, "err " + msg);
                }
            }, mContext);
        }
    }

    public static boolean isRunning() {
        return isRunning;
    }

    /**
     * A synchronized list makes add() callable from any thread, but iteration must still lock the
     * list itself, as callOnTaskFinishedListener does.
     */
    private static List<OnTaskFinishListener> sOnTaskFinishListener = Collections.synchronizedList(new LinkedList<OnTaskFinishListener>());
    public static void addOnTaskFinishListener(OnTaskFinishListener onTaskFinishListener) {
        sOnTaskFinishListener.add(onTaskFinishListener);
    }

    /**
     * Each listener is called once and then removed, and null entries are dropped, so a listener
     * must register again to hear a later run. Listeners run while the list lock is held.
     */
    private void callOnTaskFinishedListener() {
        synchronized (sOnTaskFinishListener) {
            for (Iterator<OnTaskFinishListener> iterator = sOnTaskFinishListener.iterator(); iterator.hasNext(); ) {
                OnTaskFinishListener taskFinishListener = iterator.next();
                if (taskFinishListener != null) {
                    taskFinishListener.onTaskFinished();
                    iterator.remove();
                } else {
                    iterator.remove();
                }
            }
        }
    }
}
