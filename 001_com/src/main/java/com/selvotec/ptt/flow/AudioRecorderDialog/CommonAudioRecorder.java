/*
 * Drives press-and-hold voice recording on an Android button: touches on the button schedule a
 * recording, show volume and countdown popups while it runs, and on release either hand the
 * finished file to a RecordListener, delete it, or show a too-short notice. One shared instance is
 * reached through getInstance, and init(Activity, View, View) must run before any touch so the
 * popup views, the SoundMeter and the record directory exist. A press moves flag from 1 to 2 and
 * posts mRecordTask 400 ms later. SoundMeter then calls recorderListener, which sets
 * state_is_record and starts mPollTask to refresh the display every 100 ms until release or
 * MAX_RECORD_TIME.
 */
package com.selvotec.ptt.flow.AudioRecorderDialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.comm.utils.AudioPlayUtil;
import com.android.comm.utils.permissions.OnPermissionListener;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.util.LinkedHashMap;

public class CommonAudioRecorder implements OnTouchStatus {
    protected static final String TAG = ".doctor.record;SelvotecAudioRecorder";
    /**
     * Delay in milliseconds between runs of mPollTask, so the volume icon and countdown refresh
     * about ten times a second.
     */
    private static final int POLL_INTERVAL = 100;

    /**
     * state list 0 stop 1 recording 2 playing
     */
    int State = 0;

    final int RECORD_STATE = 1;

    final int STOP_STATE = 0;

    final int PLAY_STATE = 2;

    private LinearLayout del_re;
    private LinearLayout voice_rcd_hint_rcding;
    private LinearLayout cont_num;

    private View rcChat_popup;
    private ImageView volume;

    /**
     * Records to a file and reports amplitude; each init stops the previous instance and replaces
     * it.
     */
    private SoundMeter mSensor;

    private ImageView sc_img1;

    private ImageView number_iv;
    /**
     * Relative file name "SelvoTecAudio/" + startVoiceT + ".amr", built at press time and passed
     * to SoundMeter.start by mRecordTask.
     */
    private String voiceName;
    /**
     * startVoiceT is set on press and set again when recording really begins; endVoiceT is set in
     * setStopRecord, and their difference is the precise duration given to onFinish.
     */
    private long startVoiceT, endVoiceT;
    /**
     * Whole seconds of the last recording, rounded down from endVoiceT - startVoiceT.
     */
    int voice_time;

    /**
     * Handler on the thread that builds the instance; both runnables are posted to it, so their
     * view updates run on that thread.
     */
    private Handler mHandler = new Handler();

    static CommonAudioRecorder audioRecorder;

    /**
     * Six volume icons, indexed 0 to 5 by updateDisplay from quietest to loudest.
     */
    int imageResouse[] = {R.drawable.icon_volume_1, R.drawable.icon_volume_2, R.drawable.icon_volume_3,
            R.drawable.icon_volume_4, R.drawable.icon_volume_5, R.drawable.icon_volume_6};

    RecordListener listener;

    Activity mContext;
    /**
     * 是否可以开始录音
     */
    private boolean canParse = true;
    /**
     * 正常状态
     */
    private int btnBgNormal1 = R.drawable.shape_orange_framebtn_pre;
    /**
     * 点击后的状态
     */
    private int btnBgPress = R.drawable.shape_orange_framebtn;
    /**
     * 是否需要检查第一次使用
     */
    private boolean isNeedCheckFirstUse = false;
    /**
     * 按下状态：1 未按下，2 已按下并准备录音
     */
    private int flag = 1;

    View btn;

    /**
     * Lazily creates the shared instance. Every chained setter returns this shared instance, not
     * necessarily the receiver.
     */
    public static CommonAudioRecorder getInstance() {
        if (audioRecorder == null) {
            audioRecorder = new CommonAudioRecorder();
        }
        return audioRecorder;
    }

    /**
     * 检查被授予的权限并筛选
     */
    private void checkVoicePermission() {
        canParse = true;
        // On API 23 and above, RECORD_AUDIO is checked at run time, and -1 is
        // PackageManager.PERMISSION_DENIED; below 23 canParse is always true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.RECORD_AUDIO};
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) == -1) {
                    canParse = false;
                    return;
                }
            }
            canParse = true;
        } else {
            canParse = true;
        }
    }


    /**
     * 焦点控制
     *
     * @param context
     * @param bMute   是否请求焦点
     */
    public boolean muteAudioFocus(Context context, boolean bMute) {
        // With bMute true, asks for transient focus on STREAM_MUSIC with no listener; with false,
        // abandons focus. Returns whether the result equals AUDIOFOCUS_REQUEST_GRANTED, and
        // returns false for a null context.
        boolean bool = false;
        if (context == null) {
            return bool;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            int result = am.abandonAudioFocus(null);
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return bool;
    }

    private CommonAudioRecorder init() {
        // Every lookup goes through root, so root must be assigned before this runs, as
        // init(Activity, View, View) does.
        rcChat_popup = root.findViewById(R.id.rcChat_popup);
        sc_img1 = (ImageView) root.findViewById(R.id.sc_img1);
        volume = (ImageView) root.findViewById(R.id.volume);
        del_re = (LinearLayout) root.findViewById(R.id.del_re);
        cont_num = (LinearLayout) root.findViewById(R.id.show_last_time_layout);
        number_iv = (ImageView) root.findViewById(R.id.show_number_iv);
        voice_rcd_hint_rcding = (LinearLayout) root.findViewById(R.id.voice_rcd_hint_rcding);

        // Stops the old sensor before replacing it so an earlier recording does not keep running.
        if (mSensor != null) {
            mSensor.stop();
        }
        mSensor = new SoundMeter();
        // A fresh map on each init, so file durations from earlier sessions are dropped.
        timemap = new LinkedHashMap<String, Integer>();

        String filePath = sGetRecordDirectory();

        File file = new File(filePath);
        // The return value of mkdirs is not checked; a failure only shows up when SoundMeter
        // writes the file.
        if (!file.exists()) {
            file.mkdirs();
        }
        return getInstance();
    }

    /**
     * @description 获取保存录音的目录
     */
    public static String sGetRecordDirectory() {
        // Uses "/SelvoTecAudio" under external storage when it is mounted, and otherwise under the
        // system root directory.
        String filePath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = Environment.getExternalStorageDirectory() + "/SelvoTecAudio";
        } else {
            filePath = Environment.getRootDirectory() + "/SelvoTecAudio";
        }
        return filePath;
    }

    /**
     * 开启语音输入，设置button
     *
     * @param mContext
     * @param btn
     * @param root
     */
    public CommonAudioRecorder init(Activity mContext, View btn, View root) {
        // The order matters: init() needs root, setRecordBtn needs the views it finds, and
        // checkVoicePermission needs mContext.
        if (State != STOP_STATE) {
            stop();
        }
        this.mContext = mContext;
        this.root = root;
        init();
        setRecordBtn(btn);
        checkVoicePermission();
        return getInstance();
    }

    public CommonAudioRecorder setRecordBtn(View btn) {
        this.btn = btn;
        // Adds the button's window position to the view-local touch point so onTouch compares
        // window coordinates. For example, a button at (40, 900) touched at local (10, 20) becomes
        // (50, 920). Returning true consumes every event.
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {

                int btn_rc_Y = 0, btn_rc_X = 0;

                //获取btn的y坐标
                int[] location = new int[2];
                v.getLocationInWindow(location);
                btn_rc_Y = location[1];
                btn_rc_X = location[0];
                event.setLocation(btn_rc_X + event.getX(), btn_rc_Y + event.getY());
                CommonAudioRecorder.this.onTouch(event);
                return true;
            }
        });
        return getInstance();
    }

    public CommonAudioRecorder setBtnBgNormal1(int drawableId) {
        btnBgNormal1 = drawableId;
        return getInstance();
    }

    public CommonAudioRecorder setBtnBgPress(int drawableId) {
        btnBgPress = drawableId;
        return getInstance();
    }

    public CommonAudioRecorder setNeedCheckFirstUse(boolean bool) {
        isNeedCheckFirstUse = bool;
        return getInstance();
    }

    boolean isOnPress;

    /**
     * Runs the whole press cycle: the press schedules a recording, moves update the cancel and
     * countdown hints, and the release or cancel either finishes, discards or aborts it. Presses
     * outside the button's top and right edges are ignored.
     */
    public void onTouch(final MotionEvent event) {
        int btn_rc_Y = 0, btn_rc_X = 0, btn_rc_height = 0, btn_rc_width = 0;

        UtilLog.e(TAG, "点击启动录音程序--onTouch--" + event.getAction());

        if (btn == null) {
            UtilLog.i(TAG, "---onTouch---- " + "按钮View未设置");
            return;
        } else {//获取btn的y坐标
            int[] location = new int[2];
            btn.getLocationInWindow(location);
            btn_rc_width = btn.getWidth();
            btn_rc_height = btn.getHeight();

            btn_rc_Y = location[1];
            btn_rc_X = location[0];
        }
        int minY = btn_rc_Y;
        int maxY = btn_rc_Y + btn_rc_height;
        int maxX = btn_rc_X + btn_rc_width;

        // A press above the button's top or at or past its right edge is dropped before any state
        // changes.
        if ((event.getY() < minY || event.getX() >= maxX) && event.getAction() == MotionEvent.ACTION_DOWN) {
            return;
        }
        // Any event to the right of the button is dropped unless a press is already in progress.
        if (event.getY() >= minY && event.getX() >= maxX && flag != 2) {
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each press asks PermissionUtil for the microphone; the callbacks only update
            // canParse, and the check below reads canParse as it stands when this call returns.
            PermissionUtil.getInstance().requestMicroPhone(mContext, new OnPermissionListener() {
                @Override
                public void onDenied() {
                    canParse = false;
                }

                @Override
                public void onGranted() {
                    canParse = true;
                }
            });
        }
        if (!canParse) {
            return;
        }

        //手指按下时触发事件
        if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
            set(true);
            // Re-enables both runnables, which keepStopRunnable disables after a too-short press.
            SwithcOfRunnable(false);
            UtilLog.i(TAG, "---onTouch---- MotionEvent.ACTION_DOWN state_is_record == " + state_is_record);
            // When the first-use check is on and the listener reports first use, the press ends
            // here: isOnPress is true, flag stays 1, and nothing is scheduled.
            if (isNeedCheckFirstUse) {
                if (listener.isFirstUse()) {
                    return;
                }
            }
            // Recording is scheduled only when the press is below the button's top and right of
            // its left edge.
            if (event.getY() > btn_rc_Y && event.getX() > btn_rc_X) {//判断手势按下的位置是否是语音录制按钮的范围内
                //改变按钮图片
                btn.setBackgroundResource(btnBgPress);
                //录音尚未真正开始，开始后由recorderListener置为true
                state_is_record = false;
                startVoiceT = System.currentTimeMillis();
                voiceName = "SelvoTecAudio/" + startVoiceT + ".amr";
                if (listener != null) {
                    listener.onStart();
                }
                // Waits 400 ms before starting the recorder; a release before then removes this
                // task in the release branch instead of stopping a recording.
                mHandler.postDelayed(mRecordTask, 400);
                // flag 2 marks a press in progress; release and cancel are handled only in this
                // state.
                flag = 2;
                muteAudioFocus(mContext, true);
            }
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && flag == 2) {//松开手势时执行发送
            // Handles release and cancel for a press in progress: clears the pressed flag,
            // releases audio focus and restores the button background.
            UtilLog.i(TAG, "---onTouch---- MotionEvent.ACTION_UP state_is_record == " + state_is_record);
            set(false);
            muteAudioFocus(mContext, false);
            //改变按钮图片
            btn.setBackgroundResource(btnBgNormal1);
            //判断手指抬起时 是否是取消操作
            if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > btn_rc_Y && event.getX() > btn_rc_X) {
                //判断录音时间
                UtilLog.i(TAG, " if record time short 500 will be Toast ===== >  " + (System.currentTimeMillis() - startVoiceT));
                // Releasing within 1300 ms of the press counts as too short. Because startVoiceT
                // may have been reset when recording began, the limit is measured from whichever
                // time was set last.
                if (System.currentTimeMillis() - startVoiceT <= 1300) {
                    // Example: recording begins 400 ms after the press and resets startVoiceT, and
                    // the finger lifts 1200 ms later; 1200 <= 1300, so the toast shows and
                    // keepStopRunnable stops everything.
                    ToastUtil.longShow(R.string.record_short_error);
                    keepStopRunnable();

                } else if (state_is_record) {
                    //停止录音
                    setStopRecord();

                } else {
                    // The press lasted over 1300 ms but recording had not begun, so only the
                    // pending start is cancelled.
                    mHandler.removeCallbacks(mRecordTask);

                }
            } else {
                // A release above or left of the button, or ACTION_CANCEL, discards the recording:
                // the popups are hidden, the sensor stops and the file is deleted.
                if (state_is_record) {
                    rcChat_popup.setVisibility(View.GONE);
                    del_re.setVisibility(View.GONE);
                    cont_num.setVisibility(View.GONE);
                    stop();
                    if (getFilePath() != null) {
                        new File(getFilePath()).delete();
                    }
                } else {
                    mHandler.removeCallbacks(mRecordTask);
                }
            }
            // Returns to the idle state so the next ACTION_DOWN is accepted.
            flag = 1;
            state_is_record = false;
        }
        // While recording, every event refreshes the hints: a finger above the button shows the
        // cancel hint del_re, and otherwise the countdown layout appears from 50 s on.
        if (state_is_record) {
            if (event.getY() < btn_rc_Y) {//上滑动取消发送
                if (cont_num.getVisibility() == View.VISIBLE) {
                    cont_num.setVisibility(View.GONE);
                }
                voice_rcd_hint_rcding.setVisibility(View.GONE);
                del_re.setVisibility(View.VISIBLE);
            } else {
                //录音时检测实时时间，达到50秒后显示倒计时
                int time = (int) ((System.currentTimeMillis() - startVoiceT) / 1000);
                // For example, 52 s after startVoiceT the countdown layout is shown; showLastTime
                // sets its number image.
                if (time >= 50) {
                    voice_rcd_hint_rcding.setVisibility(View.GONE);
                    cont_num.setVisibility(View.VISIBLE);
                } else {
                    voice_rcd_hint_rcding.setVisibility(View.VISIBLE);
                }
                del_re.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Disables both runnables before removing them, so a run already in progress returns early. It
     * then hides every popup; setStopRecord reports nothing unless state_is_record is true.
     */
    private void keepStopRunnable() {
        SwithcOfRunnable(true);
        mHandler.removeCallbacks(mRecordTask);
        mHandler.removeCallbacks(mPollTask);
        //显示原录音图片
        rcChat_popup.setVisibility(View.GONE);
        voice_rcd_hint_rcding.setVisibility(View.GONE);
        del_re.setVisibility(View.GONE);
        cont_num.setVisibility(View.GONE);
        setStopRecord();

    }

    /*开始录音*/
    private void start(String name) {

        // Stops audio playback through AudioPlayUtil, then attaches recorderListener before
        // starting so SoundMeter can report whether recording began.
        AudioPlayUtil.getInstance().stopPlay();//暂停正在播放的音频
        if (mSensor != null) {
            mSensor.setRecorderListener(recorderListener);
            mSensor.start(name);
        }
    }

    /*停止录音*/
    public void stop() {
        // Removes the poll task, stops the sensor and resets the volume icon to the quietest
        // image; state_is_record is not changed here.
        UtilLog.e(TAG, "  stopVoice    state_is_record == " + state_is_record);


        mHandler.removeCallbacks(mPollTask);
        if (mSensor != null) {
            mSensor.stop();
        }
        if (volume != null)
            volume.setImageResource(imageResouse[0]);
    }

    /**
     * Returns without reposting when disabled or not recording. Otherwise it reads the amplitude,
     * updates the countdown and reposts every 100 ms. showLastTime may call setStopRecord, which
     * clears state_is_record, so the check after it ends the loop at the time limit.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            if (switchOfPollTask) {
                return;
            }
            double amp = mSensor.getAmplitude();
            showLastTime();
            if (!state_is_record) {
                return;
            }
            updateDisplay(amp);
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    /**
     * beginRecorder(true) acts only when neither runnable is disabled. It resets startVoiceT so
     * durations count from the real start of recording, sets state_is_record and starts polling.
     */
    SoundMeter.IRecorderListener recorderListener = new SoundMeter.IRecorderListener() {

        @Override
        public void beginRecorder(boolean isTrue) {
            UtilLog.e(TAG + "recorderListener beginRecorder", "   recorderListener isTrue ==  " + isTrue + " switchOfPollTask = " + switchOfPollTask + " switchOfRecordTask = " + switchOfRecordTask);
            if (isTrue) {
                if (!switchOfPollTask && !switchOfRecordTask) {
                    rcChat_popup.setVisibility(View.VISIBLE);
                    voice_rcd_hint_rcding.setVisibility(View.VISIBLE);
                    del_re.setVisibility(View.GONE);
                    cont_num.setVisibility(View.GONE);
                    startVoiceT = System.currentTimeMillis();
                    state_is_record = true;
                    UtilLog.e(TAG + "recorderListener", "   --------------recorderListener  ");
                    mHandler.postDelayed(mPollTask, POLL_INTERVAL);
                }
            }

        }

        @Override
        public void cancleRecorder() {
            // Tells the listener the recording was cancelled and shows the microphone notice
            // dialog.
            listener.onCancel();
            showNoticeOpenPermissonDialog();

        }
    };

    private String getFilePath() {

        return mSensor.getFilePath();
    }

    /**
     * Sets both switches together; true makes mPollTask and mRecordTask return without doing
     * anything.
     */
    private void SwithcOfRunnable(boolean tf) {
        switchOfPollTask = tf;
        switchOfRecordTask = tf;
    }

    private void showLastTime() {
        long currentTimeMillis = System.currentTimeMillis();
        // Whole seconds since recording began. At 60 s or more the recording is stopped; from 50
        // to 59 s countdown image Time - 50 is shown. For example, at 53 s index 3 selects
        // icon_count_7.
        int Time = (int) ((currentTimeMillis - startVoiceT) / 1000);
        int id = 0;
        // 如果录制的时间达到最大
        if (Time >= MAX_RECORD_TIME) {
            setStopRecord();
        } else if (Time >= MAX_RECORD_TIME - countPics.length) {
            // 显示最后几秒的倒数
            if (del_re.getVisibility() == View.VISIBLE) {
                if (cont_num.getVisibility() == View.VISIBLE) {
                    cont_num.setVisibility(View.GONE);
                }
            } else {
                id = Time - (MAX_RECORD_TIME - countPics.length);
                if (voice_rcd_hint_rcding.getVisibility() == View.VISIBLE) {
                    voice_rcd_hint_rcding.setVisibility(View.GONE);
                }
                if (cont_num.getVisibility() == View.GONE) {
                    cont_num.setVisibility(View.VISIBLE);
                }
                number_iv.setImageResource(countPics[id]);
            }
        }
    }

    private void updateDisplay(double signalEMA) {

        // The amplitude is truncated to an int and mapped as 0→0, 1→1, 2–3→2, 4–6→3, 7–9→4, and 10
        // or more (or negative) → 5. For example, 5.8 becomes 5 and selects imageResouse[3].
        switch ((int) signalEMA) {
            case 0:
                volume.setImageResource(imageResouse[0]);
                break;
            case 1:
                volume.setImageResource(imageResouse[1]);
                break;
            case 2:
            case 3:
                volume.setImageResource(imageResouse[2]);
                break;
            case 4:
            case 5:
            case 6:
                volume.setImageResource(imageResouse[3]);
                break;
            case 7:
            case 8:
            case 9:
                volume.setImageResource(imageResouse[4]);
                break;
            default:
                volume.setImageResource(imageResouse[5]);
                break;
        }

    }

    /*设置监听*/
    public CommonAudioRecorder setListener(RecordListener listener) {
        this.listener = listener;
        return getInstance();
    }

    /**
     * Callbacks for the caller of this recorder: onStart on press, onFinish with the saved file,
     * onCancel when the recorder cancels, and isFirstUse as an optional gate.
     */
    public interface RecordListener {
        /**
         * 开始录音
         */
        void onStart();

        /**
         * 保存录音
         *
         * @param filePath       文件路径
         * @param voiceTime      取整后的时间（秒）
         * @param preiseVoiceTim 精确时间（毫秒）
         */
        void onFinish(String filePath, int voiceTime, long preiseVoiceTim);

        void onCancel();

        /**
         * Consulted on press only after setNeedCheckFirstUse(true); returning true ends that press
         * before anything is scheduled.
         */
        boolean isFirstUse();
    }

    private void setStopRecord() {
        UtilLog.e(TAG, "  setStopRecord()  state_is_record == " + state_is_record);
        // Reports only while recording. Durations under 1 s or 1300 ms, or a missing path, stop
        // without calling the listener. For example, 2750 ms gives onFinish(path, 2, 2750).
        if (state_is_record) {
            voice_rcd_hint_rcding.setVisibility(View.GONE);
            stop();
            endVoiceT = System.currentTimeMillis();
            state_is_record = false;
            //毫秒换算成秒，向下取整
            voice_time = (int) ((endVoiceT - startVoiceT) / 1000);
            UtilLog.e(TAG, "  setStopRecord() (endVoiceT - startVoiceT)== " + (endVoiceT - startVoiceT));
            if (voice_time < 1 || endVoiceT - startVoiceT < 1300 || getFilePath() == null || getFilePath().length() <= 0) {

            } else {
                File file = new File(getFilePath());
                if (file != null && file.exists() && file.isFile()) {
                    UtilLog.e(TAG, " setStopRecord() 录音文件大小  == " + file.length());
                    // An empty file is taken as the microphone being unavailable: the file is
                    // deleted and the popup is hidden before returning early.
                    if (file.length() == 0) {
                        //打开语音使用权限提示
                        showNoticeOpenPermissonDialog();
                        file.delete();
                        rcChat_popup.setVisibility(View.GONE);
                        return;
                    }
                    // Maps the file path to its whole-second duration; this is the only place
                    // entries are added.
                    timemap.put(getFilePath(), voice_time);
                    if (listener != null) {
                        listener.onFinish(getFilePath(), voice_time, (endVoiceT - startVoiceT));
                    }
                }
            }
            rcChat_popup.setVisibility(View.GONE);
        }
    }

    private void showNoticeOpenPermissonDialog() {
        // Builds a dialog that cannot be dismissed by touching outside it; the positive button's
        // handler does nothing of its own.
        GeneralDialog generalDialog = new GeneralDialog(mContext).builder().setCancelableOnTouchOutside(false).setPositiveButton("我知道了", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // Above API 22 the message says the audio is in use, and otherwise it asks for the
        // recording permission.
        if (android.os.Build.VERSION.SDK_INT > 22) {
            generalDialog.setMsg(mContext.getString(R.string.audio_is_used));
        } else {
            generalDialog.setMsg(mContext.getString(R.string.ptt_request_audio_permission));
        }
        generalDialog.show();
    }

    @Override
    public void set(boolean isMove) {
        // isOnPress is true from an accepted press until release or cancel.
        isOnPress = isMove;
    }

    @Override
    public boolean get() {
        return isOnPress;
    }

    /**
     * Starts true; each accepted press sets it false, and only beginRecorder sets it true again.
     */
    boolean state_is_record = true;
    private View root;
    LinkedHashMap<String, Integer> timemap;

    /**
     * Ends a press from outside a touch event. It uses a 1000 ms threshold, while ACTION_UP uses
     * 1300 ms.
     */
    public void saveRecordState() {
        //判断录音时间
        if (System.currentTimeMillis() - startVoiceT <= 1000) {
            ToastUtil.longShow(R.string.record_short_error);
            keepStopRunnable();

        } else if (state_is_record) {
            setStopRecord();

        } else {
            mHandler.removeCallbacks(mRecordTask);

        }
        // Unlike the ACTION_UP branch, this does not abandon audio focus or clear isOnPress.
        flag = 1;
        state_is_record = false;
        btn.setBackgroundResource(btnBgNormal1);
    }

    /**
     * With ten countdown images, the countdown starts at 60 - 10 = 50 s.
     */
    int MAX_RECORD_TIME = 60;// 最长录制时间，单位秒，
    /**
     * [10, 9, 8, 7, 6, 5, 4, 3, 2, 1]
     */
    int countPics[] = {R.drawable.icon_count_10, R.drawable.icon_count_9, R.drawable.icon_count_8,
            R.drawable.icon_count_7, R.drawable.icon_count_6, R.drawable.icon_count_5,
            R.drawable.icon_count_4, R.drawable.icon_count_3, R.drawable.icon_count_2,
            R.drawable.icon_count_1,};
    private boolean switchOfPollTask = false;
    private boolean switchOfRecordTask = false;

    /**
     * Starts recording under voiceName unless disabled; it is posted 400 ms after a press.
     */
    private Runnable mRecordTask = new Runnable() {
        public void run() {
            if (switchOfRecordTask) {
                return;
            }
            CommonAudioRecorder.this.start(voiceName);

        }
    };
}
