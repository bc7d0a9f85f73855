/*
 * Shows a hospital's home page. init reads the hospital id and name from the host activity's
 * intent and queues GetHospitalBasicInfoAPI. initBasicInfo then takes the returned entity and
 * fills the header, counts, announcement, collect icon, tile rows, banner and feature-disease
 * list. Every bound click arrives in onClick, which branches on view id to open another screen or
 * to queue a collect or cancel-collect request; onCollectAPISuccess and setCollectClickable take
 * the outcome back. The isCollect flag is shared by initBasicInfo, onClick and
 * onCollectAPISuccess. Scrolling slides the hospital name up at half speed until it reaches a
 * limit set by the title hint, and a login event fetches the info again.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.TextUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.prehospital.booking.search.SelectFacultyActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.prehospital.drinformation.ScrollViewExtend;
import com.selvotec.ptt.base.nineoldandroids.view.ViewHelper;
import com.selvotec.ptt.consulting.doctorservicestar.activity.HospitalServiceListActivity;
import com.selvotec.ptt.consulting.entity.HospitalMeassageEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalDetailsActivity;
import com.selvotec.ptt.consulting.hospitalmessage.activity.ChooseSortActivity;
import com.selvotec.ptt.consulting.hospitalmessage.api.CancelCollectionAPI;
import com.selvotec.ptt.consulting.hospitalmessage.api.CollectionAPI;
import com.selvotec.ptt.consulting.hospitalmessage.api.GetHospitalBasicInfoAPI;
import com.selvotec.ptt.consulting.hospitaltingzhen.TingZhenDetailActivity;
import com.selvotec.ptt.finddoctor.ExpertComeListActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.selvotec.ptt.sickness.BannerView;
import com.selvotec.ptt.sickness.FeatureDiseaseActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.WebViewActivity;

public class HospitalHomeFragment extends AbsBaseFragment implements ScrollViewExtend.OnScrollListener, CollectionAPI.Host
{
	/**
	 * Banner type tags, compared against the lowercased type of each banner entry in
	 * initBannerView.
	 */
	public static final String THESIS = "thesis";
	public static final String DOCTOR = "doctor";
	public static final String TOUCH_THESIS = "touchthesis";
	public static final String FLOW = "flow";
	/**
	 * String flags compared with server fields, such as isShowIntro, patient and doctor counts,
	 * and the collect state.
	 */
	public static final String ZERO = "0";
	/**
	 * Passed as the third argument to both CollectionAPI and CancelCollectionAPI.
	 */
	public static final String THREE = "3";
	public static final String ONE = "1";
	/**
	 * Label texts. The count labels are joined to the server value with no separator.
	 */
	public static final String NO_PATIENT = "患者 暂无";
	public static final String PATIENT = "患者";
	public static final String DOCTOR_TEXT = "医生";
	public static final String NO_DOCTOR = "医生 暂无";
	public static final String CANCEL_COLLECT = "取消收藏";
	public static final String COLLECT_SUCCESS = "收藏成功";
	public static final String CONSULT_DOCTOR = "外院会诊专家";
	public static final String ARTICLE = "article";
	public static final String URL = "url";
	public static final String TITLE = "title";
	public static final String CONTENT = "content";
	public static final String DIMEN = "dimen";
	/**
	 * These three parts form the getIdentifier lookup used by getPhoneStatusBarHeight.
	 */
	public static final String STATUS_BAR_HEIGHT = "status_bar_height";
	public static final String ANDROID = "android";
	/**
	 * Passed as the fourth argument to CollectionAPI and CancelCollectionAPI respectively.
	 */
	public static final String ARTICLE_BOOK = "article_addBooking";
	public static final String ARTICLE_CANCEL_BOOK = "article_cancelBooking";
	/**
	 * Intent extra keys that the banner click handler uses for the detail screens it opens.
	 */
	public static final String ARTICLE_ID = "articleID";
	public static final String TYPE = "type";
	public static final String PATIENT_ID = "patientId";
	public static final String DOCTOR_ID = "doctorId";
	public static final String DOCTOR_NAME = "doctorName";
	public static final String HOSPITAL_ID = "hospitalId";
	public static final String HOSPITAL_NAME = "hospitalName";
	public static final String CASE_ID = "caseId";
	public static final String CASE_TYPE = "caseType";
	/**
	 * Bound by HospitalHomeFragment$$ViewInjector.inject and cleared by its reset, so these fields
	 * are null outside the span between init and onDestroyView.
	 */
	@InjectView(R.id.banner_view)
	public BannerView bannerView;
	@InjectView(R.id.tv_patient_count)
	public TextView patientCount;
	@InjectView(R.id.tv_doctor_count)
	public TextView doctorCount;
	@InjectView(R.id.tv_hospital_name)
	public TextView mHospitalName;
	@InjectView(R.id.tv_title_hint)
	public TextView titleHint;
	@InjectView(R.id.tv_hospital_grade)
	public TextView hospitalGrade;
	@InjectView(R.id.tv_hospital_address)
	public TextView hospitalAddress;
	@InjectView(R.id.tv_announce_info_time)
	public TextView announceMessageTime;
	@InjectView(R.id.rl_announce_info)
	public RelativeLayout announceInfoLayout;
	@InjectView(R.id.rl_hospital_introduce)
	public RelativeLayout hospitalIntroduce;
	@InjectView(R.id.ll_second_line)
	public LinearLayout layoutSecondLine;
	@InjectView(R.id.iv_collect)
	public ImageView collectImg;
	@InjectView(R.id.line_second_row)
    public View line_second_row;
	@InjectView(R.id.tv_look_introduce)
	public TextView hospitalDetail;
	@InjectView(R.id.iv_back)
	public ImageView back;
	@InjectView(R.id.xlv_feature_disease)
	public XListView featureDiseaseListView;
	@InjectView(R.id.xlv_consultation_doctor)
	public XListView consultationDoctorListView;
	@InjectView(R.id.my_scroll)
	public ScrollViewExtend mScrollView;
    @InjectView(R.id.rl_service_star)
    public RelativeLayout rl_service_star;
    @InjectView(R.id.rl_booking_plus)
    public RelativeLayout rl_booking_plus;
    @InjectView(R.id.rl_expert_come_sec)
    public RelativeLayout rl_expert_come_sec;
    @InjectView(R.id.rl_expert_come)
    public RelativeLayout rl_expert_come;
    @InjectView(R.id.ll_third_line)
    public LinearLayout ll_third_line;
    @InjectView(R.id.rl_empty_layout)
    public RelativeLayout rl_empty_layout;
    @InjectView(R.id.line_booking_plus_view)
    public View line_booking_plus_view;
    @InjectView(R.id.bas_plus_tv)
    TextView basPlusTv;
	/**
	 * Null until the first successful initBasicInfo. initBanner, initFeatureDiseaseList and
	 * initConsultationDoctorList read it without a null check, so they must only run after it is
	 * set.
	 */
	private HospitalMeassageEntity mBasicInfoEntity;
    private String hospitalId;
    /**
     * "1" means the hospital is collected; any other value means it is not. The field is set from
     * the server in initBasicInfo, flipped in onCollectAPISuccess, and read in onClick to choose
     * between collect and cancel.
     */
    private String isCollect;
    /**
     * Count of raw banner entries, including null or imageless ones that initBannerView later
     * filters out.
     */
    private int mSizeOfBanner;
    private String hospitalName;
    /**
     * Layout bottom of the hospital name, recorded by the global layout listener. It stays 0 until
     * the first layout pass.
     */
    private int mHospitalNameOriginalBottom;
    /**
     * Set to false in initBasicInfo when neither intro nor address exists. No code here sets it
     * back to true.
     */
    private boolean canJumpToHospitalDetail = true;//是否可以跳转到医院详情页
    /**
     * Holds the header already added to featureDiseaseListView, so a refresh or a login refetch
     * does not add a second one.
     */
    private View mFeatureDiseaseHeader;

    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * inject must come first because every later step reads bound fields. The layout observer is
     * registered before the first layout pass so the name's original bottom is known before any
     * scroll.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // Registers this fragment so that onEvent(LoginEvent) below is called.
        openEventBus();
        // The extras come from the host activity's intent and are passed on unchecked, so a
        // missing extra becomes a null id or name.
        hospitalId = getActivity().getIntent().getStringExtra(HOSPITAL_ID);
        hospitalName = getActivity().getIntent().getStringExtra(HOSPITAL_NAME);
        getBasicInfoFromServer();
        initViewObserver();
        mScrollView.setOnScrollListener(this);

        // Resets the label to its own layout text, with the range from 0 to 2 highlighted in red.
        basPlusTv.setText(TextUtil.getHeighLightText(basPlusTv.getText().toString(), 0, 2, Color.RED));
    }

    /**
     * When offline, no request is queued; the fragment shows a toast and enters the error state
     * instead. onRefresh then calls this method again to retry.
     */
    private void getBasicInfoFromServer() {
        if (NetWorkUtils.isNetworkConnected())
		{
			HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalBasicInfoAPI(this, hospitalId));
		}
        else{
            ToastUtil.shortShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    /**
     * The base refresh runs first, and then the basic info is requested again.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        getBasicInfoFromServer();
    }

    // 初始化view监听器，用来进行view的高度获取后进行特殊属性设置
	public void initViewObserver() {
		ViewTreeObserver observer = mHospitalName.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				//获取mHospitalName的原始底部位置
				mHospitalNameOriginalBottom = mHospitalName.getBottom();
			}
		});
	}

    @OnClick({R.id.iv_back, R.id.iv_collect,R.id.rl_basic_info,R.id.rl_announce_info,
            R.id.rl_all_section,R.id.rl_feature_disease,R.id.rl_service_star,R.id.rl_booking_plus,R.id.rl_expert_come_sec,R.id.rl_expert_come})
    public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			getActivity().finish();
            break;
        case R.id.iv_collect:
            // The network check runs before the login check, so an offline user gets the toast
            // even when not logged in.
            if(!NetWorkUtils.isNetworkConnected()){
                ToastUtil.longShow(R.string.no_internet);
				return;
            }
			if (User.newInstance().isLogined())
			{
                UmengUtil.umengClick(getActivity(), "hospitalcollectionclick");
                // Blocks further taps while the request runs. onCollectAPISuccess or
                // setCollectClickable makes the icon clickable again.
                collectImg.setClickable(false);
				// "1" means the hospital is already collected, so the tap sends a cancel. Any
				// other value sends a collect request.
				if (isCollect.equals("1"))
				{
					HelperFactory.getInstance().getAPIHelper().putNewAPI(new CancelCollectionAPI(this,hospitalId, THREE, ARTICLE_CANCEL_BOOK));
				}
				else
				{
					HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionAPI(this,hospitalId, THREE, ARTICLE_BOOK));
				}
			} else
			{
				LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
			}
			break;
        case R.id.rl_basic_info:
            // Stays inert once initBasicInfo finds neither intro nor address.
            if(canJumpToHospitalDetail) {
                UmengUtil.umengClick(getActivity(), "hospitalinfoclick");//点击进入医院详情页
                HospitalDetailsActivity.startActivity(getActivity(), hospitalId, hospitalName);
            }
            break;
        case R.id.rl_announce_info://门诊时间
            UmengUtil.umengClick(getActivity(), "hospitaloutpatienttimeclick");//门诊时间
            TingZhenDetailActivity.startActivity(getActivity(),hospitalId);
            break;
        case R.id.rl_all_section:
            UmengUtil.umengClick(getActivity(), "hospitalpage_departmentclick");//点击所有科室
            ChooseSortActivity.startActivityShowSection(getActivity(),hospitalId);
            break;
        case R.id.rl_feature_disease://点击名医名科
            UmengUtil.umengClick(getActivity(), "hospitalpage_characteristicsdiseaseclick");//点击名医名科
            FeatureDiseaseActivity.startFeatureDiseaseActivity(getActivity(), hospitalId, hospitalName);
            break;
        case R.id.rl_service_star://点击微信服务星
            UmengUtil.umengClick(getActivity(), "hospitalpage_servicestarclick");//点击微信服务星
            HospitalServiceListActivity.startActivity(getActivity(),hospitalId,hospitalName);
            break;
        case R.id.rl_booking_plus://点击挂号+
            UmengUtil.umengClick(getActivity(), "hospitalpage_plus");//点击挂号+
            SelectFacultyActivity.startActivity(getActivity(), hospitalName, hospitalId);
            break;
        // Both expert tiles fall through to the same branch. initBasicInfo shows at most one of
        // their rows, depending on whether service stars exist.
        case R.id.rl_expert_come_sec://点击名医驾到
        case R.id.rl_expert_come:
            UmengUtil.umengClick(getActivity(), "UMengVipExpertComeBannerOfHosHome");//点击名医驾到
            //VIP名医驾到 打点
            ExpertComeListActivity.startActivity(getActivity(), "", "", hospitalId, "UMengVipExpertListFromHosHomeBanner");
            break;
		}
	}

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_hospital_home;
    }

    // 获取手机状态栏高度
    public int getPhoneStatusBarHeight(){
        int statusBarHeight = 0;
        if(getActivity() == null){
            return statusBarHeight;
        }
        int resourceId = getResources().getIdentifier(STATUS_BAR_HEIGHT,DIMEN,ANDROID);
        if(resourceId > 0){
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
    // 初始化banner
    public void initBanner(){
        // A null or empty banner list returns before mSizeOfBanner is set or the banner view is
        // made visible.
        if(mBasicInfoEntity.getBanner() == null || mBasicInfoEntity.getBanner().size() <= 0){
            return;
        }
        mSizeOfBanner = mBasicInfoEntity.getBanner().size();
        initBannerView();
    }

    // 初始化特色疾病
    public void initFeatureDiseaseList(){
        // The header is added once per list view; the adapter is replaced on every call.
        if(mBasicInfoEntity.getRecommendDiseaseList() == null || mBasicInfoEntity.getRecommendDiseaseList().size() <= 0 || getActivity() == null){
            // Returns early when there is no disease list or the fragment is detached, leaving the
            // list view's visibility as it was.
            return;
        }
        featureDiseaseListView.setVisibility(View.VISIBLE);
        // Only the first call inflates and adds the header. Later calls reuse it and just replace
        // the adapter.
        if (mFeatureDiseaseHeader == null) {
        View mListViewHeader = View.inflate(getActivity(),R.layout.ptt_listview_header_feature_disease,null);
        mListViewHeader.findViewById(R.id.feature_more).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UmengUtil.umengClick(getActivity(), "hospitalpage_characteristicsdiseaseareaclick");//点击名医名科
                FeatureDiseaseActivity.startFeatureDiseaseActivity(getActivity(), hospitalId, hospitalName);
            }
        });

        featureDiseaseListView.addHeaderView(mListViewHeader);
        mFeatureDiseaseHeader = mListViewHeader;
        }
        // The adapter receives the hospital name, id and a tracking tag along with the list, and
        // is rebuilt from the current entity on every call.
        DieaseAdapter adapter = new DieaseAdapter(getActivity(),
                mBasicInfoEntity.getRecommendDiseaseList(), hospitalName, hospitalId, "hospitalpage_characteristicsdiseaseareaclick");
        featureDiseaseListView.setAdapter(adapter);
    }

    // 初始化优质会诊医生
    private void initConsultationDoctorList(){
        if(StringUtils.isBlank(mBasicInfoEntity.getIsHasBusinessDoctor()) ||
                getActivity() == null ||
                !mBasicInfoEntity.getIsHasBusinessDoctor().equals(ONE) ||
                mBasicInfoEntity.getBusinessDoctor() == null ||
                mBasicInfoEntity.getBusinessDoctor().getList() == null ||
                mBasicInfoEntity.getBusinessDoctor().getList().size() == 0){
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
        else{
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    /**
     * Applies the server's answer to the icon and flag. For example, a successful cancel sets the
     * uncollected icon and isCollect to "0", so the next tap sends a collect request. The icon is
     * made clickable again in both cases.
     */
    public void onCollectAPISuccess(boolean isCancelCollect) {
		if(isCancelCollect){
            collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_uncollect));
			ToastUtil.shortShow(CANCEL_COLLECT);
			isCollect = ZERO;
        }
		else{
            collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_collect));
			ToastUtil.shortShow(COLLECT_SUCCESS);
			isCollect = ONE;
        }
        collectImg.setClickable(true);
	}

    /**
     * Changes only clickability. The icon and isCollect stay as they were.
     */
    public void setCollectClickable(boolean canClick){
        collectImg.setClickable(canClick);
    }

	/**
	 * A detached fragment is ignored with no status change. A null entity or a null content field
	 * puts the fragment into the error state.
	 */
	public void initBasicInfo(HospitalMeassageEntity entity) {
		if (getActivity()==null)
		{
			return ;
		}

		if(entity == null || entity.getContent() == null){
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }

        mBasicInfoEntity = entity;
        mHospitalName.setText(mBasicInfoEntity.getHospitalName());
        // Grade "X" is shown as "(X)". A blank grade only makes the view invisible, so its space
        // is kept, unlike the address, which is removed with GONE.
        if(StringUtils.isBlank(mBasicInfoEntity.getGrade())){
            hospitalGrade.setVisibility(View.INVISIBLE);
        }else {
            hospitalGrade.setVisibility(View.VISIBLE);
            hospitalGrade.setText("("+mBasicInfoEntity.getGrade()+")");
        }

        if(StringUtils.isBlank(mBasicInfoEntity.getAddress())){
            hospitalAddress.setVisibility(View.GONE);
        }
        else{
            hospitalAddress.setVisibility(View.VISIBLE);
            hospitalAddress.setText(mBasicInfoEntity.getAddress());
        }
        // Only "0" hides the look-intro link; any other value shows it.
        if(mBasicInfoEntity.getIsShowIntro().equals(ZERO)){
            hospitalDetail.setVisibility(View.GONE);
        }else{
            hospitalDetail.setVisibility(View.VISIBLE);
        }
        // With no intro and no address, the whole introduce block is hidden and the basic-info
        // click no longer opens the details screen.
        if(mBasicInfoEntity.getIsShowIntro().equals(ZERO) && StringUtils.isBlank(mBasicInfoEntity.getAddress())){
            hospitalIntroduce.setVisibility(View.GONE);
            canJumpToHospitalDetail = false;
        }

        // A blank or "0" count shows the no-patient label. Otherwise the count is appended
        // directly, so "120" becomes "患者120".
        if(StringUtils.isBlank(mBasicInfoEntity.getPatientCount()) || mBasicInfoEntity.getPatientCount().equals(ZERO)) {
            patientCount.setText(NO_PATIENT);
        }
        else{
            patientCount.setText(PATIENT+mBasicInfoEntity.getPatientCount());
        }

        if(StringUtils.isBlank(mBasicInfoEntity.getDoctorCount()) || mBasicInfoEntity.getDoctorCount().equals(ZERO)) {
            doctorCount.setText(NO_DOCTOR);
        }
        else{
            doctorCount.setText(DOCTOR_TEXT+mBasicInfoEntity.getDoctorCount());
        }

        // The announcement row is only ever made visible here. Without a non-blank time its
        // visibility is left as the layout set it.
        if(mBasicInfoEntity.getAnnounceInfo() != null && StringUtils.isNotBlank(mBasicInfoEntity.getAnnounceInfo().getTime())){
            announceInfoLayout.setVisibility(View.VISIBLE);
            announceMessageTime.setText(mBasicInfoEntity.getAnnounceInfo().getTime());
        }

        // The collect state comes from the entity's booking flag, and the icon is chosen to match
        // it.
        isCollect = mBasicInfoEntity.getIsHasBooking();
		if(isCollect.equals(ONE)){
            collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_collect));
        }
		else{
            collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_uncollect));
        }

        // Without service stars, the star tile is hidden, the booking separator is shown, and the
        // third row is hidden; the expert tile then takes the second-row slot, or the empty filler
        // does when there are no visiting experts. With service stars, the star tile takes that
        // slot, and the expert tile moves to the third row, which shows only when experts are
        // coming.
        if(mBasicInfoEntity.getWxServiceStart() == null || mBasicInfoEntity.getWxServiceStart().size() <= 0){
            rl_service_star.setVisibility(View.GONE);
            line_booking_plus_view.setVisibility(View.VISIBLE);
            ll_third_line.setVisibility(View.GONE);

            if(mBasicInfoEntity.getIsHasSpecialistComing() == null || !mBasicInfoEntity.getIsHasSpecialistComing().equals(ONE)){
                rl_expert_come_sec.setVisibility(View.GONE);
                rl_empty_layout.setVisibility(View.VISIBLE);
            }else{
                rl_expert_come_sec.setVisibility(View.VISIBLE);
                rl_empty_layout.setVisibility(View.GONE);
            }
        }else{
            rl_service_star.setVisibility(View.VISIBLE);
            rl_empty_layout.setVisibility(View.GONE);
            line_booking_plus_view.setVisibility(View.GONE);
            rl_expert_come_sec.setVisibility(View.GONE);

            if(mBasicInfoEntity.getIsHasSpecialistComing() == null || !mBasicInfoEntity.getIsHasSpecialistComing().equals(ONE)){
                ll_third_line.setVisibility(View.GONE);
            }else{
                ll_third_line.setVisibility(View.VISIBLE);
            }
        }
        initBanner();
        initFeatureDiseaseList();
        // Runs last, so the fragment switches to the success state only after all the other views
        // are filled.
        initConsultationDoctorList();
    }

    /**
     * Builds two parallel lists that skip null entries and entries with blank image URLs, so a
     * banner position maps to the same entity in both. For example, entries A, null, C give URLs
     * of A and C, and position 1 opens C.
     */
    public void initBannerView(){
        bannerView.setVisibility(View.VISIBLE);
        ArrayList<String> bannerUrlList = new ArrayList<String>();
        final ArrayList<HospitalMeassageEntity.BannerEntity> shownBannerList = new ArrayList<HospitalMeassageEntity.BannerEntity>();
        for(int i =0;i < mSizeOfBanner;i ++){
            if(mBasicInfoEntity.getBanner().get(i) != null && StringUtils.isNotBlank(mBasicInfoEntity.getBanner().get(i).getImgUrl())){
                bannerUrlList.add(mBasicInfoEntity.getBanner().get(i).getImgUrl());
                shownBannerList.add(mBasicInfoEntity.getBanner().get(i));
            }
        }
        bannerView.setList(bannerUrlList);
        bannerView.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
			@Override
			public void onClick(int position) {
				Intent intent = new Intent();
				// NEW_TASK is added on every banner intent, whichever screen it targets.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// The position can go past the list size, for example when the banner loops. The
				// modulo maps it back: with 3 banners, position 4 becomes index 1. The lookup uses
				// the filtered list of shown banners, which matches the URL list.
				HospitalMeassageEntity.BannerEntity entity = shownBannerList.get(position%shownBannerList.size());
				String type = entity.getType();
				// The type is compared in lowercase against the tags in this order. Any type that
				// matches none of them falls through to the web view with the entry's URL and
				// title.
				if (type.toLowerCase().equals(ARTICLE))
				{
					intent.setClass(getContext(),ArticleDetailActivity.class);
					intent.putExtra(TYPE, type);
					intent.putExtra(ARTICLE_ID,entity.getId());
				}
				else if(type.toLowerCase().equals(THESIS)){
					intent.setClass(getContext(),ThesisArticleDetailActivity.class);
					intent.putExtra(ARTICLE_ID,entity.getId());
				}
				else if(type.toLowerCase().equals(TOUCH_THESIS)){
					intent.setClass(getContext(),SubscribeInterViewDetailActivity.class);
					intent.putExtra(TYPE, type);
					intent.putExtra(ARTICLE_ID,entity.getId());
					intent.putExtra(URL, entity.getWebViewUrl());
					intent.putExtra(TITLE, entity.getTitle());
                    intent.putExtra(CONTENT, entity.getContent());
                }
                else if (type.toLowerCase().equals(FLOW))
                {
                    intent.setClass(getContext(),OtherFlowDetailActivity.class);
                    intent.putExtra(CASE_ID,entity.getId());
                    intent.putExtra(CASE_TYPE, FLOW);
                    intent.putExtra(PATIENT_ID, entity.getPatientId());
                    intent.putExtra(DOCTOR_ID, entity.getDoctorId());
                    intent.putExtra(DOCTOR_NAME, entity.getDoctorName());
                }else if (type.toLowerCase().equals(DOCTOR))
                {
                    intent.setClass(getContext(),DoctorHomeActivity.class);
                    intent.putExtra(DOCTOR_ID, entity.getId());
                    intent.putExtra(DOCTOR_NAME, entity.getDoctorName());
                }
                else
                {
                    intent.setClass(getContext(),WebViewActivity.class);
					intent.putExtra(URL, entity.getWebViewUrl());
					intent.putExtra(TITLE, entity.getTitle());
				}
				// Launched from the activity rather than from the fragment, so no result comes
				// back to this fragment.
				getActivity().startActivity(intent);

			}
		});
	}

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
		// On KitKat and later, the status bar height is added to the limit, so the name stops that
		// many pixels lower than on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ViewHelper.setTranslationY(mHospitalName, Math.max(-t / 2, titleHint.getBottom() - mHospitalNameOriginalBottom+getPhoneStatusBarHeight()));

		}
		else
		{
			ViewHelper.setTranslationY(mHospitalName, Math.max(-t / 2, titleHint.getBottom() - mHospitalNameOriginalBottom));
		}
    }

    /**
     * After a login, the basic info is requested again so that fields such as the collect flag are
     * refetched. Unlike getBasicInfoFromServer, this path does not check the network.
     */
    public void onEvent(LoginEvent loginEvent) {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalBasicInfoAPI(this, hospitalId));
	}

    @Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
		mFeatureDiseaseHeader = null;
	}
}
