/*
 * Decides which plugins need a newer version and installs downloaded plugin APKs into the plugin
 * framework. checkUpdate asks the server for the latest version list and passes it to
 * getNeedUpdatePlugin. That method keeps entries that are not installed or are newer than the
 * installed plugin, and drops those whose exact version already sits in the update directory. The
 * installUpdateFromUpdate methods walk that directory, install each APK through installUpdate,
 * copy successful ones to the install directory and delete the processed files, keeping only those
 * whose plugin is running. installUpdateFromAssert applies the same installUpdate step to the APKs
 * that ApkManager supplies as originals.
 */
package com.selvotec.android.plugin_controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.comm.utils.FileUtil;
import com.selvotec.android.plugin_controller.api.PluginUpdateApi;
import com.selvotec.android.plugin_controller.api.PluginUpdateApiResponseData;
import com.selvotec.android.plugin_controller.helper.ApkFilter;
import com.selvotec.android.plugin_controller.helper.ApkPathManager;
import com.selvotec.android.utils.UtilLog;
import com.morgoo.droidplugin.core.PluginProcessManager;
import com.morgoo.droidplugin.pm.PluginManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;

public class PluginUpdater {

    static final String TAG = "PluginUpdater";
    /**
     * Result codes returned by installUpdate; SETUP_SUCCESS is the only positive one.
     * installUpdate also matches the installer's own -10 against SIGNATURE_EXCEPTION.
     */
    private static final int VERSION_TOO_LOW = -7;
    private static final int APK_BAD = -8;
    private static final int SIGNATURE_EXCEPTION = -10;
    private static final int SETUP_FAILED = -6;
    private static final int SETUP_SUCCESS = 10;
    private static final int PLUGIN_RUNNING = -9;


    /**
     * Receives the outcome of checkUpdate: onSuccess gets the map built by getNeedUpdatePlugin,
     * keyed by package name and possibly empty, while onError gets the code and message from the
     * API layer unchanged.
     */
    public interface ICheckUpdateCallBack {

        void onSuccess(HashMap<String, PluginUpdateApiResponseData.PluginUpdateData> retData);

        void onError(int errorCode, String msg);
    }


    /**
     * Queues the version-list request and answers on the callback once the API layer responds;
     * nothing is returned directly. A missing response, content or list is reported as success
     * with an empty map, not as an error.
     */
    public static void checkUpdate(final ICheckUpdateCallBack callBack, final Context context) {

        PluginUpdateApi.newRequest(new PluginUpdateApi.PluginUpdateResponse() {

            @Override
            public void onSuccess(PluginUpdateApiResponseData pluginUpdateApiResponseData) {
                UtilLog.d(TAG, "checkUpdate onSuccess");
                if (pluginUpdateApiResponseData != null && pluginUpdateApiResponseData.content != null
                        && pluginUpdateApiResponseData.content.pluginUpdateDataList != null) {

                    if (!pluginUpdateApiResponseData.content.pluginUpdateDataList.isEmpty()) {
                        // Only the first entry's fileName is logged, and only when the list is
                        // non-empty, so get(0) cannot go out of range.
                        UtilLog.d(TAG, "fileName: " + pluginUpdateApiResponseData.content.pluginUpdateDataList.get(0).fileName);
                    }
                    HashMap<String, PluginUpdateApiResponseData.PluginUpdateData> retData = getNeedUpdatePlugin(context,pluginUpdateApiResponseData.content.pluginUpdateDataList);

                    if (callBack != null) {
                        callBack.onSuccess(retData);
                    }

                } else if (callBack != null) {
                    callBack.onSuccess(new HashMap<String, PluginUpdateApiResponseData.PluginUpdateData>());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                UtilLog.d(TAG, "checkUpdate onError msg:" + msg);
                callBack.onError(errorCode, msg);
            }
        });
    }

    /**
     * Builds a map from package name to the server entry that still needs downloading; a later
     * entry with the same package name replaces an earlier one. Example: the installed plugin is
     * at version 3, the server says "5" and the update directory holds that package at version 5,
     * so the first pass adds it and the second removes it; with version 4 in the directory it
     * stays.
     */
    public static HashMap<String, PluginUpdateApiResponseData.PluginUpdateData> getNeedUpdatePlugin(Context context, List<PluginUpdateApiResponseData.PluginUpdateData> data) {

        HashMap<String, PluginUpdateApiResponseData.PluginUpdateData> retData = new HashMap<>();
        for (PluginUpdateApiResponseData.PluginUpdateData item : data) {

            try {
                // Packages not yet known to PluginManager are always added, whatever their
                // version; installed ones are added only when the installed versionCode is lower
                // than the server's.
                if (PluginManager.getInstance().isPluginPackage(item.packageName)) {
                    PackageInfo info = PluginManager.getInstance().getPackageInfo(item.packageName, 0);
                    if (info != null) {
                        // An empty server versionCode means an installed plugin is never flagged;
                        // a non-numeric one makes Integer.valueOf throw NumberFormatException, and
                        // only RemoteException is caught in this loop.
                        if (!TextUtils.isEmpty(item.versionCode)) {

                            int versionCode = Integer.valueOf(item.versionCode);
                            if (info.versionCode < versionCode) {
                                retData.put(info.packageName, item);
                            }
                        }
                    }

                } else {
                    retData.put(item.packageName, item);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Only an exact versionCode match removes an entry; an older or newer APK in the directory
        // leaves it in place, and archives PackageManager cannot parse are ignored here.
        File[] updateFiles = getPluginsFromUpdate();
        if (updateFiles != null) {

            // skip plugins whose required version is already downloaded
            for (File file : updateFiles) {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),
                        PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    PluginUpdateApiResponseData.PluginUpdateData needUpdateData = retData.get(info.packageName);
                    if (needUpdateData != null && !TextUtils.isEmpty(needUpdateData.versionCode)) {

                        int needCode = Integer.valueOf(needUpdateData.versionCode);
                        if (needCode == info.versionCode) {
                            retData.remove(info.packageName);
                        }
                    }
                }
            }

        }

        return retData;
    }

    /**
     * Installs only the update-directory APKs whose package name equals packageName, and returns
     * true if at least one of them installed successfully. Unparseable archives are deleted even
     * when they belong to another package.
     */
    public static boolean installUpdateFromUpdate(Context context,String packageName) {

        boolean ret = false;
        File[] updateFiles = getPluginsFromUpdate();
        if (updateFiles == null) {
            return ret;
        }else{
            for (File file : updateFiles) {

                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),
                        PackageManager.GET_ACTIVITIES);
                if (info == null) {
                    boolean del = file.delete();
                    if (!del) {
                        ExceptionReport.report(new Throwable("del err").fillInStackTrace());
                    }
                }else{

                    if(info.packageName.equals(packageName)){
                        int retCode = installUpdate(context, file);
                        switch (retCode) {
                            case SETUP_SUCCESS:
                                // ApkManager.delApkFromInstall runs for this package before the
                                // new APK is copied into the install path under its own file name;
                                // a missing install path or a failed copy is only reported, and
                                // ret still becomes true.
                                ApkManager.getInstance().delApkFromInstall(context, info.packageName);
                                String installPath = ApkPathManager.getInstallPath();
                                if (TextUtils.isEmpty(installPath)) {
                                    ExceptionReport.report(new Throwable("path err").fillInStackTrace());
                                }
                                else {
                                    boolean isSuccess = FileUtil
                                            .copyFile(file.getAbsolutePath(), installPath
                                                    + "/" + file.getName());
                                    if (!isSuccess) {
                                        ExceptionReport
                                                .report(new Throwable(
                                                        "copy err")
                                                        .fillInStackTrace());
                                    }
                                }
                                ret = true;
                                break;
                            // Version not higher, unparseable APK and signature errors fall
                            // through to deleting the file, with no other action.
                            case VERSION_TOO_LOW:
                                break;
                            case APK_BAD:
                                break;
                            case SIGNATURE_EXCEPTION:
                                break;
                            case PLUGIN_RUNNING:
                                // continue skips the delete below, so the APK stays in the update
                                // directory for a later call while its plugin is running.
                                continue;
                            default:

                                // Any other code, including SETUP_FAILED (-6) or a value passed
                                // through from ApkManager.installPlugin, falls back to
                                // installLocalPlugin for the package before the file is deleted.
                                ApkManager.getInstance().installLocalPlugin(context, info.packageName);
                                break;
                        }

                        boolean del = file.delete();
                        if (!del) {
                            ExceptionReport.report(new Throwable("del err").fillInStackTrace());
                        }
                    }
                }
            }
            return ret;
        }
    }

    /**
     * Same processing as the overload above, but for every parsable APK in the update directory,
     * with no package filter and no result.
     */
    public static void installUpdateFromUpdate(Context context) {

        File[] updateFiles = getPluginsFromUpdate();
        if (updateFiles == null) {
            return;
        } else {
            for (File file : updateFiles) {

                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),
                        PackageManager.GET_ACTIVITIES);
                if (info == null) {
                    boolean del = file.delete();
                    if (!del) {
                        ExceptionReport.report(new Throwable("del err").fillInStackTrace());
                    }
                    continue;
                } else {

                    int retCode = installUpdate(context, file);
                    switch (retCode) {
                        case SETUP_SUCCESS:
                            ApkManager.getInstance().delApkFromInstall(context, info.packageName);
                            String installPath = ApkPathManager.getInstallPath();
                            if (TextUtils.isEmpty(installPath)) {
                                ExceptionReport.report(new Throwable("path err").fillInStackTrace());
                            }
                            else {
                                boolean isSuccess = FileUtil
                                        .copyFile(file.getAbsolutePath(), installPath
                                                + "/" + file.getName());
                                if (!isSuccess) {
                                    ExceptionReport
                                            .report(new Throwable(
                                                    "copy err")
                                                    .fillInStackTrace());
                                }
                            }
                            break;
                        case VERSION_TOO_LOW:
                            break;
                        case APK_BAD:
                            break;
                        case SIGNATURE_EXCEPTION:
                            break;
                        case PLUGIN_RUNNING:
                            // As above, a running plugin keeps its APK for the next call.
                            continue;
                        default:

                            ApkManager.getInstance().installLocalPlugin(context, info.packageName);
                            break;
                    }

                    boolean del = file.delete();
                    if (!del) {
                        ExceptionReport.report(new Throwable("del err").fillInStackTrace());
                    }
                }
            }
        }

    }

    /**
     * Returns the update-directory files accepted by ApkFilter, or null when the update path is
     * empty or File.listFiles returns null, for example when the directory does not exist. Every
     * caller here checks for null, and an empty array just loops zero times.
     */
    public static File[] getPluginsFromUpdate() {

        File[] ret = null;
        String updateDir = ApkPathManager.getUpdatePath();
        if (!TextUtils.isEmpty(updateDir)) {
            File fileUpdateDir = new File(updateDir);
            ret = fileUpdateDir.listFiles(new ApkFilter());
        }
        return ret;
    }

    /**
     * Packages not yet installed as plugins are installed via installLocalPlugin by package name;
     * installed ones go through installUpdate, which replaces them only when the bundled version
     * is higher. A RemoteException stops the remaining files and is reported.
     */
    public static void installUpdateFromAssert(Context context) {
        File[] plugins;
        try {
            plugins = ApkManager.getInstance().getOriginalApks(context);
            for (File plugin : plugins) {

                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(plugin.getAbsolutePath(),
                        PackageManager.GET_ACTIVITIES);
                if (info != null) {

                    if (!PluginManager.getInstance().isPluginPackage(info.packageName)) {
                        int result = ApkManager.getInstance().installLocalPlugin(context, info.packageName);
                        UtilLog.i(info.packageName + " install local plugin result = " + result);
                    } else {

                        //需要安装的插件
                        int retCode = installUpdate(context, plugin);
                        // Success, an installed version that is already as high, and a running
                        // plugin all count as normal; every other result, such as APK_BAD or
                        // SIGNATURE_EXCEPTION, is reported.
                        switch (retCode) {
                            case SETUP_SUCCESS:
                                break;
                            case VERSION_TOO_LOW:
                                break;
                            case PLUGIN_RUNNING:
                                break;
                            default:
                                ExceptionReport.report(new Throwable("install update err").fillInStackTrace());
                                break;
                        }
                    }

                } else {
                    // An archive PackageManager cannot parse is reported but, unlike in the update
                    // directory, never deleted.
                    ExceptionReport.report(new Throwable("Apk in Assert is err").fillInStackTrace());
                }
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
            ExceptionReport.report(new Throwable(e1.fillInStackTrace()).fillInStackTrace());
        }

    }

    /**
     * Installs one APK file and maps the outcome to this class's result codes. A null file, a
     * failed running check or a RemoteException all yield the starting SETUP_FAILED, and an
     * unparseable archive yields APK_BAD.
     */
    public static int installUpdate(Context context, File file) {

        int ret = SETUP_FAILED;
        if (file == null) {
            return ret;
        }

        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),
                PackageManager.GET_ACTIVITIES);
        if (info == null) {
            ret = APK_BAD;
        } else {
            try {
                int retCode = 0;
                // An already-installed plugin is replaced only when it is not running and the file
                // carries a higher versionCode; a package not yet installed is installed with flag
                // 0.
                if (PluginManager.getInstance().isPluginPackage(info.packageName)) {
                    //替换安装

                    boolean isPluginRunning = false;
                    boolean generateException = false;
                    // A non-null plugin context counts as the plugin running. Any of the four
                    // checked exceptions is reported and makes the method return SETUP_FAILED, so
                    // no replacement is tried while the running state is unknown.
                    try {
                        Context pluginContext = PluginProcessManager.getPluginContext(info.packageName);
                        if (pluginContext != null) {
                            isPluginRunning = true;
                        }
                    } catch (IllegalAccessException e) {
                        generateException = true;
                        e.printStackTrace();
                        ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
                    } catch (NoSuchMethodException e) {
                        generateException = true;
                        e.printStackTrace();
                        ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
                    } catch (InvocationTargetException e) {
                        generateException = true;
                        e.printStackTrace();
                        ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
                    } catch (ClassNotFoundException e) {
                        generateException = true;
                        e.printStackTrace();
                        ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
                    }

                    if (generateException) {
                        return ret;
                    }

                    if (isPluginRunning) {
                        ret = PLUGIN_RUNNING;
                        return ret;
                    }

                    PackageInfo pluginInfo = PluginManager.getInstance()
                            .getPackageInfo(info.packageName, PackageManager.GET_ACTIVITIES);
                    // Equal versions also count as too low: installed 5 and file 5 give
                    // VERSION_TOO_LOW, while installed 5 and file 6 goes on to replace.
                    if (pluginInfo.versionCode < info.versionCode) {
                        // 2: replace the existing installation
                        retCode = ApkManager.getInstance().installPlugin(context, file, 2);
                    }else{
                        ret = VERSION_TOO_LOW;
                        return ret;
                    }
                } else {
                    //非插件安装
                    retCode = ApkManager.getInstance().installPlugin(context, file, 0);
                }
                // installPlugin results 1 and -1 both map to SETUP_SUCCESS, and -10 stays
                // SIGNATURE_EXCEPTION. Any other value is reported and returned unchanged, so
                // callers can see codes outside the constants above.
                switch (retCode) {
                    case -1:
                    case 1:
                        ret = SETUP_SUCCESS;
                        break;
                    case SIGNATURE_EXCEPTION:
                        ret = SIGNATURE_EXCEPTION;
                        break;
                    default:
                        ret = retCode;
                        ExceptionReport.report(new Throwable("installUpdate err ret is " + retCode).fillInStackTrace());
                        break;
                }

            } catch (RemoteException e) {
                // All remote calls come before the switch, so a RemoteException leaves ret at
                // SETUP_FAILED.
                e.printStackTrace();
                ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
            }

        }
        return ret;
    }

}
