/*
 * Shows a doctor's rating summary and review tags, and drives the bottom action area, which offers
 * either commenting or booking. init binds the views, registers with EventBus, reads
 * bookingDetailInfo from the host intent, and then lets initVote pick the bottom controls.
 * initData then queues GetTabsAPI, whose success fills the ratings, hands the tags to the child
 * CommentViewPagerFragment and sets the rank icon. Booking runs through onClickAppoint to a time
 * dialog, a queue dialog or seeOtherDoctor. Queueing posts a free-consult limit check and then a
 * patient request, and hasPost plus the loading dialog stay up across both requests.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.api.IntentionLimitFreeConsultApi;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.prehospital.booking.doctor.BookingDetailInfo;
import com.selvotec.prehospital.booking.doctor.SelectTimeDialog;
import com.selvotec.prehospital.booking.entity.PatientEntity;
import com.selvotec.prehospital.booking.search.GetAllDoctorActivity;
import com.selvotec.prehospital.booking.search.SelectHospitalActivity;
import com.selvotec.prehospital.booking.submitprocess.AddPatientActivity;
import com.selvotec.prehospital.booking.submitprocess.DataPatientsRequest;
import com.selvotec.prehospital.booking.submitprocess.PatientListActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAddActivity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentPermissionEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentTabsEntity;
import com.selvotec.ptt.login.LoginWithMobileActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommentFragment extends AbsBaseFragment implements DataPatientsRequest.DataPatientsRequestListener, View.OnClickListener, IntentionLimitFreeConsultApi.OnCanFreeCommitListener {
    /**
     * This tag is passed to the login screen when queueing needs a login. onEvent matches it
     * against LoginEvent.action so that queueing resumes after a successful login.
     */
    private static final String ACTION_FROM_COMMENT = "from_CommentFragment";


    private final String CAN_VOTE = "1";
    private final String CAN_COMMENT = "1";
    /**
     * This is the request parameter key that both GetPermission and GetTabsAPI use to send the
     * host activity's doctor ID.
     */
    private final String DOCTOR_ID = "doctorId";
    private CommentActivity mCommentActivity;
    private CommentViewPagerFragment mViewPagerFragment;
    @InjectView(R.id.iv_ratingbar_hint)
    TextView mTvRationBarHint;
    @InjectView(R.id.iv_ratingbar_rating)
    TextView mIvRatingbarRating;
    @InjectView(R.id.iv_rank_show)
    ImageView mIvRankShow;
    @InjectView(R.id.tv_comment)
    TextView tvComment;
    @InjectView(R.id.pre_rl_appoint_now)
    RelativeLayout rlAppointNow;
    @InjectView(R.id.pre_btn_appoint_now)
    Button btnAppointNow;
    @InjectView(R.id.iv_ratingbar_text)
    TextView iv_ratingbar_text;
    @InjectView(R.id.rb_ratingbar_effect)
    RatingBar mRbEffect;
    @InjectView(R.id.tv_effect_value)
    TextView mTvEffectValue;
    @InjectView(R.id.rb_ratingbar_attitude)
    RatingBar mRbAttitude;
    @InjectView(R.id.tv_attitude_value)
    TextView mTvAttitudeValue;
    @InjectView(R.id.ll_evaluation_result)
    LinearLayout mLlEvaluationResult;
    @InjectView(R.id.ll_evaluation_head)
    LinearLayout mLlEvaluationHead;

    private WaittingDialog waittingDialog;
    private BookingDetailInfo bookingDetailInfo;
    private Dialog fullDialog;
    private Dialog mDialog;

    /**
     * This stays true from onLineUpClick until the limit check or the patient request ends the
     * chain, so repeated queue taps post no duplicate requests.
     */
    private boolean hasPost;
    private SelectTimeDialog selectTimeDialog;
    /**
     * These status codes are compared with doctorAppointStatus only in initVote to choose the
     * button label. onClickAppoint tests the same "0" and "1" values as literals.
     */
    private final String STATUS_NOT_AVAILABLE = "1";


    private final String STATUS_NORMAL = "0";

    private final String STATUS_IN_CHECKING = "2";

    public CommentFragment() {
    }


    /**
     * Its isFastClick result gates onClickNext, adding a time check on top of the debouncing
     * listener that the injector attaches.
     */
    private SupplyDataHelper supplyDataHelper = new SupplyDataHelper();

    @OnClick({R.id.tv_comment, R.id.pre_btn_appoint_now})
    public void onClickNext(View v) {
        if (!supplyDataHelper.isFastClick()) {
            switch (v.getId()) {
                case R.id.tv_comment:
                    UmengUtil.umengClick(getActivity(), "Patientvotinglistpage_vote");
                    jumpToComment();
                    break;
                case R.id.pre_btn_appoint_now:
                    UmengUtil.umengClick(getActivity(), "plusDoctor", "page", "plusVotePage_booking");
                    onClickAppoint();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // The clicked view, this class path and the method signature are handed to
        // MobileDispatcher.monitorListener before the switch runs.
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/comment/fragment/CommentFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.iv_close_dialog://关闭dialog
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                break;
            case R.id.btn_appoint_tel_consultation://去购买电话咨询折扣
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                UmengUtil.umengClick(getActivity(), "BizPlustoTellinecanceltoTel");
                // The order screen is opened with the booking's spaceId and two empty strings.
                TelOrderBookActivity.startActivity(getActivity(), bookingDetailInfo.content.spaceId, "", "");
                break;
            case R.id.btn_see_other_doctor:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                UmengUtil.umengClick(getActivity(), "BizPlustoTellinecanceltoPlus");
                seeOtherDoctor();
                break;
            default:
                break;
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.brand_fragment_comment;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A refresh repeats the same two steps that init runs, so the data and the bottom controls
        // are both rebuilt after a failed load.
        this.initData();//刷新无数据页面，重新初始化
        this.initVote();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // Registration lasts until onEvent handles the login action or onDestroyView runs,
        // whichever comes first.
        EventBus.getDefault().register(this);
        mViewPagerFragment = (CommentViewPagerFragment) getChildFragmentManager().findFragmentById(R.id.fragment_comment_view_pager);
        // The cast requires the host to be a CommentActivity; any other host throws
        // ClassCastException here.
        mCommentActivity = (CommentActivity) getActivity();
        // This is null when the host intent carries no booking info, and that null is what sends
        // initVote down the comment-permission path instead of the booking path.
        bookingDetailInfo = (BookingDetailInfo) getActivity().getIntent()
                .getSerializableExtra("bookingDetailInfo");
        this.initVote();//初始化底部按钮
        this.initData();

    }

    /**
     * 根据判断按钮的显示
     */
    private void initVote() {
        // When isShowBottom is false, both bottom controls are hidden. When booking info is
        // present, the booking area is shown and the comment button is hidden. Otherwise the
        // server is asked for permission, and dealPermissionSuccess decides later whether the
        // comment button appears.
        if (mCommentActivity != null) {
            if (!mCommentActivity.isShowBottom) {
                tvComment.setVisibility(View.GONE);
                rlAppointNow.setVisibility(View.GONE);
            } else {
                if (this.bookingDetailInfo != null) {
                    tvComment.setVisibility(View.GONE);
                    rlAppointNow.setVisibility(View.VISIBLE);
                    // A doctorAppointStatus of "0" or "1" gets the free "book now" label. Any
                    // other value, for example "2", gets the label suggesting other doctors.
                    if (STATUS_NORMAL.equals(bookingDetailInfo.content.doctorAppointStatus) || STATUS_NOT_AVAILABLE.equals(bookingDetailInfo.content.doctorAppointStatus)) {
                        btnAppointNow.setText("立即预约 (免费)");
                    } else {
                        btnAppointNow.setText("该医生暂不可约，试试其他医生吧");
                    }
                    // The loading dialog is created only on this booking path. This is also the
                    // path that makes the booking button visible and so leads to onLineUpClick.
                    this.waittingDialog = WaittingDialog.getDialog(getActivity()).setCotnentText("加载中");//初始化loading框
                } else {
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPermission(this));
                }
            }
        }
    }

    private void initData() {
        if (mCommentActivity != null) {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetTabsAPI(this));
        }
    }


    private void dealPermissionSuccess(CommentPermissionEntity.ContentEntity content) {
        // The comment button shows when either flag is "1". For example, canVote "0" with
        // canComment "1" still shows it, and it is hidden only when neither flag is "1".
        if ("1".equals(content.getCanVote()) || "1".equals(content.getCanComment())) {
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }
    }

    private class GetPermission extends AbsAPIRequestNew<CommentFragment, CommentPermissionEntity> {

        public GetPermission(CommentFragment commentFragment) {
            super(commentFragment);
            // The doctor ID is read when the request is constructed, so mCommentActivity must
            // already be set. Both callers check that it is non-null first.
            putParams(DOCTOR_ID, mCommentActivity.getDoctorId());
        }

        @Override
        public Class<CommentPermissionEntity> getClazz() {
            return CommentPermissionEntity.class;
        }

        @Override
        public String getApi() {
            return "doctor_getDoctorVotePermissionByDoctorId";
        }


        @Override
        public void onSuccess(CommentFragment dynamicFragment, CommentPermissionEntity responseEntity) {
            if (responseEntity != null && responseEntity.getContent() != null) {
                dealPermissionSuccess(responseEntity.getContent());
            } else {
                // A reply that has no content is treated the same way as a transport error.
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }

        @Override
        public void onError(CommentFragment dynamicFragment, int errorCode, String errorMsg) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }


    private class GetTabsAPI extends AbsAPIRequestNew<CommentFragment, CommentTabsEntity> {
        public GetTabsAPI(CommentFragment commentFragment) {
            super(commentFragment);
            putParams(DOCTOR_ID, mCommentActivity.getDoctorId());
        }


        @Override
        public Class<CommentTabsEntity> getClazz() {
            return CommentTabsEntity.class;
        }

        @Override
        public String getApi() {
            return "doctor_getDoctorDiseaseVote";
        }

        @Override
        public void onSuccess(CommentFragment dynamicFragment, CommentTabsEntity commentTabs) {
            if (commentTabs != null && commentTabs.getContent() != null) {
                // Ratings and tags are filled before the status switches to success, so the
                // content is populated by the time the page is shown. The rank icon is set last,
                // from the status string parsed as an int.
                dealRating(commentTabs.getContent());
                dealTags(commentTabs.getContent());
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                String rankShow = commentTabs.getContent().getStatus4RankShow();
                dealRankShow(Integer.parseInt(rankShow));
            } else {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);

            }
        }

        @Override
        public void onError(CommentFragment dynamicFragment, int errorCode, String errorMsg) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            // Unlike the permission request, a failed tab request also shows the server's message
            // to the user.
            ToastUtil.longShow(errorMsg);
        }
    }

    /**
     * 排序热度
     */
    public void dealRankShow(int code) {
        // Code 0 hides the icon, 1 shows the hot icon, and 2 shows the recommend icon. Any other
        // code leaves the icon as it was.
        switch (code) {
            case 0:
                mIvRankShow.setVisibility(View.GONE);
                break;
            case 1:
                mIvRankShow.setImageResource(R.drawable.common_icon_hot);
                break;
            case 2:
                mIvRankShow.setImageResource(R.drawable.common_icon_recommend);
                break;
        }
    }

    private void dealRating(CommentTabsEntity.ContentEntity commentTabs) {

        initAttitudeAndEffect(commentTabs);

        mTvRationBarHint.setText(R.string.brand_comment_list_rating_hint);
        String recommendStatus = commentTabs.getRecommendStatus();
        // Status "0" shows the recommend index as text. Status "1" shows the no-rating hint and
        // "2" shows the in-review hint. Any other value shows an empty hint. In every case except
        // "0", the text turns grey and the iv_ratingbar_text view is hidden.
        if ("0".equals(recommendStatus)) {//有评分
            mIvRatingbarRating.setText(commentTabs.getRecommendIndex());
        } else {
            Context context = HelperFactory.getInstance().getContext();
            String hint = "";
            if ("1".equals(recommendStatus)) {//无评分
                hint = context.getString(R.string.brand_comment_list_no_recommend);
            } else if ("2".equals(recommendStatus)) {//正在审核
                hint = context.getString(R.string.brand_comment_list_in_checking);
            }
            mIvRatingbarRating.setTextColor(context.getResources().getColor(
                    R.color.common_646464));
            mIvRatingbarRating.setText(hint);
            iv_ratingbar_text.setVisibility(View.GONE);
        }
    }

    private void initAttitudeAndEffect(CommentTabsEntity.ContentEntity commentTabs) {
        String effect = commentTabs.getEffect();
        String attitude = commentTabs.getAttitude();
        // If either score is blank, the whole result row is hidden and the head row is shrunk to
        // dimen_45 so that no empty space is left behind.
        if (StringUtils.isBlank(effect) || StringUtils.isBlank(attitude)) {
            mLlEvaluationResult.setVisibility(View.GONE);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mLlEvaluationHead.getLayoutParams();
            lp.height = (int)getResources().getDimension(R.dimen.dimen_45);
            mLlEvaluationHead.setLayoutParams(lp);

        } else {
            mTvEffectValue.setText(getString(R.string.brand_common_degree_of_satisfaction, effect));
            // Percent strings are mapped onto the five-star bar. For example, "86%" becomes 0.86,
            // which times 5 gives a rating of 4.3.
            float effectFloat = percent2Float(effect) * 5;
            mRbEffect.setRating(effectFloat);


            mTvAttitudeValue.setText(getString(R.string.brand_common_degree_of_satisfaction, attitude));
            float attitudeFloat = percent2Float(attitude) * 5;
            mRbAttitude.setRating(attitudeFloat);

        }
    }

    private float percent2Float(String percent) {
        // Every "%" character is stripped before parsing, so "86%" and "86" both produce 0.86.
        Float resultFloat = Float.valueOf(percent.replaceAll("%", ""));
        return resultFloat / 100;
    }

    private void dealTags(CommentTabsEntity.ContentEntity commentTabs) {
        mViewPagerFragment.dealTags(commentTabs);
    }


    private void jumpToComment() {
        // The doctor name and ID come from the host activity, and the two remaining arguments are
        // passed as null.
        CommentAddActivity.startActivity(getActivity(),
                mCommentActivity.getDoctorName(), mCommentActivity.getDoctorId(), null, null);
    }


    //立即预约
    private void onClickAppoint() {
        // A status of "1" opens the time-selection dialog and "0" opens the queue dialog. Any
        // other status goes straight to seeOtherDoctor.
        String freeOrder = bookingDetailInfo.content.doctorAppointStatus;
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if ("1".equals(freeOrder)) {
            if (selectTimeDialog == null) {
                selectTimeDialog = SelectTimeDialog.newInstance(bookingDetailInfo);
            } else if (selectTimeDialog.isAdded()) {
                return;
            }
            selectTimeDialog.showD();
        } else if ("0".equals(freeOrder)) {
            // The queue dialog is built once with the waiting count and estimated date and then
            // reused on later taps, so those values are not refreshed afterwards.
            if (fullDialog == null) {
                fullDialog = DialogUtils.getFullDialog(getActivity(), bookingDetailInfo.content.waitingCount, bookingDetailInfo.content.estimatedDate,
                        new DialogUtils.OnBtnClickListener() {
                            @Override
                            public void onRightClick() {
                                // A logged-in user joins the queue immediately. Otherwise the
                                // login screen opens with ACTION_FROM_COMMENT, and onEvent calls
                                // onLineUpClick once login succeeds.
                                if (User.newInstance().isLogined()) {
                                    onLineUpClick();
                                } else {
                                    LoginWithMobileActivity.startLoginWithMobileActivityWithMobile(getActivity(), "", ACTION_FROM_COMMENT);
                                }
                            }

                            @Override
                            public void onLeftClick() {
                                fullDialog.dismiss();
                                // The left button always closes the queue dialog. It offers the
                                // tel-consultation dialog only when hasTelProduct is "1".
                                if (TextUtils.equals(bookingDetailInfo.content.hasTelProduct, "1")) {//有电话咨询产品时推电话咨询
                                    showLeadUserAppointTelConsultation();
                                }
                            }
                        });
            }
            fullDialog.show();// 弹出full的dialog
        } else {
            seeOtherDoctor();
        }
    }

    public void onLineUpClick() {
        if (!hasPost) {
            hasPost = true;
            waittingDialog.showDialog();
            // This fragment is both the owner and the OnCanFreeCommitListener of the request,
            // which is sent with type "PLUS". The outcome arrives in nextPagerForCommit or
            // onCheckLimitError.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new IntentionLimitFreeConsultApi(this, this, "PLUS"));
        }
    }

    @Override
    public void nextPagerForCommit(int nextPageType) {//1：进入提交就诊人页面
        // Type 1 continues the chain with a patient request and keeps hasPost and the loading
        // dialog active. Any other type ends the chain here.
        if (nextPageType == 1) {
            DataPatientsRequest dataPatientsRequest = new DataPatientsRequest(this, this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(dataPatientsRequest);
        } else {
            hasPost = false;
            waittingDialog.dismissDialog();
        }
    }


    @Override
    public void onCheckLimitError(int errorCode, String errorMsg) {
        hasPost = false;
        waittingDialog.dismissDialog();

    }



    private void seeOtherDoctor() {
        // When hasBookingOthers is "1", the doctor list for the same faculty opens. Otherwise the
        // hospital selection opens, using hospitalArea and areaType. If either required pair of
        // fields is empty, the host activity finishes instead, and both screens are opened with
        // FLAG_ACTIVITY_CLEAR_TOP.
        if (TextUtils.equals(bookingDetailInfo.content.hasBookingOthers, "1")) {// 1.有相同科室医生可以进行二次预约
            String facultyId = bookingDetailInfo.content.facultyId;
            String hospitalFacultyName = bookingDetailInfo.content.hospitalFacultyName;
            if (TextUtils.isEmpty(hospitalFacultyName) || TextUtils.isEmpty(facultyId)) {//如果这两个字段为空，直接关闭当前页面
                getActivity().finish();
            } else {
                GetAllDoctorActivity.startActivityWithFlag(getActivity(), hospitalFacultyName, facultyId, "faculty_activity", Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            String hospitalArea = bookingDetailInfo.content.hospitalArea;
            String hospitalId = bookingDetailInfo.content.areaType;
            if (TextUtils.isEmpty(hospitalId) || TextUtils.isEmpty(hospitalArea)) {//如果这两个字段为空，直接关闭当前页面
                getActivity().finish();
            } else {
                SelectHospitalActivity.startActivityWithFlag(getActivity(), hospitalArea, hospitalId, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

        }
    }

    public void onEvent(LoginEvent event) {
        if (event == null || event.action == null) {
            return;
        }
        // The isAdded check stops a detached fragment from starting the queue. Unregistering after
        // the first matching event means a later login with the same action does not queue again.
        if (this.isAdded() && ACTION_FROM_COMMENT.equals(event.action)) {
            onLineUpClick();
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    //引导用户预约电话咨询的弹框
    private void showLeadUserAppointTelConsultation() {
        // Any previous tel-consultation dialog is dismissed before mDialog is replaced, so the old
        // instance does not stay on screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        String doctorName = bookingDetailInfo.content.doctorName;
        String hasBookingOthers = bookingDetailInfo.content.hasBookingOthers;
        mDialog = DialogUtils.getLeadUserAppointTelConsultationDialog(getActivity(), doctorName, hasBookingOthers, this);
        mDialog.show();
    }


    @Override
    public void requestSucess(Fragment fragment, PatientEntity patientEntity) {
        // A successful patient request ends the queue chain. The intent is then built with the
        // doctor data and with extras copied from the host intent.
        hasPost = false;
        waittingDialog.dismissDialog();
        Intent intent = new Intent(getActivity(), PatientListActivity.class);
        intent.putExtra("doctorName", bookingDetailInfo.content.doctorName);
        intent.putExtra("schedule", "");
        intent.putExtra("type", "bookingQueue");
        intent.putExtra("doctorId", getActivity().getIntent().getStringExtra("doctorId"));
        // The title is the doctor name followed by the hospital and faculty in parentheses; for
        // example, doctor "A", hospital "H" and faculty "F" give "A(HF)".
        String title = bookingDetailInfo.content.doctorName.concat("(").concat(bookingDetailInfo.content.hospitalName).concat(bookingDetailInfo.content.hospitalFacultyName).concat(")");
        intent.putExtra("title", title);
        intent.putExtra("availableClickFrom", getActivity().getIntent().getStringExtra("availableClickFrom"));
        if (patientEntity == null || patientEntity.content == null || patientEntity.content.size() <= 0) {
            intent.putExtra("isAddPatient", true);
            // With an empty or missing patient list, the same intent is retargeted to
            // AddPatientActivity, keeping every extra already set.
            intent.setClass(getActivity(), AddPatientActivity.class);
            startActivity(intent);
        } else {
            // With patients present, the host's contentEntity and the patient list are added, and
            // PatientListActivity is opened.
            intent.putExtra("contentEntity", (Parcelable) getActivity().getIntent().getParcelableExtra("contentEntity"));
            intent.putParcelableArrayListExtra("patientList", (ArrayList) patientEntity.content);
            startActivity(intent);
        }
    }

    @Override
    public void requestError(Fragment fragment, int errorCode, String errorMsg) {
        // On failure the chain is ended so the user can tap to queue again, and the error is shown
        // in a custom alert.
        hasPost = false;
        waittingDialog.dismissDialog();
        CustomToast.getDialog(fragment.getActivity()).showAlertMessage(errorMsg);
    }

    @Override
    public void onDestroyView() {
        // This check is needed because onEvent may already have unregistered the fragment after
        // handling a login.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

}
