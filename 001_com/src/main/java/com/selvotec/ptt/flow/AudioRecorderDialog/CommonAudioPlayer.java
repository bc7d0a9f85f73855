/*
 * Wraps a RecordingCacheHelperV2 built from a URL and duration, wires a play button and optional
 * seek bar to it, and turns the helper's download and playback callbacks into listener events plus
 * a local play state. Callers chain setUrlAndDuration, setPlayView and optionally setSeekBar, then
 * call init, which hands this object to the helper as its callback target. Playback control calls
 * go straight to the helper, and playStatus changes only when the helper reports back through
 * onStartPlay, onPausePlay, onResumePlay, onStopPlay or onCompletion. A screen wake lock is
 * acquired when playback starts and released when it stops.
 */
package com.selvotec.ptt.flow.AudioRecorderDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.SeekBar;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.netroid.NetroidError;
import com.selvotec.android.consts.NoWifiAlertConfig;
import com.selvotec.biz.telorder.entity.RecordingEntity;
import com.selvotec.biz.telorder.uitls.RecordingCacheHelperV2;
import com.selvotec.biz.telorder.uitls.RecordingHelperManager;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The helper calls back into this single object for download events and for playback events, and
 * the same object also serves as the seek bar listener when seeking is allowed.
 */
public class CommonAudioPlayer implements RecordingCacheHelperV2.RecordingPlayCallback, RecordingCacheHelperV2.RecordingDownloadCallback, SeekBar.OnSeekBarChangeListener {


    private static final int PLAY_STATUS_STOP = 0;
    private static final int PLAY_STATUS_PLAYING = 1;
    private static final int PLAY_STATUS_PAUSE = 2;
    /**
     * Written only inside the helper callbacks, so isPlaying, isPausing and playButtonProcess see
     * the state the helper last reported, not the last control call made.
     */
    private int playStatus = PLAY_STATUS_STOP;
    private Context activity;
    private RecordingCacheHelperV2 recordingHelper;
    private PowerManager powerManager;
    private OnPlayClickListener onPlayClickListener;
    private OnDownloadListener onDownloadListener;
    private Dialog noWifiDialog;
    private View btnPlay;
    private SeekBar seekBar;
    private PowerManager.WakeLock wakeLock;
    private boolean isEnable = true;
    /**
     * A download starts without the prompt only when this flag is true and NoWifiAlertConfig also
     * records that the prompt was shown before.
     */
    private boolean wifiAlertShowOnce = false;//只提示一次
    /**
     * Passes the clicked view and this handler's method descriptor strings to
     * MobileDispatcher.monitorListener before doing anything else, then lets the listener
     * intercept the click by returning true.
     */
    private View.OnClickListener onRecordingPlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/AudioRecorderDialog/CommonAudioPlayer$2",
                    "onClick", "onClick(Landroid/view/View;)V");
            if (onPlayClickListener != null) {
                boolean isPlayClickIntercept = onPlayClickListener.onRecordingPlayClick(CommonAudioPlayer.this);
                if (!isPlayClickIntercept && isEnable) {
                    playButtonProcess();
                }
            } else {
                playButtonProcess();
            }
        }
    };
    /**
     * When true, onDownloadSuccess starts playback before reporting success.
     */
    private boolean playAfterDown = false;

    public CommonAudioPlayer(Context activity) {

        this.activity = activity;
    }

    /**
     * Each call creates a new helper, so init must run after it, otherwise the new helper has no
     * callbacks and initRecordingHelper would dereference null on the first call.
     */
    public CommonAudioPlayer setUrlAndDuration(String url, String duration) {
        RecordingEntity recording = new RecordingEntity();
        recording.duration = duration;
        recording.url = url;
        recordingHelper = RecordingHelperManager.newRecordingHelper(activity, recording);
        return this;
    }

    public CommonAudioPlayer setPlayView(View btnPlay) {
        this.btnPlay = btnPlay;
        return this;
    }

    public CommonAudioPlayer setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        return this;
    }

    /**
     * The order matters: the helper must exist, and setPlayView must have been called, or
     * initViews throws Resources.NotFoundException; a seek bar set after init is not passed to the
     * helper here.
     */
    public CommonAudioPlayer init() {
        initRecordingHelper();
        initPowerWakeLock();
        initViews(activity);
        return this;
    }

    private void initRecordingHelper() {
        recordingHelper.setDownloadCallback(this);
        recordingHelper.setPlayCallback(this);
        if (seekBar != null) {
            recordingHelper.setSeekBar(seekBar);
        }
    }

    /**
     * Dereferences seekBar directly, so setSeekBar must have been called first; disabling also
     * rewinds the bar to 0 and stops playback through the helper.
     */
    public void setEnabled(boolean enabled) {
        isEnable = enabled;
        if (enabled) {
            seekBar.setEnabled(enabled);
        } else {
            seekBar.setEnabled(enabled);
            seekBar.setProgress(0);
            stopRecording();
        }
    }

    public boolean isEnabled() {
        return isEnable;
    }

    public CommonAudioPlayer setOnPlayClickListener(OnPlayClickListener listener) {
        onPlayClickListener = listener;
        return this;
    }

    public CommonAudioPlayer setOnDownloadListener(OnDownloadListener listener) {
        onDownloadListener = listener;
        return this;
    }

    /**
     * True makes this object the bar's change listener so user drags seek the player; false hands
     * the bar to the helper again instead.
     */
    public void setSeekable(boolean isChangable) {
        if (isChangable) {
            seekBar.setOnSeekBarChangeListener(this);
        } else {
            recordingHelper.setSeekBar(seekBar);
        }
    }

    private void initPowerWakeLock() {
        powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE makes the screen stay on a little longer after release instead of
        // turning off at once.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "TelOrderDetailFragmentPlayRecording");
    }

    private void initViews(Context context) {
        if (btnPlay == null) {
            throw new Resources.NotFoundException("未设置播放控件！！！");
        }
        btnPlay.setOnClickListener(onRecordingPlayClick);
    }

    public RecordingCacheHelperV2 getRecordingHelper() {
        return recordingHelper;
    }

    /**
     * Reflects callback-reported state, so it stays false between a playRecording call and the
     * helper's onStartPlay.
     */
    public boolean isPlaying() {
        return playStatus == PLAY_STATUS_PLAYING;
    }

    public boolean isPausing() {
        return playStatus == PLAY_STATUS_PAUSE;
    }

    /**
     * These four methods only delegate; state and listener updates arrive later through the
     * callbacks.
     */
    public void playRecording() {
        recordingHelper.playRecording();
    }

    public void pauseRecording() {
        recordingHelper.pausePlaying();
    }

    public void resumePlayRecording() {
        recordingHelper.resumePlaying();
    }

    public void stopRecording() {
        recordingHelper.stopPlaying();
    }

    /**
     * 显示非wifi情况下进行流量提示
     */
    private void showWifiHintDialog() {
        // Built once and reused, so the listener captured here keeps using the current
        // recordingHelper field.
        if (noWifiDialog == null) {
            noWifiDialog = DialogUtils.get2BtnDialog(activity, "温馨提示",
                    "目前非wifi状态，听录音需要缓存，流量费用由运营商收取",
                    "确定", "取消", false, new DialogUtils.OnBtnClickListener() {
                        @Override
                        public void onRightClick() {
                            // Confirming starts the cache download and records globally that the
                            // prompt was shown, which later enables the silent path in onNoWifi.
                            recordingHelper.downloadRecordingCache(true);
                            NoWifiAlertConfig.setWifiAlertShowed();
                            noWifiDialog.dismiss();
                        }

                        @Override
                        public void onLeftClick() {
                            noWifiDialog.dismiss();
                        }
                    });
        }
        if (!noWifiDialog.isShowing()) {
            noWifiDialog.show();
        }
    }

    @Override
    public void onNoWifi() {
        // With either flag false the dialog is shown again on every non-WiFi attempt.
        if (wifiAlertShowOnce && NoWifiAlertConfig.isWifiAlertShowed()) {//如果已经提示过一次了，就不提示了
            recordingHelper.downloadRecordingCache(true);
        } else {
            showWifiHintDialog();
        }
    }

    @Override
    public void onDownloadStart() {
        if (onDownloadListener != null) {
            onDownloadListener.onStart();
        }
    }

    @Override
    public void onDownloadPause() {
        if (onDownloadListener != null) {
            onDownloadListener.onPause();
        }
    }

    @Override
    public void onDownloadError(NetroidError e) {
        if (onDownloadListener != null) {
            onDownloadListener.onPause();
        }
    }

    @Override
    public void onProgressUpdate(int progress) {
        if (onDownloadListener != null) {
            onDownloadListener.onUpdate();
        }
    }

    @Override
    public void onDownloadSuccess() {
        if (onDownloadListener != null) {
            // Playback is requested before onSuccess so the listener is notified after playback
            // was requested.
            if(playAfterDown){//下载完毕后是否直接播放
                playRecording();
            }
            onDownloadListener.onSuccess();
        }
    }

    @Override
    public void onStartPlay(int duration) {
        // Recreated here in case init was skipped; with reference counting off, repeated acquire
        // calls on resume or replay are undone by a single release.
        if (wakeLock == null) {
            initPowerWakeLock();
        }
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        playStatus = PLAY_STATUS_PLAYING;
        if (onPlayClickListener != null) {
            onPlayClickListener.onStart(duration);
        }
    }

    @Override
    public void onResumePlay() {
        playStatus = PLAY_STATUS_PLAYING;
        if (onPlayClickListener != null) {
            onPlayClickListener.onResume();
        }
    }

    @Override
    public void onPausePlay() {
        playStatus = PLAY_STATUS_PAUSE;
        if (onPlayClickListener != null) {
            onPlayClickListener.onPause();
        }
    }

    @Override
    public void onStopPlay() {
        playStatus = PLAY_STATUS_STOP;
        // Because the lock is not reference counted, this one release frees it however many times
        // it was acquired.
        if (wakeLock == null) {
            initPowerWakeLock();
        }
        wakeLock.release();
    }

    @Override
    public void onPlayPositionUpdate(int curPostition) {
        // Positions arrive in milliseconds and are truncated to whole seconds, e.g. 75400 ms
        // becomes 75 s and is shown as "01:15".
        CharSequence curTimeBuffer = getTimeFormat(curPostition / 1000);
        if (onPlayClickListener != null) {
            onPlayClickListener.onPlay(curTimeBuffer.toString());
        }
    }

    @NonNull
    private CharSequence getTimeFormat(int timeSeconds) {
        int minute = timeSeconds / 60;
        int second = timeSeconds % 60;
        StringBuffer curTimeBuffer = new StringBuffer();
        if (minute < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(minute);
        curTimeBuffer.append(":");
        if (second < 10) {
            curTimeBuffer.append(0);
        }
        curTimeBuffer.append(second);
        return curTimeBuffer;
    }

    /**
     * Routed through onStopPlay so completion resets the state to stopped and releases the wake
     * lock before onCompleted fires.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        onStopPlay();
        if (onPlayClickListener != null) {
            onPlayClickListener.onCompleted();
        }
    }


    /**
     * Toggles from the current state: stopped starts playback, playing pauses, paused resumes.
     */
    public void playButtonProcess(){
        switch (playStatus) {
            case PLAY_STATUS_STOP:
                playRecording();
                break;
            case PLAY_STATUS_PLAYING:
                pauseRecording();
                break;
            case PLAY_STATUS_PAUSE:
                resumePlayRecording();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no player the bar is forced back to 0.
        MediaPlayer player = recordingHelper.getPlayer();
        if (player == null) {
            seekBar.setProgress(0);
        } else if (!isPlaying()) {
            try {
                seekBar.setProgress(player.getCurrentPosition());
            } catch (Exception e) {

            }
        } else {
            // Only user-driven changes seek, and the progress value is passed unchanged to seekTo,
            // which takes milliseconds, so the bar's scale must be milliseconds too.
            if (fromUser) {
                player.seekTo(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Read only in onNoWifi, together with the global NoWifiAlertConfig flag.
     */
    public void setWifiAlertShowOnce(boolean wifiAlertShowOnce) {
        this.wifiAlertShowOnce = wifiAlertShowOnce;
    }

    /**
     * Callbacks for playback state; the click callback can veto the default play, pause or resume
     * toggle.
     */
    public interface OnPlayClickListener {
        /**
         * 点击播放按钮的回调
         * @return true 拦截当前的操作 false 不拦截当前的操作
         */
        boolean onRecordingPlayClick(CommonAudioPlayer audioPlayer);
        /**
         * 当开始更新 播放进度的回调
         */
        void onPlay(String curTimePosition);

        /**
         * 当开始播放的时候
         */
        void onStart(int duration);

        /**
         * 暂停的回调
         */
        void onPause();

        /**
         * 当点击继续的按钮的回调
         */
        void onResume();

        /**
         * 播放完成时的回调
         */
        void onCompleted();
    }

    /**
     * Receives the forwarded download events; onUpdate carries no progress value.
     */
    public interface OnDownloadListener {

        /**
         * 开始下载的回调
         */
        void onStart();

        /**
         * 当更新下载进度的回调
         */
        void onUpdate();

        /**
         * 下载成功的回调
         */
        void onSuccess();

        /**
         * 下载失败的回调
         */
        void onError();

        /**
         * 下载暂停
         */
        void onPause();
    }

    /**
     * 下载好之后是否立即播放
     */
    public CommonAudioPlayer setPlayAfterDown(boolean playAfterDown) {
        // Read only in onDownloadSuccess when a download finishes.
        this.playAfterDown = playAfterDown;
        return this;
    }
}
