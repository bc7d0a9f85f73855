/*
 * Holds static state shared by every RecordingCacheHelperV2: a map from recording URL to its
 * download controller, the list of live helpers, and an app-open flag. Helpers created with
 * newRecordingHelper join that list, and destoryRecordingHelper removes them. checkPlayConflict
 * walks the list to pause other helpers before one starts. initDownloader installs the downloader
 * that helpers later obtain from Netroid. onAppResume and onAppPause set the flag that decides
 * whether a finished download starts playback.
 */
package com.selvotec.biz.telorder.uitls;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selvotec.android.base.netroid.Netroid;
import com.selvotec.android.base.netroid.request.FileDownloadRequest;
import com.selvotec.android.base.netroid.toolbox.FileDownloader;
import com.selvotec.biz.telorder.entity.RecordingEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class RecordingHelperManager {

    private static final HashMap<String, FileDownloader.DownloadController> taskMap = new HashMap<>();
    private static final ArrayList<RecordingCacheHelperV2> helpers = new ArrayList<>();
    private static boolean isAppOpen = false;

    public static boolean isAppOpen() {
        return isAppOpen;
    }

    @NonNull
    public static RecordingCacheHelperV2 newRecordingHelper(Context context, RecordingEntity recording) {
        RecordingCacheHelperV2 recordingHelper = new RecordingCacheHelperV2(context, recording);
        helpers.add(recordingHelper);
        return recordingHelper;
    }

    /**
     * Stops playback and discards an unfinished download, then drops the helper from the list so
     * conflict checks no longer see it.
     */
    public static void destoryRecordingHelper(RecordingCacheHelperV2 recordingHelper) {
        recordingHelper.onDestory();
        helpers.remove(recordingHelper);
    }

    public static void initDownloader() {
        Netroid.init(null);
        // Every request built here sends Accept-Encoding: identity, asking for an uncompressed
        // body so the stored bytes can match the expected file length.
        Netroid.setFileDownloder(new FileDownloader(Netroid.getRequestQueue(), 1) {
            @Override
            public FileDownloadRequest buildRequest(File storeFile, String url) {
                return new FileDownloadRequest(storeFile, url) {
                    @Override
                    public void prepare() {
                        addHeader("Accept-Encoding", "identity");
                        super.prepare();
                    }
                };
            }
        });

    }

    // ------------------------下载类

    public static void addDoanloadTask(String url, FileDownloader.DownloadController controller) {
        taskMap.put(url, controller);
    }

    public static void removeDoanloadTask(String url) {
        // Discards the controller before dropping it; an unknown URL is ignored.
        FileDownloader.DownloadController controller = taskMap.get(url);
        if (controller != null) {
            controller.discard();
            taskMap.remove(url);
        }
    }

    public static FileDownloader.DownloadController getDownloadTask(String url) {
        return taskMap.get(url);
    }

    public static void pauseDownloadTask(String url) {
        FileDownloader.DownloadController contorller = taskMap.get(url);
        if (contorller != null) {
            contorller.pause();
        }
    }

    /**
     * Returns true as soon as clickHelper itself is found downloading or playing; other helpers
     * met before that are paused. Example: with A playing and B clicked, A is paused and false is
     * returned, so B may start. Helpers after clickHelper in the list are not visited when it
     * returns early.
     */
    public static boolean checkPlayConflict(RecordingCacheHelperV2 clickHelper) {
        if (!helpers.isEmpty()) {
            for (RecordingCacheHelperV2 helper : helpers) {
                if (isDownloading(helper.getRecordingUrl())) {
                    if (helper.equals(clickHelper)) {
                        return true;
                    } else {
                        helper.pauseDownload();
                    }
                }
                if (helper.isPlaying()) {
                    if (helper.equals(clickHelper)) {
                        return true;
                    } else {
                        helper.pausePlaying();
                    }
                }
            }
        }
        return false;
    }

    public static boolean isDownloading(String url) {
        FileDownloader.DownloadController downloadController = taskMap.get(url);
        // Returns false when no task exists for the URL.
        return downloadController == null ? false : downloadController.isDownloading();
    }

    // ----------------------------------播放类

    public static void onAppResume() {
        isAppOpen = true;
    }

    public static void onAppPause() {
        isAppOpen = false;
    }

    public static void pasuePlayer() {
        // Pauses playback of every registered helper; their downloads continue.
        for (RecordingCacheHelperV2 helper : helpers) {
            helper.pausePlaying();
        }
    }

    public static void onDestory() {
        // Destroys every helper and then empties the list; the app-open flag is left as it was.
        for (RecordingCacheHelperV2 helper : helpers) {
            helper.onDestory();
        }
        helpers.clear();
    }

}
