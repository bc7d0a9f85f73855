/*
 * Shows a doctor's detail page and lets the user follow the doctor, share the page, and open the
 * booking, comment and vote screens. Setup binds the views, reads spaceId from the host activity's
 * intent and starts a location request. Every location outcome then calls getInfoData, which
 * queues the top request with whatever province and city were resolved. setInfoData, given the top
 * data, fills the header, tags, share fields and order button, and only then queues the bottom
 * request. initBottomInfo, given comment and vote data, shows evaluations or votes and marks the
 * page loaded. Clicks arrive through onClick, where isCanClick lets one navigation through per
 * resume.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.consts.Config;
import com.selvotec.base.entity.User;
import com.selvotec.base.remote_service.ILocateCallback;
import com.selvotec.base.remote_service.Location;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.reservation.R;
import com.selvotec.reservation.hostapp.DoctorCommentActivityCompat;
import com.selvotec.reservation.hostapp.DoctorHomeActivityCompat;
import com.selvotec.reservation.hostapp.SelvotecShareWithHeadimgActivityCompat;
import com.selvotec.reservation.hostapp.LoginWithMobileActivityCompat;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.reservation.vip.doctor.adapter.DoctorDetailVoteInflate;
import com.selvotec.reservation.vip.doctor.api.DoctorDetailApi;
import com.selvotec.reservation.vip.doctor.api.GetDoctorAttentionAPI;
import com.selvotec.reservation.vip.doctor.api.GetDoctorCancleAttentionAPI;
import com.selvotec.reservation.vip.doctor.entity.DoctorBusinessPlaceListEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailCommentAndVoteEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailInfoEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorServiceEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorTimeListEntity;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class DoctorDetailFragment extends AbsBaseFragment {

	@Override
	protected int getEmptyLayout() {
		return R.layout.biz_vip_doctor_detail_empty;
	}

	@Override
	protected int getContentLayout() {
		return R.layout.biz_vip_fragment_doctor_detail;
	}

    @Override
    public void setFragmentType(int fragmentType) {
    }

	@InjectView(R.id.btn_title_left)
	TextView mBtnLeft;
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	@InjectView(R.id.iv_detail_share)
	ImageView mBtnShare;
	@InjectView(R.id.iv_detail_attention)
	ImageView mBtnAttention;
	/**
	 * 医生信息
	 */
	@InjectView(R.id.rl_doctor_info)
	RelativeLayout rlDoctorInfo;
	@InjectView(R.id.iv_mydoctor_head)
	RoundImageView mDoctorHead;

	@InjectView(R.id.tv_mydoctor_name)
	TextView mDoctorName;

	@InjectView(R.id.tv_mydoctor_grade)
	TextView mDoctorGrade;

	@InjectView(R.id.tv_mydoctor_hospital_info)
	TextView mDoctorHospitalInfo;

	@InjectView(R.id.rl_mean_score)
	RelativeLayout mRlMeanScore;
	@InjectView(R.id.doctor_mean_score)
	TextView mDoctorMeanScore;
	@InjectView(R.id.hot_or_recommend)
	ImageView mHotOrRecommend;

	/**
	 * 2年内投票/总投票采集比例
	 */
	@InjectView(R.id.ll_votes_module)
	LinearLayout llVotesModule;
	@InjectView(R.id.ll_vote_num)
	LinearLayout mLlVoteNum;
	@InjectView(R.id.tv_vote_num)
	TextView mTvVoteNum;
	@InjectView(R.id.ll_percent)
	LinearLayout llPercent;
	@InjectView(R.id.ll_effect)
	LinearLayout llEffect;
	@InjectView(R.id.ll_attitude)
	LinearLayout llAttitude;
	@InjectView(R.id.ratingbar_effect)
	RatingBar ratingBarEffect;
	@InjectView(R.id.tv_curative_effect_per)
	TextView tvCurativeEffectPer;
	@InjectView(R.id.ratingbar_attitude)
	RatingBar ratingBarAttitude;
	@InjectView(R.id.tv_manner_effect_per)
	TextView tvMannerEffectPer;

	/**
	 * 擅长疾病或所在科室
	 */
	@InjectView(R.id.flow_layout)
	FlowLayout flowLayout;
	@InjectView(R.id.tv_goodat)
	TextView tvGoodAt;
	@InjectView(R.id.tv_business_info)
	TextView tvBusinessInfo;

	/**
	 * 服务备注
	 */
	@InjectView(R.id.service_note_flow_layout)
	FlowLayout flowLayoutServiceNote;
	@InjectView(R.id.rl_service_note)
	RelativeLayout rlServiceNote;
	@InjectView(R.id.rl_service_money)
	RelativeLayout rlServicePrice;
	@InjectView(R.id.tv_service_price)
	TextView tvServicePrice;
	@InjectView(R.id.tv_back_money)
	TextView tvBackMoney;
	/**
	 * 选择时间部分
	 */
	@InjectView(R.id.rl_select_time)
	RelativeLayout rlSelectTime;
	@InjectView(R.id.tv_choose_time)
	TextView tvChooseTime;
	@InjectView(R.id.iv_choose_time_right_btn)
	ImageView ivChooseTimeBtn;
	@InjectView(R.id.tv_detail_location)
	TextView tvDetailLocation;

	/**
	 * 患者评价
	 */
	@InjectView(R.id.rl_evaluation)
	RelativeLayout rlEvaluation;
	/**
	 * 患者评价标题
	 */
	@InjectView(R.id.tv_comment_title)
	TextView tvCommentTitle;
	/**
	 * 医生评价条目
	 */
	@InjectView(R.id.ll_doctor_comments)
	LinearLayout llDoctorComments;
	/**
	 * 更多评价
	 */
	@InjectView(R.id.tv_comment_detail)
	TextView tvCommentDetail;

	/**
	 * 患者投票
	 */
	@InjectView(R.id.ll_vote_module)
	LinearLayout llVoteModule;
	/**
	 * 投票模块头部
	 */
	@InjectView(R.id.rl_vote_module_head)
	RelativeLayout rlVoteModuleHead;
	/**
	 * 患者投票数目
	 */
	@InjectView(R.id.tv_vote_cnt)
	TextView tvVoteCnt;
	/**
	 * 投票模块右侧的箭头
	 */
	@InjectView(R.id.iv_vote_right_btn)
	ImageView ivVoteRightBtn;
	/**
	 * 患者的投票内容
	 */
	@InjectView(R.id.ll_coment_content)
	LinearLayout llComentContent;
	/**
	 * 更多投票
	 */
	@InjectView(R.id.tv_more_vote)
	TextView tvMoreVote;

	/**
	 * 底部部分
	 */
	@InjectView(R.id.rl_bottom)
	RelativeLayout rlBottom;
	@InjectView(R.id.btn_order_now)
	Button btnOrderNow;

	private Dialog dialog;

	/**
	 * Host activity, cast in init, so this fragment must be attached to a DoctorDetailActivity. It
	 * is also the context for inflation and the starting point for every screen opened from here.
	 */
	DoctorDetailActivity doctorDetailActivity;
	// item 部分数据详情展示是否需要下拉部分
	private String isShowMore = "0";
	PatientOrderInfoDto patientOrderInfoDto;

	/**
	 * Set true on every resume and false once a guarded click starts another screen. As a result,
	 * the service-note, time, business-info and order clicks open at most one screen until the
	 * user comes back.
	 */
	private boolean isCanClick;

	/**
	 * Follow state as last shown or requested. It flips as soon as a request is sent, before the
	 * server answers, and an error callback flips it back.
	 */
	private boolean attentionflag;// 关注标识

	/**
	 * Identity fields filled by setInfoData. They stay null until the top data has been applied.
	 */
	private String doctorId;
	private String doctorName;
	private String doctorHead;
	private String spaceId;
	private String shareTitle, shareContent, shareUrl;
	/**
	 * True only when docInfo.isBusiness is exactly "1". initDoctorInfo reads it, so setInfoData
	 * sets it before calling that method.
	 */
	private boolean isBusiness;

	/**
	 * getInfoData resets these to empty lists before each request, and the response replaces them
	 * only with non-null lists. So once a request has been sent, the list given to
	 * DoctorBusinessActivity is never null.
	 */
	List<DoctorBusinessPlaceListEntity> businessTimeList;
	List<DoctorTimeListEntity> timeList;
	DoctorDetailInfoEntity doctorDetailInfo;
	/**
	 * Read from the host intent and passed unchanged to DoctorBusinessActivity.
	 */
	private String availableClickFrom;

	private Location mLocClient;
	public LocationCallBack mLocationCallBack; // 定位回调
	/**
	 * These start empty and stay empty when location is denied or fails. In that case the top
	 * request goes out with an empty province and city.
	 */
	private String lbsProvince = "";
	private String lbsCity = "";

	// 返回detail 页面刷新数据
	public static boolean isCanReflash = false;

	/**
	 * 显示评价，投票中的哪一种
	 */
	// 不显示评价，投票
	public static final int NOT_SHOW_EVALUATION_AND_VOTE = 0;
	public static final int SHOW_EVALUATION = 1;
	public static final int SHOW_VOTE = 2;

	/**
	 * 是否显示热门，推荐
	 */
	public static final String NO_SHOW_HOT_AND_RECOMMEND_IMAGE = "0";
	public static final String SHOW_HOT_IMAGE = "1";
	public static final String SHOW_RECOMMEND_IMAGE = "2";
	/**
	 * 是否展示服务价格
	 */
	public static final String SHOW_SERVICE_PRICE = "1";
	/**
	 * 是否展示疾病投票列表
	 */
	public static final String SHOW_EFFECT_AND_DISEASE_LIST = "1";

	/**
	 * 是否展示更多，如果展示可以跳转，否则没有往下个页面跳转
	 */
	public static final String IS_SHOW_MORE = "1";

	/**
	 * 没有预约
	 */
	public static final int HAS_NO_ORDER_CNT = 0;

	/**
	 * 确定按钮
	 */
	public static final String MAKE_SURE = "确定";
	/**
	 * 立即预约
	 */
	public static final String ORDER_NOW = "立即预约";
	public static final String DOCTOR_IS_ATTENTION = "1";

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// Binds the annotated fields and routes the listed clicks to onClick. It must run before
		// any view field is used, and contentView must contain every bound id.
		ButterKnife.inject(this, contentView);
		if (Config.RELEASE) {
			Umeng.getInstance().evenClick(getActivity().getApplicationContext(), "UMengVipDoctorDetailOrderViews");
		}
		doctorDetailActivity = (DoctorDetailActivity) getActivity();
		// spaceId keys both detail requests. An empty or missing extra makes getInfoData show an
		// error instead of loading.
		spaceId = getActivity().getIntent().getStringExtra("spaceId");
		availableClickFrom = getActivity().getIntent().getStringExtra("availableClickFrom");

		patientOrderInfoDto = PatientOrderInfoDto.getInstance();
		// Started last on purpose, because the first data load begins from the location callback,
		// not from init.
		initBDLocationArgs();
	}

	public void initBDLocationArgs() {
		// Returns without starting location, and therefore without the load that the callback
		// would otherwise trigger.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		mLocClient = new Location(getActivity());
		mLocationCallBack = new LocationCallBack();
		mLocClient.startLocation(mLocationCallBack);
	}

	/**
	 * Cuts the name at the first 市, or failing that at the first 省. For example, "北京市" becomes
	 * "北京" and "广东省" becomes "广东"; a name with neither character is returned unchanged.
	 */
	private String getFormatProvince(String lbsProvince) {
		if (lbsProvince.contains("市")) {
			lbsProvince = lbsProvince.substring(0, lbsProvince.indexOf("市"));
		} else if (lbsProvince.contains("省")) {
			lbsProvince = lbsProvince.substring(0, lbsProvince.indexOf("省"));
		}
		return lbsProvince;
	}

	/**
	 * Cuts at the first 市, so "深圳市" becomes "深圳". Other names pass through unchanged.
	 */
	private String getFormatCity(String lbsCity) {

		if (lbsCity.contains("市")) {
			lbsCity = lbsCity.substring(0, lbsCity.indexOf("市"));
		}
		return lbsCity;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-arms the guarded clicks each time the user returns from a screen that one of them
		// opened.
		isCanClick = true;
		if (isCanReflash) {
			// The code sets this fragment status before the reload. The success path sets FRAGMENT_STATUS_SUCCESS
			// and the failure paths set FRAGMENT_STATUS_ERROR.
			setFragmentStatus(FRAGMENT_STATUS_LOADING);
			getInfoData();
			// Cleared after the reload is queued, so later resumes do not reload again unless
			// something sets the flag anew.
			isCanReflash = false;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// The null check covers the case where initBDLocationArgs returned before creating the
		// client.
		if (mLocClient != null) {
			mLocClient.stopLocation();
		}
	}

	/**
	 * Every outcome ends in getInfoData, so the detail load waits for location but does not depend
	 * on it succeeding. Only success stores a province and city first.
	 */
	public class LocationCallBack implements ILocateCallback {

        @Override
		public void noPermission() {
			getInfoData();
		}

        @Override
		public void success(String province, String city) {
			lbsProvince = getFormatProvince(province);
			lbsCity = getFormatCity(city);
			getInfoData();
		}

        @Override
		public void failed() {
			getInfoData();
		}
	}

	/**
	 * 点击的View
	 * 
	 * @param view
	 */
	@OnClick({ R.id.btn_title_left, R.id.rl_doctor_info, R.id.ll_votes_module, R.id.tv_comment_title,
			R.id.tv_comment_detail, R.id.rl_service_note, R.id.rl_select_time, R.id.iv_detail_attention,
			R.id.iv_detail_share, R.id.tv_business_info, R.id.btn_order_now, R.id.rl_vote_module_head,
			R.id.tv_more_vote })
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.btn_title_left:// 返回
			doctorDetailActivity.finish();
			break;
		case R.id.rl_doctor_info: // 点击进入医生个人中心页面
			new DoctorHomeActivityCompat(doctorId, doctorName).startActivity(doctorDetailActivity);
			break;
		case R.id.ll_votes_module: // 点击进入医生投票页面
			new DoctorCommentActivityCompat(doctorId, doctorName).startActivity(doctorDetailActivity);
			break;
		// The evaluation title and the more-evaluations link open the same comment list by
		// spaceId. setEvaluationData turns off the title's click when isShowMore is not "1".
		case R.id.tv_comment_title:
		case R.id.tv_comment_detail:
			DoctorMoreCommentActivity.startActivity(doctorDetailActivity, spaceId, "患者评价");
			break;
		case R.id.rl_vote_module_head:
		case R.id.tv_more_vote:
			new DoctorCommentActivityCompat(doctorId, doctorName).startActivity(doctorDetailActivity);
			break;
		case R.id.rl_service_note: // 点击服务备注
			if (isCanClick) {
				if (Config.RELEASE) {
					Umeng.getInstance().evenClick(getActivity().getApplicationContext(), "UMengVipDoctorDetailTagList");
				}
				// Reads doctorDetailInfo, which a completed top load sets. initTagList hides this
				// row when the loaded data has no tags.
				DoctorServiceActivity.startDoctorServiceActivity(doctorDetailActivity, doctorDetailInfo.content.spaceLabelInfo);
				isCanClick = false;
			}
			break;
		case R.id.rl_select_time:// 点击选择时间选取预约时间
			if (isCanClick) {
				if (Config.RELEASE) {
					Umeng.getInstance().evenClick(getActivity().getApplicationContext(), "UMengVipDoctorDetailChooseTime");
				}
				// The time row and the business-info text open the booking list with ORDER_NOW as
				// the action label. initOrderBtn makes both unclickable when orderCnt is zero.
				DoctorBusinessActivity.startDoctorBusinessActivity(doctorDetailActivity, businessTimeList, doctorId, ORDER_NOW, doctorName,
						availableClickFrom);
				isCanClick = false;
			}
			break;
		case R.id.iv_detail_attention:// 关注医生
			// A logged-out user is sent to login. isCanReflash makes the next onResume fetch the
			// page again, including the follow state.
			if (!User.newInstance().isLogined()) {
				isCanReflash = true;
				new LoginWithMobileActivityCompat().startActivity(doctorDetailActivity);
				break;
			}
			if (attentionflag) { // 取消关注
				if (NetWorkUtils.isNetworkConnected()) {
					// The icon stays unclickable until one of the deal callbacks re-enables it, so
					// a second follow or unfollow cannot be queued while one is pending.
					mBtnAttention.setClickable(false);
					HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorCancleAttentionAPI(this, doctorId));
					attentionflag = false;
				} else {
					ToastUtil.shortShow(R.string.no_internet);
				}
			} else {
				if (NetWorkUtils.isNetworkConnected()) {
					mBtnAttention.setClickable(false);
					HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorAttentionAPI(this, doctorId));
					attentionflag = true;
				} else {
					ToastUtil.shortShow(R.string.no_internet);
				}
			}
			break;
		case R.id.iv_detail_share:
			showSharePop();
			break;

		case R.id.tv_business_info:
			if (isCanClick) {
				if (Config.RELEASE) {
					Umeng.getInstance().evenClick(getActivity().getApplicationContext(), "UMengVipDoctorDetailBusinessTime");
				}
				DoctorBusinessActivity.startDoctorBusinessActivity(doctorDetailActivity, businessTimeList, doctorId, ORDER_NOW, doctorName,
						availableClickFrom);
				isCanClick = false;
			}
			break;
		// 立即预约按钮
		case R.id.btn_order_now:
			if (isCanClick) {
				if (Config.RELEASE) {
					Umeng.getInstance().evenClick(getActivity().getApplicationContext(), "UMengVipDoctorDetailOrderNow");
				}
				// Same launch as the time row, but passes MAKE_SURE instead of ORDER_NOW as the
				// action label.
				DoctorBusinessActivity.startDoctorBusinessActivity(doctorDetailActivity, businessTimeList, doctorId, MAKE_SURE, doctorName,
						availableClickFrom);
				isCanClick = false;
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 拉医生详细信息数据
	 */
	private void getInfoData() {
		// Without a spaceId or a network connection, the page goes straight to the error state and
		// no request is sent.
		if (TextUtils.isEmpty(spaceId)) {
			ToastUtil.shortShow("未找到医生");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
		} else {
			if (!NetWorkUtils.isNetworkConnected()) {
				ToastUtil.shortShow(R.string.no_internet);
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
			} else {
				// Fresh lists replace any left from an earlier load. A response without
				// businessTimeList therefore leaves an empty list rather than the previous load's
				// times.
				businessTimeList = new ArrayList<DoctorBusinessPlaceListEntity>();
				timeList = new ArrayList<DoctorTimeListEntity>();
				// 顶部分信息
				DoctorDetailApi.DoctorDetailTopApi topApi = new DoctorDetailApi.DoctorDetailTopApi(this, spaceId, lbsProvince, lbsCity);
				HelperFactory.getInstance().getAPIHelper().putNewAPI(topApi);
			}
		}
	}

	public void setInfoData(DoctorDetailInfoEntity doctorDetailInfo) {
		// A response missing content or docInfo ends in the error state, and the bottom request is
		// never sent.
		if (doctorDetailInfo == null || doctorDetailInfo.content == null || doctorDetailInfo.content.docInfo == null) {
			ToastUtil.shortShow("医生信息获取失败");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
		} else {
			// Identity fields and isBusiness are set before initDoctorInfo runs, because it reads
			// isBusiness to decide whether tvBusinessInfo is shown. initOrderBtn runs later and
			// sets that view's clickability.
			this.doctorDetailInfo = doctorDetailInfo;
			doctorId = doctorDetailInfo.content.docInfo.doctorId;
			doctorName = doctorDetailInfo.content.docInfo.name;
			doctorHead = doctorDetailInfo.content.docInfo.icon;
			isBusiness = ("1".equals(doctorDetailInfo.content.docInfo.isBusiness));
			initDoctorInfo(doctorDetailInfo.content.docInfo);
			initTimeInfo(doctorDetailInfo);
			setDoctorInfoDto(doctorDetailInfo.content.docInfo);
			initShareInfo(doctorDetailInfo.content.docInfo.shareInfo);
			initTagList(doctorDetailInfo.content.spaceLabelInfo);
			initOrderBtn(doctorDetailInfo.content.docInfo);
			// The comment-and-vote request is queued only after the top data has been applied. So
			// the bottom section never loads when the doctor's details failed.
			DoctorDetailApi.DoctorDetailBottomApi bottomApi = new DoctorDetailApi.DoctorDetailBottomApi(this, spaceId);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(bottomApi);
		}
	}

	/**
	 * 处理预约时间列表信息
	 * 
	 * @param doctorDetailInfo
	 *            医生详情
	 */
	private void initTimeInfo(DoctorDetailInfoEntity doctorDetailInfo) {
		int businessTimeListSize = 0;
		// A null list keeps the empty list set by getInfoData. timeList comes from the first place
		// only: two places with 3 and 5 slots give the first place's 3.
		if (doctorDetailInfo.content.businessTimeList != null) {
			businessTimeList = doctorDetailInfo.content.businessTimeList;
			businessTimeListSize = businessTimeList.size();
		}

		if (businessTimeListSize > 0) {
			if (businessTimeList.get(0).timeList != null) {
				timeList = businessTimeList.get(0).timeList;
			}
		}
	}

	/**
	 * 初始化显示医生的相关信息
	 */
	private void initDoctorInfo(DoctorDetailInfoEntity.DocInfo docInfo) {
		if (docInfo == null) {
			ToastUtil.shortShow("医生信息获取失败");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
		} else {
			initAttentionInfo(docInfo);
			if (!TextUtils.isEmpty(docInfo.name)) {

				mTvTitle.setText(docInfo.name);

				// Names longer than seven characters are cut on the header card. A nine-character
				// name shows its first seven characters followed by "...", while the title bar
				// keeps the full name.
				if (docInfo.name.length() > 7) {
					mDoctorName.setText(docInfo.name.substring(0, 7) + "...");
				} else {
					mDoctorName.setText(docInfo.name);
				}
			} else {
				mDoctorName.setText("");
			}
			String grade = docInfo.grade + " " + docInfo.educateGrade;
			if (!TextUtils.isEmpty(grade)) {
				mDoctorGrade.setText(grade);
			}
			if (!TextUtils.isEmpty(docInfo.hospital) && !TextUtils.isEmpty(docInfo.department)) {
				mDoctorHospitalInfo.setText(docInfo.hospital + " " + docInfo.department);
			}

			if (!TextUtils.isEmpty(docInfo.icon) && !TextUtils.isEmpty(docInfo.icon.trim())) {
				HelperFactory.getInstance().getImaghelper().load(docInfo.icon, mDoctorHead, R.drawable.common_doctor_head);
			} else {
				mDoctorHead.setImageResource(R.drawable.common_doctor_head);
			}

			if (!TextUtils.isEmpty(docInfo.hotOrRecommend)) {
				setHotOrRecommendImage(docInfo.hotOrRecommend);
			}

			if (!TextUtils.isEmpty(docInfo.complexRank)) {
				mDoctorMeanScore.setText(docInfo.rankName + " " + docInfo.complexRank);
			} else {
				mRlMeanScore.setVisibility(View.GONE);
			}

			// voteCntIn2Years "12" with voteCnt "30" reads "(2年内12/总30)". When both are "0", or
			// either is empty, the count is hidden and the votes row stops responding to clicks.
			if (!TextUtils.isEmpty(docInfo.voteCnt) && !TextUtils.isEmpty(docInfo.voteCntIn2Years)) {
				String voteCntIn2Years = "2年内".concat(docInfo.voteCntIn2Years + "/");
				mTvVoteNum.setText("(" + voteCntIn2Years + "总".concat(docInfo.voteCnt) + ")");
				if ("0".equals(docInfo.voteCnt) && "0".equals(docInfo.voteCntIn2Years)) {
					mLlVoteNum.setVisibility(View.GONE);
					llVotesModule.setClickable(false);
				}
			} else {
				mLlVoteNum.setVisibility(View.GONE);
				llVotesModule.setClickable(false);
			}

			if (!TextUtils.isEmpty(docInfo.effectPercent)) {
				// Dividing by 20 maps a 0–100 percentage onto five stars: "90" becomes 4.5 stars
				// with the text "90%满意". The value must parse as a float.
				float effect = Float.parseFloat(docInfo.effectPercent) / 20;
				ratingBarEffect.setRating(effect);
				tvCurativeEffectPer.setText(docInfo.effectPercent + "%满意");
			} else {
				llEffect.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(docInfo.attitudePercent)) {
				float attitude = Float.parseFloat(docInfo.attitudePercent) / 20;
				ratingBarAttitude.setRating(attitude);
				tvMannerEffectPer.setText(docInfo.attitudePercent + "%满意");
			} else {
				llAttitude.setVisibility(View.GONE);
			}

			// The whole percentage block hides when both values are empty or both are exactly "0".
			// A single empty value hides only its own row above.
			if (TextUtils.isEmpty(docInfo.effectPercent) && TextUtils.isEmpty(docInfo.attitudePercent)) {
				llPercent.setVisibility(View.GONE);
			} else if ("0".equals(docInfo.effectPercent) && "0".equals(docInfo.attitudePercent)) {
				llPercent.setVisibility(View.GONE);
			}

			// Disease votes, when present, replace the specialty text. Otherwise tvGoodAt shows
			// specialize, falling back to the department when specialize is empty.
			if (docInfo.diseaseVoteList != null && docInfo.diseaseVoteList.size() > 0) {
				flowLayout.setVisibility(View.VISIBLE);
				setFlowLayoutData(docInfo.diseaseVoteList);
			} else {
				flowLayout.setVisibility(View.GONE);
				tvGoodAt.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(docInfo.specialize)) {
					tvGoodAt.setText("擅长:" + docInfo.specialize);
				} else {
					tvGoodAt.setText("擅长:" + docInfo.department);
				}
			}
			llVotesModule.setVisibility(View.VISIBLE);
			// Business info appears only when isBusiness is true and the text is non-empty.
			if (isBusiness && !TextUtils.isEmpty(docInfo.businessInfo)) {

				tvBusinessInfo.setVisibility(View.VISIBLE);
				tvBusinessInfo.setText(docInfo.businessInfo);

			} else {
				tvBusinessInfo.setVisibility(View.GONE);
			}

			// The price block shows only when isShowConsultationPrice equals "1". A price of "200"
			// reads "200元", and an empty price or reward leaves that text as the layout set it.
			if (SHOW_SERVICE_PRICE.equals(docInfo.isShowConsultationPrice)) {
				if (!TextUtils.isEmpty(docInfo.price)) {
					tvServicePrice.setText(docInfo.price + "元");
				}
				if (!TextUtils.isEmpty(docInfo.rewardInfo)) {
					tvBackMoney.setText(docInfo.rewardInfo);
				}
			} else {
				rlServicePrice.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(docInfo.address)) {
				// The address is wrapped in a font tag so Html.fromHtml colours only the address,
				// after the plain label.
				String address = "地点：<font color='#646464'>".concat(docInfo.address + "</font>");
				tvDetailLocation.setText(Html.fromHtml(address));
			}
		}
	}

	/**
	 * "0" hides the badge, "1" and "2" pick the hot or recommend image, and any other value leaves
	 * the badge as it was.
	 */
	private void setHotOrRecommendImage(String hotOrRecommend) {
		if (NO_SHOW_HOT_AND_RECOMMEND_IMAGE.equals(hotOrRecommend)) {
			mHotOrRecommend.setVisibility(View.GONE);
		} else if (SHOW_HOT_IMAGE.equals(hotOrRecommend)) {
			mHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_hot);
		} else if (SHOW_RECOMMEND_IMAGE.equals(hotOrRecommend)) {
			mHotOrRecommend.setImageResource(R.drawable.ptt_rank_show_recommend);
		}
	}

	private void setFlowLayoutData(List<DoctorDetailInfoEntity.DocInfo.DiseaseVoteListEntity> diseaseVoteList) {
		// Clearing first keeps a reload from adding duplicate chips on top of the old ones.
		flowLayout.removeAllViews();
		for (DoctorDetailInfoEntity.DocInfo.DiseaseVoteListEntity data : diseaseVoteList) {
			View view = View.inflate(doctorDetailActivity, R.layout.biz_disease_vote_item, null);
			TextView tvDiseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
			tvDiseaseName.setText(data.diseaseName);
			TextView tvVoteNum = (TextView) view.findViewById(R.id.tv_disease_num);
			tvVoteNum.setText(data.voteCount);
			flowLayout.setMaxLines(1);
			flowLayout.addView(view);
		}
	}

	/**
	 * 获取分享信息
	 * 
	 * @param shareInfo
	 */
	private void initShareInfo(DoctorDetailInfoEntity.ShareInfo shareInfo) {
		// Without share info the share button hides. The share fields then keep their earlier
		// values, which are null on the first load.
		if (shareInfo == null) {
			mBtnShare.setVisibility(View.GONE);
		} else {
			mBtnShare.setVisibility(View.VISIBLE);
			shareTitle = shareInfo.title;
			shareContent = shareInfo.content;
			shareUrl = shareInfo.url;
		}
	}

	// 获取关注信息
	// 关注状态：1为已关注
	private void initAttentionInfo(DoctorDetailInfoEntity.DocInfo docInfo) {
		// Only an exact "1" counts as followed. Null, blank or any other value shows the
		// not-followed icon and clears the flag.
		if (StringUtils.isBlank(docInfo.isAttention) || !docInfo.isAttention.equals(DOCTOR_IS_ATTENTION)) {
			mBtnAttention.setImageResource(R.drawable.biz_vip_has_not_attention);
			attentionflag = false;
		} else {
			mBtnAttention.setImageResource(R.drawable.biz_vip_has_attention);
			attentionflag = true;
		}
	}

	/**
	 * The flag was already set at click time, so success only updates the icon and releases the
	 * button.
	 */
	public void dealGetDoctorAttentionSuccess() {
		mBtnAttention.setImageResource(R.drawable.biz_vip_has_attention);
		ToastUtil.shortShow("关注成功");
		mBtnAttention.setClickable(true);
	}

	/**
	 * Gives the click back and restores attentionflag, so the flag matches the icon again.
	 */
	public void dealGetDoctorAttentionError(String msg) {
		attentionflag = false;
		ToastUtil.shortShow(msg);
		mBtnAttention.setClickable(true);
	}

	public void dealGetDoctorCancleAttentionSuccess() {
		mBtnAttention.setImageResource(R.drawable.biz_vip_has_not_attention);
		ToastUtil.shortShow("取消关注");
		mBtnAttention.setClickable(true);
	}

	/**
	 * Mirror of the follow error: restores the followed state, because the flag was cleared when
	 * the unfollow was sent.
	 */
	public void dealGetDoctorCancleAttentionError(String msg) {
		attentionflag = true;
		ToastUtil.shortShow(msg);
		mBtnAttention.setClickable(true);
	}

	/**
	 * Copies the displayed doctor into the order object taken from
	 * PatientOrderInfoDto.getInstance() in init. It then carries the fields of the most recently
	 * loaded doctor.
	 */
	private void setDoctorInfoDto(DoctorDetailInfoEntity.DocInfo docInfo) {

		patientOrderInfoDto.setDoctorIcon(docInfo.icon);
		patientOrderInfoDto.setDoctorName(docInfo.name);
		patientOrderInfoDto.setDoctorPosition(docInfo.grade);
		patientOrderInfoDto.setDoctorGrade(docInfo.educateGrade);
		patientOrderInfoDto.setHospitalName(docInfo.hospital);
		patientOrderInfoDto.setDepartmentName(docInfo.department);
		patientOrderInfoDto.setOrderPrice(docInfo.price);
		patientOrderInfoDto.setSpaceId(docInfo.spaceId);

	}

	// 初始化服务备注
	private void initTagList(List<DoctorServiceEntity> tagTipInfoList) {
		int tagListSize = 0;
		if (tagTipInfoList != null) {
			tagListSize = tagTipInfoList.size();
		}
		// A null or empty tag list hides the service-note row. Otherwise the chips are rebuilt
		// from scratch, one per spaceLabel, in list order.
		if (tagListSize <= 0) {
			rlServiceNote.setVisibility(View.GONE);
		} else {
			rlServiceNote.setVisibility(View.VISIBLE);
			flowLayoutServiceNote.removeAllViews();
			for (int i = 0; i < tagListSize; i++) {
				View view = View.inflate(doctorDetailActivity, R.layout.biz_service_note_item, null);
				TextView serviceNote = (TextView) view.findViewById(R.id.tv_service_note);
				serviceNote.setText(tagTipInfoList.get(i).spaceLabel);
				flowLayoutServiceNote.addView(view);
			}
		}
	}

	/**
	 * 预约按钮部分
	 * 
	 * @param docInfo
	 */
	private void initOrderBtn(DoctorDetailInfoEntity.DocInfo docInfo) {
		int orderCnt = HAS_NO_ORDER_CNT;
		// An absent orderCnt counts as zero. A present value must be an integer string.
		if (!TextUtils.isEmpty(docInfo.orderCnt)) {
			orderCnt = Integer.parseInt(docInfo.orderCnt);
		}
		if (!TextUtils.isEmpty(docInfo.orderBtnInfo)) {
			btnOrderNow.setText(docInfo.orderBtnInfo);
		}
		// With zero orders, the time row, business-info text and order button are greyed and made
		// unclickable, so those onClick branches cannot fire. Any other count, including a
		// negative one, enables them.
		if (orderCnt == HAS_NO_ORDER_CNT) {
			tvBusinessInfo.setClickable(false);
			tvChooseTime.setTextColor(getResources().getColor(R.color.common_text_gray));
			rlSelectTime.setClickable(false);
			ivChooseTimeBtn.setVisibility(View.GONE);
			btnOrderNow.setBackgroundResource(R.drawable.biz_gray_button_default);
			btnOrderNow.setClickable(false);
		} else {
			tvBusinessInfo.setClickable(true);
			tvChooseTime.setTextColor(getResources().getColor(R.color.black));
			rlSelectTime.setClickable(true);
			ivChooseTimeBtn.setVisibility(View.VISIBLE);
			btnOrderNow.setBackgroundResource(R.drawable.biz_blue_button_selector);
			btnOrderNow.setClickable(true);
		}
		rlBottom.setVisibility(View.VISIBLE);
	}

	/**
	 * 底部评价和投票内容
	 * 
	 * @param mainResp
	 */
	public void initBottomInfo(DoctorDetailCommentAndVoteEntity mainResp) {
		// An empty showRule returns without touching either section or the fragment status.
		// isShowMore keeps its previous value, "0" at first, when the response leaves it empty.
		if (TextUtils.isEmpty(mainResp.content.showRule)) {
			return;
		}
		if (!TextUtils.isEmpty(mainResp.content.isShowMore)) {
			isShowMore = mainResp.content.isShowMore;
		}
		// showRule must be an integer string. 0 hides both sections, 1 shows evaluations, 2 shows
		// votes, and any other number hides both.
		int showRule = Integer.parseInt(mainResp.content.showRule);
		switch (showRule) {
		case NOT_SHOW_EVALUATION_AND_VOTE:
			rlEvaluation.setVisibility(View.GONE);
			llVoteModule.setVisibility(View.GONE);
			break;
		case SHOW_EVALUATION:
			// Missing evaluation or vote data returns early, so the status call at the end is
			// skipped for that response.
			if (mainResp.content.evaluationInfo != null) {
				rlEvaluation.setVisibility(View.VISIBLE);
				llVoteModule.setVisibility(View.GONE);
				setEvaluationData(mainResp.content.evaluationInfo);
			} else {
				return;
			}
			break;
		case SHOW_VOTE:
			if (mainResp.content.voteInfo != null) {
				rlEvaluation.setVisibility(View.GONE);
				llVoteModule.setVisibility(View.VISIBLE);
				setVoteData(mainResp.content.voteInfo);

			} else {
				return;
			}
			break;
		default:
			rlEvaluation.setVisibility(View.GONE);
			llVoteModule.setVisibility(View.GONE);
			break;
		}
		// 当且仅当请求信息正确的时候，才加载正常信息
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

	}

	/**
	 * 评价的内容
	 * 
	 * @param evaluationInfo
	 */
	private void setEvaluationData(DoctorDetailCommentAndVoteEntity.EvaluationInfo evaluationInfo) {

		// An empty or null list hides the evaluation block again, even though showRule asked for
		// it.
		if (evaluationInfo.evaluationList == null || evaluationInfo.evaluationList.size() <= 0) {
			rlEvaluation.setVisibility(View.GONE);
		} else {
			tvCommentTitle.setText("患者好评度 " + evaluationInfo.evaluationPercent);

			// 展示更多的时候可以跳转，不显示更多的时候不能跳转
			if (IS_SHOW_MORE.equals(isShowMore)) {
				tvCommentTitle.setClickable(true);

				// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
				// drawable's minimum size first.
				Drawable drawable = this.getResources().getDrawable(R.drawable.biz_vip_intent_right_btn);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

				tvCommentTitle.setCompoundDrawables(null, null, drawable, null); // 设置右侧跳转图标
				tvCommentDetail.setVisibility(View.VISIBLE);
			} else {
				tvCommentTitle.setClickable(false);
				tvCommentTitle.setCompoundDrawables(null, null, null, null);
				tvCommentDetail.setVisibility(View.GONE);
			}

			int evaluationListSize = evaluationInfo.evaluationList.size();
			llDoctorComments.removeAllViews();
			for (int i = 0; i < evaluationListSize; i++) {
				// Inflating against llDoctorComments with attach set to false gives the row that
				// parent's layout params. addView attaches it once, at the end of the loop body.
				View view = LayoutInflater.from(doctorDetailActivity).inflate(R.layout.biz_vip_detail_adapter_comment, llDoctorComments, false);
				TextView tvName = (TextView) view.findViewById(R.id.tv_name);
				RatingBar rbShow = (RatingBar) view.findViewById(R.id.rb_show);
				TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
				BaseExpandableTextView expandContent = (BaseExpandableTextView) view.findViewById(R.id.expand_content);
				DoctorDetailCommentAndVoteEntity.EvaluationInfo.EvaluationList evaluationData = evaluationInfo.evaluationList.get(i);
				tvName.setText(evaluationData.name);
				tvTime.setText(evaluationData.time);
				// score must parse as a float and is used directly as the star rating.
				rbShow.setRating(Float.parseFloat(evaluationData.score));
				// Blank text becomes empty, and line breaks are removed before the text is handed
				// to the expandable view.
				expandContent.setText(StringUtils.isBlank(evaluationData.evaluation) ? "" : evaluationData.evaluation.replace("\n", ""));
				// The listener only restyles the toggle. Collapsed, it shows 展开全部 with the open
				// icon; expanded, it shows 收起全部 with the close icon, each with its own text
				// colour.
				expandContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
                    @Override
					public void setCloseClickDrawable(TextView button) {
						button.setText("展开全部");
						button.setTextColor(0xff000000);
						Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_open);
						nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
						button.setCompoundDrawables(null, null, nav_up, null);
					}
                    @Override
					public void setOpenClickDrawable(TextView button) {
						button.setText("收起全部");
						button.setTextColor(0xff46a0f0);
						Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_close);
						nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
						button.setCompoundDrawables(null, null, nav_up, null);
					}
				});
				llDoctorComments.addView(view);
			}
		}
	}

	/**
	 * 投票的内容
	 * 
	 * @param voteInfo
	 */
	private void setVoteData(DoctorDetailCommentAndVoteEntity.VoteInfo voteInfo) {
		// An empty or null list hides the vote block, even though showRule asked for it.
		if (voteInfo.votelist == null || voteInfo.votelist.size() <= 0) {
			llVoteModule.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(voteInfo.voteCount)) {
				tvVoteCnt.setText("患者投票(" + voteInfo.voteCount + ")");
			}

			// With isShowMore "1", the head row becomes clickable and the arrow and more-votes
			// link appear. Otherwise all three are off.
			if (IS_SHOW_MORE.equals(isShowMore)) {
				tvMoreVote.setVisibility(View.VISIBLE);
				ivVoteRightBtn.setVisibility(View.VISIBLE);
				rlVoteModuleHead.setClickable(true);
			} else {
				ivVoteRightBtn.setVisibility(View.GONE);
				tvMoreVote.setVisibility(View.GONE);
				rlVoteModuleHead.setClickable(false);
			}

			// Row building is handed to DoctorDetailVoteInflate, with llComentContent as the
			// container.
			DoctorDetailVoteInflate doctorDetailVoteInflate = new DoctorDetailVoteInflate(doctorDetailActivity, voteInfo.votelist, llComentContent);
			doctorDetailVoteInflate.initView();
		}
	}

	/*
	 * 分享按钮
	 */
	private void showSharePop() {
		// A new dialog is built on every tap and stored in dialog. Four separate PopClickListener
		// instances read that same field to dismiss it.
		View popup = View.inflate(getActivity(), R.layout.biz_vip_detail_share_dialog, null);

		LinearLayout mLlShareToWechat = (LinearLayout) popup.findViewById(R.id.ll_share_to_wechat);
		LinearLayout mLlShareToFriendsCircle = (LinearLayout) popup.findViewById(R.id.ll_share_to_friends_circle);
		LinearLayout mLlShareToQQFriends = (LinearLayout) popup.findViewById(R.id.ll_share_to_qq_friends);
		LinearLayout mLlShareToQzone = (LinearLayout) popup.findViewById(R.id.ll_share_to_qzone);

		mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
		mLlShareToQQFriends.setOnClickListener(new PopClickListener());
		mLlShareToQzone.setOnClickListener(new PopClickListener());
		mLlShareToWechat.setOnClickListener(new PopClickListener());

		dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
		dialog.setContentView(popup);
		Window dialogWindow = dialog.getWindow();
		// Bottom gravity with zero offsets places the sheet flush with the bottom edge of the
		// window.
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		dialog.show();

	}

	private class PopClickListener implements android.view.View.OnClickListener {

        @Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			switch (view.getId()) {
			case R.id.ll_share_to_wechat:
				// Offline, the toast shows and the dialog stays open. Online, the dialog closes
				// before the share screen starts with the doctor's head image and the share fields
				// from initShareInfo.
				if (!NetWorkUtils.isNetworkConnected()) {
					ToastUtil.shortShow(R.string.no_internet);
					break;
				}
				dialog.dismiss();
				new SelvotecShareWithHeadimgActivityCompat(shareTitle, shareContent, shareUrl, doctorHead, 2)
						.startActivity(doctorDetailActivity);// 微信
				break;
			case R.id.ll_share_to_friends_circle:
				if (!NetWorkUtils.isNetworkConnected()) {
					ToastUtil.shortShow(R.string.no_internet);
					break;
				}
				dialog.dismiss();
				new SelvotecShareWithHeadimgActivityCompat(shareTitle, shareContent, shareUrl, doctorHead, 1)
						.startActivity(doctorDetailActivity);// 朋友圈
				break;
			case R.id.ll_share_to_qq_friends:
				if (!NetWorkUtils.isNetworkConnected()) {
					ToastUtil.shortShow(R.string.no_internet);
					break;
				}
				dialog.dismiss();
				new SelvotecShareWithHeadimgActivityCompat(shareTitle, shareContent, shareUrl, doctorHead, 3)
						.startActivity(doctorDetailActivity);// qq好友
				break;
			case R.id.ll_share_to_qzone:
				if (!NetWorkUtils.isNetworkConnected()) {
					ToastUtil.shortShow(R.string.no_internet);
					break;
				}
				dialog.dismiss();
				new SelvotecShareWithHeadimgActivityCompat(shareTitle, shareContent, shareUrl, doctorHead, 4)
						.startActivity(doctorDetailActivity);// qq空间
				break;
			default:
				break;
			}
		}
	}

}
