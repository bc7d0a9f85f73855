/*
 * Shows one consultation flow as a scrolling message thread, with a doctor header, tip banners and
 * a bottom bar whose panel depends on the flow's state. init binds the views, registers with
 * EventBus and requests the first page through GetFlowDetailAPI, passing this fragment to it; the
 * public handlers dealGetFlowDetailSuccess and dealGetFlowDetailError take the outcome. A first
 * page rebuilds the list, the adapter, the header, the banners, the bottom bar, the coupon entry
 * and the cached review task. Each later page puts older posts in front, paged by the shared
 * cursor fields mLastPostId and mHasMore. EventBus events either redraw single items or reload the
 * first page.
 */
package com.selvotec.ptt.flow.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.AudioPlayUtil;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.activity.zase.SignPatientReportActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.coupon.entity.PostCouponInfoEntity;
import com.selvotec.biz.coupon.widget.GetCouponDialog;
import com.selvotec.biz.familydoctor.DoctorServiceDetailActivity;
import com.selvotec.biz.haodou.adapter.AdapterOldApi;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.internethospital.checklist.UploadCheckEvent;
import com.selvotec.libs.router.Router;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.CloseBookingPoolProcessEvent;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.flow.adapter.FlowDetailAdapter;
import com.selvotec.ptt.flow.api.GetFlowDetailAPI;
import com.selvotec.ptt.flow.bottom.BottomReplyFragment;
import com.selvotec.ptt.flow.bottom.TempMessageManager;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.FlowPayInfoEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.entity.ReplyData;
import com.selvotec.ptt.flow.entity.UndoReviewTaskEntity;
import com.selvotec.ptt.flow.event.DeleteItemEvent;
import com.selvotec.ptt.flow.event.RefreshItemEvent;
import com.selvotec.ptt.flow.event.RefreshSoundItemEvent;
import com.selvotec.ptt.flow.event.ShowDoctorServiceEvent;
import com.selvotec.ptt.flow.item.BaseItemView;
import com.selvotec.ptt.flow.item.ItemViewFactory;
import com.selvotec.ptt.flow.utils.CenteredImageSpan;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.view.AutoLoadMoreListView;
import com.selvotec.ptt.frontproduct.doctorsurgery.event.RefreshSurgeryFlowEvent;
import com.selvotec.ptt.frontproduct.insurance.dialog.RefreshDialog;
import com.selvotec.ptt.frontproduct.insurance.event.RefreshInsuranceFlowEvent;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorServicesFragment;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.AskDiagnoseHelper;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.entity.FeedBackEntity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Most state comes from the first page of the detail response and is reused by click handlers,
 * event handlers and the bottom-bar builders. So nearly every member expects dealFirstPage to have
 * run first.
 */
public class FlowDetailFragment extends AbsBaseFragment {

    /**
     * Each value picks the one bottom panel that refreshBottom makes visible. getBottomType
     * chooses the value from the response, and BOTTOM_TYPE_GONE ends in the default branch, which
     * leaves every panel hidden.
     */
    enum BottomState {
        BOTTOM_TYPE_GONE,
        BOTTOM_TYPE_REPLY,
        BOTTOM_TYPE_OLD_PATIENT_PAY,
        BOTTOM_TYPE_NEW_PATIENT_PAY,
        BOTTOM_TYPE_OLD_PATIENT_CLOSE,
        BOTTOM_TYPE_NEW_PATIENT_CLOSE,
        BOTTOM_TYPE_REFUSE,
        BOTTOM_TYPE_SPACE_CASE_CLOSE,
        BUTTOM_TYPE_ASK_DIAGNOSE,
        //待接诊
        BOTTOM_TYPE_WAITE_ACCEPT,
        //版本更新
        BOTTOM_TYPE_UPDATE,
    }

    /**
     * 询问医生
     */
    private static String IS_SHOW_DIALOG = "1";

    /**
     * Set by refreshBottom from the response. Its button list fills the rows of the
     * BUTTOM_TYPE_ASK_DIAGNOSE bar.
     */
    private FlowDetailEntity.FlowContentEntity.ServiceInfo mServiceInfo;

    /**
     * Thread list. Its load-more header fetches older posts, and refreshItem walks its visible
     * children to redraw single rows.
     */
    @InjectView(R.id.lv_flow)
    AutoLoadMoreListView mLvFlow;
    @InjectView(R.id.ll_ask_dignose_buttom)
    LinearLayout mLlAskDiagnoseButtom;
    @InjectView(R.id.layout_pay_newpatient)
    LinearLayout mLayoutPayNewpatient;
    @InjectView(R.id.btn_close_topatient)
    Button mBtnCloseTopatient;
    @InjectView(R.id.layout_close_newpatient)
    LinearLayout mLayoutCloseNewpatient;
    @InjectView(R.id.tv_oldpatient_pay_tip)
    TextView mTvOldpatientPayTip;
    @InjectView(R.id.btn_oldpatient_pay)
    Button mBtnOldpatientPay;
    @InjectView(R.id.layout_pay_oldpatient)
    LinearLayout mLayoutPayOldpatient;
    @InjectView(R.id.tv_newpatient_close_tip)
    TextView mTvNewpatientCloseTip;
    @InjectView(R.id.tv_newpatient_pay_tip)
    TextView mTvNewpatientPayTip;
    @InjectView(R.id.layout_caspost_tip)
    TextView mLayoutCaspostTip;
    @InjectView(R.id.ll_casepost_tip)
    LinearLayout mLlCasepostTip;
    @InjectView(R.id.btn_pay_topatient)
    Button mBtnPayTopatient;
    @InjectView(R.id.btn_to_submit)
    Button mBtnToSubmit;
    @InjectView(R.id.ll_case_close)
    LinearLayout mLlCaseClose;
    @InjectView(R.id.layout_case_close)
    TextView mLayoutCaseClose;
    @InjectView(R.id.layout_invalid)
    LinearLayout mLayoutInvalid;
    @InjectView(R.id.layout_reply)
    LinearLayout mLayoutReply;
    @InjectView(R.id.tv_invalid_tip)
    TextView mTvInvalidTip;
    @InjectView(R.id.tv_invalid_content)
    TextView mTvInvalidContent;
    @InjectView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @InjectView(R.id.btn_pay)
    Button mBtnPay;
    @InjectView(R.id.layout_mycasepost_bottom)
    LinearLayout mLayoutMycasepostBottom;
    @InjectView(R.id.layout_flow_top)
    LinearLayout mLayoutFlowTop;
    @InjectView(R.id.img_doctor_logo)
    RoundImageView mImgDoctorLogo;
    @InjectView(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @InjectView(R.id.tv_hospital_faculty)
    TextView mTvHospitalFaculty;
    @InjectView(R.id.tv_promise_labels)
    TextView mTvPromiseLabels;
    @InjectView(R.id.tv_ask_diagnose_content)
    TextView mTvAskDiagnoseContent;
    @InjectView(R.id.tv_quickness_ask_diagnose)
    TextView mQuicknessAskDiagnose;
    @InjectView(R.id.rl_quickness_ask_diagnose)
    RelativeLayout mRlQuickAskDiagnose;
    @InjectView(R.id.btn_doctor_schedule)
    Button mBtnDoctorSchedule;
    @InjectView(R.id.rl_booking)
    RelativeLayout mRlBooking;
    @InjectView(R.id.tv_family_doctor)
    TextView mFamilyDoctor;
    @InjectView(R.id.rl_family_doctor)
    RelativeLayout mRlFamilyDoctor;
    @InjectView(R.id.ll_bottom_wait_for_accept)
    LinearLayout mLlBottomWaitForAccept;
    @InjectView(R.id.tv_waiting_to_accept)
    TextView mTvWaitingToAccept;
    @InjectView(R.id.tv_waiting_to_accept_notice)
    TextView mTvWaitingToAcceptNotice;
    @InjectView(R.id.ll_homedoctor_service)
    LinearLayout mLlHomedoctor;
    @InjectView(R.id.tv_homedoctor_service)
    TextView mTvHomedoctor;
    @InjectView(R.id.iv_vip_service)
    ImageView mIvVipService;
    //咨询标签
    @InjectView(R.id.tv_ask_tag_quick)
    TextView mConsultTag;
    //预约挂号
    @InjectView(R.id.tv_booking)
    TextView mBooking;

    //流程详情右上角意见反馈
    @InjectView(R.id.iv_suggestion_box)
    ImageView mSuggestionBox;
    //快速问诊
    @InjectView(R.id.flow_addition_layout)
    RelativeLayout mFlowAdditionLayout;
    @InjectView(R.id.flow_addition_text)
    TextView mFlowAdditionText;
    @InjectView(R.id.flow_addition_sub_layout)
    RelativeLayout mFlowAdditionSubLayout;
    @InjectView(R.id.flow_additon_sub_text)
    TextView mFlowAdditionSubText;
    @InjectView(R.id.inner_sub_text)
    TextView mInnerSubText;
    //创建流程红包
    @InjectView(R.id.red_packets_icon)
    ImageView mRedPacketIcon;
    //更新专用
    @InjectView(R.id.btn_reply_update)
    TextView btnReplyUpdate;
    @InjectView(R.id.ll_bottom_update)
    LinearLayout llBottomUpdate;
    @InjectView(R.id.tv_update_tip)
    TextView tvUpdateTip;

    /**
     * Paging cursor. Blank means the next response is handled as the first page. getFlowDetailList
     * sets it to the requested cursor, and getPageInfo then replaces it with the cursor the server
     * returns for the next older page.
     */
    private String mLastPostId = "";
    /**
     * "1" means the server has more older posts; any other value makes load-more finish as the
     * last page.
     */
    private String mHasMore = "0";
    private FlowDetailActivity mFlowDetailActivity;
    /**
     * Assigned only in dealFirstPage, and the same list object is handed to FlowDetailAdapter.
     * Adding to or removing from it and then calling notifyDataSetChanged is how the thread
     * changes on screen.
     */
    private List<FlowDetailEntity.FlowContentEntity.ContentEntity> mContentEntities;
    private FlowDetailAdapter mFlowDetailAdapter;
    private String mSpaceId;
    private String mGrade;
    private String mHospitalName;
    private String mHospitalFacultyName;
    private String mPatientName;
    private String mPatientId;
    private String mDoctorInfoLogoUrl;
    private String mDoctorName;
    private String mDoctorId;
    private ItemCommonEntity mItemCommonEntity;
    BottomReplyFragment mFragmentReply;
    private FlowDetailEntity.FlowContentEntity.DoctorServicesEntity mDoctorServices;
    private FlowDetailEntity.FlowContentEntity.MsgInfo mMsgInfo;
    private String isSkinDoctor;
    /**
     * mIsShowClinicMsg and mClinicStatus are taken from the first page only and drive the
     * ShowDoctorServiceEvent checks. The unprefixed pair below is overwritten on every successful
     * response.
     */
    private String mIsShowClinicMsg;
    private String mClinicStatus;
    private String isShowClinicMsg;
    private String clinicStatus;
    /**
     * Target flow of the version-update bottom bar, copied from updateAppTips in refreshBottom and
     * opened by updateClick.
     */
    private String baseFlowId;
    /**
     * Only one countdown runs at a time; showInquiryCountDownTimer cancels the old one before
     * starting a new one.
     */
    private CountDownTimer mCountDownTimer;
    private RefreshDialog refreshDialog;
    private AskDiagnoseHelper askDiagnoseHelper;
    /**
     * Written by getBottomType from the recipe info on each first page.
     */
    private boolean isOpenRecipe = true;

    /**
     * Request codes for startActivityForResult. Both calls go through the host activity, so the
     * results reach the activity and not this fragment.
     */
    public static final int REQUEST_PAY = 243;
    public static final int REQUEST_TO_PATIENT = 244;

    private PostCouponInfoEntity couponEntity;
    private GetCouponDialog getCouponDialog;

    /**
     * Called from AskDiagnoseListener. It does nothing while doctorServicesDialog is null.
     */
    public void closeServiceDialog() {
        if (doctorServicesDialog != null) {
            doctorServicesDialog.dismiss();
        }
    }


    /**
     * Dismisses only a dialog that exists and is showing, so it can be called at any time.
     */
    private void closeWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    private Dialog waitDialog = null;
    DoctorServicesFragment doctorServicesDialog = null;

    private UndoReviewTaskEntity undoReviewTaskEntity;

    /**
     * Its isFastDoubleClick check drops rapid repeat taps on the suggestion box.
     */
    private SupplyDataHelper sdh = new SupplyDataHelper();

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be injected before any listener setup below touches them.
        ButterKnife.inject(this, contentView);

        // Registration lets the onEvent methods receive item refresh, delete and reload events
        // until onDestroyView unregisters.
        EventBus.getDefault().register(FlowDetailFragment.this);

        mFlowDetailActivity = ((FlowDetailActivity) getActivity());

        mFragmentReply = (BottomReplyFragment) getChildFragmentManager().findFragmentById(R.id.fragment_bottom_reply);

        // The load-more listener is attached before the first request so the list is ready when
        // data arrives.
        initListView();
        // An empty cursor asks for the newest page, which dealFirstPage handles.
        getFlowDetailList("");
        initBottomClick();
        initRedPacketClick();

        // Loads this case's saved unsent messages into TempMessageManager. dealFirstPage later
        // appends them to the thread from that manager.
        initTempMessage();

        mSuggestionBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback screen gets the real case id, space id and patient id from the host
                // activity; these are filled in by dealFirstPage and setInfo4Activity.
                if (!sdh.isFastDoubleClick()) {
                    SuggestionTypeActivity.startActivity(mFlowDetailActivity, "1", mFlowDetailActivity.getRealCaseId(), mFlowDetailActivity.getSpaceId(), mFlowDetailActivity.getPatientId(), "", "", -1);
                }
            }
        });
    }

    /**
     * The red-packet icon reopens the coupon dialog. showGetCouponDialog builds it on first use.
     */
    private void initRedPacketClick() {
        mRedPacketIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGetCouponDialog();
            }
        });
    }

    /**
     * Reads the doctor fields that setInfo4Activity stores, so it must run after that method. The
     * header is made visible, and tapping it opens the doctor's home page.
     */
    private void initTopView() {
        mLayoutFlowTop.setVisibility(View.VISIBLE);
        mLayoutFlowTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDoctorHome(mDoctorId, mDoctorName);
            }
        });

        HelperFactory.getInstance().getImaghelper().load(mDoctorInfoLogoUrl, mImgDoctorLogo, R.drawable.icon_default_doctor_head);
        mTvDoctorName.setText(mDoctorName);

        // The parts are joined as grade, three spaces, then hospital and faculty with no
        // separator, e.g. "A" + "   " + "H" + "F" gives "A   HF".
        mTvHospitalFaculty.setText(mGrade + "   " + mHospitalName + mHospitalFacultyName);
    }

    private void gotoDoctorHome(String doctorId, String doctorName) {
        DoctorHomeActivity.startActivity(mFlowDetailActivity, doctorId, doctorName);
    }

    /**
     * 初始化临时消息
     */
    private void initTempMessage() {
        // Messages are keyed by the case id. onDestroyView writes them back with
        // saveTempMessage2File under the same id, so unsent messages survive closing the screen.
        List<FlowDetailEntity.FlowContentEntity.ContentEntity> localMessages = TempMessageManager.getInstance().readTempMessage(mFlowDetailActivity.getCaseId());
        TempMessageManager.getInstance().setTempMessages(localMessages);
    }

    private void initListView() {
        // Pulling at the top loads older posts only while the last response said more exist.
        // Otherwise the header is closed as the last page.
        mLvFlow.setOnLoadMoreListener(new AutoLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                UmengUtil.umengClick(mFlowDetailActivity, "flowdetails_myclickload");
                if (mHasMore.equals("1")) {
                    mLvFlow.showHeadView();
                    getFlowDetailList(mLastPostId);
                } else {
                    mLvFlow.onLoadLastPageComplete();
                }
            }
        });

        // A touch-down anywhere on the list collapses the reply panel's extra areas. Returning
        // false lets the list still scroll and take clicks.
        mLvFlow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    goneBottomReplyView();
                }
                return false;
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_flow_detail;
    }

    /**
     * Opens service selection for this doctor's space and case. mSpaceId is set only once the
     * first page has loaded.
     */
    @OnClick(R.id.ll_homedoctor_service)//找家庭医生
    public void onClick() {
        UmengUtil.umengClick(getActivity(), "familydoctor_vip _kapianrukou");
        ServiceSelectActivity.startActivity(getActivity(), mSpaceId, mFlowDetailActivity.getCaseId());
    }


    @OnClick(R.id.btn_reply_update)//更新
    public void updateClick() {//进入到更新后的流程
        if (!Str.isEmpty(baseFlowId)) {
            MultiFlowActivity.startActivity(getActivity(), baseFlowId);
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        getFlowDetailList("");
    }

    /**
     * The cursor is stored before the request is made because the success handler tells a first
     * page from an older page by whether mLastPostId is blank. When offline, the load-more header
     * is stopped so it does not spin, but the cursor stays set.
     */
    public void getFlowDetailList(String lastPostId) {

        mLastPostId = lastPostId;
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            mLvFlow.onLoadMoreComplete();
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetFlowDetailAPI(this,
                    mFlowDetailActivity.getCaseId(), mFlowDetailActivity.getCaseType(), mLastPostId));

        }
    }

    /**
     * Responses that arrive after the activity is finishing are dropped. A missing response or
     * content switches the fragment to its error state. The page dispatch must read mLastPostId
     * before getPageInfo overwrites it with the next cursor. The load-more state then follows the
     * new mHasMore.
     */
    public void dealGetFlowDetailSuccess(FlowDetailEntity response) {

        if (mFlowDetailActivity == null || mFlowDetailActivity.isFinishing()) {
            return;
        }

        if (response != null && response.getContent() != null) {

            // Closes the refresh dialog that a RefreshInsuranceFlowEvent opens, once fresh data is
            // here.
            if (refreshDialog != null) {
                refreshDialog.dismiss();
            }

            FlowDetailEntity.FlowContentEntity flowContentEntity = response.getContent();
            if (StringUtils.isBlank(mLastPostId)) {
                //  加载第一页
                dealFirstPage(flowContentEntity);
            } else {
                //  加载其余页面
                dealOtherPage(flowContentEntity);
            }

            //  处理页面信息
            getPageInfo(flowContentEntity);

            if (mHasMore.equals("1")) {
                mLvFlow.onLoadMoreComplete();
            } else {
                mLvFlow.onLoadLastPageComplete();
            }
            /*看诊状态*/
            isShowClinicMsg = flowContentEntity.getIsShowClinicMsg();
            clinicStatus = flowContentEntity.getClinicStatus();

            //hiddenCommonBtn   1隐藏
            if ("1".equalsIgnoreCase(flowContentEntity.hiddenCommonBtn)) {
                mLayoutFlowTop.setVisibility(View.GONE);
            }
            /* 版本更新或隐藏通用按钮时
                隐藏以下四个信息：
                1. 快速问诊
                2. 意见反馈
                3. 会员服务图标
                4. 流程右上角选项
            */
            if ((flowContentEntity.updateAppTips != null && !Str.isEmpty(flowContentEntity.updateAppTips.content)) ||
                    ("1".equalsIgnoreCase(flowContentEntity.hiddenCommonBtn))) {
                hideBtnsOnDraomTeamFlow();
            } else {
                mSuggestionBox.setVisibility(View.VISIBLE);
            }
        } else {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    /**
     * The refresh dialog is closed on failure as well, so it cannot stay up. The message is shown
     * in a toast before the base class's default error handling.
     */
    public void dealGetFlowDetailError(int errorCode, String msg) {
        //关闭刷新弹窗
        if (refreshDialog != null) {
            refreshDialog.dismiss();
        }
        ToastUtil.longShow(msg);
        defaultErrorHandle(errorCode, msg);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dealOtherPage(FlowDetailEntity.FlowContentEntity flowContentEntity) {
        List<FlowDetailEntity.FlowContentEntity.ContentEntity> moreList = flowContentEntity.getContent();
        if (moreList != null) {
            mContentEntities.addAll(0, moreList);
            mFlowDetailAdapter.notifyDataSetChanged();
            int headerCount = mLvFlow.getHeaderViewsCount();
            int headHeight = mLvFlow.measureLoadHeadHeight();
            mLvFlow.setAdapter(mFlowDetailAdapter);
            mLvFlow.setSelectionFromTop(moreList.size() + headerCount, headHeight);
        }
    }

    private void dealFirstPage(FlowDetailEntity.FlowContentEntity flowContentEntity) {
        // A first page without content returns early. The list, header and bottom bar keep their
        // old state, but getPageInfo still updates the cursor.
        if (flowContentEntity.getContent() == null) return;
        //设置realcaseId
        if (!TextUtils.isEmpty(flowContentEntity.getCaseId())) {
            // A non-empty case id from the server becomes the activity's real case id, which the
            // suggestion box and other screens read.
            mFlowDetailActivity.setRealCaseId(flowContentEntity.getCaseId());
        }

        // The server's list object itself becomes the adapter's backing list, so the temp messages
        // appended below are added to it.
        mContentEntities = flowContentEntity.getContent();
        mLvFlow.setTvHeadContent(flowContentEntity.getTitle());
        // Must run before initTopView and refreshBottom, which read the doctor and patient fields
        // it stores.
        setInfo4Activity(flowContentEntity);
        //加入本地未发成功的临时消息
        List<FlowDetailEntity.FlowContentEntity.ContentEntity> tempMessages = TempMessageManager.getInstance().getTempMessages();
        // Unsent local messages go after the server posts, so they show as the newest entries.
        mContentEntities.addAll(tempMessages);
        mItemCommonEntity = getItemCommonEntity(flowContentEntity);
        mFlowDetailAdapter = new FlowDetailAdapter(mContentEntities, mItemCommonEntity, mFlowDetailActivity);
        mLvFlow.setAdapter(mFlowDetailAdapter);
        // Selecting the item count scrolls to the bottom, where the newest messages are.
        mLvFlow.setSelection(mFlowDetailAdapter.getCount());//滑动到最后一条
        initTopView();
        initHomeDoctorStateView(flowContentEntity);

        dealYellowTipInfo(flowContentEntity);

        // Builds the bottom bar, then caches the review task and marks the fragment as loaded.
        refreshBottom(flowContentEntity);

        showStartDialogs(flowContentEntity);
    }

    private void initHomeDoctorStateView(FlowDetailEntity.FlowContentEntity flowContentEntity) {
        //ifShowTopRightFamilyDoctorBtn  1显示
        boolean isOpenFamilyDoctor = "1".equals(flowContentEntity.getIfShowTopRightFamilyDoctorBtn());
        if (isOpenFamilyDoctor) {
            mLlHomedoctor.setVisibility(View.VISIBLE);
            mTvHomedoctor.setText(flowContentEntity.getFamilyDoctorOrderValidTime());//获取时间，显示
            mIvVipService.setVisibility(View.GONE);
        } else {
            mLlHomedoctor.setVisibility(View.GONE);
            mIvVipService.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理新增快速问诊标签
     */
    private void dealYellowTipInfo(FlowDetailEntity.FlowContentEntity flowContentEntity) {
        // Without tip info the banner views keep whatever state they had before.
        if (flowContentEntity.yellowTipInfo == null) {
            return;
        }
        final FlowDetailEntity.FlowContentEntity.YellowTipInfo yellowTipInfo = flowContentEntity.yellowTipInfo;
        // The main yellow banner needs the flag "1" and non-null text. Otherwise it is hidden.
        boolean isShowAdditionText = yellowTipInfo.isShowYellowTip != null && "1".equals(yellowTipInfo.isShowYellowTip);
        if (isShowAdditionText && yellowTipInfo.yellowText != null) {
            mFlowAdditionLayout.setVisibility(View.VISIBLE);
            mFlowAdditionText.setText(yellowTipInfo.yellowText);
        } else {
            mFlowAdditionLayout.setVisibility(View.GONE);
        }

        // The sub layout has two modes. A remaining-time countdown takes precedence over the
        // remaining-reply-count button.
        boolean isShowRemainingTime = yellowTipInfo.isShowRemainingTime != null && "1".equals(yellowTipInfo.isShowRemainingTime);

        if (isShowRemainingTime) {
            mFlowAdditionSubLayout.setVisibility(View.VISIBLE);
            // The countdown mode drops the button background and text and renders only the timer
            // text.
            mFlowAdditionSubLayout.setBackgroundDrawable(null);
            mFlowAdditionSubText.setVisibility(View.GONE);
            try {
                // remainingTime is in seconds. A non-numeric value is only logged, which leaves
                // the sub layout visible with no timer started.
                int miseTime = Integer.parseInt(yellowTipInfo.remainingTime);
                showInquiryCountDownTimer(miseTime, yellowTipInfo.remainingTimeText);
            } catch (NumberFormatException e) {
                UtilLog.e("FlowDetailFragment NumberFormatException ");
            }
        } else {
            boolean isShowSubAdditionText = yellowTipInfo.isShowAskPackage != null && "1".equals(yellowTipInfo.isShowAskPackage);
            // The reply-count button needs the flag "1" and a count. For example, spaceLeftCnt "3"
            // shows "(剩3次回复) >". The tap opens askPackageUrl through Router when it is set.
            if (isShowSubAdditionText && yellowTipInfo.spaceLeftCnt != null) {
                mFlowAdditionSubLayout.setVisibility(View.VISIBLE);
                mFlowAdditionSubLayout.setBackgroundResource(R.drawable.flow_addition_btn);
                mFlowAdditionSubText.setVisibility(View.VISIBLE);
                mFlowAdditionSubText.setText("(剩" + yellowTipInfo.spaceLeftCnt + "次回复) >");
                mFlowAdditionSubLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (yellowTipInfo.askPackageUrl != null) {
                            Router.go(getActivity(), null, yellowTipInfo.askPackageUrl, 1);
                        }
                    }
                });

            } else {
                mFlowAdditionSubLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * totalTime is in seconds and the timer ticks once a second. Each tick checks that the
     * activity is still alive before writing the text. The countdown is shown in one color and the
     * caller's label after it in another.
     */
    private void showInquiryCountDownTimer(int totalTime, final String remainingTimeText) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    String countDownTime = formatCountDownTime(millisUntilFinished / 1000);
                    mInnerSubText.setText(Html.fromHtml("<font color='#FF5A50'>" + countDownTime + "</font>" +
                            "<font color='#646464'>" + remainingTimeText + "</font>"));
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // At the end the text shows zero seconds, "0秒", followed by the label.
                    String countDownTime = formatCountDownTime(0);
                    mInnerSubText.setText(Html.fromHtml("<font color='#FF5A50'>" + countDownTime + "</font>" +
                            "<font color='#646464'>" + remainingTimeText + "</font>"));
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Builds the largest units that are non-zero. For example, 3725 gives hour 1, minute
     * 3725/60%60 = 2 and second 5, so "1时2分5秒". 125 gives "2分5秒", and 45 gives "45秒". Below one
     * hour the %60 on minutes does not change the value.
     */
    private String formatCountDownTime(long secondParam) {
        long hour = secondParam / 3600;
        if (hour >= 1) {
            long minute = secondParam / 60 % 60;
            long second = secondParam % 60;
            return hour + "时" + minute + "分" + second + "秒";
        }
        long minute = secondParam / 60;
        if (minute >= 1) {
            long second = secondParam % 60;
            minute = secondParam / 60 % 60;
            return minute + "分" + second + "秒";
        }
        return secondParam % 60 + "秒";
    }

    /**
     * Copies doctor, patient and clinic fields into this fragment and into the host activity,
     * which other screens and events read. doctorInfo, recipeInfo and patientInfo are dereferenced
     * directly, so the response must contain all three.
     */
    private void setInfo4Activity(FlowDetailEntity.FlowContentEntity flowContentEntity) {
        FlowDetailEntity.FlowContentEntity.DoctorInfoEntity doctorInfo = flowContentEntity.getDoctorInfo();
        mDoctorInfoLogoUrl = doctorInfo.getLogoUrl();
        mGrade = doctorInfo.getGrade();
        mHospitalName = doctorInfo.getHospitalName();
        mHospitalFacultyName = doctorInfo.getHospitalFacultyName();
        mDoctorName = doctorInfo.getDoctorName();
        mSpaceId = doctorInfo.getSpaceId();
        isSkinDoctor = flowContentEntity.getRecipeInfo().getIsSkinDoctor();
        mIsShowClinicMsg = flowContentEntity.getIsShowClinicMsg();
        mClinicStatus = flowContentEntity.getClinicStatus();
        mFlowDetailActivity.setSpaceId(mSpaceId);
        mFlowDetailActivity.setDoctorName(mDoctorName);
        mDoctorId = doctorInfo.getDoctorId();
        mFlowDetailActivity.setDoctorId(mDoctorId);
        mDoctorServices = flowContentEntity.getDoctorServices();
        FlowDetailEntity.FlowContentEntity.PatientInfoEntity patientInfo = flowContentEntity.getPatientInfo();
        mPatientName = patientInfo.getPatientName();
        mPatientId = patientInfo.getPatientId();
        mFlowDetailActivity.setPatientId(mPatientId);
        // The activity configures its top-right button from the same response, and
        // hideBtnsOnDraomTeamFlow may hide it later.
        mFlowDetailActivity.setIvRightClick(flowContentEntity);
        //设置标题名称
        mFlowDetailActivity.setTitle(mDoctorName);
    }

    /**
     * Gathers the per-thread context every item view needs, such as ownership, doctor, patient and
     * services. It is built once per first page and handed to the adapter.
     */
    private ItemCommonEntity getItemCommonEntity(FlowDetailEntity.FlowContentEntity flowContentEntity) {
        ItemCommonEntity itemCommonEntity = new ItemCommonEntity();
        itemCommonEntity.setIsOwner(flowContentEntity.getIsOwner());
        itemCommonEntity.setDoctorInfo(flowContentEntity.getDoctorInfo());
        itemCommonEntity.setCaseId(flowContentEntity.getCaseId());
        itemCommonEntity.setCaseType(flowContentEntity.getCaseType());
        itemCommonEntity.setPatientInfo(flowContentEntity.getPatientInfo());
        itemCommonEntity.setUserInfo(flowContentEntity.getUserInfo());
        itemCommonEntity.setBooking(flowContentEntity.getBooking());
        itemCommonEntity.setPhone(flowContentEntity.getPhone());
        itemCommonEntity.setDoctorServices(flowContentEntity.getDoctorServices());
        itemCommonEntity.setCanScaleFill(flowContentEntity.getCanScaleFill());
        itemCommonEntity.setIsShowHolidayNotice(flowContentEntity.getIsShowHolidayNotice());
        itemCommonEntity.setIsOpenRegistration(flowContentEntity.getIsOpenRegistration());
        return itemCommonEntity;
    }

    //创建流程领红包
    private void showStartDialogs(FlowDetailEntity.FlowContentEntity flowContentEntity) {
        // The coupon entity gets the current doctor and space ids before it is shown. The icon
        // appears only when isShowCoupon is true. The dialog opens automatically only if it has
        // not already been shown.
        couponEntity = flowContentEntity.getYouhuiquanInfo();
        if (couponEntity != null) {
            couponEntity.doctorId = mDoctorId;
            couponEntity.spaceId = mSpaceId;
        }
        if (couponEntity != null && couponEntity.isShowCoupon()) {
            showCouponIcon();
        }
        if (isCouponNeedShow() && !isGetCouponDialogShowed()) {
            showGetCouponDialog();
        }
    }

    private boolean isCouponNeedShow() {
        // Null coupon info means nothing to show.
        return couponEntity == null ? false : couponEntity.isShowCoupon();
    }

    private boolean isGetCouponDialogShowed() {
        // Creating the dialog here is a side effect. It is built once with the coupon entity
        // current at that moment and reused by showGetCouponDialog.
        if (getCouponDialog == null) {
            getCouponDialog = new GetCouponDialog(mFlowDetailActivity, couponEntity);
        }
        return getCouponDialog.isShowed();
    }

    /**
     * Reuses the dialog built by isGetCouponDialogShowed when one exists, so a tap on the icon
     * shows the same dialog.
     */
    private void showGetCouponDialog() {
        if (getCouponDialog == null) {
            getCouponDialog = new GetCouponDialog(mFlowDetailActivity, couponEntity);
        }
        getCouponDialog.show();
    }

    private void showCouponIcon() {
        // The server's small image replaces the icon, with the local red-packet drawable as the
        // placeholder.
        HelperFactory.getInstance().getImaghelper().forceOrderLoad(couponEntity.smallImg, mRedPacketIcon, R.drawable.red_packets_icon);

        mRedPacketIcon.setVisibility(View.VISIBLE);
    }

    private void getPageInfo(FlowDetailEntity.FlowContentEntity flowContentEntity) {
        // Runs after the page is handled so it stores the cursor and more-flag for the next older
        // page.
        mHasMore = flowContentEntity.getHasMore();
        mLastPostId = flowContentEntity.getLastPostId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A clip whose row was rebound to another post has no item view left to stop it.
        AudioPlayUtil.getInstance().stopPlay();
        // Views are released and the event subscription ends with the view. The temp messages
        // still held by the manager are written to a file under the case id so initTempMessage can
        // restore them.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        TempMessageManager.getInstance().saveTempMessage2File(mFlowDetailActivity.getCaseId());
    }

    /**
     * Packs the response and the stored doctor and patient fields into ReplyData for the reply
     * fragment. Only the BOTTOM_TYPE_REPLY state calls it. The service buttons, and caseId, are
     * filled only when the response carried doctor services.
     */
    private void bindBottomData(FlowDetailEntity.FlowContentEntity flowContentEntity) {
        ReplyData replyData = new ReplyData();

        replyData.isShowBookingBtn = flowContentEntity.getIsShowBookingBtn();
        replyData.isOpenOperation = flowContentEntity.getIsOpenOperation();
        replyData.isOldPatient = flowContentEntity.getIsOldPatient();
        replyData.needCheckPatient4Clinic = flowContentEntity.getDoctorInfo().getNeedCheckPatient4Clinic();
        replyData.isOpenRegistration = flowContentEntity.getIsOpenRegistration();
        //doctorInfo
        replyData.doctorId = mFlowDetailActivity.getDoctorId();
        replyData.spaceSex = flowContentEntity.getDoctorInfo().getSpaceSex();
        replyData.spaceId = mSpaceId;
        replyData.spaceUserName = flowContentEntity.getDoctorInfo().getSpaceUserName();
        replyData.doctorName = mDoctorName;
        replyData.hospitalName = flowContentEntity.getDoctorInfo().getHospitalName();

        //patientInfo
        replyData.patientId = mFlowDetailActivity.getPatientId();
        replyData.patientName = mPatientName;
        replyData.isShowDialog = flowContentEntity.getIsShowClinicMsg();
        replyData.clinicStatus = flowContentEntity.getClinicStatus();
        replyData.patientPhone = flowContentEntity.getPatientInfo().getPatientPhone();

        //recipeInfo
        replyData.waitRecipeOrderId = flowContentEntity.getRecipeInfo().getWaitRecipeOrderId();
        replyData.nowRecipeOrderId = flowContentEntity.getRecipeInfo().getNowRecipeOrderId();
        replyData.totalOrderId = flowContentEntity.getRecipeInfo().getTotalOrderId();

        //other
        replyData.isTreated = flowContentEntity.getIsTreated();

        replyData.isSkinDoctor = flowContentEntity.getRecipeInfo().getIsSkinDoctor();
        //初复诊处方
        replyData.isOpenRecipe = flowContentEntity.getRecipeInfo().getIsOpenRecipe();
        replyData.isEverApply = flowContentEntity.getRecipeInfo().getIsEverApply();
        //签家庭医生
        replyData.isFamilyDoctorOrderProcessing = flowContentEntity.getIsFamilyDoctorOrderProcessing();
        replyData.ifShowTopRightFamilyDoctorBtn = flowContentEntity.getIfShowTopRightFamilyDoctorBtn();

        if (mDoctorServices != null) {
            replyData.warmHeart = mDoctorServices.getWarmHeart();
            replyData.telBtn = mDoctorServices.getTelBtn();
            replyData.presentBtn = mDoctorServices.getPresentBtn();
            replyData.consultionBtn = mDoctorServices.getConsultionBtn();
            replyData.reservation = mDoctorServices.getReservation();
            replyData.isOpenEvection = mDoctorServices.getIsOpenEvection();
            replyData.bookingBtn = mDoctorServices.getBookingBtn();
            replyData.commentBtn = mDoctorServices.getCommentBtn();
            replyData.patientSigninBtn = mDoctorServices.getPatientSigninBtn();
            replyData.video = mDoctorServices.getVideo();

            replyData.spaceId = mSpaceId;
            replyData.caseId = mFlowDetailActivity.getCaseId();
            replyData.registrationBtn = mDoctorServices.getRegistrationBtn();
            replyData.familyDoctor = mDoctorServices.getFamilyDoctor();
            replyData.applyClinic = mDoctorServices.getApplyClinic();
            replyData.isMember = mDoctorServices.getIsMember();
            //回复抬头
            replyData.presentBtnTitle = mDoctorServices.getPresentBtnTitle();
            replyData.familyDoctorBtnTitle = mDoctorServices.getFamilyDoctorBtnTitle();
            replyData.telBtnTitle = mDoctorServices.getTelBtnTitle();
            //处方按钮
            replyData.recipe = mDoctorServices.getRecipe();
        }

        mFragmentReply.setReplyData(replyData);
    }

    /**
     * 底部状态
     */
    private void refreshBottom(FlowDetailEntity.FlowContentEntity flowContentEntity) {
        resetBottomView();
        mMsgInfo = flowContentEntity.getMsgInfo();
        mServiceInfo = flowContentEntity.getServiceInfo();
        String tip = "";
        if (mMsgInfo != null) {
            tip = mMsgInfo.getMsg();
            if (mMsgInfo.getPromiseLabels() != null && mMsgInfo.getPromiseLabels().size() > 0) {
                setPromiseLabels(mMsgInfo.getPromiseLabels());
            }
        }

        String isPatientSignin4Auditing = flowContentEntity.getIsPatientSignin4Auditing();
        boolean isEnable = isPatientSignin4Auditing.equals("0"); //报到可用的标志。0 可用 1 不可用
        // getBottomType reads mMsgInfo, so it must be called after mMsgInfo is set above.
        BottomState type = getBottomType(flowContentEntity);
        switch (type) {
            case BOTTOM_TYPE_WAITE_ACCEPT:
                mLlBottomWaitForAccept.setVisibility(View.VISIBLE);
                List<String> patientContent = flowContentEntity.getPatientContent();
                // The waiting panel expects at least two patient content strings: the status line
                // first and the notice second.
                mTvWaitingToAccept.setText(patientContent.get(0));
                mTvWaitingToAcceptNotice.setText(patientContent.get(1));
                break;
            case BUTTOM_TYPE_ASK_DIAGNOSE:
                // The three rows start hidden, and each button in the list may switch on one of
                // them.
                mLlAskDiagnoseButtom.setVisibility(View.VISIBLE);
                mRlQuickAskDiagnose.setVisibility(View.GONE);
                mRlBooking.setVisibility(View.GONE);
                mRlFamilyDoctor.setVisibility(View.GONE);
                // Each button turns on one row, chosen by its type and show flag. A later button
                // of the same type overwrites the earlier title. With no button list every row
                // stays hidden.
                if (mServiceInfo != null && mServiceInfo.getBtnArray().size() > 0) {
                    for (int i = 0; i < mServiceInfo.getBtnArray().size(); i++) {
                        FlowDetailEntity.FlowContentEntity.ServiceInfo.BtnInfo btnInfo = mServiceInfo.getBtnArray().get(i);
                        if (btnInfo != null) {
                            //咨询显示
                            if (btnInfo.isShowAsk() && btnInfo.isAskType()) {
                                mRlQuickAskDiagnose.setVisibility(View.VISIBLE);
                                mQuicknessAskDiagnose.setText(btnInfo.getTitle());
                                mQuicknessAskDiagnose.setOnClickListener(mQuicknessAskListener);
                                //设置咨询标签
                                boolean isOpenImage = btnInfo.isOpenImage();
                                boolean isOpenPhone = btnInfo.isOpenPhone();
                                boolean isOpenVideo = btnInfo.isOpenVideo();
                                StringBuffer askTagBuffer = new StringBuffer();
                                if (isOpenImage) {
                                    askTagBuffer.append("图文/");
                                }
                                if (isOpenPhone) {
                                    askTagBuffer.append("电话/");
                                }
                                if (isOpenVideo) {
                                    askTagBuffer.append("视频/");
                                }
                                // Builds a slash-joined tag and removes the trailing slash. For
                                // example, image and video open gives "图文/视频/", which becomes
                                // "图文/视频". With none open the tag turns invisible but still takes
                                // up its space.
                                int tagLength = askTagBuffer.length();
                                if (tagLength == 0) {
                                    mConsultTag.setVisibility(View.INVISIBLE);
                                } else {
                                    mConsultTag.setVisibility(View.VISIBLE);
                                    askTagBuffer.replace(tagLength - 1, tagLength, "");
                                    mConsultTag.setText(askTagBuffer);
                                }
                                //预约显示
                            } else if (btnInfo.isShow() && btnInfo.isBookingType()) {
                                mRlBooking.setVisibility(View.VISIBLE);
                                mBooking.setText(btnInfo.getTitle());
                                mBooking.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DoctorOutpatientInfoActivity.start(getActivity(), mDoctorId);
                                    }
                                });
                                // 家庭医生显示
                            } else if (btnInfo.isShow() && btnInfo.isFamilyDoctorType()) {
                                mRlFamilyDoctor.setVisibility(View.VISIBLE);
                                mFamilyDoctor.setText(btnInfo.getTitle());
                            }
                            // The family-doctor click is attached for every non-null button,
                            // whichever row that button turned on.
                            mFamilyDoctor.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DoctorServiceDetailActivity.startActivity(getActivity(), mDoctorId, mSpaceId, DoctorServiceDetailActivity.FROM_FLOW_DETAIL);
                                }
                            });


                        }
                    }
                } else {
                    mRlQuickAskDiagnose.setVisibility(View.GONE);
                    mRlBooking.setVisibility(View.GONE);
                    mRlFamilyDoctor.setVisibility(View.GONE);
                }
                if (mServiceInfo != null && StringUtils.isNotEmpty(mServiceInfo.getTitle())) {
                    mTvAskDiagnoseContent.setText(mServiceInfo.getTitle());
                }
                mIvVipService.setVisibility(View.GONE);
                break;
            case BOTTOM_TYPE_OLD_PATIENT_PAY:
                setTvPatientPayTip(mTvOldpatientPayTip, tip);
                mLayoutPayOldpatient.setVisibility(View.VISIBLE);
                UmengUtil.umengOnFragmentResume(this, "NoexchangeDoctorandpatientpage");
                break;
            case BOTTOM_TYPE_NEW_PATIENT_PAY:
                String isPatientSignined = flowContentEntity.getIsPatientSignined();
                if (TextUtils.isEmpty(isPatientSignined)) {
                }
                // isPatientSignined is compared directly. "1" means the patient has already signed
                // in, so the old-patient pay panel is reused. Otherwise the new-patient panel is
                // shown, with its sign-in button greyed out while an audit is pending.
                if (isPatientSignined.equals("1")) {// 流程已经报到
                    setTvPatientPayTip(mTvOldpatientPayTip, tip);
                    mLayoutPayOldpatient.setVisibility(View.VISIBLE);
                } else {
                    setTvPatientPayTip(mTvNewpatientPayTip, tip);
                    mBtnPayTopatient.setEnabled(isEnable);
                    if (!isEnable) {
                        mBtnPayTopatient.setTextColor(getResources().getColor(R.color.light_gray));
                    }
                    mLayoutPayNewpatient.setVisibility(View.VISIBLE);
                }
                UmengUtil.umengClick(mFlowDetailActivity, "flow_free_pop");
                break;
            case BOTTOM_TYPE_OLD_PATIENT_CLOSE:
                // mMsgInfo is not null here, because getBottomType returns this state only after
                // its own null check.
                String phone = mMsgInfo.getPhone();
                if (StringUtils.isNotBlank(phone)) {
                    String tip_str = mMsgInfo.getMsgWithoutPhone();
                    // The message without the phone is followed by the phone. Bold, red and a
                    // click span are put on the last 12 characters of the combined text.
                    // LinkMovementMethod is what passes taps on to the click span.
                    SpannableStringBuilder sp = new SpannableStringBuilder(tip_str + phone);
                    sp.setSpan(new StyleSpan(Typeface.BOLD), sp.length() - 12, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置textview为粗体
                    sp.setSpan(new ForegroundColorSpan(Color.RED), sp.length() - 12, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置字体颜色
                    sp.setSpan(new MoreCommentClickSpan(phone), sp.length() - 12, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mLayoutCaspostTip.setText(sp);
                    mLayoutCaspostTip.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    mLayoutCaspostTip.setText(tip);
                }
                mLlCasepostTip.setVisibility(View.VISIBLE);
                break;
            case BOTTOM_TYPE_NEW_PATIENT_CLOSE:
                mTvNewpatientCloseTip.setText(tip);
                mBtnCloseTopatient.setEnabled(isEnable);
                if (!isEnable) {
                    mBtnCloseTopatient.setTextColor(getResources().getColor(R.color.light_gray));
                }

                mLayoutCloseNewpatient.setVisibility(View.VISIBLE);
                break;
            case BOTTOM_TYPE_REPLY:
                mLayoutReply.setVisibility(View.VISIBLE);
                bindBottomData(flowContentEntity);
                break;
            case BOTTOM_TYPE_REFUSE:
                mTvInvalidContent.setText(tip);
                mLayoutInvalid.setVisibility(View.VISIBLE);
                break;
            case BOTTOM_TYPE_SPACE_CASE_CLOSE:
                mLayoutCaseClose.setText(tip);
                mLlCaseClose.setVisibility(View.VISIBLE);
                break;
            /**
             * 版本更新 底部
             */
            case BOTTOM_TYPE_UPDATE:
                // updateAppTips is non-null in this state because getBottomType picks it only when
                // the tips have content.
                tvUpdateTip.setText(flowContentEntity.updateAppTips.content);
                btnReplyUpdate.setText(flowContentEntity.updateAppTips.btnContent);
                llBottomUpdate.setVisibility(View.VISIBLE);
                baseFlowId = flowContentEntity.updateAppTips.baseFlowId;
                hideBtnsOnDraomTeamFlow();
                break;
            default:
                // BOTTOM_TYPE_GONE and any other state leave the bar empty.
                resetBottomView();
                break;
        }

        // Runs for every state, so the review task cache is updated even when no panel is shown.
        initTaskBottom(flowContentEntity);//我的任务
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * 隐藏以下四个信息：
     * 1. 快速问诊
     * 2. 意见反馈
     * 3. 会员服务图标
     * 4. 流程右上角选项
     */
    private void hideBtnsOnDraomTeamFlow() {
        mFlowAdditionLayout.setVisibility(View.GONE);
        mSuggestionBox.setVisibility(View.GONE);
        mIvVipService.setVisibility(View.GONE);
        mFlowDetailActivity.mIvRight.setVisibility(View.GONE);
    }

    /**
     * 签家庭医生成功
     */
    public void dealFamilyDoctorFeedbackSuccess(FeedBackEntity response) {
        // Ignored once the activity is finishing. Otherwise the progress view is removed and the
        // server message is shown.
        if (mFlowDetailActivity == null || mFlowDetailActivity.isFinishing())
            return;
        mFlowDetailActivity.removeProgress();
        ToastUtil.longShow(response.getMsg());
    }

    /**
     * 签家庭医生失败
     *
     * @param msg
     */
    public void dealFamilyDoctorFeedbackError(String msg) {
        if (mFlowDetailActivity == null || mFlowDetailActivity.isFinishing())
            return;
        mFlowDetailActivity.removeProgress();
        ToastUtil.longShow(msg);
    }

    /**
     * U+FFFC is a single placeholder character that the centered image span draws as the tip icon.
     * It is followed by two spaces and then the tip text.
     */
    private void setTvPatientPayTip(TextView tv, String tip) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        int start;
        int end;
        int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;


        start = spannable.length();
        spannable.append('\ufffc');
        end = spannable.length();
        spannable.setSpan(new CenteredImageSpan(getActivity(), R.drawable.biz_flow_bottom_tip_icon), start, end, flag);
        setBlank2TextView(spannable, 2);
        spannable.append(tip);
        tv.setText(spannable);
    }

    /**
     * 承诺标签, lable的内容会着重展示
     *
     * @param labels
     */
    private void setPromiseLabels(List<String> labels) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        int start;
        int end;
        int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        for (int i = 0; i < labels.size(); i++) {
            start = spannable.length();
            spannable.append('\ufffc');
            end = spannable.length();
            spannable.setSpan(new CenteredImageSpan(getActivity(), R.drawable.biz_flow_bottom_promise_icon), start, end, flag);
            setBlank2TextView(spannable, 1);
            spannable.append(labels.get(i));
            setBlank2TextView(spannable, 3);
        }
        mTvPromiseLabels.setText(spannable);
        mTvPromiseLabels.setVisibility(View.VISIBLE);
    }

    /**
     * 在指定TextView中添加空格
     *
     * @param spannable
     * @param blankCount 空格数
     */
    private void setBlank2TextView(SpannableStringBuilder spannable, int blankCount) {
        // Appends blankCount plain spaces. Zero or a negative count appends nothing.
        if (blankCount == 0)
            return;
        for (int i = 0; i < blankCount; i++) {
            spannable.append(' ');
        }
    }

    /**
     * The checks run in priority order: update tip, waiting for clinic, can reply, doctor space
     * closed, no msgInfo, then the msgInfo button list. As a side effect isOpenRecipe is
     * refreshed. canUserReply, getSpaceCloseCase and recipeInfo are dereferenced directly, so the
     * response must carry them.
     */
    private BottomState getBottomType(FlowDetailEntity.FlowContentEntity flowContentEntity) {

        String canUserReply = flowContentEntity.getCanUserReply();
        //获取是否可开处方
        isOpenRecipe = flowContentEntity.getRecipeInfo().isOpenRecipe();

        /**
         * 版本更新 底部
         */
        if (flowContentEntity.updateAppTips != null && !Str.isEmpty(flowContentEntity.updateAppTips.content)) {
            return BottomState.BOTTOM_TYPE_UPDATE;
            /**
             * 待接诊
             */
        } else if (IS_SHOW_DIALOG.equals(flowContentEntity.getIsShowClinicMsg())) {
            return BottomState.BOTTOM_TYPE_WAITE_ACCEPT;
            /**
             * 可回复
             */
        } else if (canUserReply.equals("1")) {
            return BottomState.BOTTOM_TYPE_REPLY;
            /**
             * 主管休眠
             */
        } else if (flowContentEntity.getSpaceCloseCase().equals("1")) {
            return BottomState.BOTTOM_TYPE_SPACE_CASE_CLOSE;
        } else if (mMsgInfo == null) {
            return BottomState.BOTTOM_TYPE_GONE;
        }
        // The button list decides the rest. No buttons gives the old-patient close bar. One button
        // "toEditLastPost" gives refuse, and "toPay" gives ask-diagnose. Two buttons give
        // new-patient close if either is "toScheduleTime", otherwise new-patient pay. Any other
        // count or single button gives GONE.
        List<?> btns = mMsgInfo.getBtns();
        if (btns.size() == 0) { //老患者关闭（无button）
            return BottomState.BOTTOM_TYPE_OLD_PATIENT_CLOSE;
        } else if (btns.size() == 1) {
            if (btns.get(0).equals("toEditLastPost")) { //老患者拒收(编辑最后一条)
                return BottomState.BOTTOM_TYPE_REFUSE;
                //支持咨询下单
            } else if (btns.get(0).equals("toPay")) {
                return BottomState.BUTTOM_TYPE_ASK_DIAGNOSE;
            } else {
                return BottomState.BOTTOM_TYPE_GONE;
            }
        } else if (btns.size() == 2) {
            //新关闭流程(含toScheduleTime)
            if (btns.get(0).equals("toScheduleTime") || btns.get(1).equals("toScheduleTime")) {
                return BottomState.BOTTOM_TYPE_NEW_PATIENT_CLOSE;
                //新付费流程
            } else {
                return BottomState.BOTTOM_TYPE_NEW_PATIENT_PAY;
            }
        } else {
            return BottomState.BOTTOM_TYPE_GONE;
        }
    }

    /**
     * 底部我的任务
     *
     * @param flowContentEntity 任务列表
     */
    private void initTaskBottom(FlowDetailEntity.FlowContentEntity flowContentEntity) {

        // Keeps a per-flow cache of the latest undone review task in the global helper. A task id
        // of 0 stores an empty entry for the flow and returns. Otherwise the flow is marked as
        // needing a task and its cached entry is reconciled with the server's creation time and
        // task id.
        long taskId = flowContentEntity.getLastUndoTaskId();
        String flowId = flowContentEntity.getCaseId();
        String taskDate = flowContentEntity.getLastUndoTaskDate();

        if (taskId == 0) {//如果无任务，存入空任务
            HelperFactory.getInstance().getGlobalHelper().putFlowReviewTask(flowId, "");
            return;
        }


        //需要任务
        HelperFactory.getInstance().getGlobalHelper().putFlowReviewNeedTask(flowId);
        String undoTaskString;
        // The cached entry is parsed only for a non-empty flow id. With an empty id the field
        // keeps its earlier value.
        if (!XString.isEmpty(flowId)) {
            undoTaskString = HelperFactory.getInstance().getGlobalHelper().getFlowReviewTask(flowId);
            undoReviewTaskEntity = UndoReviewTaskEntity.parser(undoTaskString);
        }

        if (undoReviewTaskEntity != null) {//如果缓存中的底部状态对象不为空
            // When the cache is newer than the server, the field is cleared and the stored cache
            // is left as it is.
            if (undoReviewTaskEntity.lastUndoTaskCtime > flowContentEntity.getLastUndoTaskCtime()) { //如果缓存中的任务时间大于服务器上最先任务时间，取服务器的状态
                undoReviewTaskEntity = null;
            } else if (undoReviewTaskEntity.lastUndoTaskCtime == flowContentEntity.getLastUndoTaskCtime()) { //如果任务时间相等，比较taskId

                //比较任务Id
                if (undoReviewTaskEntity.taskId > flowContentEntity.getLastUndoTaskId()) {//缓存任务Id大于服务器上任务Id，取服务器的状态
                    undoReviewTaskEntity = null;
                } else if (undoReviewTaskEntity.taskId != flowContentEntity.getLastUndoTaskId()) {//如果缓存的任务Id 小于服务器上的Id 则覆盖缓存中的数据
                    undoReviewTaskEntity.patientId = flowContentEntity.getPatientInfo().getPatientId();
                    undoReviewTaskEntity.isShow = "1";
                    undoReviewTaskEntity.lastUndoTaskCtime = flowContentEntity.getLastUndoTaskCtime();
                    undoReviewTaskEntity.taskId = taskId;
                    undoReviewTaskEntity.taskDate = taskDate;
                    HelperFactory.getInstance().getGlobalHelper().putFlowReviewTask(flowId, undoReviewTaskEntity.toString());
                }

            } else {//如果缓存任务时间小于服务器上的时间，替换缓存数据

                undoReviewTaskEntity.patientId = flowContentEntity.getPatientInfo().getPatientId();
                undoReviewTaskEntity.isShow = "1";
                undoReviewTaskEntity.lastUndoTaskCtime = flowContentEntity.getLastUndoTaskCtime();
                undoReviewTaskEntity.taskId = taskId;
                undoReviewTaskEntity.taskDate = taskDate;
                HelperFactory.getInstance().getGlobalHelper().putFlowReviewTask(flowId, undoReviewTaskEntity.toString());

            }


        } else {
            undoReviewTaskEntity = new UndoReviewTaskEntity();
            undoReviewTaskEntity.patientId = flowContentEntity.getPatientInfo().getPatientId();
            undoReviewTaskEntity.isShow = "1";
            undoReviewTaskEntity.lastUndoTaskCtime = flowContentEntity.getLastUndoTaskCtime();
            undoReviewTaskEntity.taskId = taskId;
            undoReviewTaskEntity.taskDate = taskDate;
            HelperFactory.getInstance().getGlobalHelper().putFlowReviewTask(flowId, undoReviewTaskEntity.toString());


        }

    }

    /**
     * Hides nine bottom panels, including the update bar. refreshBottom calls it before it shows a
     * panel, and again for the GONE state.
     */
    public void resetBottomView() {
        mLlAskDiagnoseButtom.setVisibility(View.GONE);
        mLayoutPayOldpatient.setVisibility(View.GONE);
        mLayoutPayNewpatient.setVisibility(View.GONE);
        mLlCasepostTip.setVisibility(View.GONE);
        mLayoutCloseNewpatient.setVisibility(View.GONE);
        mLayoutInvalid.setVisibility(View.GONE);
        mLayoutReply.setVisibility(View.GONE);
        mLlBottomWaitForAccept.setVisibility(View.GONE);
        llBottomUpdate.setVisibility(View.GONE);
    }

    /**
     * 底部变成button
     */
    private void goneBottomReplyView() {
        if (mFragmentReply != null) {
            mFragmentReply.goneServiceAndPicture();
        }
    }

    private void initBottomClick() {
        // Both sign-in buttons lead to the sign-in report screen. All three pay targets, including
        // the old-patient tip text, request the charge info first.
        mBtnCloseTopatient.setOnClickListener(mPatientClickListener);
        mBtnPayTopatient.setOnClickListener(mPatientClickListener);
        mBtnPay.setOnClickListener(mPayClickListener);
        //老患者付费底部
        mTvOldpatientPayTip.setOnClickListener(mPayClickListener);
        mBtnOldpatientPay.setOnClickListener(mPayClickListener);
    }

    /**
     * 报到按钮
     */
    private View.OnClickListener mPatientClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            goSignPatientList();
        }
    };

    /**
     * 支付按钮
     */
    private View.OnClickListener mPayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UmengUtil.umengClick(mFlowDetailActivity, "flow_free_pay");
            PayInfoRequest API = new PayInfoRequest();
            BaseAPI api = new AdapterOldApi(API, new PayInfoResponse());
            HelperFactory.getInstance().getAPIHelper().putAPI(api);
        }
    };
    /**
     * 询问医生
     */
    private View.OnClickListener mQuicknessAskListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ServiceSelectActivity.startActivity(getActivity(), mSpaceId, mFlowDetailActivity.getCaseId());
        }
    };

    /**
     * Doctor and patient ids come from the first page. Starting from the activity sends the result
     * back to the activity under REQUEST_TO_PATIENT.
     */
    public void goSignPatientList() {
        UmengUtil.umengClick(mFlowDetailActivity, "flowdetails_pagereport");
        Intent intent = new Intent(mFlowDetailActivity, SignPatientReportActivity.class);
        intent.putExtra("doctorName", mDoctorName);
        intent.putExtra("doctorId", mDoctorId);
        intent.putExtra("patientId", mPatientId);
        mFlowDetailActivity.startActivityForResult(intent, REQUEST_TO_PATIENT);
    }

    /**
     * List.contains uses the entity's equals. A known message is redrawn in place by rebinding the
     * visible row whose position matches, so the whole list is not reset. If that row is
     * off-screen nothing is redrawn. An unknown message is appended and the list is notified.
     */
    public void refreshItem(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        if (mContentEntities.contains(tempMessage)) {
            for (int i = 0; i < mLvFlow.getChildCount(); i++) {
                View view = mLvFlow.getChildAt(i);
                if (view instanceof BaseItemView) {
                    BaseItemView baseItemView = (BaseItemView) view;
                    if (tempMessage.getPosition() == baseItemView.getPosition()) {
                        mFlowDetailAdapter.getView(tempMessage.getPosition(), baseItemView, mLvFlow);
                        return;
                    }
                }
            }
        } else {
            mContentEntities.add(tempMessage);
            mFlowDetailAdapter.notifyDataSetChanged();
        }
    }

    public void deleteItem(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        // The message is also dropped from TempMessageManager, so it is not saved and restored on
        // the next open.
        if (mContentEntities.contains(tempMessage)) {
            TempMessageManager.getInstance().removeTempMessage(tempMessage);
            mContentEntities.remove(tempMessage);
            mFlowDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both tempMessage events come through EventBus and ignore a null message.
     */
    public void onEvent(RefreshItemEvent event) {
        FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage = event.getTempMessage();
        if (tempMessage != null) {
            refreshItem(tempMessage);
        }
    }

    public void onEvent(DeleteItemEvent event) {
        FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage = event.getTempMessage();
        if (tempMessage != null) {
            deleteItem(tempMessage);
        }
    }

    /**
     * Sets every other sound item inactive so only the one at the event's position stays active.
     * The list index is compared with the entity's stored position, and each changed item is
     * redrawn through refreshItem.
     */
    public void onEvent(RefreshSoundItemEvent event) {
        FlowDetailEntity.FlowContentEntity.ContentEntity soundEntity = event.getSoundEntity();
        if (soundEntity != null) {
            for (int i = 0; i < mContentEntities.size(); i++) {
                FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity = mContentEntities.get(i);
                if (i != soundEntity.getPosition() && FlowDetailHelper.getViewType(contentEntity).equals(ItemViewFactory.ViewType.SoundItem.getViewType())) {
                    contentEntity.setIsActive(false);
                    refreshItem(contentEntity);
                }
            }
        }
    }

    /**
     * Surgery, upload-check and booking-pool events each reload the first page.
     */
    public void onEvent(RefreshSurgeryFlowEvent event) {
        getFlowDetailList("");
    }

    public void onEvent(RefreshInsuranceFlowEvent event) {
        // The dialog is shown until the success or error handler dismisses it after the reload.
        refreshDialog = new RefreshDialog(getActivity(), R.style.FloatNormalDialogStyle);
        refreshDialog.show();
        getFlowDetailList("");
    }

    public void onEvent(UploadCheckEvent event) {
        getFlowDetailList("");
    }

    public void onEvent(CloseBookingPoolProcessEvent event) {
        getFlowDetailList("");
    }

    /**
     * Uses the clinic flags from the first page. An active clinic shows a toast that names the
     * doctor, and an open consultation order shows a warning. Only otherwise does the service
     * selection screen open.
     */
    public void onEvent(ShowDoctorServiceEvent event) {
        if ("1".equals(mIsShowClinicMsg)) {
            String string = mFlowDetailActivity.getResources().getString(R.string.flow_already_reception_clinical);
            String content = String.format(string, mDoctorName);
            ToastUtil.customRectangleShow(content);
        } else if ("1".equals(mClinicStatus)) {
            ToastUtil.customRectangleShow("您与该医生还有未完成的问诊订单，请勿重复购买");
        } else {
            ServiceSelectActivity.startActivity(getActivity(), mSpaceId, mFlowDetailActivity.getCaseId());
        }
    }

    /**
     * Click span on the phone part of the old-patient close tip. The number is read from mMsgInfo
     * at click time and handed to the dialer helper.
     */
    private class MoreCommentClickSpan extends ClickableSpan {
        String phone;

        public MoreCommentClickSpan(String phone) {
            this.phone = phone;
        }

        @Override
        public void onClick(View widget) {
            //跳转拨打电话
            String phone = mMsgInfo.getPhone();
            Eutils.callPhone(getActivity(), phone);
        }
    }

    /**
     * Sends ask-diagnose helper callbacks to this fragment's dialogs. Only the wait and service
     * dialog callbacks do anything.
     */
    class AskDiagnoseListener implements AskDiagnoseHelper.ResultCallback {

        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure() {

        }

        @Override
        public void showWaitDialog() {
            // Shows the wait dialog only when one has been set on the fragment.
            if (FlowDetailFragment.this.waitDialog != null) {
                FlowDetailFragment.this.waitDialog.show();
            }
        }

        @Override
        public void onRefresh() {

        }

        @Override
        public void dismissWaitDialog() {
            FlowDetailFragment.this.closeWaitDialog();
        }

        @Override
        public void dismissServiceDialog() {
            FlowDetailFragment.this.closeServiceDialog();
        }
    }

    /**
     * Parsed as FlowPayInfoEntity. On success the payment screen opens, and an error shows the
     * server message.
     */
    public class PayInfoResponse extends AbsAPIResponse<FlowPayInfoEntity> {
        @Override
        public void onSuccess(FlowPayInfoEntity response) {
            gotoCommonPay(response.getContent());
        }

        @Override
        public void onError(int errorCode, String msg) {
            ToastUtil.longShow(msg);
        }

        @Override
        public Class<FlowPayInfoEntity> getClazz() {
            return FlowPayInfoEntity.class;
        }

    }

    /**
     * Requests the case's service-order charge info, sending the user id as a string together with
     * the current case id.
     */
    public class PayInfoRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "getCaseServiceOrderChargeInfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            String userId = "" + User.newInstance().getUserId();
            map.put("userId", userId);
            map.put("caseId", mFlowDetailActivity.getCaseId());
            return map;
        }
    }

    /**
     * Skipped if the fragment is detached. maxPayTime and price are parsed before launch, so both
     * must be numeric strings. The pay result returns to the activity under REQUEST_PAY.
     */
    private void gotoCommonPay(FlowPayInfoEntity.ContentBean info) {
        if (getActivity() != null) {
            //支付
            Intent intent = new Intent(getActivity(), CommonPayActivity.class);
            intent.putExtra("OrderNumber", info.getOrderId());
            intent.putExtra("OrderName", info.getOrderName());
            intent.putExtra("ServiceType", info.getOrderType());
            intent.putExtra("DrName", info.getDoctorName());
            intent.putExtra("PayTime", Long.valueOf(info.getMaxPayTime()));
            intent.putExtra("ClassName", info.getClassName());
            intent.putExtra("TotalPayment", Double.parseDouble(info.getPrice()));
            intent.putExtra("Instruction", info.getRemind());
            getActivity().startActivityForResult(intent, REQUEST_PAY);
        }
    }
}
