/*
 * Shows the full detail of one telephone consultation order and runs the user actions on it. The
 * purchase order id and intention id come from the launch intent, and a single detail request
 * loads the data; setViewContent then fills the status steps, doctor, case record and order
 * sections, and builds the bottom buttons from the server's button list. Every network call stores
 * the id returned by request() in its own field, and onRequestSuccess routes each response by
 * matching that id. Button taps usually send a check request first, and its response decides
 * whether a dialog, another screen or a follow-up request comes next. Screens started for a result
 * report back through onActivityResult, which either reloads the detail or opens the
 * submit-success screen.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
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
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.SubmitSuccessActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.biz.telorder.entity.CancelTelOrderEntity;
import com.selvotec.biz.telorder.entity.CheckCancelTelOrderEntity;
import com.selvotec.biz.telorder.entity.TelOrderCommPayNewEntity;
import com.selvotec.biz.telorder.entity.TelOrderDetailNewEntity;
import com.selvotec.biz.telorder.widget.RecordingNoticePopupWindow;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.EvaluateOrderBlueActivity;
import com.selvotec.libs.txcloud.superplayer.util.DensityUtil;
import com.selvotec.onlineprescribe.entity.GetOrderPayMsgNewEntity;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.ptt.flow.view.AutoScaleTextView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.ptt.me.netcase.QuickCommitIsDiseaseChangeActivity;
import com.selvotec.ptt.me.netcase.entity.CheckCanPayTelOrderEntity;
import com.selvotec.ptt.me.netcase.entity.CheckRecordStatusEntity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitExtras;
import com.selvotec.ptt.me.telcase.SupplyDataActivity;

import java.util.ArrayList;

/**
 * 电话订单详情
 */
public class TelOrderDetailNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys used by the static starters below; getExtras reads the same three keys, so
     * the two sides must stay in step.
     */
    public static final String KEY_PURCHASE_ORDER_ID = "purchaseOrderId";
    public static final String KEY_INTENTION_ID = "intentionId";
    public static final String KEY_IS_TO_PAY_AFTER = "isToPayAfter";

    /**
     * Number of slots the bottom bar is laid out for: with fewer visible buttons,
     * initBottomButtonViews pads the row with blank spacers until it has this many weighted
     * children.
     */
    private static final int BOTTOM_BTN_MAX_COUNT = 4;

    /**
     * Request codes for screens this activity starts for a result; onActivityResult switches on
     * them to decide between reloading and doing nothing.
     */
    private static final int REQUEST_CODE_SUPPLY_DATA = 1;
    private static final int REQUEST_CODE_COMMENT = 2;

    /**
     * The two pay codes are public and both expect a resultCode of 1 from the pay screen rather
     * than RESULT_OK. REQUEST_DOR_PAY_AGAIN reports success with newPurchaseOrderId, and
     * TEL_COMMON_PAY_REQUEST reports it with the loaded order's id.
     */
    public static final int REQUEST_DOR_PAY_AGAIN = 8;
    public static final int TEL_COMMON_PAY_REQUEST = 257;
    public static final int REQUEST_RECORD_STATUS = 15;

    /**
     * Colours packed as ARGB ints with full alpha. Orange marks a call time that is still "待确认",
     * and gray marks pending status steps and greyed-out buttons.
     */
    private static final int TEXT_COLOR_ORANGE = 0xFFFF8C28;
    private static final int TEXT_COLOR_GRAY = 0xFF969696;

    //订单状态
    @InjectView(R.id.ll_waitng_phone)
    public RelativeLayout llWaitngPhone;
    @InjectView(R.id.tv_waitng_phone)
    public TextView tvWaitngPhone;
    @InjectView(R.id.tv_common_questions)
    public TextView tvCommonQuestions;
    /**
     * Filled by initViewList in order 1 to 5, so index i here, in statusNumViewList and in
     * statusTextViewList all point to the same status step row.
     */
    public ArrayList<View> statusViewList = new ArrayList<>();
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
    /**
     * Number badges of the five status rows, index-aligned with statusViewList.
     */
    public ArrayList<TextView> statusNumViewList = new ArrayList<>();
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
    /**
     * Label views of the five status rows, index-aligned with the other two lists.
     */
    public ArrayList<TextView> statusTextViewList = new ArrayList<>();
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
    @InjectView(R.id.tv_refund_tip)
    public TextView tvRefundTip;
    //医生基本信息
    @InjectView(R.id.tv_doctor_base_info)
    TextView tvDoctorBaseInfo;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_call_time)
    TextView tvCallTime;
    @InjectView(R.id.layout_notice)
    View layoutNotice;
    @InjectView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @InjectView(R.id.tv_recording_decording)
    TextView tvRecordingDecording;
    @InjectView(R.id.tv_goto_play)
    TextView tv_goto_play;
    //服务建议
    @InjectView(R.id.layout_suggestion)
    ViewGroup layoutSuggestion;
    @InjectView(R.id.layout_suggestion_title)
    ViewGroup layoutSuggestionTitle;
    @InjectView(R.id.tv_suggestion_switcher)
    TextView btnSuggestionSwitcher;
    @InjectView(R.id.iv_suggestion_arrow)
    ImageView ivSuggestionArrow;
    @InjectView(R.id.tv_suggestion)
    TextView tvSuggestion;
    //患者基本信息
    @InjectView(R.id.tv_patient_base_info)
    TextView tvPatientBaseInfo;
    @InjectView(R.id.layout_patient_phone)
    View layoutPatientPhone;
    @InjectView(R.id.tv_patient_phone)
    TextView tvPatientPhone;
    @InjectView(R.id.tv_disease_name)
    TextView tvDiseaseName;
    @InjectView(R.id.layout_allergy)
    ViewGroup layoutAllergy;
    @InjectView(R.id.layout_allergy_list)
    ViewGroup layoutAllergyList;
    @InjectView(R.id.layout_disease_history)
    ViewGroup layoutDiseaseHistory;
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
    @InjectView(R.id.tv_disease_desc)
    TextView tvDiseaseDesc;
    @InjectView(R.id.layout_disease_desc_list)
    ViewGroup layoutDiseaseDescList;
    @InjectView(R.id.layout_disease_desc_photos)
    ViewGroup layoutDiseaseDescPhoto;
    @InjectView(R.id.layout_hope_help)
    View layoutHopeHelp;
    @InjectView(R.id.tv_hope_help)
    TextView tvHopeHelp;
    @InjectView(R.id.tv_gestation)
    TextView tvGestation;
    //订单详情
    @InjectView(R.id.tv_order_num)
    TextView tvOrderNum;
    @InjectView(R.id.tv_create_time)
    TextView tvCreateTime;
    @InjectView(R.id.layout_pay_time)
    View layoutPayTime;
    @InjectView(R.id.tv_pay_time)
    TextView tvPayTime;
    @InjectView(R.id.layout_cancel_time)
    View layoutCancelTime;
    @InjectView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @InjectView(R.id.tv_order_type)
    TextView tvOrderType;
    //底部
    @InjectView(R.id.ll_bottom_buttons)
    public LinearLayout llBottomButtons;
    //float_view
    @InjectView(R.id.rl_bottom_float)
    public RelativeLayout rlBottomFloat;
    @InjectView(R.id.suggestion_box)
    ImageView suggestionBox;
    /**
     * Never assigned in the shown code; the title is set through the titlebar passed to
     * onTitleBarCreated.
     */
    private TitleBarLayout.TitleBar titlebar;
    @InjectView(R.id.layout_recording_title)
    View layoutRecordingTitle;
    @InjectView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @InjectView(R.id.btn_call_helper)
    View btnCallHelper;

    @InjectView(R.id.layout_main)
    public View layoutMain;
    /**
     * Root view handed to onViewCreated, kept for later use.
     */
    private View contentView;

    public String getDetailDoctorId() {
        return detailDoctorId;
    }

    public void setDetailDoctorId(String detailDoctorId) {
        this.detailDoctorId = detailDoctorId;
    }

    /**
     * Starts as an empty string and is overwritten on every detail load; the suggestion box passes
     * it as the doctor id, so it is never null when read.
     */
    private String detailDoctorId = "";

    /**
     * Opens the detail screen without expecting a result. With FLAG_ACTIVITY_CLEAR_TOP, if an
     * instance of this activity is already in the task, the activities above it are cleared.
     * Either id may be empty or "0", and getOrderDetailRequest then leaves it out of the request.
     */
    public static final void startActivity(Context context, String purchaseOrderId, String intentionId) {
        Intent intent = new Intent(context, TelOrderDetailNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KEY_PURCHASE_ORDER_ID, purchaseOrderId);
        intent.putExtra(KEY_INTENTION_ID, intentionId);
        context.startActivity(intent);
    }

    /**
     * Same as startActivity, but the caller gets RESULT_OK back from onBackPressed when the order
     * was evaluated while the screen was open.
     */
    public static final void startActivityForResult(Activity context, String purchaseOrderId, String intentionId, int requestCode) {
        Intent intent = new Intent(context, TelOrderDetailNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KEY_PURCHASE_ORDER_ID, purchaseOrderId);
        intent.putExtra(KEY_INTENTION_ID, intentionId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds KEY_IS_TO_PAY_AFTER=true, which makes the first successful detail load show the
     * "先通话后付费" conversion dialog.
     */
    public static final void startActivityForPayAfter(Activity context, String purchaseOrderId,
                                                      String intentionId, int requestCode) {
        Intent intent = new Intent(context, TelOrderDetailNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KEY_PURCHASE_ORDER_ID, purchaseOrderId);
        intent.putExtra(KEY_INTENTION_ID, intentionId);
        intent.putExtra(KEY_IS_TO_PAY_AFTER, true);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Used only to filter rapid repeated taps on the suggestion box.
     */
    private SupplyDataHelper sdh = new SupplyDataHelper();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tel_order_detail_new;
    }

    /**
     * Both dialogs are created lazily. alertDialog is rebuilt for each pay or reorder check
     * response, so it always holds the latest one.
     */
    private Dialog payAgterDialog;
    private Dialog alertDialog;


    //request id
    private long getOrderDetailRequestId;
    /**
     * Each field keeps the id returned by the last builder.request() of its kind; onRequestSuccess
     * compares the incoming id against them. An id not matched by any branch is ignored.
     */
    private long toPayAfterRequestId;
    private long checkCanPayRequestId;
    private long checkReorderRequestId;
    private long gotoPayRequestId;
    private long getPagMsgAndGotoPayRequestId;
    private long checkCancelOrderRequestId;
    private long cancelOrderRequestId;
    private long checkRecordStatusRequestId;

    /**
     * Shared wait dialog shown by every action request; hiddenLoadingDialog dismisses it on any
     * success or failure.
     */
    private Dialog loadingDialog;
    //订单id
    private String purchaseOrderId;
    private String intentionId;
    //再次下单返回的 订单id
    private String newPurchaseOrderId;

    /**
     * Declared but not read in the shown code.
     */
    private Dialog noWifiDialog;
    /**
     * Read from the intent and cleared only when the transfer request succeeds; while it is true,
     * each detail load shows the conversion dialog again.
     */
    private boolean isToPayAfter = false;
    /**
     * Set only after a successful evaluation and read only by onBackPressed.
     */
    private boolean isDataChanged = false;
    /**
     * Latest detail response. Most click handlers read through content.orderDetail, so they depend
     * on a detail load having succeeded first.
     */
    private TelOrderDetailNewEntity orderDetailData;
    private RecordingNoticePopupWindow recordingNoticePopupWindow;

    /**
     * ButterKnife.inject must run before initViewList and the setOnClickListener calls, because
     * those read the injected fields; the extras must be read before getOrderDetailRequest, which
     * sends them.
     */
    @Override
    protected void onViewCreated(View contentView) {
        this.contentView = contentView;
        ButterKnife.inject(this);
        Intent intent = getIntent();
        getExtras(intent);
        initViewList();

        // Only these three views use the activity's own onClick; the other listeners are set where
        // their views are built.
        layoutSuggestionTitle.setOnClickListener(this);
        btnCallHelper.setOnClickListener(this);
        tvRefundTip.setOnClickListener(this);

        // The first detail load starts here, before the suggestion-box listener is set; the
        // response is delivered later, so the listener is in place well before any data arrives.
        getOrderDetailRequest();
        suggestionBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that follows the previous one too quickly, so a double tap does
                // not open two suggestion screens.
                if (!sdh.isFastDoubleClick()) {
                    SuggestionActivity.startActivity(TelOrderDetailNewActivity.this, "doctor", getDetailDoctorId(), purchaseOrderId, "tel");

                }
            }
        });
    }

    /**
     * A missing boolean extra defaults to false, so only startActivityForPayAfter turns the
     * pay-after dialog on.
     */
    private void getExtras(Intent intent) {
        purchaseOrderId = intent.getStringExtra(KEY_PURCHASE_ORDER_ID);
        intentionId = intent.getStringExtra(KEY_INTENTION_ID);
        isToPayAfter = intent.getBooleanExtra(KEY_IS_TO_PAY_AFTER, false);
    }

    /**
     * Called once from onViewCreated; calling it again would append the same views a second time
     * and shift later indices.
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
     * Retry hook; it also runs when the recording check reports the switch off.
     */
    @Override
    public void onReload() {
        getOrderDetailRequest();
    }

    /**
     * Loads the order detail and replaces orderDetailData when it succeeds; every refresh in this
     * class goes through here.
     */
    private void getOrderDetailRequest() {
        // Sets the base activity's status code 2 before the request; onRequestSuccess sets code 3
        // on any success.
        setStatus(2);
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("telorder_getPurchaseOrderDetail");
        builder.clazz(TelOrderDetailNewEntity.class);
        // An empty or "0" id is treated as absent and not sent. For example purchaseOrderId "0"
        // with intentionId "77" sends only intentionId=77.
        if (!TextUtils.isEmpty(purchaseOrderId) && !TextUtils.equals("0", purchaseOrderId)) {
            builder.put("purchaseOrderId", purchaseOrderId);
        }
        if (!TextUtils.isEmpty(intentionId) && !TextUtils.equals("0", intentionId)) {
            builder.put("intentionId", intentionId);
        }
        // Overwrites any earlier detail request id, so only the newest detail response is
        // recognised as one.
        getOrderDetailRequestId = builder.request();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("订单详情");
    }

    /**
     * The caller sees RESULT_OK only when an evaluation succeeded during this visit; otherwise the
     * result is left at whatever it was by default.
     */
    @Override
    public void onBackPressed() {
        if (isDataChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Only the listed request codes are handled; any other code falls through without action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returning from the supply-data screen always reloads, whatever the result code,
            // since the case record may have changed.
            case REQUEST_CODE_SUPPLY_DATA:
                getOrderDetailRequest();
                break;
            case REQUEST_CODE_COMMENT:
                // Only a confirmed evaluation reloads and marks the result for the caller; a
                // cancelled one leaves the screen as it was.
                if (resultCode == RESULT_OK) {
                    isDataChanged = true;
                    getOrderDetailRequest();
                }
                break;
            // Result of the pay screen started from onGetPagMsgSuccess; the success screen gets
            // newPurchaseOrderId, the order created for that payment.
            case REQUEST_DOR_PAY_AGAIN:

                // resultCode 1 is a custom value returned by the pay screen; RESULT_OK (-1) would
                // not match here.
                if (resultCode == 1) {
                    String from = "TelCase";
                    String doctorName = orderDetailData.content.orderDetail.doctorName;
                    String purchaseOrderId = orderDetailData.content.orderDetail.purchaseOrderId;
                    String intentionId = orderDetailData.content.orderDetail.intentionId;
                    String patientNotice = orderDetailData.content.orderDetail.patientNotice;
                    // Reads doctorName and intentionId from orderDetailData, so it relies on a
                    // detail load having succeeded before the pay screen was opened.
                    SubmitSuccessActivity.startActivity(TelOrderDetailNewActivity.this, from,
                            doctorName, newPurchaseOrderId, intentionId, false);
                }
                break;
            // The record-play screen reports RESULT_OK to ask for a refresh of the detail.
            case REQUEST_RECORD_STATUS:
                if (resultCode == RESULT_OK) {
                    //刷新
                    getOrderDetailRequest();
                }
                break;
            // Result of the pay screen started from onGotoPayRequestSuccess; the loaded order's
            // own purchaseOrderId is passed on.
            case TEL_COMMON_PAY_REQUEST:
                if (resultCode == 1) {
                    String from = "TelCase";
                    String doctorName = orderDetailData.content.orderDetail.doctorName;
                    String orderId = orderDetailData.content.orderDetail.purchaseOrderId;
                    String intentionId = orderDetailData.content.orderDetail.intentionId;
                    String patientNotice = orderDetailData.content.orderDetail.patientNotice;
                    SubmitSuccessActivity.startActivity(TelOrderDetailNewActivity.this, from,
                            doctorName, orderId, intentionId, false);
                }
                break;

        }
    }


    /**
     * Builds the wait dialog once and reuses it; the isShowing check keeps repeated calls from
     * showing it twice.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getWaitDialog(this, "");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call before any dialog exists; every request callback calls it, not only the ones
     * that showed it.
     */
    public void hiddenLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Central dispatch for all requests made through newRequestBuilder. The response is cast to
     * the entity class that was set with clazz() when that request was built.
     */
    @Override
    protected void onRequestSuccess(long id, BaseRequest request, ResponseEntity entity) {
        // Status 3 and hiding the wait dialog happen for every success, before the branch, so
        // action responses reset them too.
        setStatus(3);
        hiddenLoadingDialog();
        // A detail response replaces the cached data and rebuilds every section through
        // setViewContent.
        if (id == getOrderDetailRequestId) {
            orderDetailData = (TelOrderDetailNewEntity) entity;
            // Takes the server's purchaseOrderId whenever it is non-empty. A screen opened with
            // only an intention id then sends the real order id in later pay, refund and recording
            // requests.
            if (orderDetailData != null && orderDetailData.content != null && orderDetailData.content.orderDetail != null && !TextUtils.isEmpty(orderDetailData.content.orderDetail.purchaseOrderId)) {
                purchaseOrderId = ((TelOrderDetailNewEntity) entity).content.orderDetail.purchaseOrderId;
            }
            // The pay-after dialog is offered on every detail load while the flag is set,
            // until the transfer request succeeds.
            if (isToPayAfter) {
                showToPayAfterDialog();
            }
            setViewContent();
        } else if (id == toPayAfterRequestId) {
            // The transfer has been accepted, so the flag is cleared first; the reload that
            // follows will not show the dialog again.
            isToPayAfter = false;
            getOrderDetailRequest();
        } else if (id == checkCanPayRequestId) {
            onCheckedCanPaySuccess((CheckCanPayTelOrderEntity) entity);
        } else if (id == checkReorderRequestId) {
            checkReorderSuccess((CheckCanPayTelOrderEntity) entity);
        } else if (id == gotoPayRequestId) {
            onGotoPayRequestSuccess((TelOrderCommPayNewEntity) entity);
        } else if (id == getPagMsgAndGotoPayRequestId) {
            onGetPagMsgSuccess((GetOrderPayMsgNewEntity) entity);
        } else if (id == checkCancelOrderRequestId) {
            onCheckCancelOrderSuccess((CheckCancelTelOrderEntity) entity);
        } else if (id == cancelOrderRequestId) {
            onCancelOrderSuccess((CancelTelOrderEntity) entity);
        } else if (id == checkRecordStatusRequestId) {
            onCheckStatusSuccess((CheckRecordStatusEntity) entity);
        }
    }

    /**
     * Every failure hides the wait dialog and toasts the server message. The return is false for
     * the detail load and true for any other request, so the two kinds of failure go back to the
     * base activity with different results.
     */
    @Override
    protected boolean onRequestFailed(long id, BaseRequest request, ResponseEntity entity) {
        hiddenLoadingDialog();
        ToastUtil.shortShow(entity.msg);
        return id != getOrderDetailRequestId;
    }


    //转化为先通话后付费回调
    private void showToPayAfterDialog() {
        // The dialog is built once; repeated detail loads only show it again if it is not already
        // visible.
        if (payAgterDialog == null) {
            initPayAgterDialog();
        }
        if (!payAgterDialog.isShowing()) {
            payAgterDialog.show();
        }
    }

    /**
     * Asks whether the recording module of the given space is switched on; onCheckStatusSuccess
     * reads the answer.
     */
    private void checkStatusRequest(String spaceId) {
        showLoadingDialog();
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("telorder_getSpaceTelRecordModuleInfo");
        builder.clazz(CheckRecordStatusEntity.class);
        builder.put("spaceId", spaceId);
        checkRecordStatusRequestId = builder.request();
    }

    /**
     * A null content ends the flow silently, leaving only the hidden wait dialog.
     */
    private void onCheckStatusSuccess(CheckRecordStatusEntity entity) {
        if (entity.content != null) {
            // Only the string "1" opens playback; any other value, including null, toasts a
            // failure and reloads the detail.
            if ("1".equals(entity.content.isOpenTelRecordSwitch)) {// "1"表示开通了录音服务
                RecordPlayActivity.startActivityForResult(TelOrderDetailNewActivity.this, purchaseOrderId, "PurchaseOrder", "tel", REQUEST_RECORD_STATUS);
            } else {
                // The reload refreshes the recording section, which may now show the tip text
                // instead of the play link.
                ToastUtil.shortShow("获取录音信息失败");
                onReload();
            }
        }
    }

    //能够支付的请求
    private void checkCanPayRequest() {
        // Sends the current purchaseOrderId; onCheckedCanPaySuccess decides whether to go on to
        // the cashier.
        showLoadingDialog();
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("netcase_CheckCanPayTelOrder");
        builder.clazz(CheckCanPayTelOrderEntity.class);
        builder.put("purchaseOrderId", purchaseOrderId);
        checkCanPayRequestId = builder.request();
    }

    //重新下单的请求
    private void checkReorderRequest() {
        // Sends the current order id to ask whether it can be ordered again; the answer goes to
        // checkReorderSuccess.
        showLoadingDialog();
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("netcase_checkOrderAgain");
        builder.clazz(CheckCanPayTelOrderEntity.class);
        builder.put("purchaseOrderId", purchaseOrderId);
        checkReorderRequestId = builder.request();
    }

    //通话付款请求,去支付收银台
    private void gotoPayRequest(String productId) {
        // Needs productId from the can-pay check plus the current order id; the cashier parameters
        // come back to onGotoPayRequestSuccess.
        showLoadingDialog();
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("telorder_getTelPurchaseOrderCashierParams");
        builder.clazz(TelOrderCommPayNewEntity.class);
        builder.put("productId", productId);
        builder.put("purchaseOrderId", purchaseOrderId);
        gotoPayRequestId = builder.request();
    }

    /**
     * Stores the new total order id before leaving, so onActivityResult can pass it on when the
     * pay screen returns 1. Price and pay time go through the lenient parsers, so a missing value
     * becomes 0 rather than an exception.
     */
    private void onGetPagMsgSuccess(GetOrderPayMsgNewEntity entity) {
        newPurchaseOrderId = entity.content.totalOrderId;
        Intent intent = new Intent(this, CommonPayActivity.class);
        intent.putExtra("OrderNumber", entity.content.totalOrderId);
        intent.putExtra("OrderName", entity.content.getOrderName());
        intent.putExtra("ServiceType", entity.content.getOrderType());
        intent.putExtra("TotalPayment", stringParseDouble(entity.content.price));
        intent.putExtra("PayTime", stringParseLong(entity.content.getMaxPayTime()));
        intent.putExtra("ClassName", entity.content.className);
        intent.putExtra("Instruction", entity.content.getRemind());
        intent.putExtra("doctorPic", entity.content.headerImage);
        intent.putExtra("doctorName", entity.content.doctorName);
        intent.putExtra("helpPatientCount", entity.content.helpers);
        intent.putExtra("effectPreCent", entity.content.effect);
        intent.putExtra("attitudePreCent", entity.content.attitude);
        intent.putExtra("evaluateNum", entity.content.numbers);
        startActivityForResult(intent, REQUEST_DOR_PAY_AGAIN);
    }

    //判断是否能取消的回来
    private Dialog cancelAlertDialog;
    /**
     * Second cached cancel dialog, used when the server asks for the information-only box.
     */
    private Dialog cancelAlertDialog1;

    /**
     * Three outcomes: an empty alertMsg cancels at once; isShowAnotherBox "1" shows the message
     * with only an acknowledge button and cancels nothing; any other value asks for confirmation
     * first.
     */
    private void onCheckCancelOrderSuccess(CheckCancelTelOrderEntity entity) {
        if (entity == null || entity.content == null) {
            return;
        }
        // No message means the server needs no confirmation, so the cancel request is sent
        // directly.
        if (TextUtils.isEmpty(entity.content.alertMsg)) {
            cancelOrderRequest();
            return;
        }
        if (TextUtils.equals("1", entity.content.isShowAnotherBox)) {
            // Built only on first use, so later shows reuse the text from that first build.
            if (cancelAlertDialog1 == null) {
                cancelAlertDialog1 = DialogUtils.get1BtnDialog(this, entity.content.alertMsg, "我知道了",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelAlertDialog1.cancel();
                            }
                        });
            }
            cancelAlertDialog1.show();
        } else {
            // Also cached after first use, with the text of the first check that reached this
            // branch.
            if (cancelAlertDialog == null) {
                cancelAlertDialog = DialogUtils.get2BtnDialog(this,
                        entity.content.alertMsg, "再想想", "确定", new DialogUtils.OnBtnClickListener() {
                            @Override
                            public void onRightClick() {
                                // The isShowing check guards against the dialog already having
                                // been dismissed before the callback ran.
                                if (cancelAlertDialog != null && cancelAlertDialog.isShowing()) {
                                    cancelAlertDialog.cancel();
                                }
                                // Confirming starts the real cancel; onCancelOrderSuccess shows
                                // the outcome and reloads.
                                cancelOrderRequest();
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

    //取消订单
    private void cancelOrderRequest() {
        // Uses the id from the loaded detail, not the purchaseOrderId field; a successful detail
        // load makes the two equal.
        showLoadingDialog();
        cancelOrderRequestId = newRequestBuilder().api("telorder_cancelOrderByUser").clazz(CancelTelOrderEntity.class)
                .put("purchaseOrderId", orderDetailData.content.orderDetail.purchaseOrderId)
                .request();
    }

    //取消订单的结果
    private void onCancelOrderSuccess(CancelTelOrderEntity entity) {
        // A null entity or content skips both the toast and the reload.
        if (entity == null || entity.content == null) {
            return;
        }
        // Whether the cancel succeeded or not, the detail is reloaded so the status steps and
        // buttons match the server.
        if (entity.content.isSuccess()) {
            ToastUtil.shortShow("订单已取消");
        } else {
            ToastUtil.shortShow(entity.content.message);
        }
        getOrderDetailRequest();
    }

    //将相应的string 转换为 double，long ;防止数据为null崩溃
    private double stringParseDouble(String str) {
        // Null or malformed input yields 0. For example "12.5" gives 12.5, "abc" gives 0 via
        // NumberFormatException, and null gives 0 via NullPointerException.
        double price = 0;
        try {
            price = Double.parseDouble(str);
        } catch (NumberFormatException | NullPointerException e) {
        }
        return price;
    }

    /**
     * Integer-only parse: "900" gives 900, while "9.5" fails and gives 0.
     */
    private long stringParseLong(String str) {
        long price = 0;
        try {
            price = Long.parseLong(str);
        } catch (NumberFormatException e) {
        }
        return price;
    }

    /**
     * 检测并支付成功后跳转收银台
     */
    private void onCheckedCanPaySuccess(CheckCanPayTelOrderEntity entity) {
        // Handles the answer to checkCanPayRequest; nothing happens when content is missing.
        if (entity == null || entity.content == null) {
            return;
        }
        final CheckCanPayTelOrderEntity.Content content = entity.content;
        // An open service with no message goes straight to the cashier; an open service with a
        // message asks first; a closed service only shows the message.
        if (content.isTelOpen()) {
            if (TextUtils.isEmpty(content.msg)) {
                gotoPayRequest(content.productId);
            } else {
                // Confirming with "去付款" runs the same gotoPayRequest as the no-message path, using
                // the productId captured from this response.
                alertDialog = DialogUtils.get2BtnDialog(this, content.msg, null, "再想想",
                        "去付款", new DialogUtils.OnBtnClickListener() {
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
            // Information-only dialog: its single button just closes it, and no payment request is
            // sent.
            alertDialog = DialogUtils.get1BtnDialog(this, content.msg, "", "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.cancel();
                    }
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Handles the answer to checkReorderRequest, with the same structure as the pay check plus a
     * package-selection branch.
     */
    private void checkReorderSuccess(final CheckCanPayTelOrderEntity entity) {
        if (entity == null || entity.content == null) {
            return;
        }
        final CheckCanPayTelOrderEntity.Content content = entity.content;
        if (content.isTelOpen()) {
            // When a package must be chosen, the user goes to the service selection for that space
            // and flow instead of the quick-commit screen.
            if (content.isNeedChoose()) {
                //需要选择套餐
                ServiceSelectActivity.startActivity(this, content.spaceId, content.baseFlowId, "service_tel");
            } else {
                // Without a message, the quick-commit screen opens at once with the product and
                // space from this response.
                if (TextUtils.isEmpty(content.msg)) {
                    gotoQuickCommit(content.productId, content.spaceId);
                } else {
                    alertDialog = DialogUtils.get2BtnDialog(this, content.msg, null, "再想想",
                            "知道了", new DialogUtils.OnBtnClickListener() {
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
                    alertDialog.show();
                }
            }
        } else {
            // Service closed: the server message is shown and no reorder screen is opened.
            alertDialog = DialogUtils.get1BtnDialog(this, content.msg, "", "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.cancel();
                    }
                }
            });
            alertDialog.show();
        }
    }


    private void onGotoPayRequestSuccess(TelOrderCommPayNewEntity entity) {
        Intent intent = null;
        // Any missing field or number parse failure discards the incomplete intent; the toast
        // warns and the screen is not started.
        try {
            // Double.valueOf and Long.valueOf parse the price and pay-time strings; a null or
            // malformed value throws inside this try.
            intent = new Intent(this, CommonPayActivity.class);
            TelOrderCommPayNewEntity.ContentBean contentEntity = entity.getContent();
            intent.putExtra("OrderNumber",
                    contentEntity.getTotalOrderId());
            intent.putExtra("OrderName", contentEntity.getOrderName());
            intent.putExtra("ServiceType",
                    contentEntity.getOrderType());
            intent.putExtra("TotalPayment",
                    Double.valueOf(contentEntity.getPrice()));
            intent.putExtra("PayTime",
                    Long.valueOf(contentEntity.getMaxPayTime()));
            intent.putExtra("ClassName", contentEntity.getClassName());
            intent.putExtra("Instruction", contentEntity.getRemind());
            intent.putExtra("doctorPic", contentEntity.getHeaderImage());
            intent.putExtra("doctorName", contentEntity.getDoctorName());
            intent.putExtra("helpPatientCount", contentEntity.getHelpers());
            intent.putExtra("effectPreCent", contentEntity.getEffect());
            intent.putExtra("attitudePreCent", contentEntity.getAttitude());
            intent.putExtra("evaluateNum", contentEntity.getNumbers());
        } catch (Exception e) {
            intent = null;
            ToastUtil.longShow("支付数据异常");
        }
        if (intent != null) {
            // The pay screen's result comes back under TEL_COMMON_PAY_REQUEST.
            startActivityForResult(intent, TEL_COMMON_PAY_REQUEST);
        }
    }

    /**
     * 转化为先通话后付费对话框
     */
    private void initPayAgterDialog() {
        // Left button only closes the dialog. The right button sends the transfer only when the
        // dialog was still showing, so a second callback after dismissal sends nothing.
        payAgterDialog = DialogUtils.get2BtnDialog(this, "温馨提示",
                "切换到“先通话后付费”模式后，我们将立即为您连线医生，通话后记得付款哦～", "再想想", "好的，先通话",
                new DialogUtils.OnDialogButtonsClickListener() {

                    @Override
                    public void onLeftClick() {
                        if (payAgterDialog != null && payAgterDialog.isShowing()) {
                            payAgterDialog.cancel();
                        }
                    }

                    @Override
                    public void onRightClick() {
                        if (payAgterDialog != null && payAgterDialog.isShowing()) {
                            payAgterDialog.cancel();
                            toPayAfterRequest();
                        }
                    }
                });
    }

    //先通话后付款
    private void toPayAfterRequest() {
        // The response is parsed as a detail entity, but onRequestSuccess only uses its arrival to
        // clear the flag and reload.
        showLoadingDialog();
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("telorder_transferQuickTel2PayAfter");
        builder.clazz(TelOrderDetailNewEntity.class);
        // Same empty-or-"0" filtering as the detail request, so both calls identify the order the
        // same way.
        if (!TextUtils.isEmpty(purchaseOrderId) && !TextUtils.equals("0", purchaseOrderId)) {
            builder.put("purchaseOrderId", purchaseOrderId);
        }
        if (!TextUtils.isEmpty(intentionId) && !TextUtils.equals("0", intentionId)) {
            builder.put("intentionId", intentionId);
        }
        toPayAfterRequestId = builder.request();
    }

    /**
     * 设置界面内容
     */
    private void setViewContent() {
        // Assumes orderDetailData.content.orderDetail is non-null; it is called only right after a
        // detail response is stored.
        TelOrderDetailNewEntity.OrderDetail orderDetail = orderDetailData.content.orderDetail;
        if (TextUtils.isEmpty(orderDetail.doctorId)) {
            setDetailDoctorId("");
        } else {
            setDetailDoctorId(orderDetail.doctorId);
        }
        //显示订单状态;
        initOrderStatusViews(orderDetail);

        // The schedule text is rendered as HTML and shown only when isShowSchedule is "1".
        if (TextUtils.equals("1", orderDetail.isShowSchedule)) {
            tvWaitngPhone.setText(Html.fromHtml(orderDetail.lastSchedule));
            llWaitngPhone.setVisibility(View.VISIBLE);
        } else {
            llWaitngPhone.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(orderDetail.commonQuestions)) {
            tvCommonQuestions.setVisibility(View.GONE);
        } else {
            tvCommonQuestions.setVisibility(View.VISIBLE);
            tvCommonQuestions.setText(orderDetail.commonQuestions);
        }
        //标题栏状态
        tvOrderStatus.setText(orderDetail.statusDesc);
        //退款提示
        if (orderDetail.isShowRefundTip()) {
            // When the refund tip applies it replaces the schedule row, even if that row was just
            // made visible above.
            llWaitngPhone.setVisibility(View.GONE);
            tvRefundTip.setVisibility(View.VISIBLE);
        } else {
            tvRefundTip.setVisibility(View.GONE);
        }

        //医生基本信息
        StringBuffer doctorBaseInfoBuffer = new StringBuffer();
        // Joined with single spaces; a null field is appended as the text "null".
        doctorBaseInfoBuffer.append(orderDetail.doctorName).append(" ")
                .append(orderDetail.hospital).append(" ").append(orderDetail.section);
        tvDoctorBaseInfo.setText(doctorBaseInfoBuffer);
        tvPrice.setText(orderDetail.cost);

        // Exact match on "待确认" switches the call time to orange; every other value is black.
        if (TextUtils.equals(orderDetail.callTime, "待确认")) {
            tvCallTime.setTextColor(TEXT_COLOR_ORANGE);
        } else {
            tvCallTime.setTextColor(Color.BLACK);
        }
        tvCallTime.setText(orderDetail.callTime);

        //注意事项
        if (TextUtils.isEmpty(orderDetail.patientNotice)) {
            layoutNotice.setVisibility(View.GONE);
        } else {
            layoutNotice.setVisibility(View.VISIBLE);
            tvNoticeContent.setText(orderDetail.patientNotice);
        }
        //是否有录音
        initRecordingViews(orderDetail);
        //服务建议
        if (!TextUtils.isEmpty(orderDetail.suggestion)) {
            layoutSuggestion.setVisibility(View.VISIBLE);
            tvSuggestion.setText(orderDetail.suggestion);
        } else {
            layoutSuggestion.setVisibility(View.GONE);
        }
        //患者基本信息
        StringBuffer patientBaseInfoBuffer = new StringBuffer();
        // When bingli is null, only the name and a trailing space are shown.
        patientBaseInfoBuffer.append(orderDetail.patientName).append(" ")
                .append(orderDetail.bingli != null ? orderDetail.bingli.sexAgeStr : "");
        tvPatientBaseInfo.setText(patientBaseInfoBuffer);
        if (!TextUtils.isEmpty(orderDetail.patientMobile)) {
            layoutPatientPhone.setVisibility(View.VISIBLE);
            tvPatientPhone.setText(orderDetail.patientMobile);
        } else {
            layoutPatientPhone.setVisibility(View.GONE);
        }
        // With no case record, the disease, history, medicine and photo sections keep whatever
        // state they had from an earlier load or the layout.
        if (orderDetail.bingli != null) {
            if (orderDetail.bingli.diseaseName != null && !orderDetail.bingli.diseaseName.isEmpty()) {
                StringBuffer diseaseNameBuffer = new StringBuffer();
                // Joins the names with a full-width comma, then strips the final comma. ["A","B"]
                // becomes "A，B"; a list holding only "" becomes "，", then empty, and shows "暂无".
                for (String diseaseName : orderDetail.bingli.diseaseName) {
                    diseaseNameBuffer.append(diseaseName).append("，");
                }
                int length = diseaseNameBuffer.length();
                diseaseNameBuffer.replace(length - 1, length, "");
                if (diseaseNameBuffer.length() == 0) {
                    tvDiseaseName.setText("暂无");
                } else {
                    tvDiseaseName.setText(diseaseNameBuffer);
                }
            } else {
                tvDiseaseName.setText("暂无");
            }
            //过敏史
            initAllergyViews(orderDetail.bingli);

            //病史
            initDiseaseHistory(orderDetail.bingli);
            // 就诊医院
            initHospitalList(orderDetail.bingli);
            //用药情况
            initMedicineList(orderDetail.bingli);
            // 病情描述 照片
            initDiseaseDesc(orderDetail.bingli);
            //希望获得的帮助
            if (TextUtils.isEmpty(orderDetail.bingli.hopeHelp)) {
                layoutHopeHelp.setVisibility(View.GONE);
            } else {
                layoutHopeHelp.setVisibility(View.VISIBLE);
                tvHopeHelp.setText(orderDetail.bingli.hopeHelp);
            }
            //怀孕字段.
            if (!TextUtils.isEmpty(orderDetail.bingli.gestationStr)) {
                tvGestation.setVisibility(View.VISIBLE);
                tvGestation.setText(orderDetail.bingli.gestationStr);
            } else {
                tvGestation.setVisibility(View.GONE);
            }
        }
        // The order number, creation time and type are always written; the pay and cancel rows are
        // hidden when their time is empty.
        tvOrderNum.setText(orderDetail.purchaseOrderId);
        tvCreateTime.setText(orderDetail.ctime);
        if (TextUtils.isEmpty(orderDetail.payTime)) {
            layoutPayTime.setVisibility(View.GONE);
        } else {
            layoutPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(orderDetail.payTime);
        }
        if (TextUtils.isEmpty(orderDetail.cancelTime)) {
            layoutCancelTime.setVisibility(View.GONE);
        } else {
            layoutCancelTime.setVisibility(View.VISIBLE);
            tvCancelTime.setText(orderDetail.cancelTime);
        }
        // An empty service type falls back to the fixed label "电话问诊".
        if (TextUtils.isEmpty(orderDetail.serviceType)) {
            tvOrderType.setText("电话问诊");
        } else {
            tvOrderType.setText(orderDetail.serviceType);
        }
        // The buttons are rebuilt last; that also restarts the floating-badge polling.
        initBottomButtonViews(orderDetail);
    }

    /**
     * Records an analytics click before opening the conversation screen.
     */
    private View.OnClickListener onTitleRigitCommunicateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmengUtil.umengClick(TelOrderDetailNewActivity.this, "TelDetailsExchangeUMengEventpage");
            gotoCommunicate();
        }
    };

    /**
     * Reads the loaded order directly, so it must not run before a detail load succeeds.
     */
    public void gotoCommunicate() {
        Intent intent = new Intent(this, FlowDetailActivity.class);
        TelOrderDetailNewEntity.OrderDetail orderDetail = orderDetailData.content.orderDetail;
        intent.putExtra("doctorId", orderDetail.doctorId);
        intent.putExtra("patientId", orderDetail.patientId);
        intent.putExtra("caseId", orderDetail.flowId);
        intent.putExtra("caseType", "flow");
        startActivity(intent);
    }

    /**
     * Does nothing until the detail has loaded and carries share data; otherwise it opens the
     * share board with the server's title, text and url.
     */
    private View.OnClickListener onTitleRigitShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (orderDetailData != null) {
                TelOrderDetailNewEntity.Share share = orderDetailData.getShare();
                if (share != null) {
                    UmengUtil.umengClick(TelOrderDetailNewActivity.this, "UMengEventHotlinePhoneserviceContentspageButtonClick");
                    new WebShareBuilder(TelOrderDetailNewActivity.this)
                            .setDefaultSharemedias()
                            .setTitle(share.title)
                            .setText(share.content)
                            .setUrl(share.url)
                            .openShareBoard();
                }
            }
        }
    };
    /**
     * Dispatches on the integer tag set in initBottomButtonViews; views without an Integer tag,
     * and unknown values, do nothing.
     */
    private View.OnClickListener onBottomBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards every button action until a complete detail has loaded.
            if (orderDetailData == null || orderDetailData.content == null || orderDetailData.content.orderDetail == null) {
                return;
            }
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                switch ((Integer) tag) {
                    case 0:
                        UmengUtil.umengClick(TelOrderDetailNewActivity.this, "TelDetailsSupplementUMengEventpage");
                        //补充资料
                        gotoSupplyData();
                        break;
                    case 1:
                        //取消订单
                        checkCancelOrderRequest();
                        break;
                    case 2:
                        // teamStatus "1" opens the team conversation by teamFlowId; any other
                        // value opens the single conversation by flowId.
                        if ("1".equals(orderDetailData.content.orderDetail.teamStatus)) {
                            MultiFlowActivity.startActivity(TelOrderDetailNewActivity.this, orderDetailData.content.orderDetail.teamFlowId);
                        } else {
                            FlowDetailActivity.startActivity(TelOrderDetailNewActivity.this, orderDetailData.content.orderDetail.flowId, "flow");
                        }

                        break;
                    case 3:
                        UmengUtil.umengClick(TelOrderDetailNewActivity.this, "TelDetailsPaymentUMengEventpage");
                        //去付款
                        checkCanPayRequest();
                        break;
                    case 4:
                        UmengUtil.umengClick(TelOrderDetailNewActivity.this, "TelDetailsOrderUMengEventpage");
                        //再次下单
                        checkReorderRequest();
                        break;
                    case 5:
                        UmengUtil.umengClick(TelOrderDetailNewActivity.this, "TelDetailsEvaluateUMengEventpage");
                        //评价
                        EvaluateOrderBlueActivity.startActivityForResult(TelOrderDetailNewActivity.this, orderDetailData.content.orderDetail.telOrderId, REQUEST_CODE_COMMENT);
                        // Evaluation reports back under REQUEST_CODE_COMMENT, which reloads and
                        // marks the result for the caller.
                        break;
                }
            }
        }
    };

    /**
     * Uses the suggestion text's own visibility as the toggle state, so there is no separate flag
     * to keep in step.
     */
    private void suggestionSwitcher() {
        if (tvSuggestion.getVisibility() == View.GONE) {
            openSuggestion();
        } else {
            closeSuggestion();
        }
    }

    /**
     * Shows the text and switches the label and arrow to the "collapse" form.
     */
    private void openSuggestion() {
        tvSuggestion.setVisibility(View.VISIBLE);
        btnSuggestionSwitcher.setText("收起");
        ivSuggestionArrow.setImageResource(R.drawable.arrows_up);
    }

    /**
     * Hides the text and restores the "expand" label and down arrow.
     */
    private void closeSuggestion() {
        tvSuggestion.setVisibility(View.GONE);
        btnSuggestionSwitcher.setText("展开");
        ivSuggestionArrow.setImageResource(R.drawable.arrows_down);
    }

    /**
     * A null or empty list, or one where no button is shown, hides the bar and returns before the
     * spacers or the float polling.
     */
    private void initBottomButtonViews(TelOrderDetailNewEntity.OrderDetail orderDetail) {
        ArrayList<TelOrderDetailNewEntity.ButtonInfo> btnArray = orderDetail.btnArray;
        if (btnArray == null || btnArray.isEmpty()) {
            llBottomButtons.setVisibility(View.GONE);
            return;
        }
        // Clears the previous load's spacers and buttons so a reload does not stack them.
        if (llBottomButtons.getChildCount() > 0) {
            llBottomButtons.removeAllViews();
        }

        Resources resources = getResources();
        int btnheight = resources.getDimensionPixelOffset(R.dimen.base_dimen_68);
        int margin = resources.getDimensionPixelOffset(R.dimen.base_dimen_10);
        int padding = resources.getDimensionPixelOffset(R.dimen.base_dimen_10);

        // Visible buttons are counted first, because the number of spacers must be known before
        // any button is added.
        int size = btnArray.size();
        int showButtonSize = 0;
        for (int i = 0; i < size; i++) {
            TelOrderDetailNewEntity.ButtonInfo btnInfo = btnArray.get(i);
            if (btnInfo.isShow()) {
                showButtonSize += 1;
            }
        }
        if (showButtonSize == 0) {
            llBottomButtons.setVisibility(View.GONE);
            return;
        } else if (showButtonSize < BOTTOM_BTN_MAX_COUNT) {
            // The spacers are added before the buttons, so the buttons sit at the right. For
            // example, 2 visible buttons get 2 spacers and fill the right half of 4 equal slots.
            setBottomEmptyView(BOTTOM_BTN_MAX_COUNT - showButtonSize, margin);
        }

        // Hidden entries are skipped, but i still indexes the full server list.
        for (int i = 0; i < size; i++) {
            TelOrderDetailNewEntity.ButtonInfo btnInfo = btnArray.get(i);
            if (btnInfo.isShow()) {
                Button buttonView = new Button(this);
                // Zero width with weight 1 gives each child an equal share of the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, btnheight, 1);
                // Compares with the position in btnArray, so only the entry that is last in the
                // server list goes without a right margin.
                if (i != size - 1) {
                    params.rightMargin = margin;
                }
                buttonView.setLayoutParams(params);
                buttonView.setPadding(0, padding, 0, padding);
                buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                buttonView.setText(btnInfo.title);
                buttonView.setGravity(Gravity.CENTER);
                // Type 3 is drawn orange and filled; type 1 with isGray "1" is drawn gray; every
                // other type gets the blue hollow style.
                int typeInt = btnInfo.getTypeInt();
                if (typeInt == 3) {
                    buttonView.setBackgroundResource(R.drawable.selector_orange_btn_order);
                    buttonView.setTextColor(Color.WHITE);
                } else if (typeInt == 1 && TextUtils.equals("1", btnInfo.isGray)) {
                    buttonView.setBackgroundResource(R.drawable.biz_shape_gray_969696_round4);
                    buttonView.setTextColor(TEXT_COLOR_GRAY);
                } else {
                    buttonView.setBackgroundResource(R.drawable.btn_selector_fillet_hollow_tran_line_blue);
                    buttonView.setTextColor(0xFF46A0F0);
                }
                // The type doubles as the tag that onBottomBtnClick and initFloatView switch on.
                buttonView.setTag(typeInt);
                buttonView.setOnClickListener(onBottomBtnClick);
                buttonView.setClickable(true);
                llBottomButtons.addView(buttonView);
            }
        }
        llBottomButtons.setVisibility(View.VISIBLE);
        // Starts polling at once; the runnable keeps rescheduling itself until initFloatView finds
        // the row laid out.
        handler.postDelayed(runnable, 0);
    }

    /**
     * Places a ticket badge above every button tagged 5, positioned from the button's left edge.
     * It can only do so once the row has been laid out.
     */
    private void initFloatView() {
        int size = llBottomButtons.getChildCount();
        if (size <= 0) {
            rlBottomFloat.setVisibility(View.GONE);
            return;
        } else {
            // Child 0 is a spacer or the first button. If its right and top are both 0, layout has
            // not happened yet, so it returns and leaves polling running.
            View childView = llBottomButtons.getChildAt(0);
            int testRightPosition = childView.getRight();
            int testTopPosition = childView.getTop();
            if (testRightPosition == 0 && testTopPosition == 0) {
                return;
            }
        }
        // Layout is done: polling stops before the badges are built, and old badges are removed so
        // a rebuild does not duplicate them.
        handler.removeCallbacks(runnable);
        rlBottomFloat.removeAllViews();
        boolean isCanShow = false;
        for (int i = 0; i < size; i++) {
            View btnView = llBottomButtons.getChildAt(i);
            // Spacer views carry no tag and keep -1, so they are never matched.
            int typeInt = -1;
            if (btnView.getTag() != null) {
                typeInt = (Integer) btnView.getTag();
            }
            if (5 == typeInt) {
                int leftPosition = btnView.getLeft();
                ImageView floatView = new ImageView(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The badge's left margin is 25dp plus the button's left. For example, a button
                // starting at 300px on a 2x screen gets 50 + 300 = 350px.
                params.leftMargin = DensityUtil.dip2px(this, 25) + leftPosition;
                params.bottomMargin = DensityUtil.dip2px(this, 35);
                floatView.setLayoutParams(params);
                floatView.setImageDrawable(getResources().getDrawable(R.drawable.tel_order_detail_float_ticket));
                rlBottomFloat.addView(floatView);
                isCanShow = true;
            }
        }
        // The float layer is shown only when at least one type-5 button exists.
        if (isCanShow) {
            rlBottomFloat.setVisibility(View.VISIBLE);
        } else {
            rlBottomFloat.setVisibility(View.GONE);
        }
    }

    /**
     * Created on the thread that builds the activity, so the posted runnable runs there too.
     */
    Handler handler = new Handler();
    // 底部按钮布局完成前反复尝试显示浮标
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Re-posting before initFloatView matters: once layout is done, initFloatView's
            // removeCallbacks cancels this very post and the loop ends.
            handler.postDelayed(this, 200);
            initFloatView();
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the 200 ms polling so it does not keep calling into a destroyed activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    //补充资料
    private void gotoSupplyData() {
        // Result comes back under REQUEST_CODE_SUPPLY_DATA, which always reloads the detail.
        Intent intent = new Intent(this, SupplyDataActivity.class);
        // A real intention id, meaning non-empty and not "0", opens the INTENTION page.
        if (!TextUtils.isEmpty(orderDetailData.content.orderDetail.intentionId) && !TextUtils.equals("0", orderDetailData.content.orderDetail.intentionId)) {
            intent.putExtra("intentionId", orderDetailData.content.orderDetail.intentionId);
            intent.putExtra("PAGE_TYPE", "INTENTION");
        } else {
            // Otherwise the proposal id is sent under the same "intentionId" key, and PAGE_TYPE
            // tells the screen which kind it is.
            intent.putExtra("intentionId", orderDetailData.content.orderDetail.proposalId);
            intent.putExtra("PAGE_TYPE", "PROPOSAL");
        }
        intent.putExtra("source", "tel");
        startActivityForResult(intent, REQUEST_CODE_SUPPLY_DATA);
    }

    //订单流程
    @OnClick(2131690839)
    public void toProcess() {
        // Bound by ButterKnife during inject; opens the order process screen for the current
        // purchaseOrderId.
        TelOrderDetailProcessActivity.startActivity(this, purchaseOrderId);
    }

    /**
     * Asks whether cancelling needs a prompt; onCheckCancelOrderSuccess chooses the dialog from
     * the answer.
     */
    private void checkCancelOrderRequest() {
        showLoadingDialog();
        checkCancelOrderRequestId = newRequestBuilder().api("telorder_isCancelOrderBombBox")
                .clazz(CheckCancelTelOrderEntity.class)
                .put("purchaseOrderId", orderDetailData.content.orderDetail.purchaseOrderId)
                .request();
    }

    /**
     * Blank 1px-high views with weight 1 and the same right margin as the buttons, so they take
     * the same share of width as a button.
     */
    private void setBottomEmptyView(int size, int margin) {
        for (int i = 0; i < size; i++) {
            View view = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 1, 1);
            params.rightMargin = margin;
            view.setLayoutParams(params);
            llBottomButtons.addView(view);
        }
    }

    /**
     * Fills status row i from step i. Row visibility is set to VISIBLE as each step is reached,
     * and rows after a canceled step are hidden.
     */
    private void initOrderStatusViews(TelOrderDetailNewEntity.OrderDetail orderDetail) {
        ArrayList<TelOrderDetailNewEntity.StatusSteps> statusSteps = orderDetail.statusSteps;
        // A null statusSteps list would fail here; the server list is used as given.
        int size = statusSteps.size();
        for (int i = 0; i < size; i++) {
            TelOrderDetailNewEntity.StatusSteps step = statusSteps.get(i);
            statusViewList.get(i).setVisibility(View.VISIBLE);
            TextView tvNum = statusNumViewList.get(i);
            final TextView tvText = statusTextViewList.get(i);
            // The step code is shown as the badge text unless the step is canceled.
            tvNum.setText(step.code);
            tvText.setText(step.desc);
            // A completed step gets a white number on the enabled badge and a black label.
            if (step.isOk()) {
                tvNum.setBackgroundResource(R.drawable.telorder_detail_status_enable);
                tvNum.setTextColor(Color.WHITE);
                tvText.setTextColor(Color.BLACK);
            } else if (step.isCanceled()) {
                // A canceled step shows an empty badge and ends the sequence: every later row is
                // hidden and the loop returns.
                tvNum.setBackgroundResource(R.drawable.telorder_detail_status_canceled);
                tvNum.setText(null);
                tvText.setTextColor(Color.BLACK);
                // Runs over the full five-row list, so rows a longer earlier load made visible are
                // hidden too.
                for (int j = i + 1; j < statusViewList.size(); j++) {
                    statusViewList.get(j).setVisibility(View.GONE);
                }
                return;
            } else {
                tvNum.setBackgroundResource(R.drawable.telorder_detail_status_disable);
                tvNum.setTextColor(TEXT_COLOR_GRAY);
                tvText.setTextColor(TEXT_COLOR_GRAY);
            }
        }
    }

    /**
     * The recording section shows either a play link, when recordings exist, or the server's tip
     * text.
     */
    private void initRecordingViews(TelOrderDetailNewEntity.OrderDetail orderDetail) {
        if (!orderDetail.isShowTelRecord()) {
            layoutRecordingTitle.setVisibility(View.GONE);
        } else {
            layoutRecordingTitle.setVisibility(View.VISIBLE);
            // Only "1" counts as having recordings; the listener is set again on every reload and
            // reads that load's spaceId.
            if ("1".equals(orderDetail.existTelRecords)) {
                tvRecordingDecording.setVisibility(View.GONE);
                tv_goto_play.setVisibility(View.VISIBLE);
                // Tapping first checks the space's recording switch; playback opens only when
                // onCheckStatusSuccess sees it on.
                tv_goto_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkStatusRequest(orderDetail.spaceId);
                    }
                });
            } else {
                tvRecordingDecording.setVisibility(View.VISIBLE);
                tv_goto_play.setVisibility(View.GONE);
                tvRecordingDecording.setText(orderDetail.telRecordTips);
            }
        }
    }

    /**
     * An empty or null list hides the section and skips the rebuild; otherwise each allergy
     * becomes a row with a point marker and an optional time.
     */
    private void initAllergyViews(final TelOrderDetailNewEntity.BingLi bingli) {
        if (bingli.allergyList != null && !bingli.allergyList.isEmpty()) {
            layoutAllergy.setVisibility(View.VISIBLE);
        } else {
            layoutAllergy.setVisibility(View.GONE);
            return;
        }
        // Converts to HistoryItemEntity so all history-style sections share one row builder.
        ArrayList<HistoryItemEntity> allergyList = new ArrayList<>();
        for (TelOrderDetailNewEntity.Allergy allergy : bingli.allergyList) {
            HistoryItemEntity itemEntity = new HistoryItemEntity(allergy);
            allergyList.add(itemEntity);
        }
        setListLayoutContent(layoutAllergyList, allergyList);
    }

    /**
     * Same pattern as allergies, with a 【type】 prefix and a "填写" time suffix built in the entity
     * constructor.
     */
    private void initDiseaseHistory(final TelOrderDetailNewEntity.BingLi bingli) {
        if (bingli.medicalHistory != null && !bingli.medicalHistory.isEmpty()) {
            layoutDiseaseHistory.setVisibility(View.VISIBLE);
        } else {
            layoutDiseaseHistory.setVisibility(View.GONE);
            return;
        }
        ArrayList<HistoryItemEntity> list = new ArrayList<>();
        for (TelOrderDetailNewEntity.MedicalHistory medicalHistory : bingli.medicalHistory) {
            HistoryItemEntity itemEntity = new HistoryItemEntity(medicalHistory);
            list.add(itemEntity);
        }
        setListLayoutContent(layoutDiseaseHistoryList, list);
    }

    /**
     * Hospital rows are plain strings with a point marker and no time.
     */
    private void initHospitalList(final TelOrderDetailNewEntity.BingLi bingli) {
        if (bingli.hospital != null && !bingli.hospital.isEmpty()) {
            layoutHospital.setVisibility(View.VISIBLE);
        } else {
            layoutHospital.setVisibility(View.GONE);
            return;
        }
        ArrayList<HistoryItemEntity> list = new ArrayList<>();
        for (String hospital : bingli.hospital) {
            HistoryItemEntity itemEntity = new HistoryItemEntity(hospital);
            list.add(itemEntity);
        }
        setListLayoutContent(layoutHospitalList, list);
    }

    /**
     * Reads bingli.medicine without a null check, so the response must always carry a medicine
     * object.
     */
    private void initMedicineList(final TelOrderDetailNewEntity.BingLi bingli) {
        boolean isMedicineDescEmpty = bingli.medicine.medicineDesc == null || bingli.medicine.medicineDesc.isEmpty();
        boolean isMedicineAttachEmpty = bingli.medicine.medicineAttachments == null || bingli.medicine.medicineAttachments.isEmpty();
        // The section is hidden only when both the descriptions and the attachments are empty.
        if (isMedicineDescEmpty && isMedicineAttachEmpty) {
            layoutMedicine.setVisibility(View.GONE);
            return;
        } else {
            layoutMedicine.setVisibility(View.VISIBLE);
        }
        // Clears the previous rows so a reload does not repeat them.
        if (layoutMedicineList.getChildCount() > 0) {
            layoutMedicineList.removeAllViews();
        }

        final LayoutInflater inflater = LayoutInflater.from(this);
        // Each description inflates one row holding the medicine name and text.
        if (!isMedicineDescEmpty) {
            for (final TelOrderDetailNewEntity.MedicineDesc medicineDesc : bingli.medicine.medicineDesc) {
                View itemView = inflater.inflate(R.layout.item_tel_order_medicine, null);
                TextView tvMedicineName = (TextView) itemView.findViewById(R.id.tv_medicine_name);
                tvMedicineName.setText(medicineDesc.medicineName);
                TextView tvMedicineDesc = (TextView) itemView.findViewById(R.id.tv_medicine_desc);
                tvMedicineDesc.setText(medicineDesc.medicineDesc);
                layoutMedicineList.addView(itemView);
            }
        }
        if (!isMedicineAttachEmpty) {
            // Attachments go into their own vertical container below the rows, filled in rows of
            // four by setAttachmentListContent.
            LinearLayout layoutMedicineAttach = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutMedicineAttach.setLayoutParams(params);
            // This params object was already given to the view, so setting the margin afterwards
            // still takes effect at layout.
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.base_dimen_30);
            layoutMedicineAttach.setOrientation(LinearLayout.VERTICAL);
            layoutMedicineList.addView(layoutMedicineAttach);
            setAttachmentListContent(layoutMedicineAttach, bingli.medicine.medicineAttachments);
        }
    }

    /**
     * The outer section shows when either the text or the photos exist; the text list and the
     * photo grid are then hidden or filled separately.
     */
    private void initDiseaseDesc(final TelOrderDetailNewEntity.BingLi bingli) {
        boolean isDiseaseDescEmpty = bingli.condition == null || bingli.condition.isEmpty();
        boolean isDiseaseAttachEmpty = bingli.attachment == null || bingli.attachment.isEmpty();
        // Hides the whole section only when both parts are empty; the sub-views below are still
        // updated.
        if (isDiseaseDescEmpty && isDiseaseAttachEmpty) {
            layoutDiseaseDesc.setVisibility(View.GONE);
        } else {
            layoutDiseaseDesc.setVisibility(View.VISIBLE);
        }
        // Condition rows have no point marker and may carry a "填写" time suffix.
        if (isDiseaseDescEmpty) {
            layoutDiseaseDescList.setVisibility(View.GONE);
        } else {
            layoutDiseaseDescList.setVisibility(View.VISIBLE);
            ArrayList<HistoryItemEntity> conditionList = new ArrayList<>();
            for (TelOrderDetailNewEntity.Condition condition : bingli.condition) {
                HistoryItemEntity itemEntity = new HistoryItemEntity(condition);
                conditionList.add(itemEntity);
            }
            setListLayoutContent(layoutDiseaseDescList, conditionList);
        }

        // With no attachments the photo grid is hidden and the method returns.
        if (bingli.attachment == null || bingli.attachment.isEmpty()) {
            layoutDiseaseDescPhoto.setVisibility(View.GONE);
            return;
        } else {
            layoutDiseaseDescPhoto.setVisibility(View.VISIBLE);
        }
        setAttachmentListContent(layoutDiseaseDescPhoto, bingli.attachment);
    }

    /**
     * Lays the attachments out in rows of four thumbnails. Each image keeps its position and the
     * whole list as tags, which onAttachClick reads back.
     */
    private void setAttachmentListContent(final ViewGroup layout, final ArrayList<TelOrderDetailNewEntity.Attachment> imgList) {
        // Clears earlier rows so a reload does not duplicate them.
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Row count rounds up: 9 attachments give 9 % 4 = 1, so 9 / 4 + 1 = 3 rows; 8 give exactly
        // 2.
        final int imageArraySize = imgList.size();
        int lineSize;
        if (imageArraySize % 4 == 0) {
            lineSize = imageArraySize / 4;
        } else {
            lineSize = imageArraySize / 4 + 1;
        }
        int lineTopMargin = getResources().getDimensionPixelSize(R.dimen.base_dimen_10);
        // Only rows after the first get a top margin, so the grid starts flush.
        for (int lineIndex = 0; lineIndex < lineSize; lineIndex++) {
            View rawView = inflater.inflate(R.layout.item_image_raw, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin keeps rows apart without adding space above the first one.
            if (lineIndex > 0) {
                params.topMargin = lineTopMargin;
            }
            int index = 0;
            // attachIndexInList starts at lineIndex*4 and index counts slots 0 to 3. The third of
            // three rows with 9 items fills only slot 0, index 8.
            for (int attachIndexInList = lineIndex * 4; index < 4 && attachIndexInList < imageArraySize; attachIndexInList++, index++) {
                View itemLayout;
                RoundImageView imageView;
                AutoScaleTextView view;
                // Picks the slot views by position; the default shares case 0, so the compiler
                // sees all three variables assigned.
                switch (index) {
                    case 0:
                    default:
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
                        itemLayout = rawView.findViewById(R.id.layoutImage4);
                        imageView = (RoundImageView) rawView.findViewById(R.id.iv_image4);
                        view = (AutoScaleTextView) rawView.findViewById(R.id.text4);
                        break;
                }

                // Thumbnails load through the shared image helper, with icon_load_fail as the
                // fallback drawable.
                TelOrderDetailNewEntity.Attachment attachment = imgList.get(attachIndexInList);
                HelperFactory.getInstance().getImaghelper().load(attachment.thumbnailUrl, imageView, R.drawable.icon_load_fail);

                // The index and the list are stored on the view so the shared click listener can
                // find the tapped item.
                imageView.setTag(R.id.key_index, attachIndexInList);
                imageView.setTag(R.id.key_telorder_images, imgList);
                imageView.setOnClickListener(onAttachClick);
                itemLayout.setVisibility(View.VISIBLE);
            }
            rawView.setLayoutParams(params);
            layout.addView(rawView);
        }
    }

    /**
     * Removes any previous rows, then inflates one history row per entry; an empty list leaves the
     * container empty.
     */
    private void setListLayoutContent(final ViewGroup layout, final ArrayList<HistoryItemEntity> contents) {
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }

        final LayoutInflater inflater = LayoutInflater.from(this);
        // Rows are added in list order, matching the server order.
        for (HistoryItemEntity itemEntity : contents) {
            View itemView = inflater.inflate(R.layout.item_tel_order_detail_history, null);
            TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            setTextContentWithTime(tvContent, itemEntity.content, itemEntity.time);

            // Rows default to showing the point marker; condition entries switch it off.
            if (!itemEntity.isShowPoint) {
                View viewPoint = itemView.findViewById(R.id.iv_point);
                viewPoint.setVisibility(View.GONE);
            }
            layout.addView(itemView);
        }
    }

    /**
     * Builds "content (time)" with the content in black and the time part, including the brackets,
     * in 0xFF3C3C3C.
     */
    private void setTextContentWithTime(TextView textView, String content, String time) {
        // With no time only the content is shown, and just the black span is applied.
        StringBuffer contentBuffer = new StringBuffer().append(content);
        if (!TextUtils.isEmpty(time)) {
            contentBuffer.append(" (").append(time).append(")");
        }
        SpannableStringBuilder contentSpan = new SpannableStringBuilder(contentBuffer);
        // For "abc" with time "xy" the text is "abc (xy)": black covers 0 to 3 and gray covers 3
        // to 8.
        int contentLength = content.length();
        contentSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, contentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(time)) {
            contentSpan.setSpan(new ForegroundColorSpan(0xFF3C3C3C), contentLength, contentBuffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(contentSpan);
    }

    /**
     * Common row model for allergies, history, hospitals and conditions, so setListLayoutContent
     * can draw them the same way.
     */
    class HistoryItemEntity {
        public String content;
        public String time;
        public boolean isShowPoint = true;

        /**
         * Allergy rows show the allergy text and its raw time.
         */
        HistoryItemEntity(TelOrderDetailNewEntity.Allergy allergy) {
            content = allergy.allergyHistory;
            time = allergy.time;
        }

        /**
         * Plain text row with a point marker and no time.
         */
        HistoryItemEntity(String content) {
            this.content = content;
        }

        /**
         * Condition rows hide the point marker and suffix a non-empty time with "填写".
         */
        public HistoryItemEntity(TelOrderDetailNewEntity.Condition condition) {
            isShowPoint = false;
            content = condition.conditionDesc;
            if (!TextUtils.isEmpty(condition.time)) {
                this.time = condition.time + "填写";
            }
        }

        /**
         * Adds a 【type】 prefix only when the type is non-empty, then the description; a null
         * description appends "null".
         */
        HistoryItemEntity(TelOrderDetailNewEntity.MedicalHistory medicalHistory) {
            StringBuffer contentBuffer = new StringBuffer();
            // An empty type gives just the description, with no empty brackets.
            if (!TextUtils.isEmpty(medicalHistory.medicalHistoryType)) {
                contentBuffer.append("【").append(medicalHistory.medicalHistoryType).append("】");
            }
            contentBuffer.append(medicalHistory.medicalHistoryDesc).toString();
            this.content = contentBuffer.toString();
            if (!TextUtils.isEmpty(medicalHistory.time)) {
                this.time = medicalHistory.time + "填写";
            }
        }
    }

    /**
     * Handles the views registered with this activity as listener in onViewCreated; other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.layout_suggestion_title:
                suggestionSwitcher();
                break;
            case R.id.btn_call_helper:
                callHelper();
                break;
            // Opens the refund screen for the current order, marked as a PurchaseOrder.
            case R.id.tv_refund_tip:
                CommonRefundActivity.startActivity(this,purchaseOrderId,"PurchaseOrder");
                break;
            case R.id.btn_add_patient_info:
                UmengUtil.umengClick(this, "TelDetailsSupplementUMengEventpage");
                gotoSupplyData();
                break;
        }
    }

    /**
     * Copies the doctor, patient and order fields from the loaded detail, along with the product
     * and space from the reorder check, into one extras object; it returns silently if no detail
     * has loaded.
     */
    private void gotoQuickCommit(String productId, String spaceId) {
        if (orderDetailData == null || orderDetailData.content == null
                || orderDetailData.content.orderDetail == null) {
            return;
        }
        // orderType is fixed to "TelCase" for this flow.
        QuickCommitExtras startExtras = new QuickCommitExtras();
        TelOrderDetailNewEntity.OrderDetail orderDetail = orderDetailData.content.orderDetail;
        startExtras.orderType = "TelCase";
        startExtras.providerId = orderDetail.doctorId;
        startExtras.doctorName = orderDetail.doctorName;
        startExtras.productId = productId;
        startExtras.patientId = orderDetail.patientId;
        startExtras.patientMobile = orderDetail.patientMobile;
        startExtras.purchaseOrderId = orderDetail.purchaseOrderId;
        startExtras.spaceId = spaceId;
        QuickCommitIsDiseaseChangeActivity.startActivity(this, startExtras);
    }

    /**
     * Opens feedback with this order's id and the fixed category "电话咨询".
     */
    private void callHelper() {
        FeedbackActivity.startActivity(this, "recipe", purchaseOrderId, "电话咨询");
    }

    /**
     * Opens the tapped attachment: images go to the picture browser starting at that image, and
     * handwriting items open the handwritten report with their inner HTML; any other kind does
     * nothing.
     */
    private View.OnClickListener onAttachClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the list and position stored by setAttachmentListContent; a view without
            // the list tag returns early.
            ArrayList<TelOrderDetailNewEntity.Attachment> attachList = (ArrayList<TelOrderDetailNewEntity.Attachment>) v.getTag(R.id.key_telorder_images);
            if (attachList == null || attachList.isEmpty()) {
                return ;
            }
            // The stored index counts all attachments, images and non-images alike.
            Integer attchIndex = (Integer) v.getTag(R.id.key_index);
            TelOrderDetailNewEntity.Attachment clickedItem = attachList.get(attchIndex);
            // Only the image items go to the browser. For [image A, handwriting H, image B],
            // tapping B gives photos [A, B] and photoIndex 1.
            if (clickedItem.isImage()) {
                ArrayList<PhotoEntity> photos = new ArrayList<>();
                int photoIndex = 0;
                int size = attachList.size();
                for (int i = 0; i < size; i++) {
                    TelOrderDetailNewEntity.Attachment item = attachList.get(i);
                    if (item.isImage()) {
                        PhotoEntity phoeoEntity = new PhotoEntity();
                        phoeoEntity.net_url = item.url;
                        phoeoEntity.server_id = item.id;
                        photos.add(phoeoEntity);
                        // Matches by url, so when two images share a url the later one sets the
                        // start index.
                        if (TextUtils.equals(item.url, clickedItem.url)) {
                            photoIndex = photos.size() - 1;
                        }
                    }
                }
                // The browser gets all the images with the start position; 21 is passed through as
                // given.
                BrowsePicturesActivity.startBrowsePicturesActivity(TelOrderDetailNewActivity.this, photoIndex, photos, 21);
            } else if (clickedItem.isHandWriter()){
                // Handwriting items show their stored inner HTML instead of an image.
                HandwriteReport.startHandwriteReport(TelOrderDetailNewActivity.this, clickedItem.innerHtml);
            }
        }
    };

}
