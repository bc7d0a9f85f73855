/*
 * Downloads an audio file and plays it with MediaPlayer, reporting start, progress, completion and
 * cancellation to a listener. One shared instance comes from createRecorder and is given a context
 * and listener before playback. playVoiceForDownload saves the file to the app's disk folder, and
 * checkFileComplete compares its size with the reported content length, re-fetching up to twice.
 * playVoiceWithFile then starts the player and a handler loop that reports progress every 100 ms.
 * stopPlay releases the player and ends that loop.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.android.comm.utils.FileUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.support.v7a.appcompat.utils.HttpUtils;
import com.support.v7a.appcompat.utils.http.HttpException;
import com.support.v7a.appcompat.utils.http.HttpHandler;
import com.support.v7a.appcompat.utils.http.ResponseInfo;
import com.support.v7a.appcompat.utils.http.callback.RequestCallBack;

import java.io.File;

@Deprecated
public class ExplainRecorder {
    /**
     * Lazily created single instance, so the player, retry count and paths are shared by every
     * caller.
     */
    private static ExplainRecorder audioRecorder = null;
    //播放器
    private MediaPlayer mPlayer;
    private Handler mPlayHandler = new Handler();
    private boolean isPlaying = false;
    private Activity mContext;
    /**
     * When true, a running download is stopped at its next progress or success callback instead of
     * being played.
     */
    private boolean isOnPause = false;//是否在onPause状态
    private HttpHandler handler;
    /**
     * Counts re-downloads of incomplete files. Only resetRetryNum clears it, so on the shared
     * instance it carries across calls.
     */
    private int reTryNum = 0;
    /**
     * URL of the latest requested download, reused when an incomplete file is fetched again.
     */
    private String netFilePath = "";
    /**
     * Path of the last download that passed the size check, or empty while downloading or after a
     * mismatch.
     */
    private String localFilePath = "";

    public static ExplainRecorder createRecorder() {
        if (audioRecorder == null) {
            audioRecorder = new ExplainRecorder();
        }
        return audioRecorder;
    }

    public ExplainRecorder setContext(Activity context) {
        mContext = context;
        return this;
    }

    /**
     * Clears the pause flag so a new download can finish and play.
     */
    public ExplainRecorder init() {
        isOnPause = false;
        return this;
    }

    //为了记录进度条而执行的线程
    Runnable updateThread = new Runnable() {

        // Reports position and duration in milliseconds, then reposts itself after 100 ms while
        // isPlaying stays true. Both mPlayer and playListener must be set while it runs.
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            playListener.onPlayProgress(mPlayer.getCurrentPosition(), mPlayer.getDuration());
            //每次延迟100毫秒再启动线程
            if (isPlaying) {
                mPlayHandler.postDelayed(updateThread, 100);
            }
            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");

        }

    };

    ExplainRecordPlayListener playListener;

    public ExplainRecorder setPlayListener(ExplainRecordPlayListener playListener) {
        this.playListener = playListener;
        return this;
    }

    /**
     * 暂停播放
     */
    public void playPause() {
        // Clearing isPlaying stops the progress loop from rescheduling, though an already posted
        // run still fires once.
        if (mPlayer != null) {
            isPlaying = false;
            mPlayer.pause();
        }
    }

    /**
     * 继续播放
     */
    public void continuePlay() {
        if (mPlayer != null) {
            isPlaying = true;
            mPlayer.start();
            // Restarts the progress loop that playPause let lapse.
            mPlayHandler.post(updateThread);
        }
    }

    /**
     * 指定播放位置
     *
     * @param mSecond 音频播放位置，0-100
     */
    public void seekTo(int mSecond) {
        if (mPlayer != null) {
            // Turns a percentage into milliseconds. For example, with a 60000 ms duration, 25
            // gives 60000*25/100 = 15000 ms.
            mPlayer.seekTo(mPlayer.getDuration() * mSecond / 100);
        }
    }

    public void setIsOnPause(boolean isOnPause) {
        this.isOnPause = isOnPause;
    }

    /**
     * 网络加载音频并播放
     *
     * @param url
     */
    public void playVoiceForDownload(String url) {
        UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "hj_request_sound");
        netFilePath = url;
        HttpUtils http = new HttpUtils();
        // The returned handler is kept so the callbacks can stop the download once isOnPause is
        // set.
        handler = http.download(url, FileUtil.getDiskURL(HelperFactory.getInstance().getContext()), true, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                localFilePath = "";
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                if (isOnPause) {
                    if (handler != null) {
                        handler.stop();
                    }
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                if (isOnPause) {
                    if (handler != null) {
                        handler.stop();
                    }
                } else {
                    // The reported content length is checked against the saved file's size to
                    // catch a truncated download.
                    checkFileComplete(responseInfo.result.getPath(), responseInfo.contentLength);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure cancels at once, with no retry, unlike a size mismatch.
                if (playListener != null) {
                    playListener.onPlayCancel();
                }
                UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "hj_request_sound_fail");
                ToastUtil.longShow("获取语音文件失败");
            }
        });
    }

    /**
     * 检查下载的文件是否已经完整，若不是，则删除文件并重新下载
     *
     * @param filePath
     * @param contentLong
     */
    private void checkFileComplete(String filePath, long contentLong) {
        File audioFile = new File(filePath);
        long fileLong = audioFile.length();
        // For example, if 204800 bytes were reported and 204800 are on disk, the file plays. With
        // 150000 bytes on disk it is deleted and fetched again.
        if (fileLong == contentLong) {//文件完整,没被截断
            localFilePath = filePath;
            UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "hj_request_sound_success");
            playVoiceWithFile(filePath);
        } else {//文件未完整，删除文件，重新下载
            if (audioFile != null) {
                if (audioFile.exists()) {
                    audioFile.delete();
                }
                localFilePath = "";
            }
            // Starting from 0, re-fetches happen at counts 0 and 1, so three downloads in total
            // before the failure toast.
            if (reTryNum >= 2) {
                if (playListener != null) {
                    playListener.onPlayCancel();
                }
                UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "hj_request_sound_fail");
                ToastUtil.longShow("下载失败，请重试");
            } else {
                reTryNum++;
                playVoiceForDownload(netFilePath);
            }
        }
    }

    /**
     * 加载本地音频并播放
     *
     * @param filePath
     */
    public void playVoiceWithFile(String filePath) {
        File audioFile = new File(filePath);
        if (audioFile != null && audioFile.exists()) {
            // create returns an already prepared player or null. On null, a player is set up and
            // prepared by hand from the absolute path.
            mPlayer = MediaPlayer.create(mContext, Uri.fromFile(audioFile));
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
                try {
                    mPlayer.setDataSource(audioFile.getAbsolutePath());
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置类型  
                    mPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (playListener != null) {
                        playListener.onPlayCancel();
                    }
                    Toast.makeText(mContext, "播放语音文件失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (playListener != null) {
                        playListener.onPlayCancel();
                    }
                    // The player is released here, and stopPlay(true) then skips stop() before
                    // releasing, clearing the field and removing the progress callback.
                    mp.release();
                    stopPlay(true);
                    return false;
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playListener != null) {
                        playListener.onPlayComplete();
                    }
                    mp.release();
                    stopPlay(true);
                }
            });
            //开始播放  
            mPlayer.start();
            isPlaying = true;
            // This call, like the progress loop, expects a non-null listener.
            playListener.onPlayStart();
            mPlayHandler.post(updateThread);
        } else {
            ToastUtil.longShow("文件不存在");
            if (playListener != null) {
                playListener.onPlayCancel();
            }
        }
    }

    /**
     * Call before starting a new download so it gets the full retry allowance again.
     */
    public void resetRetryNum() {
        reTryNum = 0;
    }

    /**
     * Stays empty until a download has passed the size check.
     */
    public String getLocalFilePath() {
        return localFilePath;
    }

    public interface ExplainRecordPlayListener {
        void onPlayStart();

        void onPlayComplete();

        void onPlayCancel();

        void onPlayProgress(int currentPosition, int max);
    }

    /**
     * 停止播放
     */
    public void stopPlay(boolean hasCompletion) {
        if (mPlayer != null && mPlayHandler != null) {
            try {
                // Completion and error listeners pass true because playback has already ended, so
                // stop() is skipped. Release and removal of the progress callback happen in both
                // cases.
                if (!hasCompletion && mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                isPlaying = false;
                mPlayer.release();
                mPlayer = null;
                mPlayHandler.removeCallbacks(updateThread);
            } catch (Exception e) {

            }
        }
    }
}
