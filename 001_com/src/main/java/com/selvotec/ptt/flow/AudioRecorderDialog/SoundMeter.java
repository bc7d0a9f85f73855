/*
 * Records microphone audio to a file on a background thread and reports the outcome through a
 * Handler that turns message codes into IRecorderListener calls. start(name) builds, configures,
 * prepares and starts a MediaRecorder. It posts 0 on success, 600 when configuring, preparing or
 * starting took over 500 ms, and 500 on an exception; 200 ms after a success it checks that the
 * file has data. stop(), pause() and the no-argument start() act on the same shared mRecorder, and
 * the hasStartRecorder and hasPrepared flags decide whether MediaRecorder.stop() runs before
 * release. The amplitude getters read the live recorder, and play() replays a file through one
 * reused MediaPlayer.
 */
package com.selvotec.ptt.flow.AudioRecorderDialog;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 录音器
 */
public class SoundMeter implements MediaPlayer.OnCompletionListener {

    /**
     * Weight of the newest reading in getAmplitudeEMA; the previous average keeps the remaining
     * 0.4.
     */
    static private final double EMA_FILTER = 0.6;
    /**
     * Must stay sorted ascending, because start(name) looks up the current user with
     * Arrays.binarySearch, which can miss an id in an unsorted array.
     */
    public static final long[] HIGHT_QUALITY_VOICE_USERS = new long[]{1870702};
    private double mEMA = 0.0;
    private MediaRecorder mRecorder = null;
    private MediaPlayer mPlayer = new MediaPlayer();
    private String filePath;
    String TAG = ".doctor.voice;SoundMeter";
    /**
     * Set only after MediaRecorder.start() returns; stop() calls MediaRecorder.stop() only while
     * this is true.
     */
    private boolean hasStartRecorder = false; // mRecoder.start()方法是否正常执行
    /**
     * Set after prepare() succeeds and cleared only in stop()'s release branch; both release
     * branches free the recorder the same way.
     */
    private boolean hasPrepared = false;

    public interface IRecorderListener {
        void beginRecorder(boolean normal);

        void cancleRecorder();
    }

    public void setRecorderListener(IRecorderListener recorderListener) {
        this.recorderListener = recorderListener;
    }

    public SoundMeter() {
    }

    /**
     * Default no-op listener, so the Handler can dispatch codes before setRecorderListener is
     * called.
     */
    private IRecorderListener recorderListener = new IRecorderListener() {

        @Override
        public void cancleRecorder() {
        }

        @Override
        public void beginRecorder(boolean normal) {

        }
    };

    /**
     * Handler() without a Looper binds to the thread that constructs the SoundMeter, so listener
     * callbacks run there, not on the recording thread.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                case 600:
                    // msg.what < 500 maps 0 to true and 600 to false.
                    recorderListener.beginRecorder(msg.what < 500); // 0:正常执行,600:录音器启动耗时过长
                    break;
                case 500: // 在录音前,申请麦克风失败
                    recorderListener.cancleRecorder();
                    break;
                case 700: // 延时检查是否有声音信号
                    // Runs 200 ms after a successful start; File.length() returns 0 for an empty
                    // or missing file, and either case is taken as no signal and cancels.
                    File file = new File(getFilePath());
                    if (file.length() == 0) {
                        recorderListener.cancleRecorder();
                    }
                    break;
            }
        }

    };

    /**
     * All recorder work runs on a new thread so prepare() and start() don't block the caller;
     * results return only through handle.
     */
    public void start(final String name) {
        Thread thr = new Thread(new Runnable() {
            public void run() {
                // Paired with IxnodorThreadEnd on both exit paths of run(): the early return and
                // the end.
                MobileDispatcher.IxnodorThreadStart();
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + name;
                } else {
                    filePath = Environment.getRootDirectory() + "/" + name;
                }
                // filePath is reassigned before this check, so with an existing recorder it names
                // the new file while that recorder keeps its earlier output file.
                if (mRecorder == null)
                    try {
                        long start_time = System.currentTimeMillis();
                        mRecorder = new MediaRecorder();
                        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

                        // Listed users get AAC at 16000 Hz; if either setter throws, only 8000 Hz
                        // is set. The output format stays AMR_NB in every case.
                        if (Arrays.binarySearch(SoundMeter.HIGHT_QUALITY_VOICE_USERS, User.newInstance().getUserId()) >= 0) {
                            try {
                                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                                mRecorder.setAudioSamplingRate(16000);
                            } catch (Exception e) {
                                mRecorder.setAudioSamplingRate(8000);
                            }
                        } else {
                            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                        }
                        mRecorder.setOutputFile(filePath);
                        long mid_time1 = System.currentTimeMillis();
                        // Time spent creating and configuring the recorder, held to the same 500
                        // ms limit as prepare().
                        long SAMSUNG_ERROR = mid_time1 - start_time;
                        UtilLog.i(TAG, "Set 耗时：" + SAMSUNG_ERROR);
                        mRecorder.prepare();
                        hasPrepared = true;
                        long picroStart = System.currentTimeMillis();
                        UtilLog.i(TAG, "prepare 耗时：" + (picroStart - mid_time1));
                        long prepareTime = picroStart - mid_time1;
                        UtilLog.e(TAG, "prepareTime= " + prepareTime + " SAMSUNG_ERROR= " + SAMSUNG_ERROR);
                        // Example: configuring takes 80 ms and prepare() 620 ms, so 600 is posted,
                        // stop() releases the prepared recorder and run() returns before start().
                        if (prepareTime > 500 || SAMSUNG_ERROR > 500) {
                            handle.sendEmptyMessage(600);
                            stop();
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            return;
                        }
                        mRecorder.start();
                        hasStartRecorder = true;
                        long picroEnd = System.currentTimeMillis();
                        UtilLog.i(TAG, "start 耗时：" + (picroEnd - picroStart));
                        // A start() over 500 ms also posts 600 and stops. Otherwise mEMA restarts
                        // from zero for this recording, 0 reports success and 700 checks the file
                        // 200 ms later.
                        if (picroEnd - picroStart > 500) {
                            handle.sendEmptyMessage(600);
                            stop();
                        } else {
                            mEMA = 0.0;
                            handle.sendEmptyMessage(0);
                            handle.sendEmptyMessageDelayed(700, 200);
                        }
                    } catch (RuntimeException e) {
                        UtilLog.i(TAG + " Exception ", e.getMessage() + "RuntimeException");
                        handle.sendEmptyMessage(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilLog.i(TAG + " Exception ", e.getMessage() + "Exception");
                        handle.sendEmptyMessage(500);
                    }
                else {
                    try {
                        mRecorder.start();
                        hasStartRecorder = true;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        handle.sendEmptyMessage(500);
                        UtilLog.e(TAG + " else IllegalStateException ", e.getMessage() + " ");
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilLog.e(TAG + " else Exception ", e.getMessage() + " ");
                        handle.sendEmptyMessage(500);
                    } finally {
                        stop();
                    }
                    handle.sendEmptyMessage(600);
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
        thr.start();
    }

    private boolean isInHighQualityVoiceUsers() {
        return false;
    }

    /**
     * 弹窗 提示 申请麦克风失败
     */
    private void showNoticeOpenPermissonDialog() {
        // Built on the top activity; touching outside doesn't cancel it, and the single button
        // passes the clicked view to MobileDispatcher.monitorListener.
        GeneralDialog generalDialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity()).builder()
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/AudioRecorderDialog/SoundMeter$3", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                });
        // Above LOLLIPOP_MR1, that is API 23 and later, the text says the microphone is occupied;
        // older versions ask the user to enable it in privacy settings.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            generalDialog.setMsg("麦克风被占用");

        } else {//设置/隐私/麦克风
            generalDialog.setMsg("APP需要访问您的麦克风.请启用麦克风-设置/隐私/麦克风");
        }
        generalDialog.show();
    }

    /**
     * reset() returns the player to the idle state that setDataSource requires; prepare() is
     * synchronous, so this call blocks until the file is ready.
     */
    public void play(String filePath) {
        try {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.reset();
            mPlayer.setDataSource(filePath);
            mPlayer.setOnCompletionListener(this);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            UtilLog.e(TAG, e.getMessage());
            mPlayer = null;
        } catch (IOException e) {
            e.printStackTrace();
            UtilLog.e(TAG, e.getMessage());
            mPlayer = null;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * MediaRecorder.stop() is called only after a successful start. The finally block releases a
     * recorder that was prepared but not started, and also one that was never prepared.
     */
    public void stop() {
        UtilLog.i("----------ExplainRecorder soundMeter stop");
        try {
            if (mRecorder != null && hasStartRecorder) {
                hasStartRecorder = false;
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reached with a live recorder when it was never started or when MediaRecorder.stop()
            // threw; in both cases it is released here.
            if (mRecorder != null) {
                if (hasPrepared) { // 在执行 stop 前已经成功 prepared
                    hasPrepared = false;
                    mRecorder.release();
                    mRecorder = null;
                } else {
                    mRecorder.release();
                    mRecorder = null;
                }
            }
        }
    }

    /**
     * Unlike stop(), this calls MediaRecorder.stop() without checking hasStartRecorder and leaves
     * both flags unchanged; an exception from stopping is caught and the recorder is still
     * released.
     */
    public void pause() {
        try {
            if (mRecorder != null)
                mRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mRecorder != null)
                mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Restarts the current recorder; nothing happens when mRecorder is null, and any exception is
     * only printed.
     */
    public void start() {
        try {
            if (mRecorder != null)
                mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a peak of 5400 gives 5400 / 2700.0 = 2.0. MediaRecorder reports the peak since its
     * previous call, so this and getMaxAmplitude() share one window.
     */
    public double getAmplitude() {
        if (mRecorder != null)
            return (mRecorder.getMaxAmplitude() / 2700.0);
        else
            return 0;
    }

    public double getMaxAmplitude() {
        if (mRecorder != null)
            return mRecorder.getMaxAmplitude();
        else
            return 0;
    }

    /**
     * With mEMA at 0 and a reading of 2.0, the result is 0.6 * 2.0 = 1.2; a second 2.0 gives 1.2 +
     * 0.4 * 1.2 = 1.68.
     */
    public double getAmplitudeEMA() {
        double amp = getAmplitude();
        mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
        return mEMA;
    }

    /**
     * Registered by play(); nothing is done at completion, since play() resets the player before
     * each new file.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
