/*
 * Shows a hospital's home page: basic info, banner, featured-disease list, entry rows and a paged
 * list of patient comments. init reads hospitalId and hospitalName from the host activity's
 * intent, queues a basic-info request and comment page 1, and hooks up the scroll listener.
 * initBasicInfo stores the reply in mBasicInfoEntity, which the banner, disease and status helpers
 * it calls then read. mCurrentPage and pages tie the comment request, the reply and the
 * more-comments click together, and isCollect ties the collect click to onCollectAPISuccess.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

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
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.privatehospital.adapter.CommentAdapter;
import com.selvotec.biz.privatehospital.api.CommentListByHosApi;
import com.selvotec.biz.privatehospital.entity.CommentByHosEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.prehospital.booking.search.SelectFacultyActivity;
import com.selvotec.prehospital.drinformation.ScrollViewExtend;
import com.selvotec.ptt.base.nineoldandroids.view.ViewHelper;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.WebViewActivity;
import com.selvotec.ptt.doctorbrand.servicestar.activity.RankHospitalActivity;
import com.selvotec.ptt.finddoctor.ExpertComeListActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.ChooseSortActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalDetailsActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.TingZhenDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.DieaseAdapter;
import com.selvotec.ptt.consulting.hospitalmessage.api.CancelCollectionAPI;
import com.selvotec.ptt.consulting.hospitalmessage.api.CollectionAPI;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.api.GetHospitalBasicInfoAPI;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalMeassageEntity;
import com.selvotec.ptt.sickness.FeatureDiseaseActivity;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.ptt.knowledge.detail.AudioExplainActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.ptt.sickness.BannerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 医院首页
 */
public class HospitalHomeFragment extends AbsBaseFragment implements ScrollViewExtend.OnScrollListener, CollectionAPI.Host {

    /**
     * Read from the host activity's intent in init and passed unchanged to every request and every
     * screen started from here.
     */
    private String hospitalId;

    /**
     * Banner type keys, compared against the lower-cased banner type in the banner click handler.
     * The rest of the block holds intent extra keys, display texts and flag values that are
     * compared with server fields.
     */
    public final static String ARTICLE = "article";
    public final static String DOCTOR = "doctor";
    public final static String THESIS = "thesis";
    public final static String TOUCH_THESIS = "touchthesis";
    public final static String FLOW = "flow";
    /**
     * String flags compared with basic-info fields and with isCollect. onCollectAPISuccess stores
     * ONE after a collect and ZERO after a cancel.
     */
    public final static String ZERO = "0";
    public final static String ONE = "1";
    public final static String THREE = "3";
    public final static String COLLECT_SUCCESS = "收藏成功";
    public final static String CANCEL_COLLECT = "取消收藏";
    public final static String PATIENT_ID = "patientId";
    public final static String DOCTOR_ID = "doctorId";
    public final static String DOCTOR_NAME = "doctorName";
    public final static String TYPE = "type";
    public final static String ARTICLE_ID = "articleId";
    public final static String URL = "url";
    public final static String TITLE = "title";
    public final static String CONTENT = "content";
    public final static String CASE_TYPE = "caseType";
    public final static String CASE_ID = "caseId";
    public final static String PATIENT = "患者";
    public final static String NO_PATIENT = "患者 暂无";
    public final static String NO_DOCTOR = "医生 暂无";
    public final static String DOCTOR_TEXT = "医生";
    public final static String HOSPITAL_ID = "hospitalId";
    public final static String HOSPITAL_NAME = "hospitalName";
    /**
     * Name, type and package passed to getIdentifier to find the platform's status-bar height
     * resource.
     */
    public final static String ANDROID = "android";
    public final static String DIMEN = "dimen";
    public final static String STATUS_BAR_HEIGHT = "status_bar_height";
    public final static String CONSULT_DOCTOR = "外院会诊专家";
    public final static String ARTICLE_BOOK = "article_addBooking";
    public final static String ARTICLE_CANCEL_BOOK = "article_cancelBooking";
    /**
     * The page last requested by getCommentList. It is set before the reply arrives, and both
     * initCommentList and the more-comments click compare it with pages.
     */
    private int mCurrentPage;
    /**
     * Kept across pages so that later pages are appended to the list instead of replacing it.
     */
    private CommentAdapter mCommentAdapter;
    /**
     * Page 1 shows no loading dialog and always gets a fresh adapter.
     */
    private final int FIRST_PAGE = 1;
    /**
     * Total page count parsed from the latest comment reply. It is zero until a reply arrives, so
     * until then mCurrentPage >= pages holds and a more-comments click only shows the no-more
     * toast.
     */
    private int pages;

    /**
     * The injected fields are filled by ButterKnife.inject in init and nulled by ButterKnife.reset
     * in onDestroyView. None is private, so the injector can assign them directly.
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
    @InjectView(R.id.xlv_private_hos_comment)
    public XListView commentListView;
    @InjectView(R.id.ll_private_hos_comment)
    public LinearLayout llComment;
    @InjectView(R.id.private_hos_comment)
    public TextView tvComment;
    @InjectView(R.id.tv_more_comment)
    public TextView tvMoreComment;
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
     * The latest basic-info reply, null until initBasicInfo stores it. Every helper that reads it
     * runs only after that assignment.
     */
    private HospitalMeassageEntity mBasicInfoEntity;
    /**
     * Only ever set to false, in initBasicInfo. From then on, clicks on rl_basic_info no longer
     * open the details screen.
     */
    private boolean canJumpToHospitalDetail = true;
    /**
     * getBottom ignores translationY, so this stays the laid-out position even while onScroll
     * shifts the name view.
     */
    private int mHospitalNameOriginalBottom;
    /**
     * Entry count of the banner list from the server, null entries included.
     */
    private int mSizeOfBanner;
    /**
     * ONE when the hospital is collected. It is copied from getIsHasBooking and then flipped by
     * onCollectAPISuccess.
     */
    private String isCollect;
    private String hospitalName;
    /**
     * Set once the header has been added to the list view, and nulled in onDestroyView along with
     * the views.
     */
    private View mFeatureDiseaseHeader;

    /**
     * inject must come first, because every later step touches injected views. Comment page 1 is
     * requested directly, so the first load shows no loading dialog.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        openEventBus();
        hospitalId = getActivity().getIntent().getStringExtra(HOSPITAL_ID);
        hospitalName = getActivity().getIntent().getStringExtra(HOSPITAL_NAME);
        getBasicInfoFromServer();
        getCommentList(1);
        initViewObserver();
        mScrollView.setOnScrollListener(this);
        basPlusTv.setText(TextUtil.getHeighLightText(basPlusTv.getText().toString(),0,2, Color.RED));
    }

    /**
     * One handler serves every id listed in the annotation and switches on the view id. An id with
     * no matching case does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_more_comment, R.id.iv_collect, R.id.rl_basic_info,R.id.rl_announce_info,R.id.rl_all_section,R.id.rl_feature_disease,R.id.rl_service_star,
            R.id.rl_booking_plus,R.id.rl_expert_come_sec,R.id.rl_expert_come})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_more_comment:
                // pages comes from the last reply. For example, with pages 3, clicks while on page
                // 1 and page 2 fetch pages 2 and 3, and a click on page 3 only shows the toast.
                if (mCurrentPage >= pages) {
                    ToastUtil.longShow("没有更多数据了");
                } else {
                    getCommentList(mCurrentPage + 1);
                }
                break;
            case R.id.iv_collect:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    if (User.newInstance().isLogined()) {
                        //友盟点击收藏
                        UmengUtil.umengClick(getActivity(), "hospitalcollectionclick");
                        // The button is disabled before the request so a second tap cannot queue a
                        // second call. onCollectAPISuccess or setCollectClickable turns it back
                        // on.
                        collectImg.setClickable(false);
                        // isCollect picks the direction. ONE sends a cancel, and any other value,
                        // null included, sends a collect.
                        if (ONE.equals(isCollect)) {
                            HelperFactory.getInstance().getAPIHelper().putNewAPI(new CancelCollectionAPI(this, hospitalId, THREE, ARTICLE_CANCEL_BOOK));
                        } else {
                            HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionAPI(this, hospitalId, THREE, ARTICLE_BOOK));
                        }
                    } else {
                        // When not logged in, the login screen opens instead. onEvent(LoginEvent)
                        // later requests the basic info again, which reloads the collect state.
                        LoginActivity.start(getActivity(), -1, null, null);
                    }
                }
                break;
            case R.id.rl_basic_info:
                //跳转到基本信息页面
                if (canJumpToHospitalDetail) {
                    //友盟点击进入医院详情
                    UmengUtil.umengClick(getActivity(), "hospitalinfoclick");
                    // Skipped once initBasicInfo has found neither an intro flag nor an address.
                    HospitalDetailsActivity.startActivity(getActivity(), hospitalId, hospitalName);
                }
                break;
            case R.id.rl_announce_info:
                //跳转到公告详情
                UmengUtil.umengClick(getActivity(), "hospitaloutpatienttimeclick");
                TingZhenDetailActivity.startActivity(getActivity(), hospitalId);
                break;
            case R.id.rl_all_section:
                //点击全部科室
                UmengUtil.umengClick(getActivity(), "hospitalpage_departmentclick");
                ChooseSortActivity.startActivityShowSection(getActivity(), hospitalId, hospitalName);
                break;
            case R.id.rl_feature_disease:
                //点击特色病入口
                UmengUtil.umengClick(getActivity(), "hospitalpage_characteristicsdiseaseclick");
                FeatureDiseaseActivity.startFeatureDiseaseActivity(getActivity(), hospitalId, hospitalName);
                break;
            case R.id.rl_service_star:
                //点击服务之星入口
                UmengUtil.umengClick(getActivity(), "hospitalpage_servicestarclick");
                RankHospitalActivity.startActivity(getActivity(), hospitalId, hospitalName);
                break;
            case R.id.rl_booking_plus:
                //点击挂号加号服务入口
                UmengUtil.umengClick(getActivity(), "hospitalpage_plus");
                SelectFacultyActivity.startActivity(getActivity(), hospitalName, hospitalId);
                break;
            // Both expert rows share one action. initBasicInfo shows rl_expert_come_sec only when
            // there is no service-star row, and ll_third_line only when there is one.
            case R.id.rl_expert_come_sec:
            case R.id.rl_expert_come:
                //点击专家来了
                UmengUtil.umengClick(getActivity(), "UMengVipExpertComeBannerOfHosHome");
                ExpertComeListActivity.startActivity(getActivity(), "", "", hospitalId, "UMengVipExpertListFromHosHomeBanner");
                break;
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_hospital_home;
    }

    /**
     * Requests basic info for hospitalId. Without a network, no request is made and the page goes
     * to the error state instead.
     */
    private void getBasicInfoFromServer() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            // FRAGMENT_STATUS_ERROR is passed as the page's failure state, both here and when basic info comes
            // back empty.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalBasicInfoAPI(this, hospitalId));
        }
    }

    /**
     * mCurrentPage moves to pageId before the request, so it names the page being loaded even
     * before the reply arrives. Without a network it keeps its old value, and the whole page goes
     * to the error state.
     */
    private void getCommentList(int pageId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            mCurrentPage = pageId;
            // Only later pages show the blocking dialog. initCommentList dismisses it on every
            // reply, empty ones included.
            if (mCurrentPage != FIRST_PAGE) {
                LoadingDialog.getLoadingDialogInstance().show(this.getFragmentManager(), getString(R.string.biz_loading_str));
            }
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new CommentListByHosApi(this, hospitalId, mCurrentPage));
        }
    }

    /**
     * Reloads only the basic info; the comment list keeps the pages it already has.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        getBasicInfoFromServer();
    }

    /**
     * The listener is never removed, so mHospitalNameOriginalBottom is refreshed after every
     * layout pass and not just the first.
     */
    public void initViewObserver() {
        mHospitalName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHospitalNameOriginalBottom = mHospitalName.getBottom();
            }
        });
    }

    /**
     * Returns the status-bar height in pixels from the platform dimen resource. It returns 0 when
     * the fragment is detached, or when getIdentifier finds no resource and returns 0.
     */
    public int getPhoneStatusBarHeight() {
        if (getActivity() == null) {
            return 0;
        }
        int statusBarHeight = 0;

        int resourceId = getResources().getIdentifier(STATUS_BAR_HEIGHT, DIMEN, ANDROID);
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 初始化轮播图
     */
    public void initBanner() {
        // Only a non-empty banner list makes the banner visible. Otherwise the banner view keeps
        // its layout visibility.
        if (mBasicInfoEntity.getBanner() != null && mBasicInfoEntity.getBanner().size() > 0) {
            mSizeOfBanner = mBasicInfoEntity.getBanner().size();
            initBannerView();
        }
    }

    /**
     * 初始化特色病
     */
    public void initFeatureDiseaseList() {
        // A missing or empty list leaves the list view's visibility untouched. A detached fragment
        // returns before inflating anything.
        if (mBasicInfoEntity.getRecommendDiseaseList() != null && mBasicInfoEntity.getRecommendDiseaseList().size() > 0) {
            if (getActivity() == null) {
                return;
            }
            featureDiseaseListView.setVisibility(View.VISIBLE);
            if (mFeatureDiseaseHeader == null) {
            View mListViewHeader = View.inflate(getActivity(), R.layout.ptt_listview_header_feature_disease, null);
            //点击更多按钮跳转到特色病页
            mListViewHeader.findViewById(R.id.feature_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalHomeFragment$2",
                            "onClick", "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(getActivity(), "hospitalpage_characteristicsdiseaseareaclick");//点击特色病入口
                    FeatureDiseaseActivity.startFeatureDiseaseActivity(getActivity(), hospitalId, hospitalName);
                }
            });
            // The header is added once per list view; loading the basic info again reuses it.
            featureDiseaseListView.addHeaderView(mListViewHeader);
            mFeatureDiseaseHeader = mListViewHeader;
            }
            // A new adapter is built and set on every call, replacing any earlier one, while the
            // header is reused.
            DieaseAdapter adapter = new DieaseAdapter(getActivity(), mBasicInfoEntity.getRecommendDiseaseList(), hospitalName, hospitalId, "hospitalpage_characteristicsdiseaseareaclick");
            featureDiseaseListView.setAdapter(adapter);
        }
    }


    /**
     * The loading dialog is dismissed first, so it closes even for empty or null replies.
     */
    public void initCommentList(CommentByHosEntity commentByHosEntity) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        // An empty reply, even on a later page, only hides the more link. The comments already
        // shown and llComment stay as they were.
        if (commentByHosEntity == null || commentByHosEntity.content == null
                || commentByHosEntity.content.commentList.size() <= 0 || getActivity() == null) {
            //没有评论数据时隐藏查看更多评论
            tvMoreComment.setVisibility(View.GONE);
            return;
        }
        llComment.setVisibility(View.VISIBLE);
        // Page 1 always gets a fresh adapter, so reloading does not append to old comments. Later
        // pages are added to the kept adapter.
        if (mCommentAdapter != null && mCurrentPage != FIRST_PAGE) {
            mCommentAdapter.addCommentList(commentByHosEntity.content.commentList);
        } else {
            mCommentAdapter = new CommentAdapter(getActivity(), commentByHosEntity.content.commentList);
            commentListView.setAdapter(mCommentAdapter);
        }
        // pageInfo.total is used as the page-count bound, and recordCount is the number shown in
        // the heading. For example, total "4" with mCurrentPage 4 hides the more link, while
        // mCurrentPage 2 shows it.
        pages = Integer.parseInt(commentByHosEntity.content.pageInfo.total);
        tvComment.setText("就诊患者真实评价（" + commentByHosEntity.content.pageInfo.recordCount + "条）");
        if (mCurrentPage >= pages) {
            tvMoreComment.setVisibility(View.GONE);
        } else {
            tvMoreComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化会诊专家
     */
    private void initConsultationDoctorList() {
        String isHasBusinessDoctor = mBasicInfoEntity.getIsHasBusinessDoctor();
        // Both branches set the success state (FRAGMENT_STATUS_SUCCESS); the consultation-doctor list itself is
        // never filled.
        if (!StringUtils.isBlank(isHasBusinessDoctor)
                && getActivity() != null
                && isHasBusinessDoctor.equals(ONE)
                && mBasicInfoEntity.getBusinessDoctor() != null
                && mBasicInfoEntity.getBusinessDoctor().getList() != null
                && mBasicInfoEntity.getBusinessDoctor().getList().size() != 0) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            //status 改为success 不再显示会诊专家那部分内容
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }


    /**
     * isCancelCollect says which request finished. isCollect is flipped to match, so the next tap
     * sends the opposite request, and the button is then re-enabled.
     */
    public void onCollectAPISuccess(boolean isCancelCollect) {
        if (isCancelCollect) {
            collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_uncollect));
            ToastUtil.longShow(CANCEL_COLLECT);
            isCollect = ZERO;
        } else {
            collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_collect));
            ToastUtil.longShow(COLLECT_SUCCESS);
            isCollect = ONE;
        }
        collectImg.setClickable(true);
    }

    /**
     * Changes only clickability; isCollect and the icon stay as they were.
     */
    public void setCollectClickable(boolean isCanClick) {
        collectImg.setClickable(isCanClick);
    }

    /**
     * Fills the header from the reply and stores it in mBasicInfoEntity. It then builds the banner
     * and the feature-disease list, and finally sets the page status through
     * initConsultationDoctorList. It returns early when detached, and sets the error state when
     * the reply or its content is null.
     */
    public void initBasicInfo(HospitalMeassageEntity hospitalMeassageEntity) {
        if (getActivity() == null) {
            return;
        }
        if (hospitalMeassageEntity == null || hospitalMeassageEntity.getContent() == null) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        mBasicInfoEntity = hospitalMeassageEntity;
        mHospitalName.setText(mBasicInfoEntity.getHospitalName());
        // A blank grade is hidden with INVISIBLE, which keeps its space, whereas a blank address
        // uses GONE and frees the space.
        if (StringUtils.isBlank(mBasicInfoEntity.getGrade())) {
            hospitalGrade.setVisibility(View.INVISIBLE);
        } else {
            hospitalGrade.setVisibility(View.VISIBLE);
            hospitalGrade.setText("(" + mBasicInfoEntity.getGrade() + ")");
        }
        if (StringUtils.isBlank(mBasicInfoEntity.getAddress())) {
            hospitalAddress.setVisibility(View.GONE);
        } else {
            hospitalAddress.setVisibility(View.VISIBLE);
            hospitalAddress.setText(mBasicInfoEntity.getAddress());
        }
        //隐藏查看更多
        if (mBasicInfoEntity.getIsShowIntro().equals(ZERO)) {
            // An intro flag of "0" hides the see-more text; any other value shows it.
            hospitalDetail.setVisibility(View.GONE);
        } else {
            hospitalDetail.setVisibility(View.VISIBLE);
        }
        //同时隐藏 查看更多和简介
        if (mBasicInfoEntity.getIsShowIntro().equals(ZERO) && StringUtils.isBlank(mBasicInfoEntity.getAddress())) {
            hospitalIntroduce.setVisibility(View.GONE);
            // An intro flag of "0" together with a blank address hides the whole intro row and
            // blocks the details jump.
            canJumpToHospitalDetail = false;
        }
        //显示患者数量
        if (StringUtils.isBlank(mBasicInfoEntity.getPatientCount()) || mBasicInfoEntity.getPatientCount().equals(ZERO)) {
            // For example, a count of "12" shows the prefix followed by 12, while a blank count or
            // "0" shows the fixed 暂无 text. Doctor counts follow the same rule below.
            patientCount.setText(NO_PATIENT);
        } else {
            patientCount.setText(PATIENT + mBasicInfoEntity.getPatientCount());
        }
        //显示医生数量
        if (StringUtils.isBlank(mBasicInfoEntity.getDoctorCount()) || mBasicInfoEntity.getDoctorCount().equals(ZERO)) {
            doctorCount.setText(NO_DOCTOR);
        } else {
            doctorCount.setText(DOCTOR_TEXT + mBasicInfoEntity.getDoctorCount());
        }
        //设置"公告信息"
        if (mBasicInfoEntity.getAnnounceInfo() != null && StringUtils.isNotBlank(mBasicInfoEntity.getAnnounceInfo().getTime())) {
            // The announce row is only ever made visible here and never hidden, so with no time it
            // keeps the layout's initial visibility.
            announceInfoLayout.setVisibility(View.VISIBLE);
            announceMessageTime.setText(mBasicInfoEntity.getAnnounceInfo().getTime());
        }
        // isCollect now follows the server value, overriding any earlier local toggle.
        isCollect = mBasicInfoEntity.getIsHasBooking();
        if (isCollect.equals(ONE)) {
            collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_collect));
        } else {
            collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_uncollect));
        }
        //wxServiceStart：服务之星入口
        //isHasSpecialistComing：专家来了入口
        //判断服务之星入口是否存在，根据情况显示
        if (mBasicInfoEntity.getWxServiceStart() != null && mBasicInfoEntity.getWxServiceStart().size() > 0) {
            // With service stars, the second line shows the star row and neither the spacer nor
            // the booking divider. The experts entry then moves to ll_third_line.
            rl_service_star.setVisibility(View.VISIBLE);
            rl_empty_layout.setVisibility(View.GONE);
            line_booking_plus_view.setVisibility(View.GONE);
            rl_expert_come_sec.setVisibility(View.GONE);
            //第二组判断是否是专家来了
            if (mBasicInfoEntity.getIsHasSpecialistComing() != null && mBasicInfoEntity.getIsHasSpecialistComing().equals(ONE)) {
                ll_third_line.setVisibility(View.VISIBLE);
            } else {
                ll_third_line.setVisibility(View.GONE);
            }
        } else {
            // Without service stars, the divider is shown and the freed slot holds either the
            // experts row or the empty spacer.
            rl_service_star.setVisibility(View.GONE);
            line_booking_plus_view.setVisibility(View.VISIBLE);
            ll_third_line.setVisibility(View.GONE);
            //在没有服务之星的情况下    挂号加号需要判断是不是显示正常的间隔线还是出现专家来了这一栏
            //第二组判断是否是专家来了
            if (mBasicInfoEntity.getIsHasSpecialistComing() != null && mBasicInfoEntity.getIsHasSpecialistComing().equals(ONE)) {
                rl_expert_come_sec.setVisibility(View.VISIBLE);
                rl_empty_layout.setVisibility(View.GONE);
            } else {
                rl_expert_come_sec.setVisibility(View.GONE);
                rl_empty_layout.setVisibility(View.VISIBLE);
            }
        }
        //添加banner
        initBanner();
        //添加特色病
        initFeatureDiseaseList();
        //添加会诊专家
        initConsultationDoctorList();
    }

    /**
     * Builds two parallel lists from the first mSizeOfBanner entries, keeping only non-null
     * entries with a non-blank image URL, so index i in one list matches index i in the other. For
     * example, entries [A, null, C] give URLs [A, C], and a click at position 1 opens C.
     */
    public void initBannerView() {
        bannerView.setVisibility(View.VISIBLE);
        ArrayList<String> bannerUrlList = new ArrayList<>();
        final ArrayList<HospitalMeassageEntity.BannerEntity> shownBannerList = new ArrayList<>();
        for (int i = 0; i < mSizeOfBanner; i++) {
            if (mBasicInfoEntity.getBanner().get(i) != null && StringUtils.isNotBlank(mBasicInfoEntity.getBanner().get(i).getImgUrl())) {
                bannerUrlList.add(mBasicInfoEntity.getBanner().get(i).getImgUrl());
                shownBannerList.add(mBasicInfoEntity.getBanner().get(i));
            }
        }
        bannerView.setList(bannerUrlList);
        bannerView.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The position is taken modulo the count of shown banners, because the banner may
                // report positions beyond the list; skipped entries are not in that list.
                HospitalMeassageEntity.BannerEntity bannerEntity = shownBannerList.get(position % shownBannerList.size());
                String type = bannerEntity.getType();
                // Types are compared case-insensitively. Any type not matched below falls back to
                // the web view with the banner's URL and title.
                if (type.toLowerCase().equals(ARTICLE)) {
                    // Within articles, an articleType of "3" opens the audio screen, and any other
                    // value opens the article detail screen.
                    if (THREE.equals(bannerEntity.articleType.toLowerCase())) {
                        intent.setClass(getContext(), AudioExplainActivity.class);
                        intent.putExtra(ARTICLE_ID, bannerEntity.getId());
                    } else {
                        intent.setClass(getContext(), ArticleDetailActivity.class);
                        intent.putExtra(TYPE, type);
                        intent.putExtra(ARTICLE_ID, bannerEntity.getId());
                    }
                } else if (type.toLowerCase().equals(THESIS)) {
                    intent.setClass(getContext(), ThesisArticleDetailActivity.class);
                    intent.putExtra(ARTICLE_ID, bannerEntity.getId());
                } else if (type.toLowerCase().equals(TOUCH_THESIS)) {
                    intent.setClass(getContext(), SubscribeInterViewDetailActivity.class);
                    intent.putExtra(TYPE, type);
                    intent.putExtra(ARTICLE_ID, bannerEntity.getId());
                    intent.putExtra(URL, bannerEntity.getWebViewUrl());
                    intent.putExtra(TITLE, bannerEntity.getTitle());
                    intent.putExtra(CONTENT, bannerEntity.getContent());
                } else if (type.toLowerCase().equals(FLOW)) {
                    intent.setClass(getContext(), OtherFlowDetailActivity.class);
                    intent.putExtra(CASE_ID, bannerEntity.getId());
                    intent.putExtra(CASE_TYPE, FLOW);
                    intent.putExtra(PATIENT_ID, bannerEntity.getPatientId());
                    intent.putExtra(DOCTOR_ID, bannerEntity.getDoctorId());
                    intent.putExtra(DOCTOR_NAME, bannerEntity.getDoctorName());
                } else if (type.toLowerCase().equals(DOCTOR)) {
                    intent.setClass(getContext(), DoctorHomeActivity.class);
                    intent.putExtra(DOCTOR_ID, bannerEntity.getId());
                    intent.putExtra(DOCTOR_NAME, bannerEntity.getDoctorName());
                } else {
                    intent.setClass(getContext(), WebViewActivity.class);
                    intent.putExtra(URL, bannerEntity.getWebViewUrl());
                    intent.putExtra(TITLE, bannerEntity.getTitle());
                }
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        // On API 19 and up, the status-bar height is added to the bound, so the name stops that
        // many pixels lower.
        if (Build.VERSION.SDK_INT >= 19)
            ViewHelper.setTranslationY(mHospitalName, Math.max(-t / 2, titleHint.getBottom() - mHospitalNameOriginalBottom + getPhoneStatusBarHeight()));
        else {
            ViewHelper.setTranslationY(mHospitalName, Math.max(-t / 2, titleHint.getBottom() - mHospitalNameOriginalBottom));
        }
    }

    /**
     * Queues a basic-info request directly, without the network check that getBasicInfoFromServer
     * makes.
     */
    public void onEvent(LoginEvent loginEvent) {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalBasicInfoAPI(this, hospitalId));
    }

    /**
     * reset nulls the injected views. The header reference is dropped as well, so a recreated list
     * view gets a fresh header in initFeatureDiseaseList.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        mFeatureDiseaseHeader = null;
    }
}
