/*
 * Launches an Activity inside a plugin package from a host Activity, and prepares the plugin first
 * when the plugin manager does not yet report it as a plugin package. A launch begins in
 * startActivityForResult. If PluginInitTask is running, the instance registers itself as a finish
 * listener and launches later from onTaskFinished on the UI thread; otherwise it calls
 * doIntentInSecurity at once. Either way it then starts an update check. doIntentInSecurity builds
 * the final Intent through confirmIntent and starts it for a result, either directly or from the
 * pretreatment listener. The update check either downloads each returned plugin update or, on
 * mobile data without auto-update, opens a download request screen after a two-second delay.
 */
package com.selvotec.android.plugin_controller.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;

import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.plugin_controller.ExceptionReport;
import com.selvotec.android.plugin_controller.PluginDownLoader;
import com.selvotec.android.plugin_controller.PluginUpdater;
import com.selvotec.android.plugin_controller.api.PluginUpdateApiResponseData;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;
import com.selvotec.android.plugin_controller.task.OnTaskFinishListener;
import com.selvotec.android.plugin_controller.task.PluginInitTask;
import com.selvotec.android.plugin_controller.task.PluginPreEnterTask;
import com.selvotec.android.plugin_controller.ui.RequestDownloadPluginActivity;
import com.morgoo.droidplugin.pm.PluginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * 插件Activity的启动辅助类，此类判断插件的安装情况对预先并未安装的插件进行安装
 */
class PluginActivityCompat implements OnTaskFinishListener {
    /**
     * The package-name constructor leaves this null until putExtras or confirmIntent creates it.
     * The action constructor fills in the plugin package and the action.
     */
    private Intent mIntent;
    private Activity mParentActivity;
    private AbsPlugin mPlugin;
    /**
     * Set when the launch is requested and read only when it actually happens, which may be later
     * from a callback.
     */
    private int mRequestCode;
    private static final String TAG = "PluginActivityCompat";
    /**
     * Static, so it is shared by every instance: while one launch is in flight, later calls to
     * startActivityForResult are ignored. It is reset on the paths that reach
     * startActivityForResult or onError, and when doIntentInSecurity catches a RemoteException.
     */
    private static boolean starting = false;

    /**
     * 直接通过包名打开插件（冷启动）
     * @param activity 宿主Activity
     * @param plugin 插件抽象类
     */
    public PluginActivityCompat(Activity activity, AbsPlugin plugin) {
        mParentActivity = activity;
        mPlugin = plugin;
    }

    /**
     * 通过Action加包名打开插件（热启动）
     * @param activity 宿主Activity
     * @param action 目标Activity对应的Action
     * @param plugin 插件抽象类
     */
    public PluginActivityCompat(Activity activity, String action, AbsPlugin plugin) {
        mParentActivity = activity;
        mPlugin = plugin;
        mIntent = new Intent();
        mIntent.setPackage(plugin.getPackageName());
        mIntent.setAction(action);
    }

    /**
     * 调用此方法来启动插件
     */
    public void startActivity() {
        startActivityForResult(-1);
    }

    /**
     * 调用此方法来启动插件，并对启动时间做出处理
     */
    public void startActivityForResult(int requestCode) {
        // A requestCode of -1 is what startActivity passes; it is stored only after the guard, so a
        // call that is ignored keeps the code of the launch already in flight.
        if (!starting) {
            starting = true;
            mRequestCode = requestCode;
            // While plugin initialization is still running, the launch waits for it and continues
            // in onTaskFinished.
            if (PluginInitTask.isRunning()) {
                PluginInitTask.addOnTaskFinishListener(this);
            } else {
                doIntentInSecurity();
            }
            // The update check starts whether or not the launch has happened yet, so it can run
            // while the plugin is still waiting or being prepared.
            checkPluginsPreInstance();
        }
    }

    @Override
    public void onTaskFinished() {
        // Moves to the host Activity's UI thread before launching, whatever thread reports the
        // finished task.
        mParentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doIntentInSecurity();
            }
        });
    }

    /**
     * Launches at once when the plugin manager already knows the package. Otherwise it asks the
     * plugin to pretreat itself and launches from onSuccess. Each branch that finishes clears
     * starting, so the next launch request is accepted.
     */
    private void doIntentInSecurity() {
        if (mParentActivity != null) {
            try {
                if (PluginManager.getInstance().isPluginPackage(mPlugin.getPackageName())) {
                    confirmIntent();
                    mParentActivity.startActivityForResult(mIntent, mRequestCode);
                    starting = false;
                } else {
                    // The Activity starts only after pretreatment reports success. On error the
                    // exception is reported and nothing starts.
                    mPlugin.pretreatPlugin(mParentActivity, new PluginPreEnterTask.IPluginPreEnterResultListener() {
                        @Override
                        public void onSuccess() {
                            confirmIntent();
                            mParentActivity.startActivityForResult(mIntent, mRequestCode);
                            starting = false;
                        }

                        @Override
                        public void onError(Exception e) {
                            ExceptionReport.report(new Throwable(e));
                            starting = false;
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                starting = false;
            }
        }
    }

    /**
     * Produces the Intent to start. For the package-name constructor with no extras, this is a
     * copy of the package's launch Intent. For an action Intent, it is kept when it resolves.
     * Example: a package-name launcher that only called putExtras holds a bare Intent with extras,
     * which resolves to nothing and so is replaced by the launch Intent carrying those extras.
     */
    private void confirmIntent() {
        if (mIntent == null) {
            PackageManager packageManager = mParentActivity.getPackageManager();
            // The copy constructor gives a separate Intent, so later changes do not touch the one
            // the PackageManager returned.
            mIntent = new Intent(packageManager.getLaunchIntentForPackage(mPlugin.getPackageName()));
        } else {
            // The flag 32 is passed to resolveActivity as given. If the action resolves to no
            // named Activity, the Intent is replaced by the launch Intent, and any extras added
            // through putExtras are carried over to it.
            ResolveInfo resolveInfo = mParentActivity.getPackageManager().resolveActivity(mIntent, 32);
            if (resolveInfo == null || resolveInfo.activityInfo == null || StringUtils.isEmpty(resolveInfo.activityInfo.name)) {
                PackageManager packageManager = mParentActivity.getPackageManager();
                Intent extras = mIntent;
                mIntent = new Intent(packageManager.getLaunchIntentForPackage(mPlugin.getPackageName()));
                mIntent.putExtras(extras);
            }
        }
    }

    /**
     * 检测更新
     */
    private void checkPluginsPreInstance() {
        // Runs only when the stored preference asks for a check before entering the plugin.
        if (PluginSharedPreference.getInstance().shouldCheckUpdateBeforeEnter()) {
            boolean autoUpdateIsChecked = PluginSharedPreference.getInstance().getCellularNetworkAutoUpdate();
            // One callback per check, bound to the host Activity so that a download prompt can be
            // opened from it.
            ICheckUpdateCallBack callBack = new ICheckUpdateCallBack(mParentActivity);
            //如果未设置过3G网络自动更新，如果没有在WiFi下，并且没有在每天第一次进入的时候才提示检测更新(网络类型为3g或4g的时候),如果已经在3g,4g下提示过更新了，则在本次启动的时候不用做检测更新了
            if (autoUpdateIsChecked || NetWorkUtils.isWifiConnected()) {
                PluginUpdater.checkUpdate(callBack, mParentActivity.getBaseContext());//如果当前在wifi下 或者开启了3g下自动更新，则直接检测更新
            } else {
                boolean downloadDialogIsShownToday = PluginSharedPreference.getInstance().downloadDialogIsShownToday();

                if (!downloadDialogIsShownToday && NetWorkUtils.isMobileConnected()) {//如果在每天第一次进入的时候才提示检测更新
                    PluginUpdater.checkUpdate(callBack, mParentActivity.getBaseContext());
                }
            }
        }
    }

    /**
     * Receives the update check result, a map whose values are the plugins that have updates.
     */
    private class ICheckUpdateCallBack implements PluginUpdater.ICheckUpdateCallBack {
        private Activity mActivity;

        public ICheckUpdateCallBack(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onSuccess(HashMap<String, PluginUpdateApiResponseData.PluginUpdateData> retData) {
            // A null or empty result means nothing to update, so no download or prompt follows.
            if (retData == null || retData.values().isEmpty()) {
                return;
            }

            final ArrayList<PluginUpdateApiResponseData.PluginUpdateData> updateDataArrayList = new ArrayList<>();
            updateDataArrayList.addAll(retData.values());
            boolean autoUpdateInCellular = PluginSharedPreference.getInstance().getCellularNetworkAutoUpdate();
            // Network state is read again when the result arrives. On mobile data without
            // auto-update the user is asked; otherwise every update downloads right away.
            if (!NetWorkUtils.isWifiConnected() && !autoUpdateInCellular) {
                startDownloadPluginByDelay(updateDataArrayList);
            } else {
                for (PluginUpdateApiResponseData.PluginUpdateData data : updateDataArrayList) {
                    PluginDownLoader.downLoadPlugin(data);
                }
            }
        }

        /**
         * Waits 2000 ms on a one-shot Timer. It then cancels the timer so its thread ends, and
         * opens the download request screen on the UI thread with the full update list.
         */
        private void startDownloadPluginByDelay(final ArrayList<PluginUpdateApiResponseData.PluginUpdateData> updateDataArrayList) {
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    mParentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RequestDownloadPluginActivity.startActivity(mActivity, updateDataArrayList);
                        }
                    });
                }
            };

            timer.schedule(task, 2000);
        }

        /**
         * A failed check ends quietly: no download and no prompt.
         */
        @Override
        public void onError(int statusCode, String errorMsg) {
        }
    }

    /**
     * Merges the extras of the given Intent into mIntent, creating a blank Intent first for the
     * package-name constructor. If that Intent later has to be replaced by the launch Intent,
     * confirmIntent carries the extras over.
     */
    protected void putExtras(Intent intent) {
        if (mIntent == null) {
            mIntent = new Intent();
        }
        mIntent.putExtras(intent);
    }
}
