/*
 * Asks what to do with an unsent comment draft through a centered action-sheet Dialog that it
 * wraps rather than extends. The constructor must read the display before inflating the view, bind
 * the listeners once the views exist, and build the Dialog last around that view. Subclasses
 * supply the save and abandon actions, and each action is followed by dismiss.
 */
package com.selvotec.ptt.doctorbrand.comment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CommentAddSaveDraftDialog implements View.OnClickListener {

	private Activity mActivity;
	protected abstract     void onClickSaveVote();
	protected abstract     void onClickAbandonVote();
    private Dialog         mDialog;
    private LinearLayout   llSaveVote;
	private TextView       tvAbandonVote;
	private TextView       tvCancel;

    private View    contentView;
    private Display defaultDisplay;

	public CommentAddSaveDraftDialog(Activity activity) {
        this.mActivity = activity;
        defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        initView();
        initListener();
        initDialog();
    }

	private void initView() {
		contentView = View.inflate(mActivity, R.layout.brand_dialog_comment_add_save_draft, null);
        // Minimum width is 85% of the display width, truncated, e.g. 1080 px gives 918.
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
		// Touching outside does not close it; besides the two actions, the cancel row and the back
		// key are the ways out.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.getWindow().setGravity(Gravity.CENTER);
	}

    @Override
    public void onClick(View v) {
        /** 按钮点击统一埋点处理 **/
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/comment/dialog/CommentAddSaveDraftDialog", "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
			case R.id.ll_save_vote:
				// The subclass action runs before the dialog closes.
				onClickSaveVote();
				dismiss();
				break;
			case R.id.tv_abandon_vote:
				onClickAbandonVote();
				dismiss();
				break;
			// Cancel only closes the dialog and calls neither abstract action.
			case R.id.tv_cancel:
				dismiss();
				break;
		}
	}

	public void show() {
		// Does nothing when the dialog is already showing.
		if (mDialog != null && !isShowing()) {
			mDialog.show();
		}
	}

	public boolean isShowing() {
		return mDialog == null ? false : mDialog.isShowing() ;
	}

	public void dismiss(){
		if (isShowing()){
			mDialog.dismiss();
		}
	}
}
