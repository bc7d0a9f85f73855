/*
 * Records a short video from the device camera, previews it on a SurfaceView and hands the
 * finished file to a playback screen. The lifecycle drives the camera: onStart asks for recording
 * permissions and opens the back camera, falling back to the front one. The surface callbacks and
 * initCamera attach the preview, and onPause stops any recording and releases the camera. A
 * begin/end button toggles between startRecorder, which configures the shared MediaRecorder,
 * unlocks the camera and starts a 100 ms timer, and stopRecorder, which finalises the file and
 * closes the activity. The timer's messages let a Handler check microphone amplitude over the
 * first fifteen ticks to judge whether audio is being recorded, and flags such as isRecording,
 * isCameraBack and hasAudioPermission carry state between these paths.
 */
package com.selvotec.ptt.video;

import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.permissions.OnDialogClickListener;
import com.android.comm.utils.permissions.OnPermissionListener;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.http.FileLogger;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.video.inter.UploadEvent;
import com.selvotec.ptt.video.inter.VideoOnInfoListener;
import com.selvotec.ptt.video.utils.FileUtils;
import com.selvotec.ptt.video.view.TimerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements SurfaceHolder.Callback so the preview surface's lifecycle updates mSurfaceHolder and
 * the camera preview can be attached once the surface exists.
 */
public class VideoCaptureFragment extends AbsBaseFragment implements SurfaceHolder.Callback {
    @InjectView(R.id.sfv_preview)
    SurfaceView mSfvPreview;
    @InjectView(R.id.iv_video_flash)
    ImageView mIvVideoFlash;
    @InjectView(R.id.iv_video_shot_turn)
    ImageView mIvVideoShotTurn;
    @InjectView(R.id.ctr_timer)
    Chronometer mCtrTimer;
    @InjectView(R.id.iv_video_status_on)
    ImageView mIvVideoStatusOn;
    @InjectView(R.id.timer_view)
    TimerView mTimerView;
    @InjectView(R.id.tv_video_cancel)
    TextView mTvVideoCancel;
    @InjectView(R.id.tv_video_begin_end)
    TextView mTvVideoBeginEnd;
    @InjectView(R.id.tv_video_list)
    TextView mTvVideoList;

    /**
     * Passed to setMaxDuration in milliseconds, so the recorder itself stops at twenty seconds.
     */
    private static final int MAX_DURATION = 20 * 1000;//最大录像时长
    /**
     * The only message code the amplitude Handler handles; the recording timer posts it every 100
     * ms.
     */
    private static final int MESSAGE_AUDIO = 0;
    private static final String BEGIN = "开始";
    private static final String END = "结束";

    private boolean isRecording = false;//是否正在录制
    private boolean isCameraBack = true;//用于判断摄像头切换状态，true后置false前置摄像头
    private boolean isFlashOn = false;//闪光灯状态，true打开false关闭
    /**
     * -1 marks the back camera: openCamera treats this id specially and calls the no-argument
     * Camera.open, which opens the first back-facing camera.
     */
    private int mShotBack = -1;//后置摄像头ID
    /**
     * Stays 0 until initVisibility finds a front-facing camera and stores its id.
     */
    private int mShotFront;//前置摄像头ID
    private String mTempFilePath;//临时文件地址
    private SurfaceHolder mSurfaceHolder;
    private MediaRecorder mMediaRecorder;//视频录制
    private Camera mCamera;//相机
    private SupplyDataHelper mHelper = new SupplyDataHelper();//控制快速点击工具类
    /**
     * Set when recording starts; beginOrEnd refuses to act until 1500 ms have passed since then,
     * and the initial 0 lets the first start through.
     */
    private long mStartTime;
    private AudioManager mAudioManager;

    /**
     * Keeps alertDialog from stacking a second dialog while one is shown.
     */
    private boolean isShowing = false;
    private Timer timer;
    /**
     * Counts 100 ms amplitude ticks since the current recording began.
     */
    private int timerCount = 0;
    private boolean hasAudioPermission = true;//权限状态
    /**
     * Counts ticks from the tenth onward on which the recorder reported a positive amplitude.
     */
    private int cycleCount = 0;
    /**
     * Free storage value from FileUtils; 0 and -1 are handled as special cases in checkMemory, and
     * any other value becomes the recorder's maximum file size.
     */
    private long mFreeMemory;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound before preOnRecord, which touches mSfvPreview and mTvVideoBeginEnd.
        ButterKnife.inject(this,contentView);
        openEventBus();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        preOnRecord();

    }

    /**
     * Creates a fresh MediaRecorder and registers the surface callback; it runs from init and
     * again from stopRecorder's failure path after the old recorder has been released and nulled.
     */
    private void preOnRecord() {
        checkMemory();
        mAudioManager = (AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE);
        mMediaRecorder = new MediaRecorder();
        mSfvPreview.getHolder().addCallback(this);
        // The push-buffer type is required for camera preview on older platforms; later versions
        // set it automatically and ignore this call.
        mSfvPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The listener gets a reference to this fragment so recorder info events can act on it.
        VideoOnInfoListener onInfoListener = new VideoOnInfoListener(this);
        mMediaRecorder.setOnInfoListener(onInfoListener);
    }

    /**
     * Returns false and shows the camera dialog if opening fails, leaving mCamera null; callers
     * use the result to decide whether to configure the camera. With mShotBack = -1 the back path
     * calls Camera.open(), while mShotFront = 1 calls Camera.open(1).
     */
    private boolean openCamera(int id) {
        boolean result = true;
        try {
            if (id == mShotBack) {
                mCamera = Camera.open();
            } else {
                mCamera = Camera.open(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCamera = null;
            alertDialog(true);
            result = false;
        }
        return result;
    }

    /**
     * A camera argument of true picks a camera message, and false picks the audio message; the
     * camera message itself depends on whether the API level is above 22.
     */
    private void alertDialog(boolean camera){
        if (!isShowing){
            String dialogMsg = "";
            if (camera){
                if (Build.VERSION.SDK_INT>22){
                    dialogMsg = getString(R.string.camera_is_used);
                }else{
                    dialogMsg = getString(R.string.ptt_video_disallow_camera);
                }
            }else{
                dialogMsg = getString(R.string.ptt_video_disallow_audio);
            }
            // The dialog cannot be dismissed by back or by an outside touch, so its button is the
            // only way out, and that button finishes the hosting activity.
            GeneralDialog dialog = new GeneralDialog(getActivity()).builder().setTitle(getString(R.string.voice_dialog_title))
                    .setMsg(dialogMsg)
                    .setCancelable(false)
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoCaptureFragment$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    isShowing = false;
                    getActivity().finish();
                }
            });
            dialog.show();
            // Cleared only by the button, which also closes the screen, so later failures in the
            // same session do not open a second dialog.
            isShowing = true;

        }
    }

    /**
     * Reads free storage on every preOnRecord and disables the begin/end button when the value is
     * 0 or -1, each case with its own toast.
     */
    private void checkMemory() {
        mFreeMemory = FileUtils.getFreeStorage();
        if (mFreeMemory == 0) {
            ToastUtil.longShow(R.string.ptt_video_noFree);
            mTvVideoBeginEnd.setClickable(false);
        } else if (mFreeMemory == -1) {
            ToastUtil.longShow(R.string.ptt_video_sd_damage);
            mTvVideoBeginEnd.setClickable(false);
        }
    }

    //初始化控件可见性
    private void initVisibility() {
        // The flash toggle is shown only when the camera supports both torch and off modes, since
        // flashClick switches between exactly those two.
        if (mCamera != null) {
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                List<String> supportList = parameters.getSupportedFlashModes();
                if (supportList != null && supportList.contains(Camera.Parameters.FLASH_MODE_TORCH) && supportList.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    mIvVideoFlash.setVisibility(View.VISIBLE);
                } else {
                    mIvVideoFlash.setVisibility(View.GONE);
                }
                int cameraCount = Camera.getNumberOfCameras();//得到摄像头的个数
                Camera.CameraInfo cameraInfo = null;
                // Scans every camera; if several face front, the last one found becomes
                // mShotFront. The switch button is made visible only when this scan finds a front
                // camera.
                for (int cameraId = 0; cameraId < cameraCount; cameraId++) {
                    cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(cameraId, cameraInfo);

                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        mShotFront = cameraId;
                        mIvVideoShotTurn.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // A failure while reading parameters is treated like an unusable camera: the
                // dialog is shown and the camera released.
                alertDialog(true);
                e.printStackTrace();
                releaseCamera();
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_video_capture;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields once the view hierarchy is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Permissions are requested on every onStart, so the camera is reopened after each pause,
        // since onPause releases it.
        PermissionUtil.getInstance().requestVideoRecordPermissions(getActivity(), new OnPermissionListener() {
            @Override
            public void onDenied() {

            }

            // With isCameraBack true it tries the back camera first, and if that open fails the
            // else-if tries mShotFront. With isCameraBack false, short-circuiting skips the back
            // attempt and only the front is tried. The mCamera == null checks keep a camera that
            // is already open.
            @Override
            public void onGranted() {
                //后置摄像头打开失败时尝试前置摄像头
                if (mCamera == null && isCameraBack && openCamera(mShotBack)){
                    initCamera();
                }else if (mCamera == null && openCamera(mShotFront)){
                    initCamera();
                }
                // Runs even when no camera opened; initVisibility then does nothing.
                initVisibility();
                if (mAudioManager != null) {
                    // Takes transient audio focus while the screen is active; it is abandoned in
                    // onStop and in stopRecorder.
                    mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
            }
        });
        // Either way out of the permission dialog closes the activity, since the screen cannot
        // work without the permissions.
        PermissionUtil.getInstance().setDialogDismissListener(new OnDialogClickListener() {
            @Override
            public void onCancel() {
                getActivity().finish();
            }

            @Override
            public void onGoSettings() {
                getActivity().finish();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // A recording running at pause is finalised through stopRecorder rather than left running.
        if (isRecording) {
            stopRecorder();
        }
        // Released on every pause; onStart's onGranted reopens it because mCamera is null again.
        releaseCamera();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
        }
    }

    /**
     * The finally block nulls mCamera even when stopPreview or release throws, and the return
     * inside catch still runs finally, so the next open starts from null.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                return;
            } finally {
                mCamera = null;
            }
        }
    }

    public void onEvent(UploadEvent event) {
        getActivity().finish();
    }


    @OnClick({R.id.iv_video_flash, R.id.iv_video_shot_turn, R.id.iv_video_status_on, R.id.tv_video_begin_end, R.id.tv_video_cancel, R.id.tv_video_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video_flash:
                flashClick();
                break;
            case R.id.iv_video_shot_turn:
                turnShot();
                break;
            case R.id.tv_video_cancel:
                cancel();
                break;
            case R.id.tv_video_begin_end:
                // Only the begin/end button is filtered by the fast-click helper, on top of
                // beginOrEnd's 1500 ms guard.
                if (!mHelper.isFastClick()) {
                    beginOrEnd();
                }
                break;
            case R.id.tv_video_list:
                // Records a click event under the key flowdetails_videolist before opening the
                // list.
                UmengUtil.umengClick(getActivity(), "flowdetails_videolist");
                goVideoList();
                break;
        }
    }

    //闪光灯
    private void flashClick() {
        // Toggles between torch and off; isFlashOn mirrors the last mode set and starts at off.
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            if (isFlashOn) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(params);
                mIvVideoFlash.setImageResource(R.drawable.ptt_video_flash_off);
                isFlashOn = false;
            } else {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(params);
                mIvVideoFlash.setImageResource(R.drawable.ptt_video_flash_on);
                isFlashOn = true;
            }
        }
    }

    //转换摄像头
    private void turnShot() {
        // Releases the current camera before opening the other one. The flash toggle is hidden for
        // the front camera, and openCamera's result is ignored, so if it fails mCamera stays null
        // and initCamera does nothing.
        try {
            if (isCameraBack) {
                releaseCamera();
                openCamera(mShotFront);
                mIvVideoFlash.setVisibility(View.GONE);
                isCameraBack = false;
            } else {
                releaseCamera();
                openCamera(mShotBack);
                mIvVideoFlash.setVisibility(View.VISIBLE);
                isCameraBack = true;
            }
            initCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the camera and starts the preview on mSurfaceHolder. It may run before the
     * surface exists, while mSurfaceHolder is still null, which is why surfaceCreated calls it
     * again once the holder is available. Exceptions are only printed, leaving the camera open
     * without a preview.
     */
    private void initCamera() {
        if (mCamera != null) {
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                //设置自动聚焦
                List<String> focusList = parameters.getSupportedFocusModes();
                if (focusList != null && focusList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }

                mCamera.setParameters(parameters);
                // Rotates the preview by 90 degrees; the recorded file's rotation is set
                // separately with setOrientationHint in startRecorder.
                mCamera.setDisplayOrientation(90);
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消，未录制时关闭页面
     */
    public void cancel() {
        // Ignored while recording, so the user must stop first.
        if (!isRecording) {
            getActivity().finish();
        }

    }

    private void beginOrEnd() {
        // Both starting and stopping wait until 1500 ms after the last start. With mStartTime =
        // 10000, a tap at 11200 gives 1200 < 1500 and is dropped, while a tap at 11600 stops the
        // recording.
        if (System.currentTimeMillis() - mStartTime >= 1500) {
            if (isRecording) {
                stopRecorder();
            } else {
                startRecorder();
            }
        }
    }

    /**
     * 停止录像
     */
    public void stopRecorder() {
        // On success it stops and frees the recorder and takes the camera back. It then lets the
        // media scanner see the file, opens the playback screen only if the amplitude check found
        // audio, and finishes the activity.
        try {
            cancelTimer();
            if (mMediaRecorder != null) {
                // MediaRecorder.stop throws a RuntimeException if no valid data was recorded,
                // which sends control to the catch below.
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            // The camera was unlocked for the recorder in startRecorder; lock returns it to this
            // process.
            mCamera.lock();
            mCtrTimer.stop();
            isRecording = false;
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(null);
            }
            FileUtils.refreshMedia(getActivity(), mTempFilePath);
            if (hasAudioPermission){
                VideoActivity.startVideoActivity(1, mTempFilePath, getActivity());
            }
            getActivity().finish();

        } catch (Exception e) {
            // On failure it discards the recorder and camera, deletes the partial file and
            // restores the idle layout. It then reopens the back camera and rebuilds a recorder
            // through preOnRecord so the user can try again.
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            releaseCamera();
            FileUtils.deleteFile(mTempFilePath);
            mIvVideoStatusOn.setVisibility(View.GONE);
            mTvVideoCancel.setVisibility(View.VISIBLE);
            mTvVideoList.setVisibility(View.VISIBLE);
            mIvVideoShotTurn.setVisibility(View.VISIBLE);
            mIvVideoFlash.setVisibility(View.VISIBLE);
            mCtrTimer.stop();
            // Resets the chronometer display to zero.
            mCtrTimer.setBase(SystemClock.elapsedRealtime());
            mTimerView.stopMoving();
            mTimerView.reset();
            mTvVideoBeginEnd.setText(BEGIN);
            mTvVideoBeginEnd.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_video_begin));
            // The error is logged only when the back camera reopens; if it does not, openCamera
            // has already shown the dialog that closes the screen.
            boolean isOpen = openCamera(mShotBack);
            if (isOpen) {
                isCameraBack = true;
                initCamera();
                initVisibility();
                preOnRecord();
                isRecording = false;
                e.printStackTrace();
                StringBuilder errorInfo = new StringBuilder();
                // Stack frames are joined with two spaces into a single line for the file log.
                for (StackTraceElement info : e.getStackTrace()) {
                    errorInfo.append(info.toString() + "  ");
                }
                FileLogger.getInstance().logTrace(errorInfo.toString(), "capture_video");
            }
        }

    }

    /**
     * 开始录像
     */
    private void startRecorder() {
        // Nothing happens without an open camera. The recorder calls follow MediaRecorder's
        // required order: camera and sources first, then the profile, output file and preview,
        // then limits, prepare and start. The camera is unlocked after prepare and before start so
        // the recorder can take it over.
        if (mCamera != null) {
            try {
                mTempFilePath = FileUtils.getVideoFilePath();
                mMediaRecorder.setCamera(mCamera);
                //视频源
                mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                //录音源为麦克风
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                // Must come after the sources and before setOutputFile, because setProfile also
                // sets the output format and encoders.
                setSuitableQuality();
                //设置视频输出地址
                mMediaRecorder.setOutputFile(mTempFilePath);
                mMediaRecorder.setPreviewDisplay(mSfvPreview.getHolder().getSurface());
                if (isCameraBack) {
                    mMediaRecorder.setOrientationHint(90);
                } else {
                    //后摄像头需要转90度，前摄像头则需要转270度才能使视频方向正确
                    mMediaRecorder.setOrientationHint(270);
                }
                mMediaRecorder.setMaxDuration(MAX_DURATION);//max20秒
                // Caps the file at the free storage value measured in checkMemory.
                mMediaRecorder.setMaxFileSize(mFreeMemory);
                mMediaRecorder.prepare();
                mCamera.unlock();
                mMediaRecorder.start();
                updateRecordingUI();
                // Taken after start succeeds, so the 1500 ms guard counts from the moment
                // recording actually began.
                mStartTime = System.currentTimeMillis();
                isRecording = true;

                mTvVideoBeginEnd.setText(END);
                mTvVideoBeginEnd.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_video_end));
                timerCount = 0;
                cycleCount = 0;
                // Ticks every 100 ms starting at once. TimerTask runs on a background thread, so
                // it only posts a message, and the Handler does the work on its own thread.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.obtainMessage(MESSAGE_AUDIO).sendToTarget();
                    }
                }, 0, 100);
            } catch (Exception e) {
                // If setup or start fails, the button is disabled, the recorder freed and the file
                // removed, and the audio dialog then ends the screen. lock takes the camera back
                // in case unlock had already run.
                mTvVideoBeginEnd.setClickable(false);
                releaseResources();
                mCamera.lock();
                alertDialog(false);
                FileUtils.deleteFile(mTempFilePath);
                e.printStackTrace();
                StringBuilder errorInfo = new StringBuilder();
                for (StackTraceElement info : e.getStackTrace()) {
                    errorInfo.append(info.toString() + "  ");
                }
                FileLogger.getInstance().logTrace(errorInfo.toString(), "capture_video");
            }
        }
    }

    private void cancelTimer() {
        // Nulls the field so a second call does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Shared cleanup when a recording must be abandoned: it stops the amplitude checks, asks
     * DeleteFileService to remove the file at mTempFilePath, and frees the recorder.
     */
    private void releaseResources() {
        cancelTimer();
        Intent intent = new Intent(getActivity(), DeleteFileService.class);
        intent.putExtra("path", mTempFilePath);
        getActivity().startService(intent);
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    //检测录音音量，判断是否有录音权限
    private Handler handler = new Handler() {
        // getMaxAmplitude returns the peak since the previous call, so each tick covers about the
        // last 100 ms. Ticks 1 to 9 are not counted, and ticks 10 to 15 add positive peaks to
        // cycleCount. At tick 15 a cycleCount above 0 stops the checks. A cycleCount of 0 abandons
        // the recording, shows the audio dialog and clears hasAudioPermission, so stopRecorder
        // skips playback.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_AUDIO:
                    // A null recorder means the recording was already abandoned, so messages that
                    // arrive afterwards do nothing.
                    if (mMediaRecorder != null) {
                        int maxAmplitude = mMediaRecorder.getMaxAmplitude();
                        timerCount++;
                        if (timerCount >= 10 && maxAmplitude > 0) {
                            cycleCount++;
                        }
                        if (timerCount >= 15) {
                            if (timerCount == 15 && cycleCount > 0) {
                                cancelTimer();
                            } else {
                                mTvVideoBeginEnd.setClickable(false);
                                releaseResources();
                                alertDialog(false);
                                hasAudioPermission = false;
                            }
                        }

                    }
                    break;
            }
        }
    };

    /**
     * A chronometer base of now makes it count up from zero; the controls hidden here are shown
     * again by stopRecorder's failure path.
     */
    private void updateRecordingUI() {
        mTimerView.startMoving();
        mCtrTimer.setBase(SystemClock.elapsedRealtime());
        mCtrTimer.start();
        mIvVideoStatusOn.setVisibility(View.VISIBLE);
        mTvVideoCancel.setVisibility(View.GONE);
        mTvVideoList.setVisibility(View.GONE);
        mIvVideoFlash.setVisibility(View.GONE);
        mIvVideoShotTurn.setVisibility(View.GONE);
    }

    /**
     * Picks the first profile the device has, in the order CIF, 480P, QVGA, LOW, then forces MP4
     * with H.264 video and AAC audio while keeping that profile's size, bit rates and frame rate.
     * Below API 11 no profile is chosen and setProfile is not called.
     */
    private void setSuitableQuality() {
        CamcorderProfile profile = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_CIF)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_CIF);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_QVGA)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_QVGA);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_LOW)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
            }
        }
        if (profile != null) {
            profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
            profile.videoCodec = MediaRecorder.VideoEncoder.H264;
            profile.audioCodec = MediaRecorder.AudioEncoder.AAC;
            mMediaRecorder.setProfile(profile);
        }
    }

    //跳转视频列表
    private void goVideoList() {
        VideoHistoryListActivity.startActivity(getActivity());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stores the holder and, if a camera is already open, attaches the preview now; otherwise
        // a later initCamera from onGranted uses the stored holder.
        mSurfaceHolder = holder;
        if (mCamera != null) {
            initCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the holder is refreshed; size changes do not restart the preview.
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = holder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Final release for the case where the fragment is destroyed while the recorder has not
        // been freed by stopRecorder or releaseResources.
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            releaseCamera();
        }
    }
}
