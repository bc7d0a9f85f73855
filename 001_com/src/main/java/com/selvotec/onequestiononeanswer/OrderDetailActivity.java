/*
 * Shows the detail page of one consultation order: it reads the order id and navigation flags from
 * the launching intent, requests the order detail, and fills status steps, price, doctor and
 * patient lines, medical record sections and bottom buttons from the response. Every network reply
 * comes back through onRequestSuccess or onRequestFailed, which tell the requests apart by
 * comparing the stored request ids. Bottom buttons lead to cancellation or refund, supplementing
 * data, payment and the chat flow. Successful cancellations and refunds, and OK results from the
 * supply-data and pay screens, re-request the detail so the page redraws from fresh data.
 */
package com.selvotec.onequestiononeanswer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.zase.HandwriteReport;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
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
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.selvotec.ptt.me.netcase.entity.CancelNetCaseEntity;
import com.selvotec.ptt.me.netcase.entity.GetNetCaseRefundInfoEntity;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity;
import com.selvotec.ptt.me.netcase.entity.RefundNetConsultOrderApplyEntity;
import com.selvotec.ptt.me.netcase.entity.RefundNetCreatePoolEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文咨询订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Doctor id of the loaded order, starting empty; setViewContent overwrites it on every detail
     * load (with "" when orderInfo has none), and gotoSuggest passes it to the old suggestion
     * screen.
     */
    private String detailDoctorId = "";

    public String getDetailDoctorId() {
        return detailDoctorId;
    }

    public void setDetailDoctorId(String detailDoctorId) {
        this.detailDoctorId = detailDoctorId;
    }

    /**
     * Opaque gray used for the number and label of status steps that are neither done nor
     * canceled.
     */
    private static final int TEXT_COLOR_GRAY = 0xFF969696;

    /**
     * Request codes matched in onActivityResult; results arriving under any other code fall to the
     * default branch and are ignored.
     */
    private static final int REQUEST_CODE_SUPPLY_DATA = 1;
    private static final int REQUEST_CODE_PAY = 3;
    public static final int TEL_COMMON_PAY_REQUEST = 257;

    /**
     * Intent extra keys written by the static startActivity helpers and read back in getExtras; a
     * missing boolean extra reads as false.
     */
    public static final String KEY_IS_SIMPLE_CONSULT = "isSimpleConsult";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_IS_BACK_HOME_DOCTORLIST = "isBackHomeDoctorList";
	public static final String KEY_IS_BACK_ORDER_LIST = "isBackOrderList";

    /**
     * Whole status-step strip, hidden by initOrderStatusViews when the response has no steps.
     */
    @InjectView(R.id.layout_status)
    public View layoutStatus;

    /**
     * The five step containers, number badges and labels below are gathered by initViewList into
     * three parallel lists, so the same index in each list refers to the same step slot.
     */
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

    /**
     * Price row, hidden for free orders and otherwise showing orderInfo.orderPrice.
     */
    @InjectView(R.id.ll_price)
    public LinearLayout llPrice;

    /**
     * Refund tip bar, shown only when the content asks for the refund info button; it opens the
     * refund page on tap, but is clickable and shows its arrow only when isTipCanClick is true.
     */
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

    /**
     * Opens the feedback screen through callHelper; it is registered with the shared onClick
     * handler.
     */
    @InjectView(R.id.btn_call_helper)
    View btnCallHelper;


    @InjectView(R.id.tv_order_num)
    TextView tvOrderNum;
    @InjectView(R.id.tv_create_time)
    TextView tvCreateTime;

    /**
     * Bottom button bar and its three spacer views; initButtonViews sets their visibility from the
     * number of buttons shown.
     */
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
     * Click handler for the buttons of the dialog shown after a refund is submitted; only a view
     * with id btn1 starts the pool-intention request, and any click then closes the dialog.
     */
    private View.OnClickListener onApplyRefundAfterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // The clicked view is passed to MobileDispatcher.monitorListener before the click is
            // handled; every click handler in this class starts the same way.
            MobileDispatcher.monitorListener(list, "com/selvotec/onequestiononeanswer/OrderDetailActivity$6", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.btn1:
                    createPoolIntentionRequest();
                    break;

                default:
                    break;
            }
            // The dialog is cancelled after the request has been sent, and for every other button
            // as well, so each tap closes it.
            if (OrderDetailActivity.this.cancelConfirmAfterCheckDialog != null && OrderDetailActivity.this.cancelConfirmAfterCheckDialog.isShowing()) {
                OrderDetailActivity.this.cancelConfirmAfterCheckDialog.cancel();
            }
        }
    };

    /**
     * Order id from the intent; it is sent as "orderId" in the detail, cancel and refund requests
     * and as "purchaseOrderId" in the pool-intention request.
     */
    private String orderId;
    private boolean isSimpleConsult =false;
    /**
     * Id of the latest detail request; onRequestSuccess renders a reply only when its id equals
     * this value, so a reply to an older detail request is not rendered.
     */
    private long getOrderDetailRequestId;
    /**
     * Parallel lists filled once by initViewList; initOrderStatusViews indexes all three with the
     * same step index.
     */
    public ArrayList<View> statusViewList = new ArrayList<>();
    public ArrayList<TextView> statusNumViewList = new ArrayList<>();
    public ArrayList<TextView> statusTextViewList = new ArrayList<>();
    /**
     * Last successful detail response, null until the first one arrives; gotoCommunicate,
     * gotoSupplyData and the urge-reply click read it directly, so they rely on a response having
     * been loaded.
     */
    private NetCaseDetailNewEntity orderDetailData;

    private View contentView;
    private Dialog dataChangeDialog;
    private Dialog loadingDialog;

    /**
     * Ids of the cancel, refund and pool requests, each stored when its request is sent and
     * compared in onRequestSuccess to route the reply.
     */
    private long cancelSimpleConsultRequestId;
    private long refundRequestId;
    /**
     * Copied from content.isFreeOrder in setViewContent; isFreeOreder reads it, so it is only
     * meaningful after a detail load.
     */
    private String freeTag;
    private GetNetCaseRefundInfoEntity.Content refundInfo;
    private long createPoolRequestID;
    /**
     * Power manager and a screen-bright wake lock, both created once in initPowerWakeLock when the
     * view is created.
     */
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private Dialog cancelConfirmDialog;
    private Dialog cancelConfirmAfterCheckDialog;
    /**
     * Set when the supply-data or pay screen returns OK for a regular order; onBackKeyPressed then
     * reports RESULT_OK to the caller.
     */
    private boolean isDataChanged = false;
    /**
     * Back-navigation flags from the intent; onBackKeyPressed checks each one independently before
     * finishing.
     */
    private boolean isBackHomeDoctorList = false;
    private boolean isBackOrderList = false;

    /**
     * Helper whose isFastDoubleClick check guards the suggestion and urge-reply taps against
     * repeated taps.
     */
    private SupplyDataHelper sdh = new SupplyDataHelper();

    /**
     * True only when freeTag equals "1" ignoring case; "0", any other text or a null tag (no
     * detail loaded yet) all give false, because equalsIgnoreCase returns false for null.
     */
    public boolean isFreeOreder() {
        return "1".equalsIgnoreCase(freeTag);
    }

    public OrderDetailActivity() {
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes the system clear activities above an existing instance of this
     * page instead of stacking a new copy on top of them. Both back flags are left out, so
     * getExtras reads them as false.
     */
    public static final void startActivity(Context context, String orderId, boolean isSimpleConsult) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(OrderDetailActivity.KEY_ORDER_ID, orderId);
        intent.putExtra(OrderDetailActivity.KEY_IS_SIMPLE_CONSULT, isSimpleConsult);
        context.startActivity(intent);
    }

    /**
     * Same as the short variant, but also sets the two flags that choose where onBackKeyPressed
     * navigates before finishing.
     */
    public static final void startActivity(Context context, String orderId, boolean isSimpleConsult, boolean isBackHomeDoctorList,boolean isBackOrderList) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(OrderDetailActivity.KEY_ORDER_ID, orderId);
        intent.putExtra(OrderDetailActivity.KEY_IS_SIMPLE_CONSULT, isSimpleConsult);
        intent.putExtra(OrderDetailActivity.KEY_IS_BACK_HOME_DOCTORLIST, isBackHomeDoctorList);
		intent.putExtra(OrderDetailActivity.KEY_IS_BACK_ORDER_LIST, isBackOrderList);
        context.startActivity(intent);
    }

    /**
     * Leaves out isSimpleConsult, which then reads as false, so a cancel from this page goes
     * through the refund request rather than the simple-consult cancel.
     */
    public static final void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(OrderDetailActivity.KEY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_case_detail_new;
    }

    /**
     * The order of steps matters: injection has to run before any view field is used, getExtras
     * has to run before getOrderDetailRequest because the request sends orderId, and initViewList
     * stores the injected views, so it can only run after injection.
     */
    @Override
    protected void onViewCreated(View view) {
        this.contentView = view;
        ButterKnife.inject(this);
        initPowerWakeLock();
        Intent intent = getIntent();
        getExtras(intent);
        initViewList();
        // Section titles are set in code, so these two sections read the same whatever text the
        // layout holds.
        tvDiseaseDescTitle.setText("病情描述");
        tvDiseaseHistoryListTitle.setText("重大疾病、慢病史");
        layoutYellowTip.setOnClickListener(this);
        btnSupplement.setOnClickListener(this);
        btnCancelOrder.setOnClickListener(this);
        btnCallHelper.setOnClickListener(this);
        btnGotoFlow.setOnClickListener(this);
        btnGotoPay.setOnClickListener(this);

        // 加载
        getOrderDetailRequest();
        // 建议
        suggestionBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/onequestiononeanswer/OrderDetailActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Taps that follow too closely after a previous one are dropped, so the suggestion
                // screen opens once per burst of taps.
                if (!sdh.isFastDoubleClick()) {
                    gotoSuggest();
                }
            }
        });
        ivCuihuifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/onequestiononeanswer/OrderDetailActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (!sdh.isFastDoubleClick()) {
                    // The urge-reply helper is built from the advice source, space and patient ids
                    // of the loaded order, so this tap needs orderDetailData to be present.
                    UrgeReplyUtil urge = new UrgeReplyUtil(
                            OrderDetailActivity.this,
                            orderDetailData.content.orderInfo.sourceId4Advice,
                            orderDetailData.content.orderInfo.sourceType4Advice,
                            orderDetailData.content.orderInfo.spaceId,
                            orderDetailData.content.orderInfo.patientId
                    );
                    urge.RequestUrgeContent();
                }
            }
        });
    }

    /**
     * Chooses the suggestion screen. When goToNewAdviceEntrance is "1" it opens the typed
     * suggestion screen with the advice ids. Otherwise a non-empty purchaseOrderId sends this
     * page's orderId with kind "order"; failing that, a non-empty intentionId is sent with kind
     * "intention". When both are empty, or no detail is loaded yet, nothing opens. Example:
     * purchaseOrderId "" and intentionId "I9" opens the old suggestion screen for "I9" as an
     * intention.
     */
    private void gotoSuggest(){
        if(orderDetailData != null && orderDetailData.content != null){
            if(orderDetailData.content.orderInfo != null){
                if("1".equals(orderDetailData.content.orderInfo.goToNewAdviceEntrance)) {
                    SuggestionTypeActivity.startActivity(this,
                            orderDetailData.content.orderInfo.sourceType4Advice,
                            orderDetailData.content.orderInfo.sourceId4Advice,
                            orderDetailData.content.orderInfo.spaceId,
                            orderDetailData.content.orderInfo.patientId,
                            "",
                            "",
                            -1);
                } else {

                    String purchaseOrderId = orderDetailData.content.orderInfo.purchaseOrderId;
                    String intentionId = orderDetailData.content.intentionId;
                    String casualId;
                    if (!TextUtils.isEmpty(purchaseOrderId)) {
                        casualId = orderId;
                        SuggestionActivity.startActivity(OrderDetailActivity.this, "doctor",
                                getDetailDoctorId(),casualId, "order", "", "");
                    } else if (!TextUtils.isEmpty(intentionId)) {
                        casualId = intentionId;
                        SuggestionActivity.startActivity(OrderDetailActivity.this, "doctor",
                                getDetailDoctorId(),casualId, "intention", "", "");
                    }
                }
            }

        }
    }

    /**
     * The lint suppression covers the wake-lock tag format. ON_AFTER_RELEASE makes the screen stay
     * lit a little longer after the lock is released.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void initPowerWakeLock() {
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "TelOrderDetailFragmentPlayRecording");
    }

    /**
     * A missing order id leaves orderId null, and the detail request is then sent with a null
     * orderId.
     */
    private void getExtras(Intent intent) {
        orderId = intent.getStringExtra(KEY_ORDER_ID);
        isBackHomeDoctorList = intent.getBooleanExtra(KEY_IS_BACK_HOME_DOCTORLIST,false);
        isSimpleConsult = intent.getBooleanExtra(KEY_IS_SIMPLE_CONSULT,false);
		isBackOrderList = intent.getBooleanExtra(KEY_IS_BACK_ORDER_LIST,false);
    }

    /**
     * Has to run exactly once, after injection; calling it again would append the same five views
     * a second time and shift nothing, but would grow the lists past five.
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

    /**
     * Re-requests the detail; it is also called after a successful cancel or refund and from the
     * data-changed dialog, so those flows redraw the page from the server state.
     */
    @Override
    public void onReload() {
        getOrderDetailRequest();
    }

    /**
     * setStatus(2) is applied before sending; onRequestSuccess later applies setStatus(3), and a
     * failure of this request applies setStatus(4). A newer call replaces the stored id, so an
     * earlier reply still in flight no longer matches.
     */
    private void getOrderDetailRequest() {
        setStatus(2);
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("netconsult_oneCaseDetail");
        builder.clazz(NetCaseDetailNewEntity.class);
        builder.put("orderId", orderId);
        getOrderDetailRequestId = builder.request();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("订单详情");
    }

    /**
     * RESULT_OK is set only when supplied data or a payment changed the order. The two flags are
     * checked independently: the order-list branch starts HomeActivity with the order-list extra
     * and then the order list screen on top, and if both flags are set both navigations start. The
     * page always finishes afterwards.
     */
    @Override
    protected void onBackKeyPressed() {
        if (isDataChanged) {
            setResult(Activity.RESULT_OK);
        }

        if (isBackHomeDoctorList) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("target_activity", 65538);
            startActivity(intent);
        }

        if (isBackOrderList) {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            intent.putExtra("target_activity", 22);
            intent.putExtra("isOrderList", true);
            startActivity(intent);
            MyOrderIntegrateV2Activity.startActivity(this, "");

        }
        finish();
    }

    /**
     * A supply-data OK marks the order changed and reloads. A pay OK on a regular order does the
     * same, while a pay OK on a simple consult closes the page without marking it changed. Results
     * that are not OK change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SUPPLY_DATA:
                if (Activity.RESULT_OK == resultCode) {
                    isDataChanged = true;
                    getOrderDetailRequest();
                }
                break;
            case REQUEST_CODE_PAY:
                if (Activity.RESULT_OK == resultCode) {
                    if (!isSimpleConsult) {
						isDataChanged = true;
						getOrderDetailRequest();
					} else {
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The wait dialog is created on first use and reused afterwards; show is skipped when it is
     * already visible, so the nested call from cancelOrderRequest into applyRefundRequest does not
     * show it twice.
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
     * Does nothing when the dialog was never created; it is called on every request reply, success
     * or failure.
     */
    public void hiddenLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Every successful reply applies setStatus(3) and hides the loading dialog before routing by
     * id. The casts rely on each request having set the matching entity class through
     * builder.clazz. A reply matching none of the four stored ids is otherwise ignored.
     */
    @Override
    protected void onRequestSuccess(long id, BaseRequest request, ResponseEntity entity) {
        setStatus(3);
        hiddenLoadingDialog();
        if (id == getOrderDetailRequestId) {
            orderDetailData = (NetCaseDetailNewEntity) entity;
            setViewContent();
        } else if (id == refundRequestId) {
            onRefundRequestSuccess((RefundNetConsultOrderApplyEntity) entity);
        } else if (id == cancelSimpleConsultRequestId) {
            onCancelOrderSuccess((CancelNetCaseEntity) entity);
        } else if (id == createPoolRequestID) {
            onCreatePoolSuccess((RefundNetCreatePoolEntity) entity);
        }
    }

    /**
     * Any failure hides the loading dialog and shows the server message as a toast; only a failed
     * detail request switches the page to setStatus(4), so failed cancel, refund or pool requests
     * leave the page content as it was.
     */
    @Override
    protected boolean onRequestFailed(long id, BaseRequest request, ResponseEntity entity) {
        hiddenLoadingDialog();
        ToastUtil.shortShow(entity.msg);
        if (id == getOrderDetailRequestId) {
            setStatus(4);
        }
        return true;
    }

    /**
     * The confirm dialog is built on first use and then reused, and show is skipped while it is
     * already visible.
     */
    private void showCancelConfirmDialog() {
        if (cancelConfirmDialog == null) {
            initCancelConfirmDialog();
        }
        if (!cancelConfirmDialog.isShowing()) {
            cancelConfirmDialog.show();
        }
    }

    /**
     * The left button confirms the cancellation and the right button backs out; the labels and the
     * handler below follow that order.
     */
    private void initCancelConfirmDialog() {
        String content = "确认取消吗？";
        String leftButtonStr = "确定";
        String rightButtonStr = "再想想";
        cancelConfirmDialog = DialogUtils.get2BtnDialog(this, content, leftButtonStr, rightButtonStr, onCancelConfirmDialogBtnClick);
    }

    /**
     * Backing out only dismisses the dialog, while confirming dismisses it and then sends the
     * cancel request.
     */
    private DialogUtils.OnBtnClickListener onCancelConfirmDialogBtnClick = new DialogUtils.OnBtnClickListener() {
        @Override
        public void onRightClick() {
            if (cancelConfirmDialog != null) {
                cancelConfirmDialog.dismiss();
            }
        }

        @Override
        public void onLeftClick() {
            if (cancelConfirmDialog != null) {
                cancelConfirmDialog.dismiss();
            }
            cancelOrderRequest();
        }
    };

    /**
     * Simple consults are cancelled with the service-order cancel API; every other order is
     * cancelled through the refund request in applyRefundRequest.
     */
    private void cancelOrderRequest() {
        showLoadingDialog();
        if (isSimpleConsult) {
            BaseRequest.Builder builder = newRequestBuilder();
            builder.api("NetConsult_cancelServiceOrder");
            builder.clazz(CancelNetCaseEntity.class);
            builder.put("orderId", orderId);
            cancelSimpleConsultRequestId = builder.request();
        } else {
            applyRefundRequest();
        }
    }

    /**
     * A null entity is ignored. When the server reports failure, the data-changed dialog tells the
     * user the order can no longer be cancelled. On success the page reloads and, when asked for,
     * opens the refund details. entity.content is read without a check, so a non-null entity is
     * expected to carry content.
     */
    private void onCancelOrderSuccess(CancelNetCaseEntity entity) {
        if(entity != null){
            if(!entity.content.isSuccess()){
                showDataChangeDialog();
            }else {
                onReload();
                if(entity.content.isPushRefundInfoDetail()){
                    gotoCommonRefund();
                }
            }
        }
    }

    /**
     * The refund page is told which kind of order orderId refers to: "ServiceOrder" for simple
     * consults and "PurchaseOrder" otherwise.
     */
    private void gotoCommonRefund() {
        String type = "PurchaseOrder";
        if (isSimpleConsult) {
            type = "ServiceOrder";
        }
        CommonRefundActivity.startActivity(this, orderId, type);
    }

    /**
     * Sends the purchase-order cancel for this orderId; its reply is matched through
     * refundRequestId and handled by onRefundRequestSuccess.
     */
    private void applyRefundRequest() {
        showLoadingDialog();
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("purchasecase_cancelPurchaseOrderOfFlow")
                .put("orderId", orderId)
                .clazz(RefundNetConsultOrderApplyEntity.class);
        refundRequestId = builder.request();
    }

    /**
     * A null content is treated like a successful refund without follow-up actions. A
     * successful refund reloads the page. For paid orders it then either offers to copy the
     * intention through a dialog or opens the refund details; the copy offer takes precedence.
     */
    private void onRefundRequestSuccess(RefundNetConsultOrderApplyEntity entity) {
        if (entity.content != null && !entity.content.isRefunded()) {
            showDataChangeDialog();
        } else {
            onReload();
            if (entity.content != null && !isFreeOreder()) {
                if (entity.content.isCanCopyIntention()) {
                    // The dialog is kept in a field so onApplyRefundAfterClickListener can close
                    // it; its intro text and both button labels come from the refund response.
                    cancelConfirmAfterCheckDialog = IntroduceDialog.getDialog(this,
                            "退款申请已提交", entity.content.refundIntroduce, entity.content.bt1, entity.content.bt2, onApplyRefundAfterClickListener);
                    cancelConfirmAfterCheckDialog.show();
                } else if (entity.content.isPushRefundInfoDetail()) {
                    gotoCommonRefund();
                }
            }
        }
    }

    /**
     * Built once and reused; it is shown whenever the server rejects a cancel or refund because
     * the order state has moved on.
     */
    private void showDataChangeDialog() {
        if (dataChangeDialog == null) {
            dataChangeDialog = DialogUtils.get1BtnDialog(this, "当前订单状态发生变化，不可以再取消了哦！", "", "知道了", onDataChangeDlgClick);
        }
        if (!dataChangeDialog.isShowing()) {
            dataChangeDialog.show();
        }
    }

    /**
     * Closing the data-changed dialog reloads the detail, so the page shows the state that blocked
     * the cancellation.
     */
    private View.OnClickListener onDataChangeDlgClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/onequestiononeanswer/OrderDetailActivity$4", "onClick",
                    "onClick(Landroid/view/View;)V");
            if (dataChangeDialog != null && dataChangeDialog.isShowing()) {
                dataChangeDialog.cancel();
            }
            onReload();
        }
    };

    /**
     * Handles taps on attachment thumbnails using the tags written by setPhotoListContent. A
     * handwriting attachment opens its HTML report. Otherwise every non-handwriting attachment
     * becomes a photo, and the browser opens at the tapped one. Example: [photo A, handwriting H,
     * photo B] with B tapped (list index 2) gives photos [A, B] and start index 1. Request code 21
     * is passed as given.
     */
    private View.OnClickListener onAttachClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/onequestiononeanswer/OrderDetailActivity$5", "onClick",
                    "onClick(Landroid/view/View;)V");
            ArrayList<NetCaseDetailNewEntity.Attachment> attachList = (ArrayList<NetCaseDetailNewEntity.Attachment>) v.getTag(R.id.key_telorder_images);
            if (attachList == null || attachList.isEmpty()) {
                return;
            }
            // key_index is the position in the full list, handwriting entries included, so it
            // cannot be used as the photo index directly; the loop below finds that index by URL
            // instead.
            Integer attchIndex = (Integer) v.getTag(R.id.key_index);
            NetCaseDetailNewEntity.Attachment clickedItem = attachList.get(attchIndex);
            if (clickedItem.isHandWriter()) {
                HandwriteReport.startHandwriteReport(OrderDetailActivity.this, clickedItem.innerHtml);
            } else {
                ArrayList<PhotoEntity> photos = new ArrayList<>();
                int index = 0;
                int size = attachList.size();
                for (int i = 0; i < size; i++) {
                    NetCaseDetailNewEntity.Attachment item = attachList.get(i);
                    if (item.isHandWriter()) {
                        continue;
                    }
                    PhotoEntity phoeoEntity = new PhotoEntity();
                    phoeoEntity.net_url = item.url;
                    phoeoEntity.server_id = item.id;
                    photos.add(phoeoEntity);
                    // Matching is by URL, so when several photos share the tapped URL the last of
                    // them becomes the start index.
                    if (TextUtils.equals(item.url, clickedItem.url)) {
                        index = photos.size() - 1;
                    }
                }
                BrowsePicturesActivity.startBrowsePicturesActivity(OrderDetailActivity.this, index, photos, 21);
            }
        }
    };

    /**
     * The local orderId here is the purchase order id from the response, not this page's orderId
     * field. Simple consults pass a marker string to the pay screen, and the result returns under
     * REQUEST_CODE_PAY. Nothing happens before a detail is loaded.
     */
    private void gotoPay() {
        if (orderDetailData != null && orderDetailData.content != null && orderDetailData.content.orderInfo != null) {
            String orderId = orderDetailData.content.orderInfo.purchaseOrderId;
            String intentionId = orderDetailData.content.intentionId;
            String caseId = orderDetailData.content.caseId;
            NetConsultCallCheckStandActivity.startActivityForResult(
                    this,
                    orderId,
                    intentionId,
                    caseId,
                    isSimpleConsult ? "fromSimpleConsultDetail" : "",
                    "",
                    "",
                    REQUEST_CODE_PAY);
        }
    }

    /**
     * Renders one detail response. It reads content and orderInfo without null checks, so a
     * response is expected to carry both. The record sections and gestation are refreshed only
     * when bingliInfo is present; when it is missing they keep whatever they showed before.
     */
    private void setViewContent() {
        NetCaseDetailNewEntity.Content orderDetail = orderDetailData.content;

        //建议图标
        if("1".equals(orderDetailData.content.orderInfo.goToNewAdviceEntrance)){
            suggestionBox.setBackgroundResource(R.drawable.suggestion_praise_box);
        } else {
            suggestionBox.setBackgroundResource(R.drawable.suggestion_box);
        }

        //催回复
        if ("1".equals(orderDetailData.content.orderInfo.showUrgeBtn)) {
            ivCuihuifu.setVisibility(View.VISIBLE);
        } else {
            ivCuihuifu.setVisibility(View.GONE);
        }

        //免费标签
        freeTag = orderDetailData.content.isFreeOrder;
        if (isFreeOreder()) {
            //免费订单不显示价格
            llPrice.setVisibility(View.GONE);
        } else {
            llPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(orderDetail.orderInfo.orderPrice);
        }

        //得到doctorid
        if (orderDetail.orderInfo != null && !TextUtils.isEmpty(orderDetail.orderInfo.doctorId)) {
            setDetailDoctorId(orderDetail.orderInfo.doctorId);
        }else {
            setDetailDoctorId("");
        }
        // 订单状态
        initOrderStatusViews(orderDetail);
        // 退款信息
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
        // 订单信息
        tvOrderType.setText(orderDetail.orderInfo.orderType);
        tvOrderStatus.setText(orderDetail.orderInfo.payType);
        // 医生信息
        StringBuffer doctorBaseInfoBuffer = new StringBuffer();
        // Doctor name, hospital and faculty are joined with single spaces into one line.
        doctorBaseInfoBuffer.append(orderDetail.orderInfo.doctorName)
                .append(" ").append(orderDetail.orderInfo.hospitalName)
                .append(" ").append(orderDetail.orderInfo.hospitalFaculty);
        tvDoctorBaseInfo.setText(doctorBaseInfoBuffer);

        // 病人信息
        StringBuffer patientBaseInfoBuffer = new StringBuffer();
        patientBaseInfoBuffer.append(orderDetail.patientInfo.patientName)
                .append(" ").append(orderDetail.patientInfo.sexAge);
        tvPatientBaseInfo.setText(patientBaseInfoBuffer);

        NetCaseDetailNewEntity.Bingli bingliInfo = orderDetail.bingliInfo;
        if (bingliInfo != null) {
            // 疾病信息
            if (bingliInfo.diseaseNameList == null || bingliInfo.diseaseNameList.isEmpty()) {
                tvDiseaseName.setText("暂无");
            } else {
                StringBuffer diseaseNameBuffer = new StringBuffer();
                for (String diseaseName : bingliInfo.diseaseNameList) {
                    diseaseNameBuffer.append(diseaseName).append("，");
                }
                int length = diseaseNameBuffer.length();
                if (length == 0) {
                    diseaseNameBuffer.append("暂无");
                } else {
                    diseaseNameBuffer.replace(length - 1, length, "");
                }
                tvDiseaseName.setText(diseaseNameBuffer);
            }
            initAllergyViews(bingliInfo);
            initPatientCourseTime(bingliInfo.patientCourseTime);
            initMedicalHistory(bingliInfo);
            initHospitalList(bingliInfo);
            initMedicineList(bingliInfo);
            initDiseaseDesc(bingliInfo);
            //沟通需求
            if (TextUtils.isEmpty(bingliInfo.hopeHelp)) {
                layoutHopeHelp.setVisibility(View.GONE);
            } else {
                layoutHopeHelp.setVisibility(View.VISIBLE);
                tvHopeHelp.setText(bingliInfo.hopeHelp);
            }
            //咨询目的（标题）
            if(TextUtils.isEmpty(bingliInfo.title)){
                layoutConsultTitle.setVisibility(View.GONE);
            }else {
                layoutConsultTitle.setVisibility(View.VISIBLE);
                tvConsultTitle.setText(bingliInfo.title);
            }
            //是否显示孕期
            if (orderDetail.patientInfo != null && !TextUtils.isEmpty(orderDetail.patientInfo.gestation)) {
                tvGestation.setVisibility(View.VISIBLE);
                tvGestation.setText(orderDetail.patientInfo.gestation);
            } else {
                tvGestation.setVisibility(View.GONE);
            }
        }

        // The order number shown is the purchase order id from orderInfo, not the orderId this
        // page was opened with.
        tvOrderNum.setText(orderDetail.orderInfo.purchaseOrderId);
        tvCreateTime.setText(orderDetail.orderInfo.ctime);
        initButtonViews(orderDetail);
    }

    /**
     * Only the first course-time entry is shown; a null or empty list hides the row.
     */
    public void initPatientCourseTime(ArrayList<NetCaseDetailNewEntity.PatientCourseTime> patientCourseTimes) {
        if (patientCourseTimes != null && patientCourseTimes.size() > 0) {
            layoutDiseaseTime.setVisibility(View.VISIBLE);
            tvDiseaseTime.setText(patientCourseTimes.get(0).patientCourseTime);
        } else {
            layoutDiseaseTime.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the chat flow for the loaded case with the doctor id, case id and the fixed case type
     * "flow"; it needs orderDetailData to be present.
     */
    public void gotoCommunicate() {
        Intent intent = new Intent(this, FlowDetailActivity.class);
        NetCaseDetailNewEntity.Content orderDetail = orderDetailData.content;
        intent.putExtra("doctorId", orderDetail.orderInfo.doctorId);
        intent.putExtra("caseId", orderDetail.caseId);
        intent.putExtra("caseType", "flow");
        startActivity(intent);
    }

    /**
     * Maps button entries to the four fixed buttons by type code "0" to "3" and ignores other
     * codes. A button with no entry keeps its previous visibility. The count of shown entries
     * drives the spacers, and an empty or null array hides the whole bar.
     */
    private void initButtonViews(NetCaseDetailNewEntity.Content orderDetail) {
        if (orderDetail.btnArray != null && !orderDetail.btnArray.isEmpty()) {
            int showButtonCount = 0;
            ArrayList<NetCaseDetailNewEntity.ButtonInfo> btnArray = orderDetail.btnArray;
            for (NetCaseDetailNewEntity.ButtonInfo btnInfo : btnArray) {
                switch (btnInfo.type) {
                    case "0":// 取消
                        if (btnInfo.isShow()) {
                            showButtonCount++;
                            btnCancelOrder.setText(btnInfo.title);
                            btnCancelOrder.setVisibility(View.VISIBLE);
                        } else {
                            btnCancelOrder.setVisibility(View.GONE);
                        }
                        break;
                    case "1":// 补充资料
                        if (btnInfo.isShow()) {
                            showButtonCount++;
                            btnSupplement.setText(btnInfo.title);
                            btnSupplement.setVisibility(View.VISIBLE);
                        } else {
                            btnSupplement.setVisibility(View.GONE);
                        }
                        break;
                    case "2":// 进入沟通
                        if (btnInfo.isShow()) {
                            showButtonCount++;
                            btnGotoFlow.setText(btnInfo.title);
                            btnGotoFlow.setVisibility(View.VISIBLE);
                        } else {
                            btnGotoFlow.setVisibility(View.GONE);
                        }
                        break;
                    case "3":// 去支付
                        if (btnInfo.isShow()) {
                            showButtonCount++;
                            btnGotoPay.setText(btnInfo.title);
                            btnGotoPay.setVisibility(View.VISIBLE);
                        } else {
                            btnGotoPay.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
            //按钮旁的空白占位
            bottomEmptyView1.setVisibility(View.GONE);
            bottomEmptyView2.setVisibility(View.GONE);
            bottomEmptyView3.setVisibility(View.GONE);
            if (showButtonCount > 0) {
                // The cases fall through on purpose: one button shows all three spacers, two
                // buttons show spacers 2 and 3, three buttons show spacer 3, and four or more show
                // none, so the visible buttons plus spacers always fill four slots.
                switch (showButtonCount) {
                    case 1:
                        bottomEmptyView1.setVisibility(View.VISIBLE);
                    case 2:
                        bottomEmptyView2.setVisibility(View.VISIBLE);
                    case 3:
                        bottomEmptyView3.setVisibility(View.VISIBLE);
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
     * Black is used for labels of done or canceled steps and for record text; the dark gray is
     * used for the time suffix in record rows.
     */
    private static final int TEXT_COLOR_BLACK = 0xFF000000;
    private static final int TEXT_COLOR_3C = 0xFF3C3C3C;

    /**
     * Step i is drawn into slot i, so the response may hold at most five steps. Slots past the
     * step count are not touched. A done step gets the enabled badge with white number and black
     * label; any other step gets the gray disabled look.
     */
    private void initOrderStatusViews(NetCaseDetailNewEntity.Content orderDetail) {
        ArrayList<NetCaseDetailNewEntity.StatusSteps> statusSteps = orderDetail.statusSteps;
        if (statusSteps == null || statusSteps.isEmpty()) {
            layoutStatus.setVisibility(View.GONE);
            return;
        }

        layoutStatus.setVisibility(View.VISIBLE);

        int size = statusSteps.size();
        for (int i = 0; i < size; i++) {
            NetCaseDetailNewEntity.StatusSteps step = statusSteps.get(i);

            statusViewList.get(i).setVisibility(View.VISIBLE);
            TextView tvNum = statusNumViewList.get(i);
            TextView tvText = statusTextViewList.get(i);
            tvNum.setText(step.code);
            tvText.setText(step.desc);
            if (step.isOk()) {
                tvNum.setBackgroundResource(R.drawable.telorder_detail_status_enable);
                tvNum.setTextColor(0xFFFFFFFF);
                tvText.setTextColor(TEXT_COLOR_BLACK);
            } else {
                // A canceled step gets the canceled badge with its number cleared and a black
                // label, and the loop stops there. Example: steps [done, done, canceled, pending]
                // draw slots 1 to 3, and slot 4 is not made visible or styled by this call.
                if (step.isCanceled()) {
                    tvNum.setBackgroundResource(R.drawable.telorder_detail_status_canceled);
                    tvNum.setText(null);
                    tvText.setTextColor(TEXT_COLOR_BLACK);
                    return;
                }
                tvNum.setBackgroundResource(R.drawable.telorder_detail_status_disable);
                tvNum.setTextColor(TEXT_COLOR_GRAY);
                tvText.setTextColor(TEXT_COLOR_GRAY);
            }
        }
    }

    /**
     * Hides the allergy section for a null or empty list; otherwise each allergy becomes a row
     * with its history text and its time shown in brackets.
     */
    private void initAllergyViews(NetCaseDetailNewEntity.Bingli bingli) {
        if (bingli.allergyList == null || bingli.allergyList.isEmpty()) {
            layoutAllergy.setVisibility(View.GONE);
            return;
        }

        layoutAllergy.setVisibility(View.VISIBLE); //显示过敏史
        ArrayList<HistoryItemEntity> allergyList = new ArrayList<>();
        for (NetCaseDetailNewEntity.Allergy allergy : bingli.allergyList) {
            HistoryItemEntity itemEntity = new HistoryItemEntity(allergy);
            allergyList.add(itemEntity);
        }
        setListLayoutContent(layoutAllergyList, allergyList);
    }

    /**
     * Same pattern as allergies; each row's text is built by the MedicalHistory constructor of
     * HistoryItemEntity.
     */
    private void initMedicalHistory(NetCaseDetailNewEntity.Bingli bingli) {
        if (bingli.medicalHistoryList == null || bingli.medicalHistoryList.isEmpty()) {
            layoutDiseaseHistory.setVisibility(View.GONE);
            return;
        }

        layoutDiseaseHistory.setVisibility(View.VISIBLE); //显示重大既往史/慢病史
        ArrayList<HistoryItemEntity> list = new ArrayList<>();
        for (NetCaseDetailNewEntity.MedicalHistory medicalHistory : bingli.medicalHistoryList) {
            HistoryItemEntity itemEntity = new HistoryItemEntity(medicalHistory);
            list.add(itemEntity);
        }
        setListLayoutContent(layoutDiseaseHistoryList, list);
    }

    /**
     * Hospitals are plain strings, so their rows have no time suffix.
     */
    private void initHospitalList(NetCaseDetailNewEntity.Bingli bingli) {
        if (bingli.hospitalList == null || bingli.hospitalList.isEmpty()) {
            layoutHospital.setVisibility(View.GONE);
            return;
        }

        layoutHospital.setVisibility(View.VISIBLE);
        ArrayList<HistoryItemEntity> list = new ArrayList<>();
        for (String hospital : bingli.hospitalList) {
            HistoryItemEntity itemEntity = new HistoryItemEntity(hospital);
            list.add(itemEntity);
        }
        setListLayoutContent(layoutHospitalList, list);
    }

    /**
     * A null medicineList leaves the section as it was. When both the descriptions and the
     * attachments are empty the section is hidden. Otherwise the list is cleared and refilled: one
     * inflated row per description, then one vertical container that holds the photo grid.
     */
    private void initMedicineList(NetCaseDetailNewEntity.Bingli bingli) {
        if (bingli.medicineList != null) {
            boolean isMedicineDescEmpty = bingli.medicineList.medicineDesc == null || bingli.medicineList.medicineDesc.isEmpty();
            boolean isMedicineAttachEmpty = bingli.medicineList.medicineAttachments == null || bingli.medicineList.medicineAttachments.isEmpty();
            if (isMedicineDescEmpty && isMedicineAttachEmpty) {
                layoutMedicine.setVisibility(View.GONE);
            } else {
                layoutMedicine.setVisibility(View.VISIBLE);
                if (layoutMedicineList.getChildCount() > 0) {
                    layoutMedicineList.removeAllViews();
                }
                LayoutInflater inflater = LayoutInflater.from(this);
                if (!isMedicineDescEmpty) {
                    for (NetCaseDetailNewEntity.MedicineDesc medicineDesc : bingli.medicineList.medicineDesc) {
                        View itemView = inflater.inflate(R.layout.item_tel_order_medicine, null);
                        TextView tvMedicineName = (TextView) itemView.findViewById(R.id.tv_medicine_name);
                        tvMedicineName.setText(medicineDesc.medicineName);
                        TextView tvMedicineDesc = (TextView) itemView.findViewById(R.id.tv_medicine_desc);
                        tvMedicineDesc.setText(medicineDesc.medicineDesc);
                        layoutMedicineList.addView(itemView);
                    }
                }
                if(!isMedicineAttachEmpty){
                    LinearLayout layoutMedicineAttach = new LinearLayout(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutMedicineAttach.setLayoutParams(params);
                    // The params object set on the container is the same one changed here, so the
                    // top margin still applies when the view is laid out.
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.base_dimen_30);
                    layoutMedicineAttach.setOrientation(LinearLayout.VERTICAL);
                    layoutMedicineList.addView(layoutMedicineAttach);
                    setPhotoListContent(layoutMedicineAttach, bingli.medicineList.medicineAttachments);
                }
            }
        }
    }

    /**
     * The section is hidden only when both the condition text and the attachments are empty; the
     * text list and the photo grid are then shown or hidden on their own.
     */
    private void initDiseaseDesc(NetCaseDetailNewEntity.Bingli bingli) {
        boolean isDiseaseDescEmpty = bingli.conditionList == null || bingli.conditionList.isEmpty();
        boolean isDiseaseAttachEmpty = bingli.checkAttachmentInfo == null || bingli.checkAttachmentInfo.isEmpty();
        if (isDiseaseDescEmpty && isDiseaseAttachEmpty) {
            layoutDiseaseDesc.setVisibility(View.GONE);
        } else {
            layoutDiseaseDesc.setVisibility(View.VISIBLE);
        }

        if (isDiseaseDescEmpty) {
            layoutDiseaseDescList.setVisibility(View.GONE);
        } else {
            layoutDiseaseDescList.setVisibility(View.VISIBLE);
            ArrayList<HistoryItemEntity> conditionList = new ArrayList<>();
            int size = bingli.conditionList.size();
            // Conditions are listed newest-first by walking the list backwards. The condition
            // time is shown when present.
            for (int i = size - 1; i >= 0; i--) {
                NetCaseDetailNewEntity.Condition condition = bingli.conditionList.get(i);
                HistoryItemEntity itemEntity = new HistoryItemEntity(condition);
                itemEntity.isShowPoint = false;
                conditionList.add(itemEntity);
            }
            setListLayoutContent(layoutDiseaseDescList, conditionList);
        }

        if (bingli.checkAttachmentInfo == null || bingli.checkAttachmentInfo.isEmpty()) {
            layoutDiseaseDescPhoto.setVisibility(View.GONE);
        } else {
            layoutDiseaseDescPhoto.setVisibility(View.VISIBLE);
            setPhotoListContent(layoutDiseaseDescPhoto, bingli.checkAttachmentInfo);
        }
    }

    /**
     * Clears the layout and lays the images out in rows of four, with the row count rounded up.
     * Example: 6 images give 6 / 4 + 1 = 2 rows, and the second row fills slots 0 and 1 with list
     * indices 4 and 5, leaving slots 2 and 3 untouched. An empty list yields no rows.
     */
    private void setPhotoListContent(ViewGroup layout, ArrayList<NetCaseDetailNewEntity.Attachment> imgList) {
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // 计算行数(每行4个图片)
        int imageArraySize = imgList.size();
        int lineSize;
        if (imageArraySize % 4 == 0) {
            lineSize = imageArraySize / 4;
        } else {
            lineSize = imageArraySize / 4 + 1;
        }
        int lineTopMargin = getResources().getDimensionPixelSize(R.dimen.base_dimen_10);
        for (int lineIndex = 0; lineIndex < lineSize; lineIndex++) {
            View rawView = inflater.inflate(R.layout.item_image_raw, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only rows after the first get the top margin, so the grid starts flush with the
            // content above it.
            if (lineIndex > 0) {
                params.topMargin = lineTopMargin;
            }
            int index = 0;
            for (int attachIndexInList = lineIndex * 4; index < 4 && attachIndexInList < imageArraySize; attachIndexInList++, index++) {
                ImageView imageView = null;
                switch (index) {
                    case 0:
                        imageView = (ImageView) rawView.findViewById(R.id.iv_image1);
                        break;
                    case 1:
                        imageView = (ImageView) rawView.findViewById(R.id.iv_image2);
                        break;
                    case 2:
                        imageView = (ImageView) rawView.findViewById(R.id.iv_image3);
                        break;
                    case 3:
                        imageView = (ImageView) rawView.findViewById(R.id.iv_image4);
                        break;
                }
                NetCaseDetailNewEntity.Attachment attachment = imgList.get(attachIndexInList);
                // Each thumbnail carries its index in the full list and the list itself;
                // onAttachClick reads both tags to decide what to open.
                imageView.setTag(R.id.key_index, attachIndexInList);
                imageView.setTag(R.id.key_telorder_images, imgList);
                imageView.setOnClickListener(onAttachClick);
                imageView.setVisibility(View.VISIBLE);
                HelperFactory.getInstance().getImaghelper().load(attachment.thumbnailUrl, imageView);
            }
            rawView.setLayoutParams(params);
            layout.addView(rawView);
        }
    }

    /**
     * Clears the layout and inflates one row per item; rows whose isShowPoint is false have their
     * bullet hidden.
     */
    private void setListLayoutContent(ViewGroup layout, ArrayList<HistoryItemEntity> contents) {
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (HistoryItemEntity itemEntity : contents) {
            View itemView = inflater.inflate(R.layout.item_tel_order_detail_history, null);
            TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            setTextContentWithTime(tvContent, itemEntity.content, itemEntity.time);
            if (!itemEntity.isShowPoint) {
                itemView.findViewById(R.id.iv_point).setVisibility(View.GONE);
            }
            layout.addView(itemView);
        }
    }

    /**
     * Appends " (time)" when a time is given and colors the content black and the suffix dark
     * gray. Example: content "Penicillin" with time "T" gives "Penicillin (T)", black over 0 to 10
     * and gray over 10 to 14. content must be non-null, since its length is read.
     */
    private void setTextContentWithTime(TextView textView, String content, String time) {
        StringBuffer contentBuffer = new StringBuffer().append(content);
        if (!TextUtils.isEmpty(time)) {
            contentBuffer.append(" (").append(time).append(")");
        }
        SpannableStringBuilder contentSpan = new SpannableStringBuilder(contentBuffer);
        int contentLength = content.length();
        contentSpan.setSpan(new ForegroundColorSpan(TEXT_COLOR_BLACK), 0, contentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(time)) {
            contentSpan.setSpan(new ForegroundColorSpan(TEXT_COLOR_3C), contentLength, contentBuffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(contentSpan);
    }

    /**
     * Shared click handler for the tip bar and the bottom and helper buttons registered in
     * onViewCreated. The supplement, chat and pay taps also log an analytics event before
     * navigating.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/onequestiononeanswer/OrderDetailActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.layout_yellow_tip:
                // 跳转到退款详情界面
                gotoCommonRefund();
                break;
            case R.id.btn_supplement:
                // 补充资料
                UmengUtil.umengClick(this,"TelDetailsSupplementUMengEventpage");
                gotoSupplyData();
                break;
            case R.id.btn_cancel_order:
                // 取消
                showCancelConfirmDialog();
                break;
            case R.id.btn_goto_flow:
                // 聊天
                UmengUtil.umengClick(this,"TelDetailsOrderUMengEventpage");
                gotoCommunicate();
                break;
            case R.id.btn_call_helper:
                callHelper();
                break;
            case R.id.btn_goto_pay:
                // 去支付
                UmengUtil.umengClick(this,"TelDetailsPaymentUMengEventpage");
                gotoPay();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the supply-data screen for the loaded intention; an OK result returns under
     * REQUEST_CODE_SUPPLY_DATA and triggers a reload.
     */
    private void gotoSupplyData() {
        SupplyNetCaseDataActivity.startActivityForResult(this, orderDetailData.content.intentionId, "", "", REQUEST_CODE_SUPPLY_DATA);
    }

    /**
     * Opens the feedback screen for this order with kind "intention" and the fixed label text.
     */
    private void callHelper() {
        FeedbackActivity.startActivity(this, "intention", orderId, "图文咨询", "", "");
    }

    /**
     * Sent only from the btn1 tap of the post-refund dialog; this page's orderId goes out as
     * purchaseOrderId, and the reply is matched through createPoolRequestID.
     */
    private void createPoolIntentionRequest() {
        showLoadingDialog();
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("purchasecase_createPoolIntention")
                .put("purchaseOrderId", orderId)
                .clazz(RefundNetCreatePoolEntity.class);
        createPoolRequestID = builder.request();
    }

    /**
     * Opens the case detail for the newly created intention, passing 241 and 1001 as given, then
     * finishes this page, so back does not return here.
     */
    private void onCreatePoolSuccess(RefundNetCreatePoolEntity entity) {
        hiddenLoadingDialog();
        NetCaseDetailActivity.startNetCaseDetailActivityForResult(this, 241, entity.content.intentionId, 1001);
        finish();
    }

    /**
     * Row model for setListLayoutContent: the main text, an optional time shown in brackets, and
     * whether the bullet is drawn (true unless a constructor clears it).
     */
    class HistoryItemEntity {
        public String content;
        public String time;
        public boolean isShowPoint = true;

        HistoryItemEntity(String content) {
            this.content = content;
        }

        HistoryItemEntity(NetCaseDetailNewEntity.Allergy allergy) {
            content = allergy.allergyHistory;
            time = allergy.time;
        }

        /**
         * The type is prefixed in 【】 brackets only when non-empty, and the time gets the suffix
         * "填写". Example: type "X", description "Y" and time "T" give content "【X】Y" and time
         * "T填写".
         */
        HistoryItemEntity(NetCaseDetailNewEntity.MedicalHistory medicalHistory) {
            StringBuffer contentBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(medicalHistory.medicalHistoryType)) {
                contentBuffer.append("【").append(medicalHistory.medicalHistoryType).append("】");
            }
            contentBuffer.append(medicalHistory.medicalHistoryDesc);
            content = contentBuffer.toString();
            if (!TextUtils.isEmpty(medicalHistory.time)) {
                time = medicalHistory.time + "填写";
            }
        }

        /**
         * Condition rows never show a bullet; their time gets the same "填写" suffix as medical
         * history rows.
         */
        public HistoryItemEntity(NetCaseDetailNewEntity.Condition condition) {
            isShowPoint = false; // 病情描述不显示圆点
            content = condition.conditionDesc;
            if (!TextUtils.isEmpty(condition.time)) {
                time = condition.time + "填写";
            }
        }
    }
}
