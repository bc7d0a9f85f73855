/*
 * Previews a recorded clip before it is sent. The path comes from the activity intent's "path"
 * extra, and the clip's first frame covers the player until playback first starts. playBtn drives
 * playback: checked means paused and unchecked means playing. A Timer ticks a main-thread Handler
 * every 500 ms to copy the position into playTime and the seek bar, and isPlaying, isPausing and
 * playTime are saved across recreation and replayed in onPrepared. A screen receiver pauses the
 * clip on screen off and resumes it on unlock, and the two buttons either discard the clip and
 * reopen capture or confirm an upload through EventBus.
 */
package com.selvotec.ptt.video;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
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

public class VideoPreFragment extends AbsBaseFragment implements CompoundButton.OnCheckedChangeListener,
		SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	@InjectView(R.id.video_view)
	FullScreenVideoView videoView;

	@InjectView(R.id.play_btn)
	CheckBox playBtn;

	@InjectView(R.id.tv_re_capture)
	TextView reCapture;

	@InjectView(R.id.tv_use)
	TextView tvUse;

	@InjectView(R.id.seek_bar)
	SeekBar seekBar;

	@InjectView(R.id.frame_first)
	ImageView frameFirst;

	/**
	 * Set from the intent in playVideo, so onClick and the upload dialog depend on init having
	 * run.
	 */
	String videoPath;

	// 视频是否正在播放
	private boolean isPlaying = false;

	// 视频是否正在暂停
	private boolean isPausing = false;

	/**
	 * Built on the first use tap and then kept, so later taps reshow the same dialog, whose
	 * message still carries the size from that first build.
	 */
	private GeneralDialog dialog;

	// 记录当前播放位置
	private int playTime;

	private Timer timer;

	// 视频是否损坏
	private boolean isVideoBroken = false;

	// timer变量
	private final int TIME_POLL = 1;

	/**
	 * Set in onPrepared while a restored position is pending, and cleared by the next
	 * seek-complete callback so ordinary seeks do not restart playback.
	 */
	private boolean isFromOutSide;

	// 是否首次播放（首帧图片仍在显示）
	private boolean isFirstPlay = true;

	@OnClick({ R.id.tv_re_capture, R.id.tv_use })
	void onClick(View view) {
		List<Object> list = new ArrayList<>();
		list.add(view);
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoPreFragment", "onClick",
				"onClick(Landroid/view/View;)V");
		// Checking playBtn pauses the clip through onCheckedChanged before the activity is left or
		// the dialog opens.
		playBtn.setChecked(true);

		Intent intent;
		switch (view.getId()) {
		case R.id.tv_re_capture:
			// 重拍
			// 删除文件
			intent = new Intent(getActivity(), DeleteFileService.class);
			intent.putExtra("path", videoPath);
			getActivity().startService(intent);

			VideoCaptureActivity.startActivity(getActivity());
			getActivity().finish();
			break;
		case R.id.tv_use:
			// 立即上传
			if (!checkIsBroken()) {
				File file = new File(videoPath);
				// If the file is gone, nothing happens; otherwise its byte length becomes a
				// megabyte string for the dialog text.
				if (file.exists()) {
					long size = file.length();
					showUseDialog(FileUtils.convertFileLengthToMB(size));
				}
			}
			break;
		default:
			break;
		}

	}

	public VideoPreFragment() {
	}

	@Override
	protected int getContentLayout() {
		return R.layout.ptt_fragment_video_pre;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		if (savedInstanceState != null) {
			isPlaying = savedInstanceState.getBoolean("isPlaying");
			playTime = savedInstanceState.getInt("playTime");
			isPausing = savedInstanceState.getBoolean("isPausing");
		}
		// Must come before initListener and showFrameFirst, which use the injected fields.
		ButterKnife.inject(this, contentView);

		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

		// 设置音频控制类型
		getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// 初始化界面监听
		initListener();

		// 显示第一帧图片
		try {
			showFrameFirst();
		} catch (Exception ex) {
			// 取帧失败时忽略
		}

		// 播放视频
		playVideo();
	}

	/**
	 * 监听
	 */
	private void initListener() {
		playBtn.setOnCheckedChangeListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		videoView.setOnCompletionListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		List<Object> list = new ArrayList<>();
		list.add(btn);
		list.add(Boolean.valueOf(isChecked));
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoPreFragment", "onCheckedChanged",
				"onCheckedChanged(Landroid/widget/CompoundButton;Z)V");

		// 检测播放是否异常
		if (checkIsBroken()) {
			// A broken clip only shows a toast: the checkbox keeps its new state and the player is
			// left alone.
			return;
		}

		// 选中时暂停
		if (isChecked) {
			if (videoView.isPlaying()) {
				videoView.pause();
				isPausing = true;
			}
		} else if (!isChecked) {
			// 取消选中时播放
			isPausing = false;

			// 开启轮询
			startPollTask();

			// Until this first start, seek-bar drags seek without pausing or resuming the player.
			if (isFirstPlay) {
				frameFirst.setVisibility(View.GONE);
				isFirstPlay = false;
			}

			videoView.start();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Progress is a percent of the duration: with a 20000 ms clip, progress 25 seeks to
			// 20000 * 25 / 100 = 5000 ms.
			int time = (videoView.getDuration() * progress / 100);
			videoView.seekTo(time);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Pausing during a drag only when the clip was playing, with the same test in
		// onStopTrackingTouch, keeps a paused clip paused after seeking.
		if (!isPausing && !isFirstPlay) {
			videoView.pause();
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (!isPausing && !isFirstPlay) {
			videoView.start();
		}
	}

	/**
	 * 展现视频的第一帧图片
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	private void showFrameFirst() throws Exception {
		MediaMetadataRetriever media = new MediaMetadataRetriever();
		try {
			// Reads the intent directly because videoPath is only assigned later, in playVideo.
			media.setDataSource(getActivity().getIntent().getStringExtra("path"));
			Bitmap bitmap = media.getFrameAtTime(0); // 0 表示第一帧
			frameFirst.setImageBitmap(bitmap);
		} finally {
			// Released in finally so the retriever is freed even when setDataSource or
			// getFrameAtTime throws.
			media.release();
		}

	}

	/**
	 * 播放视频（异步播放）
	 */
	private void playVideo() {
		videoPath = getActivity().getIntent().getStringExtra("path");
		videoView.setVideoPath(videoPath);

		videoView.requestFocus();
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);

		// Paired with the unregister call in onDestroyView.
		registerScreenReceiver();
	}

	/**
	 * 视频播放准备完毕时，回调
	 */
	@Override
	public void onPrepared(MediaPlayer player) {
		// Finishes a restore. After the seek to the saved position, a restored paused state
		// unchecks playBtn, which goes through onCheckedChanged; otherwise the clip starts
		// directly. Either way isFromOutSide is then cleared.
		player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				if (isFromOutSide) {
					if (isPausing) {
						playBtn.setChecked(false);
					} else {
						videoView.start();
					}
					isFromOutSide = false;
				}
			}
		});

		// 暂停播放视频
		videoView.pause();

		// 根据isOutSide 判断是否外部传递过来
		if (playTime != 0) {
			// playTime is non-zero only when restoring a state saved during playback, because
			// onSaveInstanceState writes 0 otherwise.
			isFromOutSide = true;
			if (isPlaying) {
				videoView.seekTo(playTime);
			}
		}

		// 轮询开启
		startPollTask();
	}

	/**
	 * 视频播放完毕时，回调
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		// 设置播放或暂停按钮状态
		playBtn.setChecked(true);
		// Clearing isPlaying lets the next uncheck start a fresh poll timer, and makes
		// onSaveInstanceState store 0 for a finished clip.
		isPlaying = false;

		// 取消计时线程
		if (timer != null) {
			timer.cancel();
		}
		timer = null;

		// 设置进度条
		seekBar.setProgress(0);
		isPausing = true;
	}

	/**
	 * 视频播放损坏时，回调
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		isVideoBroken = true;
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion. The flag makes later play and use taps show the broken-clip toast.
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
		savedState.putBoolean("isPlaying", isPlaying);
		if (isPlaying) {
			savedState.putInt("playTime", playTime);
		} else {
			savedState.putInt("playTime", 0);
		}
		savedState.putBoolean("isPausing", isPausing);
		TechTrack.trackBundle(savedState, this);
	}

	/**
	 * 立即上传的dialog
	 */
	private void showUseDialog(String size) {
		if (dialog == null) {
			dialog = new GeneralDialog(getActivity()).builder().setTitle("提示")
					.setMsg(getResources().getString(R.string.ptt_video_use_dialog_hint) + "(上传视频共" + size + ")")
					.setCancelableOnTouchOutside(false)
					.setPositiveButton("发送", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							List<Object> list = new ArrayList<>();
							list.add(v);
							MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoPreFragment$4",
									"onClick", "onClick(Landroid/view/View;)V");
							// With no network, only a toast shows. Otherwise the event carries the
							// path and the duration in milliseconds, and the preview activity
							// closes.
							if (!NetWorkUtils.isNetworkConnected()) {
								ToastUtil.longShow(R.string.ptt_video_net_error);
							} else {
								// 发送上传事件
								EventBus.getDefault().post(new UploadEvent(videoPath, videoView.getDuration()));
								getActivity().finish();
							}
						}
					}).setNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							List<Object> list = new ArrayList<>();
							list.add(v);
							MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoPreFragment$3",
									"onClick", "onClick(Landroid/view/View;)V");
						}
					}).setCancelable(false);
		}

		if (!dialog.isShowing()) {
			dialog.show();
		}

	}

	private boolean checkIsBroken() {
		boolean broken = false;
		if (isVideoBroken) {
			ToastUtil.longShow(R.string.ptt_video_broken);
			broken = true;
		}
		return broken;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case TIME_POLL:
				// Runs on the Handler's thread, because the Timer thread must not touch views. At
				// position 5000 of a 20000 ms clip, 5000 * 100 / 20000 = 25; the division is on
				// ints, so 4999 gives 24.
				if (videoView.getCurrentPosition() > 0 && isPlaying) {
					playTime = videoView.getCurrentPosition();
					int pos = Math.round(videoView.getCurrentPosition() * 100 / videoView.getDuration());
					seekBar.setProgress(pos);
				}

				break;

			default:
				break;
			}

		}
	};

	/**
	 * Calls made while isPlaying is true do nothing, so repeated unchecks do not stack timers.
	 */
	private void startPollTask() {
		if (!isPlaying) {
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

	@Override
	public void onDestroyView() {
		unregisterScreenReceiver();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Also cancelled here, because a clip that never completed still has its timer thread
		// running.
		if (timer != null) {
			timer.cancel();
		}
	}

	//*****************屏幕灭屏的监控*****************//
	private boolean isLastPause = true;// 手机单独灭屏处理
	private BroadcastReceiver screenBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Screen off records whether the clip was playing, and unlock restarts it only in that
			// case, so a clip paused by the user stays paused. ACTION_SCREEN_ON falls through to
			// default.
			switch (intent.getAction()) {
			case Intent.ACTION_SCREEN_OFF:
				if (videoView != null && videoView.isPlaying()) {
					isLastPause = false;
					videoView.pause();
				} else {
					isLastPause = true;
				}
				break;
			case Intent.ACTION_USER_PRESENT:
				if (videoView != null && !isLastPause) {
					videoView.start();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 注册屏幕监听广播
	 */
	private void registerScreenReceiver() {
		IntentFilter lightFilter = new IntentFilter();
		lightFilter.addAction(Intent.ACTION_SCREEN_ON);
		lightFilter.addAction(Intent.ACTION_SCREEN_OFF);
		lightFilter.addAction(Intent.ACTION_USER_PRESENT);
		getActivity().registerReceiver(screenBroadcastReceiver, lightFilter);
	}

	/**
	 * 移除屏幕监听广播
	 */
	private void unregisterScreenReceiver() {
		getActivity().unregisterReceiver(screenBroadcastReceiver);
	}
}
