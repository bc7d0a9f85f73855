/*
 * Downloads an APK in the background and arranges for it to be installed. downloadApk starts a
 * thread that derives a cache file path from the given name. The thread then starts the
 * MutilDownloader service with the URL, title, icon, output path and a PendingIntent that opens
 * the saved file in the package installer. The context builds the intents, starts the service and
 * locates the cache directory.
 */
package com.selvotec.android.a_patient.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;

import java.io.File;

public class Updater {

    private Context context;

    public Updater(Context context) {
        this.context = context;
    }

    public void downloadApk(String url, String uniqueName) {
        new UpdaterPopupLauncher(context, url, uniqueName).start();
    }

    private class UpdaterPopupLauncher extends Thread {

        private String appUrl;
        private Context context;
        private String mTitle;

        public UpdaterPopupLauncher(Context context, String appUrl, String uniqueName) {
            this.context = context;
            this.appUrl = appUrl;
            this.mTitle = uniqueName;
        }

        @Override
        public void run() {
            // The run body sits between the MobileDispatcher start and end calls; any new work
            // belongs between them.
            MobileDispatcher.IxnodorThreadStart();
            startUpdateService(getCachedFile(mTitle), appUrl, mTitle);
            MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
        }

        @Override
        public synchronized void start() {
            MobileDispatcher.IxnodorThreadStart(this);
            super.start();
        }
    }

    private void startUpdateService(File apkFile, String appUrl, String mTitle) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(appUrl));
        intent.setClass(context, MutilDownloader.class);
        intent.putExtra("icon", R.drawable.icon_72);
        intent.putExtra("title", mTitle);
        intent.putExtra("outpath", apkFile.getAbsolutePath());

        // 打开安装包的Intent
        final Intent mIntent = new Intent();

        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setAction(Intent.ACTION_VIEW);

        if(Build.VERSION.SDK_INT >= 24) {
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri apkUri = FileProvider.getUriForFile(HelperFactory.getInstance().getTopActivity(), "com.selvotec.android.fileProvider", apkFile);

            mIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            mIntent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // 交给下载服务的PendingIntent
        final PendingIntent pi = PendingIntent.getActivity(context, 0, mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        intent.putExtra("pendingIntent", pi);
        context.startService(intent);
    }

    /**
     * The argument is the title passed to downloadApk, not the download URL.
     */
    private File getCachedFile(String url) {
        return new File(context.getCacheDir(), getUniqueFileName(url));
    }

    /**
     * Keeps the last path segment, so a/b/app.apk gives app.apk, and null gives empty.apk. split
     * drops trailing empty strings, so dir/ gives dir.
     */
    private String getUniqueFileName(String url) {
        if (url != null) {
            String[] array = url.split("/");
            if (array.length > 0) {
                url = array[array.length - 1];
            }
        } else {
            url = "empty.apk";
        }
        return url;
    }

}
