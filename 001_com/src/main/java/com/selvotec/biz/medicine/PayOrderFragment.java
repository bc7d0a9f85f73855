/*
 * Shows a medicine order confirmation screen and carries the user from the order data to payment.
 * init reads recipeId, recipeDetailId and an optional JSON content extra from the host activity's
 * intent. requestData either parses that JSON or fetches the same GetCommitOrderMsgResponseEntity
 * from the server, and successCallBack then fills in the address, invoice, drug list and prices.
 * The price state lives in mTotlePrice, mFreightPrice, mUrgentPrice and logisticsCostLevel; both
 * setPrice overloads and the urgent toggle update it in place. Paying runs createOrder, then
 * succCreateOrder, goPayApi and succReadyPay, which opens CommonPayActivity.
 */
package com.selvotec.biz.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.account.WebViewActivity;
import com.selvotec.biz.medicine.adapter.PayOrderDrugInfoAdapter;
import com.selvotec.biz.medicine.api.GetPayInMinuteApi;
import com.selvotec.biz.medicine.api.GetReadyPayInfoApi;
import com.selvotec.biz.medicine.api.PushMedicineOrderApi;
import com.selvotec.biz.medicine.entity.Address;
import com.selvotec.biz.medicine.entity.CreateOrderInvoiceEntity;
import com.selvotec.biz.medicine.entity.GetCommitOrderMsgResponseEntity;
import com.selvotec.biz.medicine.entity.GetReadyPayInfoEntity;
import com.selvotec.biz.medicine.entity.GetSelectDrugStoreResponseEntity;
import com.selvotec.biz.medicine.entity.InvoiceListEntity;
import com.selvotec.biz.medicine.entity.MedicineEntity;
import com.selvotec.biz.medicine.entity.PushMedicineOrderEntity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.libs.utils.Str;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PayOrderFragment extends AbsBaseFragment {

    @InjectView(R.id.rl_address_info)
    View rlAddressInfo;

    @InjectView(R.id.customer_phone)
    TextView customerPhone;

    @InjectView(R.id.customer_name)
    TextView customerName;

    @InjectView(R.id.address)
    TextView address;

    @InjectView(R.id.tv_add)
    TextView tvAdd;

    @InjectView(R.id.tv_store_name)
    TextView tvStoreName;

    @InjectView(R.id.ll_durg)
    ListView durgListView;

    @InjectView(R.id.iv_urgent)
    ImageView ivUrgent;

    @InjectView(R.id.tv_basic_urgent)
    TextView tvBasicUrgent;

    @InjectView(R.id.tv_drug_price)
    TextView tvDrugPrice;

    @InjectView(R.id.tv_freight_price)
    TextView tvFreightPrice;

    @InjectView(R.id.et_leave_message)
    EditText etLeaveMessage;

    @InjectView(R.id.tv_totle_price)
    TextView tvTotlePrice;

    @InjectView(R.id.tv_quantity)
    TextView tvQuantity;

    @InjectView(R.id.tv_air_refuse)
    TextView tvAriRefuse;

    @InjectView(R.id.tv_urgent_price)
    TextView tvUrgentPrice;

    @InjectView(R.id.tv_urgent_info_price)
    TextView tvUrgentInfoPrice;

    @InjectView(R.id.rl_urgent)
    RelativeLayout rlUrgent;

    @InjectView(R.id.tv_invoice_name)
    TextView tvInvoiceName;

    @InjectView(R.id.tv_urgent_info)
    TextView tvUrgentInfo;

    @InjectView(R.id.ll_line_view)
    LinearLayout llLineView;

    @InjectView(R.id.tvLogisticsCostLevel)
    TextView tvLogisticsCostLevel;

    @InjectView(R.id.tv_drug_store_info)
    TextView tv_drug_store_info;
    /**
     * Both views belong to the list footer, not the main layout. They stay null until
     * returnFooterView inflates it, and setDrugInfo calls returnFooterView only when pharmacyNum
     * is not "0".
     */
    TextView tv_least;
    TextView tvSumInFooterView;


    //地址entity
    private Address selectedAdress;
    /**
     * The store chosen on the store-selection screen. While it is null, createOrder takes the
     * pharmacy id and money from the initial response's pharmacyInfo.
     */
    private GetSelectDrugStoreResponseEntity.ContentEntity.PharmacyListEntity mSelectedEntity;
    PayOrderDrugInfoAdapter payOrderDrugInfoAdapter;

    /**
     * setUrgentView clears this flag when the pharmacy refuses air shipping. Nothing in this class
     * sets it back to true.
     */
    private boolean canUrgent = true;
    /**
     * The running total shown in tvTotlePrice: drug money, plus freight when the money is below
     * logisticsCostLevel, plus mUrgentPrice while ivUrgent is selected.
     * setPrice(PharmacyInfoEntity) overwrites the starting values below with the server's strings.
     */
    private double mTotlePrice = 0;
    private double mUrgentPrice = 15;
    private double mFreightPrice = 8;
    private double logisticsCostLevel = 79;

    private String recipeId;
    private String mInvoiceId;
    private String recipeDetailId;
    private List<MedicineEntity> medicineList;
    //接口返回自带地址
    private Address addressInfoEntity;
    /**
     * Sent to the store-selection screen as the current choice. It is set from the initial
     * response and again from each store the user selects.
     */
    public String pharmacyId;
    public boolean isFromCommitOrder;
    private GetCommitOrderMsgResponseEntity getCommitOrderMsgResponseEntity;
    private Dialog dialogPhone;
    private Gson gson;

    /**
     * 订单ID
     */
    private String orderId;
    /**
     * Collects the extra order fields sent with PushMedicineOrderApi. setPrice sets the logistics
     * cost, and createOrder sets the hurry cost, remark and invoice id just before sending. init
     * creates it once and it is then reused, so each field keeps its last value between pay
     * attempts.
     */
    private CreateOrderInvoiceEntity mCreateOrderInvoiceEntity;

    @OnClick({R.id.tv_pay, R.id.rl_address, R.id.iv_back, R.id.ll_invoice, R.id.rl_urgent_info})
    public void onClick(View view) {

        switch (view.getId()) {
            // No order is created without a delivery address; the user only gets a toast.
            case R.id.tv_pay:
                if(selectedAdress == null){
                    ToastUtil.customRectangleShow("请选择收货地址");
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "medicineorder_purchase_click");
                createOrder();
                break;
            case R.id.rl_address:

                if (selectedAdress != null) {
                    // Opens the address list with request code 17 and the current addressId. When
                    // no address is selected, an empty string is passed instead.
                    AddressListActivity.startAddressListActivityForResult(getActivity(),
                        selectedAdress.addressId, 17);
                } else {//如果获取的地址为null 传空
                    AddressListActivity.startAddressListActivityForResult(getActivity(),
                        "", 17);
                }
                break;
            case R.id.iv_back:
                // Back reports RESULT_CANCELED to the caller, then finishes the host activity.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                break;
            case R.id.ll_invoice:
                InvoiceActivity.startActivity(getActivity(), mInvoiceId);
                break;
            case R.id.rl_urgent_info:
                // When the pharmacy refuses air shipping, the toggle is blocked and the total
                // stays unchanged.
                if (!canUrgent) {
                    ToastUtil.shortShow("根据国家规定，液体、粉末状药品无法空运加急，请谅解。");
                    return;
                }
                // The selected state of ivUrgent is the only record that urgent delivery is
                // chosen; createOrder and setPrice(PharmacyListEntity) read it. Example: a total
                // of 87.00 with an urgent fee of 15 becomes 102.00 when urgent is selected, and
                // 87.00 again when it is deselected.
                if (ivUrgent.isSelected()) {
                    // 已选中加急，点击后取消加急
                    rlUrgent.setVisibility(View.GONE);
                    ivUrgent.setSelected(false);
                    mTotlePrice -= mUrgentPrice;

                    // Pattern "0.00", as in setPrice: 0.5 formats as "0.50".
                    DecimalFormat df2 = new DecimalFormat("0.00");
                    String totlePriceStr = df2.format(mTotlePrice);

                    tvTotlePrice.setText("¥" + totlePriceStr);
                } else {
                    rlUrgent.setVisibility(View.VISIBLE);
                    ivUrgent.setSelected(true);
                    mTotlePrice += mUrgentPrice;
                    DecimalFormat df2 = new DecimalFormat("0.00");
                    String totlePriceStr = df2.format(mTotlePrice);

                    tvTotlePrice.setText("¥" + totlePriceStr);
                }
                break;
        }
    }


    /**
     * Shows the loading dialog, then builds the order request from medicineList's product ids, the
     * selected address and mCreateOrderInvoiceEntity, and queues it. The dialog is dismissed only
     * in failCreateOrder and failReadyPay; on success it stays up while the pay screen starts.
     */
    private void createOrder() {
        LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(),getString(R.string.loading));
        List<String> drugproductIds = new ArrayList<>();
        // The ids follow medicineList order. After a store change, medicineList holds that store's
        // medicines, so the ids match the store being ordered from.
        for (int i = 0; i < medicineList.size(); i++) {
            drugproductIds.add(medicineList.get(i).productId);
        }
        // The hurry cost is always taken from the initial pharmacyInfo, even after another store
        // was picked. When urgent is off the value set earlier is cleared.
        if (ivUrgent.isSelected()) {
            mCreateOrderInvoiceEntity.setHurryCost(
                getCommitOrderMsgResponseEntity.getContent().pharmacyInfo.hurryCost);
        } else {
            mCreateOrderInvoiceEntity.setHurryCost(null);
        }
        mCreateOrderInvoiceEntity.setRemark(etLeaveMessage.getText().toString().trim());
        mCreateOrderInvoiceEntity.setInvoiceId(mInvoiceId);
        // Without a store change, the pharmacy id and money come from the initial pharmacyInfo;
        // after one, they come from mSelectedEntity.
        if (mSelectedEntity == null) {
            PushMedicineOrderApi pushMedicineOrderApi = new PushMedicineOrderApi(this,
                recipeId,
                getCommitOrderMsgResponseEntity.getContent().pharmacyInfo.pharmacyId,
                getCommitOrderMsgResponseEntity.getContent().pharmacyInfo.money,
                drugproductIds,
                selectedAdress.addressId,
                mCreateOrderInvoiceEntity);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(pushMedicineOrderApi);
        } else {
            PushMedicineOrderApi pushMedicineOrderApi = new PushMedicineOrderApi(this,
                recipeId,
                mSelectedEntity.pharmacyId,
                mSelectedEntity.money,
                drugproductIds,
                selectedAdress.addressId,
                mCreateOrderInvoiceEntity);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(pushMedicineOrderApi);
        }
    }

    /**
     * Shows the server's message and dismisses the loading dialog that createOrder opened.
     */
    public void failCreateOrder(String errorStr) {
        ToastUtil.customRectangleShow(errorStr);
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
    }

    /**
     * The order id is kept in a field because the request built in goPayApi reads it when asked
     * for its params.
     */
    public void succCreateOrder(PushMedicineOrderEntity data) {
        orderId = data.content.orderInfo.orderId;
        //获取支付信息
        goPayApi();

    }

    /**
     * Requests payment details for orderId. Success continues in succReadyPay and an error goes to
     * failReadyPay. The params map is built inside getParams, so it holds whatever orderId is when
     * the request asks for it.
     */
    private void goPayApi() {
        HelperFactory.getInstance().getAPIHelper().putAPI(
            new GetReadyPayInfoApi(
                new GetReadyPayInfoApi.GetReadyPayInfoApiRequest() {
                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        // 下单id
                        params.put("orderId", orderId);
                        return params;
                    }
                },
                new GetReadyPayInfoApi.GetReadyPayInfoApiResponse() {
                    @Override
                    public void onSuccess(GetReadyPayInfoEntity getReadyPayInfoEntity) {
                        succReadyPay(getReadyPayInfoEntity);

                    }

                    @Override
                    public void onError(int errorCode, String errorDesc) {
                        failReadyPay(errorDesc);

                    }
                }
            )
        );
    }

    /**
     * 成功获取支付信息
     *
     * @param getReadyPayInfoEntity
     */
    public void succReadyPay(GetReadyPayInfoEntity getReadyPayInfoEntity) {
        //进行支付
        Intent intent = new Intent(getActivity(), CommonPayActivity.class);
        intent.putExtra("OrderNumber", getReadyPayInfoEntity.content.orderId);
        intent.putExtra("OrderName", getReadyPayInfoEntity.content.orderName);
        intent.putExtra("ServiceType", getReadyPayInfoEntity.content.orderType);
        intent.putExtra("DrName", "");
        // The price string is parsed into a double. A value that Double.parseDouble rejects is
        // sent as 0.
        intent.putExtra("TotalPayment",
            stringParseDouble(getReadyPayInfoEntity.content.price)); //整个代表钱
        intent.putExtra("PayTime", -1L);
        intent.putExtra("ClassName", getReadyPayInfoEntity.content.className);
        // This calls startActivityForResult on the host activity with code 18, so the payment
        // result goes to the activity's onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(
            intent,
            18);
        //返回来判断
    }

    /**
     * Returns 0 when Double.parseDouble throws NumberFormatException, as it does for "" or "abc".
     * For example, "12.50" gives 12.5.
     */
    private static double stringParseDouble(String price) {
        double priceNum = 0;
        try {
            priceNum = Double.parseDouble(price);
        } catch (NumberFormatException e) {
        }
        return priceNum;
    }

    /**
     * 获取支付信息失败
     */
    public void failReadyPay(String errorDesc) {
        ToastUtil.customRectangleShow(errorDesc);
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
    }


    @Override
    protected int getContentLayout() {
        return R.layout.biz_f_medicine_payorder;
    }

    @Override
    protected void init(Bundle bundle, View view) {
        // The views must be injected first, because requestData and its callbacks write to them.
        // gson and the intent extras are set before requestData, because it parses with gson and
        // its request reads recipeId and recipeDetailId.
        ButterKnife.inject(this, view);
        gson = new Gson();
        mCreateOrderInvoiceEntity = new CreateOrderInvoiceEntity();
        recipeId = getActivity().getIntent().getStringExtra("recipeId");
        recipeDetailId = getActivity().getIntent().getStringExtra("recipeDetailId");
        isFromCommitOrder = getActivity().getIntent().getBooleanExtra("isFromCommitOrder", false);
        durgListView.setFocusable(false);
        requestData();
    }


    /**
     * 设置回来的发票信息
     *
     * @param invoice
     */
    public void setInvoiceInfo(InvoiceListEntity.Invoice invoice) {
        // A null invoiceId becomes "", so createOrder sends an empty id instead of null. A null
        // title shows the no-invoice label.
        mInvoiceId = invoice.invoiceId == null ? "" : invoice.invoiceId;
        tvInvoiceName.setText(invoice.title == null ? "不需要发票" : invoice.title);
    }

    /**
     * Switches the order to a store chosen on the selection screen. It updates the store name,
     * footer summary and prices. It then replaces medicineList's contents in place, because the
     * adapter was created with this same list object and notifyDataSetChanged redraws it.
     */
    public void setSelectDrugStore(GetSelectDrugStoreResponseEntity.ContentEntity.PharmacyListEntity selectedEntity) {
        if (selectedEntity == null) {
            return;
        }
        // Updating pharmacyId makes the next visit to the selection screen pass this store as the
        // current one.
        pharmacyId = selectedEntity.pharmacyId;
        this.mSelectedEntity = selectedEntity;
        if (mSelectedEntity != null) {
            tvStoreName.setText(mSelectedEntity.pharmacyOtherName);
            // 设置总钱数及包裹等
            setPriceMsg(mSelectedEntity.boxCountTotal, mSelectedEntity.money, mSelectedEntity.cheapContent);
            // Uses the PharmacyListEntity overload, which replaces only the drug money. Freight,
            // urgent fee and the free-freight level keep the initial pharmacy's values.
            setPrice(mSelectedEntity);
        }
        if (medicineList != null && medicineList.size() > 0) {
        }
        medicineList.clear();
        medicineList.addAll(selectedEntity.medicineList);
        payOrderDrugInfoAdapter.notifyDataSetChanged();
    }


    /**
     * Status codes passed to setFragmentStatus: FRAGMENT_STATUS_LOADING while loading,
     * FRAGMENT_STATUS_SUCCESS for content, FRAGMENT_STATUS_ERROR for error.
     */
    public void requestData() {
        // 加载中
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        /**
        * intent 中带有 content 时直接用它初始化页面，
        * 否则根据 recipeId 和 recipeDetailId 请求数据
        */
        String fromCommitOrderContentStr = getActivity().getIntent().getStringExtra("content");
        // A missing or empty content extra means a network fetch. Its onError shows the message
        // and the error state, and success goes to successCallBack, the same as the local JSON
        // path.
        if (TextUtils.isEmpty(fromCommitOrderContentStr)) {
            HelperFactory.getInstance().getAPIHelper().putAPI(
                new GetPayInMinuteApi(
                    new GetPayInMinuteApi.Request() {
                        @Override
                        public String getRecipeId() {
                            return recipeId;
                        }

                        @Override
                        public String getRecipeDetailId() {
                            return recipeDetailId;
                        }
                    },
                    new GetPayInMinuteApi.Response() {
                        @Override
                        public void onSuccess(GetCommitOrderMsgResponseEntity data) {
                            successCallBack(data);
                        }


                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            ToastUtil.longShow(errorMessage);
                            // 错误
                            setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        }
                    }
                )
            );
        } else {
            // The extra must be JSON in the shape of GetCommitOrderMsgResponseEntity, so both
            // paths end in successCallBack with the same type. Malformed JSON makes Gson throw
            // here.
            GetCommitOrderMsgResponseEntity data =
                gson.fromJson(fromCommitOrderContentStr, GetCommitOrderMsgResponseEntity.class);
            successCallBack(data);
        }
    }

    /**
     * Shows a two-button dialog that back and outside touches cannot close. The left button also
     * finishes the host activity; the right button only closes the dialog and leaves the order
     * page open. The dialog is kept in a field so the button callbacks can dismiss it.
     */
    public void showDoalog(String info, String tip, String cancelButton, String sureButton) {
        dialogPhone = DialogUtils.get2BtnDialog(getActivity(), tip, info, cancelButton,
            sureButton, false, new DialogUtils.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    dialogPhone.dismiss();
                    getActivity().finish();

                }

                @Override
                public void onRightClick() {
                    dialogPhone.dismiss();

                }
            });
        dialogPhone.setCancelable(false);
        dialogPhone.show();
    }

    /**************************************新春用药提示Start********************************************/

    private void showNewYearHintDialog(GetCommitOrderMsgResponseEntity data) {
        //弹框提示逻辑
        if (data.getContent().notice != null
            && StringUtils.isNotBlank(data.getContent().notice.noticeTitle)
            && getActivity() != null) {
            // Appears only when the response has a notice with a non-blank title and the fragment
            // is still attached to an activity. The button's listener does nothing except report
            // the click to MobileDispatcher.monitorListener.
            new GeneralDialog(getActivity())
                .builder()
                .setTitle(data.getContent().notice.noticeTitle)
                .setMsgGravity(Gravity.LEFT)
                .setMsg(data.getContent().notice.noticeInfoForPatient)
                .setNegativeButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/PayOrderFragment$6", "onClick",
                            "onClick(Landroid/view/View;)V");
                    }
                })
                .setCancelableOnTouchOutside(false)
                .show();
        }
    }

    /**************************************新春用药提示End********************************************/
    public void successCallBack(GetCommitOrderMsgResponseEntity data) {
        // Null content returns without changing the fragment status, so the loading state set in
        // requestData remains.
        if (data.getContent() == null) {
            return;
        }
        showNewYearHintDialog(data);
        // When isCanBuy is exactly "0", the user is sent to SelectDrugStoreActivity and this
        // activity finishes before any view is filled. A blank or any other value continues.
        if (StringUtils.isNotBlank(data.getContent().isCanBuy) && "0".equals(data.getContent().isCanBuy)) {
            //跳转选择药店
            SelectDrugStoreActivity.startActiviy(getActivity(), recipeId);
            getActivity().finish();
            return;
        }
        // A missing pharmacy, a missing default address or an empty medicine list shows the error
        // state. The code below uses these fields without further checks.
        if (data == null
                || data.getContent() == null
                || data.getContent().pharmacyInfo == null
                || data.getContent().defaultAddress == null
                || data.getContent().medicineList == null || data.getContent().medicineList.size() == 0) {
            // 错误
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }


        //设置药和地址信息
        if (data.getContent().box != null && "1".equals(data.getContent().box.isShowBox)) {
            //弹出提示弹框
            showDoalog(data.getContent().box.content, data.getContent().box.boxTitle,
                    data.getContent().box.leftButton, data.getContent().box.rightButton);
        }
        // setUrgentView runs before setPrice, so canUrgent is already false when setPrice decides
        // whether to show the urgent fee.
        pharmacyId = data.getContent().pharmacyInfo.pharmacyId;
        setUrgentView(data.getContent().pharmacyInfo.isAirRefuse); //设置加急
        // Stored here because setDrugInfo and returnFooterView read the response from this field.
        getCommitOrderMsgResponseEntity = data;
        medicineList = data.getContent().medicineList;
        addressInfoEntity = data.getContent().defaultAddress;

        mInvoiceId = data.getContent().invoiceInfo.invoiceId;
        String invoiceTitle = data.getContent().invoiceInfo.title;
        // An invoice id that is null, "" or "0" shows the no-invoice label whatever the title
        // says. Any other id shows the title, or the same label when the title is empty.
        if (TextUtils.isEmpty(mInvoiceId) || "0".equals(mInvoiceId)) {
            tvInvoiceName.setText("不需要发票");
        } else {
            tvInvoiceName.setText(TextUtils.isEmpty(invoiceTitle) ? "不需要发票" : invoiceTitle);
        }
        // 添加字数限制
        etLeaveMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each setText here fires this watcher again. The second pass finds no newline and
                // at most 50 characters, so the recursion stops.
                if (s.toString().contains("\n")) {  //不能换行
                    String tempString = s.toString().replaceAll("\n", "");
                    etLeaveMessage.setText(tempString);
                } else if (s.toString().trim().length() > 50) {
                    // Trims, keeps the first 50 characters, then trims again. For example, a
                    // 60-character message keeps its first 50; if that cut ends in spaces, fewer
                    // than 50 remain.
                    String tempString = s.toString().trim().substring(0, 50).trim();
                    etLeaveMessage.setText(tempString);
                }
            }
        });
        // The free-freight level is shown as the server's raw string, not as the parsed
        // logisticsCostLevel.
        tvLogisticsCostLevel.setText("(药品金额满" + data.getContent().pharmacyInfo.needLogisticsCostLevel + "元免运费)");
        //给视图赋值
        setPrice(data.getContent().pharmacyInfo);
        // The default address goes through the same method as a picked one. An empty default
        // therefore leaves selectedAdress null, and pay stays blocked until the user chooses an
        // address.
        setAdressInfoAndButtomStatus(addressInfoEntity);
        setDrugInfo();

        // 显示内容
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Builds the drug list from medicineList. When pharmacyNum is not "0", llLineView is hidden
     * and a store-summary footer is added. The footer is added before setAdapter, the order
     * ListView requires on older API levels.
     */
    private void setDrugInfo() {
        tvStoreName.setText(getCommitOrderMsgResponseEntity.getContent().pharmacyInfo.pharmacyOtherName);
        tv_drug_store_info.setText(getCommitOrderMsgResponseEntity.getContent().pharmacyInfo.smallTip);
        payOrderDrugInfoAdapter = new PayOrderDrugInfoAdapter(getContext(), medicineList);
        if (getCommitOrderMsgResponseEntity != null
            && getCommitOrderMsgResponseEntity.getContent() != null
            && !"0".equals(getCommitOrderMsgResponseEntity.getContent().pharmacyNum)) {
            llLineView.setVisibility(View.GONE);
            durgListView.addFooterView(returnFooterView());
        } else {
            llLineView.setVisibility(View.VISIBLE);
        }
        durgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/PayOrderFragment$8", "onItemClick",
                    "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // 跳转到药品详情
                if (position != medicineList.size() && !TextUtils.isEmpty(medicineList.get(position).medicineDetailUrl)) {
                    WebViewActivity.startActivity(getActivity(), "药品详情", medicineList.get(position).medicineDetailUrl);
                }
            }
        });
        durgListView.setAdapter(payOrderDrugInfoAdapter);
    }

    private void setAdressInfoAndButtomStatus(Address addressInfoEntity) {
        // An address that reports isEmptyAdress counts as no address: selectedAdress is nulled and
        // the add prompt tvAdd replaces the address details.
        if (addressInfoEntity == null || (addressInfoEntity != null && addressInfoEntity.isEmptyAdress())) {
            //显示添加收货地址
            this.selectedAdress = null;
            rlAddressInfo.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            //填充选中的或者服务端返回的收货地址
            this.selectedAdress = addressInfoEntity;
            rlAddressInfo.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            customerName.setText(addressInfoEntity.customerName);
            customerPhone.setText(addressInfoEntity.customerPhone);
            address.setText(addressInfoEntity.addressContent);
        }

    }

    public void errorCallBack(String errorMessage) {
        // 错误
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        ToastUtil.customRectangleShow(errorMessage);
    }

    private View returnFooterView() {

        // Inflates the footer with no parent. tv_least and tvSumInFooterView are kept in fields so
        // setPriceMsg can update them later when the store changes.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.biz_medicine_durginfo_footer, null);
        TextView tv_notice = (TextView) v.findViewById(R.id.tv_notice);
        tv_least = (TextView) v.findViewById(R.id.tv_least);
        tvSumInFooterView = (TextView) v.findViewById(R.id.tv_sum);
        TextView tv_alter_drugstore = (TextView) v.findViewById(R.id.tv_alter_drugstore);
        tv_alter_drugstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/PayOrderFragment$9", "onClick",
                    "onClick(Landroid/view/View;)V");
                gotoSelectStore();
            }
        });
        // Without pharmacyInfo, the footer is returned with only the change-store click listener
        // set and no text.
        if (getCommitOrderMsgResponseEntity == null
            || getCommitOrderMsgResponseEntity.getContent() == null
            ||
            getCommitOrderMsgResponseEntity.getContent().pharmacyInfo == null) {
            return v;
        }
        try {
            // A pharmacyNum below 1, or one that is not a number, hides the notice and the
            // change-store link. For example, "3" shows both and "x" hides both. The notice text
            // at the end is set in every case, even when hidden.
            int pharmacyCount = Integer.parseInt(getCommitOrderMsgResponseEntity.getContent().pharmacyNum);
            if (pharmacyCount < 1) {
                tv_notice.setVisibility(View.GONE);
                tv_alter_drugstore.setVisibility(View.GONE);
            } else {
                tv_notice.setVisibility(View.VISIBLE);
                tv_alter_drugstore.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            tv_notice.setVisibility(View.GONE);
            tv_alter_drugstore.setVisibility(View.GONE);
        }
        tv_notice.setText("其他" + getCommitOrderMsgResponseEntity.getContent().pharmacyNum + "家药店可供选择  ");
        setPriceMsg(getCommitOrderMsgResponseEntity.getContent().pharmacyInfo.boxCountTotal,
            getCommitOrderMsgResponseEntity.getContent().pharmacyInfo.money,
            getCommitOrderMsgResponseEntity.getContent().pharmacyInfo.cheapContent);

        return v;
    }

    private void setPriceMsg(String countTotal,
                             String fullMoneyTotal,
                             String cheapContent) {
        // Builds text of the form 共N件  总计：¥M and styles everything from the first ¥ to the end in
        // 16dp bold red. For example, count "2" and money "30.5" style the "¥30.5" part.
        String priceText = "共" + countTotal + "件  总计：¥" + fullMoneyTotal;
        int sum = priceText.indexOf("¥");
        int maxIndex = priceText.length();
        SpannableStringBuilder sb = new SpannableStringBuilder(priceText);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 46, 46));
        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        sb.setSpan(new AbsoluteSizeSpan(16, true), sum, maxIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(fcs, sum, maxIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(bss, sum, maxIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvSumInFooterView.setText(sb);
        // A null or empty cheapContent hides tv_least; otherwise the text is shown.
        if (TextUtils.isEmpty(cheapContent)) {
            tv_least.setVisibility(View.GONE);
        } else {
            tv_least.setText(cheapContent);
            tv_least.setVisibility(View.VISIBLE);
        }
    }


    private void gotoSelectStore() {
        UmengUtil.umengClick(getActivity(), "medicineorder_changepharmacy_click");
        // Opens store selection with request code 20 and passes pharmacyId as the current store.
        SelectDrugStoreActivity.startActiviyForResult(getActivity(),
            recipeId,
            recipeDetailId,
            true,
            pharmacyId,
            20);
    }


    public void handleForListResult(Intent data) {
        // A null intent leaves the current address unchanged. Otherwise the returned Address
        // replaces it, and an empty or null one clears it through setAdressInfoAndButtomStatus.
        if (data != null) {
            selectedAdress = (Address) data.getSerializableExtra(AddressListFragment.ADRESS_ENTITY);
            setAdressInfoAndButtomStatus(selectedAdress);
        }

    }


    /**
     * Parses the drug money, freight, urgent fee and free-freight level in that order. If one
     * parse throws NumberFormatException, the fields after it keep their earlier values and
     * tempFreightPrice stays "", so the freight label reads "+¥".
     */
    private void setPrice(GetCommitOrderMsgResponseEntity.ContentEntity.PharmacyInfoEntity params) {
        String tempFreightPrice = "";
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        try {
            mTotlePrice = Str.toDouble(params.money);
            mFreightPrice = Str.toDouble(params.logisticsCost);
            mUrgentPrice = Str.toDouble(params.hurryCost);
            logisticsCostLevel = Str.toDouble(params.needLogisticsCostLevel);
            tempFreightPrice = decimalFormat.format(mFreightPrice);
        } catch (NumberFormatException e) {
        }
        // Freight is charged only when the drug money is below the level. For example, money 60,
        // freight 8 and level 79 give a total of 68.00 and "+¥8.00"; money 80 gives 80.00 and
        // "+¥0.00".
        if (mTotlePrice < logisticsCostLevel) {
            mTotlePrice += mFreightPrice;
            mCreateOrderInvoiceEntity.setLogisticsCost("" + mFreightPrice);
            tvFreightPrice.setText("+¥" + tempFreightPrice);
        } else {
            mCreateOrderInvoiceEntity.setLogisticsCost("0");
            tvFreightPrice.setText("+¥0.00");
        }
        if (!canUrgent) {//不能加急
            tvUrgentInfoPrice.setText("");
        } else {
            // Unlike the urgent fee shown in tvUrgentPrice below, which is the raw server string,
            // this one is formatted from the parsed value.
            tvUrgentInfoPrice.setText("¥" + decimalFormat.format(mUrgentPrice));
        }

        tvQuantity.setText("(共" + params.boxCountTotal + "件)");
        tvUrgentPrice.setText("+¥" + params.hurryCost);
        tvDrugPrice.setText("¥" + params.money);

        String totlePriceStr = decimalFormat.format(mTotlePrice);

        tvTotlePrice.setText("¥" + totlePriceStr);
        tvBasicUrgent.setText("普通快递  ¥ " + decimalFormat.format(mFreightPrice));
    }

    /**
     * Re-reads only the drug money for a newly selected store; freight, urgent fee and level stay
     * as the first setPrice set them. The urgent fee is added back when ivUrgent is selected, so
     * the toggle carries across stores. For example, money 100 with level 79 and urgent fee 15
     * selected gives 115.00.
     */
    private void setPrice(GetSelectDrugStoreResponseEntity.ContentEntity.PharmacyListEntity params) {
        try {
            mTotlePrice = Str.toDouble(params.money);
        } catch (NumberFormatException e) {
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (mTotlePrice < logisticsCostLevel) {
            mTotlePrice += mFreightPrice;
            mCreateOrderInvoiceEntity.setLogisticsCost("" + mFreightPrice);
            tvFreightPrice.setText("+¥" + decimalFormat.format(mFreightPrice));
            tvBasicUrgent.setText("普通快递  ¥ " + decimalFormat.format(mFreightPrice));
        } else {
            mCreateOrderInvoiceEntity.setLogisticsCost("0");
            tvFreightPrice.setText("+¥0.00");
            tvBasicUrgent.setText("普通快递  ¥ 0.00");
        }

        if (ivUrgent.isSelected()) {
            mTotlePrice += mUrgentPrice;
        }

        tvQuantity.setText("(共" + params.boxCountTotal + "件)");
        tvDrugPrice.setText("¥" + params.money);

        String totlePriceStr = decimalFormat.format(mTotlePrice);

        tvTotlePrice.setText("¥" + totlePriceStr);
    }

    private void setUrgentView(String isAirRefuse) {
        // isAirRefuse 非空且不为 "0" 时不能加急，相关文字置灰
        if (!TextUtils.isEmpty(isAirRefuse)
            && !"0".equals(isAirRefuse)) {
            tvUrgentInfo.setTextColor(Color.parseColor("#969696"));
            tvUrgentInfoPrice.setTextColor(Color.parseColor("#969696"));
            tvAriRefuse.setTextColor(Color.parseColor("#969696"));
            canUrgent = false;
        }

    }
}
