/*
 * Wraps one recording in an inflated view with a play/pause button, seek bar, position and
 * duration labels, a wave animation and a delete button. Playback and caching go through a
 * RecordingCacheHelperV2 made for this instance. Clicks reach playButtonProcess, which picks play,
 * pause or resume from playStatus. The helper then calls back into onStartPlay, onResumePlay,
 * onPausePlay or onStopPlay, and only those callbacks change playStatus, the wake lock and the
 * views. Download callbacks toggle the loading view on the UI thread, and onNoWifi either
 * downloads at once or asks the user first.
 */
package com.selvotec.biz.telorder.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.netroid.NetroidError;
import com.selvotec.android.consts.NoWifiAlertConfig;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.entity.RecordingEntity;
import com.selvotec.biz.telorder.entity.TelOrderDetailNewEntity;
import com.selvotec.biz.telorder.uitls.RecordingCacheHelperV2;
import com.selvotec.biz.telorder.uitls.RecordingHelperManager;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desp 封装录音播放器，集成播放
 */
@Deprecated
public class RecordingPlayer implements RecordingCacheHelperV2.RecordingPlayCallback, RecordingCacheHelperV2.RecordingDownloadCallback, SeekBar.OnSeekBarChangeListener {

	private View contentView;
	private TextView tvPlayingPosition;
	private TextView tvRecordingDuration;
	private ImageView btnPlay, ivVoiceWave;
	private ImageView btnDelete;
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;
	private BaseActivity activity;
	private View layoutProgressBar;
	private SeekBar seekBar;
	/**
	 * Built once in the constructor from RecordingHelperManager; it reports back through this
	 * object's callbacks and exposes its MediaPlayer through getPlayer.
	 */
	private final RecordingCacheHelperV2 recordingHelper;

	private static final int PLAY_STATUS_STOP = 0;
	private static final int PLAY_STATUS_PLAYING = 1;
	private static final int PLAY_STATUS_PAUSE = 2;
	/**
	 * Set only by the playback callbacks, not by the play, pause or resume calls, so it follows
	 * what the helper has reported.
	 */
	private int playStatus = PLAY_STATUS_STOP;

	private final RecordingEntity recordingEntity;
	/**
	 * Built on first need and reused, so repeated no-Wi-Fi events share one dialog.
	 */
	private Dialog noWifiDialog;

	private OnPlayClickListener onPlayClickListener;

	private OnDeltedClickListener onDeltedClickListener;

	private boolean isEnable = true;//录音按钮是否可点击
	private boolean isShowWaveWhenPause = true;//录音暂停时是否显示声波
	private boolean isShowNoPayToast = false;//录音播放时没有支付是否弹Toast
	private boolean isNeedPay = false;//录音播放是否需要支付
	/**
	 * Only when this is true and the shared NoWifiAlertConfig flag is already set does onNoWifi
	 * skip the dialog.
	 */
	private boolean wifiAlertShowOnce = false;//无wifi时是否只alert一次

	/**
	 * 支付界面的请求码
	 */
	public static final int TEL_COMMON_PAY_REQUEST = 0x101;


	/**
	 * Order matters: recordingEntity must be set before initViews reads its duration, and
	 * initViews must run before initRecordingHelper hands the seek bar to the helper.
	 */
	public RecordingPlayer(BaseActivity activity, RecordingEntity recordingEntity) {
		this.activity = activity;
		this.recordingEntity = recordingEntity;
		this.recordingHelper = RecordingHelperManager.newRecordingHelper(activity, recordingEntity);
		initPowerWakeLock();
		initViews(activity);
		initRecordingHelper();
	}


	private void initRecordingHelper() {
		recordingHelper.setDownloadCallback(this);
		recordingHelper.setPlayCallback(this);
		recordingHelper.setSeekBar(seekBar);
	}

	public void setIsNeedPay(boolean isNeedPay){
		this.isNeedPay = isNeedPay;
	}

    public void setIsShowNoPayToast(boolean isShowNoPayToast) {
        this.isShowNoPayToast = isShowNoPayToast;
    }

	public void setIsShowWaveWhenPause(boolean isShowWaveInpause){
		this.isShowWaveWhenPause = isShowWaveInpause;
	}

	/**
	 * 是否可播放
	 *
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		// isEnable also gates play clicks. Disabling resets the position to 00:00, sets progress
		// to 0 and stops playback, while enabling only restores the icon and colours and does not
		// start playing.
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

	public boolean isEnabled(){
		return isEnable;
	}

	public boolean isNeedPay(){
		return isNeedPay;
	}

    public boolean isShowNoPayToast(){
        return isShowNoPayToast;
    }

	/**
	 * 显示删除录音按钮
	 */
	public void showDeleteButton(){
		btnDelete.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏删除录音按钮
	 */
	public void hiddenDeleteButton(){
		btnDelete.setVisibility(View.GONE);
	}

	public void setOnPlayClickListener(OnPlayClickListener listener) {
		onPlayClickListener = listener;
	}

	public void setOnDeltedClickListener(OnDeltedClickListener listener) {
		onDeltedClickListener = listener;
	}
	/**
	 * 这个拖动功能是默认关闭的
	 *
	 * @param isChangable
	 */
	public void setSeekable(boolean isChangable) {
		// With true, this object becomes the seek bar listener, so onProgressChanged can seek the
		// player. With false, the seek bar is handed back to the helper.
		if (isChangable)
			seekBar.setOnSeekBarChangeListener(this);
		else
			recordingHelper.setSeekBar(seekBar);
	}

	public String getRecordId(){
		return recordingEntity.telRecordId;
	}

	private void initPowerWakeLock() {
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on while playing, and ON_AFTER_RELEASE keeps it
		// lit a little longer after release.
		powerManager = (PowerManager) activity.getSystemService(activity.POWER_SERVICE);
		wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
				"TelOrderDetailFragmentPlayRecording");
	}

	private void initViews(Context context) {
		// Inflated without a parent; callers attach it themselves through getContentView.
		contentView = LayoutInflater.from(context).inflate(R.layout.item_telorder_recording_new, null);

		tvPlayingPosition = (TextView) contentView.findViewById(R.id.tv_playing_position);

		tvRecordingDuration = (TextView) contentView.findViewById(R.id.tv_recording_duration);

		btnPlay = (ImageView) contentView.findViewById(R.id.btn_play);
		btnPlay.setOnClickListener(onRecordingPlayClick);
		btnDelete = (ImageView) contentView.findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(onRecordingDeleteClick);

		seekBar = (SeekBar) contentView.findViewById(R.id.duration_seekbar);
		ivVoiceWave = (ImageView) contentView.findViewById(R.id.iv_voice_wave);

		layoutProgressBar = contentView.findViewById(R.id.ll_loading_view);

		// 设置总时长
		if(recordingEntity.duration.indexOf(":")==-1){
			try {
				int totalSeconds = Integer.parseInt(recordingEntity.duration);
				CharSequence timeFormat = getTimeFormat(totalSeconds);
				tvRecordingDuration.setText(timeFormat);
			} catch (Exception e) {
				e.printStackTrace();
				tvRecordingDuration.setText("00:00");
			}
		}else {
			tvRecordingDuration.setText(recordingEntity.duration);
		}
	}



	public View getContentView() {
		return contentView;
	}

	public boolean isPlaying() {
		return playStatus == PLAY_STATUS_PLAYING;
	}

	public boolean isPausing() {
		return playStatus == PLAY_STATUS_PAUSE;
	}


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

	private void startPlayWaveAnimation() {
		if (ivVoiceWave != null) {
			// The cast needs the layout to give this ImageView an AnimationDrawable; any other
			// drawable throws ClassCastException.
			AnimationDrawable animationDrawable = (AnimationDrawable) ivVoiceWave.getDrawable();
			animationDrawable.start();
			ivVoiceWave.setVisibility(View.VISIBLE);
		}
	}

	private void pausePlayWaveAnimation() {
		if (ivVoiceWave != null) {
			AnimationDrawable animationDrawable = (AnimationDrawable) ivVoiceWave.getDrawable();
			animationDrawable.stop();
			// Frames stop either way; isShowWaveWhenPause only decides whether the last frame
			// stays visible.
			if(!isShowWaveWhenPause){
				ivVoiceWave.setVisibility(View.INVISIBLE);
			}else{
				ivVoiceWave.setVisibility(View.VISIBLE);
			}
		}
	}


	private void stopPlayWaveAnimation() {
		if (ivVoiceWave != null) {
			// Reuses the pause logic, then hides the wave whatever isShowWaveWhenPause says.
			pausePlayWaveAnimation();
			ivVoiceWave.setVisibility(View.INVISIBLE);
		}
	}


	private void showWifiHintDialog() {
		if (noWifiDialog == null) {
			noWifiDialog = DialogUtils.get2BtnDialog(activity, "温馨提示",
					"目前非wifi状态，听录音需要缓存，流量费用由运营商收取",
					"确定", "取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MobileDispatcher.monitorListener(new ArrayList<Object>() {{
								add(v);
							}}, "com/selvotec/biz/telorder/widget/RecordingPlayer$1", "onClick", "onClick(Landroid/view/View;)V");
							// Only the btn_left view starts the download and records the shared
							// "alert shown" flag; every button press dismisses the dialog.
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

		// Prevents a second show() of the same dialog while it is already on screen.
		if (!noWifiDialog.isShowing()) {
			noWifiDialog.show();
		}
	}

	@Override
	public void onNoWifi() {
		// Example: with wifiAlertShowOnce false, the dialog appears on every no-Wi-Fi event even
		// after the user accepted before.
		if(wifiAlertShowOnce && NoWifiAlertConfig.isWifiAlertShowed()){
			recordingHelper.downloadRecordingCache(true);
		}else{
			showWifiHintDialog();
		}
	}

	@Override
	public void onDownloadStart() {
		// The view change is posted with runOnUiThread, so this callback works from any thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				//开始缓存，显示加载中
				layoutProgressBar.setVisibility(View.VISIBLE);
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		});
	}

	@Override
	public void onDownloadPause() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				layoutProgressBar.setVisibility(View.GONE);
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		});
	}


	@Override
	public void onDownloadError(NetroidError error) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				layoutProgressBar.setVisibility(View.GONE);
				ToastUtil.longShow("网络不佳，录音文件下载失败");
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		});
	}


	/**
	 * Download progress is ignored; only the loading view's visibility reflects the download.
	 */
	@Override
	public void onProgressUpdate(int progress) {
	}

	@Override
	public void onDownloadSuccess() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				layoutProgressBar.setVisibility(View.GONE);
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
			}
		});
	}

	@Override
	public void onStartPlay(int duration) {
		// wakelock 为 null 时重新实例化
		if (wakeLock == null) {
			initPowerWakeLock();
		}
		// Without reference counting, the extra acquire on each resume does not stack, and one
		// release in onPausePlay or onStopPlay frees the lock. acquire has no timeout, so it holds
		// until then.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();
		playStatus = PLAY_STATUS_PLAYING;
		setPlayingView();
	}

	@Override
	public void onResumePlay() {
		// Same wake lock handling as onStartPlay, since resuming needs the screen held again.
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
		// Releasing on pause lets the screen turn off while nothing plays.
		if (wakeLock != null) {
			wakeLock.release();
		}
		playStatus = PLAY_STATUS_PAUSE;
		setPauseView();
	}

	@Override
	public void onStopPlay() {
		playStatus = PLAY_STATUS_STOP;
		// Views are reset before the lock is released, and the lock is rebuilt first if it was
		// ever cleared.
		if (wakeLock == null) {
			initPowerWakeLock();
		}
		resetPlayerViews();
		wakeLock.release();
	}

	private void setPlayingView() {
		btnPlay.setImageResource(R.drawable.ptt_audio_pause);
		startPlayWaveAnimation();
	}

	private void setPauseView() {
		btnPlay.setImageResource(R.drawable.ptt_audio_play_normal);
		pausePlayWaveAnimation();
	}

	private void resetPlayerViews() {
		btnPlay.setImageResource(R.drawable.ptt_audio_play_normal);
		seekBar.setProgress(0);
		tvPlayingPosition.setText("00:00");
		stopPlayWaveAnimation();
	}

	@Override
	public void onPlayPositionUpdate(int curPostition) {
		// The position arrives in milliseconds: 65400 becomes 65 seconds, shown as "01:05".
		int totalSeconds = curPostition;
		totalSeconds = totalSeconds / 1000;
		CharSequence timeFormat = getTimeFormat(totalSeconds);
		tvPlayingPosition.setText(timeFormat);
	}

	/**
	 * 根据总时间获取时间的显示 00:00
	 *
	 * @param totalSeconds
	 * @return
	 */
	@NonNull
	private CharSequence getTimeFormat(int totalSeconds) {
		// Has no hour part, so minutes grow past two digits: 6000 seconds gives "100:00".
		int minute = totalSeconds / 60;
		int second = totalSeconds % 60;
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


	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// A natural end of playback is handled exactly like a stop in this class: views reset and
		// the wake lock is released.
		onStopPlay();
	}


	public void playButtonProcess(){
		// Since playStatus changes only when the helper calls back, each branch asks the helper
		// for the next step rather than setting the state itself.
		switch (playStatus) {
			case PLAY_STATUS_PAUSE:// 暂停后回复播放
				resumePlayRecording();
				break;
			case PLAY_STATUS_PLAYING:// 正在播放时暂停
				pauseRecording();
				break;
			case PLAY_STATUS_STOP:// 停止时开始放
				playRecording();
				break;
		}
	}

	public boolean isCanPlay() {
		return recordingEntity.isCanPlay();
	}

	private View.OnClickListener onRecordingPlayClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            MobileDispatcher.monitorListener(new ArrayList<Object>() {{
                add(v);
            }}, "com/selvotec/biz/telorder/widget/RecordingPlayer$6", "onClick", "onClick(Landroid/view/View;)V");
			// The listener is consulted even while disabled, so it can react to clicks on a
			// disabled player; playback itself still needs isEnable.
			if(onPlayClickListener != null){
				final boolean isPlayClickIntercept =
						onPlayClickListener.onRecordingPlayClick(RecordingPlayer.this);
				// A listener that returns true takes over the click. With or without a listener,
				// playback is driven only while enabled.
				if(!isPlayClickIntercept && isEnable) {
					playButtonProcess();
				}
			}else if (isEnable) {
				playButtonProcess();
			}

		}
	};

	private View.OnClickListener onRecordingDeleteClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            MobileDispatcher.monitorListener(new ArrayList<Object>() {{
                add(v);
            }}, "com/selvotec/biz/telorder/widget/RecordingPlayer$7", "onClick", "onClick(Landroid/view/View;)V");
			final TelOrderDetailNewEntity.Recording recording = (TelOrderDetailNewEntity.Recording) v.getTag();
			// A new confirm dialog is built on each click. Only the left button logs the analytics
			// event and notifies the listener, which does the actual deletion; the right button
			// just closes.
			Dialog deleteRecordingDlg = DialogUtils.get2BtnDialog(activity, "温馨提示"
					, "确认删除该段录音吗？删除后不可恢复", "删除", "取消", new DialogUtils.OnDialogButtonsClickListener() {

						@Override
						public void onRightClick() {
						}

						@Override
						public void onLeftClick() {
							UmengUtil.umengClick(activity,"UmengeventTelRecXDel");
							if (onDeltedClickListener != null) {
								onDeltedClickListener.onRecordingDeleteClick(RecordingPlayer.this);
							}

						}
					});
			deleteRecordingDlg.show();
		}
	};

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		// Runs only after setSeekable(true). With no player the bar snaps to 0. When not playing,
		// it snaps back to the current position, which undoes drags while paused or stopped; any
		// exception from getCurrentPosition is swallowed.
		MediaPlayer player = recordingHelper.getPlayer();
		if (player == null) {
			seekBar.setProgress(0);
		} else if (!isPlaying()) {//未播放时保持当前进度
			try {
				seekBar.setProgress(player.getCurrentPosition());
			}catch (Exception e){

			}
		} else if (fromUser) {
			// Reached only while playing and for user drags; progress is passed straight to
			// seekTo, which takes milliseconds.
			player.seekTo(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}


	public void setWifiAlertShowOnce(boolean wifiAlertShowOnce){
		this.wifiAlertShowOnce=wifiAlertShowOnce;
	}


	/**
	 * Called on every play click before the enabled check.
	 */
	public interface OnPlayClickListener{
		/**
		 * 播放监听
		 * @param recordingPlayer
		 * @return true 则不播放
		 */
		boolean onRecordingPlayClick(RecordingPlayer recordingPlayer);
	}

	/**
	 * Called only after the user confirms in the delete dialog; removing the recording is the
	 * listener's job.
	 */
	public interface OnDeltedClickListener{
		/**
		 * 用户点击了删除监听
		 * @param recordingPlayer
		 */
		void onRecordingDeleteClick(RecordingPlayer recordingPlayer);
	}
}
