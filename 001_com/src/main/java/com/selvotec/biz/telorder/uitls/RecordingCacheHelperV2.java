/*
 * Manages one recording's local audio cache. It maps the recording URL to a file in a per-user
 * cache directory, downloads that file through a shared downloader when it is missing, and plays
 * it with a MediaPlayer. playRecording drives the flow: it asks RecordingHelperManager whether
 * this helper already owns the active download or playback, downloads if the file is absent, and
 * compares the file length with the recording's fileSize. If the length is acceptable it starts
 * the player, audio focus and a 100 ms progress loop. DownloadListener reports progress and, after
 * a successful download while the app is marked open, calls playRecording again. Download
 * controllers live in the manager's map keyed by URL, so helpers for the same URL share one.
 */
package com.selvotec.biz.telorder.uitls;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.SeekBar;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.imagedown.FileTools;
import com.selvotec.android.base.netroid.Listener;
import com.selvotec.android.base.netroid.Netroid;
import com.selvotec.android.base.netroid.NetroidError;
import com.selvotec.android.base.netroid.toolbox.FileDownloader;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.entity.RecordingEntity;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@Deprecated
public class RecordingCacheHelperV2 implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {

    /**
     * Cache pruning keeps fewer than this many files, so reaching ten files triggers deletions
     * before a new download.
     */
    public static final int MAX_FILE_AMOUNT = 10; //缓存文件最大个数
    private Context context;
    private MediaPlayer player;
    private SeekBar playingSeekBar;
    private FileDownloader.DownloadController controller;
    private RecordingEntity recording;
    private AudioManager audioManager;
    private RecordingPlayCallback playCallback;
    private RecordingDownloadCallback downloadCallback;
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    /**
     * Held so that either dialog button can cancel it; each call to showFileCrashDialog replaces
     * it.
     */
    private Dialog fileCrashDialog;
    /**
     * Compared with the downloaded file's length after a successful download; zero skips that
     * check.
     */
    private long httpContentLength;

    Handler handler = new Handler();
    /**
     * Progress loop on the handler's thread. It reads the player position in milliseconds, pushes
     * it to the seek bar and callback, and reposts itself every 100 ms until stopPlayingTimer
     * removes it or the player becomes null.
     */
    Runnable updateThread = new Runnable() {

        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            if (player == null) {
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                return;
            }
            int pos = player.getCurrentPosition();
            if (playingSeekBar != null) {
                playingSeekBar.setProgress(pos);
            }
            if (playCallback != null) {
                playCallback.onPlayPositionUpdate(pos);
            }
            handler.postDelayed(updateThread, 100);
            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
        }
    };

    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * Package-private, so instances come from RecordingHelperManager.newRecordingHelper, which
     * also registers them for conflict checks.
     */
    RecordingCacheHelperV2(Context context, RecordingEntity recording) {
        this.context = context;
        this.recording = recording;
    }

    // ---------------------------------通用

    public void setPlayCallback(RecordingPlayCallback callback) {
        this.playCallback = callback;
    }

    public void setDownloadCallback(RecordingDownloadCallback callback) {
        this.downloadCallback = callback;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * A null seek bar clears the field, but initSeekBar then registers no listener.
     */
    public void setSeekBar(SeekBar seekBar) {
        this.playingSeekBar = seekBar;
        initSeekBar(seekBar);
    }

    //得到录音缓存文件存放目录
    public static String getRecordingCacheDir() {
        // The cache directory is derived from the current user id, so each user id gets its own
        // directory.
        long userId = User.newInstance().getUserId();
        String userIdStr = String.valueOf(userId);
        return FileTools.getRecordingCachePath(userIdStr);
    }

    /**
     * 删除本地多余的录音缓存文件
     * 目前的策略：不考虑app生命周期，以最后修改时间来记录文件修改时间，如果超过缓存文件限额，则删除最后修改时间最早的文件
     */
    public void deleteLastRecordingCache() {
        // Only regular files count; subdirectories are neither counted nor deleted.
        String dir = getRecordingCacheDir();
        File cacheDir = new File(dir);
        File[] files = cacheDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        //过滤掉目录
        ArrayList<File> fileList = new ArrayList<File>();
        for (File file : files) {
            if (file.isFile()) {
                fileList.add(file);
            }
        }
        //文件列表数量小于限额时不处理
        if (fileList.size() < MAX_FILE_AMOUNT) {
            return;
        } else {
            //从小到大按照最后修改时间排序
            Collections.sort(fileList, new Comparator<File>() {
                public int compare(File file1, File file2) {
                    long lastModified1 = file1.lastModified();
                    long lastModified2 = file2.lastModified();
                    if (lastModified1 < lastModified2) {
                        return -1;
                    } else if (lastModified1 > lastModified2) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            //删除最初的几个文件
            while (fileList.size() >= MAX_FILE_AMOUNT) {
                if (!fileList.isEmpty()) {
                    File willDeleteFile = fileList.get(0);
                    fileList.remove(0);
                    willDeleteFile.delete();
                }
            }
        }
    }

    /**
     * 删除当前录音的缓存文件
     */
    public boolean deleteCacheFile() {
        // Returns true only if an existing regular file at the recording's cache path was deleted;
        // it returns false when there is no recording or no file.
        boolean result = false;
        if (recording != null) {
            String recordingUrl = recording.url;
            String cachePath = getRecordingCachePath(recordingUrl);
            File cacheFile = new File(cachePath);
            if (cacheFile.exists() && cacheFile.isFile()) {
                result = cacheFile.delete();
            }
        }
        return result;
    }

    public static String getRecordingCachePath(String url) {
        if (!url.startsWith("/")) {
            if (url.startsWith("http")) {
                int urlSplitIndex = url.lastIndexOf("/");
                int mp3 = url.lastIndexOf(".");
                // With no slash or no dot, no name can be cut out, and the empty path is returned.
                if (urlSplitIndex == -1 || mp3 == -1) {
                    return "";
                } else {
                    if (mp3 < urlSplitIndex) {
                        mp3 = url.length();
                    }
                    String mp3Name = url.substring(urlSplitIndex + 1, mp3);
                    url = getRecordingCacheDir() + File.separator + mp3Name;
                }

            } else {
                url = "";
            }
        }
        return url;
    }

    public String getRecordingUrl() {
        return recording == null ? null : recording.url;
    }

    public void removeDownloadTask() {
        if (recording != null) {
            String key = recording.url;
            // Only an existing controller whose status is not 3 is discarded, and only then is its
            // partial file deleted; the manager's removal does the discard.
            if (controller != null && controller.getStatus() != 3) {
                RecordingHelperManager.removeDoanloadTask(key);
                deleteCacheFile();
            }
        }
    }

    // ---------------------------------下载相关方法

    public void downloadRecordingCache() {
        downloadRecordingCache(false);
    }

    public void downloadRecordingCache(boolean isMobileNetDownload) {
        if (recording == null) {
            UtilLog.e("\u4e0b\u8f7d\u5f55\u97f3\u6587\u4ef6\uff1a\u5f55\u97f3entity\u4e3anull");
            return;
        }
        // A null network type means no connection, so the user is told and nothing starts.
        if (HelperFactory.getInstance().getAppInfoHelper().getNetType() == null) {
            ToastUtil.longShow("\u8bf7\u8fde\u63a5\u7f51\u7edc\u540e\u518d\u5c1d\u8bd5\uff01");
            return;
        }
        // Without Wi-Fi the download proceeds only when the caller passes true; otherwise only
        // onNoWifi is reported.
        if (isMobileNetDownload || HelperFactory.getInstance().getAppInfoHelper().isWifiConnected()) {
            // Pruned before a new file is written, so the cache stays under the limit.
            deleteLastRecordingCache();
            // An existing controller for this URL, possibly paused by another helper, is resumed
            // instead of starting a second download into the same file.
            controller = RecordingHelperManager.getDownloadTask(recording.url);
            if (controller == null) {
                String cachePath = getRecordingCachePath(recording.url);
                controller = Netroid.getFileDownloader().add(cachePath, recording.url,
                        new DownloadListener());
                RecordingHelperManager.addDoanloadTask(recording.url, controller);
            } else {
                controller.resume();
            }
            if (downloadCallback != null) {
                downloadCallback.onDownloadStart();
            }
        } else {
            if (downloadCallback != null) {
                downloadCallback.onNoWifi();
            }
        }

    }

    public void pauseDownload() {
        if (recording == null) {
            UtilLog.e("\u6682\u505c\u4e0b\u8f7d\u5f55\u97f3\u6587\u4ef6\uff1a\u5f55\u97f3entity\u4e3anull");
            return;
        }
        // Pauses through the shared map, so the download pauses for every helper on this URL.
        RecordingHelperManager.pauseDownloadTask(recording.url);
        if (downloadCallback != null) {
            downloadCallback.onDownloadPause();
        }
    }

    //--------------------------------播放相关方法

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Treats any player error as a corrupt file. It stops playback and deletes the cache so
        // the next play downloads again, and returns true so MediaPlayer does not also call
        // onCompletion.
        stopPlaying();
        deleteCacheFile();
        ToastUtil.shortShow("\u5f55\u97f3\u6587\u4ef6\u635f\u574f,\u8bf7\u518d\u6b21\u70b9\u51fb\u64ad\u653e\u91cd\u65b0\u4e0b\u8f7d");
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is released and nulled first, so isPlaying reports false and a new
        // playRecording creates a fresh player; the callback receives the already released
        // instance.
        mp.release();
        relaseAudioFocus();
        player = null;
        stopPlayingTimer();
        resetSeekBar();
        if (playCallback != null) {
            playCallback.onCompletion(mp);
        }
    }

    public void playRecording() {
        if (recording == null) {
            UtilLog.e("\u64ad\u653e\u5f55\u97f3\uff1a\u5f55\u97f3entity\u4e3anull");
            return;
        }
        String cacheFile = getRecordingCachePath(recording.url);
        UtilLog.i("RecordingCacheHelper", "\u64ad\u653e" + cacheFile);
        // A true result means this helper is already downloading or playing, so the tap does
        // nothing; otherwise the check has already paused other helpers it met.
        if (!RecordingHelperManager.checkPlayConflict(this)) {
            File file = new File(cacheFile);
            if (file == null || !file.exists()) {
                downloadRecordingCache();
            } else {
                if (file.exists()) {
                    // A missing or unparsable fileSize leaves 0, which skips the length check.
                    long exactFileSize = 0L;
                    try {
                        exactFileSize = Long.parseLong(recording.fileSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    long realFiseSize = file.length();
                    // A length that differs from the expected size is treated as a corrupt file,
                    // and the user is offered a re-download.
                    if (exactFileSize != 0 && !checkFileIntegrity(exactFileSize, realFiseSize)) {
                        showFileCrashDialog();
                    } else {
                        player = MediaPlayer.create(context, Uri.fromFile(file));

                        // MediaPlayer.create returns null when the file cannot be prepared, so the
                        // file is fetched again.
                        if (player == null) {
                            downloadRecordingCache();
                        } else {
                            player.setOnErrorListener(this);
                            player.setOnCompletionListener(this);
                            player.start();
                            if (playCallback != null) {
                                playCallback.onStartPlay(player.getDuration());
                            }
                            // Focus and the progress loop start only after start(); the duration
                            // is available because create has already prepared the player.
                            requestAudioFocus();
                            startPlayingTimer();
                        }
                    }
                }
            }
        }
    }

    private boolean checkFileIntegrity(long exactFileSize, long realFiseSize) {
        return realFiseSize == exactFileSize;
    }

    private void showFileCrashDialog() {
        // The right button closes the dialog and starts a download; the left button only closes
        // it. The cached file is not deleted here.
        fileCrashDialog = DialogUtils.get2BtnDialog(context, "\u5f55\u97f3\u6587\u4ef6\u635f\u574f",
                "\u662f\u5426\u91cd\u65b0\u4e0b\u8f7d\uff1f", "\u53d6\u6d88",
                "\u91cd\u65b0\u4e0b\u8f7d", new DialogUtils.OnBtnClickListener() {
                    @Override
                    public void onRightClick() {
                        if (fileCrashDialog != null && fileCrashDialog.isShowing()) {
                            fileCrashDialog.cancel();
                        }
                        downloadRecordingCache();
                    }

                    @Override
                    public void onLeftClick() {
                        if (fileCrashDialog != null && fileCrashDialog.isShowing()) {
                            fileCrashDialog.cancel();
                        }
                    }
                });
        fileCrashDialog.show();
    }

    private void initSeekBar(SeekBar seekbar) {
        if (seekbar != null) {
            this.playingSeekBar = seekbar;
            this.playingSeekBar.setOnSeekBarChangeListener(this);
        }
    }

    /**
     * Sets the seek bar maximum to the duration in milliseconds, matching the positions
     * updateThread writes. Requires a non-null player.
     */
    private void startPlayingTimer() {
        if (playingSeekBar != null) {
            int duration = player.getDuration();
            playingSeekBar.setMax(duration);
        }
        handler.post(updateThread);
    }

    private void stopPlayingTimer() {
        // Removes pending runs of the loop, so no further position updates arrive.
        handler.removeCallbacks(updateThread);
    }

    private void resetSeekBar() {
        if (playingSeekBar != null) {
            playingSeekBar.setProgress(0);
        }
    }

    /**
     * Asks for transient music-stream focus with a listener that ignores focus changes. Each call
     * stores a new listener, and relaseAudioFocus abandons the latest one.
     */
    public void requestAudioFocus() {
        if (context != null) {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getApplicationContext().getSystemService(
                        Context.AUDIO_SERVICE);
            }
            audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                }
            };
            // Request audio focus for playback
            audioManager.requestAudioFocus(audioFocusChangeListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request temp focus and don't  duck
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public void relaseAudioFocus() {
        if (audioManager != null && audioFocusChangeListener != null) {
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    public void stopPlaying() {
        // Does nothing when no player exists; otherwise it releases the player and focus, notifies
        // the callback and resets the seek bar to 0.
        if (player != null) {
            player.stop();
            player.release();
            relaseAudioFocus();
            if (playCallback != null) {
                playCallback.onStopPlay();
            }
            player = null;
            stopPlayingTimer();
            resetSeekBar();
        }
    }

    public void pausePlaying() {
        if (player != null) {
            player.pause();
            if (playCallback != null) {
                playCallback.onPausePlay();
            }
        }
        // The timer is stopped even without a player, so the seek bar freezes at the paused
        // position.
        stopPlayingTimer();
    }

    public void resumePlaying() {
        // Skipped when checkPlayConflict finds this helper already playing or downloading. The
        // loop restarts only if a seek bar or callback is set, and onResumePlay fires even when
        // there is no player.
        if (!RecordingHelperManager.checkPlayConflict(this)) {
            if (player != null) {
                player.start();
                if (playingSeekBar != null || playCallback != null) {
                    startPlayingTimer();
                }
            }
            if (playCallback != null) {
                playCallback.onResumePlay();
            }
        }
    }

    public void onDestory() {
        stopPlaying();
        // Focus is abandoned again because stopPlaying only does so when a player exists;
        // removeDownloadTask then discards an unfinished download.
        relaseAudioFocus();
        removeDownloadTask();
    }

    // ------------------------------接口回调类

    public interface RecordingPlayCallback {

        public void onCompletion(MediaPlayer player2);

        public void onStartPlay(int duration);

        public void onStopPlay();

        public void onPausePlay();

        public void onResumePlay();

        public void onPlayPositionUpdate(int pos);
    }

    public interface RecordingDownloadCallback {

        public void onDownloadStart();

        public void onDownloadPause();

        public void onNoWifi();

        public void onDownloadSuccess();

        public void onDownloadError(NetroidError arg0);

        /**
         * Receives values capped at 99; completion is signalled by onDownloadSuccess instead.
         */
        public void onProgressUpdate(int progress);

    }

    // --------------------------------------下载回调

    private class DownloadListener extends Listener<Void> {

        /**
         * Last reported percentage; it also serves as the counter when the total size is unknown.
         */
        private int progress = 0;
        /**
         * Expected size parsed from the recording; used when the downloader reports no total.
         */
        private final long fileSize;

        public DownloadListener() {
            // An empty or non-numeric fileSize is mapped to 0.
            long size = 0;
            if (TextUtils.isEmpty(recording.fileSize)) {
                size = 0;
            } else {
                try {
                    size = Long.parseLong(recording.fileSize);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            this.fileSize = size;
        }

        @Override
        public void onFinish() {
            UtilLog.i("RecordingCacheHelper", "\u4e0b\u8f7donFinish");
        }

        @Override
        public void onSuccess(Void response) {
            UtilLog.i("RecordingCacheHelper", "\u4e0b\u8f7donSuccess");
            // The finished task is removed first, so isDownloading is false by the time
            // playRecording checks for conflicts.
            RecordingHelperManager.removeDoanloadTask(recording.url);
            // On a length mismatch the dialog is shown, and neither the success callback nor
            // playback follows.
            if (httpContentLength != 0) {
                String cacheFile = getRecordingCachePath(recording.url);
                File file = new File(cacheFile);
                long realFiseSize = file.length();
                boolean intact = checkFileIntegrity(httpContentLength, realFiseSize);
                if (!intact) {
                    UtilLog.e("bx", "=============\u4e0b\u8f7d\u6587\u4ef6\u4e0eHTTP\u5934\u4fe1\u606f\u6587\u4ef6\u957f\u5ea6\u4e0d\u4e00\u81f4");
                    RecordingCacheHelperV2.this.showFileCrashDialog();
                    return;
                }
            }
            if (downloadCallback != null) {
                downloadCallback.onDownloadSuccess();
            }
            // Plays automatically only while RecordingHelperManager.onAppResume has marked the app
            // open.
            if (RecordingHelperManager.isAppOpen()) {
                RecordingCacheHelperV2.this.playRecording();
            }
        }

        @Override
        public void onError(NetroidError error) {
            UtilLog.e("RecordingCacheHelper", error.toString());
            if (downloadCallback != null) {
                downloadCallback.onDownloadError(error);
            }
            //error后，移除下载任务并删除旧的下载文件
            //使其可以再次点击触发重新下载
            RecordingHelperManager.getDownloadTask(recording.url).discard();
            RecordingHelperManager.removeDoanloadTask(recording.url);
            deleteCacheFile();
        }

        @Override
        public void onProgressChange(long fileSize, long downloadedSize) {
            // 当文件大小为0时，progress变量自加到99%
            fileSize = fileSize > 0 ? fileSize : this.fileSize;
            // Example: with a total of 2,000,000 and 500,000 downloaded, progress is 25. With no
            // total from either source, each callback adds 1.
            if (fileSize != 0) {
                progress = (int) (100 * downloadedSize / fileSize);
            } else {
                progress++;
            }
            // Capped at 99, so 100% is never reported before onDownloadSuccess.
            if (progress > 99) {
                progress = 99;
            }
            UtilLog.e("RecordingCacheHelper", progress + "%");
            if (downloadCallback != null) {
                downloadCallback.onProgressUpdate(progress);
            }
        }
    }

    // -------------------------------SeekBar拖动监听

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A drag by the user is snapped back to the current position, so the seek bar only
        // displays progress and never seeks.
        if (fromUser && player != null) {
            seekBar.setProgress(player.getCurrentPosition());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
