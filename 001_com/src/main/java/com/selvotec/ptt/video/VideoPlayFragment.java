/*
 * Plays a video in a full-screen view. The file comes either from a path extra or from an
 * attachment id, which is looked up locally and downloaded when it is absent. init injects views,
 * wires listeners and picks the source. The public onLoading, onSuccess and onFailure methods take
 * the download's progress and outcome, and success plays the stored file. A 500 ms Timer posts to
 * a Handler that moves the time label and the seek bar, and a checked playBtn means paused. The
 * position and pause flags survive recreation through the saved Bundle, and a screen receiver
 * pauses playback when the screen goes off.
 */
package com.selvotec.ptt.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.ptt.video.inter.VideoDownloadCallBack;
import com.selvotec.ptt.video.utils.FileUtils;
import com.selvotec.ptt.video.view.DownloadDialog;
import com.selvotec.ptt.video.view.FullScreenVideoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayFragment extends AbsBaseFragment implements CheckBox.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    /**
     * Polling timer; it is non-null while progress updates run and is cancelled on completion and
     * on destroy.
     */
    private Timer timer;
    private static final int TIME_POLL = 1;
    /**
     * Last known playback position in milliseconds. The poll handler feeds it, saved state
     * restores it, and onPrepared seeks to it before playing.
     */
    private int currentTime = 0;
    /**
     * Set by onError; from then on the play button only shows a toast.
     */
    private boolean isVideoBroken = false;
    /**
     * Cleared on the first resume after preparing, so only that first resume goes through the play
     * button.
     */
    private boolean isFirstPlay = true;
    /**
     * True while polling is meant to run; startPollTask sets it and onCompletion clears it.
     */
    private boolean isPlaying = false;
    /**
     * True when the user paused or playback finished. Seek-bar drags and the post-prepare seek
     * both honour it.
     */
    private boolean isPausing = false;

    @InjectView(R.id.play_btn)
    CheckBox playBtn;
    @InjectView(R.id.ptt_video_play_time)
    TextView playTime;
    @InjectView(R.id.seek_bar)
    SeekBar seekBar;
    @InjectView(R.id.ptt_video_total_time)
    TextView totalTime;
    @InjectView(R.id.video_view)
    FullScreenVideoView videoView;
    @InjectView(R.id.iv_video_play)
    ImageView mIvVideoPlay;
    @InjectView(R.id.bottom_layout)
    LinearLayout mBottomLayout;

    private String videoPath;
    private String mAttachmentId;
    private DownloadDialog mDownloadDialog;
    private String mDownloadUrl;
    private String mDownloadTarget;
    private String mFileSize;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_video_play;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        // Restores what onSaveInstanceState wrote; the position is used later, in onPrepared.
        if (savedInstanceState != null) {
            isPlaying = savedInstanceState.getBoolean("isPlaying");
            currentTime = savedInstanceState.getInt("playTime");
            isPausing = savedInstanceState.getBoolean("isPausing");
        }

        // Must run before initListener, which dereferences the injected fields.
        ButterKnife.inject(this, contentView);
        // Makes the hardware volume keys adjust the media stream while this activity is in front.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        initListener();
        registerScreenReceiver();

        // The meaning of FRAGMENT_STATUS_SUCCESS is set by AbsBaseFragment and is not shown here.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        mAttachmentId = getActivity().getIntent().getStringExtra("attachmentId");
        //文件的key是附件id而不是路径
        if ((mAttachmentId != null) && !(mAttachmentId.isEmpty())) {
            videoPath = checkLocalMp4();
            //播放本地
            if (videoPath != null) {
                playVideo(videoPath);

            } else {//支持重新下载
                // The download needs the url, the size string checked by checkMemory, and a
                // thumbnail that stays shown until the file is ready.
                if (NetWorkUtils.checkNetWork()) {
                    mDownloadUrl = getActivity().getIntent().getStringExtra("downloadUrl");
                    mFileSize = getActivity().getIntent().getStringExtra("size");
                    String thumbnailUrl = getActivity().getIntent().getStringExtra("thumbnailUrl");
                    mIvVideoPlay.setVisibility(View.VISIBLE);
                    HelperFactory.getInstance().getImaghelper().load(thumbnailUrl, mIvVideoPlay, R.drawable.ptt_item_video_img_default);
                    mDownloadTarget = FileUtils.getVideoFilePath();
                    download();
                }
            }
        } else {
            videoPath = getActivity().getIntent().getStringExtra("path");
            playVideo(videoPath);
        }
    }

    private void download() {
        // Stops before any dialog or request is created when space is short or storage is
        // unreadable.
        if (!checkMemory()) {
            return;
        }
        mDownloadDialog = new DownloadDialog(getActivity());
        mDownloadDialog.show();

        String fileName = getVideoFileName();
        // Kept so that onSuccess can register and play the file and onFailure can delete it.
        mDownloadTarget = new File(FileUtils.saveVideoDir, fileName).getAbsolutePath();
        OkHttpClientManager.downloadFile(mDownloadUrl, new VideoDownloadCallBack(VideoPlayFragment.this, FileUtils
                .saveVideoDir, fileName));


    }

    private String getVideoFileName() {
        // The name has one-second resolution: VID_yyyyMMdd_HHmmss.mp4, filled with the current
        // local time.
        return "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
    }

    private boolean checkMemory() {
        boolean result = false;
        long freeStorage = FileUtils.getFreeStorage();

        // Drops the last character of the size string and reads the rest as megabytes, e.g.
        // "12.5M" gives 12.5 * 1024 * 1024 = 13107200 bytes.
        long fileSize = (long) (Float.valueOf(mFileSize.substring(0, mFileSize.length() - 1)) * 1024 * 1024);

        // A free size of -1 from FileUtils is reported as damaged storage; success needs free
        // space of at least the file size.
        if (freeStorage == -1) {
            ToastUtil.longShow(R.string.ptt_video_sd_damage);
        } else if (freeStorage < fileSize) {
            ToastUtil.longShow(R.string.ptt_video_noFree);
        } else {
            result = true;
        }
        return result;
    }

    private void initListener() {
        playBtn.setOnCheckedChangeListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        videoView.setOnCompletionListener(this);
        // Touches on the bottom bar are reported, then consumed by returning true, so they go no
        // further.
        mBottomLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoPlayFragment$2", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                return true;
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoPlayFragment$3", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Any touch on the video itself closes the host activity.
                getActivity().finish();
                return false;
            }
        });

    }

    private void playVideo(String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.longShow("文件信息不存在");
        }

        videoView.setVideoPath(path);
        videoView.requestFocus();

        // onPrepared starts the resume sequence and onError marks the video broken.
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
    }

    private String checkLocalMp4() {
        String fileName = null;
        // Looks up the attachment record by id and returns its absolute path only if that file
        // still exists; otherwise it returns null.
        Map<String, FileUtils.UploadEntity> attachmentFile = FileUtils.getAttachmentFile();
        if (attachmentFile != null) {
            FileUtils.UploadEntity uploadEntity = attachmentFile.get(mAttachmentId);
            if (uploadEntity != null) {
                File file = new File(uploadEntity.getFileName());
                if (file.exists()) {
                    fileName = file.getAbsolutePath();
                }
            }
        }
        return fileName;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List<Object> list = new ArrayList<>();
        list.add(buttonView);
        list.add(Boolean.valueOf(isChecked));
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoPlayFragment", "onCheckedChanged",
                "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
        // Once playback has failed, the button no longer controls the player.
        if (isVideoBroken) {
            ToastUtil.longShow(R.string.ptt_video_broken);
            return;
        }

        // Checked means paused. Checking pauses only a video that is actually playing, and
        // unchecking restarts polling before starting the video.
        if (isChecked) {
            if (videoView.isPlaying()) {
                videoView.pause();
                isPausing = true;
            }
        } else {
            isPausing = false;
            startPollTask();
            videoView.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Shows the paused state; the onCheckedChanged this triggers finds the video not playing
        // and does nothing more.
        playBtn.setChecked(true);

        // Clearing isPlaying and the timer lets the next startPollTask build a fresh timer.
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
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags cause a seek, and progress is treated as a percent, e.g. a duration of
        // 120000 ms at 25 gives 30000 ms, shown as 00:30.
        if (fromUser) {
            int duration = videoView.getDuration();
            int staticTime = duration * progress / 100;
            playTime.setText(formatTime(staticTime));
            videoView.seekTo(staticTime);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pauses during the drag only if the user had not paused; onStopTrackingTouch resumes
        // under the same condition.
        if (!isPausing) {
            videoView.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!isPausing) {
            videoView.start();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The flag is set before the button is checked, so the onCheckedChanged this triggers
        // shows the broken-video toast. Returning true marks the error as handled, so MediaPlayer
        // does not go on to call onCompletion.
        isVideoBroken = true;
        playBtn.setChecked(true);
        return true;
    }

    /**
     * Marks the next seek completion as belonging to the resume seek issued in onPrepared rather
     * than to a seek-bar drag.
     */
    private boolean isFromOutSide;

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // After the resume seek, a playing state starts playback; on first play this goes
                // through unchecking the button, so polling starts too. A paused state checks the
                // button instead, and the flag is then cleared.
                if (isFromOutSide) {
                    if (!isPausing) {
                        if (isFirstPlay) {
                            isFirstPlay = false;
                            playBtn.setChecked(false);
                        } else {
                            videoView.start();
                        }
                    } else {
                        isFirstPlay = false;
                        playBtn.setChecked(true);
                    }
                    isFromOutSide = false;
                }
            }
        });
        // Holds the player, jumps to the saved position (0 on a fresh start) and leaves it to
        // onSeekComplete whether to play.
        videoView.pause();
        videoView.seekTo(currentTime);
        isFromOutSide = true;
        startPollTask();
        totalTime.setText(formatTime(videoView.getDuration()));
    }

    /**
     * Records whether the video was already paused when the screen went off, so unlocking resumes
     * only what screen-off interrupted.
     */
    private boolean isLastPause = true;
    private BroadcastReceiver screenBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // Resumes on unlock, not on screen-on; ACTION_SCREEN_ON is registered but has no
                // case here.
                case Intent.ACTION_USER_PRESENT:
                    if (videoView != null && !isLastPause) {
                        videoView.start();
                    }
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    if (videoView != null && videoView.isPlaying()) {
                        isLastPause = false;
                        videoView.pause();
                    } else {
                        isLastPause = true;
                    }
                    break;
            }
        }
    };

    private String formatTime(long time) {
        // Formats milliseconds as minutes and seconds. The minutes do not wrap after 60.
        long totalSeconds = time / 1000;
        return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position is kept only while polling was active; otherwise a restored fragment starts
        // at 0.
        outState.putBoolean("isPlaying", isPlaying);
        if (isPlaying) {
            outState.putInt("playTime", currentTime);
        } else {
            outState.putInt("playTime", 0);
        }

        outState.putBoolean("isPausing", isPausing);
        TechTrack.trackBundle(outState, this);
    }

    public void onSuccess() {
        // The host may have gone while the download ran; in that case nothing is touched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mDownloadDialog.dismiss();
        String picId = getActivity().getIntent().getStringExtra("picId");
        // Registers the file under the attachment id so that checkLocalMp4 finds it next time.
        FileUtils.setAttachmentFile(mAttachmentId, picId, mDownloadTarget);
        FileUtils.refreshMedia(getActivity(), mDownloadTarget);
        mIvVideoPlay.setVisibility(View.GONE);
        playVideo(mDownloadTarget);

    }

    public void onFailure() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mDownloadDialog.dismiss();
        // The partial file is removed before a retry is offered, and the dialog can only be closed
        // through its buttons.
        FileUtils.deleteFile(mDownloadTarget);

        GeneralDialog generalDialog = new GeneralDialog(this.getActivity()).builder()
                .setCancelableOnTouchOutside(false)
                .setCancelable(false)
                .setTitle(getString(R.string.voice_dialog_title))
                .setMsg(getString(R.string.ptt_video_download_failure))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoPlayFragment$6", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                })
                .setPositiveButton("重新下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoPlayFragment$5", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // Each retry runs the storage check again and gets a new file name and a
                        // new progress dialog.
                        download();
                    }
                });
        generalDialog.show();
    }

    /**
     * @Description 下载进度
     * @Param long total, long current
     */

    public void onLoading(long total, long current) {
        // Strips the unit and reads megabytes, e.g. "10M" with 5242880 bytes received gives
        // 5242880 * 100 / 10485760 = 50 percent.
        float v = Float.valueOf(mFileSize.replace("M", ""));
        int progress = (int) (current * 100 / (v * 1024 * 1024));
        mDownloadDialog.updateProgress("下载中 " + progress + "%");
    }

    private void startPollTask() {
        // Creates a new timer only when polling is off or no timer exists, so repeated calls while
        // playing do not stack timers.
        if (!isPlaying || timer == null) {
            isPlaying = true;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer runs on its own thread, so it only posts a message; the Handler
                    // does the view updates.
                    handler.obtainMessage(TIME_POLL).sendToTarget();
                }
            }, 0, 500);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_POLL:
                    // Skips ticks before playback has a position and after completion; each tick
                    // also refreshes currentTime for saving.
                    if (videoView.getCurrentPosition() > 0 && isPlaying) {
                        currentTime = videoView.getCurrentPosition();

                        String time = formatTime(videoView.getCurrentPosition());
                        playTime.setText(time);

                        // The integer division happens before rounding, e.g. 30000 ms of 120000 ms
                        // gives 25.
                        int percent = Math.round(videoView.getCurrentPosition() * 100 / videoView.getDuration());
                        seekBar.setProgress(percent);
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Pairs with the registration in init and runs before the fragment's views go away.
        unregisterScreenReceiver();
        super.onDestroyView();
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        getActivity().registerReceiver(screenBroadcastReceiver, filter);
    }

    private void unregisterScreenReceiver() {
        getActivity().unregisterReceiver(screenBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling thread so it no longer posts to the handler.
        if (timer != null) {
            timer.cancel();
        }
    }
}
