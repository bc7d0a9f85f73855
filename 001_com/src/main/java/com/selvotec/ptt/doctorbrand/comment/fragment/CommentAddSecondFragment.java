/*
 * Second page of a form that comments on a doctor. It loads a shared CommentInfo and patient info
 * from CommentAddHelper and shows condition and registration boxes (single choice), channel boxes
 * (multi-choice) and a free-text comment. Widget state is written back into CommentInfo on page
 * change or submit. Submit validates the saved values and posts comment_addComment, then either
 * moves the activity to its third page or opens an AfterCommentDialog. That dialog's callbacks
 * delete the draft and then either leave the screen or load a present list, whose choice runs a
 * free-present API or a paid order.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPICallback;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.view.InsuranceViewFactory;
import com.selvotec.biz.present.api.FreePresentCreateAndPayApi;
import com.selvotec.biz.present.api.GetPresentListAPI;
import com.selvotec.biz.present.entity.FreePresentPayResponseEntity;
import com.selvotec.biz.present.entity.GetPresentListResponseEntity;
import com.selvotec.biz.present.entity.OrderDto;
import com.selvotec.biz.present.entity.PresentCommonPayEntity;
import com.selvotec.biz.present.entity.PresentInfo;
import com.selvotec.biz.present.view.PresentDialogUtils;
import com.selvotec.biz.servicepage.MyAttentionActivity;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.doctorbrand.base.view.CustomRelativeLayout;
import com.selvotec.ptt.doctorbrand.base.view.CustomScrollView;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAddActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentClauseActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.TreatmentEffectActivity;
import com.selvotec.ptt.doctorbrand.comment.dialog.AfterCommentDialog;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddInfoEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddSubmitEntity;
import com.selvotec.ptt.doctorcomment.entity.RefreshCommentEvent;
import com.selvotec.ptt.doctorbrand.comment.helper.CommentAddHelper;
import com.tencent.mars.xlog.FileLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The fragment is its own listener for touches on the comment field, keyboard changes of the root
 * layout, the after-submit dialog and the present dialog. All follow-up flows therefore return to
 * methods of this class.
 */
public class CommentAddSecondFragment extends AbsBaseFragment implements View.OnTouchListener,
		CustomRelativeLayout.OnKeyboardStateChangedListener, AfterCommentDialog.OnButtonClickListener, PresentDialogUtils.OnPresentSelectListener, PresentDialogUtils.OnPresentDialogCloseListener {

	/**
	 * 暖心值次数超限
	 */
	private static final int CODE_SEND_WARM_HEART_LIMIT = 2607;

	/**
	 * Filled by the generated view injector when init calls ButterKnife.inject; null before that
	 * and after reset.
	 */
	@InjectView(R.id.cb_condition_1)
	CheckBox                 mCbCondition1;
	@InjectView(R.id.cb_condition_2)
	CheckBox mCbCondition2;
	@InjectView(R.id.cb_condition_3)
	CheckBox mCbCondition3;
	@InjectView(R.id.cb_condition_4)
	CheckBox mCbCondition4;
	@InjectView(R.id.cb_condition_other)
	CheckBox mCbConditionOther;
	@InjectView(R.id.et_condition)
	EditText mEtCondition;

	@InjectView(R.id.cb_channel_1)
	CheckBox mCbChannel1;
	@InjectView(R.id.cb_channel_2)
	CheckBox mCbChannel2;
	@InjectView(R.id.cb_channel_3)
	CheckBox mCbChannel3;
	@InjectView(R.id.cb_channel_4)
	CheckBox mCbChannel4;
	@InjectView(R.id.cb_channel_other)
	CheckBox mCbChannelOther;
	@InjectView(R.id.et_channel)
	EditText mEtChannel;

	@InjectView(R.id.cb_registration_1)
	CheckBox mCbRegistration1;
	@InjectView(R.id.cb_registration_2)
	CheckBox mCbRegistration2;
	@InjectView(R.id.cb_registration_3)
	CheckBox mCbRegistration3;
	@InjectView(R.id.cb_registration_other)
	CheckBox mCbRegistrationOther;
	@InjectView(R.id.et_registration)
	EditText mEtRegistration;

	@InjectView(R.id.et_comment)
	EditText mEtComment;

	@InjectView(R.id.cb_agree)
	CheckBox mCbAgree;

	@InjectView(R.id.rl_second_page)
	CustomRelativeLayout mRlSecondPage;
	@InjectView(R.id.sv_second_page)
	CustomScrollView     mSvSecondPage;
	@InjectView(R.id.rl_content)
	RelativeLayout       mRlContent;
	@InjectView(R.id.tv_pre_step)
	TextView     mTvPreStep;
	@InjectView(R.id.tv_commit)
	TextView mTvCommit;
	@InjectView(R.id.tv_commit_top)
	TextView mTvCommitTop;
	@InjectView(R.id.view_line_3)
	View     mViewLine3;
	@InjectView(R.id.ll_buttons_top)
	LinearLayout mLlButtonsTop;
	@InjectView(R.id.view_line_0)
	View mViewLine0;
	@InjectView(R.id.ll_agree)
	RelativeLayout ll_agree;

	/**
	 * Condition choice as one flag value (1, 2, 4, 8 or 16), or 0 for none. Only one box ends up
	 * checked because refreshCondition compares for equality, not with a bit mask.
	 */
	private int mSelectedCondition;
	/**
	 * Registration choice with the same scheme, using 1, 2, 4 or 8.
	 */
	private int mSelectedRegistration;

	/**
	 * Taken from CommentAddHelper in init. readAndSaveData writes into it, and the checks and the
	 * submit request read from it.
	 */
	private CommentAddEntity.CommentInfo     mCommentInfo;
	private CommentAddInfoEntity.ContentEntity mTrustAndPatientInfo;
	private IFlyTekDialog             mIFlyTekDialog;
	private UploadProgressDialog      mProgressDialog;
	private AfterCommentDialog        mAfterCommentDialog;
	/**
	 * Present-flow state: the dialog currently shown and the chosen present's name and amount.
	 * spaceId comes from the submit response in onOkClick and is sent with both order requests.
	 */
	private Dialog presentDialog;
	private String presentName;
	private String presentAmount;
	private String spaceId;

	/**
	 * Dismisses only when a dialog exists and is showing, so callbacks can call it whether or not
	 * progress was shown.
	 */
	private void removeProgress() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void init(Bundle bundle, View view) {
		ButterKnife.inject(this, view);
		// If either shared object is missing, init returns early. refresh never runs, the touch
		// listener is not set and the button labels keep their layout defaults.
		mCommentInfo = CommentAddHelper.getInstance().getCommentInfo();
		mTrustAndPatientInfo = CommentAddHelper.getInstance().getTrustAndPatientInfo();
		if (mCommentInfo == null || mTrustAndPatientInfo == null) {
			return;
		}
		refresh();
		//将滑动事件转交给EditText自己处理，滑动到最后不再相应父控件的滑动事件
		mEtComment.setOnTouchListener(this);
		// Chooses the button label and whether the agreement row shows; check() skips the
		// agreement test when the row is hidden. Example: isFromTreated "1", trust "1", effect
		// 3.0, attitude 4.5 takes the middle branch because effect <= 3, so the row is GONE. Both
		// labels still lead to commit.
		if ("0".equals(mTrustAndPatientInfo.isFromTreated)) {
			//没有就诊
			mTvCommit.setText("提交评价/投票");
			mTvCommitTop.setText("提交评价/投票");
			ll_agree.setVisibility(View.VISIBLE);
		} else if ("0".equals(mTrustAndPatientInfo.getDoctorTrust()) || (mCommentInfo.getEffect() <= 3.0d) || (mCommentInfo.getAttitude() <= 3.0d)) {
			//治疗效果<=3	或服务态度<=3
			mTvCommit.setText("保存，下一步");
			mTvCommitTop.setText("保存，下一步");
			ll_agree.setVisibility(View.GONE);
		} else {
			//治疗效果>3	服务态度>3
			mTvCommit.setText("提交评价/投票");
			mTvCommitTop.setText("提交评价/投票");
			ll_agree.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onFragmentResume() {
		super.onFragmentResume();
	}

	@Override
	protected int getContentLayout() {
		return R.layout.brand_fragment_comment_add_second;
	}

	/**
	 * Lets the comment field scroll its own text inside the page scroll view. On ACTION_DOWN the
	 * parent may not intercept if the field is already scrolled or its text layout is taller than
	 * the space between the compound paddings. Example: layout 600, view 400, paddings 20 and 20
	 * gives 600 - 360 = 240 > 0, so the field keeps the gesture. UP and CANCEL hand interception
	 * back. Returning false keeps normal EditText handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		list.add(event);
		// Each touch is first reported to MobileDispatcher.monitorListener with the arguments and
		// the method signature.
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/comment/fragment/CommentAddSecondFragment", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
		if (v == mEtComment) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (mEtComment.getScrollY() > 0 || mEtComment.getLayout().getHeight() - (mEtComment.getHeight() - mEtComment.getCompoundPaddingTop() - mEtComment.getCompoundPaddingBottom()) > 0) {
						//文字填满输入框
						v.getParent().requestDisallowInterceptTouchEvent(true);
					} else {
						//文字不填满输入框
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
			}
		}
		return false;
	}

	@OnClick({R.id.iv_voice, R.id.cb_condition_1, R.id.cb_condition_2, R.id.cb_condition_3, R.id.cb_condition_4, R.id.cb_condition_other, R.id.cb_channel_other, R.id.cb_registration_1, R.id.cb_registration_2, R.id.cb_registration_3, R.id.cb_registration_other, R.id.tv_pre_step, R.id.tv_commit_top, R.id.tv_commit, R.id.ll_buttons_top, R.id.tv_pre_step_top, R.id.tv_disclaimer})
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/comment/fragment/CommentAddSecondFragment", "onClick", "onClick(Landroid/view/View;)V");
		// Condition and registration boxes act as single choice. A click stores the box's flag if
		// it is now checked, or 0 if it was unchecked. The refresh method then unchecks every
		// other box in the group.
		switch (v.getId()) {
			case R.id.iv_voice:
				showTalkDialog();
				break;
			case R.id.cb_condition_1:
				mSelectedCondition = mCbCondition1.isChecked() ? 1 : 0;
				refreshCondition();
				break;
			case R.id.cb_condition_2:
				mSelectedCondition = mCbCondition2.isChecked() ? 2 : 0;
				refreshCondition();
				break;
			case R.id.cb_condition_3:
				mSelectedCondition = mCbCondition3.isChecked() ? 4 : 0;
				refreshCondition();
				break;
			case R.id.cb_condition_4:
				mSelectedCondition = mCbCondition4.isChecked() ? 8 : 0;
				refreshCondition();
				break;
			case R.id.cb_condition_other:
				mSelectedCondition = mCbConditionOther.isChecked() ? 16 : 0;
				refreshCondition();
				break;
			// Channel boxes are multi-select and have no state field. Only the other box needs
			// handling here, to show or hide its text field.
			case R.id.cb_channel_other:
				mEtChannel.setVisibility(mCbChannelOther.isChecked() ? View.VISIBLE : View.GONE);
				break;
			case R.id.cb_registration_1:
				mSelectedRegistration = mCbRegistration1.isChecked() ? 1 : 0;
				refreshRegistration();
				break;
			case R.id.cb_registration_2:
				mSelectedRegistration = mCbRegistration2.isChecked() ? 2 : 0;
				refreshRegistration();
				break;
			case R.id.cb_registration_3:
				mSelectedRegistration = mCbRegistration3.isChecked() ? 4 : 0;
				refreshRegistration();
				break;
			case R.id.cb_registration_other:
				mSelectedRegistration = mCbRegistrationOther.isChecked() ? 8 : 0;
				refreshRegistration();
				break;
			// Saves the widgets before going back, so the first page and a later return see the
			// same values.
			case R.id.tv_pre_step:
			case R.id.tv_pre_step_top:
				readAndSaveData();
				//点击上一步
				UmengUtil.umengClick(getContext(), "Patientvoting_Laststep");
				((CommentAddActivity) getActivity()).showFirstPage(true);
				break;
			case R.id.tv_commit:
			case R.id.tv_commit_top:
				// Saving must come before check(), because every check reads mCommentInfo rather
				// than the views.
				readAndSaveData();
				//点击提交评价/投票
				UmengUtil.umengClick(getContext(), "Patientvoting_submitfinish");
				if (check()) {
					// Validation runs before the login test, so only a fully valid form reaches
					// the login toast.
					if (User.newInstance().isLogined()) {
						commit();
					} else {
						ToastUtil.shortShow("请先登录");
					}
				}
				break;
			case R.id.tv_disclaimer:
				CommentClauseActivity.startActivity(getActivity());
				break;
		}
	}

	/**
	 * Reads saved values only, so unsaved edits count only after readAndSaveData. Any nonzero
	 * selection group or a non-blank comment counts as a draft.
	 */
	public boolean haveDraftToSave() {
		return mCommentInfo.getCondition() != 0 || mCommentInfo.getChannel() != 0 || mCommentInfo.getRegistration() != 0 || !StringUtils.isBlank(mCommentInfo.getComment());
	}

	private void commit() {
		// When checkNetWork returns false, this method does nothing further.
		if (NetWorkUtils.checkNetWork()) {
			showProgress(this.getString(R.string.brand_comment_add_commit_waiting));
			FileLog.i("dianping","commit doctorid="+mCommentInfo.getDoctorIdString());
			//提交数据
			String doctorId = mCommentInfo.getDoctorIdString();
			// Falls back to the "doctorId" fragment argument when the comment info has no doctor
			// id. With no arguments the empty id is sent as is.
			if(TextUtils.isEmpty(doctorId)){
				 Bundle arguments = getArguments();
				if(arguments != null){
					doctorId = arguments.getString("doctorId");
				}
			}

			// Every value comes from mCommentInfo as saved by readAndSaveData, except
			// isFromTreated, which comes from the patient info.
			new BaseRequest.Builder().api("comment_addComment").clazz(CommentAddSubmitEntity.class)
					.put("doctorId", doctorId)
					.put("tag", mCommentInfo.getDiseaseString())
					.put("cost", mCommentInfo.getSpendString())
					.put("effect", mCommentInfo.getEffectScore())
					.put("attitude", mCommentInfo.getAttitudeScore())
					.put("comment", mCommentInfo.getCommentString())
					.put("name", mCommentInfo.getPatientNameString())
					.put("phone", mCommentInfo.getPatientPhoneString())
					.put("treatment", mCommentInfo.getTreatmentString())
					.put("patientId", mCommentInfo.getPatientIdString())
					.put("illCondition", mCommentInfo.getConditionString())
					.put("approach", mCommentInfo.getRegistrationString())
					.put("reason", mCommentInfo.getChannelString())
					.put("purpose", mCommentInfo.getPurposeString())
					.put("costType", mCommentInfo.getSpendReasonString())
					.put("isFromTreated", mTrustAndPatientInfo.isFromTreated)
					.request(new RequestCallbackV2<CommentAddSubmitEntity>() {
						@Override
						public void onSuccess(long tag, BaseRequest request, CommentAddSubmitEntity entity) {

							removeProgress();

							// errorCode 0 means success. The entity goes to the activity before
							// branching. A non-empty draftId moves to the third page with that id;
							// otherwise the after-comment dialog calls back into this fragment.
							if (entity != null && entity.errorCode == 0) {
								((CommentAddActivity) getActivity()).entity = entity;
								//调用图文接口返回draftId,则上传到图片界面
								if (!Str.isEmpty(entity.content.draftId)) {
									((CommentAddActivity) getActivity()).mPinZhengPicId = entity.content.draftId;
									((CommentAddActivity) getActivity()).showThirdPage(true);
								} else {
									//提交成功
									Activity activity = getActivity();
									//弹出提示对话框
									mAfterCommentDialog = new AfterCommentDialog(activity, entity.content);
									mAfterCommentDialog.setOnButtonClickListener(CommentAddSecondFragment.this);
									mAfterCommentDialog.show();
								}
							} else {
								mProgressDialog.dismiss();
								ToastUtil.longShow(entity.msg);
							}
						}

						@Override
						public void onFailed(long tag, BaseRequest request, CommentAddSubmitEntity entity) {
							mProgressDialog.dismiss();
							ToastUtil.longShow(entity.msg);
						}
					});
		}
	}

	private void showProgress(String message) {
		if (mProgressDialog == null) {
			mProgressDialog = new UploadProgressDialog();
		}
		mProgressDialog.showDialog(getActivity(), message);
	}

	/**
	 * Marks the fragment loaded, registers for keyboard changes and scrolls to the top. It then
	 * copies every saved value in mCommentInfo into the widgets.
	 */
	private void refresh() {
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		mRlSecondPage.setOnKeyboardStateChangedListener(this);
		mSvSecondPage.smoothScrollTo(mSvSecondPage.getScrollX(), 0);
		//初始化所有控件
		mSelectedCondition = mCommentInfo.getCondition();
		refreshCondition();

		// Channel is a bit mask. Example: channel 5 = 0x01 | 0x04 checks boxes 1 and 3, since 5 &
		// 0x02 is 0. Flag 0x10 also decides whether the channel text field shows.
		int channel = mCommentInfo.getChannel();
		mCbChannel1.setChecked((channel & 0x01) == 1);
		mCbChannel2.setChecked((channel & 0x02) == 2);
		mCbChannel3.setChecked((channel & 0x04) == 4);
		mCbChannel4.setChecked((channel & 0x08) == 8);
		mCbChannelOther.setChecked((channel & 0x10) == 16);
		mEtChannel.setVisibility(mCbChannelOther.isChecked() ? View.VISIBLE : View.GONE);
		mEtChannel.setText(mCommentInfo.getChannelOther());

		mSelectedRegistration = mCommentInfo.getRegistration();
		refreshRegistration();

		String comment = mCommentInfo.getComment();
		mEtComment.setText(comment);
		// Puts the cursor after the restored text; a null comment places it at 0.
		mEtComment.setSelection(comment == null ? 0 : comment.length());

		mCbAgree.setChecked(mCommentInfo.isAgree());
	}

	/**
	 * Also rewrites mEtCondition from the saved value on every call. Text typed there since the
	 * last readAndSaveData is replaced when any condition box is clicked.
	 */
	private void refreshCondition() {
		mCbCondition1.setChecked(mSelectedCondition == 1);
		mCbCondition2.setChecked(mSelectedCondition == 2);
		mCbCondition3.setChecked(mSelectedCondition == 4);
		mCbCondition4.setChecked(mSelectedCondition == 8);
		mCbConditionOther.setChecked(mSelectedCondition == 16);

		mEtCondition.setVisibility(mCbConditionOther.isChecked() ? View.VISIBLE : View.GONE);
		mEtCondition.setText(mCommentInfo.getConditionOther());
	}

	/**
	 * Same pattern as refreshCondition: the registration text field is reset from the saved value
	 * on every call.
	 */
	private void refreshRegistration() {
		mCbRegistration1.setChecked(mSelectedRegistration == 1);
		mCbRegistration2.setChecked(mSelectedRegistration == 2);
		mCbRegistration3.setChecked(mSelectedRegistration == 4);
		mCbRegistrationOther.setChecked(mSelectedRegistration == 8);

		mEtRegistration.setVisibility(mCbRegistrationOther.isChecked() ? View.VISIBLE : View.GONE);
		mEtRegistration.setText(mCommentInfo.getRegistrationOther());
	}

	/**
	 * Writes all widgets into mCommentInfo. Channel is rebuilt from the boxes as a bit mask, e.g.
	 * box 2 plus other gives 2 | 16 = 18. The other-texts are stored even when their fields are
	 * hidden.
	 */
	public void readAndSaveData() {
		//保存所有数据
		mCommentInfo.setCondition(mSelectedCondition);
		mCommentInfo.setConditionOther(mEtCondition.getText().toString());
		int channel = 0;
		if (mCbChannel1.isChecked()) channel |= 1;
		if (mCbChannel2.isChecked()) channel |= 2;
		if (mCbChannel3.isChecked()) channel |= 4;
		if (mCbChannel4.isChecked()) channel |= 8;
		if (mCbChannelOther.isChecked()) channel |= 16;
		mCommentInfo.setChannel(channel);
		mCommentInfo.setChannelOther(mEtChannel.getText().toString());
		mCommentInfo.setRegistration(mSelectedRegistration);
		mCommentInfo.setRegistrationOther(mEtRegistration.getText().toString());
		mCommentInfo.setComment(mEtComment.getText().toString());
		mCommentInfo.setAgree(mCbAgree.isChecked());
	}

	/**
	 * The && chain stops at the first failing check, so at most one toast shows per attempt.
	 */
	private boolean check() {
		if (checkCondition() && checkChannel() && checkRegistration() && checkComment()) {
			//先检查前面的项目,只有在这些都通过的情况下才检查是否勾选同意
			if (ll_agree.getVisibility() != View.VISIBLE || checkAgree()) {
				//都通过了才提交
				return true;
			}
		}
		return false;
	}

	/**
	 * The 20-character limit on trimmed text applies only while the other-condition field is
	 * visible, i.e. while its box is checked. The channel and registration checks follow the same
	 * pattern.
	 */
	private boolean checkCondition() {
		if (mCommentInfo.getCondition() == 0) {
			ToastUtil.longShow(R.string.brand_comment_add_toast_condition);
			return false;
		}
		if (mEtCondition.getVisibility() == View.VISIBLE) {
			String text = mCommentInfo.getConditionOther();
			if (text != null && text.trim().length() > 20) {
				ToastUtil.longShow(R.string.brand_comment_add_toast_condition_limit);
				return false;
			}
		}
		return true;
	}

	private boolean checkChannel() {
		if (mCommentInfo.getChannel() == 0) {
			ToastUtil.longShow(R.string.brand_comment_add_toast_channel);
			return false;
		}
		if (mEtChannel.getVisibility() == View.VISIBLE) {
			String text = mCommentInfo.getChannelOther();
			if (text != null && text.trim().length() > 20) {
				ToastUtil.longShow(R.string.brand_comment_add_toast_channel_limit);
				return false;
			}
		}
		return true;
	}

	private boolean checkRegistration() {
		if (mCommentInfo.getRegistration() == 0) {
			ToastUtil.longShow(R.string.brand_comment_add_toast_registration);
			return false;
		}
		if (mEtRegistration.getVisibility() == View.VISIBLE) {
			String text = mCommentInfo.getRegistrationOther();
			if (text != null && text.trim().length() > 20) {
				ToastUtil.longShow(R.string.brand_comment_add_toast_registration_limit);
				return false;
			}
		}
		return true;
	}

	private boolean checkComment() {
		String text = mCommentInfo.getComment();
		if (StringUtils.isBlank(text)) {
			ToastUtil.longShow(R.string.brand_comment_add_toast_comment);
			return false;
		} else {
			//去掉换行的空字符再算字数
			int num = text.replaceAll("\\s|\\n|\\r|\\t", "").length();
			if (num < 10) {
				ToastUtil.longShow(R.string.brand_comment_add_toast_comment);
				return false;
			} else if (num > 10000) {
				ToastUtil.longShow(R.string.brand_comment_add_toast_comment_limit);
				return false;
			} else {
				return true;
			}
		}
	}

	private boolean checkPatientName() {
		String text = mCommentInfo.getPatientName();
		if (StringUtils.isBlank(text)) {
			ToastUtil.longShow(R.string.brand_comment_add_toast_patient_name);
			return false;
		}
		if (text.trim().length() > 20) {
			ToastUtil.longShow(R.string.brand_comment_add_toast_patient_name_limit);
			return false;
		}
		return true;
	}

	private boolean checkPatientPhone() {
		String text = mCommentInfo.getPatientPhone();
		if (StringUtils.isBlank(text)) {
			ToastUtil.longShow(R.string.brand_comment_add_toast_patient_phone);
			return false;
		}
		if (!text.trim().matches("1[0-9]{10}")) {
			ToastUtil.longShow(R.string.brand_comment_add_toast_patient_phone_limit);
			return false;
		}
		return true;
	}

	private boolean checkAgree() {
		if (!mCommentInfo.isAgree()) {
			ToastUtil.longShow(R.string.brand_comment_add_toast_agree);
			return false;
		}
		return true;
	}

	/**
	 * Builds a new IFlyTekDialog on every tap, tied to the comment field, and starts listening at
	 * once.
	 */
	private void showTalkDialog() {
		UmengUtil.umengClick(getActivity(), "Patientvoting_voice");
		mIFlyTekDialog = new IFlyTekDialog(getActivity(), mEtComment);
		mIFlyTekDialog.beginListen();
	}

	/**
	 * The top button bar and its divider hide while the keyboard is up. Bottom buttons show only
	 * when the scroll view is shorter than its content. When they hide, mViewLine3 becomes
	 * INVISIBLE rather than GONE, so it keeps its space.
	 */
	@Override
	public void onKeyboardStateChanged(boolean isShowKeyboard) {
		if (isShowKeyboard) {
			mLlButtonsTop.setVisibility(View.GONE);
			mViewLine0.setVisibility(View.GONE);
		} else {
			mLlButtonsTop.setVisibility(View.VISIBLE);
			mViewLine0.setVisibility(View.VISIBLE);
		}
		if (mSvSecondPage.getHeight() < mRlContent.getHeight()) {
			mTvPreStep.setVisibility(View.VISIBLE);
			mTvCommit.setVisibility(View.VISIBLE);
			mViewLine3.setVisibility(View.VISIBLE);
		} else {
			mTvPreStep.setVisibility(View.GONE);
			mTvCommit.setVisibility(View.GONE);
			mViewLine3.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Returns if the activity is already finishing. Otherwise it posts RefreshCommentEvent,
	 * deletes the draft, finishes, and opens the attention list and the treatment-effect page for
	 * this doctor.
	 */
	@Override
	public void onSingleButtonClick(CommentAddSubmitEntity.ContentEntity entity) {
		//点击单独的确定按钮
		Activity activity = getActivity();
		if (activity.isFinishing()) {
			return;
		}
		EventBus.getDefault().post(new RefreshCommentEvent());
		//删除草稿
		CommentAddHelper.getInstance().deleteDraft();
		activity.finish();
		MyAttentionActivity.startActivity(getActivity());
		TreatmentEffectActivity.startActivity(getActivity(), mCommentInfo.getDoctorIdString());
	}

	/**
	 * Keeps the screen open and stores spaceId for the later order requests before loading
	 * presents.
	 */
	@Override
	public void onOkClick(CommentAddSubmitEntity.ContentEntity entity) {
		//点击有几率获得暖心值的确定按钮
		//删除草稿
		CommentAddHelper.getInstance().deleteDraft();
		spaceId = entity.spaceId;
		getPresentList(entity);
	}

	/**
	 * Same exit as onSingleButtonClick, but with no finishing check and no RefreshCommentEvent.
	 */
	@Override
	public void onCancelClick(CommentAddSubmitEntity.ContentEntity entity) {
		//点击有几率获得暖心值的取消按钮
		//删除草稿
		CommentAddHelper.getInstance().deleteDraft();
		getActivity().finish();
		MyAttentionActivity.startActivity(getActivity());
		TreatmentEffectActivity.startActivity(getActivity(), mCommentInfo.getDoctorIdString());
	}

	/**
	 * Kept as a field, so every GetPresentListAPI built in getPresentList shares this callback.
	 */
	private AbsAPICallback getGiftsListCallback = new AbsAPICallback() {
		@Override
		public void onSuccess(ResponseData entity) {
			// The callback can arrive after the user left. A detached or finishing activity skips all UI work.
			Activity activity = getActivity();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			removeProgress();

			showPresentDialog((GetPresentListResponseEntity) entity);
		}

		@Override
		public void onError(int code, String message) {
			Activity activity = getActivity();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			removeProgress();
			ToastUtil.longShow(message);
		}
	};

	/**
	 * Needs a network and a non-blank spaceId. Without a spaceId nothing happens and no progress
	 * shows.
	 */
	public void getPresentList(CommentAddSubmitEntity.ContentEntity entity) {
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
		} else if (!StringUtils.isBlank(entity.spaceId)) {
			showProgress(getString(R.string.loading));
			GetPresentListAPI api = new GetPresentListAPI(getPatientId(), entity.spaceId, "app_1flow", getGiftsListCallback);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
		}
	}

	/**
	 * 展示暖心值礼物弹窗
	 */
	private void showPresentDialog(GetPresentListResponseEntity response) {
		// Returns quietly on a null response or present list. A dialog still showing is dismissed
		// before replacement. The new one is not cancelable, so it closes only through a present
		// choice or onPresentDialogClose.
		if (response == null || response.content.presents == null) return;
		if (presentDialog != null && presentDialog.isShowing()) {
			PresentDialogUtils.dialogDisMiss(getActivity(), presentDialog);
		}
		presentDialog = PresentDialogUtils.GetPresentDialogForAnyone(getActivity(), this, this, response.content, getDoctorName());
		presentDialog.setCancelable(false);
		presentDialog.show();
	}

	/**
	 * 选择暖心值礼物回调
	 */
	@Override
	public void getSelcetPreseent(int position, PresentInfo present) {
		// Closes the present dialog first, then picks the flow by isFree: free presents go through
		// payForZeroOrder, others need a paid order.
		if (present == null) {
			return;
		}
		if (presentDialog != null && presentDialog.isShowing()) {
			PresentDialogUtils.dialogDisMiss(getActivity(), presentDialog);
		}
		presentName = present.name;
		presentAmount = present.amount;
		if (present.isFree()) {
			payForZeroOrder(present);
		} else {
			createParesentOrder(present);
		}
	}

	/**
	 * The no-network branch also calls removeProgress, in case a progress dialog from an earlier
	 * step is still up.
	 */
	private void createParesentOrder(PresentInfo present) {
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			removeProgress();
			return;
		} else {
			showProgress(this.getString(R.string.loading));
			HashMap<String, String> params = new HashMap<>();
			params.put("patientId", getPatientId());
			params.put("presentId", present.presentId);
			params.put("spaceId", spaceId);
			params.put("wish", "");
			params.put("source", "7");
			params.put("sourceId", "");
			OkHttpClientManager.postAsynRequest("present_getPresentPurchaseOrderCashierParams", params, new StringCallback() {
				@Override
				public void onError(String message, int code) {
					removeProgress();
					//次数超限时弹窗提示,其余错误使用toast
					if (code == CODE_SEND_WARM_HEART_LIMIT) {
						showWarmHeartLimitDialog(message);
					} else {
						ToastUtil.longShow(message);
					}
				}

				@Override
				public void onResponse(String response) {
					if (getActivity() == null) {
						return;
					}
					removeProgress();
					// The body is parsed twice: first as ResponseData to catch the limit code,
					// then as PresentCommonPayEntity for the order fields.
					ResponseData responseData = GsonUtil.fromJson(response, ResponseData.class);
					if (CODE_SEND_WARM_HEART_LIMIT == responseData.errorCode) {
						showWarmHeartLimitDialog(responseData.msg);
						return;

					}
					PresentCommonPayEntity payEntity = GsonUtil.fromJson(response, PresentCommonPayEntity.class);
					if (payEntity == null || payEntity.getContent() == null) {
						return;
					}
					PresentCommonPayEntity.ContentBean content = payEntity.getContent();


					PresentCommonPayEntity.ContentBean.GiftModelBean giftModelBean = content.getGiftModel();
					InsuranceViewFactory.InsuranceViewEntity businessContent = new InsuranceViewFactory.InsuranceViewEntity(
							giftModelBean.getDoctorName(), giftModelBean.getGiftImageName(), giftModelBean.getGiftName());
					// PayTime and TotalPayment are parsed from strings, so a non-numeric value
					// throws here. The activity, not the fragment, starts the payment screen with
					// request code 1, so the result goes to the activity's onActivityResult.
					Intent intent = new Intent(getActivity(), CommonPayActivity.class);
					intent.putExtra("OrderNumber", content.getOrderNumber());
					intent.putExtra("OrderName", content.getOrderName());
					intent.putExtra("ServiceType", content.getServiceType());
					intent.putExtra("DrName", content.getDrName());
					intent.putExtra("doctorName", giftModelBean.getDoctorName());
					intent.putExtra("PayTime", Long.valueOf(content.getPayTime()));
					intent.putExtra("TotalPayment", Double.parseDouble(content.getTotalPayment()));
					intent.putExtra("ClassName", content.getLastPageClassName());
					intent.putExtra("Instruction", content.getInstruction());
					intent.putExtra("businessType", 1);
					intent.putExtra("businessContent", businessContent);
					getActivity().startActivityForResult(intent, 1);

				}
			});
		}
	}

	/**
	 * Built on HelperFactory's top activity rather than this fragment's context. Its only button
	 * finishes this fragment's activity unless it is already finishing.
	 */
	private void showWarmHeartLimitDialog(String msg) {
		GeneralDialog dialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity())
				.builder().setMsg(msg).setCancelableOnTouchOutside(false).
						setNegativeButton("知道了", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								List<Object> list = new ArrayList<>();
								list.add(v);
								MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/comment/fragment/CommentAddSecondFragment$4", "onClick", "onClick(Landroid/view/View;)V");
								FragmentActivity activity = getActivity();
								if (!activity.isFinishing()) {
									activity.finish();
								}
							}
						});
		dialog.show();
	}
	/**
	 * 专供免费赠送积分使用
	 */
	private void payForZeroOrder(final PresentInfo present) {
		// Every outcome that reaches a live activity ends the screen. Success finishes it, with a
		// toast only when isSentSuccess is true. A null response or content finishes without a
		// message, and an error shows its message first.
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
		} else {
			showProgress(this.getString(R.string.loading));
			FreePresentCreateAndPayApi api = new FreePresentCreateAndPayApi(spaceId, present.presentId, getPatientId(), new FreePresentCreateAndPayApi.ZeroBalancePayNewApiResponse() {
				@Override
				public void onSuccess(FreePresentPayResponseEntity responseEntity) {
					FragmentActivity activity = getActivity();
					if (activity == null || activity.isFinishing()) {
						return;
					}
					removeProgress();
					if (responseEntity == null || responseEntity.content == null) {
						activity.finish();
						return;
					}
					if (responseEntity.content.getIsSentSuccess()) {
						ToastUtil.longShow("赠送成功");
					}
					activity.finish();
				}

				@Override
				public void onError(int errorCode, String msg) {
					FragmentActivity activity = getActivity();
					if (activity == null || activity.isFinishing()) {
						return;
					}
					removeProgress();
					ToastUtil.longShow(msg);
					activity.finish();
				}
			});
			HelperFactory.getInstance().getAPIHelper().putAPI(api);
		}
	}

	/**
	 * Collects user, patient and space ids; spaceId stays null until onOkClick stores one.
	 */
	public OrderDto getOrderDto() {
		OrderDto orderDto = new OrderDto();
		orderDto.userId = "" + User.newInstance().getUserId();
		orderDto.patientId = getPatientId();
		orderDto.spaceId = getSpaceId();
		return orderDto;
	}

	private String getSpaceId() {
		return this.spaceId;
	}

	private String getPatientId() {
		return mCommentInfo.getPatientId();
	}

	private String getDoctorName() {
		return mCommentInfo.getDoctorName();
	}

	private String getDoctorId() {
		return mCommentInfo.getDoctorId();
	}

	/**
	 * 关闭赠送暖心值界面
	 */
	@Override
	public void onPresentDialogClose() {
		//关闭当前页面
		FragmentActivity activity = getActivity();
		// Closing the present dialog ends the whole screen; onOkClick has already deleted the
		// draft.
		activity.finish();
	}
}
