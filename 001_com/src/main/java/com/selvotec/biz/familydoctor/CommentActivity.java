/*
 * Screen for writing and submitting a comment for a given month. startActivity passes doctor,
 * space, order and month ids as intent extras, and init reads them back, labels the month and
 * attaches a watcher that counts remaining characters and enables the submit button only while
 * text is present. Submitting checks the network, shows a loading dialog and sends a PutCommentApi
 * request. A SUCCESS reply closes the screen, while a COMMENTED reply asks whether to overwrite
 * and resubmits with mCover set to COVER_COMMIT. Back actions ask about unsent text before
 * leaving, and a touch down outside the focused EditText hides the keyboard.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.api.PutCommentApi;
import com.selvotec.biz.familydoctor.entity.PutCommentEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends AbsBaseActivity {

	/**
	 * Intent extra keys shared by startActivity and init; both sides must use these same
	 * constants.
	 */
	public static final String DOCTOR_ID = "doctorId";
	public static final String SPACE_ID = "spaceId";
	public static final String ORDER_ID = "orderId";
	public static final String CUR_MONTH = "curMonth";

	@InjectView(R.id.btn_title_right)
	TextView mBtnTitleRight;
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	@InjectView(R.id.comment_cur_month)
	TextView comment_cur_month;
	@InjectView(R.id.comment_de_data)
	EditText comment_de_data;
	@InjectView(R.id.surplus_num)
	TextView surplus_num;
	@InjectView(R.id.submit_comment_msg)
	Button submit_comment_msg;

	private final int DISEASE_MAX_LIMIT = 200;
	private String mDoctorId;
	private String mSpaceId;
	private String mOrderId;
	private String mCurMonth;
	/**
	 * mCover holds the value sent as the request's cover field. init starts it at FIRST_COMMIT,
	 * and the yes button of the overwrite dialog switches it to COVER_COMMIT.
	 */
	private String mCover;
	public static final int REQUEST_PAY = 8;
	public static final String COVER_COMMIT = "1";// 覆盖提交
	public static final String FIRST_COMMIT = "0";// 首次提交

	/**
	 * A null argument comes back as null from getStringExtra in init, and a null month is then
	 * shown as "null月份".
	 */
	public static void startActivity(Activity context, String doctorId,
			String spaceId, String orderId, String curMonth) {
		Intent intent = new Intent(context, CommentActivity.class);
		intent.putExtra(DOCTOR_ID, doctorId);
		intent.putExtra(SPACE_ID, spaceId);
		intent.putExtra(ORDER_ID, orderId);
		intent.putExtra(CUR_MONTH, curMonth);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.biz_activity_family_doctor_comment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mTvTitle and mBtnTitleRight are only set once ButterKnife.inject in init has run; used
		// before that, they are null.
		mTvTitle.setText(getString(R.string.family_doctor_comment_title));
		mBtnTitleRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void init() {
		// Injection must come first, because every view field used below stays null until it runs.
		ButterKnife.inject(this);
		mDoctorId = getIntent().getStringExtra(DOCTOR_ID);
		mSpaceId = getIntent().getStringExtra(SPACE_ID);
		mOrderId = getIntent().getStringExtra(ORDER_ID);
		mCurMonth = getIntent().getStringExtra(CUR_MONTH);
		mCover = FIRST_COMMIT;
		// For example, a curMonth of "3" is shown as "3月份".
		comment_cur_month.setText(mCurMonth+"月份");
		setOnClick();
		comment_de_data.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/CommentActivity$1", "onTouch",
						"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				// This stops the EditText's parents from intercepting the rest of the gesture, so
				// drags inside the comment stay with the EditText. Returning false still lets the
				// EditText handle the touch itself.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
	}

	private void setOnClick() {
		comment_de_data.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The remaining count is 200 minus the current length: 150 characters give 50, and
				// 230 give -30, which is shown in red. The count is only displayed; the submit
				// button does not depend on it.
				int input = 200 - s.toString().length();
				CommentActivity.this.surplus_num.setText("" + input);
				if (input < 0) { // 字数限制
					surplus_num.setTextColor(Color.parseColor("#BF0909"));
				} else {
					surplus_num.setTextColor(Color.parseColor("#969696"));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable content) {
				// Enabling depends only on whether the text is empty. Any character makes the
				// button clickable with the active background, and clearing the text makes it
				// unclickable with the grey shape.
				if (content.toString().length() > 0) {
					// 有字符串
					submit_comment_msg.setClickable(true);
					Drawable btnDrawable = getResources().getDrawable(
							R.drawable.medicinedairy_button_selector);
					submit_comment_msg.setBackgroundDrawable(btnDrawable);
				} else {
					submit_comment_msg.setClickable(false);
					Drawable btnDrawable = getResources().getDrawable(
							R.drawable.ptt_shape_dcdcdc_round);
					submit_comment_msg.setBackgroundDrawable(btnDrawable);
				}
			}
		});

		// 提交
		submit_comment_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/CommentActivity$3", "onClick",
						"onClick(Landroid/view/View;)V");
				submitComment();
			}
		});
		// Android's setOnClickListener makes the view clickable, so this call must stay after it
		// to keep the button disabled while the field starts out empty.
		submit_comment_msg.setClickable(false);
	}

	/**
	 * Without a connection, this only shows a toast and sends nothing. Otherwise the loading
	 * dialog stays up until onSuccess or onError dismisses it.
	 */
	private void submitComment() {
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		LoadingDialog.getLoadingDialogInstance().show(
				getSupportFragmentManager(), getString(R.string.biz_loading_str));
		HelperFactory
				.getInstance()
				.getAPIHelper()
				.putAPI(
						new PutCommentApi(new PutCommentApi.Request() {
							@Override
							public String getSpaceId() {
								return mSpaceId;
							}
							@Override
							public String getContent() {
								return comment_de_data.getText().toString();
							}
							@Override
							public String getOrderId() {
								return mOrderId;
							}
							@Override
							public String getCover() {
								return mCover;
							}
						}, new PutCommentApi.Response() {
							@Override
							public void onSuccess(PutCommentEntity entity) {
								LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
								// A reply with no content, with empty tips, or with tips other
								// than SUCCESS and COMMENTED only dismisses the loading dialog and
								// leaves the screen open.
								if(entity != null && entity.content != null && !TextUtils.isEmpty(entity.content.tips)){
									if(entity.content.tips.equals(PutCommentEntity.SUCCESS)){
										ToastUtil.longShow("提交成功");
										finish();
									}else if(entity.content.tips.equals(PutCommentEntity.COMMENTED)){
										showTipDialog();
									}

								}
							}
							@Override
							public void onError(int errorCode, String msg) {
								LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
								ToastUtil.longShow(msg);
							}
						})
				);
	}

	/**
	 * Reached from both the title back button and the system back key. With empty text the screen
	 * closes at once. Otherwise 否 closes the screen without sending, and 是 sets mCover to
	 * FIRST_COMMIT and calls submitComment.
	 */
	private void showExitDialog() {
		if (comment_de_data.getText().toString().length() > 0) {
			GeneralDialog confirmDialog = new GeneralDialog(CommentActivity.this).builder();
			confirmDialog.setTitle("您填写信息还没有提交，是否提交？")
					.setCancelableOnTouchOutside(false)
					.setNegativeButton("否",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									List<Object> list = new ArrayList<>();
									list.add(v);
									MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/CommentActivity$7", "onClick",
											"onClick(Landroid/view/View;)V");
									finish();
								}
							}
					)
					.setPositiveButton("是",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									List<Object> list = new ArrayList<>();
									list.add(v);
									MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/CommentActivity$6", "onClick",
											"onClick(Landroid/view/View;)V");
									mCover = FIRST_COMMIT;
									submitComment();
								}
							}
					);
			confirmDialog.show();
		} else {
			finish();
		}
	}

	/**
	 * Shown when the reply's tips equals COMMENTED. 是 sets mCover to COVER_COMMIT and sends the
	 * current text again, while 否 only closes the dialog and keeps the screen open. If the text is
	 * empty at this point, the screen closes instead.
	 */
	private void showTipDialog() {
		if (comment_de_data.getText().toString().length() > 0) {
			GeneralDialog confirmDialog = new GeneralDialog(CommentActivity.this).builder();
			confirmDialog.setTitle("之前已经提交过了"+mCurMonth+"月份的评价，是否覆盖？（需要审核）")
					.setCancelableOnTouchOutside(false)
					.setNegativeButton("否",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									List<Object> list = new ArrayList<>();
									list.add(v);
									MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/CommentActivity$9", "onClick",
											"onClick(Landroid/view/View;)V");
								}
							}
					)
					.setPositiveButton("是",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									List<Object> list = new ArrayList<>();
									list.add(v);
									MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/CommentActivity$8", "onClick",
											"onClick(Landroid/view/View;)V");
									mCover = COVER_COMMIT;
									submitComment();
								}
							}
					);
			confirmDialog.show();
		} else {
			finish();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The keyboard check runs only on ACTION_DOWN, which then takes the normal super dispatch.
		// Other actions go to the window first and fall back to onTouchEvent when the window does
		// not consume them.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch lies outside its window
	 * rectangle. The bounds are strict, so a touch exactly on an edge counts as outside. For an
	 * EditText at left 20 and top 100, 300 wide and 80 tall, a touch at (10, 150) gives true and
	 * one at (50, 150) gives false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected boolean isOpenActionBar() {
		return false;
	}

	/**
	 * Both the title left button and the system back key go through showExitDialog, so leaving
	 * with typed text always asks first.
	 */
	@OnClick(R.id.btn_title_left)
	public void onBackClick(View v) {
		showExitDialog();
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}
}
