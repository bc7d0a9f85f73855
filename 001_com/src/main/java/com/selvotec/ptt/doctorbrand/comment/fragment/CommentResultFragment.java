/*
 * Displays the result of a submitted doctor comment. init binds views, reads the comment id from
 * the hosting CommentResultActivity and requests the result, or, with no network, shows a toast
 * and marks an error without requesting. dealSuccess fills the doctor header and the rating, tag,
 * cost and experience rows, mostly through CommentResultHelper. It also sets the status panel,
 * whose prompts and right button depend on statusCode. onResume refetches on every return after
 * the first, re-reading the id from the activity, and onRefresh refetches too. dealError marks
 * failure and shows a toast for any non-blank message.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAddActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentDetailActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentResultActivity;
import com.selvotec.ptt.doctorbrand.comment.api.CommentResultAPI;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentResultEntity;
import com.selvotec.ptt.doctorbrand.comment.helper.CommentResultHelper;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;

import org.apache.commons.lang.StringUtils;

public class CommentResultFragment extends AbsBaseFragment
{
	@InjectView(R.id.tv_effect)
	TextView tvEffect;

	@InjectView(R.id.tv_attitude)
	TextView tvAttitude;

	@InjectView(R.id.tv_disease)
	TextView tvDisease;

	@InjectView(R.id.tv_treatment_method)
	TextView tvTreatmentMethod;

	@InjectView(R.id.tv_treatment_price)
	TextView tvTreatmentPrice;

	@InjectView(R.id.tv_treatment_other_thanks)
	TextView mTvTreatmentOtherThanks;

	@InjectView(R.id.ll_treatment_other_thanks)
	LinearLayout mLlTreatmentOtherThanks;

	@InjectView(R.id.tv_treatment_purpose)
	TextView mTvTreatmentPurpose;

	@InjectView(R.id.tv_disease_condition)
	TextView mTvDiseaseCondition;

	@InjectView(R.id.tv_reason_for_choose)
	TextView mTvReasonForChoose;

	@InjectView(R.id.tv_approach)
	TextView mTvApproach;

	@InjectView(R.id.tv_treatment_price_title)
	TextView mTvTreatmentPriceTitle;

	/**
	 * True until the first onResume, which follows init; that first resume is skipped because init
	 * has already sent the request.
	 */
	private boolean isFirstInit = true;
	@InjectView(R.id.tv_btn_right)
	TextView tv_btn_right;

	@InjectView(R.id.tv_status_tips)
	TextView tv_status_tips;

	@InjectView(R.id.tv_status_tips_s)
	TextView tv_status_tips_s;

	@InjectView(R.id.riv_result_header_icon)
	RoundImageView riv_result_header_icon;
	@InjectView(R.id.tv_doctor_name)
	TextView tv_doctor_name;
	@InjectView(R.id.tv_result_hospital)
	TextView tv_result_hospital;
	@InjectView(R.id.tv_status_content)
	TextView tv_status_content;

	@InjectView(R.id.tv_connect_assistent)
	TextView tv_connect_assistent;


	/**
	 * Read from the hosting activity in init and again on each later resume, so an id changed by
	 * the activity is picked up before the refetch.
	 */
	private String mDoctorCommentId;

	@Override
	protected int getContentLayout()
	{
		return R.layout.brand_fragment_comment_result;
	}

	@Override
	protected void onRefresh()
	{
		super.onRefresh();
		initData();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (isFirstInit) {
			isFirstInit = false;
		} else {
			// The cast requires the host to be a CommentResultActivity; any other host throws
			// ClassCastException here and in init.
			mDoctorCommentId = ((CommentResultActivity) getActivity()).getmDoctorCommentId();
			initData();
		}
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		ButterKnife.inject(this, contentView);
		mDoctorCommentId = ((CommentResultActivity)getActivity()).getmDoctorCommentId();
		initData();
	}

	private void initData()
	{
		// With no connection the request is never queued, so dealSuccess cannot run until a
		// refresh or later resume succeeds.
		if(!NetWorkUtils.isNetworkConnected()){
			ToastUtil.longShow(R.string.brand_common_no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}else{
			// The comment type is read from the activity on each call rather than cached, like the
			// id.
			CommentResultAPI commentResultAPI = new CommentResultAPI(this, mDoctorCommentId, ((CommentResultActivity)getActivity()).mCommentType);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(commentResultAPI);
		}
	}


	public void dealSuccess(final CommentResultEntity.ContentEntity content)
	{
		// Success is set before the views are filled, so the content is shown even if a later step
		// throws.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		setTopModelStyle(content);
		setBtnRightClick(content);
		setDoctorInfo(content);
		tv_status_tips.setText(content.getStatus());
		//技术好评
		String skill = CommentResultHelper.getSkill(content);
		tvEffect.setText(skill);
		//服务态度好评
		String attitude = CommentResultHelper.getAttitude(content);
		tvAttitude.setText(attitude);
		//诊疗费用
		mTvTreatmentPriceTitle.setText(content.costTypeStr + "：");
		tvTreatmentPrice.setText(content.costStr);
		//标签
		CommentResultHelper.setTag(content, tvDisease);
		//就诊目的
		CommentResultHelper.setPurpose(content, mTvTreatmentPurpose);
		//就诊时病情
		CommentResultHelper.setIllCondition(content, mTvDiseaseCondition);
		//诊疗方式
		CommentResultHelper.setRemedy(content, tvTreatmentMethod);
		//选择医生的原因
		CommentResultHelper.setReason(content, mTvReasonForChoose);
		// 就诊流程感受
		CommentResultHelper.setApproach(content, mTvApproach);
		// 其他感谢
		String otherThanks = CommentResultHelper.getContent(content);
		// The comment type decides whether the thanks row is shown at all.
		setTreatmentExperience(content.getCommentType(), otherThanks);
	}




	/**
	 * 按钮模块的逻辑
	 * 1	查看评价
	 * 3	上传收据
	 */
	private void setTopModelStyle(CommentResultEntity.ContentEntity content)
	{
		// Codes other than "0" to "3" leave every view as the layout defines it. Codes "1" and
		// "3" hide the audit prompts that an earlier response may have shown.
		switch (content.statusCode) {
			// Only codes 0, 1 and 3 set tv_status_tips_s; code 2 leaves its visibility as it was
			// from the layout or an earlier response.
			case "0":
				tv_status_content.setText("如有审核疑问，请");
				tv_connect_assistent.setVisibility(View.VISIBLE);
				tv_status_tips_s.setVisibility(View.VISIBLE);
				tv_btn_right.setVisibility(View.GONE);
				break;
			case "1":
				tv_status_content.setText("此评价已在医生页面展示");
				tv_connect_assistent.setVisibility(View.GONE);
				tv_status_tips_s.setVisibility(View.GONE);
				tv_btn_right.setVisibility(View.VISIBLE);
				tv_btn_right.setText("查看评价");
				break;
			case "2":
				tv_status_content.setText("如有审核疑问，请");
				tv_connect_assistent.setVisibility(View.VISIBLE);
				tv_btn_right.setVisibility(View.GONE);
				break;
			case "3":
				//上传收据
				tv_status_content.setText("需上传本次门诊或住院的收费票据");
				tv_connect_assistent.setVisibility(View.GONE);
				tv_status_tips_s.setVisibility(View.GONE);
				tv_btn_right.setVisibility(View.VISIBLE);
				tv_btn_right.setText("去上传");
				break;
		}
	}

	private void setBtnRightClick(final CommentResultEntity.ContentEntity content)
	{
		// A new listener replaces the old one on every success, so each tap uses the content from
		// the latest response.
		tv_btn_right.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With an empty sourceId a tap does nothing, whatever the status code.
				if(!Str.isEmpty(content.sourceId)){
					switch (content.statusCode) {
						//查看评价
						case "1":
							CommentDetailActivity.startActivity(getActivity(),content.doctorId,content.doctorName,content.sourceId);
							break;
						case "3":
							CommentAddActivity.startActivity(getActivity(),
									content.doctorName, content.doctorId, null, null, true,
										content.sourceId, "detail");
							// The result screen closes after opening the add screen for code 3, so
							// pressing back does not return to this stale result.
							getActivity().finish();
							break;
						default:
							break;
					}
				}

			}
		});
	}

	private void setDoctorInfo(CommentResultEntity.ContentEntity content)
	{
		HelperFactory.getInstance().getImaghelper().load(content.doctorHeadImg,riv_result_header_icon,R.drawable.icon_default_doctor_head);
		tv_doctor_name.setText(content.doctorName);
		// Null parts become empty strings around one space, so a null hospital with faculty
		// Surgery shows " Surgery".
		tv_result_hospital.setText((content.hospitalName == null ? "" : content.hospitalName) + " " + (content.facultyName == null ? "" : content.facultyName));
	}

	/**
	 * 设定其它感谢
	 */
	private void setTreatmentExperience(String commentType, String activity)
	{
		// For comment type 2 the whole thanks row is hidden and its text is not set; for every
		// other type the text is set but the row's visibility is not changed.
		if ("2".equals(commentType)) {
			mLlTreatmentOtherThanks.setVisibility(View.GONE);
		}
		else {
			mTvTreatmentOtherThanks.setText(activity);
		}
	}

	public void dealError(String errorMsg)
	{
		setFragmentStatus(FRAGMENT_STATUS_ERROR);
		// Blank or null messages skip the toast, leaving only the error status.
		if (StringUtils.isNotBlank(errorMsg)) {
			ToastUtil.longShow(errorMsg);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Clears the bound views after the view is destroyed, so fields are null until init binds
		// them again.
		ButterKnife.reset(this);
	}

	@OnClick(R.id.tv_connect_assistent)
	public void connectAssistent(View v)
	{
		// Opens feedback with two empty strings and a fixed source tag.
		FeedbackActivity.startActivity(getActivity(),"","","commentAdvice");
	}

}
