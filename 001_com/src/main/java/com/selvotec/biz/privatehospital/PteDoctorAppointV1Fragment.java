/*
 * Shows a doctor's appointment page: header, bookable schedule slots, public-fund promises,
 * registration notes and a paged list of patient comments. It also starts booking when a slot is
 * tapped. init reads doctorId, spaceId, orderId and hosId from the host intent, then sends the
 * doctor-info request and the first comment-page request. The doctor-info answer arrives in
 * onReceived and fans out through setInfoData and initDoctorInfo to the section setters. A slot
 * tap either commits an order straight from oldOrderInfo, requests order-confirm info for a
 * logged-in user, or starts login and resumes in onEvent; PayOrder then turns a committed order id
 * into a payment-info request. Fields such as mProductId, mWareId, orderId and flag carry state
 * between these asynchronous steps.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.privatehospital.adapter.CommentAdapter;
import com.selvotec.biz.privatehospital.adapter.DoctorChuZhenTimeAdapter;
import com.selvotec.biz.privatehospital.adapter.HosHorizontalAdapter;
import com.selvotec.biz.privatehospital.adapter.PublicFundAdapter;
import com.selvotec.biz.privatehospital.api.AppointDoctorDetailApi;
import com.selvotec.biz.privatehospital.api.AppointScheduleCommitOrderInfoV1Api;
import com.selvotec.biz.privatehospital.api.AppointScheduleGetOrderConfirmInfoV1ApI;
import com.selvotec.biz.privatehospital.api.RegistrPayInfoApi;
import com.selvotec.biz.privatehospital.entity.CommitOrderSuccessEntity;
import com.selvotec.biz.privatehospital.entity.DoctorDetailCommentEntity;
import com.selvotec.biz.privatehospital.entity.GetOrderPayMsgEntity;
import com.selvotec.biz.privatehospital.entity.OrderConfirmEntity;
import com.selvotec.biz.privatehospital.entity.OrderDetailInfoDto;
import com.selvotec.biz.privatehospital.entity.PatientAboutInfoEntity;
import com.selvotec.biz.privatehospital.widget.PromiseInfoPopupWindow;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.prehospital.booking.detail.WaitingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 医生信息页面V1
 */
public class PteDoctorAppointV1Fragment extends AbsBaseFragment implements RequestCallback {

    /**
     * Comment paging starts at 1. Loading page 1 replaces the comment adapter, and later pages
     * append to it.
     */
    private final int FIRST_PAGE = 1;
    private PteDoctorAppointV1Activity mActivity;
    /**
     * Page total parsed from the last comment response's pageInfo.total. It is compared with
     * mCommentNowpage to show or hide the more-comments link and to refuse further pages.
     */
    private int pages;
    /**
     * Page most recently requested. It is set when the request is sent, not when the response
     * arrives.
     */
    private int mCommentNowpage = FIRST_PAGE;

    private String mDoctorId;

    @InjectView(R.id.hlv_private_hos_list)
    HorizontalListView hlvHos;
    @InjectView(R.id.xlv_private_hos_comment)
    XListView xlvComment;
    @InjectView(R.id.tv_more_comment)
    TextView tvMoreComment;
    @InjectView(R.id.ll_comment_content)
    LinearLayout llCommentContent;
    @InjectView(R.id.ll_comment_content_none)
    LinearLayout llNoDataLayout;
    @InjectView(R.id.gv_public_fund_promises)
    XGridView mGvPublicFundPromises;
    @InjectView(R.id.rl_public_fund)
    RelativeLayout mRlPublicFund;
    @InjectView(R.id.xlistView_doctor_work_time)
    XListView mXlistViewDoctorWorkTime;
    @InjectView(R.id.tv_no_source)
    TextView tvNoSource;
    @InjectView(R.id.doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.hospital_name)
    TextView mHospitalName;
    @InjectView(R.id.tv_doctor_work_see)
    TextView mTvSee;
    @InjectView(R.id.btn_title_left)
    ImageView mBtnTitleLeft;
    @InjectView(R.id.iv_tag_renzheng)
    ImageView mIvTagRenzheng;
    @InjectView(R.id.iv_tag_yibao)
    ImageView mIvTagYibao;
    @InjectView(R.id.ll_warm_notice_list)
    LinearLayout llWarmNoticeList;
    @InjectView(R.id.ll_diagnose_notice_list)
    LinearLayout llDiagnoseNoticeList;
    @InjectView(R.id.ll_regist_notice)
    LinearLayout llRegistNotice;
    @InjectView(R.id.tv_diagnose_notice)
    TextView tvDiagnoseNotice;
    @InjectView(R.id.tv_regist_notice)
    TextView tvRegistNotice;
    @InjectView(R.id.tv_warm_notice)
    TextView tvWarmNotice;

    private CommentAdapter mCommentAdapter;
    private HosHorizontalAdapter mHosAdapter;
    private DoctorChuZhenTimeAdapter mDoctorChuZhenTimeAdapter;
    /**
     * Hospital id from the intent. It is sent with each comment request and filters which
     * hospitals setCommentList keeps in mHospitalList.
     */
    public String mHosId;
    /**
     * mProductId and mWareId hold the ids from the last slot tap so that the post-login path in
     * onEvent can reuse them. currentHosId takes the hospitalId from the doctor info.
     */
    private String mFlowId, mWareId, mProductId, currentHosId;
    public List<DoctorDetailCommentEntity.Hospital> mHospitalList = new ArrayList<DoctorDetailCommentEntity.Hospital>();
    private String mSpaceId;
    private String mOldOrderId;
    /**
     * Non-null when the doctor-info response carried a previous order. A slot tap then commits a
     * new order from it right away, skipping the login check and the confirm request.
     */
    PteV1Entity.Content.OldOrderInfo  mOldOrderInfo;

    private String mRegisterOrderId;

    /**
     * Shared instance from OrderDetailInfoDto.getInstance. The doctor, product and ware ids
     * written here are read back by dealConfirmOrderInfo through getRegistrwareId when it
     * auto-submits.
     */
    private OrderDetailInfoDto orderDetailInfoDto;

    /**
     * Passed as the login action and matched again in onEvent, so only a login started from this
     * page resumes the booking.
     */
    private static final String CONSULTING_ACTION_FROM_DHF = "cActionPteAppointScheduleFragment";

    /**
     * Set when a slot tap sends a logged-out user to login. onEvent resumes booking only while it
     * is true, and onResume clears it.
     */
    private boolean flag = false;
    private PromiseInfoPopupWindow mPromiseInfoPopupWindow;
    String mPromiseContent;
    /**
     * Texts for the insurance and certification dialogs, copied from remark and alertText in the
     * doctor info.
     */
    private String mYiBaoMsg;
    private String mRenZhengMsg;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_pte_fragment_appoint_doctor_v1;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {


        ButterKnife.inject(this, contentView);
        // The host must be a PteDoctorAppointV1Activity or this cast throws; the back button later
        // calls finish on it.
        mActivity = (PteDoctorAppointV1Activity) getActivity();
        //获取传来的医生id
        mDoctorId = getActivity().getIntent().getStringExtra("doctorId");
        mSpaceId = getActivity().getIntent().getStringExtra("spaceId");
        mOldOrderId = getActivity().getIntent().getStringExtra("orderId");
        mHosId = getActivity().getIntent().getStringExtra("hosId");
        UtilLog.d("mHosId = " + mHosId);
        initdate();
        requestData();
        // The comment request goes out right after the doctor-info request without waiting for it,
        // so the two responses may arrive in either order.
        getCommentListData(FIRST_PAGE);

        // Tapping any promise cell opens the same popup as tapping the fund row.
        mGvPublicFundPromises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                showPromiseWindow();
            }
        });
    }

    /**
     * Seeds the shared order DTO with this doctor. The product and ware ids are filled in only
     * when a slot is tapped.
     */
    private void initdate() {
        orderDetailInfoDto = OrderDetailInfoDto.getInstance();
        orderDetailInfoDto.setDoctorId(mDoctorId);
    }

    /**
     * Fills the header texts and stores the two dialog messages. A null or empty menzhenInfo shows
     * only the no-source text; otherwise the schedule list is shown and rebuilt.
     */
    public void setDoctorWorkTimeData(PteV1Entity.Content docInfo) {
        tvDoctorName.setText(docInfo.doctorMenzhen);
        mHospitalName.setText(docInfo.hospitalName + " " + docInfo.facultyName);
        mTvSee.setText(docInfo.successPatientNum);
        mRenZhengMsg = docInfo.alertText;
        mYiBaoMsg =docInfo.remark;
        if (docInfo.menzhenInfo == null || docInfo.menzhenInfo.isEmpty()) {
            //没有号源数据
            tvNoSource.setVisibility(View.VISIBLE);
            mXlistViewDoctorWorkTime.setVisibility(View.GONE);
        } else {
            tvNoSource.setVisibility(View.GONE);
            mXlistViewDoctorWorkTime.setVisibility(View.VISIBLE);
            //有号源数据
            getChuZhenTimeListData(docInfo. menzhenInfo);
        }


    }

    private GeneralDialog dialogRenZheng = null;
    private GeneralDialog dialogYiBao = null;

    /**
     * A new adapter and tap handler are built on every call, so a refresh fully replaces the
     * schedule list.
     */
    private void getChuZhenTimeListData(final
                                        List<PteV1Entity.Content.MenZhenInfo> data) {
        //出诊时间预约的点击事件
        mDoctorChuZhenTimeAdapter = new DoctorChuZhenTimeAdapter(getActivity(), data);
        mDoctorChuZhenTimeAdapter
                .setOnItemClickListener(new DoctorChuZhenTimeAdapter.OnItemClickListener() {
                    @Override
                    public void click(final
                                      PteV1Entity.Content.MenZhenInfo info) {
                        //预约出诊时间点击事件
                        mProductId = info.productId;
                        // Both ids are kept in fields because the login path reads them again
                        // later through onEvent and setOrderInfoDtoData.
                        mWareId = info.registrWareId;
                        if(mOldOrderInfo != null){
                            StringBuilder attachIdsString = new StringBuilder();
                            //处理媒体文件
                            if(mOldOrderInfo.attachIds!=null&&mOldOrderInfo.attachIds.size()>0){
                                // Example: attachIds [a, b, c] builds "a,b,c," and removing the
                                // last character leaves "a,b,c". A null or empty list leaves the
                                // builder empty, which is why deleteCharAt sits inside the size
                                // check.
                                for(int i=0;i<mOldOrderInfo.attachIds.size();i++){
                                    attachIdsString.append(mOldOrderInfo.attachIds.get(i)).append(",");
                                }
                                //去除最后一个符号
                                attachIdsString.deleteCharAt(attachIdsString.length()-1);
                            }
                            //处理疾病名称 数组转字符串
                            String diseaseNameArrString = GsonUtil.toJson(mOldOrderInfo.bingliInfo.diseaseNameArr);
                            //快速预约代码逻辑： 请求提交订单接口
                            AppointScheduleCommitOrderInfoV1Api commitOrderInfoApi
                                    = new AppointScheduleCommitOrderInfoV1Api(PteDoctorAppointV1Fragment.this,
                                    mOldOrderInfo.patientInfo.patientId, mOldOrderInfo.patientInfo.mobile,"",
                                    mOldOrderInfo.bingliInfo.conditiondesc,
                                    attachIdsString.toString(), info.registrWareId, "", diseaseNameArrString );
                            HelperFactory.getInstance().getAPIHelper().putNewAPI(commitOrderInfoApi);

                        } else {
                            if (User.newInstance().isLogined()) {
                                //已经登陆
                                UmengUtil.umengClick(getActivity(),
                                        "UMengPrivateHospitalDoctorAppointOrderNow");
                                // The DTO must hold this slot's product and ware ids before the
                                // confirm request, because the auto-submit branch of
                                // dealConfirmOrderInfo commits with
                                // orderDetailInfoDto.getRegistrwareId().
                                setOrderInfoDtoData();
                                // A new dialog is created for each tap; dismissDialog closes only
                                // the one held in mWaitingDialog at that moment.
                                mWaitingDialog = new WaitingDialog(getActivity());
                                mWaitingDialog.showDialog();
                                AppointScheduleGetOrderConfirmInfoV1ApI api = new AppointScheduleGetOrderConfirmInfoV1ApI(PteDoctorAppointV1Fragment.this, mDoctorId, info.productId, mFlowId);
                                HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
                            } else {
                                // Marks a booking waiting on login; without it, onEvent ignores
                                // the login result.
                                flag = true;
                                UmengUtil.umengClick(getActivity(), "UMengPrivateHospitalWantOrderNoLogin");

                                //进行登陆操作
                                LoginActivity.start(getActivity(), -1, PteDoctorAppointV1Fragment.CONSULTING_ACTION_FROM_DHF, null);
                            }
                        }
                    }
                });
        // Attaching the adapter last means the list never shows rows without the tap handler
        // already set.
        mXlistViewDoctorWorkTime.setAdapter(mDoctorChuZhenTimeAdapter);
    }

    private WaitingDialog mWaitingDialog;

    /**
     * 处理快速下单信息
     */
    public void dealConfirmOrderInfo(OrderConfirmEntity entity) {
        // Three outcomes. Null content, an empty autoSubmit or no patientInfo opens an empty
        // confirm page. autoSubmit "1" commits at once using the returned patient and the DTO's
        // ware id. autoSubmit "0" opens the confirm page filled in with the returned patient.
        if (entity == null || entity.content == null) {
            dismissDialog();
            OrderConfirmActivity.startActivity(getActivity(), "");
            return;
        }
        if (StringUtils.isNotEmpty(entity.content.autoSubmit) && entity.content.patientInfo != null) {

            OrderConfirmEntity.PatientInfoClass patientInfo = entity.content.patientInfo;

            if (StringUtils.isNotEmpty(entity.content.autoSubmit) && entity.content.autoSubmit.equals("1")) {
                // On this path the waiting dialog stays open; it is closed later by PayOrder or by
                // the pay-info callbacks.
                AppointScheduleCommitOrderInfoV1Api commitOrderInfoApi = new AppointScheduleCommitOrderInfoV1Api(PteDoctorAppointV1Fragment.this, patientInfo.patientId, patientInfo.patientMobile, patientInfo.diseaseName, patientInfo.conditionDesc, "", orderDetailInfoDto.getRegistrwareId(), "", "");
                HelperFactory.getInstance().getAPIHelper().putNewAPI(commitOrderInfoApi);
            } else if (StringUtils.isNotEmpty(entity.content.autoSubmit) && entity.content.autoSubmit.equals("0")) {
                // Only the condition, patient id, name, mobile and disease name are copied to the
                // confirm page; other patientInfo fields are not passed on.
                PatientAboutInfoEntity aboutInfo = new PatientAboutInfoEntity();
                aboutInfo.conditionDesc = patientInfo.conditionDesc;
                aboutInfo.patientId = patientInfo.patientId;
                aboutInfo.patientName = patientInfo.patientName;
                aboutInfo.patientMobile = patientInfo.patientMobile;
                aboutInfo.diseaseName = patientInfo.diseaseName;
                OrderConfirmActivity.startActivity(getActivity(), "", aboutInfo);
                dismissDialog();
            }
        } else {
            dismissDialog();
            OrderConfirmActivity.startActivity(getActivity(), "");
        }
    }

    /**
     * Id of the last committed order. The pay-info request reads it through Request.getOrderId.
     */
    private String orderId;

    /**
     * 提交订单成功后 进行跳转支付
     */
    public void PayOrder(CommitOrderSuccessEntity commitOrderSuccessEntity) {
        // Without an order id there is nothing to pay for, so the only action taken is closing the
        // dialog.
        if (commitOrderSuccessEntity == null || commitOrderSuccessEntity.content == null
                || TextUtils.isEmpty(commitOrderSuccessEntity.content.orderId)) {
            dismissDialog();
            return;
        }
        orderId = commitOrderSuccessEntity.content.orderId;
        getPayMsg();
    }

    @SuppressWarnings("rawtypes")
    private void getPayMsg() {
        // Offline, no request is sent; the dialog is closed and a toast is shown instead.
        if (!NetWorkUtils.isNetworkConnected()) {
            dismissDialog();
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // getOrderId reads the field when the API asks for it, so it returns whatever orderId
            // holds at that moment.
            RegistrPayInfoApi registrPayInfoApi = new RegistrPayInfoApi(new RegistrPayInfoApi.Request() {
                                                                            @Override
                                                                            public String getOrderId() {
                                                                                return orderId;
                                                                            }


                                                                        }, new RegistrPayInfoApi.Response() {
                                                                            @Override
                                                                            public void onSuccess(GetOrderPayMsgEntity getOrderPayMsgEntity) {
                                                                                // The response can arrive after the user has left
                                                                                // the page. A null or finishing activity means no
                                                                                // payment screen opens and the dialog is left as it
                                                                                // is.
                                                                                if (getActivity() == null || getActivity().isFinishing()) {
                                                                                    return;
                                                                                }

                                                                                if (getOrderPayMsgEntity.content != null) {
                                                                                    // The register order id is stored only when content
                                                                                    // exists, but gotoPay is called either way.
                                                                                    setRegisterOrderId(getOrderPayMsgEntity.content.registrOrderId);
                                                                                }
                                                                                RegistrPayInfoApi.gotoPay(getActivity(), 8,
                                                                                        getOrderPayMsgEntity);
                                                                                dismissDialog();
                                                                            }

                                                                            @Override
                                                                            public void onError(int errorCode, String msg) {
                                                                                // The base onError runs first, then the server
                                                                                // message is shown and the dialog is closed.
                                                                                super.onError(errorCode, msg);
                                                                                ToastUtil.longShow(msg);
                                                                                dismissDialog();
                                                                            }
                                                                        }
            );
            HelperFactory.getInstance().getAPIHelper().putAPI(registrPayInfoApi);
        }
    }

    /**
     * Stores the id and also hands it to the host activity. The instanceof test is false when
     * getActivity() returns null or another activity type, so no cast is attempted then.
     */
    private void setRegisterOrderId(String registrOrderId) {
        mRegisterOrderId = registrOrderId;
        Activity activity = getActivity();
        if (activity instanceof PteDoctorAppointV1Activity) {
            ((PteDoctorAppointV1Activity) activity).setRegisterOrderId(mRegisterOrderId);
        }
    }

    /**
     * Does nothing if no waiting dialog has been created yet.
     */
    public void dismissDialog() {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismissDialog();
        }
    }

    /**
     * 未登录时点击预约，登录成功后继续获取订单确认信息
     */
    public void onEvent(LoginEvent event) {
        // Resumes only when all three hold: the login action matches this page, the fragment is
        // still attached, and flag marks a pending tap. It reuses mProductId and mWareId from that
        // tap rather than reading a slot again.
        if (event != null && event.action != null) {
            if (isAdded() && PteDoctorAppointV1Fragment.CONSULTING_ACTION_FROM_DHF
                    .equals(event.action) && flag) {
                UmengUtil.umengClick(getActivity(), "UMengPrivateHospitalWantOrderNoLoginButLogin");
                setOrderInfoDtoData();
                mWaitingDialog = new WaitingDialog(getActivity());
                mWaitingDialog.showDialog();
                AppointScheduleGetOrderConfirmInfoV1ApI api = new AppointScheduleGetOrderConfirmInfoV1ApI(PteDoctorAppointV1Fragment.this, mDoctorId, mProductId, mFlowId);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here means a LoginEvent that arrives after the page is back in front
        // no longer resumes booking.
        flag = false;
    }

    /**
     * Copies the ids from the last slot tap into the shared DTO. It must run before any confirm
     * request so that the auto-submit path reads the matching ware id.
     */
    private void setOrderInfoDtoData() {
        orderDetailInfoDto.setDoctorId(mDoctorId);
        orderDetailInfoDto.setProductId(mProductId);
        orderDetailInfoDto.setRegistrwareId(mWareId);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        requestData();
        getCommentListData(FIRST_PAGE);
    }

    private void getCommentListData(int pageId) {
        //第pageId页评论列表
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // Set before the request is sent so that setCommentList knows which page it is
            // handling. If the request fails, the counter still points at this page.
            mCommentNowpage = pageId;
            //没有医院id且是第一页时不显示加载框
            if (TextUtils.isEmpty(mHosId) && mCommentNowpage == 1) {
            } else {
                LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.biz_loading_str));
            }

            // The page number and page size are sent as strings, and the page size is fixed at 10.
            AppointDoctorDetailApi.DoctorDetailCommentListNewApi bottomApi = new AppointDoctorDetailApi.DoctorDetailCommentListNewApi(this, mSpaceId, mHosId, pageId + "", "10");
            HelperFactory.getInstance().getAPIHelper().putNewAPI(bottomApi);

        }
    }
    /**
     * A null response object leaves the page in the error state and shows a toast; otherwise the
     * content goes to initDoctorInfo, which repeats the null check one level down.
     */
    public void setInfoData(PteV1Entity doctorDetailInfo) {

        if (doctorDetailInfo == null) {
            ToastUtil.longShow("医生信息获取失败");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            initDoctorInfo(doctorDetailInfo.content);
        }
    }
    private void initDoctorInfo(PteV1Entity.Content docInfo) {

        if (docInfo == null) {
            ToastUtil.longShow("医生信息获取失败");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            // Stored from the doctor info but not read anywhere in this class.
            currentHosId = docInfo.hospitalId;

            // Only the exact value "1" shows the certified tag; null or any other value hides it.
            if ("1".equals(docInfo.isIdentified)) {
                mIvTagRenzheng.setVisibility(View.VISIBLE);
            } else {
                mIvTagRenzheng.setVisibility(View.GONE);
            }
            // Only an empty string hides the insurance tag; any other value, null included, shows
            // it.
            if ("".equals(docInfo.medicalType)) {
                mIvTagYibao.setVisibility(View.GONE);
            } else {
                mIvTagYibao.setVisibility(View.VISIBLE);
            }
            // Replaced on every load, so a refresh whose response has no old order switches slot
            // taps back to the login and confirm flow.
            mOldOrderInfo = docInfo.oldOrderInfo;
            /**
             * 公益基金数据
             */
            setPublicFundInfo(docInfo. publicFund);
            /**
             * 挂号须知，根据 notesForRegistration 决定是否显示
             */

            setRegistNoticeInfo(docInfo);

            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

            //初始化医生头数据
            setDoctorWorkTimeData(docInfo);
        }
    }

    /**
     * Shows the registration notes when isShow is "1". The lists are cleared before rows are
     * added, so a refresh replaces them.
     */
    private void setRegistNoticeInfo(PteV1Entity.Content info) {

        /**
         * 挂号须知，根据 notesForRegistration 决定是否显示
         */
        if(info!=null&&info.notesForRegistration!=null){
            // When notesForRegistration is null nothing here runs, so the section keeps whatever
            // visibility and rows it had before.
            PteV1Entity.Content.NoteForRegis note
                    = info.notesForRegistration;

            // isShow must be exactly "1" to show the section; null, empty or any other value hides
            // it.
            if(StringUtils.isNotEmpty(note.isShow)&&note.isShow.equals("1")){
                llRegistNotice.setVisibility(View.VISIBLE);
                llDiagnoseNoticeList.removeAllViews();
                llWarmNoticeList.removeAllViews();
                // An empty title leaves the text from the layout or from an earlier load in place.
                if(StringUtils.isNotEmpty(note.title)) {
                    tvRegistNotice.setText(note.title);
                }
                if(note.treatment!=null){
                    PteV1Entity.Content.TreatMentInfo treatmentEntity = note.treatment;

                    // The title is set only when there is at least one row; rows are added only
                    // when data is non-null.
                    if(treatmentEntity.title!=null&&treatmentEntity.data!=null&&treatmentEntity.data.size()>0
                            &&StringUtils.isNotEmpty(treatmentEntity.title)){
                        tvDiagnoseNotice.setText(treatmentEntity.title);
                    }
                    if(treatmentEntity.data!=null) {
                        for(int i=0;i<treatmentEntity.data.size();i++) {
                            // Each row is inflated without a parent, so the root layout params of
                            // the row layout are not applied; addView gives it the container's
                            // default params.
                            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_regist_notice_textview, null);
                            tv.setText(treatmentEntity.data.get(i));
                            llDiagnoseNoticeList.addView(tv);
                        }
                    }
                }
                if(note.warmTips!=null){
                    PteV1Entity.Content.WarmInfo warmEntity
                            = note.warmTips;
                    // Same rule as the treatment block: the title is set only when a title exists
                    // and there is at least one row.
                    if(warmEntity.data!=null&&warmEntity.data.size()>0
                            &&StringUtils.isNotEmpty(warmEntity.title)) {
                        tvWarmNotice.setText(warmEntity.title);
                    }
                    if(warmEntity.data!=null) {
                        for(int i=0;i<warmEntity.data.size();i++) {
                            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_regist_notice_textview, null);
                            tv.setText(warmEntity.data.get(i));
                            llWarmNoticeList.addView(tv);
                        }
                    }
                }
            }else{
                llRegistNotice.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Hides the fund row when the entity is null or isShow is "0". Any other isShow value, null
     * included, shows the row.
     */
    private void setPublicFundInfo(PteV1Entity.Content.PublicFundEntity publicFundEntity) {
        /**
         * 公益基金信息
         */
        if (publicFundEntity == null || "0".equals(publicFundEntity.isShow)) {
            mRlPublicFund.setVisibility(View.GONE);
        } else {
            mRlPublicFund.setVisibility(View.VISIBLE);
            // Read when the promise popup is created; new text makes the next tap create it again.
            this.mPromiseContent = publicFundEntity.promiseDetail;
            mPromiseInfoPopupWindow = null;

            // A new adapter is created on each load, so the promise grid always reflects the
            // latest list.
            PublicFundAdapter publicFundAdapter = new PublicFundAdapter(getActivity(), publicFundEntity.promiseList);
            mGvPublicFundPromises.setAdapter(publicFundAdapter);
        }
    }

    /**
     * 设置医生评论列表数据
     */
    public void setCommentList(DoctorDetailCommentEntity entity) {
        // Dismissed first so that every response, with or without comments, closes the loading
        // dialog.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        // A null entity, null content, null list or empty list hides the comment block and shows
        // the empty layout.
        if (entity == null || entity.content == null || entity.content.commentList == null ||
                entity.content.commentList.size() < 1) {
            //没有评论信息
            llCommentContent.setVisibility(View.GONE);
            llNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            llCommentContent.setVisibility(View.VISIBLE);
            llNoDataLayout.setVisibility(View.GONE);

            xlvComment.setVisibility(View.VISIBLE);
            if (entity.content.hospitalList == null || entity.content.hospitalList.size() <= 0) {
                hlvHos.setVisibility(View.GONE);
            } else {
                hlvHos.setVisibility(View.VISIBLE);
                mHospitalList.clear();
                // Only hospitals whose id equals mHosId are kept, so the strip shows just the
                // entries for this page's hospital.
                for (int i = 0; i < entity.content.hospitalList.size(); i++) {
                    if (entity.content.hospitalList.get(i).hospitalId.equals(mHosId)) {
                        mHospitalList.add(entity.content.hospitalList.get(i));
                    }
                }
                mHosAdapter = new HosHorizontalAdapter(getActivity(), mHospitalList);
                hlvHos.setAdapter(mHosAdapter);
            }

            // A missing adapter or a page-1 response builds a new adapter; later pages append.
            // Example: after pages 1 and 2, each returning 10 comments, the list holds 20 rows.
            if (mCommentAdapter == null || mCommentNowpage == FIRST_PAGE) {
                mCommentAdapter = new CommentAdapter(getActivity(), entity.content.commentList);
                xlvComment.setAdapter(mCommentAdapter);
            } else {
                mCommentAdapter.addCommentList(entity.content.commentList);
            }

            // Example: a total of "3" with the current page at 2 shows the more link; after page 3
            // loads, 3 >= 3 hides it.
            pages = Integer.parseInt(entity.content.pageInfo.total);
            if (mCommentNowpage >= pages) {
                tvMoreComment.setVisibility(View.GONE);
            } else {
                tvMoreComment.setVisibility(View.VISIBLE);
            }

        }

    }


    /**
     * One handler for all five click-bound views; the injector routes each of their taps here and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.btn_title_left, R.id.tv_more_comment, R.id.rl_public_fund,R.id.iv_tag_renzheng, R.id.iv_tag_yibao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                mActivity.finish();
                break;
            case R.id.tv_more_comment:
                //更多评论
                if (mCommentNowpage >= pages) {
                    ToastUtil.longShow("没有更多数据了");
                } else {
                    // The page counter goes up when the request is sent, so a failed request
                    // still leaves the counter on the next page.
                    getCommentListData(mCommentNowpage + 1);
                }

                break;
            case R.id.rl_public_fund:
                showPromiseWindow();
                break;
            case R.id.iv_tag_renzheng:
                // The dialog is built on the first tap using mRenZhengMsg as it is then, and the
                // same dialog is shown again on later taps.
                if(dialogRenZheng == null) {
                    dialogRenZheng = new GeneralDialog(getActivity()).builder().setCancelableOnTouchOutside(false).setTitle("好大夫在线认证医院").setMsg(mRenZhengMsg).setPositiveButton("我知道了",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    dialogRenZheng.show();
                }else{
                    dialogRenZheng.show();
                }
                break;
            case R.id.iv_tag_yibao:
                // Same build-once pattern as the certification dialog, using mYiBaoMsg as it is at
                // the first tap.
                if(dialogYiBao == null) {
                    dialogYiBao = new GeneralDialog(getActivity()).builder().setCancelableOnTouchOutside(false).setTitle("医保说明").setMsg(mYiBaoMsg).setPositiveButton("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialogYiBao.show();
                }else{
                    dialogYiBao.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reuses the popup until setPublicFundInfo nulls it. With showAtLocation, mRlPublicFund only
     * supplies the window token, so the popup sits at the bottom of the window rather than under
     * the row.
     */
    private void showPromiseWindow() {
        if (mPromiseInfoPopupWindow == null) {
            mPromiseInfoPopupWindow = new PromiseInfoPopupWindow(getActivity(), mPromiseContent);
        }
        mPromiseInfoPopupWindow.showAtLocation(mRlPublicFund, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroyView() {
        // After this the injected view fields are null, so code that touches them must run only
        // while the view exists.
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void requestData() {

        // Loading status is set before the request; onReceived switches it to success or error.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);

        BaseRequest.Builder builder = new BaseRequest.Builder()
                .api("registration_getExpertAppointDoctoInfoByDoctorIdNew")
                .clazz(PteV1Entity.class)
                .put("doctorId", mDoctorId)
                .callback(this);
        // The old order id is added only when the intent carried a non-empty orderId.
        if(!Str.isEmpty(mOldOrderId)) {
            builder.put("oldRegistrOrderId", mOldOrderId);
        }

        builder.request();
    }

    @Override
    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
        // A null entity or a nonzero errorCode puts the page in the error state, and a nonzero
        // code also shows the server message. errorCode 0 casts the entity to PteV1Entity, the
        // class given to clazz in requestData.
        if (entity == null) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        } else if (entity.errorCode == 0) {
            // Success is set here, but setInfoData can still switch to error if the content is
            // missing.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

            PteV1Entity pteV1Entity = (PteV1Entity) entity;
            setInfoData(pteV1Entity);

        } else {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.shortShow(entity.msg);
        }
    }

    /**
     * Body of the doctor-info response. Flags and counts arrive as strings and are compared as
     * strings, for example isIdentified against "1".
     */
    public static class PteV1Entity extends ResponseEntity {

        public Content content;

        public static class Content {

            /**
             * 出诊info
             */
            public List<MenZhenInfo> menzhenInfo;

            /**
             * 公益基金的info
             */
            public PublicFundEntity publicFund;

            /**
             * 医生的名字
             */
            public String doctorMenzhen;

            public String doctorName;

            /**
             * 科室名字
             */
            public String facultyName;
            /**
             * 成功数
             */
            public String successPatientNum;
            /**
             * 认证说明文案
             */
            public String alertText;
            /**
             * 是否医保
             */
            public String medicalType;
            /**
             * 是否认证
             */

            public String isIdentified;
            public String hospitalId;
            public String hospitalName;
            public String remark;
            public OldOrderInfo oldOrderInfo;
            public NoteForRegis notesForRegistration;

            /**
             * One bookable slot. Only productId and registrWareId are read in this class, both
             * from the slot tap.
             */
            static public class MenZhenInfo {
                public String appointmentPrice;
                public String day;
                public String mTime;
                public String month;
                public String registrWareId;
                public String productId;
                public String truePayPrice;
                public String publicBenefitMoney;
                public String scheduleType;
                public String returnPrice;
                public String returnOriPrice;
                public String returnBenefitMoney;
                public String isCanOrder;

                public String scheduleTypeRemark;
            }

            /**
             * isShow "0" hides the fund row. promiseDetail becomes the popup text, and promiseList
             * feeds the grid adapter.
             */
            static public class PublicFundEntity {

                /**
                 * 是否显示公益基金
                 */
                public String isShow;

                public String promiseDetail;
                public List<String> promiseList;
                public String title;

            }

            /**
             * Its fields have default access and are read directly by setRegistNoticeInfo. The
             * title is shown only when data has at least one entry.
             */
            public static class WarmInfo {

                String title;
                List<String> data;

            }

            public class TreatMentInfo {

                public String title;
                public List<String> data;


            }

            /**
             * Previous order reused by quick booking: patientInfo supplies the id and mobile,
             * bingliInfo the condition text and disease names, and attachIds the media ids that
             * get joined with commas.
             */
            public class OldOrderInfo{

                OldPatientInfo patientInfo ;
                OldBingLiInfo bingliInfo;
                List<String> attachIds ;

            }

            public class OldPatientInfo{
                //患者或订单创建人名字
                String name;
                String patientId;
                String mobile;
            }
            public class OldBingLiInfo{
                //病情描述
                String conditiondesc;
                //疾病信息
                List<String> diseaseNameArr;

            }
            /**
             * Registration notes: isShow "1" shows the section, title heads it, and treatment and
             * warmTips each fill one row list.
             */
            public class NoteForRegis{
                public String  title;
                public  String isShow;
                public TreatMentInfo treatment;
                public WarmInfo warmTips;
            }

        }


    }


}
