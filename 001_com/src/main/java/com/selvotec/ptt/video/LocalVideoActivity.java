/*
 * Previews a local video file and lets the user accept it for upload. startActivity packs the
 * path, duration in ms and size into extras, and onViewCreated reads them, wires listeners and
 * shows a thumbnail. Tapping the preview calls playVideo, and playback begins in onPrepared and
 * its seek-complete callback. A checked playBtn means paused. A 500 ms Timer posts TIME_POLL to
 * the main-thread handler, which refreshes the elapsed time and the 0–100 seek bar. The shared
 * flags isPlaying, isPausing and currentTime tie polling, seeking, completion and saved state
 * together.
 */
package com.selvotec.ptt.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.ptt.video.inter.UploadEvent;
import com.selvotec.ptt.video.utils.FileUtils;
import com.selvotec.ptt.video.view.FullScreenVideoView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocalVideoActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
	/**
	 * Message code that timer ticks send to handler.
	 */
	private static final int TIME_POLL = 1;
	@InjectView(R.id.video_view)
	FullScreenVideoView videoView;
	@InjectView(R.id.play_btn)
	CheckBox playBtn;
	@InjectView(R.id.ptt_video_play_time)
	TextView playTime;
	@InjectView(R.id.ptt_video_total_time)
	TextView totalTime;
	@InjectView(R.id.seek_bar)
	SeekBar seekBar;
	@InjectView(R.id.bottom_layout)
	LinearLayout mBottomLayout;
	@InjectView(R.id.rl_preview)
	RelativeLayout mRlPreview;
	@InjectView(R.id.iv_thumbnail)
	ImageView mIvThumbnail;
	/**
	 * Last polled position in ms; restored from saved state and used as the seek target in
	 * onPrepared.
	 */
	private int currentTime = 0;
	private Timer timer;
	private boolean isVideoBroken = false; // 播放时是否出现视频损坏的情况
	private boolean isFirstPlay = true; // 是否是第一次播放

	/**
	 * Set before finishing so the use button posts at most one UploadEvent.
	 */
	private boolean isHaveClickedUse = false;
	private String videoPath;
	/**
	 * Set true by startPollTask and false on completion; it gates handler updates and whether the
	 * position is saved.
	 */
	private boolean isPlaying = false;
	/**
	 * True after a user pause or completion; seek-bar dragging resumes playback only when it is
	 * false.
	 */
	private boolean isPausing = false;
	private int duration; // 视频的durationms
	private int width;
	private int height;
	/**
	 * Marks the seek issued in onPrepared so the seek-complete callback ignores later seeks made
	 * from the seek bar.
	 */
	private boolean isFromOutSide;
	/**
	 * Created on the thread that constructs the activity, so timer ticks from the Timer thread
	 * update views there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case TIME_POLL:
					// Skips ticks while the position is still 0 or after completion has cleared
					// isPlaying.
					if (videoView.getCurrentPosition() > 0 && isPlaying) {
						currentTime = videoView.getCurrentPosition();

						String time = formatTime(videoView.getCurrentPosition());
						playTime.setText(time);
						// Percent of the duration, e.g. 15000 ms of 60000 ms gives 25.
						int progress = Math.round(videoView.getCurrentPosition()
								* 100 / videoView.getDuration());
						seekBar.setProgress(progress);
					}
					break;
			}
		}
	};

	/**
	 * The extra keys must match those read in onViewCreated; duration is in ms.
	 */
	public static void startActivity(Activity activity,String path, int duration, int width, int height) {
		Intent intent = new Intent(activity,LocalVideoActivity.class);
		intent.putExtra("path",path);
		intent.putExtra("duration",duration);
		intent.putExtra("width",width);
		intent.putExtra("height",height);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_local_video;
	}

	@Override
	protected void onViewCreated(View view) {
		// Must run before initListener, which attaches listeners to the injected fields.
		ButterKnife.inject(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		initListener();
		registerScreenReceiver();
		videoPath = getIntent().getStringExtra("path");
		// Missing extras default to 0, and a 0 duration later fails the 3 s check in isVideoValid.
		duration = getIntent().getIntExtra("duration",0);
		width = getIntent().getIntExtra("width",0);
		height = getIntent().getIntExtra("height",0);
		UtilLog.e("LocalVideoActivity play videoPath = " + videoPath);
		// Reveals the controls and starts loading; playback itself waits for onPrepared.
		mRlPreview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/LocalVideoActivity$2", "onClick",
						"onClick(Landroid/view/View;)V");
				mBottomLayout.setVisibility(View.VISIBLE);
				mRlPreview.setVisibility(View.GONE);
				playVideo(videoPath);
			}
		});
		String thumbnail = FileUtils.getThumbnail(videoPath);
		if(!TextUtils.isEmpty(thumbnail)){
			// Loads the thumbnail as a file URI, with a black drawable as the placeholder.
			HelperFactory.getInstance().getImaghelper().load("file://"+thumbnail,mIvThumbnail, R.drawable.background_black);
		}
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titlebar.setTitle("查看视频");
		titlebar.newLeftItem().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/LocalVideoActivity$3", "onClick",
						"onClick(Landroid/view/View;)V");
				if (!ClickUtils.isFastClick()) {
					finish();
				}
			}
		});
		TitleBarItem rightItem = titlebar.newRightItem();
		rightItem.setText("使用");
		rightItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/LocalVideoActivity$4", "onClick",
						"onClick(Landroid/view/View;)V");
				// Requires a non-fast click, no earlier submit and a valid file; the flag is set
				// before posting so a repeat tap cannot post twice.
				if (!ClickUtils.isFastClick() && !isHaveClickedUse && isVideoValid()) {
					// 只允许提交一次
					isHaveClickedUse = true;
					EventBus.getDefault().post(new UploadEvent(videoPath,duration));
					finish();
				}
			}
		});
	}

	/**
	 * Duration is truncated to whole seconds before the range check: 2999 ms gives 2 and is
	 * rejected, 60999 ms gives 60 and passes, and 61000 ms gives 61 and is rejected. Each failure
	 * shows its own toast.
	 */
	private boolean isVideoValid(){
		boolean ret = false;
		if(TextUtils.isEmpty(videoPath)){
			ToastUtil.shortShow("文件信息不存在");
		}else{
			File video = new File(videoPath);
			if(video.isFile() && video.exists()){
				if(duration / 1000 < 3){
					ToastUtil.shortShow("视频长度不能小于3s");
				}else if(duration / 1000 > 60){
					ToastUtil.shortShow("视频长度不能大于60s");
				}else{
					ret = true;
				}
			}else{
				ToastUtil.shortShow("文件信息不存在");
			}
		}
		return ret;
	}

	private void initListener() {
		playBtn.setOnCheckedChangeListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		videoView.setOnCompletionListener(this);
		mBottomLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/LocalVideoActivity$5", "onTouch",
						"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				// Consumes every touch on the control bar.
				return true;

			}
		});
		videoView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/LocalVideoActivity$6", "onTouch",
						"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				// Returns false so the video view's own touch handling still runs.
				return false;
			}
		});
	}

	private void playVideo(String videoPath) {
		File video = new File(videoPath);
		if (!video.exists()) {
			ToastUtil.longShow("文件信息不存在");
		}
		videoView.setVideoPath(videoPath);
		videoView.requestFocus();
		// The prepared and error listeners are set after the path, and onPrepared then drives the
		// start of playback.
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
	}

	// ==============listener=============================
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
								 boolean isChecked) {
		List<Object> list = new ArrayList<>();
		list.add(buttonView);
		list.add(Boolean.valueOf(isChecked));
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/LocalVideoActivity", "onCheckedChanged",
				"onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
		// Once an error has marked the video broken, every toggle only shows a toast.
		if (isVideoBroken) {
			ToastUtil.longShow(R.string.ptt_video_broken);
		} else {
			// Checked means paused: pause if playing, otherwise start the poll timer (no-op if one
			// exists) and resume.
			if (isChecked) {
				if (videoView.isPlaying()){
					videoView.pause();
					isPausing = true;
				}
			} else {
				isPausing = false;
				startPollTask();
				videoView.start();
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Checking the button shows the paused state; isPlaying false stops handler updates. The
		// timer is nulled so the next uncheck creates a fresh one.
		playBtn.setChecked(true);
		isPlaying = false;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		seekBar.setProgress(0);
		playTime.setText(formatTime(0));
		isPausing = true;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromUser) {
		if (fromUser) {
			// Maps percent back to ms, e.g. 50 of a 40000 ms video seeks to 20000.
			int time = videoView.getDuration() * progress / 100;
			playTime.setText(formatTime(time));
			videoView.seekTo(time);
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Pauses only for the drag when the user had not already paused; onStopTrackingTouch
		// mirrors this.
		if (!isPausing)
			videoView.pause();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (!isPausing)
			videoView.start();
	}

	// ==============listener=============================

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true reports the error as handled to MediaPlayer, so its completion callback
		// is not invoked for it.
		isVideoBroken = true;
		playBtn.setChecked(true);
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {

		// After the seek below: on first play or when paused, unchecking the button starts
		// playback through onCheckedChanged if its state changes; otherwise playback resumes
		// directly.
		mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mediaPlayer) {
				if (isFromOutSide) { // 说明跳转结束
					if (isPausing || isFirstPlay) {
						isFirstPlay = false;
						playBtn.setChecked(false);
					} else
						videoView.start();
					isFromOutSide = false;
				}
			}
		});
		// Pauses and seeks to currentTime, which is 0 at first or the position restored from saved
		// state.
		videoView.pause();
		videoView.seekTo(currentTime);
		isFromOutSide = true;

		// Starts the poll timer and sets isPlaying so the elapsed time begins updating.
		startPollTask();

		// The total time comes from the player, not from the duration extra.
		totalTime.setText(formatTime(videoView.getDuration()));

	}

	/**
	 * Milliseconds to mm:ss, e.g. 125000 becomes "02:05". Minutes do not wrap at 60.
	 */
	private String formatTime(long time) {
		time = time / 1000;
		long s = time % 60;
		long m = time / 60;
		return String.format("%02d:%02d", m, s);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The position is saved only while isPlaying is true; otherwise 0 is saved, so playback
		// restarts from the beginning.
		savedInstanceState.putBoolean("isPlaying", isPlaying);
		if (isPlaying) {
			savedInstanceState.putInt("playTime", currentTime);
		} else {
			savedInstanceState.putInt("playTime", 0);
		}
		savedInstanceState.putBoolean("isPausing", isPausing);
		TechTrack.trackBundle(savedInstanceState, this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The restored currentTime becomes the seek target when the video is next prepared.
		if (savedInstanceState != null) {
			isPlaying = savedInstanceState.getBoolean("isPlaying");
			currentTime = savedInstanceState.getInt("playTime");
			isPausing = savedInstanceState.getBoolean("isPausing");
		}
	}

	/**
	 * The timer guard keeps a single timer running. Ticks come every 500 ms from the Timer
	 * thread and go through the handler.
	 */
	private void startPollTask() {
		if (timer == null) {
			// isPlaying is set only when a new timer is created.
			isPlaying = true;
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.obtainMessage(TIME_POLL).sendToTarget();
				}
			}, 0, 500);
		}
	}

	/**
	 * True when the video was not playing at screen-off, so unlocking does not resume it.
	 */
	private boolean isLastPause = true;
	private void registerScreenReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(screenBroadcastReceiver, filter);
	}

	private void unregisterScreenReceiver(){
		unregisterReceiver(screenBroadcastReceiver);
	}

	private BroadcastReceiver screenBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case Intent.ACTION_SCREEN_OFF:
					// Screen-off pauses only a playing video and records that fact; unlocking
					// (USER_PRESENT) resumes only in that case.
					if (videoView != null  && videoView.isPlaying()) {
						isLastPause = false;
						videoView.pause();
					}
					else isLastPause = true;
					break;

				case Intent.ACTION_USER_PRESENT:
					if (videoView != null && !isLastPause)
						videoView.start();
					break;
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onViewCreated. The timer is cancelled so ticks stop
		// reaching the handler after destroy.
		unregisterScreenReceiver();
		if(timer != null){
			timer.cancel();
		}
	}
}
