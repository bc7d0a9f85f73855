/*
 * Prepares, checks and installs plugin APKs for the host app through a lazily created single
 * instance. getOriginalApks copies each APK bundled under the "plugins" asset folder into the
 * original-plugin directory and deletes local APKs with no matching asset name. installLocalPlugin
 * resolves a package name to either a higher-versioned APK in the install directory or that
 * original copy, and installPlugin hands the file to PluginManager only after confirmAvailability
 * accepts it. Each lookup of an original APK by package name reruns the whole asset copy-and-prune
 * pass, so version comparisons also touch the file system. Failures are logged and sent to
 * ExceptionReport rather than thrown.
 */
package com.selvotec.android.plugin_controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.selvotec.android.consts.Config;
import com.selvotec.android.plugin_controller.helper.ApkFilter;
import com.selvotec.android.plugin_controller.helper.ApkPathManager;
import com.selvotec.android.utils.UtilLog;
import com.morgoo.droidplugin.pm.PluginManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 对于插件管理的封装类
 */
public class ApkManager {
    private static final String TAG = ApkManager.class.getSimpleName();

    private static ApkManager sInstance = null;

    /**
     * Creates the instance on first use; the second null check inside the class lock stops two
     * threads that both saw null from each building one.
     */
    public static ApkManager getInstance() {
        if (sInstance == null) {
            synchronized (ApkManager.class) {
                if (sInstance == null) {
                    sInstance = new ApkManager();
                }
            }
        }
        return sInstance;
    }

    private ApkManager() {

    }

    /**
     * Asset folder scanned by getOriginalApks; getAssetPath prefixes asset file names with it so
     * they can be opened through AssetManager.
     */
    public static final String ASSET_PLUGINS_PACK_NAME = "plugins";

    /**
     * Returned by installPlugin when confirmAvailability rejects an existing file, so callers can
     * tell it apart from -2 (no usable file) and from PluginManager's own result codes.
     */
    public static final int SIGNATURE_EXCEPTION = -10;

    /**
     * Accepts a file only if it exists, parses as an archive, declares a positive
     * minVersionOfMainApp in its application meta-data that is not above the host versionCode,
     * and, in release builds, has the same first-signer public key as the host. Any exception
     * along the way yields false after it is reported.
     */
    private boolean confirmAvailability(Context context, File pluginFile) {
        boolean valid = false;
        if (pluginFile.exists() && pluginFile.isFile()) {
            // 非正式版不做签名校验
            try {

                // 必须使用 PackageManager.GET_META_DATA参数
                PackageInfo pluginInfo = context.getPackageManager()
                        .getPackageArchiveInfo(pluginFile.getAbsolutePath(), PackageManager.GET_META_DATA);
                // 必须使用 PackageManager.GET_SIGNATURES参数
                PackageInfo mainAppInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
                if (pluginInfo == null || mainAppInfo == null) {
                    return false;
                }

                // 根据meta-data中的中的minVersionOfMainApp这个来决定
                if (pluginInfo.applicationInfo == null) {
                    return false;
                }

                // 获取meta-data中的信息，此信息一般是在manifest中配置的，属于某个组件，当然也可以是
                // application,一般的CP或者SP也是这么来的...感觉跟bundle差不多.
                Bundle metaData = pluginInfo.applicationInfo.metaData;

                // A missing key reads as 0 and is rejected. With host versionCode 7, a plugin
                // declaring 5 passes, 0 fails and 8 fails. An APK with no application meta-data
                // throws here and ends in the catch, so it is rejected too.
                int minVersionOfMainApp = metaData.getInt("minVersionOfMainApp", 0);
                if (minVersionOfMainApp <= 0 || minVersionOfMainApp > mainAppInfo.versionCode) {
                    return false;
                }

                // 正式版需要验证签名,apk也要编译成为release版本的
                // 检查公匙，校验时在的根据getSignatures()[0]，所以获
                // 取这个应该就行了
                if (!Config.RELEASE || publicKeyIsValid(context, mainAppInfo, pluginFile)) {
                    UtilLog.i(TAG, pluginFile.getName() + " is valid");
                    return true;
                }
            } catch (Exception e) {
                UtilLog.e(TAG, e.getMessage());
                ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
            }
            // Logged only after a failed key check or an exception; the earlier returns for
            // missing package info, application info or an out-of-range version skip this message.
            UtilLog.e(TAG, pluginFile.getName() + " signature is INVALID!");
        }
        return valid;
    }

    /**
     * 检查插件合法性公匙 检验证书的合法性
     * getSignatures()会返回X.509签署的证书,通常是.RSA或者.DSA签名的证书文件问题
     * 这里主要是检查插件的证书与主程序不一致的情况下需要阻止安装，当然如果 不验证证书，插件也是可以被安装的，压缩包之类的内容也是可以的
     *
     * @param context
     * @return
     * @throws Exception
     */
    private boolean publicKeyIsValid(Context context, PackageInfo mainAppInfo, File pluginFile) throws Exception {
        // Compares only the first signature of each package. Either side with no signatures gives
        // false, and if the host key cannot be parsed (null) the result is also false.
        boolean valid = false;

        PackageInfo pluginPkg = context.getPackageManager().getPackageArchiveInfo(pluginFile.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (pluginPkg == null || pluginPkg.signatures == null || pluginPkg.signatures.length == 0
                || pluginPkg.signatures[0] == null) {
            return false;
        }
        String pluginPublicKey = parsePublicKey(pluginPkg.signatures[0].toByteArray());
        if (mainAppInfo.signatures == null || mainAppInfo.signatures.length == 0
                || mainAppInfo.signatures[0] == null) {
            return false;
        }
        String mainAppPublicKey = parsePublicKey(mainAppInfo.signatures[0].toByteArray());
        if (mainAppPublicKey != null && mainAppPublicKey.equals(pluginPublicKey)) {
            valid = true;
        }
        return valid;
    }

    /**
     * Parses the signature bytes as an X.509 certificate and returns the text form of its public
     * key, so callers compare keys by that string. Returns null when the bytes are not a valid
     * certificate.
     */
    public String parsePublicKey(byte[] sign) {
        String publicKey = null;
        try {
            final CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            final X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(
                    sign));
            publicKey = cert.getPublicKey().toString();
        } catch (CertificateException e) {
            e.printStackTrace();
            ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
        }
        return publicKey;
    }

    // 安装插件（这个逻辑在IPluginInstallCheckingListener 和
    // PluginInstallService中都需要用到）
    public int installLocalPlugin(Context context, String packageName) {
        // 首先看安装目录中有没有（安装目录可能存在更高版本的apk），如果有就安装该版本的apk
        File apkFile = getInstalledApkByPackageName(context, packageName);
        // The installed copy wins only with a strictly higher versionCode than the original:
        // installed 12 against original 10 installs the installed file, while 10 against 10
        // deletes it and falls through to the original.
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            // 如果Asset中的版本比install中的更新，则该换成使用asset里面的版本
            boolean isLatest = apkVerIsLargerThanOriginal(context, apkFile);
            if (isLatest) {
                return installPlugin(context, apkFile, 0);
            } else {
                // 这种情况说明版本够旧，就该删除了
                apkFile.delete();

            }

        }
        // 如果没有就安装asset里面的
        File orignalApk = getOriginalApkByPackName(context, packageName);
        // If no original APK matches the package name the file is null and installPlugin returns
        // -2.
        return installPlugin(context, orignalApk, 0);
    }

    /**
     * 该apk的版本是否大于原始插件的版本
     *
     * @param context
     * @param apkFile
     * @return
     */
    private boolean apkVerIsLargerThanOriginal(Context context, File apkFile) {
        // Reads the archive's package info and delegates to the PackageInfo overload; any
        // exception counts as not larger.
        boolean verIsLarger = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            verIsLarger = apkVerIsLargerThanOriginal(context, packageInfo);
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionReport.report(new Throwable(e).fillInStackTrace());
        }
        return verIsLarger;
    }

    /**
     * 本apk的版本是否高于原始版本
     *
     * @param packageInfo
     * @return
     */
    private boolean apkVerIsLargerThanOriginal(Context context, PackageInfo packageInfo) {
        // Looks up the original APK by package name, which also runs the full asset sync in
        // getOriginalApks, then compares versionCode strictly. Null package info or no original
        // gives false; an unparseable original throws, is caught, and also gives false.
        boolean verIsLarger = false;
        try {
            if (packageInfo == null) {
                return verIsLarger;
            }
            int apkVersionCode = packageInfo.versionCode;
            File originalApkFile = getOriginalApkByPackName(context, packageInfo.packageName);
            if (originalApkFile != null) {
                PackageInfo originalPackInfo = context.getPackageManager().getPackageArchiveInfo(originalApkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                int originalApkVersionCode = originalPackInfo.versionCode;
                if (apkVersionCode > originalApkVersionCode) {
                    verIsLarger = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
        }
        return verIsLarger;
    }

    /**
     * 返回原始插件目录的集合，使用的时候要确保数量没有错位
     *
     * @param context
     * @return
     */
    public File[] getOriginalApks(Context context) {
        // 每次都检查asset里面是否有变化，并且要校验数量，数量不相等时只保留asset中存在的插件
        AssetManager manager = context.getAssets();
        // First pass: each asset APK is copied to its target path unless a local copy already
        // passes confirmAvailability, so a local copy that passes is kept as is. Copy failures are
        // only logged.
        try {
            String[] apkFileNames = manager.list(ASSET_PLUGINS_PACK_NAME);
            for (String pluginFileName : apkFileNames) {
                String pluginPathTarget = ApkPathManager.getOriginalApkByName(pluginFileName);
                if (TextUtils.isEmpty(pluginPathTarget)) {
                    // 可能是文件类型有问题
                    continue;
                }
                File localPlugin = new File(pluginPathTarget);
                if (confirmAvailability(context, localPlugin)) {
                    UtilLog.i(TAG, localPlugin.getName() + " is exists, scaped copy file.");
                } else {
                    // 直接从asset里面复制进去吧,复制进去的时候不做检查，在安装的时候再进行檢查吧
                    boolean copyResult = copyApkFromAssets(context, getAssetPath(pluginFileName), pluginPathTarget);
                    if (copyResult) {
                        UtilLog.i(TAG, localPlugin.getName() + " copy original apk success");
                    } else {
                        UtilLog.e(TAG, localPlugin.getName() + " copy original apk failed!");
                    }

                }
            }

            // 检查原始插件文件夹 （文件数量必须一致）
            String pluginPath = ApkPathManager.getOriginalPath();
            File pluginsLocalDir = new File(pluginPath);
            if (pluginsLocalDir.exists() && pluginsLocalDir.isDirectory()) {

                ApkFilter apkFilter = new ApkFilter();
                File[] files = pluginsLocalDir.listFiles(apkFilter);

                // Second pass, by count only. With assets a.apk and b.apk and a directory holding
                // a.apk, b.apk and c.apk, the counts 3 and 2 differ, so c.apk is deleted and
                // [a.apk, b.apk] is returned. Matching is by file name, so target file names must
                // equal the asset names.
                if (files.length != apkFileNames.length) {
                    // 将所有不存在于资源文件夹中的插件删除，避免意料之外的错误
                    List<File> apkCorrectList = new ArrayList<File>();
                    for (File file : files) {
                        if (ArrayUtils.contains(apkFileNames, file.getName())) {
                            apkCorrectList.add(file);
                        } else {
                            file.delete();
                        }
                    }
                    // Both branches return the same list; the only difference is a report when
                    // some asset APKs have no local copy.
                    if (apkFileNames.length != apkCorrectList.size()) {
                        ExceptionReport.report(new Throwable("some plugins is failed to take out from asset")
                                .fillInStackTrace());
                        return apkCorrectList.toArray(new File[0]);
                    }

                    return apkCorrectList.toArray(new File[0]);
                }
                // With equal counts the directory listing is returned without checking names.
                return files;
            }
        } catch (IOException e) {
            e.printStackTrace();
            ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
        }
        // Returned when the directory is missing or an exception occurred, so callers get an empty
        // array.
        return new File[0];
    }

    /**
     * 根据包名得到原始插件文件
     *
     * @param context
     * @param packName
     * @return
     */
    public File getOriginalApkByPackName(Context context, String packName) {
        // Runs getOriginalApks on every call, then parses each file (flag 1 is GET_ACTIVITIES) and
        // returns the first whose package name matches. Empty name or no match gives null; files
        // that fail to parse are reported and skipped.
        if (StringUtils.isEmpty(packName)) {
            return null;
        }

        File[] orignalApks = getOriginalApks(context);
        if (orignalApks == null) {
            return null;
        }

        for (File orignalApk : orignalApks) {
            try {
                PackageInfo orignalPackInfo = context.getPackageManager().getPackageArchiveInfo(
                        orignalApk.getAbsolutePath(), 1);
                if (orignalPackInfo != null && StringUtils.equals(orignalPackInfo.packageName, packName)) {
                    return orignalApk;
                }
            } catch (Exception e) {
                ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
            }
        }
        return null;
    }

    /**
     * Turns "a.apk" into "plugins/a.apk"; a null name gives null.
     */
    private String getAssetPath(String name) {
        if (name != null) {

            return ASSET_PLUGINS_PACK_NAME + "/" + name;

        }
        return null;
    }

    // 根据assets路径复制到用户文件夹
    private boolean copyApkFromAssets(Context context, String fileName, String path) {
        // Deletes any existing target, creates it fresh and copies the asset in 1 KB chunks.
        // Returns true only after the whole stream is written; a false result from createNewFile
        // or any IOException gives false. Both streams are closed in finally, including on the
        // early return.
        boolean copyIsFinish = false;
        {
            InputStream is = null;
            FileOutputStream fos = null;

            try {
                is = context.getAssets().open(fileName);
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                boolean isSuccess = file.createNewFile();
                if (!isSuccess) {
                    return copyIsFinish;
                }
                fos = new FileOutputStream(file);
                byte[] temp = new byte[1024];
                int i = 0;
                while ((i = is.read(temp)) > 0) {
                    fos.write(temp, 0, i);
                }
                copyIsFinish = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return copyIsFinish;
    }

    /**
     * Static so it can be used without the instance. Scans the install directory and returns the
     * first APK whose parsed package name matches; a file that cannot be parsed throws inside the
     * try and is reported and skipped.
     */
    public static File getInstalledApkByPackageName(Context context, String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return null;
        }

        File updatePlugin = new File(ApkPathManager.getInstallPath());
        if (updatePlugin.exists() && updatePlugin.isDirectory()) {
            ApkFilter apkFilter = new ApkFilter();
            File[] pluginFiles = updatePlugin.listFiles(apkFilter);
            for (File file : pluginFiles) {
                try {
                    PackageInfo pluginInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),
                            PackageManager.GET_ACTIVITIES);
                    if (packageName.equals(pluginInfo.packageName)) {
                        return file;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
                }
            }
        }
        return null;
    }

    /**
     * 安装插件
     *
     * @param context
     * @param apkFile
     */
    public synchronized int installPlugin(Context context, File apkFile, int flags) {
        // Stays -2 when the file is null or missing, or when PluginManager throws RemoteException.
        // Otherwise the result is SIGNATURE_EXCEPTION or the value returned by installPackage. The
        // method lock serializes installs on the single instance.
        int result = -2;
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            if (confirmAvailability(context, apkFile)) {
                UtilLog.i(TAG, apkFile.getName() + " signature is confirmed!");
                try {
                    result = PluginManager.getInstance().installPackage(apkFile.getAbsolutePath(), flags);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    ExceptionReport.report(new Throwable(e.fillInStackTrace()).fillInStackTrace());
                    UtilLog.e(TAG, apkFile.getName() + " install failed!");
                }
            } else {
                result = SIGNATURE_EXCEPTION;
                UtilLog.e(TAG, apkFile.getName() + " install failed because of signature is INVALID! ");

            }
        }
        return result;
    }

    /**
     * 删除安装插件  没有加锁，请外部加锁
     *
     * @param context
     */
    public void delApkFromInstall(Context context, String pluginPackName) {
        // Deletes every APK in the install directory whose package name matches, not just the
        // first; files that cannot be parsed are left in place.
        String pluginInstallPath = ApkPathManager.getInstallPath();
        File installPluginDir = new File(pluginInstallPath);
        ApkFilter apkFilter = new ApkFilter();
        File[] installPlugin = installPluginDir.listFiles(apkFilter);
        // listFiles returns null when the directory does not exist or cannot be read, so there is
        // nothing to delete.
        if (installPlugin == null) {
            return;
        }
        for (File file : installPlugin) {
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) {
                // 无法解析的文件跳过，不删除
                continue;
            }
            if (packageInfo.packageName.equals(pluginPackName)) {
                file.delete();
            }
        }
    }

    /**
     * Installs each APK found in the debug directory with flags value 2, passed unchanged to
     * installPackage. Each result is only logged, and one failing file does not stop the rest.
     */
    public void installDebugApk(Context context) {
        File dirDebug = new File(ApkPathManager.getDebugPath());
        if (dirDebug.exists() && dirDebug.isDirectory()) {
            ApkFilter apkFilter = new ApkFilter();
            File[] apks = dirDebug.listFiles(apkFilter);
            if (apks != null) {
                for (File apk : apks) {
                    try {
                        int result = installPlugin(context, apk, 2);
                        // TODO 根据错误码修改切换到对应的视图
                        UtilLog.e(apk.getName() + " install result:" + result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
