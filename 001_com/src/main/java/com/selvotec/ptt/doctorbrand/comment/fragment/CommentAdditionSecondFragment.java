/*
 * Second page of a comment form: it shows the visit condition, channel, registration, comment
 * text, optional patient name and phone, and an agreement box, and submits them. init fetches the
 * shared comment record and patient info from CommentAdditionHelper, and refresh copies them into
 * the widgets. Clicks keep the single-choice selections in two int fields. Commit and
 * previous-step first write every widget back into the record with readAndSaveData. commit then
 * runs check(), shows a progress dialog and queues a CommentAdditionAPI built with this fragment.
 * dealSuccess and dealError dismiss that dialog, so they rely on commit having created it first.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.os.Bundle;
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

import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.doctorbrand.base.view.CustomRelativeLayout;
import com.selvotec.ptt.doctorbrand.base.view.CustomScrollView;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAdditionActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.ReleaseClauseActivity;
import com.selvotec.ptt.doctorbrand.comment.api.CommentAdditionAPI;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAdditionEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentMemory;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddInfoEntity;
import com.selvotec.ptt.doctorcomment.entity.RefreshCommentEvent;
import com.selvotec.ptt.doctorbrand.comment.helper.CommentAdditionHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;

/**
 * 评价第二页
 */
public class CommentAdditionSecondFragment extends AbsBaseFragment implements View.OnTouchListener, CustomRelativeLayout.OnKeyboardStateChangedListener
{

	@InjectView(R.id.cb_condition_1)
	CheckBox mCbCondition1;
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
	@InjectView(R.id.tv_name)
	TextView mTvName;
	@InjectView(R.id.et_name)
	EditText mEtName;
	@InjectView(R.id.tv_phone)
	TextView mTvPhone;
	@InjectView(R.id.et_phone)
	EditText mEtPhone;
	@InjectView(R.id.cb_agree)
	CheckBox mCbAgree;
	@InjectView(R.id.rl_second_page)
	CustomRelativeLayout mRlSecondPage;
	@InjectView(R.id.sv_second_page)
	CustomScrollView mSvSecondPage;
	@InjectView(R.id.rl_content)
	RelativeLayout mRlContent;
	@InjectView(R.id.tv_pre_step)
	TextView mTvPreStep;
	@InjectView(R.id.tv_commit)
	TextView mTvCommit;
	@InjectView(R.id.view_line_3)
	View mViewLine3;
	@InjectView(R.id.ll_buttons_top)
	LinearLayout mLlButtonsTop;
	@InjectView(R.id.view_line_0)
	View mViewLine0;

	/**
	 * Comment record returned by CommentAdditionHelper; refresh reads it and readAndSaveData
	 * writes it, and the checks validate this record rather than the widgets.
	 */
	private CommentMemory.CommentInfo mCommentInfo;

	/**
	 * 患者基本信息
	 */
	private CommentAddInfoEntity.ContentEntity mTrustAndPatientInfo;

	/**
	 * 选中的就诊选项
	 */
	private int mSelectedCondition;

	/**
	 * 选中的挂号选项
	 */
	private int mSelectedRegistration;

	/**
	 * 讯飞语音对话框
	 */
	private IFlyTekDialog mIFlyTekDialog;

	/**
	 * 上传进度对话框
	 */
	private UploadProgressDialog progressDialog;

	/**
	 * 是否有草稿需要保存。
	 *
	 * @return
	 */
	public boolean haveDraftToSave()
	{
		// Reads the stored record, not the widgets, so edits typed since the last readAndSaveData
		// are not counted. && binds tighter than ||, so name and phone count only while their
		// fields are visible.
		return mCommentInfo.getCondition() != 0
				|| mCommentInfo.getChannel() != 0
				|| mCommentInfo.getRegistration() != 0
				|| !StringUtils.isBlank(mCommentInfo.getComment())
				|| mEtName.getVisibility() == View.VISIBLE && !StringUtils.isBlank(mCommentInfo.getPatientName())
				|| mEtPhone.getVisibility() == View.VISIBLE && !StringUtils.isBlank(mCommentInfo.getPatientPhone());
	}

	/**
	 * 评价提交成功
	 *
	 * @param commentAdditionEntity 评价提交的结果
	 */
	public void dealSuccess(CommentAdditionEntity commentAdditionEntity)
	{
		// progressDialog is only created in commit, so this must follow a commit call.
		progressDialog.dismiss();

		String dialogMsg;
		if (User.newInstance().isLogined())
		{
			dialogMsg = getResources().getString(R.string.brand_comment_addition_commit_success_login);
		}
		else
		{
			dialogMsg = getResources().getString(R.string.brand_comment_addition_commit_success_unlogin);
		}

		// The dialog cannot be cancelled by back or an outside touch, so its button is the only
		// way out of the success state.
		GeneralDialog generalDialog = new GeneralDialog(getActivity())
				.builder()
				.setCancelable(false)
				.setCancelableOnTouchOutside(false)
				.setTitle(getResources().getString(R.string.brand_comment_addition_commit_success_title))
				.setMsg(dialogMsg)
				.setPositiveButton(getResources().getString(R.string.brand_comment_addition_commit_success_button), new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						NBSEventTrace.onClickEvent(view);
						// Tells other screens to refresh their comments, discards the saved draft
						// and closes the host activity, in that order.
						EventBus.getDefault().post(new RefreshCommentEvent());
						CommentAdditionHelper.getInstance().deleteDraft();
						getActivity().finish();
					}
				});
		generalDialog.show();
	}

	/**
	 * 评价提交失败
	 *
	 * @param errCode   错误码
	 * @param errString 错误信息
	 */
	public void dealError(int errCode, String errString)
	{
		progressDialog.dismiss();
		// Shows the error text exactly as received; errCode is not used.
		ToastUtil.shortShow(errString);
	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.brand_fragment_comment_addition_second;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		// Views must be injected before refresh reads mCommentInfo into them.
		ButterKnife.inject(this, contentView);
		mCommentInfo = CommentAdditionHelper.getInstance().getCommentInfo();
		mTrustAndPatientInfo = CommentAdditionHelper.getInstance().getTrustAndPatientInfo();
		refresh();
		mEtComment.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		NBSEventTrace.onTouchEvent(view, event);
		if (view == mEtComment)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					int offSet = mEtComment.getScrollY();
					// Example: text laid out 600px tall in a box showing 400px gives range 200, so
					// the comment field has its own scrolling to do.
					int height = mEtComment.getLayout().getHeight(); //具有实际行数的文本内容的高度
					int visibility = mEtComment.getHeight() - mEtComment.getCompoundPaddingTop() - mEtComment.getCompoundPaddingBottom();
					int range = height - visibility;
					// When the text can scroll or is already scrolled, the parent scroll view is
					// told not to steal the drag, so the gesture scrolls the comment instead of
					// the page.
					if (offSet > 0 || range > 0)
					{
						view.getParent().requestDisallowInterceptTouchEvent(true);
					}
					else
					{
						view.getParent().requestDisallowInterceptTouchEvent(false);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					view.getParent().requestDisallowInterceptTouchEvent(false);
					break;
			}
		}
		// Returning false lets the EditText handle the touch as usual, including cursor placement.
		return false;
	}

	@OnClick({R.id.cb_condition_1, R.id.cb_condition_2, R.id.cb_condition_3, R.id.cb_condition_4, R.id.cb_condition_other,
			R.id.cb_channel_other, R.id.cb_registration_1, R.id.cb_registration_2, R.id.cb_registration_3, R.id.cb_registration_other,
			R.id.iv_voice, R.id.tv_agree, R.id.tv_release_clause, R.id.tv_commit, R.id.tv_pre_step,
			R.id.tv_pre_step_top, R.id.tv_commit_top, R.id.ll_buttons_top})
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		switch (view.getId())
		{
			case R.id.cb_condition_1:
				// Unchecking the clicked box leaves 0. Checking one replaces any earlier choice:
				// with 2 selected, a click on box 3 sets 4 and refreshCondition unchecks box 2.
				mSelectedCondition = mCbCondition1.isChecked() ? 1 : 0;
				refreshCondition();
				break;
			case R.id.cb_condition_2:
				mSelectedCondition = mCbCondition2.isChecked() ? 2 : 0;
				refreshCondition();
				break;
			case R.id.cb_condition_3:
				mSelectedCondition = mCbCondition3.isChecked() ? 1 << 2 : 0;
				refreshCondition();
				break;
			case R.id.cb_condition_4:
				mSelectedCondition = mCbCondition4.isChecked() ? 1 << 3 : 0;
				refreshCondition();
				break;
			case R.id.cb_condition_other:
				mSelectedCondition = mCbConditionOther.isChecked() ? 1 << 4 : 0;
				refreshCondition();
				break;
			case R.id.cb_channel_other:
				// Only toggles the text field; the channel boxes are multi-select and are read as
				// a bit mask in readAndSaveData.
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
				mSelectedRegistration = mCbRegistration3.isChecked() ? 1 << 2 : 0;
				refreshRegistration();
				break;
			case R.id.cb_registration_other:
				mSelectedRegistration = mCbRegistrationOther.isChecked() ? 1 << 3 : 0;
				refreshRegistration();
				break;
			case R.id.iv_voice:
				showTalkDialog();
				break;
			case R.id.tv_agree:
				// Clicking the label toggles the agree checkbox as if it had been tapped.
				mCbAgree.performClick();
				break;
			case R.id.tv_release_clause:
				ReleaseClauseActivity.startActivity(getActivity());
				break;
			case R.id.tv_commit:
			case R.id.tv_commit_top:
				// 保存并检查数据。没有通过检查，不能提交
				readAndSaveData();
				UmengUtil.umengClick(getContext(), "Patientvoting_submitfinish");
				commit();
				break;
			case R.id.tv_pre_step:
			case R.id.tv_pre_step_top:
				readAndSaveData();
				UmengUtil.umengClick(getContext(), "Patientvoting_Laststep");
				((CommentAdditionActivity) getActivity()).showFirstPage(true);
				break;
		}
	}

	/**
	 * 刷新信息
	 */
	private void refresh()
	{
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		//软键盘打开关闭回调
		mRlSecondPage.setOnKeyboardStateChangedListener(this);

		//使scrollview回到顶部
		mSvSecondPage.smoothScrollTo(mSvSecondPage.getScrollX(), 0);

		// 就诊选项
		mSelectedCondition = mCommentInfo.getCondition();
		refreshCondition();

		int channel = mCommentInfo.getChannel();
		// 得到渠道选项
		mCbChannel1.setChecked((channel & 1) == 1);
		mCbChannel2.setChecked((channel & 2) == 2);
		mCbChannel3.setChecked((channel & 4) == 4);
		mCbChannelOther.setChecked((channel & 8) == 8);
		mEtChannel.setVisibility(mCbChannelOther.isChecked() ? View.VISIBLE : View.GONE);
		mEtChannel.setText(mCommentInfo.getChannelOther());

		// 挂号
		mSelectedRegistration = mCommentInfo.getRegistration();
		refreshRegistration();

		// 评价内容
		String comment = mCommentInfo.getComment();
		mEtComment.setText(comment);
		// Puts the cursor after the last character; a null comment gives position 0.
		mEtComment.setSelection(null != comment ? comment.length() : 0);

		refreshPatientNameAndPhone();
		mCbAgree.setChecked(mCommentInfo.isAgree());
	}

	private void refreshPatientNameAndPhone()
	{
		if (User.newInstance().isLogined()) //已登录用户，不显示姓名和手机
		{
			mTvName.setVisibility(View.GONE);
			mEtName.setVisibility(View.GONE);
			mTvPhone.setVisibility(View.GONE);
			mEtPhone.setVisibility(View.GONE);
		}
		else //未登录用户
		{
			// For a user who is not logged in, name and phone are asked for when the doctor trust
			// value is "0" or either effect or attitude is 1 or lower. This visibility then
			// decides whether they are saved, checked and counted as a draft.
			if ("0".equals(mTrustAndPatientInfo.getDoctorTrust())
					|| mCommentInfo.getEffect() <= 1
					|| mCommentInfo.getAttitude() <= 1) //显示姓名和手机
			{
				mTvName.setVisibility(View.VISIBLE);
				mEtName.setVisibility(View.VISIBLE);
				mTvPhone.setVisibility(View.VISIBLE);
				mEtPhone.setVisibility(View.VISIBLE);
				mEtName.setText(mCommentInfo.getPatientName());
				mEtPhone.setText(mCommentInfo.getPatientPhone());
			}
			else //隐藏姓名和手机
			{
				mTvName.setVisibility(View.GONE);
				mEtName.setVisibility(View.GONE);
				mTvPhone.setVisibility(View.GONE);
				mEtPhone.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 刷新选中的标签
	 */
	private void refreshCondition()
	{
		// Makes the checkboxes mirror the single selected value, so at most one stays checked.
		// Only exact values match, so any other stored value leaves all five unchecked.
		mCbCondition1.setChecked(mSelectedCondition == 1);
		mCbCondition2.setChecked(mSelectedCondition == 2);
		mCbCondition3.setChecked(mSelectedCondition == 1 << 2);
		mCbCondition4.setChecked(mSelectedCondition == 1 << 3);
		mCbConditionOther.setChecked(mSelectedCondition == 1 << 4);
		mEtCondition.setVisibility(mCbConditionOther.isChecked() ? View.VISIBLE : View.GONE);
		// Refills the text from the stored record, so text typed since the last save is replaced
		// by the stored value.
		mEtCondition.setText(mCommentInfo.getConditionOther());
	}

	/**
	 * 刷新选中的标签
	 */
	private void refreshRegistration()
	{
		mCbRegistration1.setChecked(mSelectedRegistration == 1);
		mCbRegistration2.setChecked(mSelectedRegistration == 2);
		mCbRegistration3.setChecked(mSelectedRegistration == 1 << 2);
		mCbRegistrationOther.setChecked(mSelectedRegistration == 1 << 3);
		mEtRegistration.setVisibility(mCbRegistrationOther.isChecked() ? View.VISIBLE : View.GONE);
		mEtRegistration.setText(mCommentInfo.getRegistrationOther());
	}

	/**
	 * 读取页面输入框的值，并存到实体中
	 */
	public void readAndSaveData()
	{
		// 就诊情况得到存储
		mCommentInfo.setCondition(mSelectedCondition);
		mCommentInfo.setConditionOther(mEtCondition.getText().toString());

		// 得到渠道选项并存储
		int channel = 0;
		// Builds the bit mask that refresh decodes. For example, box 1 and "other" checked give 1
		// | 8 = 9.
		channel = mCbChannel1.isChecked() ? channel | (1 << 0) : channel;
		channel = mCbChannel2.isChecked() ? channel | (1 << 1) : channel;
		channel = mCbChannel3.isChecked() ? channel | (1 << 2) : channel;
		channel = mCbChannelOther.isChecked() ? channel | (1 << 3) : channel;
		mCommentInfo.setChannel(channel);
		mCommentInfo.setChannelOther(mEtChannel.getText().toString());

		// 挂号
		mCommentInfo.setRegistration(mSelectedRegistration);
		mCommentInfo.setRegistrationOther(mEtRegistration.getText().toString());

		// 评价内容
		mCommentInfo.setComment(mEtComment.getText().toString());

		// Hidden name and phone fields are not read, so the record keeps whatever values it held
		// before.
		if (mEtName.getVisibility() == View.VISIBLE)
		{
			mCommentInfo.setPatientName(mEtName.getText().toString());
		}
		if (mEtPhone.getVisibility() == View.VISIBLE)
		{
			mCommentInfo.setPatientPhone(mEtPhone.getText().toString());
		}

		mCommentInfo.setAgree(mCbAgree.isChecked());
	}

	private boolean check()
	{
		// && stops at the first failing check, so the user sees only one toast at a time. Checks
		// run in the order of the fields on the page, and agreement comes last.
		boolean allCheckFine = (checkCondition()
				&& checkChannel()
				&& checkRegistration()
				&& checkComment());
		//姓名和手机号显示时才校验
		if (mEtName.getVisibility() == View.VISIBLE)
		{
			allCheckFine = allCheckFine && checkPatientName();
		}
		if (mEtPhone.getVisibility() == View.VISIBLE)
		{
			allCheckFine = allCheckFine && checkPatientPhone();
		}
		allCheckFine = allCheckFine && checkAgree();
		return allCheckFine;
	}

	/**
	 * 校验就诊选项是否正确
	 *
	 * @return
	 */
	private boolean checkCondition()
	{
		if (mCommentInfo.getCondition() == 0)
		{
			ToastUtil.shortShow(R.string.brand_comment_addition_toast_condition);
			return false;
		}

		if (mEtCondition.getVisibility() == View.VISIBLE)
		{
			String conditionOther = mCommentInfo.getConditionOther();
			// The "other" text is limited only while its field is shown, to at most 20 characters
			// after trimming; it may be empty.
			if (conditionOther != null && conditionOther.trim().length() > 20)
			{
				ToastUtil.shortShow(R.string.brand_comment_addition_toast_condition_limit);
				return false;
			}
		}

		return true;
	}

	/**
	 * 检查渠道选项
	 *
	 * @return 检查是否通过
	 */
	private boolean checkChannel()
	{
		if (mCommentInfo.getChannel() == 0)
		{
			ToastUtil.shortShow(R.string.brand_comment_addition_toast_channel);
			return false;
		}

		if (mEtChannel.getVisibility() == View.VISIBLE)
		{
			String channelOther = mCommentInfo.getChannelOther();
			if (channelOther != null && channelOther.trim().length() > 20)
			{
				ToastUtil.shortShow(R.string.brand_comment_addition_toast_channel_limit);
				return false;
			}
		}

		return true;
	}

	/**
	 * 检查挂号选项
	 *
	 * @return 检查是否通过
	 */
	private boolean checkRegistration()
	{
		if (mCommentInfo.getRegistration() == 0)
		{
			ToastUtil.shortShow(R.string.brand_comment_addition_toast_registration);
			return false;
		}

		if (mEtRegistration.getVisibility() == View.VISIBLE)
		{
			String registrationOther = mCommentInfo.getRegistrationOther();
			if (registrationOther != null && registrationOther.trim().length() > 20)
			{
				ToastUtil.shortShow(R.string.brand_comment_addition_toast_registration_limit);
				return false;
			}
		}

		return true;
	}

	/**
	 * 检查评价内容
	 *
	 * @return 检查是否通过
	 */
	private boolean checkComment()
	{
		String comment = mCommentInfo.getComment();
		if (StringUtils.isBlank(comment))
		{
			ToastUtil.shortShow(R.string.brand_comment_addition_toast_comment);
			return false;
		}

		// Counts characters with all whitespace removed. For example, 35 characters that include
		// 10 spaces count as 25 and fail the 30-character minimum. Blank and too-short text get
		// the same toast.
		int length = comment.replaceAll("\\s|\\n|\\r|\\t", "").length();
		if (length < 30)
		{
			ToastUtil.shortShow(R.string.brand_comment_addition_toast_comment);
			return false;
		}

		// The upper bound is inclusive: 10000 counted characters still pass.
		if (length > 10000)
		{
			ToastUtil.shortShow(R.string.brand_comment_addition_toast_comment_limit);
			return false;
		}

		return true;
	}

	/**
	 * 检查患者姓名
	 *
	 * @return
	 */
	private boolean checkPatientName()
	{
		String patientName = mCommentInfo.getPatientName();
		if (StringUtils.isBlank(patientName))
		{
			ToastUtil.shortShow(R.string.brand_comment_addition_toast_patient_name);
			return false;
		}

		if (patientName.trim().length() > 20)
		{
			ToastUtil.shortShow(R.string.brand_comment_addition_toast_patient_name_limit);
			return false;
		}

		return true;
	}

	/**
	 * 检查患者手机号码
	 *
	 * @return
	 */
	private boolean checkPatientPhone()
	{
		String patientPhone = mCommentInfo.getPatientPhone();
		if (StringUtils.isBlank(patientPhone))
		{
			ToastUtil.shortShow(R.string.brand_comment_addition_toast_patient_phone);
			return false;
		}

		// After trimming, the phone must be exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8,
		// then nine more digits.
		if (!patientPhone.trim().matches("1[34578][0-9]{9}"))
		{
			ToastUtil.shortShow(R.string.brand_comment_addition_toast_patient_phone_limit);
			return false;
		}

		return true;
	}

	/**
	 * 检查患者是否勾选了同意
	 *
	 * @return
	 */
	private boolean checkAgree()
	{
		if (!mCommentInfo.isAgree())
		{
			ToastUtil.shortShow(R.string.brand_comment_addition_toast_agree);
			return false;
		}

		return true;
	}

	/**
	 * 显示语音对话框
	 */
	private void showTalkDialog()
	{
		UmengUtil.umengClick(getActivity(), "Patientvoting_voice");
		// The dialog is created once and reused; it is bound to the comment field, where the
		// recognized text is expected to go.
		if (mIFlyTekDialog == null)
		{
			mIFlyTekDialog = new IFlyTekDialog(getActivity(), mEtComment);
		}
		mIFlyTekDialog.beginListen();
	}

	/**
	 * 提交评价
	 */
	private void commit()
	{
		// With no network the method returns at once, and no check runs.
		if (!NetWorkUtils.checkNetWork())
		{
			return;
		}

		if (check())
		{
			// A new progress dialog is created for each commit that passes the checks; dealSuccess
			// and dealError dismiss it.
			progressDialog = new UploadProgressDialog();
			progressDialog.showDialog(getActivity(), getResources().getString(R.string.brand_comment_addition_commit_waiting));
			HelperFactory.getInstance().getAPIHelper().putNewAPI(new CommentAdditionAPI(this, mCommentInfo));
		}
	}

	@Override
	public void setFragmentType(int fragmentType)
	{
		//nothing
	}

	@Override
	public void onKeyboardStateChanged(boolean isShow)
	{
		if (isShow)
		{
			// While the keyboard is open, the top button bar and its divider are hidden so they
			// take up no space.
			mLlButtonsTop.setVisibility(View.GONE);
			mViewLine0.setVisibility(View.GONE);
		}
		else
		{
			mLlButtonsTop.setVisibility(View.VISIBLE);
			mViewLine0.setVisibility(View.VISIBLE);
		}

		// The bottom buttons are shown only when the content is taller than the scroll view, that
		// is, when the page scrolls. INVISIBLE keeps the divider's space, while GONE removes the
		// buttons entirely.
		if (mSvSecondPage.getHeight() < mRlContent.getHeight())
		{
			mTvPreStep.setVisibility(View.VISIBLE);
			mTvCommit.setVisibility(View.VISIBLE);
			mViewLine3.setVisibility(View.VISIBLE);
		}
		else
		{
			mTvPreStep.setVisibility(View.GONE);
			mTvCommit.setVisibility(View.GONE);
			mViewLine3.setVisibility(View.INVISIBLE);
		}

	}
}
