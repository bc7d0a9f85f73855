/*
 * Base type for a plugin. A subclass supplies only its package name, and pretreatPlugin hands that
 * name, the host Activity and the listener to a PluginPreEnterTask.
 */
package com.selvotec.android.plugin_controller.plugin;

import android.app.Activity;

import com.selvotec.android.base.modules.threadpool.ThreadPools;
import com.selvotec.android.plugin_controller.task.PluginPreEnterTask;

/**
 *抽象插件类
 */
abstract class AbsPlugin {

    /**
     * 获取插件包名
     * @return 插件包名
     */
    public abstract String getPackageName();

    /**
     * 对插件做预处理。
     * 如果插件已安装，在主线程执行onSuccess()
     * 如果插件未安装则安装插件
     * 如果插件安装失败，在主线程执行onError()
     * @param activity 插件的宿主Activity
     * @param listener 回掉
     */
    public void pretreatPlugin(Activity activity, PluginPreEnterTask.IPluginPreEnterResultListener listener) {
        PluginPreEnterTask preEnterTask = new PluginPreEnterTask(activity, getPackageName(), listener);
        // The task runs on the shared work thread pool, so pretreatPlugin returns before the
        // listener hears any result.
        ThreadPools.getWorkThreadPool().execute(preEnterTask);
    }
}
