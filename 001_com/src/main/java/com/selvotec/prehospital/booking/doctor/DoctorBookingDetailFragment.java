/*
 * Shows a doctor's booking detail page. MyApi loads the doctor profile, initData fills the header
 * views that ButterKnife injects and the first page of recent patients, and RecentPatientApi adds
 * later pages of five through onNextPage. The appoint button acts on doctorAppointStatus: it opens
 * a time-selection dialog, a fully-booked dialog or another doctor list. Queueing runs as a chain
 * of API callbacks: onLineUpClick, a free-consult check, the patient list request, then the
 * patient or order pages. hasPost and the waiting dialog stay set until a callback ends that
 * chain. EventBus registration lets a login started from the fully-booked dialog resume queueing.
 */
package com.selvotec.prehospital.booking.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.api.GetTreatedDiseaseConsultApi;
import com.selvotec.android.a_patient.intention.api.IntentionLimitFreeConsultApi;
import com.selvotec.android.a_patient.intention.api.SubmitBookingOrderApi;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.yellowpager.NoTitleDialog;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.privatehospital.PteDoctorAppointActivity;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.prehospital.base.activity.AbsPreBasePullListFragment;
import com.selvotec.android.base.components.pulllistview.PadListView;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.prehospital.booking.detail.BookingDetailRecentPatientAdapterItem;
import com.selvotec.prehospital.booking.diseasecondition.OrderInfosEntity;
import com.selvotec.prehospital.booking.entity.PatientEntity;
import com.selvotec.prehospital.booking.search.BookingHomeActivity;
import com.selvotec.prehospital.booking.search.GetAllDoctorActivity;
import com.selvotec.prehospital.booking.search.SelectHospitalActivity;
import com.selvotec.prehospital.booking.submitprocess.AddPatientActivity;
import com.selvotec.prehospital.booking.submitprocess.DataPatientsRequest;
import com.selvotec.prehospital.booking.submitprocess.PatientListActivity;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.CloseBookingPoolProcessEvent;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.PlusOrderCommitSuccessActity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.PlusPurposeEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.SubmitPlusOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CommonUtils;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.PlusOrderAddConsultActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约挂号病友馆医生简介页
 */
public class DoctorBookingDetailFragment extends AbsPreBasePullListFragment implements View.OnClickListener
        , DataPatientsRequest.DataPatientsRequestListener
        , IntentionLimitFreeConsultApi.OnCanFreeCommitListener
        , GetTreatedDiseaseConsultApi.OnTreatedDiseaseListener
        , SubmitBookingOrderApi.OnSubmitBookingOrderListener {

    /**
     * Action tag passed to LoginActivity.start. onEvent resumes queueing only for a LoginEvent
     * that carries this same value.
     */
    private String ACTION_FROM_DBD = "from_DoctorBookingDetail";
    /**
     * Value that getMode returns to the base list. It starts at 2 and becomes 4 when a page has
     * fewer than five rows, when the first response has no recent patients, or when pageId reaches
     * pageCount.
     */
    private int MODE = 2;
    /**
     * Created once in the view-based init with the text 加载中 and reused for every queueing request.
     */
    private WaittingDialog waittingDialog;
    /**
     * Set when a queueing request starts so that repeated taps do nothing. Cleared by the
     * callbacks that end the chain: a refused free check, onCheckLimitError, requestSucess and
     * requestError.
     */
    private boolean hasPost;

    @InjectView(R.id.pre_view_booking_docdetail_pic)
    ImageView ivBookingDocDetailPic;//医生图像
    @InjectView(R.id.pre_view_booking_docdetail_name)
    TextView tvBookingDocDetailName;//医生姓名
    @InjectView(R.id.pre_view_booking_docdetail_distinction)
    TextView tvBookingDocDetailDistinction;//是否主任,教授
    @InjectView(R.id.pre_view_booking_docdetail_hospital)
    TextView tvBookingDocDetailHospital;//医院名和科室
    @InjectView(R.id.pre_view_booking_docdetail_bookingcount)
    TextView tvBookingDocDetailBookingCount;//已加号患者
    @InjectView(R.id.tv_condition_desc)
    TextView tvConditionDesc;//诊疗疾病
    @InjectView(R.id.pre_fragment_booking_docdetail_demand)
    TextView tvBookingDocDetailDemand;//受理条件
    @InjectView(R.id.pre_fragment_booking_docdetail_loc)
    TextView tvBookingDocDetailLoc;//可加号地点
    @InjectView(R.id.ll_doctor_booking_detail_comment)
    LinearLayout llDoctorBookingDetailComment;
    @InjectView(R.id.tv_vote_cnt)
    TextView tvVoteCnt;
    @InjectView(R.id.rb_ratingbar_effect)
    RatingBar rbRatingBarEffect;
    @InjectView(R.id.tv_effect_value)
    TextView tvEffectValue;
    @InjectView(R.id.rb_ratingbar_attitude)
    RatingBar rbRatingBarAttitude;
    @InjectView(R.id.tv_attitude_value)
    TextView tvAttitudeValue;
    @InjectView(R.id.ll_identification_by_hdf)
    LinearLayout llIdentificationByHdf;
    @InjectView(R.id.iv_sanjia_tag)
    ImageView ivSanJiaTag;
    @InjectView(R.id.ll_area_rule)
    LinearLayout llAreaRule;
    @InjectView(R.id.ll_patient_rule)
    LinearLayout llPatientRule;
    @InjectView(R.id.v_area_patient_line)
    View vAreaPatientLine;
    @InjectView(R.id.tv_effect_value_no)
    TextView tvEffectValueNo;
    @InjectView(R.id.tv_attitude_value_no)
    TextView tvAttitudeValueNo;
    @InjectView(R.id.v_rule_line)
    View vRuleLine;
    @InjectView(R.id.rl_recent_patient)
    RelativeLayout rlRecentPatient;

    /**
     * Last loaded detail, stored by initData before its activity check. It stays null until the
     * first MyApi success. Only the appoint-button path checks it for null; the other click
     * handlers read it directly.
     */
    BookingDetailInfo bookingDetailInfo;
    /**
     * Total number of recent-patient pages from the latest response. onNextPage stops loading once
     * pageId reaches it; it stays 0 if no response has set it.
     */
    private int pageCount;
    /**
     * The recent-patient list. The view-based init passes it, not the whole content view, to the
     * base class.
     */
    PadListView listView;
    RelativeLayout rlCalendarLayout;
    Button btnAppoint;
    ImageView ivCalenderMechanism;
    /**
     * First and second entries of bookingMonthList, kept by initData.
     */
    BookingDetailInfo.Content.BookingMonth bookingMonth;
    BookingDetailInfo.Content.BookingMonth secondBookingMonth;
    /**
     * 约满提示弹窗
     */
    private Dialog fullDialog;
    /**
     * 提示弹窗
     */
    private Dialog mDialog;
    /**
     * 免费预约界面
     */
    private SelectTimeDialog selectTimeDialog;
    /**
     * Old-patient flag taken from the purpose check in checkPatient and passed on to
     * AddPatientActivity or SubmitBookingOrderApi.
     */
    public String isOldPatient;
    /**
     * patientId, comeFrome, plusEvidenceId, doctorId_1 and doctorName_1 are overwritten from
     * intent extras in the view-based init. getStringExtra returns null for an absent extra, so
     * the empty defaults do not guarantee non-null values.
     */
    public String patientId = "";
    public String comeFrome = "";
    public String plusEvidenceId = "";
    /**
     * Set to bookingQueue by nextPagerForCommit before the patient check.
     */
    public String bookingTpye = "";
    public String doctorId_1 = "";
    public String doctorName_1 = "";

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Start extras come from the host activity's intent. SelectTimeDialog, AddPatientActivity
        // and the order pages later receive comeFrome and plusEvidenceId from here.
        doctorId_1 = getActivity().getIntent().getStringExtra("doctorId");
        doctorName_1 = getActivity().getIntent().getStringExtra("doctorName");
        patientId = getActivity().getIntent().getStringExtra("patientId");
        comeFrome = getActivity().getIntent().getStringExtra("comefrome");
        plusEvidenceId = getActivity().getIntent().getStringExtra("plusEvidenceId");
        // These views sit outside the ButterKnife header, so they are looked up by hand in the
        // content view.
        listView = (PadListView) contentView.findViewById(R.id.lv_recent_patient);
        rlCalendarLayout = (RelativeLayout) contentView.findViewById(R.id.pre_linup_calendar_layout);
        btnAppoint = (Button) contentView.findViewById(R.id.pre_btn_appoint_now);
        ivCalenderMechanism = (ImageView) contentView.findViewById(R.id.pre_calender_mechanism_iv);
        waittingDialog = WaittingDialog.getDialog(getActivity()).setCotnentText("加载中");
        listView.setDividerHeight(0);//去除divider
        super.init(savedInstanceState, listView);
    }

    /**
     * Relies on btnAppoint and ivCalenderMechanism from the view-based init and on
     * llDoctorBookingDetailComment injected by onInitHeader. It registers with EventBus so that
     * onEvent receives LoginEvent, then starts the detail request.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        btnAppoint.setOnClickListener(this);
        ivCalenderMechanism.setOnClickListener(this);
        llDoctorBookingDetailComment.setOnClickListener(this);
        // 请求病友馆医生详情信息
        loadData();
    }

    /**
     * 获取加号医生详情
     */
    static class MyApi extends AbsAPIRequestNew<DoctorBookingDetailFragment, BookingDetailInfo> {

        /**
         * Sends only doctorId, read from the host activity's intent rather than from doctorId_1.
         */
        public MyApi(DoctorBookingDetailFragment reference) {
            super(reference);
            putParams("doctorId", reference.getActivity().getIntent().getStringExtra("doctorId"));
        }

        @Override
        public Class getClazz() {
            return BookingDetailInfo.class;
        }

        @Override
        public String getApi() {
            return "booking_getDetailByDoctorId";
        }

        @Override
        public void onSuccess(DoctorBookingDetailFragment doctorBookingDetailFragment, BookingDetailInfo bookingDetailInfo) {
            // Drops the result if the fragment is gone or not visible, so no view is touched. A
            // response with null content sets the empty status instead of filling the page.
            if (doctorBookingDetailFragment == null || !doctorBookingDetailFragment.isVisible()) {
                return;
            }
            if (bookingDetailInfo != null && bookingDetailInfo.content != null) {
                doctorBookingDetailFragment.initData(bookingDetailInfo);
                doctorBookingDetailFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                doctorBookingDetailFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
        }

        @Override
        public void onError(DoctorBookingDetailFragment doctorBookingDetailFragment, int errorCode, String msg) {
            if (doctorBookingDetailFragment == null || !doctorBookingDetailFragment.isVisible()) {
                return;
            }
            // The base class handles the error first; then the whole fragment shows the error
            // status.
            doctorBookingDetailFragment.defaultErrorHandle(errorCode, msg);
            doctorBookingDetailFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }

    }

    /**
     * 请求医生详情
     */
    private void loadData() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new MyApi(this));
    }

    private void loadDNextData() {
        // Requests the page currently in pageId. onNextPage increments pageId before calling this.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new RecentPatientApi(this, pageId));
    }

    @Override
    public void setFragmentType(int type) {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_booking_doctordetail_content;
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.pre_fragment_booking_doctordetail_header;
    }

    @Override
    protected void onInitHeader(View rootView) {
        // Fills the header fields through DoctorBookingDetailFragment$$ViewInjector. init(Bundle)
        // and initData depend on these fields.
        ButterKnife.inject(this, rootView);
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new BookingDetailRecentPatientAdapterItem(this);
    }

    @Override
    protected void onFresh() {

    }

    /**
     * One-based page counter for recent patients. onRefresh resets it to 1.
     */
    private int pageId = 1;

    @Override
    protected void onNextPage() {
        // Example: if the first response gives pageCount 3, the next two pulls load pages 2 and 3.
        // The pull after that shows 没有更多了, sets MODE to 4 and ends the pull.
        if (pageId >= pageCount) {
            ToastUtil.longShow("没有更多了");
            MODE = 4;
            refreshMode();
            pullDone();
        } else {
            pageId++;
            loadDNextData();
        }
    }

    @Override
    protected int getMode() {
        return MODE;
    }

    //加载首页数据
    private void initData(BookingDetailInfo bookingDetailInfo) {
        // The detail is stored even when the activity is already gone, so the click handlers still
        // see it.
        this.bookingDetailInfo = bookingDetailInfo;
        Activity activity = getActivity();
        if (activity == null || bookingDetailInfo == null) {
            return;
        }
        // The head image is requested only when a URL is present; otherwise the view keeps what it
        // already shows.
        if (!TextUtils.isEmpty(bookingDetailInfo.content.headImgUrl)) {
            HelperFactory.getInstance().getImaghelper().check_load(bookingDetailInfo.content.headImgUrl, ivBookingDocDetailPic, R.drawable.icon_default_doctor_head);
        }
        tvBookingDocDetailName.setText(bookingDetailInfo.content.doctorName);
        //是否三级医院
        if (bookingDetailInfo.content.isThirdGrade == 0) {
            // INVISIBLE keeps the tag's space in the layout. These flags only ever hide views;
            // nothing here sets them visible again.
            ivSanJiaTag.setVisibility(View.INVISIBLE);
        }
        //是否认证医生
        if (bookingDetailInfo.content.isAuthenticated == 0) {
            llIdentificationByHdf.setVisibility(View.INVISIBLE);
        }
        // Example: grade "A" and education "B" give "A  B", with two spaces between them.
        if (!TextUtils.isEmpty(bookingDetailInfo.content.doctorGrade)) {
            // A null doctorEducate is replaced with an empty string in both branches.
            tvBookingDocDetailDistinction.setText(bookingDetailInfo.content.doctorGrade.concat("  ").concat(bookingDetailInfo.content.doctorEducate == null ? "" : bookingDetailInfo.content.doctorEducate));
        } else {
            //医生职称为空时，只显示学历
            String doctorEducate = bookingDetailInfo.content.doctorEducate == null ? "" : bookingDetailInfo.content.doctorEducate;
            tvBookingDocDetailDistinction.setText(doctorEducate);
        }
        // hospitalName must be non-null. A null hospitalFacultyName is shown as an empty string.
        tvBookingDocDetailHospital.setText(bookingDetailInfo.content.hospitalName.concat(bookingDetailInfo.content.hospitalFacultyName == null ? "" : bookingDetailInfo.content.hospitalFacultyName));
        // An empty consultCnt hides the count; any other value is shown as sent.
        if (TextUtils.isEmpty(bookingDetailInfo.content.consultCnt)) {
            tvBookingDocDetailBookingCount.setVisibility(View.GONE);
        } else {
            tvBookingDocDetailBookingCount.setVisibility(View.VISIBLE);
            tvBookingDocDetailBookingCount.setText(bookingDetailInfo.content.consultCnt);
        }
        if (bookingDetailInfo.content.isShowAreaRule == 0) {
            llAreaRule.setVisibility(View.GONE);
        }
        if (bookingDetailInfo.content.isShowBookingRuleNew == 0) {
            llPatientRule.setVisibility(View.GONE);
        }
        // When both rule rows are hidden, the separator between them is hidden too. vRuleLine then
        // gets full width, a height of 2 pixels and no left margin.
        if (bookingDetailInfo.content.isShowAreaRule == 0 && bookingDetailInfo.content.isShowBookingRuleNew == 0) {
            vAreaPatientLine.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
            params.leftMargin = 0;
            vRuleLine.setLayoutParams(params);
        }
        tvConditionDesc.setText(bookingDetailInfo.content.diseaseRule);
        tvBookingDocDetailDemand.setText(bookingDetailInfo.content.bookingRuleNew);
        tvBookingDocDetailLoc.setText(bookingDetailInfo.content.areaRule);
        // The rating block is shown only when experienceCnt is non-empty and not "0"; otherwise
        // the whole block is hidden.
        if (!"0".equals(bookingDetailInfo.content.experienceCnt) && !TextUtils.isEmpty(bookingDetailInfo.content.experienceCnt)) {
            tvVoteCnt.setText(getString(R.string.brand_comment_doctor_home_comment_num, bookingDetailInfo.content.experienceCnt));
            // Example: an effect of "90" becomes 0.9 in Percent2Float, a rating of 4.5 stars and
            // the text 90%满意. A value without a digit hides the bar and shows tvEffectValueNo
            // instead.
            if (!TextUtils.isEmpty(bookingDetailInfo.content.effect) && StringUtils.hasDigital(bookingDetailInfo.content.effect)) {
                float ratingNum = Percent2Float(bookingDetailInfo.content.effect);
                float fEffect = Float.valueOf(5 * ratingNum);
                rbRatingBarEffect.setRating(fEffect);
                tvEffectValue.setText(bookingDetailInfo.content.effect + "%满意");
            } else {
                rbRatingBarEffect.setVisibility(View.GONE);
                tvEffectValueNo.setVisibility(View.VISIBLE);
            }
            // Same rule for attitude: a percentage becomes a rating out of 5 stars, otherwise
            // tvAttitudeValueNo is shown.
            if (!TextUtils.isEmpty(bookingDetailInfo.content.attitude) && StringUtils.hasDigital(bookingDetailInfo.content.attitude)) {
                float ratingNum1 = Percent2Float(bookingDetailInfo.content.attitude);
                float fAttitude = Float.valueOf(5 * ratingNum1);
                rbRatingBarAttitude.setRating(fAttitude);
                tvAttitudeValue.setText(bookingDetailInfo.content.attitude + "%满意");
            } else {
                rbRatingBarAttitude.setVisibility(View.GONE);
                tvAttitudeValueNo.setVisibility(View.VISIBLE);
            }
        } else {
            llDoctorBookingDetailComment.setVisibility(View.GONE);
        }

        List<BookingDetailInfo.Content.BookingMonth> bookingMonthList = bookingDetailInfo.content.bookingMonthList;
        // Keeps the first two booking months, so bookingMonthList must hold at least two entries.
        bookingMonth = bookingMonthList.get(0);
        secondBookingMonth = bookingMonthList.get(1);
        // The first response nests its rows and paging under content.recentPatient, which must be
        // non-null. An empty or null list hides the section and stops paging with MODE 4.
        // Otherwise the rows are shown, the mode is set by their count and pageCount is stored.
        List<BookingDetailInfo.Content.RecentPatient> recentPatientList = bookingDetailInfo.content.recentPatient.recentPatientList;
        if (recentPatientList == null || recentPatientList.size() == 0) {
            rlRecentPatient.setVisibility(View.GONE);
            MODE = 4;
            refreshMode();
        } else {
            setData(bookingDetailInfo.content.recentPatient.recentPatientList);
            refMode(bookingDetailInfo.content.recentPatient.recentPatientList);
            pageCount = bookingDetailInfo.content.recentPatient.pageInfo.pageCount;
        }

        // Statuses "0" and "1" share the free label. Any other status shows the unavailable label,
        // but the button stays clickable and onClickAppoint sends such statuses to seeOtherDoctor.
        if ("0".equals(bookingDetailInfo.content.doctorAppointStatus) || "1".equals(bookingDetailInfo.content.doctorAppointStatus)) {
            btnAppoint.setText("立即预约 (免费)");
        } else {
            btnAppoint.setText("该医生暂不可约，试试其他医生吧");
        }

        if ("1".equals(bookingDetailInfo.content.isShowTips)) {
            showNoticeDialog(bookingDetailInfo.content.tips);
        }
    }

    private void showNoticeDialog(String msg) {
        NoTitleDialog dialog = new NoTitleDialog(getActivity());
        // The notice cannot be cancelled by back or by tapping outside. Its message is rendered as
        // HTML.
        dialog.builder().setCancelable(false).setCancelableOnTouchOutside(false).setMsgGravity(Gravity.LEFT)
                .setHtmlTitle("加号提示<font color='red'>（预约免费）</font>").setHtmlMsg(msg)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The positive button's listener only passes the clicked view to
                        // MobileDispatcher.monitorListener.
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/prehospital/booking/doctor/DoctorBookingDetailFragment$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                }).show();
    }

    /**
     * 初始化加载下一页的数据
     *
     * @param bookingDetailInfo
     */
    private void initNextData(BookingDetailInfo bookingDetailInfo) {
        // Page responses carry the list and pageInfo directly under content, not under
        // content.recentPatient as in the first response. pageCount changes only when rows come
        // back. refMode then sets MODE to 4 for fewer than five rows and does nothing for a null
        // list.
        if (bookingDetailInfo.content.recentPatientList != null && bookingDetailInfo.content.recentPatientList.size() > 0) {
            pageCount = bookingDetailInfo.content.pageInfo.pageCount;
            addData(bookingDetailInfo.content.recentPatientList);
        }
        refMode(bookingDetailInfo.content.recentPatientList);
    }

    /**
     * Turns a percentage string into a fraction: "85" gives 0.85. Float.valueOf throws
     * NumberFormatException for text it cannot parse, such as "85%".
     */
    private float Percent2Float(String effect) {
        Float f = Float.valueOf(effect);
        return f / 100.0F;
    }

    @Override
    protected void onRefresh() {
        // Goes back to page 1 and reloads the whole detail. pageCount is set again only when
        // initData receives a non-empty recent list.
        super.onRefresh();
        pageId = 1;
        loadData();
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Every click first goes to MobileDispatcher.monitorListener with this class name and the
        // method signature, and is then dispatched by view id.
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/doctor/DoctorBookingDetailFragment",
                "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.ll_doctor_booking_detail_comment:
                UmengUtil.umengClick(getActivity(), "plusDoctor", "page", "plusPage_Vote");
                // The comment list receives the doctor id from the intent, the name from the
                // loaded detail, and the contentEntity and availableClickFrom extras as they came
                // in.
                String doctorIds = getActivity().getIntent().getStringExtra("doctorId");//医生id
                String doctorNames = bookingDetailInfo.content.doctorName;//医生姓名
                OrderInfosEntity.Content contentEntity = getActivity().getIntent().getParcelableExtra("contentEntity");
                String availableClickFroms = getActivity().getIntent().getStringExtra("availableClickFrom");

                CommentListActivity.startActivity(getActivity(), doctorIds, doctorNames, bookingDetailInfo, contentEntity, availableClickFroms);
                break;
            case R.id.pre_btn_appoint_now:
                // Ignores fast repeat taps and does nothing until the detail has loaded.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (getActivity() == null || getActivity().isFinishing() || bookingDetailInfo == null || bookingDetailInfo.content == null) {
                    return;
                }
                UmengUtil.umengClick(getActivity(), "plusDoctor", "page", "plusPage_booking");
                // When diseaseRule is set, the user must first confirm that the patient meets it.
                // Only 符合 continues to onClickAppoint; 不符合 goes no further.
                if (!TextUtils.isEmpty(bookingDetailInfo.content.diseaseRule)) {
                    new GeneralDialog(getActivity()).builder()
                            .setTitle("患者是否符合医生的加号要求")
                            .setMsg("医生的加号要求：" + bookingDetailInfo.content.diseaseRule)
                            .setMsgScrollable(true)
                            .setCancelable(false)
                            .setNegativeButton("不符合", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/prehospital/booking/doctor/DoctorBookingDetailFragment$3", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                }
                            })
                            .setPositiveButton("符合", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/prehospital/booking/doctor/DoctorBookingDetailFragment$2", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                    onClickAppoint();
                                }
                            }).show();
                } else {
                    onClickAppoint();
                }
                break;
            // These ids are not registered in init. Each of these cases first closes mDialog if it
            // is showing; showLeadUserAppointTelConsultation builds that dialog and passes this
            // fragment in.
            case R.id.btn_see_other_doctor:
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                UmengUtil.umengClick(getActivity(), "BizPlustoTellinecanceltoPlus");
                seeOtherDoctor();
                break;
            case R.id.btn_appoint_tel_consultation:
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                UmengUtil.umengClick(getActivity(), "BizPlustoTellinecanceltoTel");
                /**
                 * 预约该医生的详细电话咨询页面
                 */
                TelOrderBookActivity.startActivity(getActivity(), bookingDetailInfo.content.spaceId, "", "");
                break;
            case R.id.iv_close_dialog:
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                break;
            case R.id.pre_calender_mechanism_iv:
                // Opens the queue explanation page, passing bookingQueueMsgUrl as the queuing_url
                // extra.
                Intent intent = new Intent(getActivity(), QueuingMechanismActivity.class);
                intent.putExtra("queuing_url", bookingDetailInfo.content.bookingQueueMsgUrl);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Acts on doctorAppointStatus: "1" opens time selection, "0" opens the fully-booked dialog,
     * and any other value, null included, goes to seeOtherDoctor.
     */
    private void onClickAppoint() {
        // doctorAppointStatus 预约状态 1：可预约; 0：约满; 其他：不可约
        String doctorAppointStatus = bookingDetailInfo.content.doctorAppointStatus;
        // The status is read before this check, so bookingDetailInfo must already be loaded.
        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }
        if ("1".equals(doctorAppointStatus)) {
            // With a scheduleTime extra, a new SelectTimeDialog is built on every tap and gets the
            // time through setTime rather than showDNew. Without it, one dialog is reused, and the
            // isAdded check stops it from being shown twice.
            if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("scheduleTime"))) {
                selectTimeDialog = SelectTimeDialog.newInstance(bookingDetailInfo, comeFrome, plusEvidenceId);
                selectTimeDialog.setTime(getActivity().getIntent().getStringExtra("scheduleTime"), getActivity(), bookingDetailInfo, comeFrome, plusEvidenceId);
            } else {
                if (selectTimeDialog == null) {
                    selectTimeDialog = SelectTimeDialog.newInstance(bookingDetailInfo, comeFrome, plusEvidenceId);
                } else {
                    if (selectTimeDialog.isAdded()) {// 避免多次连续点击后Dialog多次加载的问题
                        return;
                    }
                }
                selectTimeDialog.showDNew(getActivity().getSupportFragmentManager());
            }
        } else if ("0".equals(doctorAppointStatus)) {
            // fullDialog is built only once. Its title and messages come from the detail loaded at
            // that moment and are not rebuilt after a refresh.
            if (null == fullDialog) {
                fullDialog = DialogUtils.getFullDialog(getActivity(), bookingDetailInfo.content.doctorName + "医生挂号说明",
                        bookingDetailInfo.content.bookingMsg, bookingDetailInfo.content.otherServiceMsg,
                        bookingDetailInfo.content.bookingButton, bookingDetailInfo.content.buttonMsg,
                        new DialogUtils.OnBtnClickListener() {

                            @Override
                            public void onRightClick() {
                                // The dialog closes even when the tap is then dropped as a fast
                                // double click.
                                fullDialog.dismiss();
                                if (CommonUtils.isFastDoubleClick()) {
                                    return;
                                }
                                String doctorId = getActivity().getIntent().getStringExtra("doctorId");
                                // 根据医生开通的服务跳转
                                switch (bookingDetailInfo.content.openService) {
                                    case "booking":
                                        BookingHomeActivity.startActivity(getActivity());
                                        break;
                                    case "registration":
                                        PteDoctorAppointActivity.startActivityWithDocId(getActivity(), doctorId, bookingDetailInfo.content.spaceId);
                                        break;
                                    case "advisoryVideo":
                                        RemoteClinicsWebViewActivity.startActivity(getActivity(), "远程门诊", doctorId, bookingDetailInfo.content.spaceId);
                                        break;
                                    case "tel":
                                        ServiceSelectActivity.startActivity(getActivity(), bookingDetailInfo.content.spaceId, null, "service_case");
                                        break;
                                }
                            }

                            @Override
                            public void onLeftClick() {
                                fullDialog.dismiss();
                                // The left button acts only when canQueue is "1". A logged-in user
                                // goes straight to onLineUpClick. Otherwise LoginActivity starts
                                // with ACTION_FROM_DBD, and onEvent resumes queueing once a
                                // LoginEvent with that action arrives.
                                if ("1".equals(bookingDetailInfo.content.canQueue)) {
                                    if (User.newInstance().isLogined()) {
                                        onLineUpClick();
                                    } else {
                                        LoginActivity.start(getActivity(), -1, ACTION_FROM_DBD, null);
                                    }
                                }
                            }
                        });
            }
            fullDialog.show();
        } else {
            seeOtherDoctor();
        }
    }

    private void checkDataIsFull() {
        // Passes this fragment both as the request's reference and as its result listener.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetTreatedDiseaseConsultApi(this, this));
    }

    /**
     * 查看其他医生
     */
    private void seeOtherDoctor() {
        // When hasBookingOthers is "1", the user goes to the doctors of the same faculty;
        // otherwise to hospitals of the same area. If the needed name or id pair is missing, the
        // host activity finishes instead. FLAG_ACTIVITY_CLEAR_TOP clears activities above an
        // existing instance of the target.
        if (TextUtils.equals(bookingDetailInfo.content.hasBookingOthers, "1")) {
            String hospitalFacultyName = bookingDetailInfo.content.hospitalFacultyName;
            String hospitalFacultyId = bookingDetailInfo.content.facultyId;
            if (!TextUtils.isEmpty(hospitalFacultyName) && !TextUtils.isEmpty(hospitalFacultyId)) {
                GetAllDoctorActivity.startActivityWithFlag(getActivity(), hospitalFacultyName, hospitalFacultyId, "faculty_activity",
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                getActivity().finish();
            }
        } else {
            String hospitalArea = bookingDetailInfo.content.hospitalArea;
            String areaType = bookingDetailInfo.content.areaType;
            if (!TextUtils.isEmpty(hospitalArea) && !TextUtils.isEmpty(areaType)) {
                SelectHospitalActivity.startActivityWithFlag(getActivity(), hospitalArea, areaType, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                getActivity().finish();
            }

        }
    }

    /**
     * 点击排队预约
     */
    public void onLineUpClick() {
        // hasPost blocks a second request until a callback clears it. The request asks with the
        // type PLUS.
        if (hasPost) {
            return;
        }
        hasPost = true;
        waittingDialog.showDialog();
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new IntentionLimitFreeConsultApi(this, this, "PLUS"));
    }

    /**
     * 预约提交页面（排队预约），查询是否可以免费问诊，且可以免费订单数未用完
     *
     * @param isCanFreeCommit
     */
    @Override
    public void nextPagerForCommit(int isCanFreeCommit) {
        // Only 1 continues with DataPatientsRequest, which keeps hasPost and the waiting dialog
        // until requestSucess or requestError. Any other value ends the chain here.
        if (isCanFreeCommit == 1) {
            //1: 可以免费提交,进入下一步
            DataPatientsRequest request = new DataPatientsRequest(this, this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        } else {
            //其他: 不可以免费提交不进入下一步
            hasPost = false;
            waittingDialog.dismissDialog();
        }
    }

    /**
     * 加号页面点击排队预约时，检测数据是否需要补全
     *
     * @param pluspurposeentity pluspurposeentity
     */
    @Override
    public void nextPagerForCommit(PlusPurposeEntity pluspurposeentity) {
        // The type is fixed to bookingQueue. A null entity or content ends the step without any
        // message and leaves hasPost as it is.
        bookingTpye = "bookingQueue";
        if (pluspurposeentity != null && pluspurposeentity.getContent() != null) {
            //进入下一步，判断状态，和提交相同的入口
            checkPatient(pluspurposeentity, bookingTpye);
        }
    }

    /**
     * @param entent
     * @param bookingTpye bookingQueue 排队预约        bookingBargain 砍价就诊
     */
    private void checkPatient(PlusPurposeEntity entent, String bookingTpye) {
        // An unfinished order blocks queueing with an alert. bookingTpye, getIsHasUnFinishedOrder
        // and getIsDataCompleted must be non-null, because equals is called on them.
        if (bookingTpye.equals("bookingQueue") && entent.getContent().getIsHasUnFinishedOrder().equals("1")) {
            CustomToast.getDialog(getActivity()).showAlertMessage(getActivity().getResources().getString(R.string.pre_unfinishedCant_line_up));
        } else {
            isOldPatient = entent.getContent().getIsOldPatient();
            // 0是未填写,1是填写
            if (entent.getContent().getIsDataCompleted().equals("0")) {
                // When the data check returns "0", AddPatientActivity opens with the patient list
                // from the check, the booking type and "flow". Any other value submits
                // SubmitBookingOrderApi directly.
                PatientEntity.PatientList p = entent.getContent().getPatientlist();
                AddPatientActivity.startAddPatientActivity(getActivity(), isOldPatient, false, p, plusEvidenceId, "", bookingTpye, "flow");
            } else {
                //如果数据完整,直接请求预约接口
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new SubmitBookingOrderApi(this, this, bookingTpye, plusEvidenceId, "", isOldPatient));
            }
        }
    }

    /**
     * 订单提交成功后，按是否有网点信息跳转到对应页面
     * @param submitbookingorderentity submitbookingorderentity
     */
    @Override
    public void nextPagerForCommit(SubmitPlusOrderEntity submitbookingorderentity) {
        // Posts CloseBookingPoolProcessEvent before navigating.
        EventBus.getDefault().post(new CloseBookingPoolProcessEvent());// 需要关闭加号流程弹窗
        String orderId = submitbookingorderentity.getContent().getOrderId();
        // Doctor id and name come from the intent extras stored in init, not from the loaded
        // detail.
        String doctorId = doctorId_1;
        String doctorName = doctorName_1;

        // commons-lang isBlank treats null, empty and whitespace-only strings as blank. Only a net
        // with a real netId leads to the add-consult page with its address; every other result
        // opens the success page with "flow".
        if (submitbookingorderentity.getContent().getNet() != null && !org.apache.commons.lang.StringUtils.isBlank(submitbookingorderentity.getContent().getNet().netId)) {
            PlusOrderAddConsultActivity.startActivity(getActivity(), orderId, doctorId, doctorName,
                    submitbookingorderentity.getContent().getHasTelProduct(), submitbookingorderentity.getContent().getSpaceId(),
                    submitbookingorderentity.getContent().getNet().netId, submitbookingorderentity.getContent().getNet().address);
        } else {
            PlusOrderCommitSuccessActity.startPlusOrderCommitSuccessActity(getActivity(), orderId, doctorId, doctorName,
                    submitbookingorderentity.getContent().getHasTelProduct(), submitbookingorderentity.getContent().getSpaceId(), "flow");
        }
    }

    @Override
    public void onCheckLimitError(int errorCode, String msg) {
        // Ends the chain: clears hasPost, hides the waiting dialog and shows the server message.
        hasPost = false;
        waittingDialog.dismissDialog();
        ToastUtil.longShow(msg);
    }

    /**
     * EventBus calls this for each posted LoginEvent while the fragment is registered. Only when
     * the fragment is attached and the action matches does it resume queueing. It then
     * unregisters, so later login events no longer reach this fragment.
     */
    public void onEvent(LoginEvent event) {
        if (event != null && event.action != null) {
            if (isAdded() && ACTION_FROM_DBD.equals(event.action)) {
                onLineUpClick();
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        }
    }

    /**
     * 引导用户预约电话咨询的弹窗
     */
    private void showLeadUserAppointTelConsultation() {
        //当前弹窗显示的时候先关闭
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        String doctorName = bookingDetailInfo.content.doctorName;
        String hasBookingOthers = bookingDetailInfo.content.hasBookingOthers;
        mDialog = DialogUtils.getLeadUserAppointTelConsultationDialog(getActivity(), doctorName, hasBookingOthers, this);
        mDialog.show();
    }

    @Override
    public void requestSucess(Fragment patientListFragment, PatientEntity patientEntity) {
        // Ends the chain before navigating.
        hasPost = false;
        waittingDialog.dismissDialog();
        Intent intent = new Intent(getActivity(), PatientListActivity.class);
        intent.putExtra("doctorName", bookingDetailInfo.content.doctorName);
        intent.putExtra("schedule", "");
        intent.putExtra("type", "bookingQueue");
        intent.putExtra("doctorId", getActivity().getIntent().getStringExtra("doctorId"));
        // Example: name "A", hospital "H" and faculty "F" give the title "A(HF)". concat throws
        // NullPointerException if any of the three is null.
        intent.putExtra("title", bookingDetailInfo.content.doctorName.concat("(").concat(bookingDetailInfo.content.hospitalName)
                .concat(bookingDetailInfo.content.hospitalFacultyName).concat(")"));
        intent.putExtra("availableClickFrom",getActivity().getIntent().getStringExtra("availableClickFrom"));

        // A non-empty patient list opens PatientListActivity with the patients and contentEntity.
        // Otherwise the same intent, with all its extras, is redirected to AddPatientActivity with
        // isAddPatient set to true. The cast requires content to be an ArrayList.
        if (patientEntity != null && patientEntity.content != null && patientEntity.content.size() > 0) {
            intent.putExtra("contentEntity", (Parcelable) getActivity().getIntent().getParcelableExtra("contentEntity"));
            intent.putParcelableArrayListExtra("patientList", (ArrayList<? extends Parcelable>) patientEntity.content);
            startActivity(intent);
        } else {
            intent.putExtra("isAddPatient", true);
            intent.setClass(getActivity(), AddPatientActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void requestError(Fragment patientListFragment, int errorCode, String msg) {
        hasPost = false;
        waittingDialog.dismissDialog();
        // The alert is shown in the activity of the fragment passed in.
        CustomToast.getDialog(patientListFragment.getActivity()).showAlertMessage(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the header fields. The unregister runs only if onEvent has not already
        // unregistered.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 切换加载模式
    private void refMode(List list) {
        if (null != list) {
            // Example: 3 rows give MODE 4 and 5 rows give MODE 2. The threshold matches the page
            // size of 5 that RecentPatientApi sends. A null list leaves the mode unchanged.
            MODE = list.size() < 5 ? 4 : 2;
            refreshMode();
        }
    }

    static class RecentPatientApi extends AbsAPIRequestNew<DoctorBookingDetailFragment, BookingDetailInfo> {

        public RecentPatientApi(DoctorBookingDetailFragment reference, int pageId) {
            // Sends the doctor id from the intent, the requested page number as a string, and a
            // fixed page size of 5.
            super(reference);
            putParams("doctorId", reference.getActivity().getIntent().getStringExtra("doctorId"));
            putParams("pageId", pageId + "");
            putParams("pageSize", "5");
        }

        @Override
        public Class getClazz() {
            return BookingDetailInfo.class;
        }

        @Override
        public String getApi() {
            return "booking_getRecentBookingPatient";
        }

        @Override
        public void onSuccess(DoctorBookingDetailFragment doctorBookingDetailFragment, BookingDetailInfo bookingDetailInfo) {
            // Unlike MyApi, this does not check whether the fragment is still visible. A response
            // with null content is ignored.
            if (null != bookingDetailInfo && null != bookingDetailInfo.content) {
                doctorBookingDetailFragment.initNextData(bookingDetailInfo);
            }
        }

        @Override
        public void onError(DoctorBookingDetailFragment doctorBookingDetailFragment, int errorCode, String msg) {
            // A failed page sets the error status for the whole fragment, not only for the list.
            doctorBookingDetailFragment.defaultErrorHandle(errorCode, msg);
            doctorBookingDetailFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }
}
