/*
 * Shows one telephone-consultation order and lets the user act on it. onViewCreated puts the
 * detail layout inside a pull-to-refresh scroll view, reads the order and intention ids from the
 * Intent and calls getOrderDetail. The response is split across dealSteps, dealOrderInfo,
 * dealPatientInfo and dealBasicOrderDetail, which fill the progress timeline, doctor, patient and
 * payment sections. The last response stays in telOederDetailResponseV3, and the step-button
 * handlers read it to start pay, cancel, refund, reorder, urge, comment and other flows, most
 * after a server check. Returning screens, successful server actions and dialog confirmations call
 * onReload, which fetches the whole detail again.
 */
package com.selvotec.biz.telorder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshScrollView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.netconsult.SubmitSuccessActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.biz.telorder.entity.CancelTelOrderEntity;
import com.selvotec.biz.telorder.entity.ChangeTelSuccessEntity;
import com.selvotec.biz.telorder.entity.CheckCancelTelOrderEntity;
import com.selvotec.biz.telorder.entity.TelOederDetailResponseV3;
import com.selvotec.biz.telorder.entity.TelOrderCommPayNewEntity;
import com.selvotec.biz.telorder.widget.PasteEditText;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.EvaluateOrderBlueActivity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.widgets.RoundImageView;
import com.selvotec.menzhen.MenzhenBingliDetailActivity;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.me.netcase.QuickCommitIsDiseaseChangeActivity;
import com.selvotec.ptt.me.netcase.entity.CheckCanPayTelOrderEntity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitExtras;
import com.selvotec.ptt.me.telcase.SupplyDataActivity;

import java.util.ArrayList;

/**
 * 电话问诊订单详情页面V3版本
 */

public class TelOrderDetailActivityV3 extends BaseActivity {

    /**
     * Purchase order id copied from the response's extraData. While non-empty, getPurchaseOrderId
     * returns it instead of the Intent id, so most follow-up requests use it. getOrderDetail
     * itself always sends mPurchaseOrderId. It is only overwritten when a response carries
     * extraData, so an older value survives a response without it.
     */
    private String purchaseOrderIdFromWeb;
    private PullToRefreshScrollView svContainer;
    /**
     * Comes from the "purchaseOrderId" extra. It is empty only when there is no Intent, and null
     * when the extra is missing, because getStringExtra returns null for absent keys.
     */
    private String mPurchaseOrderId;
    /**
     * The isGoReason flag from the last response's extraData. When it equals "1", the cancel and
     * refund buttons pass isNeedChooseReason = true, and confirming then opens the refund-reason
     * screen instead of cancelling directly.
     */
    private String mIsGoReason;

    /**
     * These views exist only in the inner detail layout. They are bound by ButterKnife.inject in
     * onViewCreated, after that layout is added to the scroll view, and stay null before that
     * call.
     */
    @InjectView(R.id.tv_order_title)
    TextView tvOrderTitle;//订单标题
    @InjectView(R.id.tv_faculty_title)
    TextView tvFacultyTitle;//医生信息标题
    @InjectView(R.id.tv_doctor_grade)
    TextView tvDoctorGrade;//医生职称
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;//医生名称
    @InjectView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;//医院名称
    @InjectView(R.id.iv_doctor_avatar)
    RoundImageView ivDoctorAvatar;//医生头像
    @InjectView(R.id.ll_doctor_detail_info)
    LinearLayout llDoctorDetailInfo;//医生信息
    @InjectView(R.id.tv_tel_time_title)
    TextView tvTelTimeTitle;//通话时间标题
    @InjectView(R.id.tv_tel_time)
    TextView tvTelTime;//通话时间
    @InjectView(R.id.tv_record_title)
    TextView tvRecordTitle;
    @InjectView(R.id.tv_record_link)
    TextView tvRecordLink;
    @InjectView(R.id.ll_patient_info)
    LinearLayout llPatientInfo;//就诊人信息布局
    @InjectView(R.id.tv_patientTitle)
    TextView tvPatientTitle;//就诊人信息标题

    @InjectView(R.id.tv_patient_info_title)
    TextView tvPatientInfoTitle;//就诊人信息
    @InjectView(R.id.tv_patient_info)
    TextView tvPatientInfo;//就诊人信息

    @InjectView(R.id.tv_patient_disease_title)
    TextView tvPatientDiseaseTitle;//疾病类型
    @InjectView(R.id.tv_patient_disease)
    TextView tvPatientDisease;//疾病

    @InjectView(R.id.tv_bingli_detail)
    TextView tvBingliDetail;//病历详情
    @InjectView(R.id.tv_change_num)
    TextView tvChangeNum;//修改号码
    @InjectView(R.id.tv_executeTel_title)
    TextView tvExecuteTelTitle;
    @InjectView(R.id.tv_executeTel)
    TextView tvExecuteTel;
    @InjectView(R.id.tv_pay_title)
    TextView tvPayTitle;//电话订单标题
    @InjectView(R.id.tv_pay_status)
    TextView tvPayStatus;//电话订单状态
    @InjectView(R.id.ll_total_price)
    LinearLayout llTotalPrice;//电话订单价钱
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;//电话订单价钱
    @InjectView(R.id.ll_discount)
    LinearLayout llDiscount;
    @InjectView(R.id.tv_discount)
    TextView tvDiscount;//电话订单优惠券使用情况
    @InjectView(R.id.ll_haodou)
    LinearLayout llHaodou;
    @InjectView(R.id.tv_haodou)
    TextView tvHaodou;//电话订单好豆使用情况
    @InjectView(R.id.ll_balance)
    LinearLayout llBalance;
    @InjectView(R.id.tv_balance)
    TextView tvBalance;//电话订单余额使用情况
    @InjectView(R.id.ll_real_payment)
    LinearLayout llRealPayment;
    @InjectView(R.id.tv_real_payment)
    TextView tvRealPayment;//电话订单实际支付
    @InjectView(R.id.tv_order_ctime)
    TextView tvOrderCitme;//电话订单创建时间
    @InjectView(R.id.tv_pay_time)
    TextView tvPayTime;//电话订单支付时间
    @InjectView(R.id.tv_order_id)
    TextView tvOrderId;//电话订单编号
    @InjectView(R.id.ll_pay_time_info)
    LinearLayout llPayTimeInfo;
    @InjectView(R.id.ll_pay_detail_info)
    LinearLayout llPayDetailInfo;
    @InjectView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @InjectView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @InjectView(R.id.ll_record_info)
    LinearLayout llRecordInfo;
    @InjectView(R.id.ll_order_progress_info)
    LinearLayout llOrderProgressInfo;
    @InjectView(R.id.rl_order_progress_info)
    RelativeLayout rlOrderProgressInfo;
    /**
     * Request code handed to requestPermissions when the CALL_PHONE permission is missing in
     * callPhoneByNumber.
     */
    private static final int REQUEST_CODE_PERMISSION = 200;
    /**
     * Request codes for screens started from this page. onActivityResult switches on them to
     * decide whether to reload and whether to set isDataChanged.
     */
    private static final int REQUEST_CODE_SUPPLY_DATA = 0x1;
    private static final int REQUEST_CODE_COMMENT = 0x2;
    private static final int REQUEST_CODE_URGE = 0x3;
    private static final int REQUEST_CODE_PROGRESS = 0x4;
    private static final int REQUEST_CODE_REFUND = 0x5;

    /**
     * The last successful detail response. getOrderDetail sets it to null before each request, so
     * while a load is running or after it fails, the button handlers see null and either fall back
     * to Intent values or do nothing.
     */
    private TelOederDetailResponseV3 telOederDetailResponseV3;
    /**
     * Shared by the reorder and pay-check dialogs. Each new dialog replaces the reference, and the
     * button listeners cancel whichever dialog is stored at click time.
     */
    private Dialog alertDialog;
    /**
     * The phone-number input dialog. showEditTextDialog builds a new one on every call and
     * replaces this reference.
     */
    private Dialog phoneDialog;
    /**
     * Set by the paste callback of the phone field. The next afterTextChanged reads it and resets
     * it, so only the edit caused by the paste gets the "86"-prefix handling.
     */
    private boolean isClickPaste;
    /**
     * Two-button cancel/refund prompt. It is built on first use in checkCancelOrderRequest and
     * then shown again on later calls instead of being rebuilt.
     */
    private Dialog cancelAlertDialog;
    /**
     * One-button cancel/refund notice. It is built once in the success path of
     * checkCancelOrderRequest, but onFailed always replaces it with a new dialog.
     */
    private Dialog cancelAlertDialog1;
    /**
     * Set when returning from commenting, or from urging with RESULT_OK. onBackPressed then
     * reports RESULT_OK to whoever started this page for a result.
     */
    private boolean isDataChanged = false;
    /**
     * Request code for CommonPayActivity. onActivityResult treats result code 1 from it as a
     * completed payment.
     */
    public static final int TEL_COMMON_PAY_REQUEST = 0x101;    //电话订单支付
    /**
     * Request code for RecordPlayActivity. A RESULT_OK return reloads the page.
     */
    public static final int REQUEST_RECORD_STATUS = 15;
    private String mIntentionId;

    /**
     * Starts the page with both ids as extras, under the keys onViewCreated reads. Either id may
     * be null.
     */
    public static void startActivity(Activity activity, String purchaseOrderId, String intentionId) {
        Intent intent = new Intent(activity, TelOrderDetailActivityV3.class);
        intent.putExtra("purchaseOrderId", purchaseOrderId);
        intent.putExtra("intentionId", intentionId);
        activity.startActivity(intent);
    }

    /**
     * Same as startActivity but for a result. The caller gets RESULT_OK on back press only if
     * isDataChanged was set during the visit.
     */
    public static void startActivityForResult(Activity activity, String purchaseOrderId,
                                              String intentionId, int requestCode) {
        Intent intent = new Intent(activity, TelOrderDetailActivityV3.class);
        intent.putExtra("purchaseOrderId", purchaseOrderId);
        intent.putExtra("intentionId", intentionId);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tel_order_detail_container;
    }

    @Override
    protected void onViewCreated(View root) {
        // Inflated with no parent, then added as the child of the scroll view's inner view in the
        // next steps.
        View view = View.inflate(this, R.layout.activity_tel_order_detai_v3, null);
        svContainer = (PullToRefreshScrollView) root.findViewById(R.id.sv_container);
        svContainer.getRefreshableView().addView(view);
        svContainer.setBackgroundColor(Color.parseColor("#46A0F0"));
        // Must run after the inflated detail view is attached. ButterKnife looks the ids up in the
        // activity's view tree, so binding earlier would leave the @InjectView fields null.
        ButterKnife.inject(this);

        // An Intent is normally present, so the empty-string fallback only covers the case of no
        // Intent. A missing extra still yields null.
        mPurchaseOrderId = (getIntent() == null) ? "" : getIntent().getStringExtra("purchaseOrderId");
        mIntentionId = (getIntent() == null) ? "" : getIntent().getStringExtra("intentionId");

        svContainer.setCanPullDown(true);
        // Pull-up does nothing. Pull-down with a network shows the loading dialog and calls
        // getOrderDetail(false), whose callbacks close both the dialog and the refresh indicator.
        // Without a network, only the indicator is closed.
        svContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onPullUpRefresh() {
            }

            @Override
            public void onPullDownRefresh() {
                if (NetWorkUtils.checkNetWork()) {
                    LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "加载中", false);
                    getOrderDetail(false);
                } else {
                    svContainer.onRefreshComplete();
                }
            }
        });
        // The first load passes true, so the page status view is switched before the request.
        // Pull-down passes false and keeps the current content on screen.
        getOrderDetail(true);

    }

    /**
     * Handles the suggestion-box entry only. Fast repeated taps are ignored through ClickUtils.
     */
    @OnClick(R.id.suggestion_box)
    public void onClick(View view) {
        switch (view.getId()) {
            // 意见箱
            case R.id.suggestion_box:
                if (!ClickUtils.isFastClick()) {
                    // With a complete response, the doctor id and the response's purchase order id
                    // are sent. Otherwise the doctor id is empty and the Intent id is used, so the
                    // box still opens while loading or after a failed load.
                    if (telOederDetailResponseV3 != null && telOederDetailResponseV3.content != null
                            && telOederDetailResponseV3.content.orderInfo != null
                            && telOederDetailResponseV3.content.orderInfo.doctorInfo != null
                            && telOederDetailResponseV3.content.extraData != null) {
                        SuggestionActivity.startActivity(this, "doctor", telOederDetailResponseV3.content.orderInfo.doctorInfo.doctorId, telOederDetailResponseV3.content.extraData.purchaseOrderId, "tel");
                    } else {
                        SuggestionActivity.startActivity(this, "doctor", "", mPurchaseOrderId, "tel");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example: Intent id "A" and response id "B" give "B". If the response id is empty or null,
     * the result is "A".
     */
    private String getPurchaseOrderId() {
        return TextUtils.isEmpty(purchaseOrderIdFromWeb) ? mPurchaseOrderId : purchaseOrderIdFromWeb;
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail(final boolean isSetStatus) {
        // Without a connection the page goes to status 4 and no request is sent. Only the success
        // and failure callbacks below close the loading dialog and refresh indicator that
        // pull-down opened.
        if (!NetWorkUtils.isNetworkConnected()) {
            setStatus(4);
            return;
        }
        // Cleared before the request so handlers never act on data from before a reload. It stays
        // null if the request fails.
        telOederDetailResponseV3 = null;
        // Only the initial load and onReload switch the page to status 2 here. A pull-down refresh
        // skips it and relies on the loading dialog instead.
        if (isSetStatus) {
            setStatus(2);
        }
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.api("telorder_getTelOrderDetail");
        requestBuilder.put("purchaseOrderId", mPurchaseOrderId);
        requestBuilder.put("intentionId", mIntentionId);
        // The user id is read from the User singleton and sent as a decimal string.
        requestBuilder.put("userId", String.valueOf(User.newInstance().getUserId()));
        requestBuilder.request(new RequestCallbackV3<TelOederDetailResponseV3>() {

            @Override
            public void onSuccess(APIRequest request, TelOederDetailResponseV3 entity) {
                // false means the call came from pull-down, so the loading dialog and the refresh
                // indicator must be closed here.
                if (!isSetStatus) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    svContainer.onRefreshComplete();
                }
                // Stored even when content is null, so later handlers still find a non-null
                // response but must check content.
                telOederDetailResponseV3 = entity;
                if (entity.content != null) {
                    // Each deal method shows or hides its own section, so a missing part of the
                    // response hides only that section. dealPatientInfo gets the whole content
                    // because its record-detail click needs extraData.
                    setStatus(3);
                    dealSteps(entity.content.orderData);
                    dealOrderInfo(entity.content.orderInfo);
                    dealPatientInfo(entity.content);
                    // Runs before extraData is copied below, so on the first load the order-number
                    // row uses the Intent id. The response id takes over from the next load.
                    dealBasicOrderDetail(entity.content.basicOrderDetail);
                    // Only a response that carries extraData replaces the stored id and the
                    // isGoReason flag. Otherwise the previous values remain.
                    if (entity.content.extraData != null) {
                        purchaseOrderIdFromWeb = entity.content.extraData.purchaseOrderId;
                        mIsGoReason = entity.content.extraData.isGoReason;
                    }
                } else {
                    // A response with no content gets the same page status as a network failure.
                    setStatus(4);
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                if (!isSetStatus) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    svContainer.onRefreshComplete();
                }
                // The failure status is set on both paths. The server message is shown as a short
                // toast, which may be null.
                setStatus(4);
                ToastUtil.shortShow(message);
            }

            @Override
            public Class<TelOederDetailResponseV3> getClazz() {
                return TelOederDetailResponseV3.class;
            }

        });
    }


    /**
     * 支付详情
     *
     * @param basicOrderInfo
     */
    private void dealBasicOrderDetail(TelOederDetailResponseV3.BasicOrderDetail basicOrderInfo) {
        // The whole payment block depends on a non-empty title. Without it, the block is hidden
        // and none of the rows below are touched.
        if (basicOrderInfo != null && !TextUtils.isEmpty(basicOrderInfo.title)) {
            llPayInfo.setVisibility(View.VISIBLE);
            tvPayTitle.setText(basicOrderInfo.title);
            tvPayStatus.setText(basicOrderInfo.status);
            // The status text "待支付" (awaiting payment) is drawn orange. Every other status is
            // drawn grey-blue.
            if ("待支付".equals(basicOrderInfo.status)) {
                tvPayStatus.setTextColor(Color.parseColor("#FF8C28"));
            } else {
                tvPayStatus.setTextColor(Color.parseColor("#6C799D"));
            }

            // Example: totalPrice "39" shows "¥39". An empty price hides the row here.
            if(!TextUtils.isEmpty(basicOrderInfo.totalPrice)){
                llTotalPrice.setVisibility(View.VISIBLE);
                tvTotalPrice.setText("¥" + basicOrderInfo.totalPrice);
            }else{
                llTotalPrice.setVisibility(View.GONE);
            }

            // A free order ("1") or an unpaid one shows only the total. The deduction rows, paid
            // amount and pay time are hidden because nothing was charged yet.
            if ("1".equals(basicOrderInfo.isFree) || "待支付".equals(basicOrderInfo.status)) {
                llPayDetailInfo.setVisibility(View.VISIBLE);
                llTotalPrice.setVisibility(View.VISIBLE);
                llDiscount.setVisibility(View.GONE);
                llHaodou.setVisibility(View.GONE);
                llBalance.setVisibility(View.GONE);
                llRealPayment.setVisibility(View.GONE);
                tvPayTime.setVisibility(View.GONE);
            } else {
                llPayDetailInfo.setVisibility(View.VISIBLE);
                // A deduction row is shown only when transInfos exists and the amount is neither
                // empty, "0" nor "0.00". Example: youhuiquanToMoney "5.00" shows "-¥5.00", while
                // "0.00" hides the row. The bean and balance rows below follow the same rule.
                if (basicOrderInfo.transInfos != null && !TextUtils.isEmpty(basicOrderInfo.transInfos.youhuiquanToMoney) && !"0".equals(basicOrderInfo.transInfos.youhuiquanToMoney) && !"0.00".equals(basicOrderInfo.transInfos.youhuiquanToMoney)) {
                    llDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText("-¥" + basicOrderInfo.transInfos.youhuiquanToMoney);
                } else {
                    llDiscount.setVisibility(View.GONE);
                }

                if (basicOrderInfo.transInfos != null && !TextUtils.isEmpty(basicOrderInfo.transInfos.haodouToMoney) && !"0".equals(basicOrderInfo.transInfos.haodouToMoney) && !"0.00".equals(basicOrderInfo.transInfos.haodouToMoney)) {
                    llHaodou.setVisibility(View.VISIBLE);
                    tvHaodou.setText("-¥" + basicOrderInfo.transInfos.haodouToMoney);
                } else {
                    llHaodou.setVisibility(View.GONE);
                }

                if (basicOrderInfo.transInfos != null && !TextUtils.isEmpty(basicOrderInfo.transInfos.balanceAmount) && !"0".equals(basicOrderInfo.transInfos.balanceAmount) && !"0.00".equals(basicOrderInfo.transInfos.balanceAmount)) {
                    llBalance.setVisibility(View.VISIBLE);
                    tvBalance.setText("-¥" + basicOrderInfo.transInfos.balanceAmount);
                } else {
                    llBalance.setVisibility(View.GONE);
                }

                // The amount paid through the third party has no minus sign, unlike the deductions
                // above.
                if (basicOrderInfo.transInfos != null && !TextUtils.isEmpty(basicOrderInfo.transInfos.thirdPartyAmount) && !"0".equals(basicOrderInfo.transInfos.thirdPartyAmount) && !"0.00".equals(basicOrderInfo.transInfos.thirdPartyAmount)) {
                    llRealPayment.setVisibility(View.VISIBLE);
                    tvRealPayment.setText("¥" + basicOrderInfo.transInfos.thirdPartyAmount);
                } else {
                    llRealPayment.setVisibility(View.GONE);
                }
                // The pay time row depends only on payTime being non-empty, independent of the
                // amounts.
                if (basicOrderInfo.transInfos != null && !TextUtils.isEmpty(basicOrderInfo.transInfos.payTime)) {
                    tvPayTime.setVisibility(View.VISIBLE);
                    tvPayTime.setText("支付时间：" + basicOrderInfo.transInfos.payTime);
                } else {
                    tvPayTime.setVisibility(View.GONE);
                }
            }
            // The creation time is shown in both the free/unpaid and paid branches, whenever ctime
            // is non-empty.
            if (!TextUtils.isEmpty(basicOrderInfo.ctime)) {
                tvOrderCitme.setVisibility(View.VISIBLE);
                tvOrderCitme.setText("提交时间：" + basicOrderInfo.ctime);
            } else {
                tvOrderCitme.setVisibility(View.GONE);
            }
            // Uses getPurchaseOrderId, so the row shows whichever id is current when this section
            // is filled.
            if (!TextUtils.isEmpty(getPurchaseOrderId())) {
                tvOrderId.setVisibility(View.VISIBLE);
                tvOrderId.setText("订单编号：" + getPurchaseOrderId());
            } else {
                tvOrderId.setVisibility(View.GONE);
            }
        } else {
            llPayInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 处理订单详情
     */
    private void dealOrderInfo(final TelOederDetailResponseV3.OrderInfo orderInfo) {
        // A missing orderInfo hides the doctor, call-time and recording section together.
        if (orderInfo == null) {
            llOrderInfo.setVisibility(View.GONE);
            return;
        } else {
            llOrderInfo.setVisibility(View.VISIBLE);
        }
        tvOrderTitle.setText(orderInfo.title);
        // When doctorInfo is null, the doctor views keep whatever text they had from an earlier
        // load.
        if (orderInfo.doctorInfo != null) {
            tvFacultyTitle.setText(orderInfo.doctorInfo.title);
            tvDoctorName.setText(orderInfo.doctorInfo.name);
            tvDoctorGrade.setText(orderInfo.doctorInfo.grade);
            tvDoctorHospital.setText(orderInfo.doctorInfo.hospital + "  " + orderInfo.doctorInfo.hospitalFacultyName);
            // Loads the avatar through the shared image helper, with the default doctor head as
            // placeholder.
            HelperFactory.getInstance().getImaghelper().load(orderInfo.doctorInfo.headImageUrl, ivDoctorAvatar, R.drawable.icon_default_doctor_head);
            // doctorId is read at click time from the captured orderInfo. An empty id makes the
            // click do nothing.
            ivDoctorAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(orderInfo.doctorInfo.doctorId)) {
                        DoctorHomeActivity.startActivity(TelOrderDetailActivityV3.this, orderInfo.doctorInfo.doctorId, orderInfo.doctorInfo.name);
                    }
                }
            });

            // Without a doctor id, the name may wrap over several lines and the hospital and grade
            // lines are hidden. With an id, the name is kept to a single line.
            if (TextUtils.isEmpty(orderInfo.doctorInfo.doctorId)) {
                tvDoctorName.setSingleLine(false);
                tvDoctorHospital.setVisibility(View.GONE);
                tvDoctorGrade.setVisibility(View.GONE);
            } else {
                tvDoctorName.setSingleLine(true);
                tvDoctorHospital.setVisibility(View.VISIBLE);
                tvDoctorGrade.setVisibility(View.VISIBLE);
            }
        }
        // The call-time title and value are set even when doctorInfo is null, as long as orderInfo
        // exists.
        tvTelTimeTitle.setText(orderInfo.callTimeTitle);
        tvTelTime.setText(orderInfo.callTime);
        // The recording row appears only when isShowRecord is "1", compared ignoring case.
        if (orderInfo.recordInfo != null && "1".equalsIgnoreCase(orderInfo.recordInfo.isShowRecord)) {
            llRecordInfo.setVisibility(View.VISIBLE);
            tvRecordTitle.setText(orderInfo.recordInfo.title);
            tvRecordLink.setText(orderInfo.recordInfo.text);
            setTextColor(tvRecordLink, orderInfo.recordInfo.btnColor);
            tvRecordLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeated taps are dropped before any check, so the recording screen is
                    // not opened twice.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Both flags are checked again at click time. A row that is shown but has
                    // isHaveRecord other than "1" stays visible while its link does nothing.
                    if (!"1".equalsIgnoreCase(orderInfo.recordInfo.isShowRecord) || !"1".equalsIgnoreCase(orderInfo.recordInfo.isHaveRecord)) {
                        return;
                    }
                    // Started for a result with REQUEST_RECORD_STATUS, so returning with RESULT_OK
                    // reloads the order.
                    RecordPlayActivity.startActivityForResult(TelOrderDetailActivityV3.this, getPurchaseOrderId(), "PurchaseOrder", "tel", REQUEST_RECORD_STATUS);
                }
            });
        } else {
            llRecordInfo.setVisibility(View.GONE);
        }
    }

    //只是就诊人信息：修改手机号，查看病历，疾病
    private void dealPatientInfo(final TelOederDetailResponseV3.Content content) {
        TelOederDetailResponseV3.PatientInfo patientInfo = content.patientInfo;
        // A missing patientInfo hides the patient section, including the change-number and
        // record-detail links.
        if (patientInfo == null) {
            llPatientInfo.setVisibility(View.GONE);
            return;
        } else {
            llPatientInfo.setVisibility(View.VISIBLE);
        }
        tvPatientTitle.setText(patientInfo.title);

        tvPatientInfoTitle.setText(patientInfo.patientInfoTitle);
        // Name and sexAge are joined by three spaces on one line.
        tvPatientInfo.setText(patientInfo.patientName + "   " + patientInfo.sexAge);

        tvPatientDiseaseTitle.setText(patientInfo.diseaseNameTitle);
        // Example: ["A","B","C"] becomes "A，B，C", joined by a full-width comma with none after the
        // last item. An empty list gives empty text, and a null list shows "暂无" (none).
        if (patientInfo.diseaseNameList != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < patientInfo.diseaseNameList.size(); i++) {
                stringBuffer.append(patientInfo.diseaseNameList.get(i));
                if (i != patientInfo.diseaseNameList.size() - 1) {
                    stringBuffer.append("，");
                }
            }
            tvPatientDisease.setText(stringBuffer.toString());
        }else{
            tvPatientDisease.setText("暂无");
        }


        // The change-number link is shown only when isCanChange is "1", compared ignoring case.
        // Tapping it opens the input dialog.
        if ("1".equalsIgnoreCase(patientInfo.isCanChange)) {
            tvChangeNum.setVisibility(View.VISIBLE);
            tvChangeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditTextDialog();
                }
            });
        } else {
            tvChangeNum.setVisibility(View.GONE);
        }
        // The number the doctor will call and its title come straight from the response.
        tvExecuteTel.setText(patientInfo.executeTel);
        tvExecuteTelTitle.setText(patientInfo.executeTelTitle);
        // Opens the record detail with the objId and objType from extraData. When extraData is
        // null the tap does nothing.
        tvBingliDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content.extraData != null) {
                    MenzhenBingliDetailActivity.startActivity(TelOrderDetailActivityV3.this, content.extraData.objId, content.extraData.objType, "menzhen");
                }
            }
        });
    }

    /**
     * 显示输入框
     */
    private void showEditTextDialog() {
        // A new dialog is built on each call and replaces phoneDialog, so the left and right
        // buttons always dismiss the dialog they belong to.
        phoneDialog = DialogUtils.getEditText2BtnDialog(TelOrderDetailActivityV3.this, "请输入新的接听号码", "取消", "确定", new DialogUtils.OnInputDialogActionEdittextListener() {
            @Override
            public void onLeftClick(String str) {
                if (phoneDialog != null) {
                    phoneDialog.dismiss();
                }
            }

            @Override
            public void onRightClick(String str) {
                // Length is the only check: exactly 11 characters passes. Anything else keeps the
                // dialog open and shows the hint to enter 11 digits.
                if (str == null || str.length() != 11) {
                    ToastUtil.longShow("请输入11位数字");
                } else {
                    // The dialog is closed before the request is sent. commitTel shows its own
                    // loading dialog.
                    if (phoneDialog != null) {
                        phoneDialog.dismiss();
                    }
                    commitTel(str);
                }

            }

            @Override
            public void onEditText(final PasteEditText mEtInputLink) {
                mEtInputLink.setOnPasteCallback(new PasteEditText.OnPasteCallback() {
                    @Override
                    public void onPaste() {
                        isClickPaste = true;
                    }
                });
                mEtInputLink.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The watcher removes itself before calling setText and adds itself back
                        // at the end. Otherwise each setText would call afterTextChanged again
                        // without end.
                        mEtInputLink.removeTextChangedListener(this);
                        if (isClickPaste) {
                            isClickPaste = false;
                            String content = mEtInputLink.getEditableText().toString();
                            if (content != null) {
                                // Pasted text longer than 11 characters is trimmed.
                                if (content.length() > 11) {
                                    //去除复制粘贴文字中带有的+86
                                    if (content.startsWith("86") && (content.length() >= 13)) {

                                        mEtInputLink.setText(content.substring(2, 13));
                                    } else {

                                        mEtInputLink.setText(content.substring(0, 11));
                                    }
                                } else {
                                    mEtInputLink.setText(content);//限制输入框11位
                                }
                            }
                        } else {
                            // Typed text is cut to its first 11 characters. Example: 12 typed
                            // characters keep only the first 11.
                            if (s.length() > 11) {
                                mEtInputLink.setText(s.toString().substring(0, 11));//限制输入框11位
                            } else {
                                mEtInputLink.setText(s.toString());//限制输入框11位
                            }
                        }
                        // setText moves the cursor, so it is put back at the end of the text to
                        // let typing continue.
                        mEtInputLink.setSelection(mEtInputLink.getText().length());
                        mEtInputLink.addTextChangedListener(this);
                    }
                });

            }
        });

        // Shows the freshly built dialog unless it is already visible.
        if (!phoneDialog.isShowing()) {
            phoneDialog.show();
        }
    }

    private void commitTel(String phone) {
        // Without a connection nothing is sent and no message is shown.
        if (NetWorkUtils.isNetworkConnected()) {
            LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "加载中", false);
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.api("telorder_modifyExecuteTel");
            requestBuilder.put("purchaseOrderId", getPurchaseOrderId());
            requestBuilder.put("phone", phone);
            requestBuilder.request(new RequestCallbackV3<ChangeTelSuccessEntity>() {
                @Override
                public void onSuccess(@NonNull APIRequest request, @NonNull ChangeTelSuccessEntity entity) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    ToastUtil.longShow("修改成功");
                    // Reloading with page status fetches the order again, so the new number
                    // appears from the server response.
                    onReload();
                }

                @Override
                public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    ToastUtil.longShow(message);
                }

                @NonNull
                @Override
                public Class<ChangeTelSuccessEntity> getClazz() {
                    return ChangeTelSuccessEntity.class;
                }
            });
        }
    }

    /**
     * 订单进度
     *
     * @param orderData
     */
    private void dealSteps(TelOederDetailResponseV3.OrderData orderData) {
        // With no steps at all, the whole progress card is hidden and no step views are built.
        if (orderData == null || orderData.orderSteps == null || orderData.orderSteps.isEmpty()) {
            rlOrderProgressInfo.setVisibility(View.GONE);
            return;
        } else {
            rlOrderProgressInfo.setVisibility(View.VISIBLE);
        }
        // Old step views are removed because each reload rebuilds the list from the new response.
        llOrderProgressInfo.removeAllViews();
        // An optional heading above the steps, drawn in bold at 23dp with a 12dp bottom margin.
        if (orderData.titleInfo != null && !TextUtils.isEmpty(orderData.titleInfo.title)) {
            TextView tvTitle = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = DensityUtils.dp2px(this, 12);
            tvTitle.setLayoutParams(layoutParams);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            tvTitle.setTextColor(Color.parseColor("#323232"));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTitle.setText(orderData.titleInfo.title);
            llOrderProgressInfo.addView(tvTitle);

        }
        // One inflated row per step. The first row hides its upper connector and the last hides
        // its lower one, so the line starts and ends at a dot. With a single step, both are
        // hidden.
        int size = orderData.orderSteps.size();
        for (int i = 0; i < size; i++) {
            final TelOederDetailResponseV3.OrderStep orderStep = orderData.orderSteps.get(i);
            View progressView = View.inflate(this, R.layout.activity_tel_order_v3_progress_item, null);
            View lineTop = progressView.findViewById(R.id.view_line_top);// 上
            TextView viewDot = (TextView) progressView.findViewById(R.id.view_line_dot);
            View lineBottom = progressView.findViewById(R.id.view_line_bottom);
            TextView tvProgress = (TextView) progressView.findViewById(R.id.tv_progress);
            TextView tvStepContent = (TextView) progressView.findViewById(R.id.text_step_content);
            TextView tvStepShchedule = (TextView) progressView.findViewById(R.id.tv_step_shchedule);
            LinearLayout llDesc = (LinearLayout) progressView.findViewById(R.id.ll_desc);
            LinearLayout llButton = (LinearLayout) progressView.findViewById(R.id.ll_buttons);
            LinearLayout llScheduleInfo = (LinearLayout) progressView.findViewById(R.id.ll_schedule_info);
            LinearLayout llScheduleContainer = (LinearLayout) progressView.findViewById(R.id.ll_schedule_container);
            if (i == 0) {
                lineTop.setVisibility(View.INVISIBLE);
            }
            if (i == size - 1) {
                lineBottom.setVisibility(View.INVISIBLE);
            }
            // Dots are numbered from 1. Example: the third step shows "3".
            viewDot.setText(String.valueOf(i + 1));
            // A completed step ("2") shows completeTitle in normal 14dp text, with no description
            // or buttons.
            if ("2".equals(orderStep.step)) { //已完成
                viewDot.setBackgroundResource(R.drawable.bg_round_blue);
                tvProgress.setText(orderStep.completeTitle);
                tvProgress.setTextColor(Color.parseColor("#323232"));
                tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                llDesc.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);
                llOrderProgressInfo.addView(progressView);
            } else if ("1".equals(orderStep.step)) { //进行中
                viewDot.setBackgroundResource(R.drawable.bg_round_blue);
                tvProgress.setText(orderStep.title);
                tvProgress.setTextColor(Color.parseColor("#323232"));
                tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                // The description is rendered from HTML and tinted with the server color when that
                // color parses.
                if (orderStep.textInfo != null && !TextUtils.isEmpty(orderStep.textInfo.text)) {
                    llDesc.setVisibility(View.VISIBLE);
                    tvStepContent.setVisibility(View.VISIBLE);
                    setTextColor(tvStepContent, orderStep.textInfo.color);
                    tvStepContent.setText(Html.fromHtml(orderStep.textInfo.text));
                } else {
                    tvStepContent.setVisibility(View.GONE);
                }
                // A schedule without a title hides only the title line. Its entries can still be
                // shown below.
                if (orderStep.schedule != null) {
                    if (TextUtils.isEmpty(orderStep.schedule.title)) {
                        tvStepShchedule.setVisibility(View.GONE);
                    } else {
                        llScheduleInfo.setVisibility(View.VISIBLE);
                        tvStepShchedule.setText(orderStep.schedule.title);
                        tvStepShchedule.setVisibility(View.VISIBLE);
                    }
                    llDesc.setVisibility(View.VISIBLE);
                    // Each schedule entry gets its own row, with the point and the text tinted in
                    // the same server color.
                    if (orderStep.schedule.scheduleList != null && orderStep.schedule.scheduleList.size() > 0) {
                        llScheduleContainer.setVisibility(View.VISIBLE);
                        llScheduleContainer.removeAllViews();
                        for (int j = 0; j < orderStep.schedule.scheduleList.size(); j++) {
                            View scheduleView = View.inflate(this, R.layout.item_tel_order_schedule, null);
                            TextView tvPoint = (TextView) scheduleView.findViewById(R.id.tv_point);
                            TextView tvText = (TextView) scheduleView.findViewById(R.id.tv_text);
                            setTextColor(tvPoint, orderStep.schedule.scheduleList.get(j).color);
                            setTextColor(tvText, orderStep.schedule.scheduleList.get(j).color);
                            tvText.setText(orderStep.schedule.scheduleList.get(j).text);
                            llScheduleContainer.addView(scheduleView);
                        }
                        llScheduleInfo.setVisibility(View.VISIBLE);
                    } else {
                        llScheduleContainer.setVisibility(View.GONE);
                    }
                } else {
                    llScheduleInfo.setVisibility(View.GONE);
                }
                llScheduleInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the schedule's url through Router. -1 is passed as the last
                        // argument.
                        Router.go(TelOrderDetailActivityV3.this, null, orderStep.schedule.url, -1);
                    }
                });
                // The buttons are rebuilt from btnInfos. Previous children are removed even when
                // the new list is empty.
                final ArrayList<TelOederDetailResponseV3.BtnInfo> buttonList = orderStep.btnInfos;
                llButton.removeAllViews();
                if (buttonList != null && buttonList.size() > 0) {
                    llButton.setVisibility(View.VISIBLE);
                    for (int k = 0; k < buttonList.size(); k++) {
                        View itemButtom = View.inflate(this, R.layout.progress_button_item, null);
                        TextView tvText = (TextView) itemButtom.findViewById(R.id.tv_text);
                        ImageView ivTag = (ImageView) itemButtom.findViewById(R.id.iv_tag);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // btnColor "1" gives a filled blue button with white text. Any other value
                        // gives the light style with blue text.
                        if ("1".equals(buttonList.get(k).btnColor)) {
                            itemButtom.setBackgroundResource(R.drawable.pre_shape_blue_46a0f0);
                            tvText.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            itemButtom.setBackgroundResource(R.drawable.bg_menzhen_order_detail_light);
                            tvText.setTextColor(Color.parseColor("#46A0F0"));
                        }

                        // The icon is hidden when img is empty. Otherwise it is loaded with the
                        // call drawable as placeholder.
                        if (TextUtils.isEmpty(buttonList.get(k).img)) {
                            ivTag.setVisibility(View.GONE);
                        } else {
                            ivTag.setVisibility(View.VISIBLE);
                            HelperFactory.getInstance().getImaghelper().load(buttonList.get(k).img, ivTag, R.drawable.call);
                        }

                        // Every button after the first gets a 6dp left margin, so there is no gap
                        // before the first one.
                        if (k != 0) {
                            layoutParams.leftMargin = DensityUtils.dp2px(this, 6);
                        }
                        itemButtom.setLayoutParams(layoutParams);
                        // Binds the click action for this button's type before its title is set
                        // and the button is added.
                        dealOrderProgressButton(itemButtom, buttonList.get(k));
                        tvText.setText(buttonList.get(k).btnTitle);
                        llButton.addView(itemButtom);
                    }
                }

                llOrderProgressInfo.addView(progressView);

            } else if ("0".equals(orderStep.step)) { // 未进行
                viewDot.setBackgroundResource(R.drawable.bg_round_d5e3f0);
                tvProgress.setText(orderStep.title);
                tvProgress.setTextColor(Color.parseColor("#969696"));
                tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                llDesc.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);
                llOrderProgressInfo.addView(progressView);
            }
        }
    }

    /**
     * Applies a server-supplied color when it parses with Color.parseColor. An empty or unparsable
     * value leaves the current color in place, because the exception is swallowed.
     */
    private void setTextColor(TextView tv, String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                tv.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
            }
        }
    }

    private void dealOrderProgressButton(View view, final TelOederDetailResponseV3.BtnInfo orderProgressButton) {
        // A null btnType becomes "". A switch on a null String would throw, while "" simply
        // reaches the upgrade hint in the default case.
        final String buttonType = orderProgressButton.btnType == null ? "" : orderProgressButton.btnType;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (buttonType) {
                    // Each case ignores fast repeated taps through ClickUtils before doing
                    // anything.
                    case ButtonType.NEED_PAY: //待支付
                        if (!ClickUtils.isFastClick()) {
                            checkCanPayRequest();
                        }
                        break;
                    case ButtonType.CANCEL: //取消订单
                        if (!ClickUtils.isFastClick()) {
                            // Cancel passes isCancelFromPay = false, so an empty alertMsg from the
                            // check cancels at once without a confirm dialog.
                            checkCancelOrderRequest(false, "1".equals(mIsGoReason));
                        }
                        break;
                    case ButtonType.FILL_BINGLI: //补充病历
                        if (!ClickUtils.isFastClick()) {
                            gotoSupplyData();
                        }
                        break;
                    case ButtonType.CALL_HELP:
                        if (!ClickUtils.isFastClick()) {
                            // The help number comes from this button's own data, not from the
                            // order.
                            showNeedHelpDialog(orderProgressButton.helpPhone);
                        }
                        break;

                    case ButtonType.URGE_DOCTOR: //催单
                        if (!ClickUtils.isFastClick()) {
                            // Urging needs both the doctor's spaceId and the response's purchase
                            // order id. Without them the tap does nothing.
                            if (telOederDetailResponseV3 != null && telOederDetailResponseV3.content != null
                                    && telOederDetailResponseV3.content.extraData != null
                                    && telOederDetailResponseV3.content.orderInfo != null
                                    && telOederDetailResponseV3.content.orderInfo.doctorInfo != null) {
                                RemindOrderStep2Activity.startActivity4Result(
                                        TelOrderDetailActivityV3.this,
                                        telOederDetailResponseV3.content.orderInfo.doctorInfo.spaceId,
                                        telOederDetailResponseV3.content.extraData.purchaseOrderId,
                                        REQUEST_CODE_URGE);
                            }
                        }
                        break;
                    case ButtonType.CHECK_REFUND: //查看退款进度
                        if (!ClickUtils.isFastClick()) {
                            // Shows the refund progress for the current id, with the order type
                            // "PurchaseOrder".
                            CommonRefundActivity.startActivity(TelOrderDetailActivityV3.this, getPurchaseOrderId(), "PurchaseOrder");
                        }
                        break;
                    case ButtonType.COMMENT: //点评
                        if (!ClickUtils.isFastClick()) {
                            // Commenting uses extraData.telOrderId, not the purchase order id.
                            // Returning from the comment screen always sets isDataChanged and
                            // reloads.
                            if (telOederDetailResponseV3 != null && telOederDetailResponseV3.content != null
                                    && telOederDetailResponseV3.content.extraData != null) {
                                // Reports the named click event through UmengUtil before opening
                                // the comment screen.
                                UmengUtil.umengClick(TelOrderDetailActivityV3.this, "TelDetailsEvaluateUMengEventpage");
                                EvaluateOrderBlueActivity.startActivityForResult(TelOrderDetailActivityV3.this,
                                        telOederDetailResponseV3.content.extraData.telOrderId,
                                        REQUEST_CODE_COMMENT);
                            }
                        }
                        break;
                    case ButtonType.GO_FLOW:
                        if (!ClickUtils.isFastClick()) {
                            // The flow opens only for a non-empty baseFlowId other than "0".
                            if (!TextUtils.isEmpty(orderProgressButton.baseFlowId) && !"0".equals(orderProgressButton.baseFlowId)) {
                                MultiFlowActivity.startActivity(TelOrderDetailActivityV3.this,
                                        orderProgressButton.baseFlowId);
                            }
                        }
                        break;
                    case ButtonType.ORDER_AGAIN: //再来一单
                        if (!ClickUtils.isFastClick()) {
                            UmengUtil.umengClick(TelOrderDetailActivityV3.this, "TelDetailsOrderUMengEventpage");
                            checkReorderRequest();
                        }
                        break;
                    case ButtonType.REFUND:
                        if (!ClickUtils.isFastClick()) {
                            // Refund reuses the cancel check with isCancelFromPay = true. The
                            // isGoReason flag decides whether confirming leads to the reason
                            // screen.
                            refundAction("1".equals(mIsGoReason));
                        }
                        break;
                    default:
                        // Any type not listed in ButtonType asks the user to upgrade the client.
                        ToastUtil.longShow("请升级客户端");
                        break;
                }
            }
        });
    }

    /**
     * 再来一单请求
     */
    private void checkReorderRequest() {
        // Without a connection nothing happens. With one, the loading dialog is shown before the
        // response data is checked.
        if (NetWorkUtils.isNetworkConnected()) {
            LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "加载中", false);
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.api("netcase_checkOrderAgain");
            // The check uses the response's own purchase order id, not getPurchaseOrderId, so it
            // needs a loaded response with extraData.
            if (telOederDetailResponseV3 != null && telOederDetailResponseV3.content != null && telOederDetailResponseV3.content.extraData != null) {
                requestBuilder.put("purchaseOrderId", telOederDetailResponseV3.content.extraData.purchaseOrderId);
                requestBuilder.request(new RequestCallbackV3<CheckCanPayTelOrderEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull CheckCanPayTelOrderEntity entity) {
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        if (entity != null && entity.content != null) {
                            final CheckCanPayTelOrderEntity.Content content = entity.content;
                            // The outcome depends on the server's answer. If tel service is
                            // closed, a one-button notice is shown. If a service choice is needed,
                            // the selection screen opens. With no message, the quick-commit page
                            // opens at once. With a message, a confirm dialog is shown first.
                            if (content.isTelOpen()) {
                                if (content.isNeedChoose()) {
                                    ServiceSelectActivity.startActivity(TelOrderDetailActivityV3.this, content.spaceId, content.baseFlowId, "service_tel");
                                } else if (TextUtils.isEmpty(content.msg)) {
                                    // The product id from the check is preferred. Example: if
                                    // productId is empty but the order's compactId is "C", quick
                                    // commit opens with "C". If both are empty, nothing opens.
                                    if (!TextUtils.isEmpty(content.productId)) {
                                        gotoQuickCommit(content.productId, content.spaceId);
                                    } else if (telOederDetailResponseV3 != null && telOederDetailResponseV3.content != null
                                            && telOederDetailResponseV3.content.extraData != null
                                            && !TextUtils.isEmpty(telOederDetailResponseV3.content.extraData.compactId)) {
                                        gotoQuickCommit(telOederDetailResponseV3.content.extraData.compactId, content.spaceId);
                                    }
                                } else {
                                    alertDialog = DialogUtils.get2BtnDialog(TelOrderDetailActivityV3.this, content.msg, null, "再想想", "好的",
                                            new DialogUtils.OnBtnClickListener() {
                                                @Override
                                                public void onRightClick() {
                                                    if (alertDialog != null && alertDialog.isShowing()) {
                                                        alertDialog.cancel();
                                                    }
                                                    gotoQuickCommit(content.productId, content.spaceId);
                                                }

                                                @Override
                                                public void onLeftClick() {
                                                    if (alertDialog != null && alertDialog.isShowing()) {
                                                        alertDialog.cancel();
                                                    }
                                                }
                                            });
                                    // Not cancelable, so only "再想想" (think again) or "好的" (OK)
                                    // closes the dialog. "好的" goes on to quick commit with the
                                    // product id.
                                    alertDialog.setCancelable(false);
                                    alertDialog.show();
                                }
                            } else {
                                alertDialog = DialogUtils.get1BtnDialog(TelOrderDetailActivityV3.this, content.msg, "", "好的",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (alertDialog != null && alertDialog.isShowing()) {
                                                    alertDialog.cancel();
                                                }
                                            }
                                        });
                                // The closed-service notice can likewise only be closed with its
                                // button.
                                alertDialog.setCancelable(false);
                                alertDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        ToastUtil.shortShow(message);
                    }

                    @NonNull
                    @Override
                    public Class<CheckCanPayTelOrderEntity> getClazz() {
                        return CheckCanPayTelOrderEntity.class;
                    }
                });
            } else {
                ToastUtil.shortShow("订单数据发生改变，请刷新页面");
            }
        }
    }

    /**
     * 跳转快速提交页
     *
     * @param productId
     * @param spaceId
     */
    private void gotoQuickCommit(String productId, String spaceId) {
        // Only content is checked before reading the doctor, patient and extraData fields, so the
        // data from the current response is copied into the quick-commit extras.
        if (telOederDetailResponseV3 != null && telOederDetailResponseV3.content != null) {
            QuickCommitExtras quickCommitExtras = new QuickCommitExtras();
            // "TelCase" marks the new order as a telephone order. The patient and doctor come from
            // the current order.
            quickCommitExtras.orderType = "TelCase";
            quickCommitExtras.providerId = telOederDetailResponseV3.content.orderInfo.doctorInfo.doctorId;
            quickCommitExtras.doctorName = telOederDetailResponseV3.content.orderInfo.doctorInfo.name;
            quickCommitExtras.productId = productId;
            quickCommitExtras.patientId = telOederDetailResponseV3.content.patientInfo.patientId;
            quickCommitExtras.patientMobile = telOederDetailResponseV3.content.patientInfo.patientMobile;
            quickCommitExtras.purchaseOrderId = telOederDetailResponseV3.content.extraData.purchaseOrderId;
            quickCommitExtras.spaceId = spaceId;
            QuickCommitIsDiseaseChangeActivity.startActivity(this, quickCommitExtras);
        }
    }

    /**
     * Refund first asks the server whether a prompt is needed. With no prompt, the flag sends the
     * user to the refund confirm dialog.
     */
    private void refundAction(boolean isNeedReason) {
        //先请求接口检查是否可以申请退款,再弹窗
        checkCancelOrderRequest(true, isNeedReason);
    }

    /**
     * 补充资料
     */
    private void gotoSupplyData() {
        // Sends extraData.objId as the intention id, with the page type INTENTION and the source
        // "tel". Any return from that screen reloads the order, whatever its result code.
        if (telOederDetailResponseV3 != null && telOederDetailResponseV3.content.extraData != null) {
            Intent intent = new Intent(this, SupplyDataActivity.class);
            intent.putExtra("intentionId", telOederDetailResponseV3.content.extraData.objId);
            intent.putExtra("PAGE_TYPE", "INTENTION");
            intent.putExtra("source", "tel");
            startActivityForResult(intent, REQUEST_CODE_SUPPLY_DATA);
        }
    }

    //点击去支付时，检查是否可以支付
    private void checkCanPayRequest() {
        // Without a connection nothing happens. The loading dialog opened here stays up when the
        // check goes straight on to gotoPayRequest, whose callbacks close it.
        if (NetWorkUtils.isNetworkConnected()) {
            LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "加载中", false);
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.api("netcase_CheckCanPayTelOrder");
            requestBuilder.put("purchaseOrderId", getPurchaseOrderId());
            requestBuilder.put("userId", String.valueOf(User.newInstance().getUserId()));
            requestBuilder.request(new RequestCallbackV3<CheckCanPayTelOrderEntity>() {
                @Override
                public int hashCode() {
                    return super.hashCode();
                }

                @Override
                public void onSuccess(@NonNull APIRequest request, @NonNull CheckCanPayTelOrderEntity entity) {
                    // An empty content only closes the loading dialog, with no message.
                    if (entity.content == null) {
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    } else {
                        final CheckCanPayTelOrderEntity.Content content = entity.content;
                        if (content.isTelOpen()) {
                            // Open service with no message goes straight to the cashier request. A
                            // message is shown first in a two-button dialog whose "去付款" (go pay)
                            // button continues to payment.
                            if (TextUtils.isEmpty(content.msg)) {
                                gotoPayRequest(content.productId);
                            } else {
                                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                                alertDialog = DialogUtils.get2BtnDialog(TelOrderDetailActivityV3.this, content.msg, null, "再想想", "去付款",
                                        new DialogUtils.OnBtnClickListener() {
                                            @Override
                                            public void onRightClick() {
                                                if (alertDialog != null && alertDialog.isShowing()) {
                                                    alertDialog.cancel();
                                                }
                                                gotoPayRequest(content.productId);
                                            }

                                            @Override
                                            public void onLeftClick() {
                                                if (alertDialog != null && alertDialog.isShowing()) {
                                                    alertDialog.cancel();
                                                }
                                            }
                                        });
                                alertDialog.show();
                            }
                        } else {
                            // Closed service shows its message in a non-cancelable one-button
                            // dialog.
                            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                            alertDialog = DialogUtils.get1BtnDialog(TelOrderDetailActivityV3.this, content.msg, "", "好的",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (alertDialog != null && alertDialog.isShowing()) {
                                                alertDialog.cancel();
                                            }
                                        }
                                    });
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        }
                    }
                }

                @Override
                public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    // Code 900006 shows the server message, and pressing OK reloads the order. Any
                    // other error only closes the loading dialog.
                    switch (errorCode) {
                        case 900006:   //订单状态有变化
                            alertDialog = DialogUtils.get1BtnDialog(TelOrderDetailActivityV3.this, message, "", "好的",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (alertDialog != null && alertDialog.isShowing()) {
                                                alertDialog.cancel();
                                                onReload();
                                            }
                                        }
                                    });
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                            break;
                        default:
                            break;
                    }
                }

                @NonNull
                @Override
                public Class<CheckCanPayTelOrderEntity> getClazz() {
                    return CheckCanPayTelOrderEntity.class;
                }
            });
        }
    }

    /**
     * 呼叫帮助
     *
     * @param helpPhone
     */
    private void showNeedHelpDialog(final String helpPhone) {
        // An empty number only shows a toast saying it cannot be called, and no dialog opens.
        if (TextUtils.isEmpty(helpPhone)) {
            ToastUtil.shortShow("电话号码为空,不能呼叫");
        } else {
            // The dialog title is the number itself. Only the positive "呼叫" (call) button leads
            // anywhere, and it goes to callPhoneByNumber. Touching outside does not close the
            // dialog.
            GeneralDialog generalDialog = new GeneralDialog(TelOrderDetailActivityV3.this).builder()
                    .setTitle(helpPhone)
                    .setCancelableOnTouchOutside(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callPhoneByNumber(helpPhone);
                        }
                    });
            generalDialog.show();
        }
    }

    /**
     * 6.0处理拨号权限
     *
     * @param helpPhone
     */
    private void callPhoneByNumber(final String helpPhone) {
        // From API 23, the CALL_PHONE grant is checked first. Without it, only the permission
        // request is made and this tap does not open the dialer, so the user has to tap again
        // after granting.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + helpPhone));
                startActivity(intentPhone);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_PERMISSION);
            }
        } else {
            Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + helpPhone));
            startActivity(intentPhone);
        }
    }

    //支付请求
    private void gotoPayRequest(String productId) {
        // Has no network check of its own. It relies on checkCanPayRequest having checked, and
        // both callbacks close the loading dialog that method opened.
        RequestBuilder builder = new RequestBuilder();
        builder.api("telorder_getTelPurchaseOrderCashierParams");
        builder.put("productId", productId);
        builder.put("purchaseOrderId", getPurchaseOrderId());
        builder.request(new RequestCallbackV3<TelOrderCommPayNewEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull TelOrderCommPayNewEntity entity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                Intent intent = new Intent(TelOrderDetailActivityV3.this, CommonPayActivity.class);
                TelOrderCommPayNewEntity.ContentBean content = entity.getContent();
                // The cashier extras use the keys CommonPayActivity reads, and their values are
                // copied from the server's cashier data.
                intent.putExtra("OrderNumber", content.getTotalOrderId());
                intent.putExtra("OrderName", content.getOrderName());
                intent.putExtra("ServiceType", content.getOrderType());
                // Price and time limit arrive as strings and are converted here. Example: price
                // "39.9" becomes 39.9. A value that fails to parse, such as "abc" or a null, shows
                // "支付数据异常" (payment data error) and the pay screen is not opened.
                try {
                    intent.putExtra("TotalPayment", Double.valueOf(content.getPrice()));
                    intent.putExtra("PayTime", Long.valueOf(content.getMaxPayTime()));
                } catch (Exception e) {
                    ToastUtil.longShow("支付数据异常");
                    return;
                }
                intent.putExtra("ClassName", content.getClassName());
                intent.putExtra("Instruction", content.getRemind());

                intent.putExtra("doctorPic", content.getHeaderImage());
                intent.putExtra("doctorName", content.getDoctorName());
                intent.putExtra("helpPatientCount", content.getHelpers());
                intent.putExtra("effectPreCent", content.getEffect());
                intent.putExtra("attitudePreCent", content.getAttitude());
                intent.putExtra("evaluateNum", content.getNumbers());

                // The result comes back under TEL_COMMON_PAY_REQUEST, where result code 1 opens
                // the submit-success page.
                startActivityForResult(intent, TEL_COMMON_PAY_REQUEST);
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                ToastUtil.shortShow(message);
            }

            @NonNull
            @Override
            public Class<TelOrderCommPayNewEntity> getClazz() {
                return TelOrderCommPayNewEntity.class;
            }
        });
    }

     /*查询是弹窗还是跳专退款页*/

    /**
     * @param isCancelFromPay
     * @param isNeedChooseReason //是否跳转到退款页
     */
    private void checkCancelOrderRequest(final boolean isCancelFromPay, final boolean isNeedChooseReason) {
        // Without a connection nothing happens. The server answers whether a prompt is needed
        // before cancelling or refunding.
        if (NetWorkUtils.isNetworkConnected()) {
            LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "加载中", false);
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.api("telorder_isCancelOrderBombBox");
            requestBuilder.put("purchaseOrderId", getPurchaseOrderId());
            requestBuilder.request(new RequestCallbackV3<CheckCancelTelOrderEntity>() {
                @Override
                public void onSuccess(@NonNull APIRequest request, @NonNull final CheckCancelTelOrderEntity entity) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    if (entity.content != null) {
                        // With no prompt text, a refund goes to the refund confirm dialog and a
                        // cancel is sent immediately.
                        if (TextUtils.isEmpty(entity.content.alertMsg)) {
                            if (isCancelFromPay) {
                                showConfirmDialog(isNeedChooseReason);
                            } else {
                                cancelOrderRequest(isCancelFromPay);
                            }
                        } else {
                            //isShowAnotherBox=1,单按钮弹窗
                            if (TextUtils.equals("1", entity.content.isShowAnotherBox)) {
                                // Built only once. Later calls show the same dialog again, and its
                                // OK button reloads the order.
                                if (cancelAlertDialog1 == null) {
                                    cancelAlertDialog1 = DialogUtils.get1BtnDialog(TelOrderDetailActivityV3.this,
                                            entity.content.alertMsg, "好的", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (cancelAlertDialog1 != null && cancelAlertDialog1.isShowing()) {
                                                        cancelAlertDialog1.cancel();
                                                    }
                                                    onReload();
                                                }
                                            });
                                }
                                cancelAlertDialog1.show();
                            } else {
                                //再想想、确定
                                if (cancelAlertDialog == null) {
                                    // On confirm, the reason screen opens when a reason is needed,
                                    // and its RESULT_OK return reloads the order. Otherwise the
                                    // loading dialog is shown again and the cancel is sent. "再想想"
                                    // (think again) only closes the dialog.
                                    cancelAlertDialog = DialogUtils.get2BtnDialog(TelOrderDetailActivityV3.this, entity.content.alertMsg, "再想想", "确定",
                                            new DialogUtils.OnBtnClickListener() {
                                                @Override
                                                public void onRightClick() {
                                                    if (cancelAlertDialog != null && cancelAlertDialog.isShowing()) {
                                                        cancelAlertDialog.cancel();
                                                    }
                                                    if (isNeedChooseReason) {
                                                        RefundReasonActivity.startActivity4Result(
                                                                TelOrderDetailActivityV3.this,
                                                                "from_tel",
                                                                getPurchaseOrderId(),
                                                                "",
                                                                REQUEST_CODE_REFUND);
                                                    } else {
                                                        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "加载中", false);
                                                        cancelOrderRequest(isCancelFromPay);
                                                    }
                                                }

                                                @Override
                                                public void onLeftClick() {
                                                    if (cancelAlertDialog != null && cancelAlertDialog.isShowing()) {
                                                        cancelAlertDialog.cancel();
                                                    }
                                                }
                                            });
                                }
                                cancelAlertDialog.show();
                            }
                        }

                    }
                }

                @Override
                public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    // These codes show the server message in a non-cancelable one-button dialog
                    // whose OK reloads the order. Any other code just shows the message as a
                    // toast.
                    switch (errorCode) {
                        // 不可取消或退款，提示后刷新
                        case 4015:
                        case 4014:
                        case 900008:
                            cancelAlertDialog1 = DialogUtils.get1BtnDialog(TelOrderDetailActivityV3.this,
                                    message, "好的", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cancelAlertDialog1.cancel();
                                            onReload();
                                        }
                                    });
                            cancelAlertDialog1.setCancelable(false);
                            cancelAlertDialog1.show();
                            break;
                        default:
                            ToastUtil.shortShow(message);
                            break;
                    }
                }

                @NonNull
                @Override
                public Class getClazz() {
                    return CheckCancelTelOrderEntity.class;
                }
            });
        }
    }

    /**
     * A non-cancelable confirm ("确认申请退款吗？", confirm refund?) whose OK sends the cancel request as
     * a refund. The isNeedReason argument is not read here.
     */
    private void showConfirmDialog(final boolean isNeedReason) {
        GeneralDialog generalDialog = new GeneralDialog(TelOrderDetailActivityV3.this).builder()
                .setTitle("提示")
                .setMsg("确认申请退款吗？")
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrderRequest(true);
                    }
                });
        generalDialog.show();
    }

    private void cancelOrderRequest(final boolean isCancelFromPay) {
        // Cancelling and refunding use the same request. isCancelFromPay only picks the toast,
        // "订单已退款" (refunded) or "订单已取消" (cancelled).
        RequestBuilder builder = new RequestBuilder();
        builder.api("telorder_cancelOrderByUser");
        builder.put("purchaseOrderId", getPurchaseOrderId());
        builder.request(new RequestCallbackV3<CancelTelOrderEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull CancelTelOrderEntity entity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                if (entity.content != null) {
                    // On isSuccess() false, the server's message is shown instead. In both cases
                    // the order is reloaded, as long as content is present.
                    if (entity.content.isSuccess()) {
                        if (isCancelFromPay) {
                            ToastUtil.shortShow("订单已退款");
                        } else {
                            ToastUtil.shortShow("订单已取消");
                        }
                    } else {
                        ToastUtil.shortShow(entity.content.message);
                    }
                    onReload(); // 重新获取数据
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                // No reload on failure. The order stays as it was, and only the message and
                // loading dialog are handled.
                ToastUtil.shortShow(message);
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            }

            @NonNull
            @Override
            public Class getClazz() {
                return CancelTelOrderEntity.class;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from supply data, comment and progress reload the page whatever the result code.
        // Urge, refund and recording results reload only on RESULT_OK. Comment and a successful
        // urge also set isDataChanged.
        switch (requestCode) {
            case REQUEST_CODE_SUPPLY_DATA: //从补充病历中返回
                onReload();
                break;
            case REQUEST_CODE_COMMENT: //从点评返回
                isDataChanged = true;
                onReload();
                break;
            case REQUEST_CODE_URGE: //催单result
                if (resultCode == Activity.RESULT_OK) {
                    isDataChanged = true;
                    onReload();
                }
                break;
            case REQUEST_CODE_PROGRESS: //从订单进度中返回
                onReload();
                break;
            case REQUEST_CODE_REFUND://从退款页返回
                if (resultCode == Activity.RESULT_OK) {
                    onReload();
                }
                break;
            case REQUEST_RECORD_STATUS:
                if (resultCode == Activity.RESULT_OK) {
                    onReload();
                }
                break;
            case TEL_COMMON_PAY_REQUEST:    //电话支付结果返回
                // Example: with doctor "D" and objId "I" loaded, the submit-success page gets
                // status "TelCase", "D", the current purchase order id and "I". Missing parts fall
                // back to empty strings.
                if (resultCode == 1) { //支付成功跳转到提交成功页面
                    String doctorName = "";
                    String intentionId = "";
                    String status = "TelCase";
                    if (telOederDetailResponseV3 != null && telOederDetailResponseV3.content != null) {
                        if (telOederDetailResponseV3.content.orderInfo != null && telOederDetailResponseV3.content.orderInfo.doctorInfo != null) {
                            doctorName = telOederDetailResponseV3.content.orderInfo.doctorInfo.name;
                        }
                        if (telOederDetailResponseV3.content.extraData != null) {
                            intentionId = telOederDetailResponseV3.content.extraData.objId;
                        }
                    }
                    String totalOrderId = getPurchaseOrderId();
                    SubmitSuccessActivity.startActivity(this, status, doctorName, totalOrderId, intentionId, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called. The page sets RESULT_OK only when isDataChanged, then finishes;
        // otherwise the caller gets the default result.
        if (isDataChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onReload() {
        // A reload always runs with page status, so content is replaced by the status view until
        // the new response arrives.
        getOrderDetail(true);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("订单详情");
    }

    /**
     * The btnType strings sent by the server, matched exactly and case-sensitively by the switch
     * in dealOrderProgressButton. Any other value falls to the upgrade hint.
     */
    private interface ButtonType {
        String CANCEL = "cancel";
        String CALL_HELP = "help";
        String CHECK_REFUND = "showrefund";
        String REFUND = "refund";
        String COMMENT = "evaluate";
        String FILL_BINGLI = "replenish";
        String GO_FLOW = "baseflow";
        String NEED_PAY = "pay";
        String ORDER_AGAIN = "orderAgain";
        String URGE_DOCTOR = "urge";
    }

}
