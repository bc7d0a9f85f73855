/*
 * Shows one doctor's appointment page: profile, rating percentages, disease tags, treatment
 * packages, diagnosis places, registration notes, a promise badge and paged comments. init binds
 * the views, reads doctorId, spaceId and fromType from the host activity's intent, and sends a
 * doctor-info request and a first-page comment request, each built with this fragment. The public
 * methods setInfoData and setCommentList then fill the screen from the returned entities. mHosId,
 * mCommentNowpage and pages tie the comment requests, the hospital strip and the more-comments
 * button together. The promise popup is built lazily and dropped whenever new badge data arrives.
 */
package com.selvotec.biz.privatehospital;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.privatehospital.adapter.CommentAdapter;
import com.selvotec.biz.privatehospital.adapter.DiagnosisPlacesAdapter;
import com.selvotec.biz.privatehospital.adapter.HosHorizontalAdapter;
import com.selvotec.biz.privatehospital.adapter.PublicFundAdapter;
import com.selvotec.biz.privatehospital.adapter.TreatmentPackageAdapter;
import com.selvotec.biz.privatehospital.api.AppointDoctorDetailApi;
import com.selvotec.biz.privatehospital.entity.DoctorDetailCommentEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailInfoEntity;
import com.selvotec.biz.privatehospital.widget.PromiseInfoPopupWindow;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Describe: 私立医院预约挂号
 */
public class PteDoctorAppointFragment extends AbsBaseFragment {

	/**
	 * Set in init by casting the host activity; it is used as the inflation context, given to
	 * DiagnosisPlacesAdapter, and finished by the back button.
	 */
	private PteDoctorAppointActivity appointActivity;

	@InjectView(R.id.btn_title_left)
	View mBtnLeft;
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	@InjectView(R.id.pte_fragment_docdetail)
	RelativeLayout rlDoctorInfo;// 医生信息外层容器
	@InjectView(R.id.iv_mydoctor_head)
	RoundImageView mImgvDoctorHead;// 医生头像
	@InjectView(R.id.tv_mydoctor_name)
	TextView mTvDoctorName;// 医生姓名
	@InjectView(R.id.tv_mydoctor_grade)
	TextView mTvDoctorGrade;// 医生级别
	@InjectView(R.id.tv_content)
	TextView tv_content;// 医生概述
	@InjectView(R.id.ll_workplace_content)
	LinearLayout llWorkplaceContent;// 工作地点

	@InjectView(R.id.expandable_text)
	TextView mTvDocGoodAtInfo;
	@InjectView(R.id.etv_professional_content)
	BaseExpandableTextView etvProfessionalContent;// 医生擅长
	@InjectView(R.id.ll_doc_goodat)
	LinearLayout llGoodat;// 擅长外层容器

	@InjectView(R.id.ll_votes_module)
	LinearLayout llVotesModule;// 线上投票模块
	@InjectView(R.id.ll_percent)
	LinearLayout llPercent;// 百分比外层容器
	@InjectView(R.id.ll_effect)
	LinearLayout llEffect;// 疗效外层容器
	@InjectView(R.id.ll_attitude)
	LinearLayout llAttitude;// 态度外层容器
	@InjectView(R.id.ratingbar_effect)
	RatingBar ratingBarEffect;//疗效星级
	@InjectView(R.id.tv_curative_effect_per)
	TextView tvCurativeEffectPer;//疗效百分比
	@InjectView(R.id.ratingbar_attitude)
	RatingBar ratingBarAttitude;//态度星级
	@InjectView(R.id.tv_manner_effect_per)
	TextView tvMannerEffectPer;//态度百分比

	@InjectView(R.id.ll_treatment)
	LinearLayout ll_treatment;//治疗套餐，一句话概述外层容器
	@InjectView(R.id.lv_treatment_list)
	XListView lv_treatment_list;//治疗套餐列表

	@InjectView(R.id.flow_layout)
	FlowLayout flowLayout;// 流式布局

	@InjectView(R.id.xlv_private_hos_comment)
	XListView xlvComment;
	@InjectView(R.id.tv_more_comment)
	TextView tvMoreComment;// 更多评论

	@InjectView(R.id.hlv_private_hos_list)
	HorizontalListView hlvHos;// 医院列表

	@InjectView(R.id.ll_comment_content)
	LinearLayout llCommentContent;// 评论外层容器
	@InjectView(R.id.ll_comment_content_none)
	LinearLayout llNoDataLayout;// 无数据时显示的布局

	@InjectView(R.id.ll_choose_position)
	LinearLayout llChoosePosition;//就诊地点外层容器
	@InjectView(R.id.lv_position_list)
	XListView lvDiagnosisPlaces;
	@InjectView(R.id.tv_no_source)
	TextView tvNoSource;// 没有就诊地点时

	// 公立医生小金牌
	@InjectView(R.id.gv_public_fund_promises)
	XGridView mGvPublicFundPromises;
	@InjectView(R.id.rl_public_fund)
	RelativeLayout mRlPublicFund;

	@InjectView(R.id.tv_regist_notice)
	TextView tvRegistNotice;//预约挂号须知
	@InjectView(R.id.tv_diagnose_notice)
	TextView tvDiagnoseNotice;//复诊须知
	@InjectView(R.id.ll_diagnose_notice_list)
	LinearLayout llDiagnoseNoticeList;
	@InjectView(R.id.tv_warm_notice)
	TextView tvWarmNotice;//温馨提示
	@InjectView(R.id.ll_warm_notice_list)
	LinearLayout llWarmNoticeList;
	@InjectView(R.id.ll_regist_notice)
	LinearLayout llRegistNotice;

	// 适配
	private HosHorizontalAdapter mHosAdapter;
	/**
	 * Kept between responses so later comment pages can be appended to the list already shown.
	 */
	private CommentAdapter mCommentAdapter;
	private DiagnosisPlacesAdapter mDiagnosisAdapter;


	final private int FIRST_PAGE = 1;
	/**
	 * Page most recently requested; it changes only when a request is actually sent.
	 */
	private int mCommentNowpage = 1;
	/**
	 * Read from pageInfo.total and compared with page numbers, so it is treated as the last page
	 * number.
	 */
	private int pages;// 总页数

	private String mDoctorId;
	private String mSpaceId;// 医院的spaceId

	public static final String NO_SHOW_HOT_AND_RECOMMEND_IMAGE = "0";
	public static final String SHOW_HOT_IMAGE = "1";
	public static final String SHOW_RECOMMEND_IMAGE = "2";
	/**
	 * Passed unchanged to the doctor-info request.
	 */
	private String fromType;

	/**
	 * Used when starting the doctor home and comment list screens; it stays null until the doctor
	 * info arrives.
	 */
	private String mDoctorName;
	private String mDoctorHead;


	@Override
	protected int getContentLayout() {
		return R.layout.biz_pte_fragment_appoint_doctor;
	}

	/**
	 * ButterKnife.inject must run first, because both loaders and the listener below use bound
	 * fields.
	 */
	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);
		appointActivity = (PteDoctorAppointActivity) getActivity();
		mDoctorId = getActivity().getIntent().getStringExtra("doctorId");
		mSpaceId = getActivity().getIntent().getStringExtra("spaceId");
		fromType = getActivity().getIntent().getStringExtra("fromType");
		getInfoData();
		getCommentListData(FIRST_PAGE);
		mGvPublicFundPromises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
					AdapterView<?> parent, View view, int position, long id) {
				// The listener's arguments are packed into a list and passed to
				// MobileDispatcher.monitorListener, together with the class and method descriptor
				// strings, before the popup is shown.
				List<Object> list = new ArrayList<>();
				list.add(parent);
				list.add(view);
				list.add(Integer.valueOf(position));
				list.add(Long.valueOf(id));
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/PteDoctorAppointFragment$1",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				showPromiseWindow();
			}
		});

	}

	/**
	 * 刷新
	 */
	@Override
	protected void onRefresh()
	{
		// mHosId is not cleared, so a refresh reloads comments for the hospital already selected
		// and keeps the existing hospital strip.
		super.onRefresh();
		getInfoData();
		getCommentListData(FIRST_PAGE);
	}

	/** 获取医生信息 */
	private void getInfoData() {
		// Without a doctor id no request is sent, and the page shows its error state.
		if (TextUtils.isEmpty(mDoctorId)) {
			ToastUtil.longShow("未找到医生");
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}

		// 判断网络
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}

		// 网络请求
		AppointDoctorDetailApi.DoctorDetailTopApi topApi;
		topApi = new AppointDoctorDetailApi.DoctorDetailTopApi(this, mDoctorId, fromType);

		// The request is queued; its result is expected to reach setInfoData.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(topApi);
	}

	/** 获取评论列表数据 */
	private void getCommentListData(int pageId) {
		// When offline, only a toast is shown: mCommentNowpage keeps its old value, so pressing
		// more comments again asks for the same next page.
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		mCommentNowpage = pageId;
		// The loading dialog is skipped only on the very first load, when no hospital is selected
		// yet and the page is 1. Every later request shows it, and setCommentList dismisses it.
		if (!TextUtils.isEmpty(mHosId) || mCommentNowpage != FIRST_PAGE) {
			LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.biz_loading_str));
		}
		AppointDoctorDetailApi.DoctorDetailCommentListApi bottomApi;
		// The page size is fixed at 10. mHosId is still null on the first call, and that response
		// chooses the hospital.
		bottomApi = new AppointDoctorDetailApi.DoctorDetailCommentListApi(this, mSpaceId, mHosId, "" + pageId, "10");
		HelperFactory.getInstance().getAPIHelper().putNewAPI(bottomApi);
	}

	/** 设置顶部信息的数据 */
	public void setInfoData(DoctorDetailInfoEntity doctorDetailInfo) {
		// A missing entity or content counts as a failed load.
		if (doctorDetailInfo == null || doctorDetailInfo.content == null) {
			ToastUtil.longShow("医生信息获取失败");
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}

		// The entity and its content are null-checked here; initDoctorInfo checks doctorInfo
		// afterwards.
		DoctorDetailInfoEntity.DocInfo docInfo = doctorDetailInfo.content.doctorInfo;
		if (docInfo != null) {
			// Name and icon are stored before the null check in initDoctorInfo, so later clicks
			// can pass the name.
			mDoctorName = docInfo.name;
			mDoctorHead = docInfo.icon;
		}
		initDoctorInfo(docInfo);
	}

	/** 填充顶部医生信息 */
	private void initDoctorInfo(DoctorDetailInfoEntity.DocInfo docInfo) {
		if (docInfo == null) {
			ToastUtil.longShow("医生信息获取失败");
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}

		// 导航栏标题
		mTvTitle.setText("名医挂号");

		// 医生姓名
		if (!TextUtils.isEmpty(docInfo.name)) {
			// Names longer than 7 characters are cut down: a 9-character name shows its first 7
			// characters plus "...".
			if(docInfo.name.length() > 7){
				mTvDoctorName.setText(docInfo.name.substring(0, 7)+"...");
			}else{
				mTvDoctorName.setText(docInfo.name);
			}
		} else {
			mTvDoctorName.setText("");
		}
		//医生级别
		String grade = (docInfo.grade == null ? "" : docInfo.grade) + " " + (docInfo.educateGrade == null ? "" : docInfo.educateGrade);
		// Missing parts are left out, and the text is set only when something remains besides the space.
		if (!TextUtils.isEmpty(grade.trim())) {
			mTvDoctorGrade.setText(grade);
		}

		//医生工作地点
		llWorkplaceContent.removeAllViews();
		if (docInfo.workPlaceList != null && docInfo.workPlaceList.size() > 0) {
			// One row is inflated per work place and appended to the container. Existing rows are
			// removed first.
			for (int i = 0; i < docInfo.workPlaceList.size(); i++) {
				View view = View.inflate(appointActivity, R.layout.biz_pte_doctor_workplace_item, null);
				TextView tvWorkplace = (TextView) view.findViewById(R.id.tv_mydoctor_hospital_info);
				tvWorkplace.setText(docInfo.workPlaceList.get(i));
				llWorkplaceContent.addView(view);
			}
		}

		// 医生头像
		if (!TextUtils.isEmpty(docInfo.icon) && !TextUtils.isEmpty(docInfo.icon.trim())) {
			HelperFactory.getInstance().getImaghelper().load(docInfo.icon, mImgvDoctorHead, R.drawable.icon_default_doctor_head);
		} else {
			mImgvDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
		}


		// Tapping the votes module is allowed only when voteCnt and voteCntIn2Years are both
		// present and voteCnt is not exactly "0".
		if (!TextUtils.isEmpty(docInfo.voteCnt) && !TextUtils.isEmpty(docInfo.voteCntIn2Years)) {
			if ("0".equals(docInfo.voteCnt)) {
				llVotesModule.setClickable(false);
			} else {
				llVotesModule.setClickable(true);
			}
		} else {
			llVotesModule.setClickable(false);
		}
		//疗效百分比
		if(!TextUtils.isEmpty(docInfo.effectPercent)){
			// The percentage is divided by 20 to map 0–100 onto five stars: "85" gives 4.25. A
			// value that is not a number makes parseFloat throw NumberFormatException.
			float ef = Float.parseFloat(docInfo.effectPercent) / 20;
			ratingBarEffect.setRating(ef);
			tvCurativeEffectPer.setText(docInfo.effectPercent + "%");
		}else{
			llEffect.setVisibility(View.GONE);
		}
		//态度百分比
		if(!TextUtils.isEmpty(docInfo.attitudePercent)){
			float att = Float.parseFloat(docInfo.attitudePercent) / 20;
			ratingBarAttitude.setRating(att);
			tvMannerEffectPer.setText(docInfo.attitudePercent + "%");
		}else{
			llAttitude.setVisibility(View.GONE);
		}
		// The votes module shows only when both percentages are present and neither is the exact
		// string "0"; "0.0" still counts as non-zero.
		if(!TextUtils.isEmpty(docInfo.effectPercent) && !TextUtils.isEmpty(docInfo.attitudePercent)){
			if("0".equals(docInfo.effectPercent) || "0".equals(docInfo.attitudePercent)){
				llVotesModule.setVisibility(View.GONE);
			}else{
				llVotesModule.setVisibility(View.VISIBLE);
			}
		}else{
			llVotesModule.setVisibility(View.GONE);
		}

		//疾病列表（用流式布局实现的）
		if(docInfo.diseaseVoteList != null && docInfo.diseaseVoteList.size() > 0){
			flowLayout.setVisibility(View.VISIBLE);
			setFlowLayoutData(docInfo.diseaseVoteList);
		}else{
			flowLayout.setVisibility(View.GONE);
		}

		//一句话概述
		tv_content.setText(docInfo.subTitle);

		if(docInfo.diagnosePackageList != null && docInfo.diagnosePackageList.size() > 0){
			ll_treatment.setVisibility(View.VISIBLE);
			//治疗套餐
			TreatmentPackageAdapter treatmentPackageAdapter = new TreatmentPackageAdapter(getActivity(), docInfo.diagnosePackageList);
			lv_treatment_list.setAdapter(treatmentPackageAdapter);
			lv_treatment_list.setDivider(null);
		}else{
			ll_treatment.setVisibility(View.GONE);
		}

		// 就诊地点
		if (docInfo.diagnosisPlaces != null && docInfo.diagnosisPlaces.size() > 0) {
			tvNoSource.setVisibility(View.GONE);
			llChoosePosition.setVisibility(View.VISIBLE);
			mDiagnosisAdapter = new DiagnosisPlacesAdapter(getActivity(), docInfo.diagnosisPlaces,appointActivity);
			lvDiagnosisPlaces.setAdapter(mDiagnosisAdapter);
			lvDiagnosisPlaces.setDivider(null);
		} else {
			llChoosePosition.setVisibility(View.GONE);
			tvNoSource.setVisibility(View.VISIBLE);
		}

		// 擅长
		if (!TextUtils.isEmpty(docInfo.specialize)) {
			llGoodat.setVisibility(View.VISIBLE);
			etvProfessionalContent.setIsExpandFootViewAtBottom(false);
			etvProfessionalContent.setText("擅长:" + docInfo.specialize);
			etvProfessionalContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
				@Override
				public void setCloseClickDrawable(View mExpandableView) {
					mExpandableView.setBackgroundResource(R.drawable.brand_common_arrow_down_gray);
				}

				@Override
				public void setOpenClickDrawable(View mExpandableView) {
					mExpandableView.setBackgroundResource(R.drawable.brand_common_arrow_up_gray);
				}
			});
		} else {
			llGoodat.setVisibility(View.GONE);
		}

		// 公立医生小金牌
		setPublicFundInfo(docInfo.publicFund);
		//挂号须知
		setRegistNoticeInfo(docInfo);
		// The success state is reached only at the end; any early return above leaves the error
		// state instead.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	/**
	 * 设置挂号须知
	 *
	 * @param info
	 */
	private void setRegistNoticeInfo(DoctorDetailInfoEntity.DocInfo info) {
		// The notes block is shown only when isShow is exactly "1". A null notes object returns
		// without changing visibility.
		if (info == null || info.notesForRegistration == null) {
			return;
		}
		DoctorDetailInfoEntity.DocInfo.NotesForRegistration note = info.notesForRegistration;
		if (StringUtils.isNotEmpty(note.getIsShow()) && note.getIsShow().equals("1")) {
			llRegistNotice.setVisibility(View.VISIBLE);
			llDiagnoseNoticeList.removeAllViews();
			llWarmNoticeList.removeAllViews();
			if (StringUtils.isNotEmpty(note.getTitle())) {
				tvRegistNotice.setText(note.getTitle());
			}
			if (note.getTreatment() != null) {
				DoctorDetailInfoEntity.DocInfo.NotesForRegistration.TreatmentEntity treatmentEntity = note.getTreatment();
				// A section title is replaced only when that section has entries and a non-empty
				// title; otherwise the layout's text stays.
				if (treatmentEntity.getData() != null && treatmentEntity.getData().size() > 0) {
					if (StringUtils.isNotEmpty(treatmentEntity.getTitle())) {
						tvDiagnoseNotice.setText(treatmentEntity.getTitle());
					}
				}
				if (treatmentEntity.getData() != null) {
					for (int i = 0; i < treatmentEntity.getData().size(); i++) {
						// One text row is added for each entry, and entries are cast to
						// CharSequence. Earlier rows were cleared above.
						TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_regist_notice_textview, null);
						tv.setText((CharSequence) treatmentEntity.getData().get(i));
						llDiagnoseNoticeList.addView(tv);
					}
				}
			}
			if (note.getWarmTips() != null) {
				DoctorDetailInfoEntity.DocInfo.NotesForRegistration.TreatmentEntity warmEntity = note.getWarmTips();
				if (warmEntity.getData() != null && warmEntity.getData().size() > 0) {
					if (StringUtils.isNotEmpty(warmEntity.getTitle())) {
						tvWarmNotice.setText(warmEntity.getTitle());
					}
				}
				if (warmEntity.getData() != null) {
					for (int i = 0; i < warmEntity.getData().size(); i++) {
						TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_regist_notice_textview, null);
						tv.setText((CharSequence) warmEntity.getData().get(i));
						llWarmNoticeList.addView(tv);
					}
				}
			}
		} else {
			llRegistNotice.setVisibility(View.GONE);
		}
	}

	/** 设置公立医院小金牌承诺的信息 */
	private void setPublicFundInfo(DoctorDetailInfoEntity.DocInfo.PublicFundEntity publicFundEntity) {
		// The badge is hidden when there is no entity or when isShow equals the Integer 0.
		if (publicFundEntity == null || publicFundEntity.isShow.equals(0)) {
			mRlPublicFund.setVisibility(View.GONE);
		} else {
			mRlPublicFund.setVisibility(View.VISIBLE);
			// The popup takes this text when it is built; new text makes the next tap build it again.
			mPromiseContent = publicFundEntity.promiseDetail;
			mPromiseInfoPopupWindow = null;
			PublicFundAdapter publicFundAdapter = new PublicFundAdapter(getActivity(), publicFundEntity.promiseList);
			mGvPublicFundPromises.setAdapter(publicFundAdapter);
		}
	}


	// 人气疾病列表布局
	private void setFlowLayoutData(List<DoctorDetailInfoEntity.DocInfo.DiseaseVoteListEntity> ListData) {
		// Old tags are removed, then one inflated row with the tag and its vote count is added per
		// entry; the layout is limited to one line.
		flowLayout.removeAllViews();
		for (DoctorDetailInfoEntity.DocInfo.DiseaseVoteListEntity data : ListData) {
			View view = View.inflate(appointActivity, R.layout.biz_disease_vote_item, null);
			TextView tvDiseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
			tvDiseaseName.setText(data.diseaseTag);
			TextView tvVoteNum = (TextView) view.findViewById(R.id.tv_disease_num);
			tvVoteNum.setText(data.voteCnt);
			flowLayout.setMaxLines(1);
			flowLayout.addView(view);
		}
	}


	/** 设置评论列表的信息 */
	public void setCommentList(DoctorDetailCommentEntity entity) {
		// The dialog is dismissed first, whatever the result, including after a first load that
		// never showed it.
		LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
		// A response with no comments shows the no-data layout. This holds even for a later page
		// or a newly selected hospital.
		if(entity != null && entity.content != null &&  entity.content.commentList != null && entity.content.commentList.size() >= 1){
			llCommentContent.setVisibility(View.VISIBLE);
			llNoDataLayout.setVisibility(View.GONE);
			xlvComment.setVisibility(View.VISIBLE);

			// 第一次进入（没有选中医院）填充医院列表
			if (TextUtils.isEmpty(mHosId)) {
				if (entity.content.hospitalList == null || entity.content.hospitalList.size() <= 0) {
					hlvHos.setVisibility(View.GONE);
				} else {
					hlvHos.setVisibility(View.VISIBLE);
					mHosAdapter = new HosHorizontalAdapter(getActivity(), entity.content.hospitalList);
					mHosId = entity.content.hospitalList.get(0).hospitalId;
					hlvHos.setAdapter(mHosAdapter);
					hlvHos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(
								AdapterView<?> parent, View view, int position, long id) {
							List<Object> list = new ArrayList<>();
							list.add(parent);
							list.add(view);
							list.add(Integer.valueOf(position));
							list.add(Long.valueOf(id));
							MobileDispatcher.monitorListener(list,
									"com/selvotec/biz/privatehospital/PteDoctorAppointFragment$3", "onItemClick",
									"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
							DoctorDetailCommentEntity.Hospital hos = (DoctorDetailCommentEntity.Hospital) mHosAdapter.getItem(position);
							// Tapping the hospital already selected does nothing. Another hospital
							// becomes the selection, reloads page 1 and is marked in the adapter.
							if (!hos.hospitalId.equals(mHosId)) {
								mHosId = hos.hospitalId;
								getCommentListData(FIRST_PAGE);
								mHosAdapter.clickItem(position);
							}
						}
					});
				}
			}

			// Pages after the first are appended to the current adapter; page 1 replaces the
			// adapter and the list.
			if(mCommentAdapter != null && mCommentNowpage != FIRST_PAGE){
				mCommentAdapter.addCommentList(entity.content.commentList);
			}else{
				mCommentAdapter = new CommentAdapter(getActivity(), entity.content.commentList);
				xlvComment.setAdapter(mCommentAdapter);
			}

			// With a total of "3", the button stays visible on pages 1 and 2 and is hidden on page
			// 3.
			pages = Integer.parseInt(entity.content.pageInfo.total);
			if (mCommentNowpage >= pages) {
				tvMoreComment.setVisibility(View.GONE);
			} else {
				tvMoreComment.setVisibility(View.VISIBLE);
			}
		}else{
			llCommentContent.setVisibility(View.GONE);
			llNoDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reached through the listeners added by the view injector; the view id decides the action.
	 */
	@OnClick({R.id.pte_fragment_docdetail, R.id.tv_more_comment, R.id.ll_votes_module, R.id.btn_title_left, R.id.rl_public_fund})
	public void onClick(View view) {
		switch (view.getId()) {
			// 返回上一级
			case R.id.btn_title_left:
				appointActivity.finish();
				break;
			//个人信息
			case R.id.pte_fragment_docdetail:
				MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalDoctorAppointDoctorInfo");
				DoctorHomeActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
				break;
			// 线上投票
			case R.id.ll_votes_module:
				// Clickability was set from the vote counts in initDoctorInfo, so a module with no
				// votes ignores taps.
				if (llVotesModule.isClickable()) {
					MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalDoctorAppointDoctorVote");
					CommentListActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
				}
				break;
			// 更多评论
			case R.id.tv_more_comment:
				if (mCommentNowpage >= pages) {
					ToastUtil.longShow("没有更多数据了");
				} else {
					// getCommentListData stores the next page number once the request can be sent.
					getCommentListData(mCommentNowpage + 1);
				}
				break;
			// 小金牌承诺
			case R.id.rl_public_fund:
				showPromiseWindow();
				break;
			default:
				break;
		}
	}

	private PromiseInfoPopupWindow mPromiseInfoPopupWindow;
	String mPromiseContent;
	Dialog mPublicFundDialog;

	/**
	 * The popup is built on first use from mPromiseContent and reused afterwards. It is shown at
	 * the bottom of the window, with mRlPublicFund supplying the window.
	 */
	private void showPromiseWindow() {
		if (mPromiseInfoPopupWindow == null) {
			mPromiseInfoPopupWindow = new PromiseInfoPopupWindow(getActivity(), mPromiseContent);
		}
		mPromiseInfoPopupWindow.showAtLocation(mRlPublicFund, Gravity.BOTTOM, 0, 0);
	}

	// 当前选中的医院id
	public String mHosId;


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}
