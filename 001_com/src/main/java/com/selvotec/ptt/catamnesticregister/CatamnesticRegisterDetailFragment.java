/*
 * Shows the detail of one patient sign-in and routes the user onward from it. init binds the views
 * and calls initData, which queues a GetPatientSignInDetailAPI request for the host activity's
 * register id; onRefresh repeats that request. On success the inner request stores the entity and
 * runs initView, which resets the views and fills them in three stages: content flags, the detail
 * block, then three progress steps. The values saved there (doctorId, doctorName, flowId,
 * isUseBaseFlow, baseFlowId, isNeedAdd) are what onClick later reads to choose the next screen.
 */
package com.selvotec.ptt.catamnesticregister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.catamnesticregister.catamnesticfaq.CateFAQActivity;
import com.selvotec.ptt.catamnesticregister.entity.PatientSignInDetailEntity;
import com.selvotec.ptt.catamnesticregister.patientdetiail.PatientsDetailsActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CatamnesticRegisterDetailFragment extends AbsBaseFragment
{
	@InjectView(R.id.iv_doctor_head)
	RoundImageView mIvDoctorHead;
	@InjectView(R.id.iv_patient_head)
	RoundImageView mIvPatientHead;
	@InjectView(R.id.iv_patient_head_temp)
	RoundImageView mIvDoctorHeadTemp;
	@InjectView(R.id.iv_doctor_head_temp)
	RoundImageView mIvPatientHeadTemp;
	@InjectView(R.id.tv_patient_name)
	TextView mTvPatientName;
	@InjectView(R.id.tv_doctor_name)
	TextView mTvDoctorName;
	@InjectView(R.id.tv_wait_to_add)
	TextView mTvWaitAdd;

	@InjectView(R.id.iv_status_first)
	ImageView mIvStatusFirst;
	@InjectView(R.id.iv_status_second)
	ImageView mIvStatusSecond;
	@InjectView(R.id.iv_status_third)
	ImageView mIvStatusThird;
	@InjectView(R.id.tv_describe_first)
	TextView mTvDescribeFirst;
	@InjectView(R.id.tv_describe_second)
	TextView mTvDescribeSecond;
	@InjectView(R.id.tv_describe_third)
	TextView mTvDescribeThird;
	@InjectView(R.id.tv_time_first)
	TextView mTvTimeFirst;
	@InjectView(R.id.tv_time_second)
	TextView mTvTimeSecond;
	@InjectView(R.id.tv_time_third)
	TextView mTvTimeThird;
	@InjectView(R.id.tv_notation)
	TextView mTvNotation;
	@InjectView(R.id.btn_interflow)
	Button mBnInterFlow;

	/**
	 * True only when the last loaded content had isNeedAdd equal to "1"; it is passed on to the
	 * submitted-info screen.
	 */
	private boolean isNeedAdd;

	private PatientSignInDetailEntity patientSignInDetailEntity;
	private CatamnesticRegisterDetialActivity activity;
	private String doctorId;
	private String flowId;
	private String isUseBaseFlow;
	private String baseFlowId;

    /**
     * Content flags arrive as strings; "1" switches on the add hint and the communicate button
     * respectively.
     */
    private static final String IS_NEED_ADD="1";
	private static final String IS_SUCCESS="1";
	private String doctorName;

	@Override protected void onRefresh()
	{
		super.onRefresh();
		initData();
	}

	@Override protected int getContentLayout()
	{
		return R.layout.ptt_fragment_cata_register_detail;
	}

	@Override protected void init(Bundle savedInstanceState, View view)
	{
		ButterKnife.inject(this, view);
		// The cast requires the host to be CatamnesticRegisterDetialActivity. initData and the
		// click handlers read the register id from it, so it must be set before initData runs.
		activity = (CatamnesticRegisterDetialActivity) getActivity();
		mIvDoctorHead.setRectAdius(8);
		mIvDoctorHeadTemp.setRectAdius(8);
		mIvPatientHead.setRectAdius(8);
		mIvPatientHeadTemp.setRectAdius(8);
		initData();
	}

	private void initData(){
		// Each call sends a fresh request; the response arrives in the inner class's onSuccess or
		// onError, which update this fragment.
		GetPatientSignInDetailAPI api = new GetPatientSignInDetailAPI(this,activity.getRegisterId());
		HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
	}

	private void initView(){

		// These views start hidden and the button unclickable on every load, so a reload without a
		// time or success flag does not keep what the previous response showed.
		mTvWaitAdd.setVisibility(View.GONE);
		mTvTimeFirst.setVisibility(View.GONE);
		mTvTimeSecond.setVisibility(View.GONE);
		mTvTimeThird.setVisibility(View.GONE);
		mBnInterFlow.setClickable(false);
		// Each missing stage stops filling with a toast but leaves earlier stages shown. For
		// example, content without detail still sets the add hint and button, while names and
		// steps keep their old text.
		if (patientSignInDetailEntity.getContent() == null)
		{
			ToastUtil.longShow("content is empty");
			return;
		}
		isUseBaseFlow = patientSignInDetailEntity.getContent().isUseBaseFlow;
		baseFlowId = patientSignInDetailEntity.getContent().baseFlowId;
		PatientSignInDetailEntity.ContentEntity content = patientSignInDetailEntity.getContent();
		handleContent(content);
		if (content.getDetail() == null)
		{
			ToastUtil.longShow("detail is empty");
			return;
		}
		PatientSignInDetailEntity.ContentEntity.DetailEntity detail = content.getDetail();
		handleDetail(detail);
        // Fewer than three status entries would make the get calls below throw, so the size check
        // comes first; entries past the third are ignored.
        if(content.getStatusInfo()==null||content.getStatusInfo().size()<3){
            ToastUtil.longShow("statusInfo is wrongfull");
            return;
        }
		List<PatientSignInDetailEntity.ContentEntity.StatusInfoEntity> statusInfos = content.getStatusInfo();
		PatientSignInDetailEntity.ContentEntity.StatusInfoEntity statusInfoFirst = statusInfos.get(0);
		setStatus(statusInfoFirst.getState(), mIvStatusFirst, statusInfoFirst.getTitle(), mTvDescribeFirst);
		setTime(statusInfoFirst.getTime(), mTvTimeFirst);
		PatientSignInDetailEntity.ContentEntity.StatusInfoEntity statusInfoSecond = statusInfos.get(1);
		setStatus(statusInfoSecond.getState(), mIvStatusSecond, statusInfoSecond.getTitle(), mTvDescribeSecond);
		setTime(statusInfoSecond.getTime(), mTvTimeSecond);
		PatientSignInDetailEntity.ContentEntity.StatusInfoEntity statusInfoThird = statusInfos.get(2);
		setStatus(statusInfoThird.getState(), mIvStatusThird, statusInfoThird.getTitle(), mTvDescribeThird);
		setTime(statusInfoThird.getTime(), mTvTimeThird);
	}

	/**
	 * Fills names, doctor picture and notation, turning blank strings into empty text. doctorId
	 * and doctorName are kept raw for the rl_doctor click, so either may be blank there.
	 */
	private void handleDetail(PatientSignInDetailEntity.ContentEntity.DetailEntity detail)
	{
		mTvPatientName.setText(StringUtils.isBlank(detail.getPatientName())?"":detail.getPatientName());
		mTvDoctorName.setText(StringUtils.isBlank(detail.getDoctorName())?"":detail.getDoctorName());
		HelperFactory.getInstance().getImaghelper().load(detail.getDoctorImage(),mIvDoctorHead,R.drawable.icon_default_doctor_head);
		mTvNotation.setText(StringUtils.isBlank(detail.getDocument())?"":detail.getDocument());
		doctorId = detail.getDoctorId();
		doctorName = detail.getDoctorName();
	}

	private void handleContent(PatientSignInDetailEntity.ContentEntity content)
	{
		// Reset before the check so a reload without the flag clears a true value left by an
		// earlier response; the hint view was already hidden by initView.
		isNeedAdd=false;
		if(IS_NEED_ADD.equals(content.getIsNeedAdd())){
			mTvWaitAdd.setVisibility(View.VISIBLE);
			isNeedAdd = true;
		}
		// flowId is assigned and the button made clickable only here; when isSuccess is not "1",
		// flowId keeps any value from an earlier load.
		if(IS_SUCCESS.equals(content.getIsSuccess())){
			mBnInterFlow.setBackgroundDrawable(HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.medicinedairy_button_selector));
			mBnInterFlow.setClickable(true);
			flowId = content.getFlowId();
		}
	}

	private void setTime(String time,TextView mTvTime){
		// A blank time hides the view, so the step shows only its title.
		if(StringUtils.isBlank(time)){
			mTvTime.setVisibility(View.GONE);
		}else{
			mTvTime.setVisibility(View.VISIBLE);
			mTvTime.setText(time);
		}
	}

	private void setStatus(String state, ImageView mImageView, String describe, TextView mTvDescribe)
	{
		mTvDescribe.setText(StringUtils.isBlank(describe)?"":describe);
		// States "0", "1" and "2" each pick their own icon and text colour. Any other value still
		// sets the title but leaves icon and colour as the layout or an earlier load left them.
		if ("0".equals(state))
		{
			mImageView.setImageResource(R.drawable.ptt_telcase_detail_status_ok);
			mTvDescribe.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(com.example.payui.R.color.black));
		}
		if ("1".equals(state))
		{
			mImageView.setImageResource(R.drawable.ptt_telcase_detail_status_uncomplete);
			mTvDescribe.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(R.color.color_text_646464));
		}
		if ("2".equals(state))
		{
			mImageView.setImageResource(R.drawable.ptt_telcase_detail_status_refuse);
			mTvDescribe.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(R.color.ptt_color_fa141b));
		}
	}

	private final String NOPASS = "2";
	private final String PASS = "0";
	private final String NOSHOW = "1";
	@OnClick({
			R.id.btn_interflow, R.id.rl_doctor, R.id.rl_look_submit_info, R.id.rl_normal_question, R.id.rl_report })
	public void onClick(View view){
		// The five ids bound in the injector arrive here; any other id falls through without
		// action.
		switch (view.getId()){
			case R.id.btn_interflow:
				// isUseBaseFlow comes from the content. "1" opens the multi-flow screen with
				// baseFlowId; anything else, null included, opens the flow detail with doctorId
				// and flowId.
				if("1".equals(isUseBaseFlow)){
					//开始交流
					MultiFlowActivity.startActivity(getActivity(), baseFlowId);
				}else {
					startMyCasePostListActivity();
				}
				break;
			case R.id.rl_doctor:
				// Both id and name must be non-blank, so a click before the first successful load
				// does nothing.
				if(!StringUtils.isBlank(doctorId)&&!StringUtils.isBlank(doctorName)){
					DoctorHomeActivity.startActivity(getActivity(), doctorId, doctorName);
				}
				break;
			case R.id.rl_look_submit_info:
				UmengUtil.umengClick(getActivity(),"View submitted information");
				// Passes the register id and the isNeedAdd flag from the last load to the
				// submitted-info screen.
				PatientsDetailsActivity.startPatientsDetiailsActivity(activity, activity.getRegisterId(),isNeedAdd);
				break;
			case R.id.rl_normal_question:
				CateFAQActivity.startFAQActivity(getActivity());
				break;
			case R.id.rl_report:
				FeedbackActivity.startActivity(getActivity(),"SigninForm", activity.getRegisterId(),"SigninForm");
				break;
		}
	}

	private void startMyCasePostListActivity()
	{
		UmengUtil.umengClick(getActivity(),"Begin to communicate with doctors");
		// doctorId and flowId come from the last successful load. flowId is set only when
		// isSuccess was "1", which is also the only case in which the button became clickable.
		Intent intent = new Intent(getActivity(), FlowDetailActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("caseId", flowId);
		intent.putExtra("caseType", "flow");
		getActivity().startActivity(intent);
	}

	//获取报到详情
	public class GetPatientSignInDetailAPI extends
			AbsAPIRequestNew<CatamnesticRegisterDetailFragment, PatientSignInDetailEntity>
	{
		/**
		 * As an inner class, the request holds the fragment that created it; the id parameter
		 * carries the register id.
		 */
		public GetPatientSignInDetailAPI(CatamnesticRegisterDetailFragment reference,String id)
		{
			super(reference);
			putParams("id",id);
		}

		@Override public Class<PatientSignInDetailEntity> getClazz()
		{
			return PatientSignInDetailEntity.class;
		}

		@Override public String getApi()
		{
			return "patientsignin_getPatientSigninDetail";
		}

		@Override public void onSuccess(final CatamnesticRegisterDetailFragment catamnesticRegisterDetailFragment,
				final PatientSignInDetailEntity patientSignInDetailEntity)
		{
			// A null entity is treated as an error, so initView never runs against a missing
			// entity.
			if (patientSignInDetailEntity == null)
			{
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
			} else
			{
				// The entity is stored first because initView reads it from the field, not from
				// this parameter.
				catamnesticRegisterDetailFragment.patientSignInDetailEntity = patientSignInDetailEntity;
				initView();
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			}
		}

		@Override public void onError(final CatamnesticRegisterDetailFragment catamnesticRegisterDetailFragment, int errorCode, String msg)
		{
			// The error status is set and the server message shown; the views keep whatever an
			// earlier load put there.
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			ToastUtil.longShow(msg);
		}
	}
}
