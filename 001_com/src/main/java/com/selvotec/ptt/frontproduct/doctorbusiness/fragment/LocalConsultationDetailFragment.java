/*
 * Shows a doctor's consultation detail page. init reads spaceId and doctorId from the host
 * activity's intent and calls refresh, which queues a GetConsultationDocInfoApi request.
 * dealNetDataOnSuccess stores the returned content and fills the header, specialty, work-place
 * tags, recent patients and comments sections, passing the price and no-data state on to
 * LocalConsultationDetailActivity. The stored entity and mChooseNetPosition are shared by the tag
 * click listener, onClick, checkOrderInfo and getOrderDetailInfo; checkOrderInfo must return true
 * before getOrderDetailInfo is called. onRefresh repeats the whole load.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.TextUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.AllConcultPatientListActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.AllEvaluationActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.LocalConsultationDetailActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.GetConsultationDocInfoApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderDetailInfo;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultPatientListEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultationDoctorEntity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class LocalConsultationDetailFragment extends AbsBaseFragment
{

	/**
	 * Bound by ButterKnife.inject in init, so these view fields are null before init runs.
	 */
	@InjectView(R.id.iv_doctor_head)
	RoundImageView	mImgvDoctorHead;
	@InjectView(R.id.iv_sanjia_tag)
	ImageView		mImgvSanjia;
	@InjectView(R.id.tv_doctor_name)
	TextView		mTvDoctorName;
	@InjectView(R.id.tv_doctor_full_grade)
	TextView		mTvDoctorGrade;
	@InjectView(R.id.tv_doctor_hospital)
	TextView		mTvDoctorHospital;
	@InjectView(R.id.tv_consult_price)
	TextView		mTvConsultPrice;
	@InjectView(R.id.tv_consult_patient_count)
	TextView		mTvConsultPatienCnt;

	//专业擅长信息
	@InjectView(R.id.ll_doc_goodat)
	LinearLayout		mLlDocGoodAt;
	@InjectView(R.id.expandable_text)
	TextView			mTvDocGoodAtInfo;
	@InjectView(R.id.etv_professional_content)
	BaseExpandableTextView	mEtvProfessionalContent;

	//工作地点
	@InjectView(R.id.ll_workplace_parent)
	LinearLayout		mLlWorkPlaceListParent;
	@InjectView(R.id.workplace_tagFlow)
	TagFlowLayout		mWorkplaceFlow;
	/**
	 * Created on the first load that has work places and reused on later loads.
	 */
	private TagAdapter<ConsultOrderDetailInfo.NetList4OrderItem> mWorkplaceAdapter;

	//近期咨询患者
	@InjectView(R.id.ll_consult_patient_parent)
	LinearLayout	mLlConsultPatientParent;
	@InjectView(R.id.ll_patient_item_content)
	LinearLayout	mLlPatientItemContent;
	@InjectView(R.id.ll_goto_patient)
	LinearLayout	mLlGotoPatient;

	//患者评价
	@InjectView(R.id.ll_consult_comment_parent)
	LinearLayout	mLlPatientCommentParent;
	@InjectView(R.id.ll_comment_item_content)
	LinearLayout	mLlCommentItemContent;
	@InjectView(R.id.ll_goto_comment)
	LinearLayout	mLlGotoComment;

	//三家的标识
	private final String	SANJIA_STATE			= "1";
	//服务器返回的医生信息
	private ConsultationDoctorEntity.Content mConsultationDoctorEntity;
	//所有医生总评的id
	private String			mDoctorId;
	//空间ID
	private String			mSpaceId;
	//选择的网络的位置
	private int				mChooseNetPosition		= -1;


	/**
	 * Cast in init, so this fragment must be hosted by LocalConsultationDetailActivity or the cast
	 * throws ClassCastException.
	 */
	private LocalConsultationDetailActivity mParentActivity;

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_fragment_local_consultation_detail;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		// Injection must come before refresh, because the success path writes into these views.
		ButterKnife.inject(this, contentView);
		// The extras come from the host activity's intent, not from fragment arguments. A missing
		// spaceId reads as null and refresh shows the error state.
		mSpaceId = getActivity().getIntent().getStringExtra("spaceId");
		mDoctorId = getActivity().getIntent().getStringExtra("doctorId");
		mParentActivity = (LocalConsultationDetailActivity) getActivity();
		refresh();
	}

	private void refresh()
	{
		// The status is set to FRAGMENT_STATUS_LOADING before validating. An empty spaceId or no network switches it
		// to FRAGMENT_STATUS_ERROR without making a request.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		if (TextUtils.isEmpty(mSpaceId))
		{
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}
		GetConsultationDocInfoApi consultationDocInfoApi = new GetConsultationDocInfoApi(this, mSpaceId);
		// refresh returns right after queuing the request, leaving the status at
		// FRAGMENT_STATUS_LOADING until a result handler changes it.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(consultationDocInfoApi);
	}

	/**
	 * Called with the API result. content is read without a null check, so the entity itself must
	 * be non-null. The order matters: views are bound first, then the parent's no-data flag is
	 * cleared, then the status is set to FRAGMENT_STATUS_SUCCESS.
	 */
	public void dealNetDataOnSuccess(ConsultationDoctorEntity consultationDoctorEntity)
	{
		mConsultationDoctorEntity = consultationDoctorEntity.content;
		if (!checkServerReturnsHasData())
		{
			// In the empty case no view is touched, so views filled by an earlier load keep their
			// old content behind the empty status.
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			mParentActivity.setNoDataStatus(true);
			return;
		}
		//显示医生信息
		setDoctorInfo(mConsultationDoctorEntity.getDoctorBaseInfo());
		//设置网络信息
		setNetListData(mConsultationDoctorEntity.getNetList4Order());
		//近期咨询患者信息
		setConsultPatientData();
		//患者评价
		setPatientCommentData();
		//显示价格
		if (!TextUtils.isEmpty(mConsultationDoctorEntity.getPrice()))
		{
			// The currency symbol and the price are joined with one space; a price of "200"
			// displays as the symbol, a space, then "200". An empty price leaves both the price
			// view and the parent's price unchanged.
			String         truePrice      = getActivity().getString(R.string.money_symbol) + " " + mConsultationDoctorEntity.getPrice();
			mTvConsultPrice.setText(truePrice);
			mParentActivity.setConsultPrice(truePrice);
		}
		mParentActivity.setNoDataStatus(false);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	@OnClick({R.id.tv_goto_patient_list, R.id.tv_goto_comment_list})
	public void onClick(View view)
	{
		// Any other id is ignored. The patient-list link reads the doctor name from the stored
		// entity, so it relies on a completed load.
		switch (view.getId())
		{
			case R.id.tv_goto_patient_list://查看更多
				AllConcultPatientListActivity.startActivity(getActivity(), mSpaceId,
						mConsultationDoctorEntity.getDoctorBaseInfo().name);
				break;
			case R.id.tv_goto_comment_list://查看更多
				AllEvaluationActivity.startActivity(getActivity(), mDoctorId);
				break;
		}

	}

	/**
	 * 检查包含医院和网络的信息
	 */
	private boolean checkServerReturnsHasData()
	{
		// hasActivity is tested first, so a detached fragment counts as empty. At least one entry
		// is required in getNetList, while the work-place tags are built from getNetList4Order.
		return hasActivity() && mConsultationDoctorEntity != null && mConsultationDoctorEntity.getDoctorBaseInfo() != null
				&& mConsultationDoctorEntity.getNetList() != null && mConsultationDoctorEntity.getNetList().size() >= 1;
	}

	private void setDoctorInfo(ConsultOrderDetailInfo.DoctorInfo doctorInfo)
	{
		//头像
		if (!TextUtils.isEmpty(doctorInfo.headImgUrl) && !TextUtils.isEmpty(doctorInfo.headImgUrl.trim()))
		{
			HelperFactory.getInstance().getImaghelper().load(doctorInfo.headImgUrl, mImgvDoctorHead, R.drawable.icon_default_doctor_head);
		}
		else
		{
			mImgvDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
		}
		//三家
		if (!TextUtils.isEmpty(doctorInfo.isSanJia) && doctorInfo.isSanJia.equals(SANJIA_STATE))
		{
			mImgvSanjia.setVisibility(View.VISIBLE);
		}
		else
		{
			mImgvSanjia.setVisibility(View.GONE);
		}

		//姓名
		if (!TextUtils.isEmpty(doctorInfo.name))
		{
			// Names longer than 7 characters are cut: a 10-character name shows its first 7
			// characters followed by "...". A name of exactly 7 characters is shown whole.
			if (doctorInfo.name.length() > 7) {
				mTvDoctorName.setText(doctorInfo.name.substring(0, 7) + "...");
			}
			else {
				mTvDoctorName.setText(doctorInfo.name);
			}
		}
		else
		{
			mTvDoctorName.setText("");
		}

		//职称和地位
		String grade = ((doctorInfo.grade == null ? "" : doctorInfo.grade) + " "
				+ (doctorInfo.educateGrade == null ? "" : doctorInfo.educateGrade)).trim();
		if (!TextUtils.isEmpty(grade))
		{
			mTvDoctorGrade.setText(grade);
		}
		//医院和科室
		String workPlace = ((doctorInfo.hospitalName == null ? "" : doctorInfo.hospitalName) + " "
				+ (doctorInfo.hospitalFacultyName == null ? "" : doctorInfo.hospitalFacultyName)).trim();
		if (!TextUtils.isEmpty(workPlace))
		{
			mTvDoctorHospital.setText(workPlace);
		}
		//专业擅长内容
		setDoctorGoodAt(doctorInfo);
	}

	private void setDoctorGoodAt(ConsultOrderDetailInfo.DoctorInfo docInfo)
	{
		if (!TextUtils.isEmpty(docInfo.specialize))
		{
			mLlDocGoodAt.setVisibility(View.VISIBLE);
			mEtvProfessionalContent.setIsExpandFootViewAtBottom(false);
			mEtvProfessionalContent.setText(docInfo.specialize);
			// When the text is closed the toggle shows the "open" drawable, and when it is open it
			// shows the "close" drawable.
			mEtvProfessionalContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener()
			{
				@Override
				public void setCloseClickDrawable(View view)
				{
					view.setBackgroundResource(R.drawable.ptt_doctor_home_professional_open);
				}

				@Override
				public void setOpenClickDrawable(View view)
				{
					view.setBackgroundResource(R.drawable.ptt_doctor_home_professional_close);
				}
			});
		}
		else
		{
			mLlDocGoodAt.setVisibility(View.GONE);
		}
	}

	private void setNetListData(ArrayList<ConsultOrderDetailInfo.NetList4OrderItem> netList)
	{
		if (netList != null && netList.size() > 0)
		{
			mLlWorkPlaceListParent.setVisibility(View.VISIBLE);
			// The tag flow is configured only once. Later loads just swap the data and clear the
			// checks. mChooseNetPosition is reset too, so it cannot point past a shorter new list.
			if (mWorkplaceAdapter == null)
			{
				// Only one tag can be selected at a time, matching the single index kept in
				// mChooseNetPosition.
				mWorkplaceFlow.setMaxSelectCount(1);
				mWorkplaceFlow.setIsReverseSelected(false);
				mWorkplaceFlow.setExpandBtn(null);
				final LayoutInflater mInflater = LayoutInflater.from(getActivity());
				mWorkplaceFlow.setFlowTagSelectedColor(R.color.common_blue);
				mWorkplaceFlow.setFlowTagUnSelectedColor(R.color.common_g1);

				mWorkplaceAdapter = new TagAdapter<ConsultOrderDetailInfo.NetList4OrderItem>(netList)
				{
					@Override
					public View getView(FlowLayout parent, int position, ConsultOrderDetailInfo.NetList4OrderItem netList4OrderItem)
					{
						// Inflating with the flow as parent and attachToRoot false gives the tag
						// layout params without adding it; the flow layout adds it. Province and
						// city sit on two lines.
						TextView tvProvince = (TextView) mInflater.inflate(R.layout.ptt_choose_consult_city_item, mWorkplaceFlow,
								false);
						tvProvince.setText(StrUtils.setBlankStr(netList4OrderItem.getProvince()) + "\n"
								+ StrUtils.setBlankStr(netList4OrderItem.getCity()));
						return tvProvince;
					}
				};
				mWorkplaceFlow.setAdapter(mWorkplaceAdapter);
				mWorkplaceFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
				{
					@Override
					public boolean onTagClick(View view, int position, FlowLayout parent)
					{
						// The listener records the index used by checkOrderInfo and
						// getOrderDetailInfo and marks the tag selected in the adapter.
						mChooseNetPosition = position;
						mWorkplaceAdapter.setSelectedPos(position);
						return true;
					}
				});
			}
			else
			{
				mWorkplaceAdapter.mTagDatas = netList;
				mWorkplaceAdapter.mCheckedPosList.clear();
				mChooseNetPosition = -1;
				mWorkplaceAdapter.notifyDataChanged();
			}
		}
		else
		{
			mLlWorkPlaceListParent.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置近期患者信息
	 */
	private void setConsultPatientData()
	{
		String patientCnt = mConsultationDoctorEntity.getPatientCount();
		// The section is hidden when the count is blank, contains no digit, or is exactly "0".
		if (!StringUtils.isBlank(patientCnt) && com.selvotec.android.utils.StringUtils.hasDigital(patientCnt) && !patientCnt.equals("0"))
		{
			mLlConsultPatientParent.setVisibility(View.VISIBLE);
			mTvConsultPatienCnt.setText(getString(R.string.format_consult_patient_count, patientCnt));
			ArrayList<ConsultPatientListEntity.PatientListItem> patientList = mConsultationDoctorEntity.getPatientList();
			mLlPatientItemContent.removeAllViews();
			//遍历
			if (patientList != null && patientList.size() > 0)
			{
				// Old rows are removed before appending, so a second successful load (refresh)
				// does not repeat patient rows.
				for (int i = 0; i < patientList.size(); i++)
				{
					// Rows are inflated without a parent and then added to the container one by
					// one, in list order.
					View view = View.inflate(mParentActivity, R.layout.ptt_local_consult_patient_list_item, null);
					TextView patientInfo = (TextView) view.findViewById(R.id.tv_patient_info);
					// Each row reads name, address, status and time separated by spaces, with
					// dashes in the time turned into dots so "a-b-c" shows as "a.b.c". Only the
					// name-and-address part, from index 0 to headInfo's length, is recoloured with
					// common_g2.
					String headInfo = patientList.get(i).getName() + "  "
							+ patientList.get(i).getAddress();
					String endInfo = patientList.get(i).getStatus() + "  "
							+ patientList.get(i).getTime().replaceAll("-", ".");
					String totalInfo = headInfo + "   " + endInfo;
					patientInfo.setText(totalInfo);
					TextUtil.setHeighLightTextView(patientInfo, 0, headInfo.length(),
							getActivity().getResources().getColor(R.color.common_g2));
					mLlPatientItemContent.addView(view);
				}
				mLlPatientItemContent.setVisibility(View.VISIBLE);
			}
			else
			{
				mLlPatientItemContent.setVisibility(View.GONE);
			}

			// Values like "12+" or "3.5" pass hasDigital but are not plain integers, so they hide
			// the link. The "more" link appears only above 5, for example "6" shows it and "5"
			// hides it.
			if (Str.toInt(patientCnt) > 5)
			{
				mLlGotoPatient.setVisibility(View.VISIBLE);
			}
			else
			{
				mLlGotoPatient.setVisibility(View.GONE);
			}
		}
		else
		{
			mLlConsultPatientParent.setVisibility(View.GONE);
		}
	}

	/**
	 * 本地化设置患者评价的数据
	 */
	private void setPatientCommentData()
	{
		String commentCnt = mConsultationDoctorEntity.getCommentCount();
		// The same count test as for patients, but no count text is shown for comments.
		if (!StringUtils.isBlank(commentCnt) && com.selvotec.android.utils.StringUtils.hasDigital(commentCnt) && !commentCnt.equals("0"))
		{
			mLlPatientCommentParent.setVisibility(View.VISIBLE);
			ArrayList<ConsultationDoctorEntity.CommentListItem> commentList = mConsultationDoctorEntity.getCommentList();
			if (commentList != null && commentList.size() > 0)
			{
				setCommentData(commentList);
				mLlCommentItemContent.setVisibility(View.VISIBLE);
			}
			else
			{
				mLlCommentItemContent.setVisibility(View.GONE);
			}

			// The same parse rules apply to commentCnt: any non-integer text that hasDigital
			// accepts hides the link.
			if (Str.toInt(commentCnt) > 5)
			{
				mLlGotoComment.setVisibility(View.VISIBLE);
			}
			else
			{
				mLlGotoComment.setVisibility(View.GONE);
			}
		}
		else
		{
			mLlPatientCommentParent.setVisibility(View.GONE);
		}
	}

	private void setCommentData(ArrayList<ConsultationDoctorEntity.CommentListItem> commentList)
	{
		// Like the patient rows, the container is cleared first so comment rows do not
		// accumulate on each successful load.
		mLlCommentItemContent.removeAllViews();
		for (int i = 0; i < commentList.size(); i++)
		{
			View view = View.inflate(mParentActivity, R.layout.ptt_local_consult_comment_item, null);
			TextView              tvPatientName         = (TextView) view.findViewById(R.id.tv_patient_name);
			TextView              tvCommentTime         = (TextView) view.findViewById(R.id.tv_comment_time);
			// This local shadows the field of the same name; it binds the row's own expandable
			// view and leaves the header specialty view untouched.
			BaseExpandableTextView mEtvProfessionalContent = (BaseExpandableTextView) view
					.findViewById(R.id.etv_professional_content);
			tvPatientName.setText(StrUtils.setBlankStr(commentList.get(i).getPatientName()));
			tvCommentTime.setText(StrUtils.setBlankStr(commentList.get(i).getCommentTime()));
			mEtvProfessionalContent.setIsExpandFootViewAtBottom(false);
			mEtvProfessionalContent.setText(StrUtils.setBlankStr(commentList.get(i).getContent()));
			mEtvProfessionalContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener()
			{
				@Override
				public void setCloseClickDrawable(View view)
				{
					view.setBackgroundResource(R.drawable.ptt_doctor_home_professional_open);
				}

				@Override
				public void setOpenClickDrawable(View view)
				{
					view.setBackgroundResource(R.drawable.ptt_doctor_home_professional_close);
				}
			});
			mLlCommentItemContent.addView(view);
		}
	}

	/**
	 * Requires a completed load and mChooseNetPosition of 0 or more as an index into
	 * getNetList4Order; with -1, ArrayList.get throws. Call it only after checkOrderInfo returns
	 * true.
	 */
	public ConsultOrderDetailInfo getOrderDetailInfo()
	{
		ConsultOrderDetailInfo orderDetailInfo = new ConsultOrderDetailInfo();
		orderDetailInfo.setDoctorInfo(mConsultationDoctorEntity.getDoctorBaseInfo());
		orderDetailInfo.setPrice(mConsultationDoctorEntity.getPrice());
		orderDetailInfo.setNetInfo(mConsultationDoctorEntity.getNetList4Order().get(mChooseNetPosition));
		orderDetailInfo.helperPhoneNumber = mConsultationDoctorEntity.helperPhoneNumber;
		return orderDetailInfo;
	}

	public boolean checkOrderInfo()
	{
		// Only the work-place choice is checked; a toast explains the failure and false is
		// returned.
		if (mChooseNetPosition < 0)
		{
			ToastUtil.longShow(getString(R.string.toast_choose_net));
			return false;
		}
		return true;
	}
	@Override
	protected void onRefresh()
	{
		// Reloads with the same spaceId. The success path clears the old patient and comment rows
		// and the tag selection, so repeated refreshes do not pile up content.
		refresh();
	}
}
