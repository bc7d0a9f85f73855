/*
 * Hosts a two-page comment form for one doctor and patient by swapping a first and a second
 * fragment in fl_content, with the form data held in the CommentAdditionHelper singleton. The
 * static startActivity decides how the form opens: with the saved draft when useDraft is forced,
 * through a prompt when a logged-in user has a draft, or blank otherwise. init installs the
 * CommentInfo in the helper and stamps the doctor and patient onto it before the first page is
 * shown. Back navigation, onSaveInstanceState and onDestroy then decide whether the draft is
 * saved, deleted or dropped along with the helper.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralSheetDialog;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.doctorbrand.comment.dialog.ExitCommentActivityDialog;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentMemory;
import com.selvotec.ptt.doctorbrand.comment.fragment.CommentAdditionFirstFragment;
import com.selvotec.ptt.doctorbrand.comment.fragment.CommentAdditionSecondFragment;
import com.selvotec.ptt.doctorbrand.comment.helper.CommentAdditionHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.apache.commons.lang.StringUtils;

/**
 * 发表评论 ActionBar
 */
public class CommentAdditionActivity extends AbsBaseActivity {
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	private CommentAdditionFirstFragment mCommentAdditionFirstFragment;
	private CommentAdditionSecondFragment mCommentAdditionSecondFragment;
	/**
	 * True while the second fragment is shown; the page methods set it, and it picks which
	 * fragment is read on back and which analytics event is logged.
	 */
	private boolean mIsSecondPage;
	/**
	 * Filled from intent extras in init; the abandon branch of the exit dialog also uses mDoctorId
	 * to delete that doctor's draft.
	 */
	private String mDoctorId;
	private String mDoctorName;
	private String mPatientId;
	private String mPatientName;

	/**
	 * Keys shared by startActivityDirectly, which writes them, and init, which reads them, so both
	 * must stay in step.
	 */
	private static final String EXTRA_DOCTOR_NAME = "doctorName";
	private static final String EXTRA_DOCTOR_ID = "doctorId";
	private static final String EXTRA_PATIENT_ID = "patientId";
	private static final String EXTRA_PATIENT_NAME = "patientName";
	private static final String EXTRA_USE_DRAFT = "use_draft";

	public static void startActivity(Activity activity, String doctorName, String doctorId, String patientId,
			String patientName) {
		startActivity(activity, doctorName, doctorId, patientId, patientName, false);
	}

	/**
	 * useDraft=true skips the prompt and opens with the draft. Otherwise the prompt appears only
	 * when the user is logged in and hasDraft(doctorId, patientId) is true; for example, a
	 * logged-out user with a stored draft gets a blank form and the draft stays untouched.
	 */
	public static void startActivity(Activity activity, String doctorName, String doctorId, String patientId,
			String patientName, boolean useDraft) {
		// 强制使用草稿箱数据
		if (useDraft) {
			startActivityDirectly(activity, doctorName, doctorId, patientId, patientName, true);
			return;
		}
		// 用户已登陆并有该医生的草稿箱数据则提示是否加载草稿箱数据
		if (User.newInstance().isLogined() && CommentAdditionHelper.getInstance().hasDraft(doctorId, patientId)) {
			showDraftLoadDialog(activity, doctorName, doctorId, patientId, patientName);
		} else {
			startActivityDirectly(activity, doctorName, doctorId, patientId, patientName, false);
		}
	}

	/**
	 * The only place the launch intent is built; useDraft travels as an extra that init reads with
	 * a default of false.
	 */
	private static void startActivityDirectly(Activity activity, String doctorName, String doctorId, String patientId,
			String patientName, boolean useDraft) {
		Intent intent = new Intent(activity, CommentAdditionActivity.class);
		intent.putExtra(EXTRA_DOCTOR_NAME, doctorName);
		intent.putExtra(EXTRA_DOCTOR_ID, doctorId);
		intent.putExtra(EXTRA_PATIENT_ID, patientId);
		intent.putExtra(EXTRA_PATIENT_NAME, patientName);
		intent.putExtra(EXTRA_USE_DRAFT, useDraft);
		activity.startActivity(intent);
	}

	/**
	 * Case 1 loads the draft and case 2 deletes it before opening a blank form. Any other value,
	 * including the cancel choice, opens nothing and leaves the user on the calling screen.
	 */
	private static void showDraftLoadDialog(final Activity activity, final String doctorName, final String doctorId,
			final String patientId, final String patientName) {
		GeneralSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new GeneralSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				switch (which) {
				case 1:
					// 加载草稿箱数据
					UmengUtil.umengClick(activity, "Patientvoting_load");
					startActivityDirectly(activity, doctorName, doctorId, patientId, patientName, true);
					break;
				case 2:
					// 删除草稿箱并进入新增评论页面
					CommentAdditionHelper.getInstance().deleteDraft(doctorId);
					UmengUtil.umengClick(activity, "Patientvoting_newadd");
					startActivityDirectly(activity, doctorName, doctorId, patientId, patientName, false);
					break;
				default:
					break;
				}
			}
		};

		// setCanceledOnTouchOutside(false) makes the user choose an item instead of tapping away.
		new GeneralSheetDialog(activity)
				.builder()
				.setTitle(activity.getString(R.string.brand_comment_addition_draft_load_title))
				.addSheetItem(activity.getString(R.string.brand_comment_addition_draft_load_yes),
						GeneralSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
				.addSheetItem(activity.getString(R.string.brand_comment_addition_draft_load_no),
						GeneralSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
				.addSheetItem(activity.getString(R.string.brand_cancel), GeneralSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
				.setCanceledOnTouchOutside(false).show();
	}

	/**
	 * Reached only when haveDraftToSave is true. Logged-out users cannot keep a draft, so they get
	 * just a leave-or-cancel sheet. Logged-in users get the exit dialog: save stores the draft and
	 * abandon deletes this doctor's draft, and both then finish.
	 */
	private static void showDraftSaveDialog(final CommentAdditionActivity activity) {
		if (!User.newInstance().isLogined()) {
			GeneralSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new GeneralSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					switch (which) {
					case 1:
						// 退出页面
						activity.finish();
						break;
					default:
						break;
					}
				}
			};
			new GeneralSheetDialog(activity)
					.builder()
					.setTitle(activity.getString(R.string.brand_comment_addition_draft_save_title))
					.addSheetItem(activity.getString(R.string.brand_comment_addition_draft_save_no),
							GeneralSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
					.addSheetItem(activity.getString(R.string.brand_cancel), GeneralSheetDialog.SheetItemColor.Blue,
							onSheetItemClickListener).setCanceledOnTouchOutside(false).show();

		} else {
			new ExitCommentActivityDialog(activity) {
				@Override
				protected void onClickSaveVote() {
					UmengUtil.umengClick(activity, "Patientvoting_save");
					// 保存草稿并退出
					CommentAdditionHelper.getInstance().saveDraft();
					activity.finish();
				}

				@Override
				protected void onClickAbandonVote() {
					UmengUtil.umengClick(activity, "Patientvoting_abandon");
					// 放弃投票
					CommentAdditionHelper.getInstance().deleteDraft(activity.mDoctorId);
					activity.finish();
				}
			}.show();
		}
	}

	@Override
	public int getStatusBarTintResource() {
		return R.color.white;
	}

	@Override
	protected int getLayoutID() {
		return R.layout.brand_activity_comment_addition;
	}

	@Override
	protected void init() {
		// Injection has to come before mTvTitle is used below.
		ButterKnife.inject(this);

		// 数据填充
		mDoctorName = getIntent().getStringExtra(EXTRA_DOCTOR_NAME);
		mDoctorId = getIntent().getStringExtra(EXTRA_DOCTOR_ID);
		mPatientId = getIntent().getStringExtra(EXTRA_PATIENT_ID);
		mPatientName = getIntent().getStringExtra(EXTRA_PATIENT_NAME);
		// When true, the helper's draft for this doctor and patient becomes the form. Otherwise a
		// new empty CommentInfo replaces anything left in the helper.
		boolean useDraft = getIntent().getBooleanExtra(EXTRA_USE_DRAFT, false);
		if (useDraft) {
			CommentMemory.CommentInfo commentInfo = CommentAdditionHelper.getInstance().getCommentInfoFromDraft(mDoctorId, mPatientId);
			CommentAdditionHelper.getInstance().setCommentInfo(commentInfo);
		} else {
			CommentAdditionHelper.getInstance().setCommentInfo(new CommentMemory.CommentInfo());
		}

		CommentMemory.CommentInfo commentInfo = CommentAdditionHelper.getInstance().getCommentInfo();
		// Doctor fields are always overwritten from the intent, but patient fields only when
		// non-blank, so a draft's patient survives a launch whose patient extras are blank.
		commentInfo.setDoctorId(mDoctorId);
		commentInfo.setDoctorName(mDoctorName);
		if (!StringUtils.isBlank(mPatientId)) {
			commentInfo.setPatientId(mPatientId);
		}
		if (!StringUtils.isBlank(mPatientName)) {
			commentInfo.setPatientName(mPatientName);
		}

		mTvTitle.setText(getResources().getString(R.string.brand_comment_addition_title, mDoctorName));

		// No animation on the first display.
		showFirstPage(false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Whenever state is saved, such as when the app goes to the background, a logged-in user's
		// draft is stored or cleared to match the current input.
		checkAndSaveDraft();
	}

	@Override
	protected void onDestroy() {
		// Helper state is dropped here, so any draft must already have been saved by the back flow
		// or by onSaveInstanceState.
		CommentAdditionHelper.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so it follows the same page and draft flow as the back icon,
		// logged under its own event name.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UmengUtil.umengClick(this, (mIsSecondPage ? "Patientvoting_Laststep_wuli2" : "Patientvoting_Laststep_wuli1"));
			onBackClick();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	// 点击其他地方的时候解除输入键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On finger-up, the keyboard is hidden when a view has focus and isShouldHideSoftInput
		// returns true for it and this event.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			View v = getCurrentFocus();
			if (v != null && isShouldHideSoftInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// Other actions skip super and go straight to the window; if nothing there consumes them,
		// the activity's onTouchEvent gets them.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	@OnClick(R.id.iv_back)
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.iv_back:
			UmengUtil.umengClick(this, (mIsSecondPage ? "Patientvoting_Laststep_Second" : "Patientvoting_Laststep_First"));
			onBackClick();
			break;

		default:
			break;
		}
	}

	/**
	 * One fragment instance is reused across swaps, and replace takes the second page out of
	 * fl_content.
	 */
	public void showFirstPage(boolean isAnimate) {
		if (mCommentAdditionFirstFragment == null) {
			mCommentAdditionFirstFragment = new CommentAdditionFirstFragment();
		}
		mIsSecondPage = false;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (isAnimate) {
			ft.setCustomAnimations(R.anim.brand_comment_addition_top_in,
					R.anim.brand_comment_addition_bottom_out);
		}
		ft.replace(R.id.fl_content, mCommentAdditionFirstFragment).commit();
	}

	public void showSecondPage(boolean isAnimate) {
		if (mCommentAdditionSecondFragment == null) {
			mCommentAdditionSecondFragment = new CommentAdditionSecondFragment();
		}
		mIsSecondPage = true;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (isAnimate) {
			ft.setCustomAnimations(R.anim.brand_comment_addition_bottom_in,
					R.anim.brand_comment_addition_top_out);
		}
		ft.replace(R.id.fl_content, mCommentAdditionSecondFragment).commit();
	}

	/**
	 * This is the intent value, which can differ from the CommentInfo's patient id when the extra
	 * was blank and a draft was loaded.
	 */
	public String getPatientId() {
		return mPatientId;
	}

	/**
	 * From page two, its fields are read into the helper and the user goes back to page one with
	 * animation. From page one, the user is prompted to save if either page has content; otherwise
	 * the draft is deleted and the screen closes.
	 */
	private void onBackClick() {
		if (mIsSecondPage) {
			if (mCommentAdditionSecondFragment != null) {
				mCommentAdditionSecondFragment.readAndSaveData();
			}
			showFirstPage(true);
		} else {
			if (haveDraftToSave()) {
				showDraftSaveDialog(this);
			} else {
				CommentAdditionHelper.getInstance().deleteDraft();
				finish();
			}
		}
	}

	/**
	 * The visible page's fields are read into the helper first so the checks see current input.
	 * One page with content is enough, and a fragment that was never created counts as having
	 * none.
	 */
	private boolean haveDraftToSave() {
		if (mIsSecondPage) {
			if (mCommentAdditionSecondFragment != null) {
				mCommentAdditionSecondFragment.readAndSaveData();
			}
		} else {
			if (mCommentAdditionFirstFragment != null) {
				mCommentAdditionFirstFragment.readAndSaveData();
			}
		}

		// 两个界面有内容中的一个即可保存草稿
		if ((mCommentAdditionFirstFragment != null && mCommentAdditionFirstFragment.haveDraftToSave())
				|| (mCommentAdditionSecondFragment != null && mCommentAdditionSecondFragment.haveDraftToSave())) {
			return true;
		}

		return false;
	}

	/**
	 * 判断是否有草稿并保存到草稿箱
	 */
	private void checkAndSaveDraft() {
		// For logged-out users nothing is saved or deleted here.
		if (User.newInstance().isLogined()) {
			if (haveDraftToSave()) {
				CommentAdditionHelper.getInstance().saveDraft();
			} else {
				CommentAdditionHelper.getInstance().deleteDraft();
			}
		}
	}
}
