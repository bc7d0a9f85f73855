/*
 * Shows a non-cancelable dialog with a percentage label that creeps toward a target value. Callers
 * raise the target with setmProgress. A Timer fires every SLEEP_TIME milliseconds and posts to a
 * Handler, and the posted runnable advances the shown value by one step through getmNowProgress
 * and writes it to the label. showDialog resets all three progress counters and restarts the
 * timer, and dismiss stops both the dialog and the timer.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 进度条弹出框
 */
public class ProgressDialog {
    public static final int SLEEP_TIME = 200;
    private int stepLong = 1;
    /**
     * The Handler is created with the constructing thread's looper, so label updates run on that
     * thread, which must have a looper.
     */
    private Handler handler = new Handler();
    private Dialog dialog;
    private TextView tvProgress;
    private int mProgress;
    private int mNowProgress;
    private int mOldProgress;
    private TimerTask timerTask;
    private Timer timer;

    public void showDialog(Activity activity) {
        showDialog(activity, null);
    }

    public void showDialog(Activity activity, String tipInfo) {
        mProgress = 0;
        mNowProgress = 0;
        mOldProgress = 0;
        // The dialog and its label are built once and reused; a later tip text only replaces the
        // title on that same dialog.
        if (dialog == null) {
            newDialog(activity);
        }
        if (tipInfo != null) {
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            tvTitle.setText(tipInfo);
        }

        // A new Timer is created per call; any earlier Timer is cancelled first, and dismiss
        // cancels the current one.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        if (tvProgress != null) {
                            tvProgress.setText(getmNowProgress() + "%");
                        }
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                });

            }
        };
        timer.scheduleAtFixedRate(timerTask, SLEEP_TIME, SLEEP_TIME);
        dialog.show();
    }

    private void newDialog(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = new Dialog(activity, R.style.BaseDialog);
        View view = View.inflate(activity, R.layout.a_intention_upload_progress, null);
        tvProgress = (TextView) view.findViewById(R.id.tv_progress);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * The previous target becomes the floor that the shown value jumps up to, so two quick calls
     * move the floor as well as the target.
     */
    public void setmProgress(int mProgress) {
        this.mOldProgress = this.mProgress;
        this.mProgress = mProgress;
    }

    /**
     * On each tick: at or past the target, show the target; below the old target, jump up to it;
     * otherwise add stepLong and clamp. Example with stepLong 1: old 20, target 50 and shown 10
     * give 20, then 21, 22 and so on up to 50. With stepLong 7 and shown 48, the sum 55 is clamped
     * to 50.
     */
    private int getmNowProgress() {
        if (mNowProgress >= mProgress) {
            return mProgress;
        } else if (mNowProgress < mOldProgress) {
            mNowProgress = mOldProgress;
            return mNowProgress;
        } else if (mNowProgress < mProgress) {
            mNowProgress = mNowProgress + stepLong;
            if (mNowProgress > mProgress) {
                mNowProgress = mProgress;
            }
            return mNowProgress;
        }
        return mNowProgress;
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void setStepLong(int stepLong) {
        this.stepLong = stepLong;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }


}
