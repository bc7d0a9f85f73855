/*
 * Shows a submitted phone-consultation order and lets the user pay it by Alipay, WeChat or account
 * balance, or, in bank-list mode, lists company and personal bank accounts for a transfer.
 * onRequest starts a chain of requests on one shared client: the order by id, then the user's
 * account, then either the bank list or the payment rows. Each response fills the source and meta
 * maps that the list adapter reads: meta's insertion order gives the rows and source gives their
 * values. payClick picks the payment path from the payType extra and the amount still owed, and
 * the success paths open a detail screen and finish.
 */
package com.selvotec.android.activity.phone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.base.consts.AppConsts;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.bank.PhoneBankInfoActivity;
import com.selvotec.android.activity.pay.AlipayActivity;
import com.selvotec.android.adapter.phone.PhoneCallPayOrderAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.platform.PhoneCallNumber;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.utils.sdk.WeChatSDK;
import com.selvotec.biz.telorder.TelOrderDetailActivity;
import com.selvotec.ptt.me.telcase.TelCaseDetailActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds on AlipayActivity: this class hands over the PayInfo and the success dialog handler
 * through getPayInfo and getOnSuccessClick, and calls the inherited pay() once the signed order
 * string arrives.
 */
public class PhonePayActivity extends AlipayActivity implements AdapterView.OnItemClickListener
{

    private ListView listView;

    private String orderId;

    /**
     * Set in wxReq from the WeChat prepay response and copied into the static AppConsts.orderId.
     */
    String depositeOrderId;

    private Map<String, Object>     payOrder         = new HashMap<String, Object>();                                         // 咨询单
    /**
     * Supplies "banlance" and "price" to costMoney; until the account response arrives both read
     * as 0.
     */
    private Map<String, Object>     userAccount      = new HashMap<String, Object>();                                         // 用户账户
    /**
     * Filled by the getPhoneCallOrderByOrderId response and copied into source whenever the rows
     * are rebuilt.
     */
    private Map<String, Object>     phoneCallOrder   = new HashMap<String, Object>();                                         // 电话服务
    /**
     * Grows through addAll on each bank-list response and is not cleared in this class.
     */
    private List<Map<String, Object>> bankList         = new ArrayList<Map<String, Object>>();                                    // 银行汇款

    /**
     * Row order follows insertion order; each key must match a source key, and the value is a row
     * shape item or a plain label string.
     */
    private LinkedHashMap<String, Object> meta             = new LinkedHashMap<String, Object>();                                   // 控制展示界面
    /**
     * Row key to displayed value; cleared and refilled by each response that rebuilds the list.
     */
    private Map<String, Object>     source           = new HashMap<String, Object>();                                         // 配合meta使用

    private static final String BANK_LIST_MODE = "bankListMode";

    private static final String ID_TYPE = "idType";

    private HttpEntityClient httpEntityClient;

    private HttpEntityListClient httpEntityListClient;

    private PhoneCallPayOrderAdapter phoneCallPayOrderAdapter;

    /**
     * PAY_TYPE_ALIPAY selects the payment rows in initMeta and is also the default for getIdType;
     * PAY_TYPE_BANK selects the bank rows.
     */
    private static final int PAY_TYPE_ALIPAY = 241;
    private static final int PAY_TYPE_BANK   = 242;

    PhonePayForWeiXin phonePayForWeiXin;
    private PayInfo payInfo;

    /**
     * Created during construction of the activity on the main thread, so the delayed finish in
     * paySuccess runs on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onInitialize()
    {
        super.onInitialize();
        // 数据
        httpEntityClient = new HttpEntityClient();
        // Callbacks are attached once here; the request methods only reset and refill parameters,
        // so this must run before onRequest.
        httpEntityClient.setCallBack(httpEntityResponseCallBack);
        httpEntityListClient = new HttpEntityListClient();
        httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
    }

    @Override
    protected String getActivityTitle()
    {
        // Bank-list mode comes from the BANK_LIST_MODE extra, which only the startBankListActivity
        // starters set.
        return isBankListMode() ? getString(R.string.bas_bank_title) : "订单已提交";
    }

    @Override
    protected int applyPattern()
    {
        return 5;
    }

    @Override
    protected void onUpperActivityargs()
    {
        super.onUpperActivityargs();
        Intent intent = getIntent();
        // 咨询单id
        orderId = intent.getStringExtra("orderId");
        // Only the second startBankListActivity overload sets purchaseOrderId; otherwise this
        // stays null and is passed as null to TelOrderDetailActivity.
        mPurchaseOrderId = intent.getStringExtra("purchaseOrderId");
        // "1" routes payClick to Alipay and "2" to WeChat; the bank-list starters pass "3", which,
        // like any other value, falls through to balance pay.
        payType = intent.getStringExtra("payType");

        isShowRedPackAdvert = intent.getBooleanExtra("isShowRedPackAdvert", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Without the needed permissions the activity clears its fragments and finishes, and the
        // return skips setting the content view.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        
        setContainerView(R.layout.activity_phone_pay);
    }

    @Override
    protected void onFindViews()
    {
        super.onFindViews();

        // 订单详情
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        
        // The adapter keeps the same source and meta maps, so later edits to them show after
        // notifyDataSetInvalidatedByFetched.
        phoneCallPayOrderAdapter = new PhoneCallPayOrderAdapter(this, source, meta, arrowBankClick, true);
        listView.setAdapter(phoneCallPayOrderAdapter);
    }

    @Override
    protected void onSetTopRightButton(TextView topRightButton)
    {
        super.onSetTopRightButton(topRightButton);
        topRightButton.setText("查看订单");
        // Hidden until onRequest finds a positive order id and shows it.
        topRightButton.setVisibility(View.GONE);
    }

    @Override
    public void onTopRightClick(View v)
    {
        super.onTopRightClick(v);
        // 直接查看订单
        startOrderDetailActivity();
    }

    @Override
    protected void onRequest()
    {
        super.onRequest();
        // 电话号码
        PhoneCallNumber.newInstance().asyncRequestEntity();
        // 订单详情
        if (getPhoneOrderId() > 0)
        {
            // Starts the chain: order, then account, then bank list or payment rows; a zero or
            // negative id skips all of it and leaves the list empty.
            requestPhoneCallOrder();
            setTopRightButtoVisible(View.VISIBLE);
        }
    }

    // 请求订单id
    private long getPhoneOrderId()
    {
        // Long.parseLong throws NumberFormatException when orderId is null or not numeric, and
        // several request methods call this, so the orderId extra must be a plain number.
        long returnId = Long.parseLong(orderId);
        return returnId;
    }

    /**
     * 获取咨询单
     */
    private void requestPhoneCallOrder()
    {
        // The caller receives RESULT_OK as soon as the order request starts, whatever the later
        // steps return.
        setResult(RESULT_OK);
        // 订单Id
        long orderId = getPhoneOrderId();
        // id正常
        if (orderId > 0)
        {
            // 请求订单详情
            httpEntityClient.reset();
            httpEntityClient.setCacheCycle(0L);
            // The service name also selects the branch taken in httpEntityResponseCallBack's
            // onHttpEntityCallback.
            httpEntityClient.putServiceName("getPhoneCallOrderByOrderId");
            // orderId
            httpEntityClient.putSecureParams("orderId", "" + orderId);
            // 异步请求
            httpEntityClient.asyncRequestEntity();
            showProgress();
        }
    }

    /**
     * 获取用户充值账户
     */
    private void requestUserAccount()
    {
        // 获取用户账户
        httpEntityClient.reset();
        httpEntityClient.setCacheCycle(0L);
        // Its response either triggers requestBankList in bank-list mode or builds the payment
        // rows.
        httpEntityClient.putServiceName("getAccountByUserIdAndOrderId");
        // orderId
        httpEntityClient.putSecureParams("orderId", orderId);
        // userId
        httpEntityClient.putSecureParams("userId", "" + User.newInstance().getUserId());
        httpEntityClient.asyncRequestEntity();
        showProgress();
    }

    /**
     * 获取公用银行
     */
    private void requestBankList()
    {
        // Results land in httpEntityListResponseCallBack; no progress indicator is shown for this
        // request.
        httpEntityListClient.reset();
        httpEntityListClient.setCacheCycle(0L);
        httpEntityListClient.putServiceName("getBankInfo");
        // 异步请求
        httpEntityListClient.asyncRequestEntityList();
    }

    /**
     * 支付
     */
    private void balancePay()
    {
        // 余额支付
        httpEntityClient.reset();
        httpEntityClient.setCacheCycle(0L);
        // On success the callback shows a toast and opens the order detail through
        // startOrderDetailActivity.
        httpEntityClient.putServiceName("balancePay");
        // orderId
        httpEntityClient.putSecureParams("orderId", "" + getPhoneOrderId());
        // userId
        httpEntityClient.putSecureParams("userId", "" + User.newInstance().getUserId());
        // 发送
        httpEntityClient.asyncRequestEntity();
        showProgress();
    }

    /**
     * 支付宝预申请
     */
    private void newPayOrderSign()
    {
        // 预申请
        httpEntityClient.reset();
        httpEntityClient.setCacheCycle(0L);
        // The response fields are wrapped into payInfo and handed to the inherited pay().
        httpEntityClient.putServiceName("getPhoneOrderPayStringByOrderId");
        // orderId
        httpEntityClient.putSecureParams("orderId", "" + getPhoneOrderId());
        // 预申请
        httpEntityClient.asyncRequestEntity();
        showProgress();
    }

    /**
     * 初始化
     */
    private void initMeta(int payType)
    {
        // 结构基本类型
        meta.clear();
        // Bank mode omits the order rows and shows only bank sections; every other mode starts
        // with the four order rows.
        if(payType != PAY_TYPE_BANK)
        {
            // 订单号
            meta.put("id", phoneCallPayOrderAdapter.new ShapeUpBowItem("订单号", 0));
            meta.put("doctorName", "咨询大夫");
            meta.put("price", "咨询时长/费用");
            // 支付方式
            meta.put("payType", phoneCallPayOrderAdapter.new ShapeDownBowItem("支付方式", 0));
        }

        // The label of the last row depends on costMoney: with price 30 and balance 45 it is
        // -15.0, so the row reads "余额支付"; with balance 12.5 it reads "还需支付".
        if (payType == PAY_TYPE_ALIPAY)
        {
            // 群组新起一段
            meta.put("SECTION_KEY", phoneCallPayOrderAdapter.new SectionItem("", 0));
            // 用户账户
            meta.put("banlance", phoneCallPayOrderAdapter.new ShapeUpBowItem("账户余额", 0));
            // 需支付金额
            meta.put("pay", phoneCallPayOrderAdapter.new ShapeDownBowItem((costMoney() <= 0 ? "余额支付" : "还需支付"), 0));
        }
        
        if (payType == PAY_TYPE_BANK)
        {
            // 群组新起一段
            meta.put("SECTION_KEYcompany", phoneCallPayOrderAdapter.new SectionItem("公司银行账户", 0));
            // 处理银行账户信息
            Map<String, Map<String, Object>> bankPerson = process("company");
            // Bank maps go into source under the same keys used in meta below, so each bank row
            // finds its data.
            source.putAll(bankPerson);
            // Shape follows position: with three company banks, company0 gets the upper bow,
            // company1 a plain row and company2 the lower bow.
            if (bankPerson.size() > 1)
            {
                for (int i = 0; i < bankPerson.size(); i++)
                {
                    if (i == 0)
                    {
                        meta.put("company" + i, phoneCallPayOrderAdapter.new ShapeUpBowItem("", 0));

                    } else if (i == (bankPerson.size() - 1))
                    {
                        meta.put("company" + i, phoneCallPayOrderAdapter.new ShapeDownBowItem("", 0));
                    } else
                    {
                        meta.put("company" + i, "");
                    }

                }
            } else
            {
                // One bank gets a fully rounded row; with no company banks this row is still added
                // while source holds no company0 entry.
                meta.put("company0", phoneCallPayOrderAdapter.new ShapeRoundBowItem("", 0));
            }
            // 温馨提示
            meta.put("SECTION_KEY1",
                    phoneCallPayOrderAdapter.new SectionItem(getResources().getString(R.string.notice_company_bank), 0));

            // 个人账户标题
            meta.put("SECTION_KEY2", phoneCallPayOrderAdapter.new SectionItem("个人银行账户", 0));

            // 处理个人账户信息
            bankPerson = process("person");
            // Same layout as the company block, with keys person0, person1 and so on.
            source.putAll(bankPerson);
            if (bankPerson.size() > 1)
            {
                for (int i = 0; i < bankPerson.size(); i++)
                {
                    if (i == 0)
                    {
                        meta.put("person" + i, phoneCallPayOrderAdapter.new ShapeUpBowItem("", 0));

                    } else if (i == (bankPerson.size() - 1))
                    {
                        meta.put("person" + i, phoneCallPayOrderAdapter.new ShapeDownBowItem("", 0));
                    } else
                    {
                        meta.put("person" + i, "");
                    }

                }
            } else
            {
                meta.put("person0", phoneCallPayOrderAdapter.new ShapeRoundBowItem("", 0));
            }

            // 客服电话及服务时间
            String phoneCallNumber = PhoneCallNumber.newInstance().getServiceNumber() + " ("
                    + PhoneCallNumber.newInstance().getServiceTime() + ")";
            // The notice text is a format string that receives the service number and its hours,
            // e.g. "number (hours)".
            meta.put("SECTION_KEY3", phoneCallPayOrderAdapter.new SectionItem(String.format(getResources()
                    .getString(R.string.notic_private_bank), phoneCallNumber), 0));
        }
    }

    /**
     * 根据公司或个人处理银行
     */
    private Map<String, Map<String, Object>> process(String category)
    {
        // Keys are the category plus a counter of matches only, so the second company bank is
        // always company1 wherever it sits in bankList.
        Map<String, Map<String, Object>> bankPerson = new HashMap<String, Map<String, Object>>();
        int k = 0;
        for (Map<String, Object> tempBank : bankList)
        {
            // Each bank entry needs a non-null "category", or this call throws
            // NullPointerException.
            if (tempBank.get("category").equals(category))
            {
                bankPerson.put(category + k++, tempBank);
            }
        }
        return bankPerson;
    }

    private void intentBanckActivity(Map<String, Object> banckinfo)
    {
        Intent intent = new Intent(this, PhoneBankInfoActivity.class);
        // The bank map travels as a Bundle under the "bank" extra.
        intent.putExtra("bank", Eutils.map2Bundle(banckinfo));
        startActivity(intent);
    }

    private double costMoney()
    {
        // "banlance" is the key spelling in the account data; a missing balance counts as 0.
        Object banlanceObj = userAccount.get("banlance");
        double banlance = Double.parseDouble(banlanceObj == null ? "0" : banlanceObj.toString());
        double costMoney = getPrice() - banlance;
        BigDecimal bigMoney = new BigDecimal(costMoney);
        // The difference is rounded half-up to two places: price 30 and balance 12.5 give 17.5; a
        // balance above the price gives a negative result.
        return bigMoney.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private double getPrice() {
        Object priceObj = userAccount.get("price");
        return Double.parseDouble(priceObj == null ? "0" : priceObj.toString());
    }

    public void payClick(View view)
    {
        double costMoney = costMoney();
        // Alipay and WeChat are used only when money is still owed; with nothing owed, or for any
        // other payType, the balance request is sent.
        if ("1".equals(payType) && costMoney > 0)
        {
            newPayOrderSign();
        }
        else if("2".equals(payType) && costMoney >0){
            startWxPay();
            phonePayForWeiXin = PhonePayForWeiXin.getInstance();
            // Hands phoneWeiXinPayCallback to the PhonePayForWeiXin singleton; paySuccess below
            // clears that singleton again.
            phonePayForWeiXin.setPhoneWeiXinPayCallback(phoneWeiXinPayCallback);
        }
        else
        { // 其他方式
            balancePay();
        }
    }

    // 支付完跳转入口
    private void startOrderDetailActivity()
    {
        // 支付成功 跳转到订单详情
        TelOrderDetailActivity.startActivity(this, mPurchaseOrderId, orderId);
        // Finishing removes the payment screen, so back navigation returns past it.
        finish();
    }

    PhoneWeiXinPayCallback phoneWeiXinPayCallback =new PhoneWeiXinPayCallback() {
        @Override
        public void paySuccess() {
            // Opens the case detail with the idType extra (241 when absent) and the order id.
            TelCaseDetailActivity.startTelCaseDetailActivity(PhonePayActivity.this, getIdType(), orderId);
            // Finishing is delayed by 1000 ms and posted through mHandler, with the finish call
            // between MobileDispatcher's start and end calls.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    finish();
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 1000);
            PhonePayForWeiXin.getInstance().clear();
        }

    };

    private View.OnClickListener arrowBankClick = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            List<Object> monitorArgs = new ArrayList<Object>();
            monitorArgs.add(v);
            // The view is passed to MobileDispatcher.monitorListener before the listener's own
            // work.
            MobileDispatcher.monitorListener(monitorArgs, "com/selvotec/android/activity/phone/PhonePayActivity$2", "onClick",
                    "onClick(Landroid/view/View;)V");
            Object bankinfo = v.getTag();
            // Only a Map tag opens the bank detail screen; a missing or other tag is ignored.
            if (bankinfo != null && bankinfo instanceof Map<?, ?>)
                intentBanckActivity((Map<String, Object>) bankinfo);
        }
    };

    private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack()
    {
        @Override
        public void onErrorCallBack(String serviceName, int errorCode, String errorMessage)
        {
            // Any service error hides the progress indicator and shows the server message.
            removeProgress();
            showTip(errorMessage);
        }

        @Override
        public void onHttpEntityCallback(String serviceName, int errorCode, String errorMessage, Map<String, Object> entity)
        {
            removeProgress();
            // A non-zero errorCode or null entity only hides the progress indicator and shows
            // nothing.
            if(errorCode == 0 && entity != null)
            {
                if ("newPhoneCallOrderWithMultiPatients".equals(serviceName))
                {
                    payOrder.putAll(entity);
                    if (getPhoneOrderId() > 0)
                    {
                        requestPhoneCallOrder();
                        setTopRightButtoVisible(View.VISIBLE);
                    }
                } else if ("getPhoneCallOrderByOrderId".equals(serviceName))
                {
                    // The order data is kept for later rows, and the account request follows.
                    phoneCallOrder.putAll(entity);
                    // 请求账户数据
                    requestUserAccount();
                } else if ("getAccountByUserIdAndOrderId".equals(serviceName))
                {
                    // 获取用户账户信息
                    if(isBankListMode())requestBankList();
                    else
                    {
                        // Payment mode: the rows are rebuilt from the order plus the payment
                        // method, amount and balance.
                        userAccount.putAll(entity);
                        source.clear();
                        source.putAll(phoneCallOrder);
                        source.put("payType", "支付宝账户支付");
                        if("2".equals(payType)){
                            source.put("payType", "微信支付");
                        }
                        // Shows the amount still owed if positive, else the full price: owed 17.5
                        // gives "17.5元", and a balance covering price 30 gives "30.0元".
                        source.put("pay", "" + (costMoney() > 0 ? costMoney() : getPrice()) + "元");
                        source.put("banlance", "" + (userAccount.get("banlance")) + "元");
                        initMeta(PAY_TYPE_ALIPAY);
                        // The textView is visible in payment mode and hidden in bank mode.
                        findViewById(R.id.textView).setVisibility(View.VISIBLE);
                        if(phoneCallPayOrderAdapter != null)
                        {
                            phoneCallPayOrderAdapter.notifyDataSetInvalidatedByFetched(true);
                        }
                    }
                } else if ("getPhoneOrderPayStringByOrderId".equals(serviceName))
                {
                    // Missing fields become empty strings so PayInfo never receives null.
                    Object string = entity.get("string");
                    Object wapUrl = entity.get("wapPayUrl");
                    Object returnUrl = entity.get("wapPayReturnUrl");
                    Object sellerUrl = entity.get("wapPaySellerUrl");
                    // 获取申请单号
                    payInfo = new PayInfo(string == null ? "" : string.toString(), wapUrl == null ? "" : wapUrl.toString(),
                                    returnUrl == null ? "" : returnUrl.toString(), sellerUrl == null ? "" : sellerUrl.toString());
                    pay();
                }
                //余额支付
                else if("balancePay".equals(serviceName))
                {
                    ToastUtil.longShow("支付成功");
                    startOrderDetailActivity();
                }

                // Checked separately from the chain above, so every successful response is tested
                // against these two names.
                if(serviceName.equals("user_getRechargeAble4WeiXin"))
                {
                    wxPayMapInfo = entity;
                    // 微信支付  预下单成功
                    wxReq();
                }

                if (serviceName.equals("user_getWeiXinPayResult"))
                {
                    UtilLog.e(TAG, "user_getWeiXinPayResult SELVOTEC_WX_PAY_AFFIRM_RESULT = 服务器支付状态反馈  "
                            + "1(成功)／0(失败)" + " entity " + (entity.get("isSuccess")));
                }
            }
        }
    };

    @Override
    protected DialogInterface.OnClickListener getOnSuccessClick()
    {
        // The inherited success dialog uses this handler to open the order detail and finish.
        return successClick;
    }

    private DialogInterface.OnClickListener successClick = new DialogInterface.OnClickListener()
    {

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // 跳转
            startOrderDetailActivity();
        }
    };

    @Override
    protected PayInfo getPayInfo()
    {
        return payInfo;
    }

    private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack()
    {
        @Override
        public void onErrorCallBack(String serviceName, int errorCode, String errorMessage)
        {
            removeProgress();
            showTip(errorMessage);
        }

        @Override
        public void onHttpEntityListCallback(String serviceName, int errorCode, String errorMessage,
                                             List<Map<String, Object>> entityList, PageEntity pageEntity)
        {
            removeProgress();
            if(errorCode == 0 && entityList != null)
            {
                // The rows are built from the accumulated bankList, not only from this response.
                bankList.addAll(entityList);
                // The list passed in is emptied after its entries are copied.
                entityList.clear();
                //设置显示
                source.clear();
                source.putAll(phoneCallOrder);
                source.put("payType", "银行汇款");
                initMeta(PAY_TYPE_BANK);
                // Bank mode hides the textView and shows only the account rows.
                findViewById(R.id.textView).setVisibility(View.GONE);
                phoneCallPayOrderAdapter.notifyDataSetInvalidatedByFetched(true);
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        List<Object> monitorArgs = new ArrayList<Object>();
        monitorArgs.add(adapterView);
        monitorArgs.add(view);
        monitorArgs.add(Integer.valueOf(i));
        monitorArgs.add(Long.valueOf(l));
        MobileDispatcher.monitorListener(monitorArgs, "com/selvotec/android/activity/phone/PhonePayActivity", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        if(view != null)
        {
            // A row with a tv_click child forwards that child to arrowBankClick, which reads its
            // tag; rows without it do nothing.
            View clickView = view.findViewById(R.id.tv_click);
            if(clickView != null)
            {
                arrowBankClick.onClick(clickView);
            }

        }
    }

    /**
     * Normal entry: payType chooses the payment path, and no bank-list flag is set.
     */
    public static void startActivity(Activity activity, String orderId, String payType) {
        Intent intent = new Intent(activity, PhonePayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payType", payType);
        activity.startActivity(intent);
    }

    /**
     * 电话列表点击跳转银行列表
     */
    public static void startBankListActivity(Activity activity, String id, int idType,
            boolean isShowRedPackAdvert)
    {
        Intent intent = new Intent(activity, PhonePayActivity.class);
        intent.putExtra("orderId", id);
        // Bank-list entry sets payType "3" and the BANK_LIST_MODE flag, so the account response
        // leads to the bank list.
        intent.putExtra("payType", "3");
        intent.putExtra("isShowRedPackAdvert", isShowRedPackAdvert);
        intent.putExtra(ID_TYPE, idType);
        intent.putExtra(BANK_LIST_MODE, true);
        activity.startActivity(intent);
    }

    /**
     * 我的咨询->电话服务处点击 银行客户跳转
     */
    public static void startBankListActivity(Activity activity, String intentionId, String purchaseOrderId, int idType,
                                             boolean isShowRedPackAdvert)
    {
        Intent intent = new Intent(activity, PhonePayActivity.class);
        intent.putExtra("orderId", intentionId);
        intent.putExtra("purchaseOrderId", purchaseOrderId);
        intent.putExtra("payType", "3");
        intent.putExtra("isShowRedPackAdvert", isShowRedPackAdvert);
        intent.putExtra(ID_TYPE, idType);
        intent.putExtra(BANK_LIST_MODE, true);
        activity.startActivity(intent);
    }

    private boolean isBankListMode()
    {
        // Read from the intent each time, so it reflects the extras the activity was started with.
        return getIntent().getBooleanExtra(BANK_LIST_MODE, false);
    }

    /**
     * Falls back to 241 when the caller passed no idType.
     */
    private int getIdType(){return getIntent().getIntExtra(ID_TYPE, PAY_TYPE_ALIPAY);}

    private String mPurchaseOrderId;
    private String payType;
    private boolean isShowRedPackAdvert;
    private Map<String, Object> wxPayMapInfo;
    /**
     * Created in checkWxIsExist and used in wxReq, so checkWxIsExist must run before any prepay
     * response is handled.
     */
    private IWXAPI api;

    /**
     * Receives the reply to postWxRecharge; on a prepay entity it stores it and calls wxReq.
     */
    private HttpClient.RequestCallBack callBack = new HttpClient.RequestCallBack()
    {
        @Override
        public void onErrorCallBack(String action, int errorCode, String errMsg)
        {
            removeProgress();
            showTip(errMsg);
        }

        @Override
        public void onEntityListCallback(String action, int errorCode, String errMsg, List<Map<String, Object>> entityList,
                                         com.selvotec.base.entity.PageEntity pageEntity)
        {

        }

        @Override
        public void onEntityCallback(String action, int errorCode, String errMsg, Map<String, Object> entity)
        {
            removeProgress();
            // The null checks on action and entity keep this path from throwing, unlike the
            // activity's own onEntityCallback below.
            if (action != null && action.equals("user_getRechargeAble4WeiXin") && entity != null)
            {
                wxPayMapInfo = entity;
                // 微信支付  预下单成功
                wxReq();
            }

            if (action != null && action.equals("user_getWeiXinPayResult") && entity != null)
            {
                UtilLog.e(TAG, "user_getWeiXinPayResult SELVOTEC_WX_PAY_AFFIRM_RESULT = 服务器支付状态反馈  "
                        + "1(成功)／0(失败)" + " entity " + (entity.get("isSuccess")));
            }
        }

        @Override
        public void onActionCallBack(String action, int errorCode, String errMsg)
        {

        }
    };

    private void postWxRecharge()
    {
        showProgress();
        UtilLog.e(TAG, " postWxRecharge    getPhoneOrderId() + \"\"  ==== " + getPhoneOrderId() + "");
        HttpClient httpClient = HttpClientPool.getHttpClient();
        httpClient.setServiceName("user_getRechargeAble4WeiXin");
        // The order id goes as a POST parameter and is parsed through getPhoneOrderId.
        httpClient.setPostParams("orderId",getPhoneOrderId() + "");
        httpClient.setCallBack(callBack);
        HttpClientPool.commit(httpClient);
    }

    /**
     * 微信支付第一步预下单成功，调起支付
     */
    private void wxReq()
    {
        // The prepay entity must hold depositeOrderId as a String and outParams as a Map, or these
        // casts throw ClassCastException.
        depositeOrderId = (String) wxPayMapInfo.get("depositeOrderId");
        // Copied into a static field, so it outlives this activity.
        AppConsts.orderId = depositeOrderId;
        UtilLog.e(TAG, "  =====depositeOrderId  " + depositeOrderId);
        Map<String, Object> outParams = (Map<String, Object>) wxPayMapInfo.get("outParams");
        PayReq request = new PayReq();
        // Each PayReq field is read from the outParams key of the same meaning: appid, partnerid,
        // prepayid, noncestr, timestamp, package and sign.
        request.appId = (String) outParams.get("appid");
        request.partnerId = (String) outParams.get("partnerid");
        request.prepayId = (String) outParams.get("prepayid");
        request.nonceStr = (String) outParams.get("noncestr");
        request.timeStamp = (String) outParams.get("timestamp");
        request.packageValue = (String) outParams.get("package");
        request.sign = (String) outParams.get("sign");
        request.extData = "app data"; // optional
        api.sendReq(request);
    }

    public boolean checkWxIsExist()
    {
        // Creates the API handle as a side effect, then compares the installed app's supported API
        // level against a fixed threshold.
        api = WeChatSDK.createWXAPI(this);

        // 已安装微信的版本需支持支付
        if (api.getWXAppSupportAPI() >= 570425345)
        {
            return true;
        }

        return false;
    }

    /**
     * Returns true whether or not WeChat is installed; a missing or unsupported app only shows a
     * toast and sends no request.
     */
    public boolean startWxPay()
    {

        //检查微信是否安装
        if (checkWxIsExist())
        {
            postWxRecharge();
        } else
        {
            ToastUtil.longShow(R.string.please_install_wx_app);
        }
        return true;
    }

    @Override
    public void onErrorCallBack(String action, int errorCode, String errMsg)
    {

    }

    @Override
    public void onActionCallBack(String action, int errorCode, String errMsg)
    {

    }

    /**
     * An error shows its message, yet a non-empty entity is still processed; a null action throws
     * here.
     */
    @Override
    public void onEntityCallback(String action, int errorCode, String errMsg, Map<String, Object> entity)
    {
        removeProgress();
        if (errorCode != 0)
        {
            showTip(errMsg);
        }
        if (entity != null && entity.size() != 0)
        {
            if (action.equals("user_getRechargeAble4WeiXin"))
            {
                wxPayMapInfo = entity;
                // 微信支付  预下单成功
                wxReq();
            }

            if (action.equals("user_getWeiXinPayResult"))
            {
                UtilLog.e(TAG, "user_getWeiXinPayResult SELVOTEC_WX_PAY_AFFIRM_RESULT = 服务器支付状态反馈  "
                        + "1(成功)／0(失败)" + " entity " + (entity.get("isSuccess")));
            }
        }
    }

    /**
     * Left empty, so list results on this path are dropped.
     */
    @Override
    public void onEntityListCallback(String action, int errorCode, String errMsg, List<Map<String, Object>> entityList, com.selvotec.base.entity.PageEntity pageEntity)
    {

    }
}
