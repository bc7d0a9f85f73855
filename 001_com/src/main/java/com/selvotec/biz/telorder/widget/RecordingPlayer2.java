/*
 * Wraps an inflated player row (play button, position and duration labels, seek bar, loading
 * indicator) around a RecordingCacheHelperV2 that downloads and plays one recording. setDataView
 * must run before playing, resuming or stopping, because it creates the helper and registers this
 * object as its download and play callback. The callback methods move playStatus between stop,
 * playing and pause, swap the button icon, and take or release a screen wake lock. A button tap
 * first goes through an optional OnPlayClickListener that can intercept it; otherwise
 * playButtonProcess picks play, pause or resume from playStatus. Download callbacks post their
 * view changes with runOnUiThread.
 */
package com.selvotec.biz.telorder.widget;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.netroid.NetroidError;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.consts.NoWifiAlertConfig;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.entity.RecordingEntity;
import com.selvotec.biz.telorder.uitls.RecordingCacheHelperV2;
import com.selvotec.biz.telorder.uitls.RecordingHelperManager;
import com.selvotec.biz.vip.utils.DialogUtils;

/**
 * 录音播放器
 *
 */
@Deprecated
public class RecordingPlayer2 implements RecordingCacheHelperV2.RecordingPlayCallback,
        RecordingCacheHelperV2.RecordingDownloadCallback, SeekBar.OnSeekBarChangeListener {

    /**
     * Values of playStatus; playButtonProcess maps each one to the action a tap triggers.
     */
    private static final int PLAY_STATUS_STOP = 0;
    private static final int PLAY_STATUS_PLAYING = 1;
    private static final int PLAY_STATUS_PAUSE = 2;

    public static final int TEL_COMMON_PAY_REQUEST = 0x101;  //电话统一支付请求码

    /**
     * Created for each recording in setDataView, so playRecording, resumePlayRecording,
     * stopRecording and setEnabled(false) need setDataView to have run first.
     */
    private RecordingCacheHelperV2 recordingHelper;
    /**
     * Built on the first showWifiHintDialog call and reused on later calls.
     */
    private Dialog noWifiDialog;

    private View contentView;
    private TextView tvPlayingPosition;
    private TextView tvRecordingDuration;
    private ImageView btnPlay;
    private SeekBar seekBar;
    private View layoutProgressBar;
    private BaseActivity activity;

    private PowerManager powerManager;
    /**
     * Made with SCREEN_BRIGHT_WAKE_LOCK and ON_AFTER_RELEASE, acquired when playback starts or
     * resumes, and released on pause or stop.
     */
    private PowerManager.WakeLock wakeLock;
    private RecordingEntity recordingEntity;
    /**
     * Changed only by the onStartPlay, onResumePlay, onPausePlay and onStopPlay callbacks, not by
     * the control methods, so it follows what the helper reports.
     */
    private int playStatus = PLAY_STATUS_STOP;
    /**
     * Blocks playButtonProcess only when an OnPlayClickListener is set; without one, a tap plays
     * whatever this flag says.
     */
    private boolean isEnable = true;//录音播放器可用
    /**
     * Stored and returned by isNeedPay(); playback in this class does not read it.
     */
    private boolean isNeedPay = false;//是否要支付
    /**
     * Together with NoWifiAlertConfig.isWifiAlertShowed, lets onNoWifi download at once without
     * asking again.
     */
    private boolean wifiAlertShowOnce = false;

    /**
     * The helper is not built here; setDataView supplies it later.
     */
    public RecordingPlayer2(BaseActivity activity) {
        this.activity = activity;
        initViews(activity);
        initPowerWakeLock();
    }

    /**
     * Called after each new helper is created, so callbacks and seek bar always point at the
     * current one.
     */
    private void initRecordingHelper() {
        recordingHelper.setDownloadCallback(this);
        recordingHelper.setPlayCallback(this);
        recordingHelper.setSeekBar(seekBar);
    }

    public void setIsNeedPay(boolean isNeedPay) {
        this.isNeedPay = isNeedPay;
    }

    /**
     * Disabling also greys the labels, zeroes the seek bar and stops playback through the helper.
     */
    public void setEnabled(boolean enabled) {
        isEnable = enabled;
        if (enabled) {
            btnPlay.setImageResource(R.drawable.ptt_audio_play_normal);
            tvPlayingPosition.setTextColor(0xff46a0f0);
            tvRecordingDuration.setTextColor(0xff323232);

            seekBar.setEnabled(enabled);
        } else {
            btnPlay.setImageResource(R.drawable.ptt_audio_play_disabled);
            tvPlayingPosition.setTextColor(0xff969696);
            tvPlayingPosition.setText("00:00");
            tvRecordingDuration.setTextColor(0xff969696);

            seekBar.setEnabled(enabled);
            seekBar.setProgress(0);
            stopRecording();
        }
    }

    public boolean isEnabled() {
        return isEnable;
    }

    public boolean isNeedPay() {
        return isNeedPay;
    }

    private OnPlayClickListener onPlayClickListener;

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        onPlayClickListener = listener;
    }

    /**
     * True routes user drags to onProgressChanged; false only hands the seek bar to the helper
     * again.
     */
    public void setSeekable(boolean isChangable) {
        if (isChangable) {
            seekBar.setOnSeekBarChangeListener(this);
        } else {
            recordingHelper.setSeekBar(seekBar);
        }
    }

    /**
     * Requires setDataView to have stored an entity.
     */
    public String getRecordId() {
        return recordingEntity.id;
    }

    private void initPowerWakeLock() {
        powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE keeps the screen on for a short time after the lock is released.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, "TelOrderDetailFragmentPlayRecording");
    }

    private void initViews(Context context) {
        // Inflated without a parent; callers place getContentView() in their own layout.
        contentView = LayoutInflater.from(context).inflate(R.layout.item_recording_player, null);
        tvPlayingPosition = (TextView) contentView.findViewById(R.id.tv_playing_position);
        tvRecordingDuration = (TextView) contentView.findViewById(R.id.tv_recording_duration);
        btnPlay = (ImageView) contentView.findViewById(R.id.btn_play);
        btnPlay.setOnClickListener(onRecordingPlayClick);
        seekBar = (SeekBar) contentView.findViewById(R.id.duration_seekbar);
        layoutProgressBar = contentView.findViewById(R.id.ll_loading_view);
    }

    /**
     * A null entity is ignored and leaves the earlier recording and helper in place. A duration
     * without ':' is taken as whole seconds, so "125" shows as "02:05". A value that cannot be
     * parsed falls back to "00:00", and a value that contains ':' is shown as given.
     */
    public void setDataView(final RecordingEntity recordingEntity) {
        if (recordingEntity == null) {
            return;
        }
        this.recordingEntity = recordingEntity;
        if (recordingEntity.duration.indexOf(":") == -1) {
            try {
                int duration = Integer.parseInt(recordingEntity.duration);
                CharSequence time = getTimeFormat(duration);
                tvRecordingDuration.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
                tvRecordingDuration.setText("00:00");
            }
        } else {
            tvRecordingDuration.setText(recordingEntity.duration);
        }
        // Each call builds a new helper for this entity; its callbacks and seek bar are attached
        // right after.
        recordingHelper = RecordingHelperManager.newRecordingHelper(activity, recordingEntity);
        initRecordingHelper();
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isPlaying() {
        return (playStatus == PLAY_STATUS_PLAYING);
    }

    public boolean isPausing() {
        return (playStatus == PLAY_STATUS_PAUSE);
    }

    /**
     * The icon and playStatus change only when the helper calls back, not here.
     */
    public void playRecording() {
        recordingHelper.playRecording();
    }

    public void pauseRecording() {
        if (recordingHelper != null) {
            recordingHelper.pausePlaying();
        }
    }

    public void resumePlayRecording() {
        recordingHelper.resumePlaying();
    }

    public void stopRecording() {
        recordingHelper.stopPlaying();
    }

    /**
     * A click on the btn_left view starts the download with mobile data allowed and records that
     * the alert was shown. Every click, including that one, dismisses the dialog.
     */
    private void showWifiHintDialog() {
        if (noWifiDialog == null) {
            noWifiDialog = DialogUtils.get2BtnDialog(
                    activity,
                    "温馨提示",
                    "目前非wifi状态，听录音需要缓存，流量费用由运营商收取",
                    "确定",
                    "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.btn_left:
                                    recordingHelper.downloadRecordingCache(true);
                                    NoWifiAlertConfig.setWifiAlertShowed();
                                    break;
                            }
                            noWifiDialog.dismiss();
                        }
                    });
        }
        // Keeps a second onNoWifi call from showing the dialog again while it is already open.
        if (!noWifiDialog.isShowing()) {
            noWifiDialog.show();
        }
    }

    @Override
    public void onNoWifi() {
        // The prompt is skipped only when both the per-player flag and the stored config are set.
        if (wifiAlertShowOnce && NoWifiAlertConfig.isWifiAlertShowed()) {
            recordingHelper.downloadRecordingCache(true);
        } else {
            this.showWifiHintDialog();
        }
    }

    @Override
    public void onDownloadStart() {
        // runOnUiThread makes sure the view is changed on the UI thread, whatever thread the
        // callback arrives on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDownloadPause() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDownloadError(NetroidError error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutProgressBar.setVisibility(View.GONE);
                ToastUtil.longShow("网络不佳，录音文件下载失败");
            }
        });
    }

    /**
     * Download progress is not displayed.
     */
    @Override
    public void onProgressUpdate(int value) {

    }

    @Override
    public void onDownloadSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStartPlay(int duration) {
        if (wakeLock == null) {
            initPowerWakeLock();
        }
        // Not reference-counted, so many acquire calls are undone by a single release in
        // onPausePlay or onStopPlay.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        // From here a tap in playButtonProcess pauses.
        playStatus = PLAY_STATUS_PLAYING;
        setPlayingView();
    }

    @Override
    public void onResumePlay() {
        if (wakeLock == null) {
            initPowerWakeLock();
        }
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        playStatus = PLAY_STATUS_PLAYING;
        setPlayingView();
    }

    @Override
    public void onPausePlay() {
        // Unlike onStopPlay, this does not recreate a missing lock; it only releases one that
        // exists.
        if (wakeLock != null) {
            wakeLock.release();
        }
        playStatus = PLAY_STATUS_PAUSE;
        setPauseView();
    }

    @Override
    public void onStopPlay() {
        playStatus = PLAY_STATUS_STOP;
        if (wakeLock == null) {
            initPowerWakeLock();
        }
        // Clears the icon, progress and position label before releasing the lock.
        resetPlayerViews();
        wakeLock.release();
    }

    private void setPlayingView() {
        btnPlay.setImageResource(R.drawable.record_pause);
    }

    private void setPauseView() {
        btnPlay.setImageResource(R.drawable.record_play);
    }

    /**
     * Public so callers can clear the display; playStatus is left unchanged.
     */
    public void resetPlayerViews() {
        btnPlay.setImageResource(R.drawable.record_play);
        seekBar.setProgress(0);
        tvPlayingPosition.setText("00:00");
    }

    /**
     * The position is in milliseconds. Once it reaches the stated duration, the duration label's
     * text is copied so both labels match. For example, 125400 ms against "02:05" gives 125 >= 125
     * and shows "02:05".
     */
    @Override
    public void onPlayPositionUpdate(int curPostition) {
        if (recordingEntity != null) {
            if (curPostition / 1000 >= getDurationSeconds(recordingEntity.duration)) {
                tvPlayingPosition.setText(tvRecordingDuration.getText().toString());
                return;
            }
        }
        CharSequence curTimeBuffer = getTimeFormat(curPostition / 1000);
        tvPlayingPosition.setText(curTimeBuffer);
    }

    /**
     * Folds the parts in base 60, so "02:05" gives 2, then 2*60+5 = 125. A plain "125" gives 125,
     * and a part that Str.toInt cannot read counts as 0.
     */
    private int getDurationSeconds(String duration) {
        int seconds = 0;
        for (String part : duration.split(":")) {
            seconds = seconds * 60 + Str.toInt(part.trim(), 0);
        }
        return seconds;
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
     * Restarts playback through the helper, pauses it straight away, then clears the icon, seek
     * bar and position label.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        playRecording();
        pauseRecording();
        resetPlayerViews();
    }

    /**
     * With a listener set, the tap reaches playButtonProcess only if the listener returns false
     * and the player is enabled. Without a listener, the tap always reaches it.
     */
    private View.OnClickListener onRecordingPlayClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (onPlayClickListener != null) {
                boolean isPlayClickIntercept = onPlayClickListener.onRecordingPlayClick(RecordingPlayer2.this);
                if (!isPlayClickIntercept && isEnable) {
                    playButtonProcess();
                }
            } else {
                playButtonProcess();
            }
        }
    };

    /**
     * Stop starts playback, playing pauses, and pause resumes.
     */
    public void playButtonProcess() {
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

    /**
     * Delegates to the entity stored by setDataView.
     */
    public boolean isCanPlay() {
        return recordingEntity.isCanPlay();
    }

    /**
     * With no player from the helper, the bar snaps back to 0. Otherwise only user drags seek, and
     * the progress goes to seekTo as milliseconds, so the bar's range must be in milliseconds. The
     * label is then refreshed from the player's actual position.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MediaPlayer player = recordingHelper.getPlayer();
        if (player == null) {
            seekBar.setProgress(0);
        } else {
            if (fromUser) {
                player.seekTo(progress);
                onPlayPositionUpdate(player.getCurrentPosition());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setWifiAlertShowOnce(boolean wifiAlertShowOnce) {
        this.wifiAlertShowOnce = wifiAlertShowOnce;
    }

    /**
     * Returning true keeps the player from acting on the tap.
     */
    public interface OnPlayClickListener {
        /**
         * @return 是否拦截事件 如果拦截，则不会执行类中的播放逻辑
         */
        boolean onRecordingPlayClick(RecordingPlayer2 player);
    }

}
