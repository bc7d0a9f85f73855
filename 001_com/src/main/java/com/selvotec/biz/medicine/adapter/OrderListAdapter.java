/*
 * Fills one row of the medicine order list and sends its taps to other screens. After init binds
 * the row's views, bindData copies the order's ids and detail URL into fields. It writes the
 * doctor, patient, date, diagnosis and medicine text, shows or hides the unread tag and the bottom
 * buttons, and wires the card and buttons to open the prescription detail page. Those fields hold
 * whichever order was bound last, and the click handlers and API requests read them instead of the
 * entity. The Activity supplies resources and starts screens, and the fragment supplies dialogs, a
 * child fragment manager and onResume.
 */
package com.selvotec.biz.medicine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.base.utils.UtilsContext;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.MedicineOrderDetailV2Activity;
import com.selvotec.biz.medicine.MedicineOrderListFragment;
import com.selvotec.biz.medicine.MedicineRefundActivity;
import com.selvotec.biz.medicine.PayOrderActivity;
import com.selvotec.biz.medicine.SelectDrugStoreActivity;
import com.selvotec.biz.medicine.api.CheckOrderInfoApi;
import com.selvotec.biz.medicine.api.GetPayInMinuteApi;
import com.selvotec.biz.medicine.api.GetReadyPayInfoApi;
import com.selvotec.biz.medicine.entity.CheckOrderInfoEntity;
import com.selvotec.biz.medicine.entity.GetCommitOrderMsgResponseEntity;
import com.selvotec.biz.medicine.entity.GetOrderListEntity;
import com.selvotec.biz.medicine.entity.GetReadyPayInfoEntity;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.libs.router.Router;
import com.selvotec.onlineprescribe.activity.PrescribeWebViewActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 订单列表的adapter
 */
public class OrderListAdapter extends AbsAdapterItem<GetOrderListEntity.ContentEntity.OrderListEntity> {


    /**
     * Row views filled by ButterKnife in init; each stays null until then and returns to null
     * after ViewInjector.reset.
     */
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.tv_zhenduan_content)
    TextView tvZhenDuanContent;
    @InjectView(R.id.tv_chufang_detail)
    TextView tvChuFangDetail;
    @InjectView(R.id.iv_unread_tag)
    ImageView ivUnReadTag;
    @InjectView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @InjectView(R.id.ll_btn_case)
    View ll_btn_case;
    @InjectView(R.id.tv_btn_one)
    TextView tvBtnOne;
    @InjectView(R.id.tv_btn_two)
    TextView tvBtnTwo;
    @InjectView(R.id.line_price)
    View linePrice;
    @InjectView(R.id.ll_card)
    LinearLayout llCard;

    /**
     * Host screen: it supplies colours, is the context for analytics events and starts every
     * screen this row opens.
     */
    private Activity activity;
    private String orderStatus;
    /**
     * Ids and URL copied from the last bound order; later clicks and API requests read these, so
     * they follow whatever bindData wrote most recently.
     */
    private String recipeDetailId;
    private String doctorId;
    private String flowId;
    private String prescriptionId;
    private String patientName;
    private String recipeDetailUrl;
    private String doctorName;
    /**
     * Owning list fragment. It shows the cancel and confirm dialogs, provides the child fragment
     * manager for the loading dialog, and has onResume called when a checked order has changed.
     */
    private MedicineOrderListFragment medicineOrderListFragment;
    /**
     * Read by the order-check click handler, which returns at once while it is true; both
     * callbacks of that request set it back to false.
     */
    private boolean hasClicked = false;
    private String orderId;
    private String recipeTotalOrderId; //治疗单Id

    /**
     * Serialises the buy-in-minute response so it can be handed to PayOrderActivity as a JSON
     * string.
     */
    private Gson gson;

    /**
     * The Activity and fragment are kept for the adapter's lifetime, and one Gson instance is
     * created here and reused on every purchase.
     */
    public OrderListAdapter(Activity activity, MedicineOrderListFragment medicineOrderListFragment) {
        this.activity = activity;
        this.medicineOrderListFragment = medicineOrderListFragment;
        gson = new Gson();
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_adapter_medicine_order_list_item;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }


    @Override
    public void bindData(final GetOrderListEntity.ContentEntity.OrderListEntity orderListBean) {
        // These fields are overwritten on every bind, so the handlers below act on the order shown
        // last rather than on the captured orderListBean.
        orderId = orderListBean.getOrderId();
        doctorId = orderListBean.doctorId;
        flowId = orderListBean.getFlowId();
        prescriptionId = orderListBean.getPrescriptionId();
        recipeDetailId = orderListBean.getRecipeDetailId();
        recipeDetailUrl = orderListBean.getRecipeDetailUrl();
        recipeTotalOrderId = orderListBean.getRecipeTotalOrderId();
        // Null strings from the entity appear as the text "null" through string concatenation,
        // here and in the patient and diagnosis lines below.
        setDocMsgText(tvDoctorName, orderListBean.getDoctorName(), orderListBean.getHospitalName(), orderListBean.getFacultyName());
        tvPatientName.setText("患者：" + orderListBean.getPatientName());
        tvDate.setText(orderListBean.getRecipeDate());
        tvZhenDuanContent.setText("诊断：" + orderListBean.getDiagnosis());

        setChuFangDetail(tvChuFangDetail, orderListBean.getMedicineContent());
        patientName = orderListBean.getPatientName();
        // Only the exact string "1" shows the unread tag. Any other value, including null, uses
        // INVISIBLE, so the tag still keeps its space in the layout.
        if ("1".equals(orderListBean.getIsRed())) {
            ivUnReadTag.setVisibility(View.VISIBLE);
        } else {
            ivUnReadTag.setVisibility(View.INVISIBLE);
        }

        tvOrderStatus.setText(orderListBean.getOrderStatusName());
        // The flags arrive as strings: "1" in any case turns a button on, and anything else,
        // including null, turns it off.
        this.dealBottomBtn("1".equalsIgnoreCase(orderListBean.isShowBuyBtn), "1".equalsIgnoreCase(orderListBean.isShowDetailBtn));


        // Each bind replaces the card's listener. A tap logs the list click event and then opens
        // the prescription detail page, which logs a second event.
        llCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the clicked view and a fixed listener identifier to MobileDispatcher
                // before the handler's own work; each onClick in this class starts with the same
                // call.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/adapter/OrderListAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(activity, "prescriptionlist_prescription_click");
                intentToPrescribeDetail();
            }
        });

    }

    /**
     * 医生：XX XX医院 XX科
     */
    private void setDocMsgText(TextView tvDocMsg, String doctorName, String doctorHospital, String doctorDepartment) {
        // Parts are joined with single spaces. For example, "李明", "A医院" and "内科" give "医生：李明 A医院
        // 内科", which is 12 chars long and splits at 5.
        String docMsg = "医生：" + doctorName + " " + doctorHospital + " " + doctorDepartment;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(docMsg);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(com.example.payui.R.color.black));
        ForegroundColorSpan foregroundColorSpanGray = new ForegroundColorSpan(activity.getResources().getColor(R.color.common_g2));
        // 12 dp is converted to pixels for the current screen density, so hospital and department
        // render at a fixed small size.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(UtilsContext.dip2px(activity, 12));
        // The black span covers "医生：" plus the doctor name; the size and gray spans start right
        // after it, so only hospital and department are restyled; e.g. name "王" gives a split
        // at 4.
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, ("医生：" + doctorName).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(absoluteSizeSpan, ("医生：" + doctorName).length(), docMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The gray span covers the text after the black one, so the two colours do not overlap.
        spannableStringBuilder.setSpan(foregroundColorSpanGray, ("医生：" + doctorName).length(), docMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDocMsg.setText(spannableStringBuilder);
    }

    /**
     * 药品详情：XXXX、XXXX、XXXXXXX
     */
    private void setChuFangDetail(TextView tvChuFangDetail, String string) {

        // Null or empty medicine content shows only the label, with no colour spans.
        if (TextUtils.isEmpty(string)) {
            tvChuFangDetail.setText("药品详情：");
        } else {
            String chufangDetail = "药品详情：" + string;
            SpannableStringBuilder spannableStringBuilderChufang = new SpannableStringBuilder(chufangDetail);
            ForegroundColorSpan foregroundColorSpanChufang = new ForegroundColorSpan(activity.getResources().getColor(com.example.payui.R.color.black));
            ForegroundColorSpan foregroundColorSpanChufangGray = new ForegroundColorSpan(activity.getResources().getColor(R.color.common_g2));

            // The label "药品详情：" is 5 chars long, so for the content "A、B" the black span covers
            // 0–5 and the gray span covers 5–8.
            spannableStringBuilderChufang.setSpan(foregroundColorSpanChufang, 0, ("药品详情：").length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilderChufang.setSpan(foregroundColorSpanChufangGray, ("药品详情：").length(), chufangDetail.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            tvChuFangDetail.setText(spannableStringBuilderChufang);
        }
    }

    /**
     * If both flags are false, the whole button bar is hidden. Otherwise the bar is shown and each
     * button is shown or removed by its own flag. A shown button opens the prescription detail
     * page, the same target as the card.
     */
    private void dealBottomBtn(boolean showBuy, boolean showDetail) {

        if (!showBuy && !showDetail) {
            ll_btn_case.setVisibility(View.GONE);
        } else {
            ll_btn_case.setVisibility(View.VISIBLE);

            if (showBuy) {
                tvBtnOne.setText("立即购买");
                tvBtnOne.setVisibility(View.VISIBLE);
                tvBtnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/adapter/OrderListAdapter$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        intentToPrescribeDetail();
                    }
                });
            } else {
                // GONE takes the button out of the layout, unlike the INVISIBLE used for the
                // unread tag.
                tvBtnOne.setVisibility(View.GONE);
            }

            if (showDetail) {
                tvBtnTwo.setText("查看详情");
                tvBtnTwo.setVisibility(View.VISIBLE);
                tvBtnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/adapter/OrderListAdapter$3",
                                "onClick", "onClick(Landroid/view/View;)V");
                        intentToPrescribeDetail();
                    }
                });
            } else {
                tvBtnTwo.setVisibility(View.GONE);
            }


        }

    }


    /**
     * Makes a tap first ask the server for the order's current state, sending the prescription id,
     * patient name and recipe detail id, and only then run the action chosen by source. Taps that
     * ClickUtils judges too fast are dropped. If the returned order id or status type differs from
     * this row's, no action runs: a toast says the status has changed and the fragment's onResume
     * is called.
     */
    private void initOnClickWithCheckOrderInfo(final int source, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/adapter/OrderListAdapter$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (ClickUtils.isFastClick()) {
                    return;
                }

                if (hasClicked) {
                    return;
                }

                HelperFactory.getInstance().getAPIHelper().putAPI(new CheckOrderInfoApi(new CheckOrderInfoApi.CheckOrderInfoApiRequest() {
                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("recipeId", prescriptionId);
                        map.put("patientName", patientName);
                        map.put("recipeDetailId", recipeDetailId);
                        return map;
                    }
                }, new CheckOrderInfoApi.CheckOrderInfoApiResponse() {
                    @Override
                    public void onSuccess(CheckOrderInfoEntity checkOrderInfoEntity) {
                        CheckOrderInfoEntity.ContentBean.OrderInfoBean orderInfo = checkOrderInfoEntity.getContent().getOrderInfo();
                        if (orderId.equals(orderInfo.getOrderId()) && orderStatus.equals(orderInfo.getOrderStatusType())) {
                            // Most branches log an analytics event before acting. MEDICINE_DETAIL
                            // and PRESCRIBE_ORDER_DETAIL open the same order detail screen with -1
                            // as the last argument.
                            switch (source) {
                                case MEDICINE_DETAIL:
                                    intentToMedicineDetail();
                                    break;
                                case PRESCRIBE_DETAIL:
                                    intentToPrescribeDetail();
                                    break;
                                case CANCEL_ORDER:
                                    cancelOrder();
                                    break;
                                case PAY_ORDER:
                                    MobclickAgent.onEvent(activity, "prescriptionlist_pay_click");
                                    payOrder();
                                    break;
                                case INTENT_REFUND:
                                    MobclickAgent.onEvent(activity, "prescriptionlist_checkrefund_click");
                                    intentToRefund();
                                    break;
                                case CONFIRM_RECEIPT:
                                    MobclickAgent.onEvent(activity, "prescriptionlist_confirmreceipt_click");
                                    confirmReceipt();
                                    break;
                                case BUY_MEDICINE:
                                    MobclickAgent.onEvent(activity, "prescriptionlist_buymedicine_click");
                                    dealBuyInMinute();
                                    break;
                                case REPAY_MEDICINE:
                                    intentToBuyMedicine();
                                    break;
                                case PRESCRIBE_ORDER_DETAIL:
                                    MobclickAgent.onEvent(activity, "prescriptionlist_checkorder_click");
                                    MedicineOrderDetailV2Activity.Companion.startActivity(activity, orderId, -1);
                                    break;
                                case PRESCRIBE_ENTER_YELLOW_PAGER:
                                    MobclickAgent.onEvent(activity, "prescriptionlist_seedoctor_click");
                                    DoctorHomeActivity.startActivity(activity, doctorId, doctorName, "buyDrug");
                                    break;
                                case PRESCRIBE_ENTER_FLOW:
                                    MobclickAgent.onEvent(activity, "prescriptionlist_toflow_click");
                                    FlowDetailActivity.startActivity(activity, flowId, "flow");
                                    break;
                            }
                        } else {
                            ToastUtil.longShow("订单状态已发生变化");
                            medicineOrderListFragment.onResume();
                        }
                        // Reset whichever branch ran, as it is in onError, so the next tap is not
                        // blocked.
                        hasClicked = false;
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtil.longShow(msg);
                        hasClicked = false;
                    }
                }));

            }
        });
    }


    /**
     * Without a network connection it only shows a toast. Otherwise it disables the second button
     * and shows the loading dialog while the request runs. Both callbacks enable the button again
     * and dismiss the dialog, so every outcome restores them.
     */
    private void dealBuyInMinute() {

        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }

        tvBtnTwo.setEnabled(false);
        LoadingDialog.getLoadingDialogInstance().show(medicineOrderListFragment.getChildFragmentManager(), "加载中");
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPayInMinuteApi(
                new GetPayInMinuteApi.Request() {
                    @Override
                    public String getRecipeId() {
                        return prescriptionId;
                    }

                    @Override
                    public String getRecipeDetailId() {
                        return recipeDetailId;
                    }
                },

                new GetPayInMinuteApi.Response() {


                    @Override
                    public void onSuccess(GetCommitOrderMsgResponseEntity getCommitOrderMsgResponseEntity) {

                        // Null-checked because ViewInjector.reset sets this field to null.
                        if (tvBtnTwo != null) {
                            tvBtnTwo.setEnabled(true);
                        }
                        // dismissAllowingStateLoss still dismisses the dialog after the fragment's
                        // state has been saved.
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();

                        if (getCommitOrderMsgResponseEntity != null && getCommitOrderMsgResponseEntity.getContent() != null) {
                            // When isCanBuy is "1" in any case, the whole response is sent as JSON
                            // to PayOrderActivity. Any other value follows dUrl through the Router
                            // if it is not blank, and otherwise does nothing. A null response or
                            // null content skips all of this.
                            if ("1".equalsIgnoreCase(getCommitOrderMsgResponseEntity.getContent().isCanBuy)) {
                                String contentStr = gson.toJson(getCommitOrderMsgResponseEntity);
                                PayOrderActivity.startActivity(activity, prescriptionId, recipeDetailId, contentStr);
                            } else {//disable
                                if (StringUtils.isNotBlank(getCommitOrderMsgResponseEntity.getContent().dUrl)) {
                                    Router.go(activity, null, getCommitOrderMsgResponseEntity.getContent().dUrl, -1);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (tvBtnTwo != null) {
                            tvBtnTwo.setEnabled(true);
                        }
                        ToastUtil.longShow(msg);
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    }
                }));
    }


    /**
     * 处方详情
     */
    private void intentToPrescribeDetail() {
        UmengUtil.umengClick(activity, "prescriptionlist_prescriptiondetail_click");
        PrescribeWebViewActivity.startActivity(activity, recipeDetailUrl, recipeDetailId);
    }


    /**
     * 订单详情
     */
    private void intentToMedicineDetail() {
        MedicineOrderDetailV2Activity.Companion.startActivity(activity, orderId, -1);
    }

    /**
     * 取消按钮
     */
    private void cancelOrder() {
        medicineOrderListFragment.showCancelDialog(orderId);
    }

    /**
     * 支付按钮
     */
    private void payOrder() {
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetReadyPayInfoApi(new GetReadyPayInfoApi.GetReadyPayInfoApiRequest() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("orderId", orderId);
                return map;
            }
        }, new GetReadyPayInfoApi.GetReadyPayInfoApiResponse() {

            @Override
            public void onSuccess(GetReadyPayInfoEntity getReadyPayInfoEntity) {
                Intent intent2 = new Intent(activity, CommonPayActivity.class);
                intent2.putExtra("OrderNumber", getReadyPayInfoEntity.content.orderId);
                intent2.putExtra("OrderName", getReadyPayInfoEntity.content.orderName);
                intent2.putExtra("ServiceType", getReadyPayInfoEntity.content.orderType);
                // DrName is sent empty and PayTime as -1L; both values are fixed here rather than
                // taken from the response.
                intent2.putExtra("DrName", "");
                // The price string becomes a double and falls back to 0.0 when it cannot be
                // parsed.
                intent2.putExtra("TotalPayment", stringParseDouble(getReadyPayInfoEntity.content.price));
                intent2.putExtra("PayTime", -1L);
                intent2.putExtra("ClassName", getReadyPayInfoEntity.content.className);
                activity.startActivityForResult(intent2, 18);
            }


            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(msg);
            }
        }));
    }

    /**
     * Returns the parsed value, so "12.50" gives 12.5. Text that throws NumberFormatException,
     * such as "abc" or "", gives 0.0.
     */
    private static double stringParseDouble(String str) {

        double amount = 0l;
        try {
            amount = Double.parseDouble(str);

        } catch (NumberFormatException e) {
        }
        return amount;
    }


    /**
     * 退款申请
     */
    private void intentToRefund() {
        MedicineRefundActivity.startActivity(activity, orderId);
    }

    /**
     * 确认取货
     */
    private void confirmReceipt() {
        medicineOrderListFragment.showCDialog(orderId);

    }

    /**
     * 订购
     */
    private void intentToBuyMedicine() {
        SelectDrugStoreActivity.startActiviy(activity, prescriptionId);
    }

    /**
     * Action codes for the source argument of initOnClickWithCheckOrderInfo; each one picks one
     * branch of its switch, so the values must stay distinct for the switch to compile.
     */
    private static final int MEDICINE_DETAIL = 0;
    private static final int PRESCRIBE_DETAIL = 1;
    private static final int CANCEL_ORDER = 2;
    private static final int PAY_ORDER = 3;
    private static final int INTENT_REFUND = 4;
    private static final int CONFIRM_RECEIPT = 5;
    private static final int BUY_MEDICINE = 6;
    private static final int REPAY_MEDICINE = 7;
    private static final int PRESCRIBE_ORDER_DETAIL = 8;
    private static final int PRESCRIBE_ENTER_FLOW = 9;
    private static final int PRESCRIBE_ENTER_YELLOW_PAGER = 10;

}
