/*
 * Shows a medicine order's detail screen and only the actions its current status allows. Each
 * onResume calls getData, which fetches the order named by the "orderId" intent extra. initView
 * fills the injected views, keeps ids, cancel reasons and logistics info in fields, and then
 * initOrderStatusType chooses the action buttons. Every action button goes through checkOrderInfo,
 * which fetches the order again and runs the action only while the server's id and status still
 * equal the ones on screen; otherwise it reloads. Cancelling uses a bottom dialog that tracks the
 * chosen reason in chooseItem and hasChoose. A successful cancel or receipt confirmation reloads
 * the screen by calling onResume.
 */
package com.selvotec.biz.medicine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.view.XListView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.account.WebViewActivity;
import com.selvotec.biz.medicine.adapter.CancelReasonDialogAdapter;
import com.selvotec.biz.medicine.adapter.DrugInfoInDetailAdapter;
import com.selvotec.biz.medicine.api.CancelOrderApi;
import com.selvotec.biz.medicine.api.CheckOrderDetailInfoApi;
import com.selvotec.biz.medicine.api.ConfirmReceiptApi;
import com.selvotec.biz.medicine.api.GetOrderDetailInfoApi;
import com.selvotec.biz.medicine.api.GetPayInMinuteApi;
import com.selvotec.biz.medicine.api.GetReadyPayInfoApi;
import com.selvotec.biz.medicine.entity.CheckOrderDetailInfoEntity;
import com.selvotec.biz.medicine.entity.GetCommitOrderMsgResponseEntity;
import com.selvotec.biz.medicine.entity.GetOrderDetailInfoEntity;
import com.selvotec.biz.medicine.entity.GetReadyPayInfoEntity;
import com.selvotec.biz.medicine.entity.OfflineSuccessEntity;
import com.selvotec.biz.medicine.entity.ReasonListBean;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.libs.router.Router;
import com.selvotec.onlineprescribe.activity.OrderDetailActivity;
import com.selvotec.onlineprescribe.activity.PrescribeWebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The views are injected in init and cleared in onDestroyView, so handlers must not run outside
 * that window.
 */
public class MedicineOrderDetailFragment extends AbsBaseFragment {

    /**
     * Action codes passed to checkOrderInfo and matched by its switch once the status check
     * passes; each value must stay unique.
     */
    private static final int PRESCRIBE_DETAIL = 1;
    private static final int CANCEL_ORDER = 2;
    private static final int PAY_ORDER = 3;
    private static final int INTENT_REFUND = 4;
    private static final int CONFIRM_RECEIPT = 5;
    private static final int BUY_MEDICINE = 6;
    private static final int PRESCRIBE_ORDER_DETAIL = 7;
    private static final int COMMIT_ORDER = 8;
    /**
     * True while a status check started by checkOrderInfo is waiting for its reply; both of that
     * request's callbacks set it back to false, so taps on any action button are ignored in the
     * meantime.
     */
    private boolean hasClicked = false;

    /**
     * Package-private fields bound by MedicineOrderDetailFragment$$ViewInjector, which sets them
     * directly.
     */
    @InjectView(R.id.tv_order_detail_tip)
    TextView tvOrderDetailTip;
    @InjectView(R.id.rl_user_address_view)
    RelativeLayout rlUserAddressView;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_user_number)
    TextView tvUserNumber;
    @InjectView(R.id.tv_user_address)
    TextView tvUserAddress;
    @InjectView(R.id.tv_pharmacy_name)
    TextView tvPharmacyName;
    @InjectView(R.id.logo_drugstore)
    ImageView logoDrugstore;
    @InjectView(R.id.tv_order_state)
    TextView tvOrderState;
    @InjectView(R.id.lv_medicain_list)
    XListView lvMedicainList;
    @InjectView(R.id.tv_totle_money)
    TextView tvTotleMoney;
    @InjectView(R.id.tv_totle_text)
    TextView tvTotleText;
    @InjectView(R.id.tv_totle_num)
    TextView tvTotleNum;
    @InjectView(R.id.ll_order_number_info)
    LinearLayout llOrderNumberInfo;
    @InjectView(R.id.ll_order_time_info)
    LinearLayout llOrderTimeInfo;
    @InjectView(R.id.tv_order_number_text)
    TextView tvOrderNumberText;
    @InjectView(R.id.tv_order_number_info)
    TextView tvOrderNumberInfo;
    @InjectView(R.id.tv_order_time_text)
    TextView tvOrderTimeText;
    @InjectView(R.id.tv_order_time_info)
    TextView tvOrderTimeInfo;
    @InjectView(R.id.tv_white_btn)
    TextView tvWhiteBtn;
    @InjectView(R.id.tv_orange_btn)
    TextView tvOrangeBtn;
    @InjectView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @InjectView(R.id.tvCallAssistant)
    TextView tvCallAssistant;
    @InjectView(R.id.rl_quick_package_info)
    RelativeLayout rlQuickPackageInfo;
    @InjectView(R.id.ivCar)
    ImageView ivCar;
    @InjectView(R.id.tvQuickPackageContent)
    TextView tvQuickPackageContent;
    @InjectView(R.id.tvQuickPackageTime)
    TextView tvQuickPackageTime;
    @InjectView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @InjectView(R.id.tv_invoice_title_desc)
    TextView tvInvoiceTitle;
    @InjectView(R.id.ll_invoice_num)
    LinearLayout llInvoiceNum;
    @InjectView(R.id.tv_invoice_num_desc)
    TextView tvInvoiceNum;
    @InjectView(R.id.tv_drug_price)
    TextView tvDrugPrice;
    @InjectView(R.id.tv_freight_price)
    TextView tvFreightPrice;
    @InjectView(R.id.tv_urgent_price)
    TextView tvUrgentPrice;
    @InjectView(R.id.rl_urgent)
    RelativeLayout rlUrgent;
    @InjectView(R.id.ll_remark)
    LinearLayout llRemark;
    @InjectView(R.id.tv_remark_desc)
    TextView tvRemark;

    @InjectView(R.id.tvLogisticsCostLevel)
    TextView tvLogisticsCostLevel;
    @InjectView(R.id.ll_top_daizhifu)
    LinearLayout llTopDaizhifu;
    @InjectView(R.id.tv_top_price)
    TextView tvTopPrice;
    @InjectView(R.id.rl_daizhifu_btns)
    RelativeLayout rlDaizhifuBtns;
    @InjectView(R.id.tv_daizhifu_btn)
    TextView tvDaizhifuBtn;
    @InjectView(R.id.tv_quxiao_btn)
    TextView tvQuxiaoBtn;
    @InjectView(R.id.rl_status_process)
    RelativeLayout rlStatusProcess;
    @InjectView(R.id.rl_status)
    RelativeLayout rlStatus;
    @InjectView(R.id.tv_order_state_title)
    TextView tvOrderStateTitle;
    @InjectView(R.id.tv_address_arrow)
    TextView tvAddressArrow;
    @InjectView(R.id.tv_wuliu_btn)
    TextView tvWuliuBtn;

    /**
     * The cancel-reason dialog built by showCancelDialog; DialogClickListener cancels it through
     * this field.
     */
    private Dialog dialog;
    /**
     * True only while a reason is selected in the cancel dialog; the commit button does nothing
     * while it is false.
     */
    private boolean hasChoose = false;
    /**
     * Position of the selected cancel reason in reasonList, or -1 when none is selected;
     * setCancelOrderApi uses it as the list index.
     */
    private int chooseItem = -1;

    /**
     * Read from the hosting activity's intent in init and sent as the "orderId" parameter by every
     * request in this class.
     */
    private String orderId;
    /**
     * The host activity, cast once in init; it receives the assistant phone number and is used as
     * the context for Router.go.
     */
    MedicineOrderDetailActivity medicineOrderDetailActivity;
    private String recipeDetailUrl;
    /**
     * The status type string last shown on screen; checkOrderInfo compares it with the server's
     * current status before running an action.
     */
    private String orderStatus;
    private String recipeTotalOrderId;
    private String prescriptionId;
    private String recipeDetailId;
    /**
     * Assigned in initView before initOrderStatusType runs, because the logistics button reads its
     * isShow flag and URL.
     */
    private GetOrderDetailInfoEntity.LogisticsInfo mLogisticsInfo;
    /**
     * Cancel reasons from the last detail response; the cancel dialog lists them and
     * setCancelOrderApi sends the chosen one's reason type.
     */
    private List<ReasonListBean> reasonList;

    /**
     * The layout whose views the injector binds; its ids must match those the injector looks up.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_medicine_order_detail;
    }

    /**
     * Runs with the inflated content view, before onResume loads any data.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binds the view fields first, because every later method writes to them.
        ButterKnife.inject(this, contentView);
        // A missing extra leaves orderId null, and every request then sends a null order id.
        orderId = getActivity().getIntent().getStringExtra("orderId");
        // The fragment must be hosted by MedicineOrderDetailActivity; any other host makes this
        // cast throw ClassCastException.
        medicineOrderDetailActivity = (MedicineOrderDetailActivity) getActivity();

    }

    /**
     * Loading here instead of in init means the order is fetched again each time the screen
     * returns, for example after paying, managing the address or a refund screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Sends the detail request for orderId through the shared API helper; the reply arrives in the
     * callbacks below.
     */
    private void getData() {
        HelperFactory.getInstance().getAPIHelper().putAPI(
                new GetOrderDetailInfoApi(new GetOrderDetailInfoApi.GetOrderDetailInfoApiRequest() {
                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("orderId", orderId);
                        return map;

                    }
                }, new GetOrderDetailInfoApi.GetOrderDetailInfoApiResponse() {
                    @Override
                    public void onSuccess(GetOrderDetailInfoEntity getOrderDetailInfoEntity) {
                        // A reply without content or order info puts the fragment in its error
                        // state and leaves the views as they were.
                        if (getOrderDetailInfoEntity == null || getOrderDetailInfoEntity.getContent() == null || getOrderDetailInfoEntity.getContent().getOrderInfo() == null) {
                            MedicineOrderDetailFragment.this.setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        } else {
                            initView(getOrderDetailInfoEntity);
                            MedicineOrderDetailFragment.this.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        }
                    }

                    // A failed request only shows the message; the fragment status is not changed
                    // here.
                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtil.longShow(msg);
                    }
                })
        );
    }

    /**
     * Fills every part of the screen from one detail response. The stored fields are set before
     * initOrderStatusType and the click handlers that read them, so the order of these steps
     * matters.
     */
    private void initView(final GetOrderDetailInfoEntity getOrderDetailInfoEntity) {
        final GetOrderDetailInfoEntity.ContentBean.OrderInfoBean orderInfo = getOrderDetailInfoEntity.getContent().getOrderInfo();

        // Optional sections such as remark and invoice are hidden when their text is empty, so an
        // order without them shows no blank rows.
        if (TextUtils.isEmpty(orderInfo.remark)) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(orderInfo.remark);
        }

        // The tax number row is only evaluated inside the invoice branch; without an invoice title
        // the whole invoice block stays hidden.
        if (TextUtils.isEmpty(orderInfo.invoiceTitle)) {
            llInvoice.setVisibility(View.GONE);
        } else {
            llInvoice.setVisibility(View.VISIBLE);
            tvInvoiceTitle.setText(orderInfo.invoiceTitle);
            // The tax number row is hidden when empty and shown otherwise.
            if (TextUtils.isEmpty(orderInfo.taxNum)) {
                llInvoiceNum.setVisibility(View.GONE);
            } else {
                llInvoiceNum.setVisibility(View.VISIBLE);
                tvInvoiceNum.setText(orderInfo.taxNum);
            }
        }

        // The urgent-fee row is hidden when the cost is empty or is exactly the text "0.00"; for
        // example "5.00" shows as "+ ¥5.00".
        if (!TextUtils.isEmpty(orderInfo.hurryCost) && !"0.00".equals(orderInfo.hurryCost)) {
            rlUrgent.setVisibility(View.VISIBLE);
            tvUrgentPrice.setText("+ ¥" + orderInfo.hurryCost);
        } else {
            rlUrgent.setVisibility(View.GONE);
        }

        // These rows show the server's strings as given; the total below is computed separately
        // from the parsed values.
        tvDrugPrice.setText("¥" + orderInfo.getMoney());
        tvFreightPrice.setText("+ ¥" + orderInfo.logisticsCost);
        // The free-shipping threshold is inserted into the message as sent, with no formatting.
        tvLogisticsCostLevel.setText("(药品金额满" + orderInfo.needLogisticsCostLevel + "元免运费)");

        // The total is worked out on the client as drug money plus urgent fee plus logistics fee,
        // and an empty part counts as 0. For example "20.50", "" and "6" give 26.5, which is shown
        // as "¥26.50".
        float money = 0f;
        float hurry = 0f;
        float logistic = 0f;
        float totle = 0f;
        try {
            if (!TextUtils.isEmpty(orderInfo.getMoney())) {
                money = Float.parseFloat(orderInfo.getMoney());
            }
            if (!TextUtils.isEmpty(orderInfo.hurryCost)) {
                hurry = Float.parseFloat(orderInfo.hurryCost);
            }
            if (!TextUtils.isEmpty(orderInfo.logisticsCost)) {
                logistic = Float.parseFloat(orderInfo.logisticsCost);
            }
            // If any part fails to parse, the exception skips this sum and totle stays 0. The
            // total then reads "0.00".
            totle = money + hurry + logistic;
        } catch (NumberFormatException e) {

        }

        // Saved for the cancel dialog and the purchase and prescription actions that run later
        // from button taps.
        reasonList = getOrderDetailInfoEntity.getContent().getReasonList();
        recipeTotalOrderId = orderInfo.getRecipeTotalOrderId();
        prescriptionId = orderInfo.getPrescriptionId();
        recipeDetailId = orderInfo.getRecipeDetailId();
        recipeDetailUrl = orderInfo.getRecipeDetailUrl();

        if (TextUtils.isEmpty(orderInfo.getAnnounce())) {
            tvOrderDetailTip.setVisibility(View.GONE);
        } else {
            tvOrderDetailTip.setVisibility(View.VISIBLE);
            tvOrderDetailTip.setText(orderInfo.getAnnounce());
        }
        // The address card needs all three of name, phone and address; if any one is empty the
        // whole card is hidden.
        if (TextUtils.isEmpty(orderInfo.getCustomerName()) ||
                TextUtils.isEmpty(orderInfo.getCustomerPhone()) ||
                TextUtils.isEmpty(orderInfo.getAddress())) {
            rlUserAddressView.setVisibility(View.GONE);
        } else {
            rlUserAddressView.setVisibility(View.VISIBLE);
            tvUserName.setText(orderInfo.getCustomerName());
            tvUserNumber.setText(orderInfo.getCustomerPhone());
            tvUserAddress.setText(orderInfo.getAddress());
        }

        // Done before the status buttons are set up, so the logistics card and the logistics
        // button use the same logistics info.
        initQuickPackage(getOrderDetailInfoEntity.getContent().logisticsInfo);
        // Loads the pharmacy logo into its view, with a plain white square drawable as the
        // fallback image.
        HelperFactory.getInstance().getImaghelper().load(orderInfo.getPharmacyLogo(),
                logoDrugstore, R.drawable.shape_square_bg_white);
        tvPharmacyName.setText(orderInfo.getPharmacyName());

        // The "0.00" pattern always gives two decimals and at least one integer digit. For example
        // 0.5 formats as "0.50" and 12 as "12.00".
        DecimalFormat df = new DecimalFormat("0.00");
        // The same formatted string is used for the bottom total and, for status "0", for the top
        // price.
        String totleString = df.format(totle);
        tvTotleMoney.setText("¥" + totleString);

        // The order-number and pay-time rows each appear only when their value is present.
        if (TextUtils.isEmpty(orderInfo.getOrderId())) {
            llOrderNumberInfo.setVisibility(View.GONE);
        } else {
            llOrderNumberInfo.setVisibility(View.VISIBLE);
            tvOrderNumberInfo.setText(orderInfo.getOrderId());
        }
        if (TextUtils.isEmpty(orderInfo.getPayTime())) {
            llOrderTimeInfo.setVisibility(View.GONE);
        } else {
            llOrderTimeInfo.setVisibility(View.VISIBLE);
            tvOrderTimeInfo.setText(orderInfo.getPayTime());
        }


        // The adapter and the click handler below both use the response's medicine list.
        final DrugInfoInDetailAdapter medicineInfoListAdapter =
                new DrugInfoInDetailAdapter(getActivity(),
                        getOrderDetailInfoEntity.getContent().getMedicineList());
        lvMedicainList.setAdapter(medicineInfoListAdapter);
        lvMedicainList.setDivider(null);

        // Kept final so the item click handler can find the tapped medicine by its position.
        final List<GetOrderDetailInfoEntity.ContentBean.MedicineListBean> medicineList =
                getOrderDetailInfoEntity.getContent().getMedicineList();
        // A tap opens the medicine's detail page in a web view, but only when that item has a
        // detail URL.
        lvMedicainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<Object>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                // Each listener first passes its arguments and identifying strings to
                // MobileDispatcher.monitorListener, and only then runs its own logic.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderDetailFragment$3",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                if (!TextUtils.isEmpty(medicineList.get(position)
                        .getMedicineDetailUrl())) {
                    WebViewActivity.startActivity(
                            getActivity(),
                            "药品详情",
                            medicineList.get(position).getMedicineDetailUrl());
                }
            }
        });

        // The activity's phone number is updated only when the response has one; otherwise it
        // keeps whatever was set earlier.
        if (!TextUtils.isEmpty(getOrderDetailInfoEntity.getContent().getPhoneNumber())) {
            String phoneNumber = getOrderDetailInfoEntity.getContent().getPhoneNumber();
            medicineOrderDetailActivity.setTelNumber(phoneNumber);
        }

        // The call-assistant text comes from the server, and so does its label.
        tvCallAssistant.setText(orderInfo.buttonContent);
        // Set before initOrderStatusType is called below, because that method reads this field.
        mLogisticsInfo = getOrderDetailInfoEntity.getContent().logisticsInfo;

        // The status string is stored for checkOrderInfo and parsed to pick the buttons. With no
        // status both button bars are hidden and orderStatus keeps its earlier value.
        if (!TextUtils.isEmpty(orderInfo.getOrderStatusType())) {
            orderStatus = orderInfo.getOrderStatusType();
            initOrderStatusType(Integer.parseInt(orderInfo.getOrderStatusType()));
        } else {
            rlBottomView.setVisibility(View.GONE);
            rlDaizhifuBtns.setVisibility(View.GONE);
        }
        // Shows the call-assistant UI through the host activity, but not when the activity is
        // missing or finishing.
        tvCallAssistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderDetailFragment$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (medicineOrderDetailActivity != null && !medicineOrderDetailActivity.isFinishing()) {
                    medicineOrderDetailActivity.showCallAssistant();
                }
            }
        });

        // Opens the logistics page through the router; nothing happens when the response had no
        // logistics info.
        rlQuickPackageInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderDetailFragment$5",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (getOrderDetailInfoEntity.getContent().logisticsInfo != null) {
                    Router.go(medicineOrderDetailActivity,
                            null, getOrderDetailInfoEntity.getContent().logisticsInfo.logisticsUrl, -1);
                }
            }
        });

        // Status "0" gets the top price bar and an address card that can be tapped to edit, while
        // the status rows are hidden.
        if (TextUtils.equals("0", orderInfo.getOrderStatusType())) {
            llTopDaizhifu.setVisibility(View.VISIBLE);
            tvTopPrice.setText(totleString + "元");
            rlStatusProcess.setVisibility(View.GONE);
            rlStatus.setVisibility(View.GONE);
            tvAddressArrow.setVisibility(View.VISIBLE);
            rlUserAddressView.setClickable(true);

            // The listener captures orderInfo from this response, so it opens the address editor
            // with the values that were shown.
            rlUserAddressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<Object>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderDetailFragment$6",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Reads orderInfo.addressInfo directly, so this status needs address info in
                    // the response.
                    ManageAddressActivity.startManageAddressActivity(getActivity(), orderInfo.getOrderId(),
                            orderInfo.getCustomerName(), orderInfo.getCustomerPhone(),
                            orderInfo.addressInfo.cityAddress,
                            orderInfo.addressInfo.detailAddress);
                }
            });

        } else {
            // Every other status hides the top price bar, shows the server's status title and
            // content, and makes the address card read-only.
            llTopDaizhifu.setVisibility(View.GONE);
            rlStatusProcess.setVisibility(View.VISIBLE);
            rlStatus.setVisibility(View.VISIBLE);
            tvOrderStateTitle.setText(orderInfo.orderStatusTitle);
            tvOrderState.setText(orderInfo.orderStatusContent);
            tvAddressArrow.setVisibility(View.GONE);
            rlUserAddressView.setClickable(false);
        }

    }

    /**
     * The logistics card shows only when info is present and isShow equals "1", ignoring case; any
     * other value, including null, hides it.
     */
    private void initQuickPackage(GetOrderDetailInfoEntity.LogisticsInfo logisticsInfo) {
        if (logisticsInfo == null) {
            rlQuickPackageInfo.setVisibility(View.GONE);
        } else if (!"1".equalsIgnoreCase(logisticsInfo.isShow)) {
            rlQuickPackageInfo.setVisibility(View.GONE);
        } else {
            ivCar.setVisibility(View.VISIBLE);
            rlQuickPackageInfo.setVisibility(View.VISIBLE);

            // Inside a visible card, the time line is hidden when there is no time, while the
            // content text is always set.
            if (TextUtils.isEmpty(logisticsInfo.time)) {
                tvQuickPackageTime.setVisibility(View.GONE);
            } else {
                tvQuickPackageTime.setVisibility(View.VISIBLE);
                tvQuickPackageTime.setText(logisticsInfo.time);
            }
            tvQuickPackageContent.setText(logisticsInfo.content);
        }
    }

    /**
     * Picks which action buttons are shown for a numeric status and wires each one to
     * checkOrderInfo with an action code.
     */
    private void initOrderStatusType(int orderStatusType) {
        // The logistics button follows the same isShow rule as the logistics card, so the card and
        // the button appear together.
        if (mLogisticsInfo != null && "1".equalsIgnoreCase(mLogisticsInfo.isShow)) {
            tvWuliuBtn.setVisibility(View.VISIBLE);
            tvWuliuBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<Object>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderDetailFragment$7",
                            "onClick", "onClick(Landroid/view/View;)V");
                    Router.go(medicineOrderDetailActivity,
                            null, mLogisticsInfo.logisticsUrl, -1);
                }
            });
        } else {
            tvWuliuBtn.setVisibility(View.GONE);
        }

        // Defaults for every status: the bottom bar is shown and the top pay buttons are hidden;
        // status 0 swaps these two below.
        rlBottomView.setVisibility(View.VISIBLE);
        rlDaizhifuBtns.setVisibility(View.GONE);
        switch (orderStatusType) {
            // Status 0 shows the top bar's cancel and pay buttons, each going through
            // checkOrderInfo with its own action code.
            case 0:
                rlBottomView.setVisibility(View.GONE);
                rlDaizhifuBtns.setVisibility(View.VISIBLE);

                checkOrderInfo(CANCEL_ORDER, tvQuxiaoBtn);
                checkOrderInfo(PAY_ORDER, tvDaizhifuBtn);

            case 1:
                tvWhiteBtn.setVisibility(View.VISIBLE);
                tvOrangeBtn.setVisibility(View.GONE);
                tvWhiteBtn.setText("取消订单");

                checkOrderInfo(CANCEL_ORDER, tvWhiteBtn);
                break;
            // Statuses 2 and 6 show one refund button; status 5 shows the refund button and also a
            // buy-again button.
            case 2:
                tvWhiteBtn.setVisibility(View.VISIBLE);
                tvOrangeBtn.setVisibility(View.GONE);
                tvWhiteBtn.setText("查看退款");

                checkOrderInfo(INTENT_REFUND, tvWhiteBtn);
                break;
            case 3:
                tvWhiteBtn.setVisibility(View.GONE);
                tvOrangeBtn.setVisibility(View.GONE);
                break;
            // Status 4 offers one purchase button, which leads to dealBuyInMinute through
            // COMMIT_ORDER.
            case 4:
                tvWhiteBtn.setVisibility(View.VISIBLE);
                tvOrangeBtn.setVisibility(View.GONE);
                tvWhiteBtn.setText("立即购买");

                checkOrderInfo(COMMIT_ORDER, tvWhiteBtn);
                break;
            case 5:
                tvWhiteBtn.setVisibility(View.VISIBLE);
                tvOrangeBtn.setVisibility(View.VISIBLE);
                tvWhiteBtn.setText("查看退款");

                checkOrderInfo(INTENT_REFUND, tvWhiteBtn);
                tvOrangeBtn.setText("重新购买");
                checkOrderInfo(COMMIT_ORDER, tvOrangeBtn);
                break;
            case 6:
                tvWhiteBtn.setVisibility(View.VISIBLE);
                tvOrangeBtn.setVisibility(View.GONE);
                tvWhiteBtn.setText("查看退款");

                checkOrderInfo(INTENT_REFUND, tvWhiteBtn);
                break;
            // Status 7 lets the user confirm receipt, which opens a confirmation dialog before any
            // request is sent.
            case 7:
                tvWhiteBtn.setVisibility(View.VISIBLE);
                tvOrangeBtn.setVisibility(View.GONE);
                tvWhiteBtn.setText("确认收货");

                checkOrderInfo(CONFIRM_RECEIPT, tvWhiteBtn);
                break;
            // Statuses 3, 8 and 9 and any unknown status show no bottom buttons.
            case 8:
                tvWhiteBtn.setVisibility(View.GONE);
                tvOrangeBtn.setVisibility(View.GONE);
                break;
            case 9:
                tvWhiteBtn.setVisibility(View.GONE);
                tvOrangeBtn.setVisibility(View.GONE);
                break;
            default:
                tvWhiteBtn.setVisibility(View.GONE);
                tvOrangeBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets a click listener on view that first checks the order with the server and then runs the
     * action for source. Calling it again on the same view replaces that view's earlier listener.
     */
    private void checkOrderInfo(final int source, final View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderDetailFragment$8",
                        "onClick", "onClick(Landroid/view/View;)V");
                // A tap that ClickUtils counts as a fast click is dropped here, before the
                // in-flight flag is checked.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // A second tap while a check is running is ignored; the flag is set before the
                // request is queued, so only one check is in flight at a time.
                if (hasClicked) {
                    return;
                }
                hasClicked = true;

                HelperFactory.getInstance().getAPIHelper().putAPI(
                        new CheckOrderDetailInfoApi(new CheckOrderDetailInfoApi.CheckOrderDetailInfoApiRequest() {
                            @Override
                            public Map<String, String> getParams() {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("orderId", orderId);
                                return map;
                            }
                        }, new CheckOrderDetailInfoApi.CheckOrderDetailInfoApiResponse() {
                            @Override
                            public void onSuccess(CheckOrderDetailInfoEntity response) {
                                CheckOrderDetailInfoEntity.ContentBean orderInfo = response.getContent();
                                // The action runs only when the server still reports the same
                                // order id and the same status that is displayed. For example, if
                                // status "1" is shown but the server now says "2", the cancel is
                                // not sent.
                                if (orderId.equals(orderInfo.getOrderId()) &&
                                        orderStatus.equals(orderInfo.getOrderStatusType())) {
                                    switch (source) {
                                        case PRESCRIBE_DETAIL:
                                            intentToPrescribeDetail();
                                            break;
                                        case CANCEL_ORDER:
                                            cancelOrder();
                                            break;
                                        case PAY_ORDER:
                                            payOrder();
                                            break;
                                        case INTENT_REFUND:
                                            intentToRefund();
                                            break;
                                        case CONFIRM_RECEIPT:
                                            confirmReceipt();
                                            break;
                                        case BUY_MEDICINE:
                                            intentToBuyMedicine();
                                            break;
                                        case PRESCRIBE_ORDER_DETAIL:
                                            OrderDetailActivity.startActivity(getActivity(), recipeTotalOrderId);
                                            break;
                                        case COMMIT_ORDER:
                                            dealBuyInMinute();
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    // When the status differs, the user sees a toast and the
                                    // screen reloads through onResume, which shows the new status
                                    // and buttons.
                                    ToastUtil.longShow("订单状态已发生变化");
                                    onResume();
                                }
                                // Cleared after both the success and the mismatch paths, so the
                                // next tap can start a new check.
                                hasClicked = false;
                            }

                            @Override
                            public void onError(int errorCode, String msg) {
                                // A failed check shows the message and clears the flag, so the
                                // user can tap again.
                                ToastUtil.longShow(msg);
                                hasClicked = false;
                            }
                        })
                );

            }
        });


    }

    /**
     * Starts the purchase-again flow for this prescription. It stops early with a toast when there
     * is no network, so no loading dialog is left open.
     */
    private void dealBuyInMinute() {

        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }

        // A shared loading dialog is shown here; both callbacks dismiss it, allowing state loss
        // because the reply may arrive after the state has been saved.
        LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(), "加载中");
        HelperFactory.getInstance().getAPIHelper().putAPI(
                new GetPayInMinuteApi(new GetPayInMinuteApi.Request() {
                    @Override
                    public String getRecipeId() {
                        return prescriptionId;
                    }

                    @Override
                    public String getRecipeDetailId() {
                        return recipeDetailId;
                    }
                }, new GetPayInMinuteApi.Response() {
                    @Override
                    public void onSuccess(GetCommitOrderMsgResponseEntity entity) {
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        // An empty reply closes the loading dialog and does nothing else.
                        if (entity == null || entity.getContent() == null) {
                            return;
                        }
                        // When isCanBuy is "1", the whole reply is turned into JSON with Gson and
                        // handed to PayOrderActivity; otherwise the user is sent to dUrl, if it is
                        // not blank.
                        if ("1".equalsIgnoreCase(entity.getContent().isCanBuy)) {
                            Gson gson = new Gson();
                            String commitInfo = gson.toJson(entity);
                            PayOrderActivity.startActivity(getActivity(), prescriptionId, recipeDetailId, commitInfo);
                        } else {
                            if (StringUtils.isNotBlank(entity.getContent().dUrl)) {
                                Router.go(getActivity(), null, entity.getContent().dUrl, -1);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtil.longShow(msg);
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    }
                }));
    }

    /**
     * Opens the prescription page with the URL and detail id stored from the last detail response.
     */
    private void intentToPrescribeDetail() {
        PrescribeWebViewActivity.startActivity(getActivity(), recipeDetailUrl, recipeDetailId);
    }

    /**
     * Cancelling only opens the reason dialog; the request is sent from the dialog's commit
     * button.
     */
    private void cancelOrder() {
        showCancelDialog();
    }

    /**
     * Requests payment data for the order and then opens CommonPayActivity with it.
     */
    private void payOrder() {
        HelperFactory.getInstance().getAPIHelper().putAPI(
                new GetReadyPayInfoApi(new GetReadyPayInfoApi.GetReadyPayInfoApiRequest() {
                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("orderId", orderId);
                        return map;
                    }
                }, new GetReadyPayInfoApi.GetReadyPayInfoApiResponse() {
                    @Override
                    public void onSuccess(GetReadyPayInfoEntity response) {

                        Intent intent = new Intent(getActivity(),
                                CommonPayActivity.class);
                        // These extra keys and value types are what CommonPayActivity receives;
                        // DrName is an empty string and PayTime is -1.
                        intent.putExtra("OrderNumber", response.content.orderId);
                        intent.putExtra("OrderName", response.content.orderName);
                        intent.putExtra("ServiceType", response.content.orderType);
                        intent.putExtra("DrName", "");
                        // The price string becomes a double through stringParseDouble, so a price
                        // that is not a number is sent as 0.0.
                        intent.putExtra("TotalPayment",
                                stringParseDouble(response.content.price));
                        intent.putExtra("PayTime", -1L);
                        intent.putExtra("ClassName", response.content.className);
                        // Started from the host activity with request code 18, so the activity
                        // gets the result, not this fragment. The order is fetched again in
                        // onResume when the screen returns.
                        getActivity().startActivityForResult(intent,
                                18);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtil.longShow(msg);
                    }
                })
        );
    }

    /**
     * Parses s as a double and returns 0.0 instead of throwing for text that is not a number; for
     * example "12.5" gives 12.5 and "abc" gives 0.0.
     */
    private static double stringParseDouble(String s) {
        double outValue = 0.0;
        try {
            outValue = Double.parseDouble(s);
        } catch (NumberFormatException nfe) {
        }
        return outValue;
    }

    /**
     * Records an analytics event and then opens the refund screen for this order.
     */
    private void intentToRefund() {
        MobclickAgent.onEvent(getActivity(), "medicineorderdetail_checkrefund_click");
        MedicineRefundActivity.startActivity(getActivity(), orderId);
    }

    /**
     * Asks the user to confirm before sending the receipt request; tapping outside the dialog does
     * not close it.
     */
    private void confirmReceipt() {
        MobclickAgent.onEvent(getActivity(), "medicineorderdetail_confirmreceipt_click");
        GeneralDialog comfirmDialog =
                new GeneralDialog(getActivity()).builder().setTitle("您确定已经收到药品了吗？").setMsg("确认收货，货款将付给药店").setCancelableOnTouchOutside(false);
        // The negative button only reports the click; no request is sent.
        comfirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderDetailFragment$14",
                        "onClick", "onClick(Landroid/view/View;)V");
            }
        });
        // Sends the confirm-receipt request, and reloads the screen only when the reply's
        // isSuccess is "1".
        comfirmDialog.setPositiveButton("确定已收到", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderDetailFragment$13",
                        "onClick", "onClick(Landroid/view/View;)V");
                HelperFactory.getInstance().getAPIHelper().putAPI(
                        new ConfirmReceiptApi(new ConfirmReceiptApi.ConfirmReceiptApiRequest() {
                            @Override
                            public Map<String, String> getParams() {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("orderId", orderId);
                                return map;
                            }
                        }, new ConfirmReceiptApi.ConfirmReceiptApiResponse() {
                            @Override
                            public void onSuccess(OfflineSuccessEntity response) {
                                if ("1".equals(response.content.isSuccess)) {
                                    onResume();
                                }
                            }

                            @Override
                            public void onError(int errorCode, String msg) {
                                ToastUtil.longShow(msg);
                            }
                        })
                );
            }
        });
        comfirmDialog.show();
    }

    /**
     * Opens pharmacy selection for the stored prescription id.
     */
    private void intentToBuyMedicine() {
        SelectDrugStoreActivity.startActiviy(getActivity(), prescriptionId);

    }

    /**
     * Builds and shows the bottom cancel dialog, listing reasonList. The selection state lives in
     * this fragment's fields, not in the dialog.
     */
    public void showCancelDialog() {
        View inflate = View.inflate(getActivity(), R.layout.biz_medicine_cancel_dialog, null);
        ImageView ivCloseBtn = (ImageView) inflate.findViewById(R.id.iv_close_btn);
        ListView lvReason = (ListView) inflate.findViewById(R.id.lv_reason);
        final TextView tvCommitBtn = (TextView) inflate.findViewById(R.id.tv_commit_btn);

        // Both the close icon and the commit button share one listener class, which tells them
        // apart by view id.
        ivCloseBtn.setOnClickListener(new DialogClickListener());
        tvCommitBtn.setOnClickListener(new DialogClickListener());

        final CancelReasonDialogAdapter cancelReasonDialogAdapter =
                new CancelReasonDialogAdapter(getActivity(), reasonList);
        lvReason.setAdapter(cancelReasonDialogAdapter);
        // Tapping a reason selects it and turns the commit button to its active colours; tapping
        // the selected reason again clears the selection. For example, tapping 2 sets chooseItem
        // to 2, and tapping 2 again sets it back to -1.
        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<Object>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/MedicineOrderDetailFragment$15",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

                if (chooseItem == position) {
                    hasChoose = false;
                    chooseItem = -1;
                    tvCommitBtn.setTextColor(getActivity().getResources().getColor(R.color.common_g2));
                    tvCommitBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.common_g6));

                } else {
                    hasChoose = true;
                    chooseItem = position;
                    tvCommitBtn.setTextColor(getActivity().getResources().getColor(com.fenratia.zhumu.R.color.white));
                    tvCommitBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.blue_title));

                }
                // The adapter is told about the tapped position and redraws, so the list shows the
                // change.
                cancelReasonDialogAdapter.setChooseItem(position);
                cancelReasonDialogAdapter.notifyDataSetChanged();
            }
        });

        // The custom style controls the dialog's padding and frame, while the code below places it
        // at the bottom.
        dialog = new Dialog(getActivity(), R.style.ActionUpDownDialogStyleNoPadding);
        dialog.setContentView(inflate); // 布局
        // Cancelling the dialog in any way, including through DialogClickListener, clears the
        // selection, so a dialog opened later starts with no reason chosen.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hasChoose = false;
                chooseItem = -1;
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        // 设置窗口宽度
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕分辨率信息
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is stretched to the full display width.
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);

        dialog.show();// 显示对话框
    }

    /**
     * Sends the cancel request with the chosen reason's type and reloads the screen when isSuccess
     * is "1".
     */
    private void setCancelOrderApi() {
        HelperFactory.getInstance().getAPIHelper().putAPI(
                new CancelOrderApi(new CancelOrderApi.CancelOrderApiRequest() {
                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("orderId", orderId);
                        // Uses chooseItem as an index into reasonList, so it depends on a reason
                        // being selected at the time the parameters are built.
                        map.put("reasonType", reasonList.get(chooseItem).getReasonType());
                        return map;
                    }
                }, new CancelOrderApi.CancelOrderApiResponse() {
                    @Override
                    public void onSuccess(OfflineSuccessEntity response) {
                        if ("1".equals(response.content.isSuccess)) {
                            onResume();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtil.longShow(msg);
                    }
                })
        );
    }

    /**
     * Handles the close icon and the commit button of the cancel dialog; other views fall to the
     * default branch and are ignored.
     */
    private class DialogClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<Object>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/biz/medicine/MedicineOrderDetailFragment$DialogClickListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.iv_close_btn:
                    dialog.cancel();
                    break;
                case R.id.tv_commit_btn:
                    // Commit works only while a reason is selected; the request is queued before
                    // the dialog is cancelled, and cancelling triggers the cancel listener that
                    // resets the selection.
                    if (hasChoose) {
                        setCancelOrderApi();
                        dialog.cancel();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Clears the injected view references once the view is gone, through the injector's reset.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
