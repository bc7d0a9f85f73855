/*
 * Shows an upload progress dialog that cannot be cancelled, whose percent label climbs step by
 * step toward the last value passed to setmProgress. Each showDialog call resets the counters,
 * shows the single cached dialog and starts a background thread. Every SLEEP_TIME milliseconds,
 * while the isShowing flag is true, that thread posts a label update to the handler. The dismiss
 * listener clears the flag, which ends the loop.
 */
package com.selvotec.prehospital.booking.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

public class ProgressDialog {
    private PreBaseDialog dialog;
    /**
     * Written by showDialog and by the dismiss listener, and read by the update thread, hence
     * volatile.
     */
    private volatile boolean isShowing;
    /**
     * Percent points added per tick while the label catches up to mProgress.
     */
    private int stepLong = 1;
    /**
     * Bound to the looper of the thread that creates this object, so label updates run on that
     * thread.
     */
    private Handler handler = new Handler();
    private int mNowProgress;
    private int mOldProgress;

    public PreBaseDialog showDialog(Context context) {
        View view = View.inflate(context, R.layout.a_intention_upload_progress, null);
        TextView tvPercent = (TextView) view.findViewById(R.id.tv_progress);
        mOldProgress = 0;
        mProgress = 0;
        mNowProgress = 0;
        // The dialog is created only once, so later calls keep the first context. The view
        // inflated on each call is set as the content view, so its tvPercent is the one on screen.
        if (dialog == null) {
            dialog = new PreBaseDialog(context);
            dialog.setPauseClose(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        dialog.setContentView(view);
        dialog.show();
        dialog.setOnDismissListener(new PreBaseDialog.MyOnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = false;
            }
        });
        isShowing = true;
        // Each call starts its own update thread, tied to the label that was just inflated.
        startProgressTextThread(tvPercent);
        return dialog;
    }

    public PreBaseDialog showDialog(Context context, String tipInfo) {
        View view = View.inflate(context, R.layout.a_intention_upload_progress, null);
        TextView tvPercent = (TextView) view.findViewById(R.id.tv_progress);
        TextView textView = (TextView) view.findViewById(R.id.tv_beyond_speed);
        textView.setText(tipInfo);
        mOldProgress = 0;
        mProgress = 0;
        mNowProgress = 0;
        if (dialog == null) {
            dialog = new PreBaseDialog(context);
            dialog.setPauseClose(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        dialog.setContentView(view);
        dialog.show();
        dialog.setOnDismissListener(new PreBaseDialog.MyOnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = false;
            }
        });
        isShowing = true;
        startProgressTextThread(tvPercent);
        return dialog;
    }

    private void startProgressTextThread(final TextView tvPercent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                // The flag is checked once per 200 ms tick, so the thread ends on the first check
                // after the dismiss listener clears it.
                while (isShowing) {
                    try {
                        Thread.sleep(SLEEP_TIME);
                        handler.post(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void run() {
                                MobileDispatcher.IxnodorThreadStart();
                                tvPercent.setText(getmNowProgress() + "%");
                                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }).start();
    }

    private int mProgress;

    public static final int SLEEP_TIME = 200;

    /**
     * Keeps the previous target in mOldProgress, so getmNowProgress can jump straight to it before
     * stepping.
     */
    public void setmProgress(int lProgress) {
        mOldProgress = mProgress;
        mProgress = lProgress;
    }

    /**
     * Called once per tick. If behind the previous target, it jumps to it; else it steps by
     * stepLong without passing mProgress; else it reports mProgress as is. Example with stepLong
     * 1: setmProgress(30) then setmProgress(50) leaves old at 30 and target at 50. From 0, the
     * first tick shows 30, then 31, 32 and so on, reaching 50 after 20 more ticks, about 4
     * seconds. If the target drops below the shown value, the lower target is returned, but
     * mNowProgress is not lowered.
     */
    public int getmNowProgress() {
        if (mNowProgress < mOldProgress) {
            mNowProgress = mOldProgress;
        } else if (mNowProgress < mProgress) {
            mNowProgress = Math.min(mNowProgress + stepLong, mProgress);
        } else {
            return mProgress;
        }
        return mNowProgress;
    }

    /**
     * Reflects the dialog's own state, not the isShowing flag that the update thread reads.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setStepLong(int stepLong) {
        this.stepLong = stepLong;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
