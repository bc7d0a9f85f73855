/*
 * Caches call recordings on disk per user, downloads them through Netroid and plays them with one
 * shared MediaPlayer. playRecording looks for the cached file. If it is missing or cannot be
 * opened, it calls downloadRecordingCache, whose DownloadListener drives the progress dialog. On
 * success, the listener calls playRecording again if the app is in the foreground. All state is
 * static, so one player, one progress dialog and one play dialog exist for the whole process, and
 * taskMap keys download controllers by URL. initDownloader must run before any download, and
 * onAppResume and onAppPause decide whether a finished download starts playing.
 */
package com.selvotec.biz.telorder.uitls;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.imagedown.FileTools;
import com.selvotec.android.base.netroid.Listener;
import com.selvotec.android.base.netroid.Netroid;
import com.selvotec.android.base.netroid.NetroidError;
import com.selvotec.android.base.netroid.request.FileDownloadRequest;
import com.selvotec.android.base.netroid.toolbox.FileDownloader;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.entity.RecordingEntity;
import com.selvotec.biz.telorder.widget.DownloadProgressDialog;
import com.selvotec.biz.telorder.widget.PlayRecordingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 录音缓存工具集
 */
@Deprecated
public class RecordingCacheHelper {

    /**
     * Holds the last controller looked up or created; each download or pause call overwrites it.
     */
    private static FileDownloader.DownloadController controller;
    /**
     * Gates auto-play after a finished download; it stays false until onAppResume is called.
     */
    private static boolean isAppOpen = false;
    /**
     * The active player, or null when nothing plays.
     */
    private static MediaPlayer player;
    private static AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    private static AudioManager audioManager;
    /**
     * 记录下载任务,过滤重复任务,最后停止所有任务
     */
    private static HashMap<String, FileDownloader.DownloadController> taskMap = new HashMap<String, FileDownloader.DownloadController>();
    /**
     * 记录下载对话框
     */
    private static DownloadProgressDialog downloadProgressDialog;
    /**
     * 记录正在播放的对话框
     */
    private static PlayRecordingDialog playRecordingDialog;
    /**
     * 缓存文件夹可缓存文件数量
     */
    public static final int MAX_FILE_AMOUNT = 10;

    public static void onAppResume() {
        isAppOpen = true;
    }

    public static void onAppPause() {
        isAppOpen = false;
    }

    /**
     * 返回录音缓存文件目录
     */
    public static String getRecordingCacheDir() {
        // The directory is derived from the user id, so each user gets a separate cache.
        long userId = User.newInstance().getUserId();
        String directory = String.valueOf(userId);
        String cacheDir = FileTools.getRecordingCachePath(directory);
        return cacheDir;
    }

    /**
     * 缓存文件达到10个时,按修改时间删除最旧的文件,直到少于10个
     */
    public static void deleteLastRecordingCache() {
        String cacheDir = getRecordingCacheDir();
        File dir = new File(cacheDir);
        File[] files = dir.listFiles();
        ArrayList<File> fileList = new ArrayList<File>();
        for (File file : files) {
            if (file.isFile()) {
                fileList.add(file);
            }
        }
        // With 10 or more files, they are sorted oldest first and deleted from the front until 9
        // remain, which leaves room for the download that follows. For example, 12 files lose
        // their 3 oldest.
        if (fileList.size() >= MAX_FILE_AMOUNT) {
            Collections.sort(fileList, new Comparator<File>() {

                @Override
                public int compare(File lhs, File rhs) {
                    long lastModifiedL = lhs.lastModified();
                    long lastModifiedR = rhs.lastModified();
                    // Compares the timestamps instead of subtracting them, so the long difference
                    // never has to be cast to int.
                    return lastModifiedL < lastModifiedR ? -1 : (lastModifiedL > lastModifiedR ? 1 : 0);
                }
            });
            while (fileList.size() >= MAX_FILE_AMOUNT && !fileList.isEmpty()) {
                File lastFile = fileList.get(0);
                // The entry leaves the list whether or not the delete succeeds, so the loop always
                // ends.
                fileList.remove(0);
                lastFile.delete();
            }
        }

    }

    /**
     * 删除该recordingUrl对应的缓存文件
     */
    public static boolean deleteCacheFile(String recordingUrl) {
        String path = getRecordingCachePath(recordingUrl);
        File file = new File(path);
        boolean deleted = false;
        if (file.exists() && file.isFile()) {
            // Returns true only when a regular file existed at the derived path and was deleted.
            deleted = file.delete();
        }
        return deleted;
    }

    /**
     * 获得录音文件在缓存目录的路径
     */
    public static String getRecordingCachePath(String recordingUrl) {
        // recordingUrl must not be null. The file name is the URL's last path segment without its
        // extension: a URL ending in /a/rec.mp3 gives rec. If the only dot comes before the last
        // slash, as in a host name, the whole last segment is used. Non-http URLs, and URLs with
        // no slash or no dot, give an empty string.
        if (!recordingUrl.startsWith("http")) {
            return "";
        }
        int lastSlash = recordingUrl.lastIndexOf("/");
        int lastPoint = recordingUrl.lastIndexOf(".");
        if (lastSlash == -1 || lastPoint == -1) {
            return "";
        }
        if (lastPoint < lastSlash) {
            lastPoint = recordingUrl.length();
        }
        String fileName = recordingUrl.substring(lastSlash + 1, lastPoint);
        String fullPath = RecordingCacheHelper.getRecordingCacheDir() + File.separator + fileName;
        return fullPath;
    }

    /**
     * 判断缓存文件是否存在
     */
    public static boolean isRecordingCacheExists(String recordingUrl) {
        String path = RecordingCacheHelper.getRecordingCachePath(recordingUrl);
        File file = new File(path);
        return file.exists();
    }

    /**
     * 初始化下载工具
     */
    public static void initDownloader() {
        // Must run before downloadRecordingCache, which takes its downloader from
        // Netroid.getFileDownloader().
        Netroid.init(null);
        Netroid.setFileDownloder(new FileDownloader(Netroid.getRequestQueue(), 1) {
            @Override
            public FileDownloadRequest buildRequest(File storeFile, String url) {
                FileDownloadRequest request = new FileDownloadRequest(storeFile, url) {

                    @Override
                    public void prepare() {
                        // Asks the server not to compress the body, so the bytes received are the
                        // file bytes themselves.
                        addHeader("Accept-Encoding", "identity");
                        super.prepare();
                    }
                };
                return request;
            }
        });
    }

    /**
     * 停止所有下载任务
     */
    public static void clearDownloadTask() {
        Set<String> keySet = taskMap.keySet();
        if (!keySet.isEmpty()) {
            // Entries are removed through the key set's iterator, which also removes them from
            // taskMap without a concurrent modification error.
            for (Iterator<String> iterator = keySet.iterator(); iterator.hasNext(); ) {
                String key = iterator.next();
                taskMap.get(key).discard();
                iterator.remove();
            }
        }
    }

    /**
     * 下载录音文件到缓存目录
     */
    public static void downloadRecordingCache(final Context context, final RecordingEntity recording,
                                              final RecordingPlayCallback playCallback) {
        // Without the mobile-network flag, a non-Wi-Fi connection ends in onNoWifi instead of a
        // download.
        downloadRecordingCache(context, recording, false, playCallback);
    }

    /**
     * 下载录音文件到缓存目录
     */
    public static void downloadRecordingCache(final Context context, final RecordingEntity recording, boolean isMobileNetDownload,
                                              final RecordingPlayCallback playCallback) {
        // A null network type is treated as offline: a toast is shown and no callback runs.
        if (HelperFactory.getInstance().getAppInfoHelper().getNetType() == null) {
            ToastUtil.longShow("请连接网络后再尝试！");
            return;
        }
        // isMobileNetDownload lets the caller force a download when not on Wi-Fi.
        if (isMobileNetDownload || HelperFactory.getInstance().getAppInfoHelper().isWifiConnected()) {
            // Old cache files are pruned before every download starts.
            deleteLastRecordingCache();
            showDownloadDialog(context, recording);
            // An existing controller for this URL means an earlier download was paused, for
            // example by cancelling the progress dialog. It is resumed, not restarted, and keeps
            // its first listener, so that first call's context and callback still receive the
            // results.
            controller = taskMap.get(recording.url);
            if (null == controller) {
                String path = getRecordingCachePath(recording.url);
                // Keyed by URL so repeat requests find this task, and clearDownloadTask can
                // discard it later.
                controller = Netroid.getFileDownloader().add(path, recording.url,
                        new DownloadListener(context, recording, playCallback));
                taskMap.put(recording.url, controller);
            } else {
                controller.resume();
            }
        } else {
            if (playCallback != null) {
                playCallback.onNoWifi(recording);
            }
        }
    }

    /**
     * 取消下载对话框
     */
    private static void cancelDownloadDialog() {
        if (null != downloadProgressDialog) {
            downloadProgressDialog.cancel();
            downloadProgressDialog = null;
        }
    }

    /**
     * 显示下载对话框
     */
    private static void showDownloadDialog(final Context context, final RecordingEntity recording) {
        downloadProgressDialog = new DownloadProgressDialog(context);
        downloadProgressDialog.setMessageText("录音正在缓存");
        // Cancelling the dialog only pauses the download; the task stays in taskMap and resumes on
        // the next request for the same URL.
        downloadProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                pauseDownload(recording);
            }
        });
        downloadProgressDialog.show();
    }

    /**
     * 暂停下载录音
     */
    public static void pauseDownload(RecordingEntity recordingEntity) {
        // Also overwrites the shared controller field as a side effect.
        controller = taskMap.get(recordingEntity.url);
        if (controller != null) {
            controller.pause();
        }
    }

    /**
     * 播放录音缓存
     */
    public static void playRecording(final Context context, final RecordingEntity recording,
                                     final RecordingPlayCallback playCallback) {
        String path = getRecordingCachePath(recording.url);
        UtilLog.i("RecordingCacheHelper", "播放" + path);
        File file = new File(path);
        if (file == null || !file.exists()) {
            // A missing file triggers a download, and the download's success handler calls this
            // method again.
            downloadRecordingCache(context, recording, playCallback);
        } else {
            // Any current playback is stopped first; its onStopPlay goes to this call's callback,
            // not to the one that started that playback.
            stopPlaying(playCallback);
            // MediaPlayer.create returns null when the file cannot be prepared; that case falls
            // back to downloadRecordingCache.
            player = MediaPlayer.create(context, Uri.fromFile(file));
            if (player == null) {
                downloadRecordingCache(context, recording, playCallback);
            } else {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Natural completion runs the same cleanup as a manual stop.
                        RecordingCacheHelper.stopPlaying(playCallback);
                    }
                });
                playRecordingDialog = new PlayRecordingDialog(context, player, playCallback);
                player.start();
                if (playCallback != null) {
                    playCallback.onStartPlay(player.getDuration());
                }
                // Transient focus is requested after playback starts and is abandoned in
                // stopPlaying.
                requestAudioFocus(context);
                if (null != playRecordingDialog) {
                    playRecordingDialog.show();
                }
            }
        }
    }

    /**
     * 请求临时音频焦点,使其他应用暂停播放
     */
    public static void requestAudioFocus(Context context) {
        if (context != null) {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getApplicationContext()
                        .getSystemService(Context.AUDIO_SERVICE);
            }
            // Each call replaces the stored listener, so relaseAudioFocus abandons only the most
            // recent request.
            audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
            audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public static void relaseAudioFocus() {
        // Does nothing until requestAudioFocus has run with a non-null context.
        if (audioManager != null && audioFocusChangeListener != null) {
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    /**
     * 停止播放
     */
    public static void stopPlaying(RecordingPlayCallback playCallback) {
        if (player != null) {
            player.stop();
            relaseAudioFocus();
            if (playCallback != null) {
                playCallback.onStopPlay();
            }
            MediaPlayer stoppedPlayer = player;
            // The field is cleared before the dialog is cancelled and the player released.
            // Anything the cancel triggers that calls isCurrentPlayer or stopPlaying then finds no
            // active player and does not stop it twice.
            player = null;
            if (playRecordingDialog != null) {
                playRecordingDialog.cancel();
                playRecordingDialog = null;
            }
            stoppedPlayer.release();
        }
    }

    /**
     * 是否为当前播放器
     */
    public static boolean isCurrentPlayer(MediaPlayer mediaPlayer) {
        return player != null && player == mediaPlayer;
    }

    /**
     * 暂停播放
     */
    public static void pausePlaying() {
        if (player != null) {
            // Audio focus is kept while paused and is only given up in stopPlaying or onDestory.
            player.pause();
        }
    }

    /**
     * 恢复播放
     */
    public static void resumePlaying() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * 结束所有下载任务,停止播放
     */
    public static void onDestory(RecordingPlayCallback playCallback) {
        stopPlaying(playCallback);
        // Releases focus even when there was no player to stop, since requestAudioFocus is public
        // and may have been called on its own.
        relaseAudioFocus();
        clearDownloadTask();
    }

    /**
     * 下载文件监听器
     */
    private static class DownloadListener extends Listener<Void> {

        private RecordingEntity recording;
        private Context context;
        private RecordingPlayCallback playCallback;
        /**
         * Last reported percentage; it only grows by one per update when no size is known.
         */
        private int progress = 0;
        private final long fileSize;

        public DownloadListener(Context context, RecordingEntity recording, RecordingPlayCallback playCallback) {
            super();
            this.context = context;
            this.recording = recording;
            this.playCallback = playCallback;
            // fileSize from the entity is the fallback when the server gives no length; 0 means
            // unknown, as for an empty or non-numeric value.
            long size = 0;
            if (!TextUtils.isEmpty(recording.fileSize)) {
                try {
                    size = Long.parseLong(recording.fileSize);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            fileSize = size;
        }

        @Override
        public void onFinish() {
            UtilLog.i("RecordingCacheHelper", "下载onFinish");
        }

        @Override
        public void onSuccess(Void response) {
            UtilLog.i("RecordingCacheHelper", "下载onSuccess");
            if (downloadProgressDialog != null) {
                // Shows 100 here, because onProgressChange never reports more than 99.
                downloadProgressDialog.setProgress(100);
            }
            // The finished task is removed so a later request starts a new download instead of
            // resuming this one.
            taskMap.remove(recording.url);
            cancelDownloadDialog();
            // Plays automatically only when the app is in the foreground; otherwise the file is
            // just cached.
            if (isAppOpen) {
                playRecording(context, recording, playCallback);
            }
        }

        @Override
        public void onError(NetroidError error) {
            UtilLog.e("RecordingCacheHelper", error.toString());
            if (playCallback != null) {
                playCallback.onDownloadError(error);
            }
            // The failed controller is discarded and removed, so the next request for this URL
            // starts a fresh download.
            taskMap.get(recording.url).discard();
            taskMap.remove(recording.url);
            cancelDownloadDialog();

        }

        @Override
        public void onProgressChange(long totalSize, long updatedSize) {
            // A server length of zero or less falls back to the entity's fileSize. If that is 0 as
            // well, progress creeps up by one per update. The result is capped at 99. For example,
            // 300 of 1200 bytes gives 25.
            if (totalSize <= 0) {
                totalSize = fileSize;
            }
            if (totalSize != 0) {
                progress = (int) (updatedSize * 100 / totalSize);
            } else {
                progress += 1;
            }
            if (progress > 99) {
                progress = 99;
            }
            if (downloadProgressDialog != null) {
                downloadProgressDialog.setProgress(progress);
            }
        }
    }

    /**
     * 播放录音接口
     */
    public interface RecordingPlayCallback {

        /**
         * 下载出错时回调
         */
        void onDownloadError(NetroidError netroidError);

        /**
         * 开始播放时回调
         */
        void onStartPlay(int duration);

        /**
         * 结束播放时回调
         */
        void onStopPlay();

        /**
         * 非wifi时回调,可弹窗提示
         */
        void onNoWifi(RecordingEntity recording);
    }

}
