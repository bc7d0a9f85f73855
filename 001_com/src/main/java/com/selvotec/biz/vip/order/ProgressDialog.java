/*
 * Shows a non-cancelable dialog with a percentage label and animates that label toward a target
 * value. Each showDialog call starts a background thread that wakes every SLEEP_TIME ms and posts
 * a label update to handler. The update reads getmNowProgress, which moves the shown value toward
 * the target that callers push with setmProgress. Dismissing the dialog clears the loop flag,
 * which ends the thread. The BaseDialog instance is built once and reused by later showDialog
 * calls.
 */
package com.selvotec.biz.vip.order;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;

public class ProgressDialog {
    /**
     * Tick interval of the label loop in milliseconds. With stepLong 1 the label rises at most 5
     * percent per second, so going from 0 to 100 takes 100 ticks, about 20 seconds.
     */
    public static final int SLEEP_TIME = 200;// 线程休眠时间
    private BaseDialog dialog;
    /**
     * Loop flag for the label thread: showDialog sets it true and the dismiss listener sets it
     * false. It is separate from isShowing(), which asks the dialog itself.
     */
    private boolean isShowing;// 判断线程是否已关闭
    /**
     * Created with the Looper of the thread that constructs this object, so that thread must have
     * one, normally the main thread. All label updates run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * mOldProgress is the previous target, mProgress the current target and mNowProgress the value
     * last shown. showDialog zeroes the first two but not mNowProgress, so a leftover value such
     * as 100 makes getmNowProgress return the new target itself until the target reaches it.
     */
    private int mOldProgress;
    private int mProgress;
    private int mNowProgress;
    private int stepLong = 1;// 每次增长的进度

    public BaseDialog showDialog(Context context) {
        View dialogView = View.inflate(context, R.layout.a_intention_upload_progress, null);
        final TextView tv_progress = (TextView) dialogView.findViewById(R.id.tv_progress);
        mOldProgress = 0;
        mProgress = 0;


        // The dialog is built only on the first call; later calls reuse it, set the newly inflated
        // view as its content, and reset progress and the loop flag.
        if (dialog == null) {
            dialog = new BaseDialog(context);
            dialog.setPauseClose(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        // The content view is replaced on every call, so the tv_progress handed to the thread is
        // the label in the view now on screen.
        dialog.setContentView(dialogView);
        dialog.show();
        // The listener is registered on every call. Any dismissal clears the loop flag, and the
        // label thread exits after its current sleep.
        dialog.setOnDismissListener(new BaseDialog.MyOnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = false;//当对话框关闭时，停止线程
            }
        });
        isShowing = true;

        startProgressTextThread(tv_progress);

        return dialog;
    }

    /**
     * Works like showDialog(Context) but also writes tipInfo into the layout's tv_title view.
     */
    public BaseDialog showDialog(Context context, String tipInfo) {
        View dialogView = View.inflate(context, R.layout.a_intention_upload_progress, null);
        final TextView tv_progress = (TextView) dialogView.findViewById(R.id.tv_progress);
        TextView tv_tipInfo = (TextView) dialogView.findViewById(R.id.tv_title);
        tv_tipInfo.setText(tipInfo);
        mOldProgress = 0;
        mProgress = 0;


        if (dialog == null) {
            dialog = new BaseDialog(context);
            dialog.setPauseClose(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        dialog.setContentView(dialogView);
        dialog.show();
        dialog.setOnDismissListener(new BaseDialog.MyOnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = false;//当对话框关闭时，停止线程
            }
        });
        isShowing = true;

        startProgressTextThread(tv_progress);

        return dialog;
    }

    private void startProgressTextThread(final TextView tvPercent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                // The flag is checked once per SLEEP_TIME. An interrupt is only logged and the
                // loop continues, so the flag alone stops it.
                while (isShowing) {
                    try {
                        Thread.sleep(SLEEP_TIME);
                        // 保持与主线程的操作
                        handler.post(new Runnable() {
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

    public void setmProgress(int mProgress) {
        // Keeps the previous target so the label never shows less than it. For example,
        // setmProgress(30) then setmProgress(60) while 10 is shown makes the next tick show 30,
        // then 31 and onward.
        mOldProgress = this.mProgress;
        this.mProgress = mProgress;
    }

    /**
     * Each call moves the shown value one stepLong toward mProgress. With old 20, target 50, now
     * 10 and step 1, calls return 20, 21, ... 50, then keep returning 50. With step 3 from 49 it
     * returns 50.
     */
    public int getmNowProgress() {
        if (mNowProgress < mOldProgress) {
            //避免拿到的值比现在的小
            mNowProgress = mOldProgress;
        } else if (mNowProgress < mProgress) {
            mNowProgress = Math.min(mNowProgress + stepLong, mProgress);
        } else {
            // At or above the target, the target is returned without being stored in mNowProgress.
            return this.mProgress;
        }
        return mNowProgress;
    }

    public boolean isShowing() {
        // Reports the dialog's own state, not the loop flag; returns false before the first
        // showDialog.
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * 设置每次增长的进度
     *
     * @param stepLong
     */
    public void setStepLong(int stepLong) {
        // Math.min in getmNowProgress stops a large step from passing the target; a step of 0
        // holds the label where it is.
        this.stepLong = stepLong;
    }

    public void dismiss() {
        // Does nothing before the first showDialog. Otherwise the dismiss listener runs and stops
        // the label thread.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
