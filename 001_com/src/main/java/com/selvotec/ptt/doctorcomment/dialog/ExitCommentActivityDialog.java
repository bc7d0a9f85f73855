/*
 * Centred modal dialog offering save, abandon and cancel, where a subclass supplies what save and
 * abandon do. The constructor builds it in a fixed order. First it inflates the layout and finds
 * the three views, then it registers this object as their click listener, then it wraps the view
 * in a Dialog. initListener needs the views that initView finds, and initDialog needs contentView.
 * Each save or abandon click runs its subclass hook first and then dismisses; cancel only
 * dismisses.
 */
package com.selvotec.ptt.doctorcomment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public abstract class ExitCommentActivityDialog implements View.OnClickListener {
    private Activity mActivity;
    private Display defaultDisplay;
    private Dialog mDialog;
    private View contentView;

    private LinearLayout llSaveVote;
    private TextView tvAbandonVote;
    private TextView tvCancel;

    public ExitCommentActivityDialog(Activity activity) {
        mActivity = activity;
        defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        initView();
        initListener();
        initDialog();
    }

    private void initView() {
        contentView = View.inflate(mActivity, R.layout.ptt_dialog_exit_comment_activity, null);
        // The minimum width is 85% of the display width; for example a 1080 px display gives
        // (int)(918.0) = 918 px.
        contentView.setMinimumWidth((int) (defaultDisplay.getWidth() * 0.85));

        llSaveVote = (LinearLayout) contentView.findViewById(R.id.ll_save_vote);
        tvAbandonVote = (TextView) contentView.findViewById(R.id.tv_abandon_vote);
        tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
    }

    private void initListener() {
        llSaveVote.setOnClickListener(this);
        tvAbandonVote.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void initDialog() {
        mDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(contentView);
        // Outside touches are ignored, so the dialog closes through its buttons or through a
        // cancel such as the back key.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to the event tracer before the id is dispatched.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            // The hook runs before dismiss, so the dialog is still showing while the subclass
            // acts.
            case R.id.ll_save_vote:
                onClickSaveVote();
                dismiss();
                break;

            case R.id.tv_abandon_vote:
                onClickAbandonVote();
                dismiss();
                break;

            default:
                break;
        }
    }

    public void show() {
        // Skips the call when the dialog is already visible, so repeated show calls do nothing.
        if (mDialog != null && !isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        return mDialog == null ? false : mDialog.isShowing();
    }

    /**
     * Safe to call when the dialog is hidden; dismiss is only forwarded while it is showing.
     */
    public void dismiss() {
        if (isShowing()) {
            mDialog.dismiss();
        }
    }

    protected abstract void onClickSaveVote();

    protected abstract void onClickAbandonVote();
}
