/*
 * Shows one doctor's detail page inside DoctorDetailActivity and lets the user follow the doctor,
 * share the page, and open booking, comment and profile screens. Loading is chained: each onStart
 * asks LocationHelper for a fix, and onLocation stores province and city and calls getInfoData,
 * which queues the top request with spaceId and that location. setInfoData fills the header,
 * booking and tag sections from the top result and then queues the bottom request. initBottomInfo
 * draws the evaluation or vote block and is the only place that sets the success status. The
 * static isCanReflash forces a reload on the next onResume, and isCanClick lets only one
 * booking-type screen open per resume.
 */
package com.selvotec.biz.vip.doctor;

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

import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.adapter.DoctorDetailVoteInflate;
import com.selvotec.biz.vip.doctor.api.DoctorDetailApi;
import com.selvotec.biz.vip.doctor.api.GetDoctorAttentionAPI;
import com.selvotec.biz.vip.doctor.api.GetDoctorCancleAttentionAPI;
import com.selvotec.reservation.vip.doctor.entity.DoctorBusinessPlaceListEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailCommentAndVoteEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailInfoEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailInfoEntity.DocInfo;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailInfoEntity.ShareInfo;
import com.selvotec.reservation.vip.doctor.entity.DoctorServiceEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorTimeListEntity;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * AbsBaseFragment receives the content and empty layouts from getContentLayout and getEmptyLayout,
 * and the loading, error and success states are set through its setFragmentStatus.
 */
public class DoctorDetailFragment extends AbsBaseFragment {
    /** 已关注 **/
    public static final String DOCTOR_IS_ATTENTION = "1";
    /** 显示评价模块 **/
    public final static int SHOW_EVALUATION = 1;
    /** 显示投票模块 **/
    public final static int SHOW_VOTE = 2;
    /** 不显示评价及投票 **/
    public final static int NOT_SHOW_EVALUATION_AND_VOTE = 0;
    /** 医生有商务信息 **/
    public final static String IS_HAS_BUSINESS = "1";
    /** 显示服务价格 **/
    public final static String SHOW_SERVICE_PRICE = "1";
    /** 立即预约按钮文字 **/
    public final static String ORDER_NOW = "立即预约";
    /** 可预约数为0 **/
    public final static int HAS_NO_ORDER_CNT = 0;
    /**
     * Passed as the fourth argument to DoctorBusinessActivity when the launch comes from the order
     * button. The time row and the business text pass ORDER_NOW instead.
     */
    public final static String MAKE_SURE = "确定";
    /** 标识不是热门或推荐 **/
    public final static String NO_SHOW_HOT_AND_RECOMMEND_IMAGE = "0";
    /** 标识热门 **/
    public final static String SHOW_HOT_IMAGE = "1";
    /** 标识推荐 **/
    public final static String SHOW_RECOMMEND_IMAGE = "2";
    /** 页面恢复时是否重新加载数据 **/
    public static boolean isCanReflash = false;

    /**
     * True while the doctor counts as followed, and read by the follow click to choose between
     * follow and unfollow. initAttentionInfo sets it from the server, and onClick flips it before
     * the request result is known.
     */
    private boolean attentionflag;
    private String spaceId;
    private String doctorId;
    private String doctorName;
    private String doctorHead;
    private boolean isBusiness;
    private String availableClickFrom;
    /**
     * Gate for the four clicks that open a screen from the booking area. Each of them sets it
     * false after launching, and only onResume sets it true again, so a second tap before coming
     * back opens nothing.
     */
    private boolean isCanClick;
    /**
     * Starts as "0" so the more-links stay hidden unless the bottom response sends another value.
     * The evaluation and vote renderers compare it with IS_SHOW_MORE.
     */
    private String isShowMore = "0";
    public static final String SHOW_EFFECT_AND_DISEASE_LIST = "1";
    public static final String IS_SHOW_MORE = "1";
    /**
     * Sent with the top request. They stay empty strings until a successful fix, so a load after a
     * failed first fix queries without province or city.
     */
    private String lbsProvince = "";
    private String lbsCity = "";
    /**
     * -1 marks that no fix has been handled yet. onLocation compares each new fix with these
     * values to skip a repeat.
     */
    private float latitude = -1;
    private float longitude = -1;
    /**
     * Holds the latest share sheet so that PopClickListener can dismiss it. showSharePop replaces
     * it on every tap.
     */
    private Dialog dialog;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * Filled by setDoctorInfoDto. It comes from PatientOrderInfoDto.getInstance in init and is not
     * created here.
     */
    PatientOrderInfoDto patientOrderInfoDto;
    /**
     * getInfoData replaces it with an empty list before each top request, and initTimeInfo
     * replaces it with the response's list. It goes unchanged to DoctorBusinessActivity, so a
     * launch made between those two steps sends the empty list.
     */
    List<DoctorBusinessPlaceListEntity> businessTimeList;
    List<DoctorTimeListEntity> timeList;
    DoctorDetailInfoEntity doctorDetailInfo;
    /**
     * The host activity, cast once in init. It serves as the context for launches, inflation and
     * sharing.
     */
    DoctorDetailActivity doctorDetailActivity;
    @InjectView(R.id.btn_title_left)
    TextView mBtnLeft;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_detail_share)
    ImageView mBtnShare;
    @InjectView(R.id.iv_detail_attention)
    ImageView mBtnAttention;
    @InjectView(R.id.rl_doctor_info)
    RelativeLayout rlDoctorInfo;
    @InjectView(R.id.iv_mydoctor_head)// 头像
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
    @InjectView(R.id.ll_votes_module)
    LinearLayout llVotesModule;
    @InjectView(R.id.ll_vote_num)
    LinearLayout mLlVoteNum;// 两年内，总票数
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
    @InjectView(R.id.flow_layout)
    FlowLayout flowLayout;
    @InjectView(R.id.tv_goodat)
    TextView tvGoodAt;
    @InjectView(R.id.tv_business_info)
    TextView tvBusinessInfo;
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
    @InjectView(R.id.rl_select_time)
    RelativeLayout rlSelectTime;
    @InjectView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @InjectView(R.id.iv_choose_time_right_btn)
    ImageView ivChooseTimeBtn;
    @InjectView(R.id.tv_detail_location)
    TextView tvDetailLocation;
    @InjectView(R.id.rl_evaluation)
    RelativeLayout rlEvaluation;
    @InjectView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @InjectView(R.id.ll_doctor_comments)
    LinearLayout llDoctorComments;
    @InjectView(R.id.tv_comment_detail)
    TextView tvCommentDetail;
    @InjectView(R.id.ll_vote_module)
    LinearLayout llVoteModule;
    @InjectView(R.id.rl_vote_module_head)
    RelativeLayout rlVoteModuleHead;
    @InjectView(R.id.tv_vote_cnt)
    TextView tvVoteCnt;
    @InjectView(R.id.iv_vote_right_btn)
    ImageView ivVoteRightBtn;
    @InjectView(R.id.ll_coment_content)
    LinearLayout llComentContent;
    @InjectView(R.id.tv_more_vote)
    TextView tvMoreVote;
    @InjectView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @InjectView(R.id.btn_order_now)
    Button btnOrderNow;

    /**
     * The content layout for the base class. Every id the injector looks up must exist in it.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.biz_vip_fragment_doctor_detail;
    }

    /**
     * The cast makes DoctorDetailActivity the only working host, because any other activity throws
     * ClassCastException here. spaceId and availableClickFrom come from the launching intent. A
     * missing spaceId makes getInfoData stop with the not-found error.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run first, because later steps write to the injected views.
        ButterKnife.inject(this, contentView);
        UmengUtil.umengClick(getActivity(), "UMengVipDoctorOrderViews");
        doctorDetailActivity = (DoctorDetailActivity) getActivity();
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        availableClickFrom = getActivity().getIntent().getStringExtra(
                "availableClickFrom");
        patientOrderInfoDto = PatientOrderInfoDto.getInstance();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Location is requested on every start, so coming back to the page can reload it if the
        // reported position has changed.
        initBDLocationArgs();
    }

    public void initBDLocationArgs() {
        // Returns without a request when there is no activity or it is finishing, so no location
        // callback is set up for a detached or closing page.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 获取定位信息
        LocationHelper.getInstance().requestLocation(getActivity(),
                new LocationListener() {

                    @Override
                    public void onReceiveLocation(HospitalLocation location) {
                        DoctorDetailFragment.this.onLocation(location);
                    }
                });
    }

    /**
     * Handles each location callback. Coordinates are turned into floats before the comparison, so
     * fixes that differ only beyond float precision count as the same place. On a real change it
     * stores the coordinates and reloads, whether the fix failed or succeeded.
     */
    private void onLocation(HospitalLocation location) {

        float lon = (float) location.getLongitude();
        float lat = (float) location.getLatitude();

        // Example: a first callback at lat 31.2, lon 121.5 differs from the starting -1, -1 and
        // loads the page. A second callback with the same values returns here and sends no new
        // request.
        if (lon == longitude && lat == latitude) {
            return;
        }
        // The coordinates are stored before the failure check, so a failed fix also updates them
        // and the same failed fix reported again is skipped.
        latitude = (float) location.getLatitude();
        longitude = (float) location.getLongitude();
        if (location.isFail()) {
            ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
            // After a failed fix the page still loads, using the province and city kept from
            // before, which are empty on the first run.
            getInfoData();
        } else {
            String pro = location.getProvince();
            String city = location.getCity();
            // An empty province falls back to the city. For example, province "" and city "X" send
            // "X" for both.
            if (TextUtils.isEmpty(pro))
                pro = city;
            lbsProvince = pro;
            lbsCity = city;
            getInfoData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the launch gate each time the page becomes visible again, including on return
        // from a screen it opened.
        isCanClick = true;
        // Reloads only when flagged, showing the loading state first. The flag is cleared after
        // the request is queued, so one login causes one reload.
        if (isCanReflash) {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            getInfoData();
            isCanReflash = false;
        }
    }

    /**
     * Single handler for every debounced click bound by the injector. The view id picks the
     * action, and ids not listed do nothing.
     */
    @OnClick({R.id.btn_order_now, R.id.btn_title_left, R.id.iv_detail_share, R.id.ll_votes_module,
            R.id.iv_detail_attention, R.id.rl_doctor_info, R.id.rl_select_time
            , R.id.tv_comment_title, R.id.tv_comment_detail, R.id.rl_vote_module_head, R.id.rl_service_note, R.id.tv_more_vote, R.id.tv_business_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_now:
                if (isCanClick) {
                    UmengUtil.umengClick(getActivity(), "UMengVipDoctorDetailOrderNow");
                    // businessTimeList may still be the empty list from getInfoData if the top
                    // response has not arrived yet.
                    DoctorBusinessActivity.startDoctorBusinessActivity(doctorDetailActivity, businessTimeList, doctorId, MAKE_SURE, doctorName, availableClickFrom);
                    isCanClick = false;
                }
                break;
            case R.id.btn_title_left:
                doctorDetailActivity.finish();
                break;
            case R.id.iv_detail_share:
                showSharePop();
                break;
            case R.id.iv_detail_attention:
                // A user who is not logged in is sent to login instead. isCanReflash makes
                // onResume reload the page afterwards, so the follow icon is redrawn from the
                // server's answer.
                if (!User.newInstance().isLogined()) {
                    isCanReflash = true;
                    LoginActivity.start(getActivity(), -1, null, null);
                    break;
                }
                // The flag is flipped as soon as the request is queued, not when it succeeds. A
                // failed request flips it back. The button stays
                // unclickable until a success or error callback re-enables it.
                if (attentionflag) {
                    // When offline, only the toast is shown. Neither the flag nor the button's
                    // clickability changes.
                    if (NetWorkUtils.isNetworkConnected()) {
                        mBtnAttention.setClickable(false);
                        HelperFactory
                                .getInstance()
                                .getAPIHelper()
                                .putNewAPI(
                                        new GetDoctorCancleAttentionAPI(
                                                this, doctorId));
                        attentionflag = false;
                    } else {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                } else {
                    if (NetWorkUtils.isNetworkConnected()) {
                        mBtnAttention.setClickable(false);
                        HelperFactory
                                .getInstance()
                                .getAPIHelper()
                                .putNewAPI(
                                        new GetDoctorAttentionAPI(this,
                                                doctorId));
                        attentionflag = true;
                    } else {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                }
                break;
            // Three ids share one target: the vote summary, the vote block header and the
            // more-votes link all open CommentListActivity with doctorId and doctorName.
            case R.id.ll_votes_module:
            case R.id.rl_vote_module_head:
            case R.id.tv_more_vote:
                CommentListActivity.startActivity(doctorDetailActivity, doctorId, doctorName);
                break;
            case R.id.rl_doctor_info:
                DoctorHomeActivity.startActivity(doctorDetailActivity, doctorId, doctorName);
                break;
            case R.id.rl_select_time://选择时间
                if (isCanClick) {
                    UmengUtil.umengClick(getActivity(), "UMengVipDoctorDetailChooseTime");
                    DoctorBusinessActivity.startDoctorBusinessActivity(doctorDetailActivity, businessTimeList, doctorId, ORDER_NOW, doctorName, availableClickFrom);
                    isCanClick = false;
                }
                break;
            case R.id.tv_business_info:
                if (isCanClick) {
                    UmengUtil.umengClick(getActivity(), "UMengVipDoctorDetailBusinessTime");
                    DoctorBusinessActivity.startDoctorBusinessActivity(doctorDetailActivity, businessTimeList, doctorId, ORDER_NOW, doctorName, availableClickFrom);
                    isCanClick = false;
                }
                break;
            case R.id.rl_service_note:
                if (isCanClick) {
                    UmengUtil.umengClick(getActivity(), "UMengVipDoctorDetailTagList");
                    // Reads spaceLabelInfo from doctorDetailInfo, which is set only in
                    // setInfoData, so this relies on a top response having been accepted.
                    DoctorServiceActivity.startDoctorServiceActivity(doctorDetailActivity, doctorDetailInfo.content.spaceLabelInfo);
                    isCanClick = false;
                }
                break;
            case R.id.tv_comment_title:
            case R.id.tv_comment_detail:
                // Uses spaceId from the intent rather than doctorId from the response.
                DoctorMoreCommentActivity.startActivity(doctorDetailActivity, spaceId, "患者评价");
                break;
        }
    }

    /**
     * Starts a full load. A missing spaceId or no network ends in the error state with no request.
     * Otherwise the time lists are reset and the top request is queued with this fragment, spaceId
     * and the current province and city.
     */
    private void getInfoData() {
        if (TextUtils.isEmpty(spaceId)) {
            ToastUtil.longShow("未找到医生");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }

        // Reset before each request so times from an earlier load do not remain when the new
        // response has no business times.
        businessTimeList = new ArrayList<>();
        timeList = new ArrayList<>();
        DoctorDetailApi.DoctorDetailTopApi topApi = new DoctorDetailApi.DoctorDetailTopApi(this, spaceId, lbsProvince, lbsCity);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(topApi);
    }

    /**
     * Called with the top response. A null entity, or one without content or docInfo, shows the
     * failure state.
     */
    public void setInfoData(DoctorDetailInfoEntity doctorDetailInfo) {
        if (doctorDetailInfo == null || doctorDetailInfo.content == null || doctorDetailInfo.content.docInfo == null) {
            ToastUtil.longShow("医生信息获取失败");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }

        // Stored before rendering because the service-note click later reads spaceLabelInfo from
        // it.
        this.doctorDetailInfo = doctorDetailInfo;
        doctorId = doctorDetailInfo.content.docInfo.doctorId;
        doctorName = doctorDetailInfo.content.docInfo.name;
        doctorHead = doctorDetailInfo.content.docInfo.icon;
        // Only the exact string "1" counts as business. Null or any other value gives false.
        isBusiness = DoctorDetailFragment.IS_HAS_BUSINESS.equals(doctorDetailInfo.content.docInfo.isBusiness);

        // Rendering runs in this order: doctor section, time lists, order DTO, share data, tags,
        // then order button. The doctor section reads isBusiness, so it must come after the line
        // above. The bottom request is queued only after all of this.
        initDoctorInfo(doctorDetailInfo.content.docInfo);
        initTimeInfo(doctorDetailInfo);
        setDoctorInfoDto(doctorDetailInfo.content.docInfo);
        initShareInfo(doctorDetailInfo.content.docInfo.shareInfo);
        initTagList(doctorDetailInfo.content.spaceLabelInfo);
        initOrderBtn(doctorDetailInfo.content.docInfo);

        //第二部分数据
        DoctorDetailApi.DoctorDetailBottomApi bottomApi = new DoctorDetailApi.DoctorDetailBottomApi(this, spaceId);
        // No success status is set here. The page keeps its current status until initBottomInfo
        // handles the bottom result.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(bottomApi);

    }

    /**
     * Takes the business place list from the response, and the time list of its first place. A
     * null list keeps the empty one from getInfoData. An empty list, or a first place whose
     * timeList is null, leaves timeList empty. For example, two places whose first has three slots
     * give timeList those three slots.
     */
    private void initTimeInfo(DoctorDetailInfoEntity doctorDetailInfo) {
        int businessTimeListSize = 0;
        if (doctorDetailInfo.content.businessTimeList != null) {
            businessTimeList = doctorDetailInfo.content.businessTimeList;
            businessTimeListSize = businessTimeList.size();
        }

        if (businessTimeListSize > 0 && businessTimeList.get(0).timeList != null) {
            timeList = businessTimeList.get(0).timeList;
        }
    }


    /**
     * Fills the header and summary sections from docInfo. Where a field is empty, its section is
     * hidden rather than shown with blank text.
     */
    private void initDoctorInfo(DocInfo docInfo) {
        if (docInfo == null) {
            ToastUtil.longShow("医生信息获取失败");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        //初始化关注信息
        initAttentionInfo(docInfo);
        if (!TextUtils.isEmpty(docInfo.name)) {
            mTvTitle.setText(docInfo.name);
            // Names longer than seven characters are cut on the card: a ten-character name shows
            // its first seven characters plus "...". The title bar keeps the full name.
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
        // The trim check treats an icon made only of spaces as missing, so the default head image
        // is used rather than loading a blank URL.
        if (!TextUtils.isEmpty(docInfo.icon) && !TextUtils.isEmpty(docInfo.icon.trim())) {
            HelperFactory.getInstance().getImaghelper()
                    .load(docInfo.icon, mDoctorHead, R.drawable.icon_default_doctor_head);
        } else {
            mDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
        }
        // An empty value leaves the badge as laid out. Otherwise setHotOrRecommendImage decides
        // from the code.
        if (!TextUtils.isEmpty(docInfo.hotOrRecommend)) {
            setHotOrRecommendImage(docInfo.hotOrRecommend);
        }
        // The score row joins rank name and score; for example, rankName "A" and complexRank "9.5"
        // give "A 9.5". With no score the whole row is hidden.
        if (!TextUtils.isEmpty(docInfo.complexRank)) {
            mDoctorMeanScore.setText(docInfo.rankName + " " + docInfo.complexRank);
        } else {
            mRlMeanScore.setVisibility(View.GONE);
        }
        // Both counts are needed for the label. With voteCntIn2Years "12" and voteCnt "30" it
        // reads (2年内12/总30). If either count is missing, or both are "0", the count line is hidden
        // and the vote summary stops taking clicks.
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
            // The percentage becomes a star rating by dividing by 20, so "90" gives 4.5 and "100"
            // gives 5. The text must parse as a float, or Float.parseFloat throws. The attitude
            // rating below works the same way.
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

        // The whole percent block is hidden when both values are missing or both are exactly "0".
        // If only one is missing, only its own row was hidden above.
        if (TextUtils.isEmpty(docInfo.effectPercent) && TextUtils.isEmpty(docInfo.attitudePercent)) {
            llPercent.setVisibility(View.GONE);
        } else if ("0".equals(docInfo.effectPercent) && "0".equals(docInfo.attitudePercent)) {
            llPercent.setVisibility(View.GONE);
        }

        // Disease vote chips come first. Without them the good-at text is shown instead, using
        // specialize or, when that is empty, the department.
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
        // Made visible on every accepted load, even when the count line inside it was hidden
        // above.
        llVotesModule.setVisibility(View.VISIBLE);

        // The business text needs both the business flag and non-empty text, otherwise the row is
        // hidden.
        if (isBusiness && !TextUtils.isEmpty(docInfo.businessInfo)) {
            tvBusinessInfo.setVisibility(View.VISIBLE);
            tvBusinessInfo.setText(docInfo.businessInfo);
        } else {
            tvBusinessInfo.setVisibility(View.GONE);
        }

        // Only "1" shows the price row. The price gets the currency suffix, so "50" shows as 50元,
        // and a missing price or reward leaves that view as laid out.
        if (SHOW_SERVICE_PRICE.equals(docInfo.isShowConsultationPrice)) {
            if (!TextUtils.isEmpty(docInfo.price))
                tvServicePrice.setText(docInfo.price + "元");
            if (!TextUtils.isEmpty(docInfo.rewardInfo))
                tvBackMoney.setText(docInfo.rewardInfo);
        } else {
            rlServicePrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(docInfo.address)) {
            // The address is wrapped in a font tag and rendered through Html.fromHtml, so only the
            // address takes the gray color while the label keeps the default color.
            String address = "地点：<font color='#646464'>" + docInfo.address + "</font>";
            tvDetailLocation.setText(Html.fromHtml(address));
        }
    }

    /**
     * "0" hides the badge, and "1" and "2" pick the hot or recommend drawable. Any other code
     * leaves the badge unchanged.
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

    /**
     * Clears the disease chips, then adds one inflated item per entry showing its disease name and
     * vote count, in list order.
     */
    private void setFlowLayoutData(List<DocInfo.DiseaseVoteListEntity> diseaseVoteList) {
        View view;
        flowLayout.removeAllViews();
        for (DocInfo.DiseaseVoteListEntity data : diseaseVoteList) {
            view = View.inflate(doctorDetailActivity, R.layout.biz_disease_vote_item, null);
            TextView tvDiseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
            tvDiseaseName.setText(data.diseaseName);
            TextView tvVoteNum = (TextView) view.findViewById(R.id.tv_disease_num);
            tvVoteNum.setText(data.voteCount);

            // Called inside the loop, so it takes effect whenever at least one chip is added,
            // limiting the layout to one line of chips.
            flowLayout.setMaxLines(1);
            flowLayout.addView(view);
        }
    }

    /**
     * Without share info the share icon is hidden. Otherwise the icon is shown and its title, text
     * and URL are kept for the share sheet.
     */
    private void initShareInfo(ShareInfo shareInfo) {
        if (shareInfo == null) {
            mBtnShare.setVisibility(View.GONE);
        } else {
            mBtnShare.setVisibility(View.VISIBLE);
            this.shareTitle = shareInfo.title;
            this.shareContent = shareInfo.content;
            this.shareUrl = shareInfo.url;
        }
    }

    /**
     * 初始化关注信息
     *
     * @param docInfo
     */
    private void initAttentionInfo(DocInfo docInfo) {
        // isBlank guards the equals call. Only exactly "1" counts as followed; anything else shows
        // the not-followed icon and clears the flag.
        if (!StringUtils.isBlank(docInfo.isAttention)
                && docInfo.isAttention.equals(DOCTOR_IS_ATTENTION)) {
            mBtnAttention.setImageResource(R.drawable.biz_vip_has_attention);
            attentionflag = true;
        } else {
            mBtnAttention.setImageResource(R.drawable.biz_vip_has_not_attention);
            attentionflag = false;
        }
    }

    /**
     * The four callbacks below re-enable the attention button that onClick disabled. On error a
     * toast is shown and the flag is flipped back, and the icon is left unchanged.
     */
    public void dealGetDoctorAttentionSuccess() {
        // The icon changes only on success. onClick already set attentionflag to true, and success
        // leaves it that way.
        mBtnAttention.setImageResource(R.drawable.biz_vip_has_attention);
        ToastUtil.longShow("关注成功");
        mBtnAttention.setClickable(true);
    }

    /**
     * Puts back the not-followed state that held before the follow click.
     */
    public void dealGetDoctorAttentionError(String msg) {
        attentionflag = false;
        ToastUtil.longShow(msg);
        mBtnAttention.setClickable(true);
    }

    /**
     * Shows the not-followed icon. attentionflag was already cleared by onClick when the unfollow
     * request was queued.
     */
    public void dealGetDoctorCancleAttentionSuccess() {
        mBtnAttention.setImageResource(R.drawable.biz_vip_has_not_attention);
        ToastUtil.longShow("取消关注");
        mBtnAttention.setClickable(true);
    }

    /**
     * Puts back the followed state that held before the unfollow click.
     */
    public void dealGetDoctorCancleAttentionError(String msg) {
        attentionflag = true;
        ToastUtil.longShow(msg);
        mBtnAttention.setClickable(true);
    }

    /**
     * Copies the doctor's display and order fields into the order DTO, so code reading the same
     * object sees this doctor. spaceId here comes from docInfo, not from the intent.
     */
    private void setDoctorInfoDto(DocInfo docInfo) {
        patientOrderInfoDto.setDoctorIcon(docInfo.icon);
        patientOrderInfoDto.setDoctorName(docInfo.name);
        patientOrderInfoDto.setDoctorPosition(docInfo.grade);
        patientOrderInfoDto.setDoctorGrade(docInfo.educateGrade);
        patientOrderInfoDto.setHospitalName(docInfo.hospital);
        patientOrderInfoDto.setDepartmentName(docInfo.department);
        patientOrderInfoDto.setOrderPrice(docInfo.price);
        patientOrderInfoDto.setSpaceId(docInfo.spaceId);
    }

    /**
     * A null or empty tag list hides the service-note row. Otherwise the row is shown and its flow
     * layout is cleared and refilled with one inflated label per entry, in list order.
     */
    private void initTagList(List<DoctorServiceEntity> tagTipInfoList) {
        int tagListSize = 0;
        if (tagTipInfoList != null)
            tagListSize = tagTipInfoList.size();

        if (tagListSize <= 0) {
            rlServiceNote.setVisibility(View.GONE);
        } else {
            rlServiceNote.setVisibility(View.VISIBLE);
            View view;

            flowLayoutServiceNote.removeAllViews();
            for (int i = 0; i < tagListSize; i++) {
                view = View.inflate(doctorDetailActivity, R.layout.biz_service_note_item, null);
                TextView serviceNote = (TextView) view.findViewById(R.id.tv_service_note);
                serviceNote.setText(tagTipInfoList.get(i).spaceLabel);
                flowLayoutServiceNote.addView(view);
            }
        }
    }

    /**
     * Sets up the order button and the time and business rows from the available order count.
     * orderCnt must be empty or a decimal integer string, because Integer.parseInt throws on
     * anything else. An empty value counts as 0.
     */
    private void initOrderBtn(DocInfo docInfo) {
        int orderCnt = HAS_NO_ORDER_CNT;
        if (!TextUtils.isEmpty(docInfo.orderCnt))
            orderCnt = Integer.parseInt(docInfo.orderCnt);

        if (!TextUtils.isEmpty(docInfo.orderBtnInfo)) {
            btnOrderNow.setText(docInfo.orderBtnInfo);
        }

        // A count of zero greys the choose-time text, hides its arrow, and disables the time row,
        // the business text and the order button. Any other count, for example "3" or even a
        // negative one, enables them and uses the blue button.
        if (orderCnt == HAS_NO_ORDER_CNT) {
            tvBusinessInfo.setClickable(false);
            tvChooseTime.setTextColor(getResources().getColor(R.color.common_text_gray));
            rlSelectTime.setClickable(false);
            ivChooseTimeBtn.setVisibility(View.GONE);

            btnOrderNow.setBackgroundResource(R.drawable.biz_gray_button_default);
            btnOrderNow.setClickable(false);
        } else {
            tvBusinessInfo.setClickable(true);
            // The black text color comes from another module's resource class, not from this app's
            // R.
            tvChooseTime.setTextColor(getResources().getColor(com.example.payui.R.color.black));
            rlSelectTime.setClickable(true);
            ivChooseTimeBtn.setVisibility(View.VISIBLE);

            btnOrderNow.setBackgroundResource(R.drawable.biz_blue_button_selector);
            btnOrderNow.setClickable(true);
        }
        // The bottom bar is shown in both cases once top data has been accepted.
        rlBottom.setVisibility(View.VISIBLE);

    }

    /**
     * Draws the lower module from the comment-and-vote response. mainResp and its content are used
     * without null checks, so both must be present.
     */
    public void initBottomInfo(DoctorDetailCommentAndVoteEntity mainResp) {
        // An empty showRule draws nothing and leaves the fragment status unchanged.
        if (!TextUtils.isEmpty(mainResp.content.showRule)) {
            //0：不显示任何模块 1：显示评价模块 2：显示投票模块
            if (!TextUtils.isEmpty(mainResp.content.isShowMore))
                isShowMore = mainResp.content.isShowMore;

            // showRule must parse as an int. 0 or any unknown value hides both blocks, 1 shows the
            // evaluation block and 2 shows the vote block. isShowMore is updated just above, so
            // the renderers see the new value.
            switch (Integer.parseInt(mainResp.content.showRule)) {
                case NOT_SHOW_EVALUATION_AND_VOTE:
                    rlEvaluation.setVisibility(View.GONE);
                    llVoteModule.setVisibility(View.GONE);
                    break;
                case SHOW_EVALUATION:
                    // A missing evaluation payload returns early and skips the success status
                    // below. The vote case does the same.
                    if (mainResp.content.evaluationInfo == null)
                        return;
                    rlEvaluation.setVisibility(View.VISIBLE);
                    llVoteModule.setVisibility(View.GONE);
                    setEvaluationData(mainResp.content.evaluationInfo);
                    break;
                case SHOW_VOTE:
                    if (mainResp.content.voteInfo == null)
                        return;
                    rlEvaluation.setVisibility(View.GONE);
                    llVoteModule.setVisibility(View.VISIBLE);
                    setVoteData(mainResp.content.voteInfo);
                    break;
                default:
                    rlEvaluation.setVisibility(View.GONE);
                    llVoteModule.setVisibility(View.GONE);
                    break;
            }
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    /**
     * Draws the evaluation header and one row per entry into llDoctorComments, removing old rows
     * first. An empty or null list hides the whole evaluation area instead.
     */
    private void setEvaluationData(DoctorDetailCommentAndVoteEntity.EvaluationInfo evaluationInfo) {
        if (evaluationInfo.evaluationList != null && evaluationInfo.evaluationList.size() > 0) {
            tvCommentTitle.setText("患者好评度 " + evaluationInfo.evaluationPercent);
            // When more-links are on, the title gets a right arrow, becomes clickable and the
            // detail link is shown. Otherwise all three are turned off, so a reload can switch
            // either way.
            if (IS_SHOW_MORE.equals(isShowMore)) {//右向箭头以及查看详情超链接
                tvCommentTitle.setClickable(true);
                Drawable drawable = getResources().getDrawable(
                        R.drawable.biz_vip_intent_right_btn);

                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tvCommentTitle.setCompoundDrawables(null, null, drawable, null);
                tvCommentDetail.setVisibility(View.VISIBLE);
            } else {
                tvCommentTitle.setClickable(false);
                tvCommentTitle.setCompoundDrawables(null, null, null, null);
                tvCommentDetail.setVisibility(View.GONE);
            }

            DoctorDetailCommentAndVoteEntity.EvaluationInfo.EvaluationList evaluationData;
            int evaluationListSize = evaluationInfo.evaluationList.size();
            View view;
            llDoctorComments.removeAllViews();
            for (int i = 0; i < evaluationListSize; i++) {
                // Inflating with the parent but with attachToRoot false keeps the row's layout
                // params from XML. The row is added explicitly at the end of the loop.
                view = LayoutInflater.from(doctorDetailActivity).inflate(R.layout.biz_vip_detail_adapter_comment, llDoctorComments, false);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                RatingBar rbShow = (RatingBar) view.findViewById(R.id.rb_show);
                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                BaseExpandableTextView expandContent = (BaseExpandableTextView) view.findViewById(R.id.expand_content);

                evaluationData = evaluationInfo.evaluationList.get(i);
                tvName.setText(evaluationData.name);
                tvTime.setText(evaluationData.time);
                // score must parse as a float. It is passed directly to the row's rating bar.
                rbShow.setRating(Float.parseFloat(evaluationData.score));
                // A blank evaluation shows as empty text. Otherwise newlines are removed, so
                // "good\ndoctor" becomes "gooddoctor".
                expandContent.setText(StringUtils.isBlank(evaluationData.evaluation) ? "" : evaluationData.evaluation.replace("\n", ""));
                // Sets the expand button's look for each state. Collapsed shows the open label in
                // opaque black with the open icon; expanded shows the collapse label in opaque
                // blue with the close icon. Both icons get bounds set to their minimum size.
                expandContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
                    @Override
                    public void setCloseClickDrawable(View button) {
                        TextView btn = (TextView) button;
                        btn.setText("展开全部");
                        btn.setTextColor(0xff000000);
                        Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_open);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        btn.setCompoundDrawables(null, null, nav_up, null);
                    }

                    @Override
                    public void setOpenClickDrawable(View button) {
                        TextView btn = (TextView) button;
                        btn.setText("收起全部");
                        btn.setTextColor(0xff46a0f0);
                        Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_close);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        btn.setCompoundDrawables(null, null, nav_up, null);
                    }
                });

                llDoctorComments.addView(view);
            }
        } else {
            //没有数据，不显示这个模块
            rlEvaluation.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-empty votelist, otherwise the vote block is hidden. The count label is set only
     * when voteCount is present. The more-link, the arrow and whether the header takes clicks all
     * follow isShowMore.
     */
    private void setVoteData(DoctorDetailCommentAndVoteEntity.VoteInfo voteInfo) {
        if (voteInfo.votelist != null && voteInfo.votelist.size() > 0) {
            if (!TextUtils.isEmpty(voteInfo.voteCount))
                tvVoteCnt.setText("患者投票(" + voteInfo.voteCount + ")");

            if (IS_SHOW_MORE.equals(isShowMore)) {
                tvMoreVote.setVisibility(View.VISIBLE);
                ivVoteRightBtn.setVisibility(View.VISIBLE);
                rlVoteModuleHead.setClickable(true);
            } else {
                ivVoteRightBtn.setVisibility(View.GONE);
                tvMoreVote.setVisibility(View.GONE);
                rlVoteModuleHead.setClickable(false);
            }

            // Row building is handed to DoctorDetailVoteInflate with the activity, the vote list
            // and llComentContent as the container, and initView then does the work.
            DoctorDetailVoteInflate doctorDetailVoteInflate = new DoctorDetailVoteInflate(doctorDetailActivity,
                    voteInfo.votelist, llComentContent);

            doctorDetailVoteInflate.initView();
        } else {
            //没有数据，不显示这个模块
            llVoteModule.setVisibility(View.GONE);
        }
    }

    /**
     * 显示分享选择框
     **/
    private void showSharePop() {
        // A new sheet is inflated and built on every tap. Each of the four share rows gets its own
        // PopClickListener, which picks the platform by row id.
        View popup = View.inflate(getActivity(), R.layout.biz_vip_detail_share_dialog, null);
        LinearLayout mLlShareToWechat = (LinearLayout) popup.findViewById(R.id.ll_share_to_wechat);
        LinearLayout mLlShareToFriendsCircle = (LinearLayout) popup.findViewById(R.id.ll_share_to_friends_circle);
        LinearLayout mLlShareToQQFriends = (LinearLayout) popup.findViewById(R.id.ll_share_to_qq_friends);
        LinearLayout mLlShareToQzone = (LinearLayout) popup.findViewById(R.id.ll_share_to_qzone);

        mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
        mLlShareToQQFriends.setOnClickListener(new PopClickListener());
        mLlShareToQzone.setOnClickListener(new PopClickListener());
        mLlShareToWechat.setOnClickListener(new PopClickListener());

        // Stored in the field so the listeners dismiss this exact dialog. Bottom gravity with zero
        // offsets pins the sheet to the bottom edge of the window.
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(popup);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Supplies the empty-state layout to the base class.
     */
    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_vip_doctor_detail_empty;
    }

    /**
     * 分享到指定平台，缺少必要权限时不分享
     */
    private void gotoSelvotecShareWithHeadimgActivity(SHARE_MEDIA shareMeidea) {
        // Shares only when the necessary-permissions check passes. Otherwise it calls
        // clearFragmentManagerInsideFragments on the permission helper and returns without
        // sharing. The share uses the title, text and URL from initShareInfo and the doctor's icon
        // URL as the thumbnail.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(doctorDetailActivity)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(doctorDetailActivity);
        } else {
            new WebShareBuilder(doctorDetailActivity).
                    setTitle(shareTitle).
                    setText(shareContent).
                    setUrl(shareUrl).setThumb(doctorHead).
                    setShareMedias(shareMeidea).
                    doShare();
        }
    }

    /**
     * Handles the share sheet's rows. When offline it shows the no-internet toast and keeps the
     * sheet open so the user can try again. When online it dismisses the sheet and shares to the
     * platform that matches the row id.
     */
    private class PopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Passes the clicked view, this class's path, and the onClick name and method
            // descriptor to MobileDispatcher.monitorListener before the switch runs.
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/DoctorDetailFragment$PopClickListener",
                    "onClick", "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.ll_share_to_qq_friends:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        dialog.dismiss();
                        gotoSelvotecShareWithHeadimgActivity(SHARE_MEDIA.QQ);
                    }
                    break;
                case R.id.ll_share_to_qzone:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        dialog.dismiss();
                        gotoSelvotecShareWithHeadimgActivity(SHARE_MEDIA.QZONE);
                    }
                    break;
                case R.id.ll_share_to_friends_circle:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        dialog.dismiss();
                        gotoSelvotecShareWithHeadimgActivity(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                case R.id.ll_share_to_wechat:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        dialog.dismiss();
                        gotoSelvotecShareWithHeadimgActivity(SHARE_MEDIA.WEIXIN);
                    }
                    break;
            }
        }
    }
}
