/*
 * Shows the detail of one consultation order and lets the user act on it. onViewCreated binds the
 * views, reads the order id and flags from the Intent, and issues the detail request.
 * onRequestSuccess matches each reply's request id against the stored ids; for the detail it keeps
 * the entity in orderDetailData and renders it through setViewContent and its init helpers. The
 * bottom buttons, the yellow tip and the icons lead to cancelling or refunding, supplying data,
 * paying, chatting, giving advice or urging a reply. Cancel, refund and pool-intention requests
 * come back through the same dispatch, and RESULT_OK from the supply and pay screens triggers a
 * reload.
 */
package com.selvotec.ptt.me.netcase;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.PowerManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.zase.HandwriteReport;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.NetConsultCallCheckStandActivity;
import com.selvotec.biz.netconsult.SupplyNetCaseDataActivity;
import com.selvotec.biz.netconsult.widget.IntroduceDialog;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.ptt.flow.activity.SuggestionTypeActivity;
import com.selvotec.ptt.flow.utils.UrgeReplyUtil;
import com.selvotec.ptt.flow.view.AutoScaleTextView;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.netcase.entity.CancelNetCaseEntity;
import com.selvotec.ptt.me.netcase.entity.GetNetCaseRefundInfoEntity;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity.Allergy;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity.Attachment;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity.Bingli;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity.ButtonInfo;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity.Condition;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity.Content;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity.MedicalHistory;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity.MedicineDesc;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity.PatientCourseTime;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity.StatusSteps;
import com.selvotec.ptt.me.netcase.entity.RefundNetConsultOrderApplyEntity;
import com.selvotec.ptt.me.netcase.entity.RefundNetCreatePoolEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：订单详情页面
 */
@Deprecated
public class NetCaseDetailNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row model for the history-style lists drawn by setListLayoutContent. content is the main
     * text, time is an optional suffix shown in parentheses, and isShowPoint controls the row's
     * point icon; each constructor adapts one source type.
     */
    class HistoryItemEntity {
        public boolean isShowPoint = true;
        public String content;
        public String time;

        /**
         * Allergy rows keep the time exactly as sent, without the "填写" suffix that the
         * medical-history and condition constructors add.
         */
        HistoryItemEntity(Allergy allergy) {
            this.content = allergy.allergyHistory;
            this.time = allergy.time;
        }

        /**
         * Builds "【type】desc" when a type is present and the bare description otherwise: type "X"
         * with desc "Y" gives "【X】Y". A non-empty time gets "填写" appended, so time "t" is later
         * shown as " (t填写)".
         */
        HistoryItemEntity(MedicalHistory medicalHistory) {
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(medicalHistory.medicalHistoryType)) {
                buffer.append("【").append(medicalHistory.medicalHistoryType).append("】");
            }
            buffer.append(medicalHistory.medicalHistoryDesc).toString();

            this.content = buffer.toString();
            if (!TextUtils.isEmpty(medicalHistory.time))
                this.time = medicalHistory.time + "填写";
        }

        /**
         * Condition rows hide the point icon and, like medical-history rows, append "填写" to a
         * non-empty time.
         */
        public HistoryItemEntity(Condition condition) {
            isShowPoint = false;
            this.content = condition.conditionDesc;
            if (!TextUtils.isEmpty(condition.time))
                this.time = condition.time + "填写";
        }

        /**
         * Plain-text row with no time, used for hospital names.
         */
        HistoryItemEntity(String str) {
            this.content = str;
        }
    }

    public String getDetailDoctorId() {
        return detailDoctorId;
    }

    public void setDetailDoctorId(String detailDoctorId) {
        this.detailDoctorId = detailDoctorId;
    }

    /**
     * Starts empty rather than null. setViewContent resets it on every load, and gotoSuggest
     * passes it as the doctor id on the old advice entrance.
     */
    private String detailDoctorId = "";

    /**
     * Intent extra keys read back by getExtras. Boolean extras that are absent read as false, and
     * an absent orderId reads as null.
     */
    public static final String KEY_IS_SIMPLE_CONSULT = "isSimpleConsult";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_IS_BACK_HOME_DOCTORLIST = "isBackHomeDoctorList";
    public static final String KEY_IS_BACK_ORDER_LIST = "isBackOrderList";
    /**
     * Request codes checked in onActivityResult. RESULT_OK from either one refreshes the page, or,
     * for a paid simple consult, closes it.
     */
    private static final int REQUEST_CODE_SUPPLY_DATA = 1;
    private static final int REQUEST_CODE_PAY = 3;

    /**
     * ARGB grey used for the number and text of status steps that are neither reached nor
     * canceled.
     */
    private static final int TEXT_COLOR_GRAY = 0xFF969696;

    @InjectView(R.id.layout_status)
    public View layoutStatus;
    @InjectView(R.id.ll_telorder_status1)
    public View llTelOrderStatus1;
    @InjectView(R.id.ll_telorder_status2)
    public View llTelOrderStatus2;
    @InjectView(R.id.ll_telorder_status3)
    public View llTelOrderStatus3;
    @InjectView(R.id.ll_telorder_status4)
    public View llTelOrderStatus4;
    @InjectView(R.id.ll_telorder_status5)
    public View llTelOrderStatus5;
    @InjectView(R.id.tv_telorder_status_num1)
    public TextView llTelOrderStatusNum1;
    @InjectView(R.id.tv_telorder_status_num2)
    public TextView llTelOrderStatusNum2;
    @InjectView(R.id.tv_telorder_status_num3)
    public TextView llTelOrderStatusNum3;
    @InjectView(R.id.tv_telorder_status_num4)
    public TextView llTelOrderStatusNum4;
    @InjectView(R.id.tv_telorder_status_num5)
    public TextView llTelOrderStatusNum5;
    @InjectView(R.id.tv_telorder_status_txt1)
    public TextView llTelOrderStatusTxt1;
    @InjectView(R.id.tv_telorder_status_txt2)
    public TextView llTelOrderStatusTxt2;
    @InjectView(R.id.tv_telorder_status_txt3)
    public TextView llTelOrderStatusTxt3;
    @InjectView(R.id.tv_telorder_status_txt4)
    public TextView llTelOrderStatusTxt4;
    @InjectView(R.id.tv_telorder_status_txt5)
    public TextView llTelOrderStatusTxt5;
    @InjectView(R.id.ll_price)
    public LinearLayout llPrice;

    @InjectView(R.id.layout_yellow_tip)
    View layoutYellowTip;
    @InjectView(R.id.tv_yellow_tip)
    TextView tvYellowTip;
    @InjectView(R.id.arrow_in_yellow)
    View arrowInYellow;

    @InjectView(R.id.tv_order_type)
    TextView tvOrderType;
    @InjectView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @InjectView(R.id.tv_doctor_base_info)
    TextView tvDoctorBaseInfo;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_patient_base_info)
    TextView tvPatientBaseInfo;
    @InjectView(R.id.tv_gestation)
    TextView tvGestation;
    @InjectView(R.id.tv_disease_name)
    TextView tvDiseaseName;

    @InjectView(R.id.layout_allergy)
    ViewGroup layoutAllergy;
    @InjectView(R.id.layout_allergy_list)
    ViewGroup layoutAllergyList;
    @InjectView(R.id.layout_disease_time)
    LinearLayout layoutDiseaseTime;
    @InjectView(R.id.tv_disease_time)
    TextView tvDiseaseTime;

    @InjectView(R.id.layout_disease_history)
    ViewGroup layoutDiseaseHistory;
    @InjectView(R.id.tv_disease_history_title)
    TextView tvDiseaseHistoryListTitle;
    @InjectView(R.id.layout_disease_history_list)
    ViewGroup layoutDiseaseHistoryList;

    @InjectView(R.id.layout_hospital)
    ViewGroup layoutHospital;
    @InjectView(R.id.layout_hospital_list)
    ViewGroup layoutHospitalList;

    @InjectView(R.id.layout_medicine)
    ViewGroup layoutMedicine;
    @InjectView(R.id.layout_medicine_list)
    ViewGroup layoutMedicineList;

    @InjectView(R.id.layout_disease_desc)
    ViewGroup layoutDiseaseDesc;
    @InjectView(R.id.tv_disease_desc_title)
    TextView tvDiseaseDescTitle;
    @InjectView(R.id.layout_disease_desc_list)
    ViewGroup layoutDiseaseDescList;
    @InjectView(R.id.layout_disease_desc_photos)
    ViewGroup layoutDiseaseDescPhoto;

    @InjectView(R.id.layout_hope_help)
    View layoutHopeHelp;
    @InjectView(R.id.tv_hope_help)
    TextView tvHopeHelp;

    @InjectView(R.id.layout_consult_title)
    View layoutConsultTitle;
    @InjectView(R.id.tv_consult_title)
    TextView tvConsultTitle;

    @InjectView(R.id.btn_call_helper)
    View btnCallHelper;
    @InjectView(R.id.tv_order_num)
    TextView tvOrderNum;
    @InjectView(R.id.tv_create_time)
    TextView tvCreateTime;

    @InjectView(R.id.ll_bottom_buttons)
    View llBottomButtons;
    @InjectView(R.id.bottom_empty_view1)
    View bottomEmptyView1;
    @InjectView(R.id.bottom_empty_view2)
    View bottomEmptyView2;
    @InjectView(R.id.bottom_empty_view3)
    View bottomEmptyView3;
    @InjectView(R.id.btn_supplement)
    Button btnSupplement;
    @InjectView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @InjectView(R.id.btn_goto_flow)
    Button btnGotoFlow;
    @InjectView(R.id.btn_goto_pay)
    Button btnGotoPay;
    @InjectView(R.id.suggestion_box)
    ImageView suggestionBox;
    @InjectView(R.id.iv_cuihuifu)
    ImageView ivCuihuifu;

    /**
     * Created on first use by showLoadingDialog and reused for every request after that.
     */
    private Dialog loadingDialog;
    /**
     * Each request id is kept so that onRequestSuccess and onRequestFailed can tell which call
     * answered. Only a failure of the detail request changes the page status.
     */
    private long getOrderDetailRequestId;
    private String orderId;
    private long refundRequestId;
    private View contentView;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private Dialog cancelConfirmDialog;
    private Dialog dataChangeDialog;
    private Dialog cancelConfirmAfterCheckDialog;
    private long cancelSimpleConsultRequestId;
    /**
     * Latest detail response. Each successful detail request replaces it, and click handlers read
     * order, intention and case ids from it.
     */
    private NetCaseDetailNewEntity orderDetailData;
    private GetNetCaseRefundInfoEntity.Content refundInfo;
    /**
     * Chooses between the simple-consult and net-case detail endpoints, and changes what cancel,
     * pay and the refund-page type do.
     */
    private boolean isSimpleConsult;
    private boolean isBackHomeDoctorList = false;// 为true时返回到首页并加载医生列表
    private boolean isBackOrderList = false;
    /**
     * Copied from the response's isFreeOrder on each render. isFreeOreder counts only "1"
     * (ignoring case) as free.
     */
    private String freeTag;

    /**
     * Parallel lists filled by initViewList in slot order 1 to 5, so index i in each list belongs
     * to the same status step.
     */
    public ArrayList<View> statusViewList = new ArrayList<View>();
    public ArrayList<TextView> statusNumViewList = new ArrayList<TextView>();
    public ArrayList<TextView> statusTextViewList = new ArrayList<TextView>();

    /**
     * Used here only for its isFastDoubleClick check, which guards the suggestion and urge-reply
     * icons.
     */
    private SupplyDataHelper sdh = new SupplyDataHelper();

    public static final int TEL_COMMON_PAY_REQUEST = 0x0101;

    //是否订单状态变化（补充资料、支付后）
    private boolean isDataChanged = false;

    /**
     * Id of the pool-intention request sent from the refund follow-up dialog; its success opens
     * the new order's detail.
     */
    private long createPoolRequestID;

    /**
     * All three launch overloads put orderId in the Intent and set FLAG_ACTIVITY_CLEAR_TOP, so if
     * this activity is already in the task, the activities above it are removed. This overload
     * also passes isSimpleConsult.
     */
    public final static void startActivity(Context context, String orderId, boolean isSimpleConsult) {
        Intent intent = new Intent(context, NetCaseDetailNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_IS_SIMPLE_CONSULT, isSimpleConsult);
        context.startActivity(intent);
    }

    /**
     * Adds the two back-navigation flags that onBackKeyPressed reads when the user leaves.
     */
    public final static void startActivity(Context context, String orderId, boolean isSimpleConsult, boolean
            isBackHomeDoctorList, boolean isBackOrderList) {
        Intent intent = new Intent(context, NetCaseDetailNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_IS_SIMPLE_CONSULT, isSimpleConsult);
        intent.putExtra(KEY_IS_BACK_HOME_DOCTORLIST, isBackHomeDoctorList);
        intent.putExtra(KEY_IS_BACK_ORDER_LIST, isBackOrderList);
        context.startActivity(intent);
    }

    /**
     * Leaves out isSimpleConsult, so getExtras falls back to false and the net-case detail
     * endpoint is used.
     */
    public final static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, NetCaseDetailNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KEY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    /**
     * Null or any value other than "1" means a paid order, which keeps the price row visible and
     * allows refund follow-ups.
     */
    public boolean isFreeOreder() {
        return "1".equalsIgnoreCase(freeTag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_case_detail_new;
    }

    /**
     * Order matters. Views must be bound before initViewList and the listeners, and the extras
     * must be read before getOrderDetailRequest, which needs orderId and isSimpleConsult.
     */
    @Override
    protected void onViewCreated(View view) {
        contentView = view;
        ButterKnife.inject(this);
        initPowerWakeLock();
        Intent intent = getIntent();
        getExtras(intent);
        initViewList();

        // The two section titles are fixed text set here, not taken from the response.
        tvDiseaseDescTitle.setText("病情描述");
        tvDiseaseHistoryListTitle.setText("重大疾病、慢病史");

        layoutYellowTip.setOnClickListener(this);
        btnSupplement.setOnClickListener(this);
        btnCancelOrder.setOnClickListener(this);
        btnCallHelper.setOnClickListener(this);
        btnGotoFlow.setOnClickListener(this);
        btnGotoPay.setOnClickListener(this);

        getOrderDetailRequest();

        // Urge-reply icon. It builds UrgeReplyUtil from the loaded order's advice source id and
        // type, space id and patient id, then asks it for the urge content. A tap that
        // isFastDoubleClick reports as a repeat is dropped.
        ivCuihuifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<Object>();
                list.add(view);
                // Each listener in this class first reports the click to
                // MobileDispatcher.monitorListener, with the clicked view and a method descriptor,
                // before doing its own work.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseDetailNewActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (!sdh.isFastDoubleClick()) {
                    UrgeReplyUtil mUrgeReplyUtil = new UrgeReplyUtil(NetCaseDetailNewActivity.this, orderDetailData
                            .content.orderInfo
                            .sourceId4Advice, orderDetailData.content.orderInfo.sourceType4Advice,
                            orderDetailData.content.orderInfo.spaceId, orderDetailData.content.orderInfo.patientId);
                    mUrgeReplyUtil.RequestUrgeContent();
                }
            }
        });
        suggestionBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<Object>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseDetailNewActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (!sdh.isFastDoubleClick())
                    gotoSuggest();
            }
        });
    }

    /**
     * Does nothing until a detail with orderInfo has loaded. When goToNewAdviceEntrance is "1" it
     * opens SuggestionTypeActivity with the advice source type and id, space id and patient id.
     * Otherwise it opens SuggestionActivity for this page's orderId as "order" when a purchase
     * order id exists, or else for the intention id as "intention". With both ids empty nothing
     * opens.
     */
    private void gotoSuggest() {
        if (orderDetailData == null || orderDetailData.content == null || orderDetailData.content.orderInfo == null)
            return;
        // 1 表示新的入口，否则走老的入口
        if("1".equals(orderDetailData.content.orderInfo.goToNewAdviceEntrance)){
            SuggestionTypeActivity.startActivity(NetCaseDetailNewActivity.this, orderDetailData.content.orderInfo
                    .sourceType4Advice, orderDetailData.content.orderInfo
                    .sourceId4Advice, orderDetailData.content.orderInfo
                    .spaceId, orderDetailData.content.orderInfo
                    .patientId, "", "", -1);
        }else{
            //订单id，订单或意向单
            String purchaseOrderId = orderDetailData.content.orderInfo.purchaseOrderId;
            String intentionId = orderDetailData.content.intentionId;
            if (!TextUtils.isEmpty(purchaseOrderId)) {
                SuggestionActivity.startActivity(NetCaseDetailNewActivity.this, "doctor", getDetailDoctorId(),
                        orderId, "order", "", "");
            } else if (!TextUtils.isEmpty(intentionId)) {
                SuggestionActivity.startActivity(NetCaseDetailNewActivity.this, "doctor", getDetailDoctorId(),
                        intentionId, "intention", "", "");
            }
        }
    }

    @SuppressLint("InlinedApi")
    private void initPowerWakeLock() {
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE, "TelOrderDetailFragmentPlayRecording");
    }

    /**
     * The back-navigation and simple-consult flags default to false when the launching overload
     * did not set them.
     */
    private void getExtras(Intent intent) {
        orderId = intent.getStringExtra(KEY_ORDER_ID);
        isBackHomeDoctorList = intent.getBooleanExtra(KEY_IS_BACK_HOME_DOCTORLIST, false);
        isSimpleConsult = intent.getBooleanExtra(KEY_IS_SIMPLE_CONSULT, false);
        isBackOrderList = intent.getBooleanExtra(KEY_IS_BACK_ORDER_LIST, false);
    }

    /**
     * Must run after injection. Fills each list with the five slots in number order, which
     * initOrderStatusViews relies on when it indexes steps.
     */
    private void initViewList() {
        statusViewList.add(llTelOrderStatus1);
        statusViewList.add(llTelOrderStatus2);
        statusViewList.add(llTelOrderStatus3);
        statusViewList.add(llTelOrderStatus4);
        statusViewList.add(llTelOrderStatus5);

        statusNumViewList.add(llTelOrderStatusNum1);
        statusNumViewList.add(llTelOrderStatusNum2);
        statusNumViewList.add(llTelOrderStatusNum3);
        statusNumViewList.add(llTelOrderStatusNum4);
        statusNumViewList.add(llTelOrderStatusNum5);

        statusTextViewList.add(llTelOrderStatusTxt1);
        statusTextViewList.add(llTelOrderStatusTxt2);
        statusTextViewList.add(llTelOrderStatusTxt3);
        statusTextViewList.add(llTelOrderStatusTxt4);
        statusTextViewList.add(llTelOrderStatusTxt5);
    }

    @Override
    public void onReload() {
        getOrderDetailRequest();
    }

    /**
     * Sets page status 2 before each detail request, then picks the endpoint by isSimpleConsult.
     * The new id replaces the old one, so a late reply to an earlier detail request no longer
     * matches getOrderDetailRequestId.
     */
    private void getOrderDetailRequest() {
        setStatus(2);
        BaseRequest.Builder builder = newRequestBuilder();
        if (isSimpleConsult){
            builder.api("netconsult_netConsultDetail");
        }else
        {
            builder.api("netconsult_netCaseDetail");
        }
        builder.clazz(NetCaseDetailNewEntity.class);
        builder.put("orderId", orderId);
        getOrderDetailRequestId = builder.request();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("订单详情");
    }

    /**
     * Reports RESULT_OK to the caller when a supply or payment changed the order. The two flags
     * are checked separately, so with both true, HomeActivity is started twice with different
     * target_activity extras, followed by MyOrderIntegrateV2Activity. In every case this page
     * finishes.
     */
    @Override
    protected void onBackKeyPressed() {
        if (isDataChanged) {
            setResult(RESULT_OK);
        }
        if (isBackHomeDoctorList)// 返回到首页并加载医生列表
        {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("target_activity", 65538);
            startActivity(intent);
        }

        if (isBackOrderList){
            Intent mIntent = new Intent();
            mIntent.setClass(this, HomeActivity.class);
            mIntent.putExtra("target_activity", 22);
            mIntent.putExtra("isOrderList", true);
            startActivity(mIntent);
            MyOrderIntegrateV2Activity.startActivity(this,"");
        }

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SUPPLY_DATA:
                if (resultCode==RESULT_OK){
                    isDataChanged = true;
                    getOrderDetailRequest();
                }
                break;
            case REQUEST_CODE_PAY:
                if (resultCode == RESULT_OK) {
                    if (isSimpleConsult) {
                        finish();
                    } else {
                        isDataChanged = true;
                        getOrderDetailRequest();
                    }
                }
                break;
        }
    }

    /**
     * Creates the wait dialog on first use and shows it only when it is hidden. Back-to-back
     * calls, such as cancelOrderRequest followed by applyRefundRequest, therefore show a single
     * dialog.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getWaitDialog(this, null);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing before the first showLoadingDialog. After that it dismisses the dialog whether
     * or not it is showing.
     */
    public void hiddenLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Every success sets status 3 and hides the loading dialog before dispatching by id. A reply
     * whose id matches none of the four fields gets no further handling.
     */
    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity responseEntity) {
        setStatus(3);
        hiddenLoadingDialog();
        if (requestId == getOrderDetailRequestId) {
            orderDetailData = (NetCaseDetailNewEntity) responseEntity;
            setViewContent();
        } else if (requestId == refundRequestId) {
            // 申请退款
            onRefundRequestSuccess((RefundNetConsultOrderApplyEntity) responseEntity);
        } else if (requestId == cancelSimpleConsultRequestId) {
            // 取消简单咨询
            onCancelOrderSuccess((CancelNetCaseEntity) responseEntity);
        }else if (requestId == createPoolRequestID) {
            onCreatePoolSuccess((RefundNetCreatePoolEntity) responseEntity);
        }
    }

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity responseEntity) {
        hiddenLoadingDialog();
        ToastUtil.shortShow(responseEntity.msg);
        if (requestId == getOrderDetailRequestId) {
            setStatus(4);
        }
        return true;
    }

    /**
     * The left button confirms: it closes the dialog and starts cancelOrderRequest. The right
     * button only closes the dialog.
     */
    private DialogUtils.OnBtnClickListener onCancelConfirmDialogBtnClick = new DialogUtils.OnBtnClickListener() {
        @Override
        public void onRightClick() {
            if (cancelConfirmDialog != null)
                cancelConfirmDialog.dismiss();
        }

        @Override
        public void onLeftClick() {
            if (cancelConfirmDialog != null)
                cancelConfirmDialog.dismiss();
            cancelOrderRequest();
        }
    };

    /**
     * The dialog is built once, on first use, and shown again on later taps of the cancel button.
     */
    private void showCancelConfirmDialog() {
        if (cancelConfirmDialog == null) {
            initCancelConfirmDialog();
        }
        if (!cancelConfirmDialog.isShowing()) {
            cancelConfirmDialog.show();
        }
    }

    private void initCancelConfirmDialog() {
        String content = "确认取消吗？";
        String leftButtonStr = "确定";
        String rightButtonStr = "再想想";
        cancelConfirmDialog = DialogUtils.get2BtnDialog(this, content, leftButtonStr, rightButtonStr,
                onCancelConfirmDialogBtnClick);
    }

    /**
     * 取消订单请求
     */
    private void cancelOrderRequest() {
        showLoadingDialog();
        // Simple consults are cancelled through NetConsult_cancelServiceOrder and answered in
        // onCancelOrderSuccess. Other orders go through the refund request instead, answered in
        // onRefundRequestSuccess.
        if (isSimpleConsult) {
            // 简单咨询
            BaseRequest.Builder builder = newRequestBuilder();
            builder.api("NetConsult_cancelServiceOrder");
            builder.clazz(CancelNetCaseEntity.class);
            builder.put("orderId", orderId);
            cancelSimpleConsultRequestId = builder.request();
        } else {
            // 普通图文订单
            applyRefundRequest();
        }
    }

    /**
     * 取消简单图文成功
     */
    private void onCancelOrderSuccess(CancelNetCaseEntity responseEntity) {
        // A null response does nothing. If content reports failure, the order has moved on and the
        // data-change dialog appears. On success the detail reloads, and the common refund page
        // also opens when isPushRefundInfoDetail is true.
        if (responseEntity != null) {
            if (!responseEntity.content.isSuccess()) {
                showDataChangeDialog();
            } else {
                onReload();// 刷新
                if(responseEntity.content.isPushRefundInfoDetail()) gotoCommonRefund();
            }
        }
    }

    // 去通用退款页面
    private void gotoCommonRefund() {
        // The refund page needs to know which kind of order orderId names: "ServiceOrder" for
        // simple consults and "PurchaseOrder" otherwise.
        String type = isSimpleConsult ?  "ServiceOrder" : "PurchaseOrder";
        CommonRefundActivity.startActivity(this, orderId, type);
    }

    /**
     * 申请退款请求
     */
    private void applyRefundRequest() {
        showLoadingDialog();
        BaseRequest.Builder builder = newRequestBuilder();
        // Sends purchasecase_cancelPurchaseOrderOfFlow with this page's orderId and parses the
        // reply as RefundNetConsultOrderApplyEntity.
        builder.api("purchasecase_cancelPurchaseOrderOfFlow").put("orderId", orderId)
                .clazz(RefundNetConsultOrderApplyEntity.class);
        refundRequestId = builder.request();
    }

    /**
     * 申请退款返回成功
     */
    private void onRefundRequestSuccess(RefundNetConsultOrderApplyEntity responseEntity) {
        // Only a non-null content with isRefunded false counts as a failure. A null content falls
        // into the success branch, which reloads with no follow-up dialog or page.
        if (responseEntity.content != null && !responseEntity.content.isRefunded()) {// 退款失败，页面弹框显示
            showDataChangeDialog();
        } else {
            // 退款成功
            onReload();// 刷新
            // Free orders get no follow-up. Otherwise isCanCopyIntention comes first: it shows the
            // introduce dialog with the server's refund text and two button labels, and its clicks
            // go to onApplyRefundAfterClickListener. Only when isCanCopyIntention is false can
            // isPushRefundInfoDetail open the common refund page.
            if (responseEntity.content!=null && !isFreeOreder()) {
                if (responseEntity.content.isCanCopyIntention()) {
                    cancelConfirmAfterCheckDialog = IntroduceDialog.getDialog(this, "退款申请已提交", responseEntity.content
                            .refundIntroduce, responseEntity.content.bt1, responseEntity.content.bt2,
                            onApplyRefundAfterClickListener);
                    cancelConfirmAfterCheckDialog.show();
                } else if(responseEntity.content.isPushRefundInfoDetail()){
                    gotoCommonRefund();
                }
            }
        }
    }

    /**
     * 显示数据发生变化提示弹框
     */
    private void showDataChangeDialog() {
        // Built once, on first use. Its single button runs onDataChangeDlgClick.
        if (dataChangeDialog == null) {
            dataChangeDialog = DialogUtils.get1BtnDialog(this, "当前订单状态发生变化，不可以再取消了哦！", "", "知道了",
                    onDataChangeDlgClick);
        }
        if (!dataChangeDialog.isShowing()) {
            dataChangeDialog.show();
        }
    }

    /**
     * Closes the dialog if it is showing, then always reloads the detail so the page shows the
     * changed order status.
     */
    private View.OnClickListener onDataChangeDlgClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<Object>();
            list.add(view);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseDetailNewActivity$4", "onClick",
                    "onClick(Landroid/view/View;)V");
            if (dataChangeDialog != null && dataChangeDialog.isShowing()) {
                dataChangeDialog.cancel();
            }
            onReload();
        }
    };

    /**
     * Does nothing until the detail has loaded. Passes the purchase order, intention, case, base
     * flow and space ids to the checkout screen. The source tag is "fromSimpleConsultDetail" for
     * simple consults and empty otherwise, and the REQUEST_CODE_PAY result is handled in
     * onActivityResult.
     */
    private void gotoPay() {
        if (orderDetailData == null || orderDetailData.content == null || orderDetailData.content.orderInfo == null)
            return;

        String purchaseOrderId = orderDetailData.content.orderInfo.purchaseOrderId;
        String intentionId = orderDetailData.content.intentionId;
        String caseId = orderDetailData.content.caseId;
        String baseFlowId = orderDetailData.content.baseFlowId;
        String spaceId = orderDetailData.content.orderInfo.spaceId;
        NetConsultCallCheckStandActivity.startActivityForResult(NetCaseDetailNewActivity.this, purchaseOrderId,
                intentionId, caseId, isSimpleConsult ? "fromSimpleConsultDetail" : "", baseFlowId, spaceId,
                REQUEST_CODE_PAY);
    }

    /**
     * 设置页面各内容
     */
    private void setViewContent() {
        // Runs after every successful detail request, so it draws over whatever the previous
        // response rendered.
        Content orderDetail = orderDetailData.content;

        // The suggestion icon's drawable follows the same goToNewAdviceEntrance flag that
        // gotoSuggest uses to choose between the new and old advice screens.
        if("1".equals(orderDetailData.content.orderInfo.goToNewAdviceEntrance)){
            suggestionBox.setBackgroundResource(R.drawable.suggestion_praise_box);
        }else{
            suggestionBox.setBackgroundResource(R.drawable.suggestion_box);
        }
        // 催回复
        if ("1".equals(orderDetailData.content.orderInfo.showUrgeBtn))// 1 显示，其他隐藏
            ivCuihuifu.setVisibility(View.VISIBLE);
        else
            ivCuihuifu.setVisibility(View.GONE);

        // freeTag must be set before isFreeOreder is called, here and later in
        // onRefundRequestSuccess. Free orders hide the price row.
        freeTag = orderDetailData.content.isFreeOrder;
        if (isFreeOreder()) {
            llPrice.setVisibility(View.GONE);
        } else {
            llPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(orderDetail.orderInfo.orderPrice);
        }

        // Stored for gotoSuggest, and reset to empty when missing so a reload does not keep an
        // earlier doctor id.
        if (orderDetail.orderInfo != null && !TextUtils.isEmpty(orderDetail.orderInfo.doctorId))
            setDetailDoctorId(orderDetail.orderInfo.doctorId);
        else
            setDetailDoctorId("");

        initOrderStatusViews(orderDetail);

        // The yellow tip appears only when isShowRefundInfoButton is true. isTipCanClick decides
        // whether it is clickable and shows its arrow; a tap on a clickable tip is routed by
        // onClick to the common refund page.
        if (orderDetail.isShowRefundInfoButton()) {
            tvYellowTip.setText(orderDetail.orderInfo.tips);
            layoutYellowTip.setVisibility(View.VISIBLE);
            if (orderDetail.isTipCanClick()) {
                layoutYellowTip.setClickable(true);
                arrowInYellow.setVisibility(View.VISIBLE);
            } else {
                layoutYellowTip.setClickable(false);

                arrowInYellow.setVisibility(View.GONE);
            }
        } else {
            layoutYellowTip.setVisibility(View.GONE);
        }

        tvOrderType.setText(orderDetail.orderInfo.orderType);
        tvOrderStatus.setText(orderDetail.orderInfo.payType);

        // Joins doctor, hospital and faculty with single spaces: "A", "B", "C" become "A B C".
        StringBuffer buffer = new StringBuffer();
        buffer.append(orderDetail.orderInfo.doctorName).append(" ").append(orderDetail.orderInfo.hospitalName).append
                (" ").append(orderDetail.orderInfo.hospitalFaculty);
        tvDoctorBaseInfo.setText(buffer);

        buffer = new StringBuffer();
        buffer.append(orderDetail.patientInfo.patientName).append(" ").append(orderDetail.patientInfo.sexAge);
        tvPatientBaseInfo.setText(buffer);

        Bingli bingliInfo = orderDetail.bingliInfo;
        if (bingliInfo != null) {

            // Names are joined with full-width commas and the trailing comma is cut: ["A", "B"]
            // builds "A，B，" and ends as "A，B". A missing or empty list shows "暂无".
            if (bingliInfo.diseaseNameList != null && !bingliInfo.diseaseNameList.isEmpty()) {
                buffer = new StringBuffer();
                for (String name : bingliInfo.diseaseNameList) {
                    buffer.append(name).append("，");
                }
                int len = buffer.length();
                if (len == 0) {
                    buffer.append("暂无");
                } else {
                    buffer.replace(len - 1, len, "");
                }
                tvDiseaseName.setText(buffer);
            } else {
                tvDiseaseName.setText("暂无");
            }

            // Each helper below fills one case-record section from bingliInfo, clearing its old
            // rows before adding new ones where it adds rows.
            initAllergyViews(bingliInfo);
            initPatientCourseTime(bingliInfo.patientCourseTime);
            initMedicalHistory(bingliInfo);
            initHospitalList(bingliInfo);
            initMedicineList(bingliInfo);
            initDiseaseDesc(bingliInfo);

            if (TextUtils.isEmpty(bingliInfo.hopeHelp)) {
                layoutHopeHelp.setVisibility(View.GONE);
            } else {
                layoutHopeHelp.setVisibility(View.VISIBLE);
                tvHopeHelp.setText(bingliInfo.hopeHelp);
            }

            if (TextUtils.isEmpty(bingliInfo.title)) {
                layoutConsultTitle.setVisibility(View.GONE);
            } else {
                layoutConsultTitle.setVisibility(View.VISIBLE);
                tvConsultTitle.setText(bingliInfo.title);
            }

            // The gestation row is only updated inside this branch, so a response without
            // bingliInfo leaves it as the previous render set it.
            if (orderDetail.patientInfo != null && !TextUtils.isEmpty(orderDetail.patientInfo.gestation)) {
                tvGestation.setVisibility(View.VISIBLE);
                tvGestation.setText(orderDetail.patientInfo.gestation);
            } else
                tvGestation.setVisibility(View.GONE);
        }

        tvOrderNum.setText(orderDetail.orderInfo.purchaseOrderId);

        tvCreateTime.setText(orderDetail.orderInfo.ctime);

        // Buttons are set last, after every section above has been filled.
        initButtonViews(orderDetail);
    }

    /**
     * Only the first entry's time is shown; further entries are ignored.
     */
    public void initPatientCourseTime(ArrayList<PatientCourseTime> patientCourseTime) {
        if (patientCourseTime != null && patientCourseTime.size() > 0) {
            layoutDiseaseTime.setVisibility(View.VISIBLE);
            tvDiseaseTime.setText(patientCourseTime.get(0).patientCourseTime);
        } else {
            layoutDiseaseTime.setVisibility(View.GONE);
        }
    }

    /**
     * When isGoTeamFlow is "1", opens the multi-flow chat for baseFlowId, or does nothing when
     * that id is empty. Any other value opens FlowDetailActivity with the doctor id, the case id
     * and caseType "flow".
     */
    public void gotoCommunicate() {
        Content orderDetail = orderDetailData.content;
        if (orderDetail != null) {
            String isNewVersion = orderDetail.isGoTeamFlow;
            if (!TextUtils.isEmpty(isNewVersion) && "1".equals(isNewVersion)) {
                String BaseFlowId = orderDetail.baseFlowId;
                if (!TextUtils.isEmpty(BaseFlowId)) {
                    MultiFlowActivity.startActivity(this, BaseFlowId);
                }
            } else {
                Intent intent = new Intent(this, FlowDetailActivity.class);
                intent.putExtra("doctorId", orderDetail.orderInfo.doctorId);
                intent.putExtra("caseId", orderDetail.caseId);
                intent.putExtra("caseType", "flow");
                startActivity(intent);
            }
        }
    }

    /**
     * Maps server button types to the fixed buttons: "0" cancel, "1" supplement, "2" go to flow,
     * "3" pay; other types are skipped. Each shown button takes its title from the server and adds
     * one to showButtonCount. A button whose type is absent from btnArray keeps its previous
     * visibility.
     */
    private void initButtonViews(Content orderDetail) {
        if (orderDetail.btnArray != null && !orderDetail.btnArray.isEmpty()) {
            int showButtonCount = 0;

            ArrayList<ButtonInfo> btnArray = orderDetail.btnArray;
            for (ButtonInfo btnInfo : btnArray) {
                switch (btnInfo.type) {
                    case "0":
                        if (btnInfo.isShow()) {
                            showButtonCount++;
                            btnCancelOrder.setText(btnInfo.title);
                            btnCancelOrder.setVisibility(View.VISIBLE);
                        } else {
                            btnCancelOrder.setVisibility(View.GONE);
                        }
                        break;

                    case "1":
                        if (btnInfo.isShow()) {
                            showButtonCount++;
                            btnSupplement.setText(btnInfo.title);
                            btnSupplement.setVisibility(View.VISIBLE);
                        } else {
                            btnSupplement.setVisibility(View.GONE);
                        }
                        break;

                    case "2":
                        if (btnInfo.isShow()) {
                            showButtonCount++;
                            btnGotoFlow.setText(btnInfo.title);
                            btnGotoFlow.setVisibility(View.VISIBLE);
                        } else {
                            btnGotoFlow.setVisibility(View.GONE);
                        }
                        break;

                    case "3":
                        if (btnInfo.isShow()) {
                            showButtonCount++;
                            btnGotoPay.setText(btnInfo.title);
                            btnGotoPay.setVisibility(View.VISIBLE);
                        } else {
                            btnGotoPay.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            bottomEmptyView1.setVisibility(View.GONE);
            bottomEmptyView2.setVisibility(View.GONE);
            bottomEmptyView3.setVisibility(View.GONE);
            // 显示的空View个数 = 4 - 显示的按钮个数
            if (showButtonCount > 0) {
                // The cases fall through. One visible button shows all three spacers, two show
                // spacers 2 and 3, three show spacer 3, and four match no case and show none. For
                // one to four buttons, buttons plus spacers fill four places.
                switch (showButtonCount) {
                    case 1:
                        bottomEmptyView1.setVisibility(View.VISIBLE);
                    case 2:
                        bottomEmptyView2.setVisibility(View.VISIBLE);
                    case 3:
                        bottomEmptyView3.setVisibility(View.VISIBLE);
                        break;
                }

                llBottomButtons.setVisibility(View.VISIBLE);
            } else {
                llBottomButtons.setVisibility(View.GONE);
            }

        } else {
            llBottomButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Step i is drawn in slot i of the three parallel lists. Reached steps get the enabled badge
     * with a white number and black text; other steps get the disabled badge and grey text. A
     * canceled step shows the canceled badge with no number and ends the method, so slots after it
     * stay as they were.
     */
    private void initOrderStatusViews(Content orderDetail) {
        ArrayList<StatusSteps> statusSteps = orderDetail.statusSteps;
        if (statusSteps != null && !statusSteps.isEmpty()) {
            layoutStatus.setVisibility(View.VISIBLE);
            int size = statusSteps.size();
            for (int i = 0; i < size; i++) {
                StatusSteps step = statusSteps.get(i);

                statusViewList.get(i).setVisibility(View.VISIBLE);

                TextView tvNum = statusNumViewList.get(i);
                TextView tvText = statusTextViewList.get(i);

                tvNum.setText(step.code);
                tvText.setText(step.desc);

                if (step.isOk()) {
                    tvNum.setBackgroundResource(R.drawable.telorder_detail_status_enable);// 成功的加颜色
                    tvNum.setTextColor(Color.WHITE);
                    tvText.setTextColor(Color.BLACK);
                } else if (step.isCanceled()) {

                    tvNum.setBackgroundResource(R.drawable.telorder_detail_status_canceled);
                    tvNum.setText(null);
                    tvText.setTextColor(Color.BLACK);

                    return;
                } else {
                    tvNum.setBackgroundResource(R.drawable.telorder_detail_status_disable);
                    tvNum.setTextColor(TEXT_COLOR_GRAY);
                    tvText.setTextColor(TEXT_COLOR_GRAY);
                }
            }

        } else {
            layoutStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each allergy in a row and hides the whole section when the list is null or empty.
     */
    private void initAllergyViews(Bingli bingli) {
        if (bingli.allergyList != null && !bingli.allergyList.isEmpty()) {
            layoutAllergy.setVisibility(View.VISIBLE);
            ArrayList<HistoryItemEntity> allergyList = new ArrayList<HistoryItemEntity>();
            for (Allergy allergy : bingli.allergyList) {
                HistoryItemEntity itemEntity = new HistoryItemEntity(allergy);
                allergyList.add(itemEntity);
            }

            setListLayoutContent(layoutAllergyList, allergyList);
        } else {
            layoutAllergy.setVisibility(View.GONE);
        }
    }

    /**
     * Medical-history rows carry the bracketed type and the "填写" time suffix built by their
     * constructor.
     */
    private void initMedicalHistory(Bingli bingli) {
        if (bingli.medicalHistoryList != null && !bingli.medicalHistoryList.isEmpty()) {
            layoutDiseaseHistory.setVisibility(View.VISIBLE);
            ArrayList<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
            for (MedicalHistory medicalHistory : bingli.medicalHistoryList) {
                HistoryItemEntity itemEntity = new HistoryItemEntity(medicalHistory);
                list.add(itemEntity);
            }

            setListLayoutContent(layoutDiseaseHistoryList, list);
        } else {
            layoutDiseaseHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Hospital names become plain rows with a point and no time.
     */
    private void initHospitalList(Bingli bingli) {
        if (bingli.hospitalList != null && !bingli.hospitalList.isEmpty()) {
            layoutHospital.setVisibility(View.VISIBLE);
            ArrayList<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
            for (String hospital : bingli.hospitalList) {
                HistoryItemEntity itemEntity = new HistoryItemEntity(hospital);
                list.add(itemEntity);
            }

            setListLayoutContent(layoutHospitalList, list);
        } else {
            layoutHospital.setVisibility(View.GONE);
        }
    }

    /**
     * When medicineList is null nothing here changes, so the section keeps its previous
     * visibility. Otherwise the section hides when both descriptions and attachments are empty. If
     * not, the list is cleared so reloads don't duplicate rows, one row is inflated per
     * description, and the attachments go last into a vertical container with a base_dimen_30 top
     * margin.
     */
    private void initMedicineList(Bingli bingli) {
        if (bingli.medicineList != null) {
            boolean isMedicineDescEmpty = bingli.medicineList.medicineDesc == null || bingli.medicineList
                    .medicineDesc.isEmpty();

            boolean isMedicineAttachEmpty = bingli.medicineList.medicineAttachments == null || bingli.medicineList
                    .medicineAttachments.isEmpty();

            if (isMedicineDescEmpty && isMedicineAttachEmpty)
                layoutMedicine.setVisibility(View.GONE);
            else {
                layoutMedicine.setVisibility(View.VISIBLE);

                if (layoutMedicineList.getChildCount() > 0)
                    layoutMedicineList.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(this);

                if (!isMedicineDescEmpty) {
                    for (MedicineDesc medicineDesc : bingli.medicineList.medicineDesc) {
                        @SuppressLint("InflateParams")
                        View itemView = inflater.inflate(R.layout.item_tel_order_medicine, null);
                        TextView tvMedicineName = (TextView) itemView.findViewById(R.id.tv_medicine_name);
                        tvMedicineName.setText(medicineDesc.medicineName);

                        TextView tvMedicineDesc = (TextView) itemView.findViewById(R.id.tv_medicine_desc);
                        tvMedicineDesc.setText(medicineDesc.medicineDesc);

                        layoutMedicineList.addView(itemView);
                    }
                }

                if (!isMedicineAttachEmpty) {
                    LinearLayout layoutMedicineAttach = new LinearLayout(this);
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    layoutMedicineAttach.setLayoutParams(params);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.base_dimen_30);
                    layoutMedicineAttach.setOrientation(LinearLayout.VERTICAL);
                    layoutMedicineList.addView(layoutMedicineAttach);
                    setAttachmentListContent(layoutMedicineAttach, bingli.medicineList.medicineAttachments);
                }
            }
        }
    }

    /**
     * The outer section shows when either conditions or check attachments exist. The text list and
     * the photo grid are then shown or hidden independently of each other.
     */
    private void initDiseaseDesc(Bingli bingli) {
        boolean isDiseaseDescEmpty = bingli.conditionList == null || bingli.conditionList.isEmpty();
        boolean isDiseaseAttachEmpty = bingli.checkAttachmentInfo == null || bingli.checkAttachmentInfo.isEmpty();

        if (isDiseaseDescEmpty && isDiseaseAttachEmpty)
            layoutDiseaseDesc.setVisibility(View.GONE);
        else
            layoutDiseaseDesc.setVisibility(View.VISIBLE);

        if (isDiseaseDescEmpty)
            layoutDiseaseDescList.setVisibility(View.GONE);
        else {
            layoutDiseaseDescList.setVisibility(View.VISIBLE);
            ArrayList<HistoryItemEntity> conditionList = new ArrayList<HistoryItemEntity>();

            int size = bingli.conditionList.size();
            // Conditions are iterated from the end, so the last server entry is shown first. The
            // condition time is shown when present.
            for (int i = size - 1; i >= 0; i--) {
                Condition condition = bingli.conditionList.get(i);

                HistoryItemEntity itemEntity = new HistoryItemEntity(condition);
                itemEntity.isShowPoint = false;
                conditionList.add(itemEntity);
            }

            setListLayoutContent(layoutDiseaseDescList, conditionList);
        }

        if (bingli.checkAttachmentInfo != null && !bingli.checkAttachmentInfo.isEmpty()) {
            layoutDiseaseDescPhoto.setVisibility(View.VISIBLE);
            setAttachmentListContent(layoutDiseaseDescPhoto, bingli.checkAttachmentInfo);
        } else {
            layoutDiseaseDescPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the attachment list and index that setAttachmentListContent stored as tags.
     * Handwritten items open HandwriteReport with their innerHtml. Otherwise only non-handwritten
     * items go to the picture browser, and the start index is recomputed within that filtered
     * list: for [photo A, handwritten H, photo B], tapping B gives photos [A, B] and index 1.
     */
    private View.OnClickListener onAttachClick = new View.OnClickListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<Object>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseDetailNewActivity$5", "onClick",
                    "onClick(Landroid/view/View;)V");
            ArrayList<Attachment> imgList = (ArrayList<Attachment>) v.getTag(R.id.key_telorder_images);
            if (imgList == null || imgList.isEmpty())
                return;

            Integer attchIndex = (Integer) v.getTag(R.id.key_index);

            Attachment clickedItem = imgList.get(attchIndex);

            if (clickedItem.isHandWriter()) {
                HandwriteReport.startHandwriteReport(NetCaseDetailNewActivity.this, clickedItem.innerHtml);
            } else {
                ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
                int photoIndex = 0;
                int size = imgList.size();
                for (int i = 0; i < size; i++) {
                    Attachment item = imgList.get(i);
                    if (!item.isHandWriter()) {
                        PhotoEntity phoeoEntity = new PhotoEntity();
                        phoeoEntity.net_url = item.url;
                        phoeoEntity.server_id = item.id;

                        photos.add(phoeoEntity);

                        // Matching is by URL, so when two photos share a URL, the later one's
                        // position wins.
                        if (TextUtils.equals(item.url, clickedItem.url))
                            photoIndex = photos.size() - 1;
                    }
                }

                BrowsePicturesActivity.startBrowsePicturesActivity(NetCaseDetailNewActivity.this, photoIndex, photos, 21);
            }
        }
    };

    /**
     * Lays attachments out four per row, with rows = ceil(n / 4). For example, 6 items give 2
     * rows: the first fills slots 1 to 4 and the second fills slots 1 and 2 with items 4 and 5.
     * Rows after the first get a base_dimen_10 top margin. Existing children are removed first, so
     * calling it again replaces the grid.
     */
    private void setAttachmentListContent(ViewGroup layout, ArrayList<Attachment> imgList) {
        if (layout.getChildCount() > 0)
            layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);

        int imageArraySize = imgList.size();
        int lineSize = imageArraySize % 4 == 0 ? imageArraySize / 4 : (imageArraySize / 4 + 1);
        int lineTopMargin = getResources().getDimensionPixelSize(R.dimen.base_dimen_10);
        for (int lineIndex = 0; lineIndex < lineSize; lineIndex++) {
            View rawView = inflater.inflate(R.layout.item_image_raw, null);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (lineIndex > 0)
                params.topMargin = lineTopMargin;

            int index = 0;
            // index counts slots within the row and attachIndexInList counts positions in imgList.
            // The loop stops after four slots or at the end of the list.
            for (int attachIndexInList = lineIndex * 4; index < 4 && attachIndexInList < imageArraySize; attachIndexInList++, index++) {
                View itemLayout;
                RoundImageView imageView;
                AutoScaleTextView view;
                switch (index) {
                    case 0:
                        itemLayout = rawView.findViewById(R.id.layoutImage1);
                        imageView = (RoundImageView) rawView.findViewById(R.id.iv_image1);
                        view = (AutoScaleTextView) rawView.findViewById(R.id.text1);
                        break;
                    case 1:
                        itemLayout = rawView.findViewById(R.id.layoutImage2);
                        imageView = (RoundImageView) rawView.findViewById(R.id.iv_image2);
                        view = (AutoScaleTextView) rawView.findViewById(R.id.text2);
                        break;
                    case 2:
                        itemLayout = rawView.findViewById(R.id.layoutImage3);
                        imageView = (RoundImageView) rawView.findViewById(R.id.iv_image3);
                        view = (AutoScaleTextView) rawView.findViewById(R.id.text3);
                        break;
                    case 3:
                    // Java requires the three locals to be definitely assigned, and the default
                    // branch, shared with case 3, provides that; index never exceeds 3 here.
                    default:
                        itemLayout = rawView.findViewById(R.id.layoutImage4);
                        imageView = (RoundImageView) rawView.findViewById(R.id.iv_image4);
                        view = (AutoScaleTextView) rawView.findViewById(R.id.text4);
                        break;
                }

                Attachment attachment = imgList.get(attachIndexInList);

                // Loads the thumbnail through the shared image helper, with icon_load_fail as the
                // fallback drawable.
                HelperFactory.getInstance().getImaghelper().load(attachment.thumbnailUrl, imageView, R.drawable
                        .icon_load_fail);

                // Storing the full list and the item's index on the image lets the single shared
                // onAttachClick listener work out which attachment was tapped.
                imageView.setTag(R.id.key_index, attachIndexInList);
                imageView.setTag(R.id.key_telorder_images, imgList);
                imageView.setOnClickListener(onAttachClick);
                // Only filled slots are made visible. Empty slots keep the visibility that
                // item_image_raw gives them.
                itemLayout.setVisibility(View.VISIBLE);
            }

            rawView.setLayoutParams(params);
            layout.addView(rawView);
        }
    }

    /**
     * Clears the container and inflates one item_tel_order_detail_history row per entry. Entries
     * with isShowPoint false have their point icon hidden.
     */
    private void setListLayoutContent(ViewGroup layout, ArrayList<HistoryItemEntity> contents) {
        if (layout.getChildCount() > 0)
            layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (HistoryItemEntity itemEntity : contents) {
            @SuppressLint("InflateParams")
            View itemView = inflater.inflate(R.layout.item_tel_order_detail_history, null);
            TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            setTextContentWithTime(tvContent, itemEntity.content, itemEntity.time);

            if (!itemEntity.isShowPoint)
                itemView.findViewById(R.id.iv_point).setVisibility(View.GONE);

            layout.addView(itemView);
        }
    }

    /**
     * Appends " (time)" when time is non-empty: content "X" with time "t" gives "X (t)". The
     * content part is black, and the suffix, from the end of the content to the end of the text,
     * is 0xFF3C3C3C. content must be non-null because its length sets the span boundary.
     */
    private void setTextContentWithTime(TextView textView, String content, String time) {
        StringBuffer contentBuffer;

        contentBuffer = new StringBuffer().append(content);

        if (!TextUtils.isEmpty(time)) {
            contentBuffer.append(" (").append(time).append(")");
        }

        SpannableStringBuilder contentSpan = new SpannableStringBuilder(contentBuffer);
        int contentLength = content.length();
        contentSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, contentLength, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(time)) {
            contentSpan.setSpan(new ForegroundColorSpan(0xFF3C3C3C), contentLength, contentBuffer.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(contentSpan);
    }

    /**
     * Single handler for the yellow tip and the five views registered in onViewCreated. The three
     * UmengUtil events are sent before navigating.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<Object>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseDetailNewActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        // Ids not listed here pass through the switch with no action.
        switch (v.getId()) {
            // 退款
            case R.id.layout_yellow_tip:
                gotoCommonRefund();
                break;

            // 补充《图文资料》按钮点击事件
            case R.id.btn_supplement:
                //友盟统计
                UmengUtil.umengClick(this, "TelDetailsSupplementUMengEventpage");
                gotoSupplyData();
                break;

            // 取消按钮点击事件
            case R.id.btn_cancel_order:
                showCancelConfirmDialog();
                break;

            // 联系小助手
            case R.id.btn_call_helper:
                callHelper();
                break;

            // 去沟通按钮点击事件
            case R.id.btn_goto_flow:
                //友盟统计
                UmengUtil.umengClick(this, "TelDetailsOrderUMengEventpage");
                gotoCommunicate();
                break;

            // 去支付按钮点击事件
            case R.id.btn_goto_pay:
                //友盟统计
                UmengUtil.umengClick(this, "TelDetailsPaymentUMengEventpage");
                gotoPay();
                break;
        }
    }

    /**
     * 跳转到补充资料界面
     */
    private void gotoSupplyData() {
        // Opens the supply-data screen for the order's intention id. A RESULT_OK from it marks the
        // data as changed and reloads, via onActivityResult.
        SupplyNetCaseDataActivity.startActivityForResult(this, orderDetailData.content.intentionId, "", "",
                REQUEST_CODE_SUPPLY_DATA);
    }

    /**
     * 打开客服反馈页面
     */
    private void callHelper() {
        // Opens customer feedback with type "intention" and this page's orderId.
        FeedbackActivity.startActivity(this, "intention", orderId, "图文咨询");
    }

    /**
     * Only btn1 sends the pool-intention request. Any click, on either button, closes the dialog.
     */
    private View.OnClickListener onApplyRefundAfterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<Object>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseDetailNewActivity$6", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.btn1:
                    createPoolIntentionRequest();
                    break;
            }
            if (cancelConfirmAfterCheckDialog != null && cancelConfirmAfterCheckDialog.isShowing()) {
                cancelConfirmAfterCheckDialog.cancel();
            }
        }
    };

    /**
     * Sends this page's orderId as the purchaseOrderId parameter, and shows the wait dialog until
     * the reply arrives.
     */
    private void createPoolIntentionRequest() {
        showLoadingDialog();
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("purchasecase_createPoolIntention").put("purchaseOrderId", orderId).clazz
                (RefundNetCreatePoolEntity.class);
        createPoolRequestID = builder.request();
    }


    /**
     * Opens a new detail page for the purchase order id the server returned and closes this one.
     * The overload used carries no simple-consult flag, so the new page loads through the net-case
     * endpoint.
     */
    private void onCreatePoolSuccess(RefundNetCreatePoolEntity responseEntity) {
        hiddenLoadingDialog();
        NetCaseDetailNewActivity.startActivity(this, responseEntity.content.purchaseOrderId);
        finish();
    }

}
