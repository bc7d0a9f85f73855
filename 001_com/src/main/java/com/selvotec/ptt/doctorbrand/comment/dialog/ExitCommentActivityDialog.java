/*
 * Builds a centred modal dialog with three choices (save vote, abandon vote, cancel) and leaves
 * the save and abandon actions to a subclass through two abstract hooks. The constructor runs
 * initView, initListener and initDialog in that order: listeners need the inflated views, and the
 * Dialog needs the finished content view. Every click is first traced and then dispatched by view
 * id. Both vote choices call their hook and then close the dialog, while cancel only closes it.
 */
package com.selvotec.ptt.doctorbrand.comment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public abstract class ExitCommentActivityDialog implements View.OnClickListener
{
    private Activity mActivity;
    private Dialog mDialog;
    private Display defaultDisplay;
    private View contentView;

    /**
     * 保存投票
     */
    private LinearLayout llSaveVote;

    /**
     * 放弃投票
     */
    private TextView tvAbandonVote;

    /**
     * 取消
     */
    private TextView tvCancel;

    public ExitCommentActivityDialog(Activity activity) 
    {
        mActivity = activity;
        // Read once here so that initView can size the content from the display width.
        defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        initView();
        initListener();
        initDialog();
    }

    private void initView()
    {
        contentView = View.inflate(mActivity, R.layout.ptt_dialog_exit_comment_activity,null);
        // The minimum width is 85% of the display width, truncated to int; a 1080-pixel-wide
        // display gives 918.
        contentView.setMinimumWidth((int)(defaultDisplay.getWidth() * 0.85));
        llSaveVote = (LinearLayout)contentView.findViewById(R.id.ll_save_vote);
        tvAbandonVote = (TextView)contentView.findViewById(R.id.tv_abandon_vote);
        tvCancel = (TextView)contentView.findViewById(R.id.tv_cancel);
    }

    private void initListener()
    {
        llSaveVote.setOnClickListener(this);
        tvAbandonVote.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void initDialog()
    {
        mDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(contentView);
        // Touching outside the dialog does not dismiss it, so the user has to pick one of the
        // buttons to get past it there.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId())
        {
            case R.id.ll_save_vote:
            {
                // The hook runs before dismiss, so while it runs the dialog still reports
                // isShowing as true.
                onClickSaveVote();
                dismiss();
            }
            break;

            case R.id.tv_abandon_vote:
            {
                onClickAbandonVote();
                dismiss();
            }
            break;

            case R.id.tv_cancel:
            {
                dismiss();
            }
            break;


            default:
        }
    }

    public void show()
    {
        // The isShowing check keeps repeated calls from showing an already open dialog again.
        if (mDialog != null && !isShowing())
        {

            mDialog.show();
        }
    }

    public boolean isShowing()
    {
        return mDialog == null ? false : mDialog.isShowing();
    }

    public void dismiss()
    {
        if (isShowing())
        {
            mDialog.dismiss();
        }
    }

    /**
     * 点击了保存投票
     */
    protected abstract void onClickSaveVote();

    /**
     * 点击了放弃投票
     */
    protected abstract void onClickAbandonVote();
}
