/*
 * Manages background downloads of plugin updates through three shared static collections.
 * WILL_DOWN_Map keeps the newest pending update per package, TASK_LIST holds the running tasks,
 * and TASK_PACKAGE_MAP links each task to its package. downLoadPlugin records the update and
 * starts a task only when it is newer than the pending one. A successful download clears all three
 * entries and triggers PluginUpdater.installUpdateFromUpdate, while an error drops only the task,
 * so the pending entry stays for restart to retry. stop cancels every task but keeps pending
 * entries, and restart starts a task for each pending package that has none.
 */
package com.selvotec.android.plugin_controller;

import android.text.TextUtils;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.plugin_controller.api.PluginUpdateApiResponseData.PluginUpdateData;
import com.selvotec.android.plugin_controller.helper.ApkPathManager;
import com.selvotec.android.plugin_controller.task.PluginDownLoadTask;
import com.selvotec.android.plugin_controller.task.PluginDownLoadTask.IDownLoadCallBack;
import com.selvotec.android.utils.UtilLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class PluginDownLoader {
    final static String TAG = "PluginDownLoader";

    /**
     * Entries leave this map only in the success callback, so it is what restart works from.
     */
    private static Map<String, PluginUpdateData> WILL_DOWN_Map = Collections
            .synchronizedMap(new HashMap<String, PluginUpdateData>());

    private static List<PluginDownLoadTask> TASK_LIST = Collections
            .synchronizedList(new LinkedList<PluginDownLoadTask>());

    /**
     * restart checks its values to avoid starting a second task for a package that already has
     * one.
     */
    private static Map<PluginDownLoadTask, String> TASK_PACKAGE_MAP = Collections
            .synchronizedMap(new HashMap<PluginDownLoadTask, String>());

    /**
     * Class-level lock. With "3" pending for a package, a call carrying "5" replaces the entry and
     * starts a new task, while another "3" is ignored.
     */
    public synchronized static void downLoadPlugin(PluginUpdateData pluginData) {

        UtilLog.d(TAG, "downLoadPlugin");
        if (checkVersion(pluginData)) {
            WILL_DOWN_Map.put(pluginData.packageName, pluginData);
            startTask(pluginData);
        }
    }

    private static void startTask(PluginUpdateData pluginData) {
        try {
            // The callback is created before the task exists, so it reaches its own task through
            // this one-slot array, which is filled once the task is built.
            final PluginDownLoadTask[] taskHolder = new PluginDownLoadTask[1];
            PluginDownLoadTask downLoadTask = new PluginDownLoadTask(pluginData,
                    ApkPathManager.getUpdatePath(), new IDownLoadCallBack() {
                        @Override
                        public void onSuccess(PluginUpdateData pluginData) {
                            UtilLog.d(TAG, "PluginDownLoadTask onSuccess");
                            if (pluginData != null) {
                                WILL_DOWN_Map.remove(pluginData.packageName);
                                // Removes the task that owns this callback.
                                TASK_LIST.remove(taskHolder[0]);
                                TASK_PACKAGE_MAP.remove(taskHolder[0]);
                                if (!TextUtils.isEmpty(pluginData.packageName)) {
                                    PluginUpdater.installUpdateFromUpdate(
                                            SelvotecApplication.getAppContext(),
                                            pluginData.packageName);
                                }
                            }

                        }

                        @Override
                        public void onError(PluginUpdateData pluginData) {
                            UtilLog.d(TAG, "PluginDownLoadTask onError");
                            if (pluginData != null) {
                                TASK_LIST.remove(taskHolder[0]);
                                TASK_PACKAGE_MAP.remove(taskHolder[0]);
                            }
                        }
                    });
            // Filled before execute so that any callback already sees its task when removing it
            // from the list and map.
            taskHolder[0] = downLoadTask;
            TASK_PACKAGE_MAP.put(downLoadTask, pluginData.packageName);
            TASK_LIST.add(downLoadTask);
            downLoadTask.execute();
        } catch (Exception e) {
            ExceptionReport.report(new Throwable(e
                    .fillInStackTrace()).fillInStackTrace());
        }

    }

    private static boolean checkVersion(PluginUpdateData pluginData) {
        boolean ret = false;
        if (pluginData == null) {
            return ret;
        }

        PluginUpdateData pluginDataItem = WILL_DOWN_Map
                .get(pluginData.packageName);
        // 如果没有则直接下载
        if (pluginDataItem == null) {
            ret = true;
        } else {
            // Version codes are parsed as decimal integers; a non-numeric value throws
            // NumberFormatException out of downLoadPlugin.
            int vParm = Integer.valueOf(pluginData.versionCode);
            int vItem = Integer.valueOf(pluginDataItem.versionCode);
            if (vParm > vItem) {
                ret = true;
            }
        }

        return ret;
    }

    public static void pause() {
        // The list is wrapped by Collections.synchronizedList, which requires holding its lock
        // while iterating.
        synchronized (TASK_LIST) {
            Iterator<PluginDownLoadTask> iterator = TASK_LIST.iterator();
            while (iterator.hasNext()) {
                PluginDownLoadTask task = iterator.next();
                task.pause();
            }
        }
    }

    public static void resume() {
        synchronized (TASK_LIST) {
            Iterator<PluginDownLoadTask> iterator = TASK_LIST.iterator();
            while (iterator.hasNext()) {
                PluginDownLoadTask task = iterator.next();
                task.resume();
            }
        }
    }

    /**
     * Starts a new task for every pending entry that has no task still running.
     */
    public static void restart() {
        UtilLog.d(TAG, "restart");
        Iterator<Entry<String, PluginUpdateData>> itemrator = WILL_DOWN_Map
                .entrySet().iterator();
        if(WILL_DOWN_Map.size() == 0){
            UtilLog.d(TAG, "restart WILL_DOWN_Map is empty");
        }
        while (itemrator.hasNext()) {
            Entry<String, PluginUpdateData> entry = itemrator.next();
            PluginUpdateData data = entry.getValue();
            // A package is skipped while any task still maps to it; after stop has cleared the
            // task map, every pending package gets a new task.
            if (TASK_PACKAGE_MAP.containsValue(entry.getKey())) {
                continue;
            }
            UtilLog.d(TAG, "restart downLoadPlugin");
            startTask(data);
        }
    }

    /**
     * Stops and cancels every task and clears the list, but keeps the pending map so restart can
     * resume these packages. The list is locked while iterated, as finished tasks now remove
     * themselves from their worker thread.
     */
    public static void stop() {
        synchronized (TASK_LIST) {
            Iterator<PluginDownLoadTask> iterator = TASK_LIST.iterator();
            while (iterator.hasNext()) {
                PluginDownLoadTask task = iterator.next();
                task.stop();
                // Each task is stopped and cancelled, then removed from both the package map and
                // the list, leaving WILL_DOWN_Map untouched.
                task.cancel(true);
                TASK_PACKAGE_MAP.remove(task);
                iterator.remove();
            }
        }
    }

}
