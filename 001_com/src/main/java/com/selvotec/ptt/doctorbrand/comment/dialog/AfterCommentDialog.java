/*
 * Shows a non-cancelable notice after a comment is submitted, choosing one of two button layouts
 * from the login state and the submitted comment's content entity. The constructor sets the
 * layout, then initViews binds the views and picks the layout; a button press closes the dialog,
 * reports the click to MobileDispatcher and hands the same content entity to the optional
 * OnButtonClickListener.
 */
package com.selvotec.ptt.doctorbrand.comment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddSubmitEntity;

import java.util.ArrayList;
import java.util.List;

public class AfterCommentDialog extends Dialog implements View.OnClickListener {
	private View              layoutSingleBtn;
	private View              layoutDoubleBtn;
	private View              btnSingle;
	private Button            btnOk;
	private Button            btnCancel;
	private TextView          tvHint;
	private TextView          tvTitle;
	private TextView          tvContent;
	private CommentAddSubmitEntity.ContentEntity contentEntity;

	private Activity               activity;
	private Resources              res;
	private OnButtonClickListener onButtonClickListener;

	public AfterCommentDialog(Activity activity, CommentAddSubmitEntity.ContentEntity contentEntity) {
		super(activity, R.style.FloatNormalDialogStyle);
		this.activity = activity;
		this.contentEntity = contentEntity;
		this.res = activity.getResources();
		// The layout must be set before initViews, since findViewById looks up views inside it.
		setContentView(R.layout.biz_dlg_after_double_good_comment);
		// The back key cannot cancel it, so the dialog closes only through one of its buttons.
		setCancelable(false);
		initViews();
	}

	public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvHint = (TextView) findViewById(R.id.tv_hint);
		tvContent = (TextView) findViewById(R.id.tv_content);
		btnSingle = findViewById(R.id.btn_single);
		btnSingle.setOnClickListener(this);
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(this);
		// Both double-layout labels are filled from contentEntity even when the single layout is
		// shown, so contentEntity must be non-null.
		btnOk.setText(contentEntity.yes);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);
        btnCancel.setText(contentEntity.no);
		layoutSingleBtn = findViewById(R.id.layout_single_button);
		layoutDoubleBtn = findViewById(R.id.layout_double_button);

		// The double layout, with the hint and the content text from contentEntity, appears only
		// for a logged-in user whose comment isDoubleGood; every other case shows the single
		// button with a logged-in or not-logged-in message.
		if (User.newInstance().isLogined() && contentEntity.isDoubleGood()) {
			tvTitle.setText(R.string.brand_comment_add_commit_success_title_new);
			tvHint.setVisibility(View.VISIBLE);
			tvHint.setText(R.string.brand_comment_add_commit_success_hint);
            tvContent.setText(contentEntity.content);
			layoutSingleBtn.setVisibility(View.GONE);
			layoutDoubleBtn.setVisibility(View.VISIBLE);
		} else {
			tvTitle.setText(R.string.brand_comment_add_commit_success_title);
			tvHint.setVisibility(View.GONE);
			if (User.newInstance().isLogined()) {
				tvContent.setText(R.string.brand_comment_add_commit_success_login);
			} else {
				tvContent.setText(R.string.brand_comment_add_commit_success_unlogin);
			}
			layoutSingleBtn.setVisibility(View.VISIBLE);
			layoutDoubleBtn.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
        /** 按钮点击统一埋点处理 **/
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/comment/dialog/AfterCommentDialog", "onClick", "onClick(Landroid/view/View;)V");
        // The dialog is already closing when the listener runs; with no listener set, a press only
        // closes it.
        cancel();
		switch (v.getId()) {
			case R.id.btn_single:
				if (null != onButtonClickListener) {
					onButtonClickListener.onSingleButtonClick(contentEntity);
				}
				break;
			case R.id.btn_ok:
				if (null != onButtonClickListener) {
					onButtonClickListener.onOkClick(contentEntity);
				}
				break;
			case R.id.btn_cancel:
				if (null != onButtonClickListener) {
					onButtonClickListener.onCancelClick(contentEntity);
				}
		}
	}

	/**
	 * Callbacks for the three buttons; each receives the content entity the dialog was built with.
	 */
	public interface OnButtonClickListener {
		void onSingleButtonClick(CommentAddSubmitEntity.ContentEntity contentEntity);

		void onOkClick(CommentAddSubmitEntity.ContentEntity contentEntity);

		void onCancelClick(CommentAddSubmitEntity.ContentEntity contentEntity);
	}
}
