/*
 * Shows a dialog that cannot be cancelled and displays a percentage that climbs toward a target
 * set by the caller. Each showDialog starts a background thread that, every 200 ms while the
 * isShowing flag is true, posts a text update through a Handler. On each update getmNowProgress
 * moves the shown value toward the target by stepLong. The dismiss listener clears the flag, which
 * ends the thread's loop.
 */
package com.selvotec.reservation.vip.order;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.selvotec.reservation.R;
import com.selvotec.android.a_patient.view.BaseDialog;

public class ProgressDialog {
    private BaseDialog dialog;
    /**
     * Bound to the looper of the thread that constructs this object; updates to the text run
     * there, so construct it on the UI thread.
     */
    private Handler handler;
    /**
     * Loop flag for the ticker thread, separate from isShowing(), which asks the dialog itself.
     */
    private boolean isShowing;
    /**
     * mProgress is the target, mOldProgress the previous target used as a floor, and mNowProgress
     * the value shown.
     */
    private int mProgress;
    private int mNowProgress;
    private int mOldProgress;
    private int stepLong = 1;
    public static final int SLEEP_TIME = 200;

    public ProgressDialog() {
        handler = new Handler();
    }

    public BaseDialog showDialog(Context context) {

        View view = View.inflate(context, R.layout.a_intention_upload_progress, null);
        final TextView tvPercent = (TextView) view.findViewById(R.id.tv_progress);
        // A reused dialog takes the freshly inflated view as its content, so the percent (and the
        // title from the second overload) shown are the ones this call updates.
        mOldProgress = mProgress = 0;
        // The dialog is built and set to be non-cancelable only once; later calls reuse it even
        // when passed a different context.
        if (dialog == null) {
            dialog = new BaseDialog(context);
            dialog.setPauseClose(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        dialog.setContentView(view);
        dialog.show();
        // The listener is set again on each show, replacing the previous one.
        dialog.setOnDismissListener(new BaseDialog.MyOnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = false;
            }
        });
        // Set before the thread starts so its first loop check passes.
        isShowing = true;
        // Each show starts its own ticker thread.
        startProgressTextThread(tvPercent);

        return dialog;
    }

    /**
     * Same as the first overload, but also puts str into the title view.
     */
    public BaseDialog showDialog(Context context,String str) {
        View view = View.inflate(context, R.layout.a_intention_upload_progress, null);
        final TextView tvPercent = (TextView) view.findViewById(R.id.tv_progress);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText(str);
        mOldProgress = mProgress = 0;
        if (dialog == null) {
            dialog = new BaseDialog(context);
            dialog.setPauseClose(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        dialog.setContentView(view);
        dialog.show();
        dialog.setOnDismissListener(new BaseDialog.MyOnDismissListener() {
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
                // The flag is checked only after each sleep and post, so one more update can be
                // posted after dismissal.
                while (isShowing) {
                    try {
                        Thread.sleep(SLEEP_TIME);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The step runs here on the UI thread once per tick; from 0 to a
                                // target of 50 with step 1 takes 50 ticks, about 10 seconds.
                                tvPercent.setText(getmNowProgress() + "%");
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void setmProgress(int mProgress) {
        // The previous target becomes the floor that the shown value jumps to.
        this.mOldProgress = this.mProgress;
        this.mProgress = mProgress;
    }

    public int getmNowProgress() {
        // Example: targets 30 then 60 give old 30; a shown 10 jumps to 30 on the next tick, then
        // climbs 31, 32 and so on up to 60.
        if (mNowProgress < mOldProgress) {
            mNowProgress = mOldProgress;
        } else if (mNowProgress < mProgress) {
            mNowProgress = Math.min(mNowProgress + stepLong, mProgress);
        } else {
            // At or past the target, the target is returned and mNowProgress is left as it is.
            return mProgress;
        }
        return mNowProgress;
    }

    /**
     * Reports the dialog's own state, not the loop flag.
     */
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Larger steps reach the target sooner; the last step stops at the target.
     */
    public void setStepLong(int stepLong) {
        // No range check is made; with a step of 0 the shown value stops moving below the target.
        this.stepLong = stepLong;
    }

    public void dismiss() {
        if (dialog != null) {
            // The ticker thread stops only once the dismiss listener clears the loop flag.
            dialog.dismiss();
        }
    }
}
