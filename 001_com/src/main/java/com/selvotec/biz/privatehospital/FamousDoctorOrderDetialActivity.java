/*
 * Loads one famous-doctor registration order from the server and renders it: the order-status
 * timeline, the doctor and hospital block, the patient and medical-record block, and the fee and
 * order-number block. A fresh load runs on every onResume, on onReload and on pull-down refresh.
 * The progress buttons come from the server's btnInfo and dispatch on btnType into payment, cancel
 * or refund, reschedule, evaluation and contact-hospital flows. Each flow makes its own request
 * and usually calls onReload when it fails. The ids and phone that the rendering step stores in
 * fields are read only when a button is clicked, so each handler uses values from the most recent
 * successful load.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshScrollView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.ui.dialog.loading.LoadingDialog;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.netconsult.entity.CancelReasonResponseEntity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.biz.privatehospital.adapter.BingLiPhotosAdapter;
import com.selvotec.biz.privatehospital.adapter.CancelResonAdapter;
import com.selvotec.biz.privatehospital.entity.CancelOrderEntity;
import com.selvotec.biz.privatehospital.entity.CancelReasonEntity;
import com.selvotec.biz.privatehospital.entity.FamousDoctorOrderDetailEntity;
import com.selvotec.biz.privatehospital.entity.GetOrderPayMsgEntity;
import com.selvotec.biz.privatehospital.entity.OrderQueryEntity;
import com.selvotec.biz.privatehospital.entity.RevisionTimeEntity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.dialog.PublicInputDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.utils.Str;
import com.selvotec.libs.widgets.OnSingleClickListener;
import com.selvotec.libs.widgets.RoundImageView;
import com.selvotec.prehospital.booking.detail.CommitSuccessEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CancelResonAdapter.ReasonItemClickListener because the cancel and refund reason
 * adapter is created with this activity as its listener and reports row taps through
 * onReasonItemClick.
 */
public class FamousDoctorOrderDetialActivity extends BaseActivity implements CancelResonAdapter.ReasonItemClickListener {

    /**
     * API names passed to RequestBuilder.api. Each one is used by exactly one request method in
     * this class, and the two order-id parameter names differ between them ("registrOrderId"
     * versus "orderId").
     */
    private static final String MAIN_API = "registration_getOrderDetail";//订单详情
    private static final String CHECK_ORDER_API = "registration_isTimeOut";//查询订单是否超时
    private static final String GET_CANCLE_ORDER_REASON_API = "registration_orderCancelReason";//获取取消订单原因
    private static final String CANCLE_ORDER_API = "registration_orderCancel";//取消订单
    private static final String CHANGE_PHONE_API = "registration_updateMobile4RegistrOrder";//修改手机号
    private static final String GET_REVISION_TIME_STATUS_API = "registration_changeTimeTips";//申请改约时判断是否可以跳转
    private static final String GET_ORDER_PAY_INFO_API = "registration_getRegistrPayInfo";//获取支付信息
    /**
     * Extra key written by startActivity and read back in onViewCreated.
     */
    private static final String INTENT_ORDER_ID = "order_id";
    /**
     * Request code for the payment screen. onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CODE_PAY_ORDER = 99;

    /**
     * Starts as the intent extra and is then overwritten by initPayInfo with the server's
     * registrOrderId whenever orderInfo is present. Every request and every screen started from
     * here sends this value.
     */
    private String mRegistrOrderId;
    /**
     * Set by initPayInfo. Both the communication button and the apply-again button open
     * MultiFlowActivity with it.
     */
    private String mBaseFlowId;
    /**
     * mSpaceId and mHospitalId come from initPayInfo and are passed, together with mDoctorId and
     * the order id, when an appointment is applied for again.
     */
    private String mSpaceId;
    private String mPatientId;
    private String mPatientName;
    /**
     * Set by initInfo only when doctorInfo is present. It is read by the avatar click, the
     * apply-again button and the overdue dialog's reorder button, so before a load succeeds it is
     * null.
     */
    private String mDoctorId;
    private String mDoctorName;
    private String mHeadImage;
    private String mHospitalId;
    @InjectView(R.id.rl_order_progress_info)
    RelativeLayout rlOrderProgressInfo;
    @InjectView(R.id.ll_order_progress_info)
    LinearLayout llOrderProgressInfo;

    //医院信息及支付相关
    @InjectView(R.id.ll_menzhen_info)
    LinearLayout llMenzhenInfo;
    @InjectView(R.id.tv_menzhen_faculty)
    TextView tvMenzhenFaculty;
    @InjectView(R.id.tv_menzhen_time)
    TextView tvMenzhenTime;
    @InjectView(R.id.tv_menzhen_hospital)
    TextView tvMenzhenHospital;
    @InjectView(R.id.tv_menzhen_address_real)
    TextView tvMenzhenAddress;
    @InjectView(R.id.tv_hospital_phone)
    TextView tvHospitalPhone;
    @InjectView(R.id.iv_doctor_avatar)
    RoundImageView ivDoctorAvatar;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_doctor_grade)
    TextView tvDoctorGrade;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @InjectView(R.id.tv_patient_info)
    TextView tvPatientInfo;
    @InjectView(R.id.tv_patient_disease)
    TextView tvPatientDisease;
    @InjectView(R.id.tv_patient_phone)
    TextView tvPatientPhone;
    @InjectView(R.id.tv_bingli_detail)
    TextView tvBingliDetail;
    @InjectView(R.id.tv_patient_phone_modify)
    TextView tvPatientPhoneModify;
    @InjectView(R.id.tv_pay_info_number)
    TextView tvPayInfoNumber;
    @InjectView(R.id.tv_pay_info_commit_time)
    TextView tvPayInfoCommitTime;
    @InjectView(R.id.patient_disease_desc_ll)
    View patientDescLL;
    @InjectView(R.id.patient_pic_ll)
    View patientPicLL;
    @InjectView(R.id.jiuzhendizhi_ll)
    View jiuzhendizhiLl;
    @InjectView(R.id.yiyuandianhua_ll)
    View yiyuandianhuaLl;
    @InjectView(R.id.tv_patient_disease_desc)
    TextView tvPatientDiseaseDesc;
    @InjectView(R.id.patient_pics_tgv)
    XGridView xGridView;
    @InjectView(R.id.guahaofei_tv)
    TextView guahaofeiTv;
    @InjectView(R.id.ll_patient_info)
    LinearLayout llPatientInfo;

    /**
     * Created on the first overdue result and reused afterwards. OrderOverdueDialog checks
     * isShowing so that two quick overdue answers do not stack the dialog.
     */
    private GeneralDialog mOrderOverduelDialog;

    /**
     * Recreated by each showRefuseSeasonPopupWindow call. onReasonItemClick recolors it to show
     * whether a reason is selected.
     */
    private Button mBtnCommit;//提交取消/退款原因按钮
    /**
     * An empty string means no reason is selected. The commit button does nothing while it is
     * empty, and each new popup resets it to empty.
     */
    private String mSelectResonStr;//当前选择的原因
    /**
     * The bottom-sheet dialog that lists cancel or refund reasons. It is rebuilt each time the
     * reason list is fetched.
     */
    private Dialog mCancelDialog;//弹出框
    private CancelResonAdapter mCancelResonAdapter;
    /**
     * Built on the first call to showCannotRevisionDialog and shown again on later calls.
     */
    private Dialog mCannotrevisionDialog;
    @InjectView(R.id.jiuzhenyiyuan_ll)
    View jiuzhenyiyuan_ll;

    /**
     * 不可退款或改约时的提示Dialog
     */
    Dialog refundDialog = null;

    private Dialog mutiPhoneDialog;
    /**
     * Holds the hospital phone only when the server marks it callable (isPhone is "1"), and is
     * empty otherwise. btnContactHospital reads it both from the timeline's contact button and
     * from the phone row.
     */
    private String mHospitalPhone;

    /**
     * Set by initPayInfo and handed to Router.go by the customer-service click. It is null until
     * an order with orderInfo has loaded.
     */
    private String mConsultUrl;
    /**
     * Pull-to-refresh scroll container. Every path that ends a detail request calls
     * onRefreshComplete on it, so the pull indicator does not stay open.
     */
    private PullToRefreshScrollView svContainer;
    private LoadingDialog mLoadingDialog;

    /**
     * 跳转到挂号订单界面
     *
     * @param activity
     * @param registrOrderId
     */
    public static void startActivity(Activity activity, String registrOrderId) {
        // The only way into this screen shown here. The order id travels under INTENT_ORDER_ID and
        // is read in onViewCreated.
        Intent intent = new Intent(activity, FamousDoctorOrderDetialActivity.class);
        intent.putExtra(INTENT_ORDER_ID, registrOrderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_doctor_order_detail;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("订单详情");
    }

    @Override
    protected void onViewCreated(View content) {
        // The detail layout is inflated and added into the scroll container before
        // ButterKnife.inject(this). The injected ids live in that inflated layout, so injecting
        // earlier would fail the required lookups.
        View contentView = View.inflate(this, R.layout.content_famous_doctor_order_detail, null);
        svContainer = (PullToRefreshScrollView) content.findViewById(R.id.sv_container);
        svContainer.getRefreshableView().addView(contentView);
        svContainer.setBackgroundColor(Color.parseColor("#46A0F0"));
        svContainer.getRefreshableView().fullScroll(View.FOCUS_UP);
        ButterKnife.inject(this);
        mRegistrOrderId = getIntent().getStringExtra(INTENT_ORDER_ID);
        svContainer.setCanPullDown(true);
        svContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // With no network the refresh is ended at once instead of requesting, so the
                // header closes and the old content stays on screen.
                if (NetWorkUtils.checkNetWork()) {
                    showLoadingDialog();
                    requestOrderDetail();
                } else {
                    svContainer.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpRefresh() {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the order state is refreshed after returning from the
        // pay, refund, reschedule and evaluation screens started from here.
        setStatus(2);
        requestOrderDetail();
    }

    @Override
    public void onReload() {
        // The failure paths of the button flows call this to reset the status view and fetch the
        // order again.
        super.onReload();
        setStatus(2);
        requestOrderDetail();
    }

    private void showLoadingDialog() {
        // The loading dialog is created once and reused. hideLoadingDialog tolerates the case
        // where it was never created.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.Creator.create(this);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 请求数据
     */
    private void requestOrderDetail() {
        // On success, non-null content sets status 3 and renders. Null content sets status 4 and
        // only ends the refresh. On failure the server message is shown as a toast. Each branch
        // hides the loading dialog first, because both pull-down refresh and the button flows show
        // it before calling here.
        final RequestBuilder builder = new RequestBuilder();
        builder.api(MAIN_API);
        builder.put("registrOrderId", mRegistrOrderId);
        builder.request(new RequestCallbackV3<FamousDoctorOrderDetailEntity>() {

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull FamousDoctorOrderDetailEntity entity) {
                hideLoadingDialog();
                if (entity.content != null) {
                    setStatus(3);
                    refreshTemplateView(entity.content);
                } else {
                    setStatus(4);
                    svContainer.onRefreshComplete();
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                hideLoadingDialog();
                setStatus(4);
                svContainer.onRefreshComplete();
                ToastUtil.longShow(message);
            }

            @Override
            @NonNull
            public Class getClazz() {
                return FamousDoctorOrderDetailEntity.class;
            }
        });
    }

    /**
     * 显示数据
     *
     * @param contentEntity
     */
    private void refreshTemplateView(final FamousDoctorOrderDetailEntity.ContentBean contentEntity) {
        // The four blocks are filled independently, and the fields they store (doctor id, hospital
        // phone, flow id and so on) are read only when a button is clicked. That lets the timeline
        // buttons be built before initInfo and initPayInfo have run. The refresh indicator is
        // closed last, after rendering.
        initOrderProgressInfo(contentEntity.statusFlow);
        initInfo(contentEntity.registrDoctorInfo);
        initPatientInfo(contentEntity.patientInfo);
        initPayInfo(contentEntity.orderInfo);
        svContainer.onRefreshComplete();
    }

    /**
     * 处理订单进度信息
     *
     * @param statusFlow
     */
    private void initOrderProgressInfo(List<FamousDoctorOrderDetailEntity.StatusFlowBean> statusFlow) {
        // A null or empty status list hides the whole progress card, and the old rows stay inside
        // it.
        if (statusFlow == null || statusFlow.isEmpty()) {
            rlOrderProgressInfo.setVisibility(View.GONE);
            return;
        }
        rlOrderProgressInfo.setVisibility(View.VISIBLE);

        int size = statusFlow.size();
        // Old rows are cleared first so a reload does not append a second timeline. A bold title
        // row is then added ahead of one row per stage.
        llOrderProgressInfo.removeAllViews();
        TextView tvTitle = new TextView(this);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.bottomMargin = DensityUtils.dp2px(this, 12);
        tvTitle.setLayoutParams(titleLayoutParams);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        tvTitle.setTextColor(Color.parseColor("#323232"));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTitle.setText("订单状态");
        llOrderProgressInfo.addView(tvTitle);
        for (int i = 0; i < size; i++) {
            FamousDoctorOrderDetailEntity.StatusFlowBean progressInfo = statusFlow.get(i);
            final View itemView = View.inflate(this, R.layout.activity_booking_order_progress_item, null);
            View lineTop = itemView.findViewById(R.id.view_line_top);
            TextView lineDot = (TextView) itemView.findViewById(R.id.view_line_dot);
            View lineBottom = itemView.findViewById(R.id.view_line_bottom);
            TextView tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
            LinearLayout llDesc = (LinearLayout) itemView.findViewById(R.id.ll_desc);
            TextView tvDescSubtitle = (TextView) itemView.findViewById(R.id.tv_desc_subtitle);
            TextView tvDescHint = (TextView) itemView.findViewById(R.id.tv_desc_hint);
            LinearLayout llButton = (LinearLayout) itemView.findViewById(R.id.ll_buttons);

            // The connector line above the first dot and below the last dot is hidden. For
            // example, with three stages row 0 loses its top line and row 2 loses its bottom line,
            // while a single stage loses both.
            if (i == 0) {
                lineTop.setVisibility(View.INVISIBLE);
            }
            if (i == size - 1) {
                lineBottom.setVisibility(View.INVISIBLE);
            }

            // The dot shows the 1-based list position. A stage whose currentStatus is none of "0",
            // "1" or "2" adds no row, but the stages after it still number by their position.
            lineDot.setText(String.valueOf(i + 1));
            if ("1".equals(progressInfo.currentStatus)) {
                //0：未完成 1：已完成 2：正在进行
                //阶段已完成
                lineDot.setBackgroundResource(R.drawable.bg_round_blue);
                tvProgress.setText(progressInfo.title);
                tvProgress.setTextColor(Color.parseColor("#323232"));
                tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                llDesc.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);
                llOrderProgressInfo.addView(itemView);
            } else if ("2".equals(progressInfo.currentStatus)) {
                //正在进行
                lineDot.setBackgroundResource(R.drawable.bg_round_blue);
                tvProgress.setText(progressInfo.title);
                tvProgress.setTextColor(Color.parseColor("#323232"));
                tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                // The subtitle is passed through Html.fromHtml so markup from the server is
                // rendered. The hint is set as plain text. Either row is hidden when its text is
                // null or empty.
                if (TextUtils.isEmpty(progressInfo.subTitle)) {
                    tvDescSubtitle.setVisibility(View.GONE);
                } else {
                    tvDescSubtitle.setVisibility(View.VISIBLE);
                    tvDescSubtitle.setText(Html.fromHtml(progressInfo.subTitle));
                }

                if (TextUtils.isEmpty(progressInfo.hint)) {
                    tvDescHint.setVisibility(View.GONE);
                } else {
                    tvDescHint.setVisibility(View.VISIBLE);
                    tvDescHint.setText(progressInfo.hint);
                }

                llDesc.setVisibility(View.VISIBLE);
                List<FamousDoctorOrderDetailEntity.BtnInfoBean> buttonList = progressInfo.btnInfo;
                // Only the in-progress stage gets action buttons. Its button row is cleared and
                // rebuilt from btnInfo, and it is left empty when btnInfo is null or empty.
                llButton.removeAllViews();
                if (buttonList != null && buttonList.size() > 0) {
                    llButton.setVisibility(View.VISIBLE);
                    int buttonSize = buttonList.size();
                    for (int k = 0; k <= buttonSize - 1; k++) {
                        final TextView tv = new TextView(this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        // A btnStatus other than "1", "2" or "3" gets the default TextView look
                        // with no background. That button is still clickable and counts as normal.
                        if ("2".equals(buttonList.get(k).btnStatus)) {
                            //1：可操作 2：高亮操作 3：不可操作
                            tv.setBackgroundResource(R.drawable.pre_shape_blue_46a0f0);
                            tv.setTextColor(Color.parseColor("#ffffff"));
                        } else if ("1".equals(buttonList.get(k).btnStatus)) {
                            tv.setBackgroundResource(R.drawable.bg_menzhen_order_detail_light);
                            tv.setTextColor(Color.parseColor("#46A0F0"));
                        } else if ("3".equals(buttonList.get(k).btnStatus)) {
                            tv.setBackgroundResource(R.drawable.shape_rect_b_dcdcdc_4dp);
                            tv.setTextColor(Color.parseColor("#ffffff"));
                        }

                        // Every button after the first gets a 6dp left margin, so buttons are
                        // spaced apart without a leading gap. The 74dp minimum width keeps short
                        // titles from producing narrow buttons.
                        if (k != 0) {
                            layoutParams.leftMargin = DensityUtils.dp2px(this, 6);
                        }
                        tv.setLayoutParams(layoutParams);
                        tv.setMinWidth(DensityUtils.dp2px(this, 74));
                        tv.setGravity(Gravity.CENTER);
                        tv.setPadding(DensityUtils.dp2px(this, 5.5f), DensityUtils.dp2px(this, 5.5f),
                                DensityUtils.dp2px(this, 5.5f), DensityUtils.dp2px(this, 5.5f));
                        // The click behaviour depends only on the bean's btnStatus and btnType,
                        // which are captured when the listener is attached.
                        dealOrderProgressButtonClick(tv, buttonList.get(k));
                        tv.setText(buttonList.get(k).btnTitle);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                        llButton.addView(tv);
                    }
                }
                llOrderProgressInfo.addView(itemView);

            } else if ("0".equals(progressInfo.currentStatus)) {

                // 0：未完成 1：已完成 2：正在进行
                lineDot.setBackgroundResource(R.drawable.bg_round_d5e3f0);
                tvProgress.setText(progressInfo.title);
                tvProgress.setTextColor(Color.parseColor("#969696"));
                tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                llDesc.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);
                llOrderProgressInfo.addView(itemView);
            }

        }
    }

    /**
     * 订单进度中按钮点击监听
     *
     * @param orderProgressButton
     */
    private void dealOrderProgressButtonClick(View view, FamousDoctorOrderDetailEntity.BtnInfoBean orderProgressButton) {
        // Only btnStatus "3" makes a button abnormal. An abnormal button still receives clicks,
        // but most types then do nothing. Reschedule and refund instead open the "contact the
        // hospital" explanation. An empty btnType is ignored, and an unmatched one shows an
        // upgrade prompt.
        final boolean isNormal = !"3".equals(orderProgressButton.btnStatus);
        final String buttonType = orderProgressButton.btnType;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(buttonType)) {
                    return;
                }
                switch (buttonType) {
                    case ButtonType.CONTACTHOSPITAL:
                        // Each case checks ClickUtils.isFastClick before acting, so a click it
                        // flags as too quick is dropped.
                        if (!ClickUtils.isFastClick() && isNormal) {
                            btnContactHospital();
                        }
                        break;
                    case ButtonType.GO_FLOW:
                        if (!ClickUtils.isFastClick() && isNormal) {
                            MultiFlowActivity.startActivity(FamousDoctorOrderDetialActivity.this, mBaseFlowId);
                        }
                        break;
                    case ButtonType.GO_PAY:
                        if (!ClickUtils.isFastClick() && isNormal) {
                            btnPay();
                        }
                        break;
                    case ButtonType.EVALUATION:
                    case ButtonType.REEVALUATION:
                    case ButtonType.COMMENTDETAIL:
                    case ButtonType.PURSUITCOMMENT:
                        if (!ClickUtils.isFastClick() && isNormal) {
                            btnEvaluate(buttonType);
                        }
                        break;
                    case ButtonType.REVISION_TIME:
                        if (!ClickUtils.isFastClick()) {
                            btnRevisionTime(isNormal);
                        }
                        break;
                    case ButtonType.REFUNDORDER:
                        if (!ClickUtils.isFastClick()) {
                            btnRefund(isNormal);
                        }
                        break;
                    case ButtonType.REFUNDDETAIL:
                        if (!ClickUtils.isFastClick() && isNormal) {
                            CommonRefundActivity.startActivity(FamousDoctorOrderDetialActivity.this,
                                    mRegistrOrderId, "RegistrOrder");
                        }
                        break;
                    case ButtonType.APPLYAGAIN:
                        if (!ClickUtils.isFastClick() && isNormal) {
                            // Opens the appointment screen with the doctor, hospital, space and
                            // order ids. It then also opens the communication flow with
                            // mBaseFlowId if the second fast-click check passes.
                            PteDoctorAppointV1Activity.startActivity(FamousDoctorOrderDetialActivity.this, mDoctorId,
                                    mHospitalId, mSpaceId, mRegistrOrderId);
                            // 随后同样检查是否进入沟通页
                            if (!ClickUtils.isFastClick()) {
                                MultiFlowActivity.startActivity(FamousDoctorOrderDetialActivity.this, mBaseFlowId);
                            }
                        }
                        break;
                    case ButtonType.CANCEL_ORDER:
                        if (!ClickUtils.isFastClick() && isNormal) {
                            btnCancelOrder();
                        }
                        break;
                    default:
                        // Reached for any btnType missing from ButtonType, so a new server button
                        // type shows an upgrade prompt instead of doing nothing.
                        ToastUtil.longShow("请升级客户端");
                        break;
                }
            }
        });
    }

    /**
     * 根据类型跳转
     *
     * @param type
     */
    private void btnEvaluate(final String type) {
        // EVALUATION and REEVALUATION both open the first evaluation page. Any type outside the
        // four evaluation types does nothing here.
        if (TextUtils.equals(type, ButtonType.EVALUATION)
                || TextUtils.equals(type, ButtonType.REEVALUATION)) {
            EvaluationFirstPageActivity.startActivity(this, mRegistrOrderId);
        } else if (TextUtils.equals(type, ButtonType.COMMENTDETAIL)) {
            EvaluationDetailActivity.startActivity(this, mRegistrOrderId);
        } else if (TextUtils.equals(type, ButtonType.PURSUITCOMMENT)) {
            AdditionalEvaluatActivity.startActivity(this, mRegistrOrderId);
        }
    }

    /**
     * 不可退款或改约时显示Dialog
     *
     * @param isRefund 是否为退款
     */
    private void showCannotRefundOrRevisionDialog(boolean isRefund) {
        // The same two-button dialog covers both cases, and only the message text changes. Back
        // presses and outside touches are disabled, so the user has to choose cancel or contact
        // hospital.
        String msg = "已超过最晚申请改约时间，请您联系医院，确认是否可改约时间";
        if (isRefund) {
            msg = "已超过最晚申请退款时间，请您联系医院，确认是否可改约时间或退款";
        }
        refundDialog = DialogUtils.get2BtnDialog(this, "需要联系医院", msg, "取消", "联系医院", new DialogUtils.OnBtnClickListener() {
            @Override
            public void onRightClick() {
                refundDialog.dismiss();
                btnContactHospital();
            }

            @Override
            public void onLeftClick() {
                refundDialog.dismiss();
            }
        });
        refundDialog.setCancelable(false);
        refundDialog.setCanceledOnTouchOutside(false);
        refundDialog.show();
    }

    /**
     * 联系医院
     */
    private void btnContactHospital() {
        // An ASCII or full-width comma in the phone string is taken to mean several numbers, which
        // are shown in a dialog instead of being dialed. For example, "A,B" opens the dialog,
        // while a single number is passed straight to Eutils.callPhone. An empty value shows a
        // "hospital information does not exist" toast.
        if (Str.isEmpty(mHospitalPhone)) {
            ToastUtil.longShow("医院信息不存在");
        } else {
            if (mHospitalPhone.contains(",") || mHospitalPhone.contains("，")) {
                mutiPhoneDialog = DialogUtils.get1BtnDialog(this, "医院联系方式", mHospitalPhone, "我知道了", new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mutiPhoneDialog.dismiss();
                    }
                });
                mutiPhoneDialog.setCanceledOnTouchOutside(false);
                mutiPhoneDialog.setCancelable(false);
                mutiPhoneDialog.show();
            } else {
                Eutils.callPhone(this, mHospitalPhone);
            }
        }
    }

    /**
     * 跳转到挂号支付
     */
    private void btnPay() {
        // Asks the server whether the order has timed out before paying. isTimeOut "1" opens the
        // overdue dialog, and any other value goes on to doPay, which shows its own loading
        // dialog. A failed check shows the message and reloads.
        showLoadingDialog();
        final RequestBuilder builder = new RequestBuilder();
        builder.api(CHECK_ORDER_API).put("orderId", mRegistrOrderId).request(new RequestCallbackV3<OrderQueryEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull OrderQueryEntity entity) {
                hideLoadingDialog();
                if ("1".equals(entity.content.isTimeOut)) {
                    OrderOverdueDialog();
                } else {
                    doPay();
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                hideLoadingDialog();
                ToastUtil.longShow(message);
                onReload();
            }

            @NonNull
            @Override
            public Class<OrderQueryEntity> getClazz() {
                return OrderQueryEntity.class;
            }
        });
    }

    /**
     * 跳转到支付界面
     */
    public void doPay() {
        showLoadingDialog();
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.api(GET_ORDER_PAY_INFO_API)
                .put("orderId", mRegistrOrderId)
                .request(new RequestCallbackV3<GetOrderPayMsgEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull GetOrderPayMsgEntity orderPayMsgEntity) {
                        hideLoadingDialog();
                        if (orderPayMsgEntity.content != null) {
                            Intent intent = new Intent(FamousDoctorOrderDetialActivity.this, CommonPayActivity.class);
                            intent.putExtra("OrderNumber", orderPayMsgEntity.content.orderId);
                            intent.putExtra("OrderName", orderPayMsgEntity.content.orderName);
                            intent.putExtra("ServiceType", orderPayMsgEntity.content.orderType);
                            intent.putExtra("DrName", orderPayMsgEntity.content.docName);
                            intent.putExtra("TotalPayment", Str.toDouble(orderPayMsgEntity.content.price));
                            intent.putExtra("PayTime", Str.toLong(orderPayMsgEntity.content.maxPayTime));
                            intent.putExtra("ClassName", orderPayMsgEntity.content.className);
                            startActivityForResult(intent, REQUEST_CODE_PAY_ORDER);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                        hideLoadingDialog();
                        ToastUtil.longShow(message);
                        onReload();
                    }

                    @NonNull
                    @Override
                    public Class<GetOrderPayMsgEntity> getClazz() {
                        return GetOrderPayMsgEntity.class;
                    }
                });
    }

    public void OrderOverdueDialog() {
        // Shows the dialog when none exists or the existing one is hidden, and builds it only on
        // first use. "取消" dismisses and reloads. "再下一单" opens the doctor's outpatient page with
        // mDoctorId and finishes this screen.
        if (mOrderOverduelDialog == null || !mOrderOverduelDialog.isShowing()) {
            if (mOrderOverduelDialog == null) {
                mOrderOverduelDialog = new GeneralDialog(this)
                        .builder()
                        .setTitle(getString(R.string.note1))
                        .setCancelableOnTouchOutside(false)
                        .setMsg(getString(R.string.private_hospital_orderdetail_overdue))
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOrderOverduelDialog.dissmiss();
                                onReload();
                            }
                        })
                        .setNegativeButton("再下一单", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DoctorOutpatientInfoActivity.start(FamousDoctorOrderDetialActivity.this, mDoctorId);
                                finish();
                            }
                        });
            }
            mOrderOverduelDialog.show();
        }
    }

    /**
     * 点击了取消订单按钮
     */
    private void btnCancelOrder() {
        // Cancelling and refunding share the same reason fetch and popup, and both end in
        // doCancelOrder.
        getCancelReasonData();
    }

    /**
     * 点击了退款按钮
     *
     * @param isNormal 是否可点击
     */
    private void btnRefund(boolean isNormal) {
        // A normal refund button fetches the reasons. A disabled one shows the contact-hospital
        // dialog worded for refunds and sends no request.
        if (isNormal) {
            getCancelReasonData();
        } else {
            showCannotRefundOrRevisionDialog(true);
        }
    }

    /**
     * 取消订单或申请退款 退款原因
     */
    private void getCancelReasonData() {
        // The popup opens only when content and its reasons list are non-null and isCancelNoRefund
        // is not "1". When isCancelNoRefund is "1", a "cancel deadline passed" toast is shown and
        // the order reloads. When any part is null, the response msg is shown and the order
        // reloads.
        showLoadingDialog();
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.api(GET_CANCLE_ORDER_REASON_API).put("orderId", mRegistrOrderId).request(new RequestCallbackV3<CancelReasonResponseEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull CancelReasonResponseEntity entity) {
                hideLoadingDialog();
                if (entity != null && entity.content != null && entity.content.reasons != null) {
                    if ("1".equals(entity.content.isCancelNoRefund)) {
                        ToastUtil.longShow("已超过最晚取消时间，取消失败");
                        onReload();
                    } else {
                        showRefuseSeasonPopupWindow(entity);
                    }
                } else {
                    ToastUtil.shortShow(entity.msg);
                    onReload();
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                hideLoadingDialog();
                ToastUtil.longShow(message);
                onReload();
            }

            @NonNull
            @Override
            public Class<CancelReasonResponseEntity> getClazz() {
                return CancelReasonResponseEntity.class;
            }
        });
    }

    /**
     * 展示取消订单或申请退款信息列表
     *
     * @param entity
     */
    public void showRefuseSeasonPopupWindow(final CancelReasonResponseEntity entity) {
        // Resets the selection and builds a new bottom-sheet dialog each time. The commit button
        // ignores clicks until a reason has been chosen through onReasonItemClick. The close icon
        // only dismisses the dialog and does not reload.
        if (entity == null || entity.content == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_refuse_reson, null);
        XListView reasonList = (XListView) view.findViewById(R.id.reason_list);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvTodayTip = (TextView) view.findViewById(R.id.tv_toady_tip);
        mBtnCommit = (Button) view.findViewById(R.id.btn_commit);
        mSelectResonStr = "";
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mSelectResonStr)) {
                    mCancelDialog.dismiss();
                    doCancelOrder(mSelectResonStr);
                }
            }
        });
        if (TextUtils.isEmpty(entity.content.todayOrderDesc)) {
            tvTodayTip.setVisibility(View.GONE);
        } else {
            tvTodayTip.setVisibility(View.VISIBLE);
            tvTodayTip.setText(entity.content.todayOrderDesc);
        }
        // The adapter receives this activity as its listener plus fresh, unselected entities built
        // from the reason strings, so no earlier selection carries over.
        mCancelResonAdapter = new CancelResonAdapter(this, this, getFormatResonEntity(entity.content.reasons));
        reasonList.setAdapter(mCancelResonAdapter);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCancelDialog.dismiss();
            }
        });
        mCancelDialog = new Dialog(this, R.style.health_confirm_dialog);
        Window win = mCancelDialog.getWindow();
        // Zero decor padding, bottom gravity and MATCH_PARENT width make the dialog span the full
        // screen width along the bottom edge.
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        mCancelDialog.setCanceledOnTouchOutside(true);

        mCancelDialog.setContentView(view);
        mCancelDialog.show();
    }

    /**
     * 提交申请取消订单或申请退款
     *
     * @param reason
     */
    public void doCancelOrder(String reason) {
        // Sends the selected reason with the order id. On success with content it shows "取消成功",
        // then opens the refund screen when isShowRefund is "1" and reloads otherwise. A success
        // with null content only hides the loading dialog. A failure shows the message and
        // reloads.
        showLoadingDialog();
        new RequestBuilder().api(CANCLE_ORDER_API).put("orderId", mRegistrOrderId)
                .put("reason", mSelectResonStr)
                .request(new RequestCallbackV3<CancelOrderEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull CancelOrderEntity entity) {
                        hideLoadingDialog();
                        if (entity != null && entity.content != null) {
                            ToastUtil.longShow("取消成功");
                            String isRefund = entity.content.isShowRefund;
                            if ("1".equals(isRefund)) {
                                CommonRefundActivity.startActivity(FamousDoctorOrderDetialActivity.this, mRegistrOrderId,
                                        "RegistrOrder");
                            } else {
                                onReload();
                            }
                        }
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                        hideLoadingDialog();
                        ToastUtil.longShow(message);
                        onReload();
                    }

                    @NonNull
                    @Override
                    public Class<CancelOrderEntity> getClazz() {
                        return CancelOrderEntity.class;
                    }
                });
    }

    /**
     * 某个取消订单原因被点击时
     *
     * @param position
     */
    @Override
    public void onReasonItemClick(int position) {
        // Keeps at most one reason selected. Tapping the selected row clears it, greys the commit
        // button and empties mSelectResonStr. Tapping any other row selects it, deselects the rest
        // and colors the button. For example, with A selected, tapping B leaves only B selected
        // and stores B's text.
        if (mCancelResonAdapter != null) {
            List<CancelReasonEntity> list = mCancelResonAdapter.getData();
            if (list.get(position).isSelect) {
                list.get(position).isSelect = false;
                mCancelResonAdapter.notifyDataSetChanged();
                mBtnCommit.setBackgroundColor(Color.parseColor("#cccccc"));
                mSelectResonStr = "";
            } else {
                list.get(position).isSelect = true;
                mSelectResonStr = list.get(position).resonText;
                for (int i = 0; i < list.size(); i++) {
                    if (i != position) {
                        list.get(i).isSelect = false;
                    }
                }
                mCancelResonAdapter.notifyDataSetChanged();
                mBtnCommit.setBackgroundColor(Color.parseColor("#46a0f0"));
            }
        }
    }

    /**
     * 将String类型转换为Entity类型
     *
     * @param reasonStrs
     * @return
     */
    private List<CancelReasonEntity> getFormatResonEntity(List<String> reasonStrs) {
        // Wraps each reason string, in its original order, in an unselected CancelReasonEntity. An
        // empty list gives an empty list.
        List<CancelReasonEntity> entityList = new ArrayList<CancelReasonEntity>();
        for (int i = 0; i < reasonStrs.size(); i++) {
            CancelReasonEntity cancelReasonEntity = new CancelReasonEntity();
            cancelReasonEntity.isSelect = false;
            cancelReasonEntity.resonText = reasonStrs.get(i);
            entityList.add(cancelReasonEntity);
        }
        return entityList;
    }

    /**
     * 点击了申请改约按钮
     *
     * @param isNormal 状态是否为可操作状态
     */
    private void btnRevisionTime(boolean isNormal) {
        // A disabled button shows the contact-hospital dialog worded for rescheduling and sends no
        // request. A normal one asks the server: canJump "1" opens the change-date screen, and any
        // other value shows the server's tips. Null content does nothing beyond hiding the loading
        // dialog.
        if (isNormal) {
            showLoadingDialog();
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.api(GET_REVISION_TIME_STATUS_API)
                    .put("registrOrderId", mRegistrOrderId)
                    .request(new RequestCallbackV3<RevisionTimeEntity>() {
                        @Override
                        public void onSuccess(@NonNull APIRequest request, @NonNull RevisionTimeEntity entity) {
                            hideLoadingDialog();
                            if (entity.content != null) {
                                if (TextUtils.equals("1", entity.content.canJump)) {
                                    OrderChangeDateActivity.startActivity(FamousDoctorOrderDetialActivity.this, mRegistrOrderId);
                                } else {
                                    showCannotRevisionDialog(entity.content.tips);
                                }
                            }
                        }

                        @Override
                        public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                            hideLoadingDialog();
                            ToastUtil.longShow(message);
                            onReload();
                        }

                        @NonNull
                        @Override
                        public Class<RevisionTimeEntity> getClazz() {
                            return RevisionTimeEntity.class;
                        }
                    });
        } else {
            showCannotRefundOrRevisionDialog(false);
        }
    }

    /**
     * 显示不可申请改约弹窗
     *
     * @param tips
     */
    private void showCannotRevisionDialog(String tips) {
        // The dialog is created on the first call with that call's tips and reused on later calls.
        // Its button dismisses it and reloads the order.
        if (mCannotrevisionDialog == null) {
            mCannotrevisionDialog = DialogUtils.get1BtnDialog(this, tips, "我知道了", new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mCannotrevisionDialog.dismiss();
                    onReload();
                }
            });
        }
        mCannotrevisionDialog.setCanceledOnTouchOutside(false);
        mCannotrevisionDialog.setCancelable(false);
        mCannotrevisionDialog.show();
    }

    /**
     * 初始化医院信息及支付相关
     */
    private void initInfo(final FamousDoctorOrderDetailEntity.RegistrDoctorInfoBean registrDoctorInfoBean) {
        // A null bean hides the whole block and returns early. mHospitalPhone and the doctor
        // fields then keep whatever an earlier load stored.
        if (registrDoctorInfoBean == null) {
            llMenzhenInfo.setVisibility(View.GONE);
            return;
        } else {
            llMenzhenInfo.setVisibility(View.VISIBLE);
        }
        tvMenzhenFaculty.setText(registrDoctorInfoBean.scheduleInfo);
        tvMenzhenTime.setText(registrDoctorInfoBean.time);
        tvMenzhenHospital.setText(registrDoctorInfoBean.hospital);
        // The address and phone rows are hidden when their text is empty, so a missing value
        // leaves no blank line.
        if (Str.isEmpty(registrDoctorInfoBean.address)) {
            jiuzhendizhiLl.setVisibility(View.GONE);
        } else {
            jiuzhendizhiLl.setVisibility(View.VISIBLE);
            tvMenzhenAddress.setText(registrDoctorInfoBean.address);
        }

        if (Str.isEmpty(registrDoctorInfoBean.hospitalPhone)) {
            yiyuandianhuaLl.setVisibility(View.GONE);
        } else {
            yiyuandianhuaLl.setVisibility(View.VISIBLE);
            tvHospitalPhone.setText(registrDoctorInfoBean.hospitalPhone);
            // isPhone "1" makes the number callable: it is stored for btnContactHospital, shown in
            // blue and clickable. The phone icon appears only for a single number, since
            // comma-separated numbers open a list dialog instead of dialing. Any other value
            // clears the stored phone, greys the text and removes the icon.
            if ("1".equals(registrDoctorInfoBean.isPhone)) {
                mHospitalPhone = registrDoctorInfoBean.hospitalPhone;
                tvHospitalPhone.setTextColor(Color.parseColor("#46a0f0"));
                if (mHospitalPhone.contains(",") || mHospitalPhone.contains("，")) {
                    tvHospitalPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tvHospitalPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.phone_icon, 0);
                }
                tvHospitalPhone.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        btnContactHospital();
                    }
                });
            } else {
                mHospitalPhone = "";
                tvHospitalPhone.setTextColor(Color.parseColor("#646464"));
                tvHospitalPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        if (registrDoctorInfoBean.doctorInfo != null) {
            mDoctorId = registrDoctorInfoBean.doctorInfo.doctorId;
            mDoctorName = registrDoctorInfoBean.doctorInfo.doctorName;
            mHeadImage = registrDoctorInfoBean.doctorInfo.headImage;
            // When doctor info is present, mHospitalPhone is set again from the raw hospital
            // phone, but only when isPhone marks it callable.
            mHospitalPhone = "1".equals(registrDoctorInfoBean.isPhone) ? registrDoctorInfoBean.hospitalPhone : "";
            ivDoctorAvatar.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    DoctorHomeActivity.startActivity(FamousDoctorOrderDetialActivity.this, mDoctorId, mDoctorName);
                }
            });
            // The avatar is loaded through the shared image helper, with the default doctor head
            // image as the fallback drawable.
            HelperFactory.getInstance().getImaghelper().load(registrDoctorInfoBean.doctorInfo.headImage, ivDoctorAvatar, R.drawable.icon_default_doctor_head);
            tvDoctorName.setText(registrDoctorInfoBean.doctorInfo.doctorName);
            tvDoctorGrade.setText(registrDoctorInfoBean.doctorInfo.doctorGrade + " " + registrDoctorInfoBean.doctorInfo.doctorEducateGrade);
            tvDoctorHospital.setText(registrDoctorInfoBean.doctorInfo.doctorHospitalName + " " + registrDoctorInfoBean.doctorInfo.doctorFacultyName);
        } else {
            // Without doctorInfo the texts are cleared, while the avatar image, its click listener
            // and mDoctorId keep their earlier state.
            tvDoctorName.setText("");
            tvDoctorGrade.setText("");
            tvDoctorHospital.setText("");
        }
    }

    /**
     * 处理患者及病历信息
     *
     * @param patientInfoBean
     */
    private void initPatientInfo(final FamousDoctorOrderDetailEntity.PatientInfoBean patientInfoBean) {
        // A null patient bean hides the whole patient block. Otherwise the name, sex and age are
        // joined with single spaces into one line.
        if (patientInfoBean == null) {
            llPatientInfo.setVisibility(View.GONE);
            return;
        } else {
            llPatientInfo.setVisibility(View.VISIBLE);
        }
        mPatientId = patientInfoBean.patientId;
        mPatientName = patientInfoBean.patientName;
        tvPatientInfo.setText(patientInfoBean.patientName + " " + patientInfoBean.sex + " " + patientInfoBean.age);
        if (patientInfoBean.bingliInfo != null) {
            tvPatientDisease.setText(patientInfoBean.bingliInfo.diseaseName);
            if (Str.notEmpty(patientInfoBean.bingliInfo.conditionDesc)) {
                patientDescLL.setVisibility(View.VISIBLE);
                tvPatientDiseaseDesc.setText(patientInfoBean.bingliInfo.conditionDesc);
            } else {
                patientDescLL.setVisibility(View.GONE);
            }
            // The image grid is shown only when attachmentInfo is non-empty. It is bound to a new
            // BingLiPhotosAdapter on every load, and setFocusable(false) keeps the grid from
            // taking focus.
            if (patientInfoBean.bingliInfo.attachmentInfo == null || patientInfoBean.bingliInfo.attachmentInfo.size() == 0) {
                patientPicLL.setVisibility(View.GONE);
            } else {
                xGridView.setFocusable(false);
                patientPicLL.setVisibility(View.VISIBLE);
                xGridView.setAdapter(new BingLiPhotosAdapter(this, patientInfoBean.bingliInfo.attachmentInfo));
            }
        } else { //病历信息为空，不展示病情描述和病情信息
            patientDescLL.setVisibility(View.GONE);
            patientPicLL.setVisibility(View.GONE);
        }
        tvPatientPhone.setText(patientInfoBean.patientPhone);
        tvPatientPhoneModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    // The input dialog limits entry to 11 number characters and accepts only a
                    // trimmed length of at least 11, so in effect exactly 11. For example, a
                    // 10-digit entry is rejected with a toast and the dialog stays open.
                    final PublicInputDialog publicInputDialog = new PublicInputDialog(FamousDoctorOrderDetialActivity.this).builder();
                    publicInputDialog.setTitle("修改手机号");
                    publicInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                    publicInputDialog.setTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    publicInputDialog.setCanceledOnTouchOutside(false);
                    publicInputDialog.setCancelable(false);
                    publicInputDialog.setMaxInputLength(11);
                    publicInputDialog.setConfirmButton("保存", new PublicInputDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(String inputStr) {
                            if (inputStr.trim().length() < 11) {
                                ToastUtil.longShow("请检查手机号输入是否正确");
                            } else {
                                publicInputDialog.dismiss();
                                showLoadingDialog();
                                RequestBuilder builder = new RequestBuilder();
                                builder.api(CHANGE_PHONE_API);
                                builder.put("registrOrderId", mRegistrOrderId);
                                builder.put("mobile", inputStr.trim());
                                builder.request(new RequestCallbackV3<CommitSuccessEntity>() {

                                    @Override
                                    public void onSuccess(@NonNull APIRequest request, @NonNull CommitSuccessEntity entity) {
                                        hideLoadingDialog();
                                        // The success toast depends on isSuccess being "1", but
                                        // the order reloads either way so the displayed phone
                                        // matches the server. A failed request only shows the
                                        // message and does not reload.
                                        if ("1".equals(entity.content.isSuccess)) {
                                            ToastUtil.longShow("修改手机号成功");
                                        }
                                        onReload();
                                    }

                                    @Override
                                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                                        hideLoadingDialog();
                                        ToastUtil.longShow(message);
                                    }

                                    @Override
                                    @NonNull
                                    public Class getClazz() {
                                        return CommitSuccessEntity.class;
                                    }
                                });
                            }
                        }
                    });
                    publicInputDialog.setCancelButton("取消", new PublicInputDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(String inputStr) {
                            publicInputDialog.dismiss();
                        }
                    });
                    publicInputDialog.show();
                }
            }
        });
    }

    /**
     * 处理支付订单信息
     *
     * @param orderInfo
     */
    private void initPayInfo(final FamousDoctorOrderDetailEntity.OrderInfoBean orderInfo) {
        // A null orderInfo leaves every stored id unchanged. The order-number and submit-time rows
        // keep their previous text when the server sends an empty value.
        if (orderInfo != null) {
            mRegistrOrderId = orderInfo.registrOrderId;
            mBaseFlowId = orderInfo.baseFlowId;
            mConsultUrl = orderInfo.consultUrl;
            mSpaceId = orderInfo.spaceId;//失败重新下单的参数
            mHospitalId = orderInfo.hospitalId;//失败重新下单的参数
            guahaofeiTv.setText("挂号费：" + orderInfo.fee);
            if (!TextUtils.isEmpty(orderInfo.registrOrderId)) {
                tvPayInfoNumber.setText("订单编号：" + orderInfo.registrOrderId);
            }
            if (!TextUtils.isEmpty(orderInfo.createTime)) {
                tvPayInfoCommitTime.setText("提交时间：" + orderInfo.createTime);
            }
        }
    }

    @OnClick(R.id.tv_customer_service)
    void CustomerServiceClick() {
        if (!ClickUtils.isFastClick()) {
            Router.go(this, null, mConsultUrl, -1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment request code is handled. Result code 1 opens the pay-success screen and
        // closes this one. Any other result reloads the order.
        if (REQUEST_CODE_PAY_ORDER == requestCode) {
            if (1 == resultCode) {
                FamousDoctorOrderPaySuccessActivity.startActivity(this, mRegistrOrderId);
                finish();
            } else {
                onReload();
            }
        }
    }

    /**
     * The btnType strings the server sends for progress buttons. dealOrderProgressButtonClick
     * matches them exactly and case-sensitively, so a value missing here falls to the upgrade
     * prompt.
     */
    private interface ButtonType {
        /**
         * 去支付
         */
        String GO_PAY = "goPay";
        /**
         * 去沟通
         */
        String GO_FLOW = "toCommunication";
        /**
         * 追加评价
         */
        String PURSUITCOMMENT = "pursuitComment";
        /**
         * 评价详情
         */
        String COMMENTDETAIL = "commentDetail";
        /**
         * 评价
         */
        String EVALUATION = "evaluation";
        /**
         * 重新评价
         */
        String REEVALUATION = "reEvaluation";
        /**
         * 取消订单
         */
        String CANCEL_ORDER = "cancelOrder";
        /**
         * 再次申请
         */
        String APPLYAGAIN = "applyAgain";
        /**
         * 退款详情
         */
        String REFUNDDETAIL = "refundDetail";
        /**
         * 申请退款
         */
        String REFUNDORDER = "refundOrder";
        /**
         * 申请改约
         */
        String REVISION_TIME = "changeTime";
        /**
         * 联系医院
         */
        String CONTACTHOSPITAL = "contactHospital";
    }
}
