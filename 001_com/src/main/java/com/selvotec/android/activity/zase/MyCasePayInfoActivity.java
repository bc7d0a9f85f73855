/*
 * Shows the recharge details for a case and lets the user pay from the account balance, by Alipay
 * or by WeChat Pay, or open the bank account screen. A request first fetches the Alipay order
 * data. Whether that succeeds or fails, it then loads the recharge info, which fills payInfo, and
 * refreshPayInfo draws the screen and chooses between balance payment and an outside payment. Case
 * requests go through entityClient and are routed by service name in entityResponseCallBack, while
 * WeChat requests use pooled HttpClient objects answered by callBack. The pay button's tag holds a
 * pay-type constant that payClick dispatches on.
 */
package com.selvotec.android.activity.zase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.base.consts.AppConsts;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.android.comm.utils.IpUtil;
import com.selvotec.android.R;
import com.selvotec.android.activity.bank.CaseBankInfoActivity;
import com.selvotec.android.activity.pay.AlipayActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.UtilLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCasePayInfoActivity extends AlipayActivity {
    /**
     * The three pay types 17 to 19 are the only values refreshPayBtn accepts and stores as the pay
     * button's tag.
     */
    private final static int PAY_TYPE_BALANCE = 17;// 余额支付
    private final static int PAY_TYPE_ALIPAY = 18;// 支付宝支付
    private final static int PAY_TYPE_BANK = 19;// 银行信息查看
    /**
     * 微信支付
     */
    private IWXAPI api;
    /**
     * 微信咨询单流水号
     */
    String depositeOrderId;
    /**
     * One client carries every case request, so each request calls reset first to drop the
     * previous service name and parameters.
     */
    private HttpEntityClient entityClient;
    /**
     * Broadcast action that myReceiver is registered for in onCreate.
     */
    private static final String ACTION = "com.selvotec.wx";
    private static final String SELVOTEC_MYCASE_PAY_INFO = "getCaseRechargeInfo";// 获取充值信息
    private static final String SELVOTEC_BALANCE_PAY = "balancePay4rechargeableCase";// 余额支付
    private static final String SELVOTEC_MYCASE_PAY_SECRET = "getCaseRechargeOrderString4ali";// 获取支付宝订单信息
    /**
     * Filled by putAll from the recharge info response; refreshPayInfo, getCostMoney and
     * isBalancePay read keys such as needPay and balance from it.
     */
    private Map<String, Object> payInfo = new HashMap<>();// 支付基本信息
    /**
     * Holds the Alipay order response that getPayInfo hands to the superclass.
     */
    private Map<String, Object> secretInfo = new HashMap<>();
    /**
     * 微信支付包含信息
     */
    private Map<String, Object> wxPayMapInfo;

    @Override
    protected void onInitialize() {
        // The callback must be attached before any request, or responses would not reach the
        // handlers below.
        entityClient = new HttpEntityClient();
        entityClient.setCallBack(entityResponseCallBack);
    }

    /**
     * Routes entityClient responses by service name, so the same client can serve the order, info
     * and balance-pay requests.
     */
    private HTTPEntityResponseCallBack entityResponseCallBack = new HTTPEntityResponseCallBack() {
        @Override
        public void onErrorCallBack(String actionName, int errCode, String errMsg) {
            removeProgress();
            showTip(errMsg);
            // A failed Alipay order request still moves on to loading the pay info, so the screen
            // can render without Alipay data.
            if (SELVOTEC_MYCASE_PAY_SECRET.equals(actionName)) {
                requestMyCasePayInfo();
            }
        }

        @Override
        public void onHttpEntityCallback(String actionName, int errCode, String errMsg,
                                                    Map<String, Object> resultContent) {
            removeProgress();
            if (actionName != null) {
                if (actionName.equals(SELVOTEC_MYCASE_PAY_SECRET)) {
                    if (resultContent != null) {
                        secretInfo.putAll(resultContent);
                    }
                    // The info request starts only after the order response arrives, so the two
                    // requests on the shared client run one after another and never overlap.
                    requestMyCasePayInfo();
                } else if (actionName.equals(SELVOTEC_MYCASE_PAY_INFO)) {
                    if (resultContent != null) {
                        payInfo.putAll(resultContent);
                    }
                    refreshPayInfo();
                } else if (actionName.equals(SELVOTEC_BALANCE_PAY)) {
                    // 显示提示
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", "您已支付成功，对话页面已经打开");
                    // Dialog 243 gets its text through the "msg" bundle key; the text says the
                    // payment succeeded and the conversation page is open.
                    showDialog(243, bundle);
                }
                // These two checks are separate ifs rather than part of the else-if chain; they
                // match the WeChat service names.
                if (actionName.equals("user_getZiXunString4WeiXin")) {// 微信请求数据签名成功
                    wxPayMapInfo = resultContent;
                    wxReq();
                }
                if (actionName.equals("user_getWeiXinPayResult")) {// 微信得到服务器支付状态反馈
                    UtilLog.e(TAG, "user_getWeiXinPayResult SELVOTEC_WX_PAY_AFFIRM_RESULT = 服务器支付状态反馈  1(成功)／0(失败)" + " entity " + resultContent.get("isSuccess"));
                }
            }
        }

    };

    /**
     * Maps spinner position 0 to Alipay and position 1 to bank info. Any other position leaves
     * type at 0, which refreshPayBtn ignores.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int type = 0;
            switch (position) {
                case 0:
                    type = PAY_TYPE_ALIPAY;
                    break;
                case 1:
                    type = PAY_TYPE_BANK;
                    break;
                default:
                    break;
            }
            refreshPayBtn(type);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerView(R.layout.activity_mycasepay);
        /** 微信支付反馈广播注册 */
        regestB();
    }

    @Override
    protected int applyPattern() {
        return 4;
    }

    @Override
    protected String getActivityTitle() {
        return "支付费用";
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        // Starts the chain with the Alipay order request; the pay-info request follows from its
        // callback.
        requestAlipaySecret();
    }

    /**
     * Sends the user id plus the caseId and caseType intent extras; the reply arrives in
     * entityResponseCallBack under SELVOTEC_MYCASE_PAY_INFO.
     */
    private void requestMyCasePayInfo() {
        entityClient.reset();
        entityClient.putServiceName(SELVOTEC_MYCASE_PAY_INFO);
        entityClient.putPostParams("userId", User.newInstance().getUserId());
        entityClient.putPostParams("caseId", getIntent().getStringExtra("caseId"));
        entityClient.putPostParams("caseType", getIntent().getStringExtra("caseType"));
        entityClient.asyncRequestEntity();
        showProgress();
    }

    private void refreshPayInfo() {
        // With no info loaded the pay layout stays hidden.
        if (payInfo.size() == 0) {
            return;
        }
        ((TextView) findViewById(R.id.tv_whypay)).setText("为什么支付?");
        ((TextView) findViewById(R.id.tv_paystand)).setText("收费标准：" + payInfo.get("rechargeStandContent").toString());
        ((TextView) findViewById(R.id.tv_paystand_comment)).setText(payInfo.get("rechargeStandComment").toString());
        ((TextView) findViewById(R.id.tv_blance)).setText("账户余额:  " + payInfo.get("balance").toString() + "元");
        ((TextView) findViewById(R.id.tv_warn)).setText(payInfo.get("disclaimer").toString().trim());
        // Runs before the layout is made visible, so the first frame already shows the right pay
        // mode.
        refreshPay();
        findViewById(R.id.layout_payinfo).setVisibility(View.VISIBLE);
    }

    /**
     * When the balance covers the cost, the pay-way list is hidden and the pay button is shown,
     * tagged for balance payment. Otherwise the list is shown, the button is hidden, and its tag
     * is set to Alipay.
     */
    private void refreshPay() {
        boolean isBalance = isBalancePay();
        findViewById(R.id.layout_pay_way_view).setVisibility(isBalance ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_cost)).setText((isBalance ? "余额支付:  " : "还需支付:  ") + getCostMoney());
        findViewById(R.id.btn_pay).setVisibility(isBalance ? View.VISIBLE : View.GONE);
        refreshPayBtn(isBalance ? PAY_TYPE_BALANCE : PAY_TYPE_ALIPAY);
    }

    /**
     * tv_alipay starts the superclass's pay flow and tv_weichat starts WeChat Pay; any other view
     * opens bank info. type stays 0, outside the range refreshPayBtn accepts, so the button is
     * left as it was.
     */
    public void onClick(View view) {
        int type = 0;
        switch (view.getId()) {
            case R.id.tv_alipay:
                pay();
                break;
            case R.id.tv_weichat:
                startWxPay();
                break;
            default:
                startActivity(new Intent(this, CaseBankInfoActivity.class));
        }
        refreshPayBtn(type);
    }

    /**
     * The shown amount is the full fee when the balance covers it, otherwise the shortfall. For
     * example, needPay 100 and balance 30 gives "70.0元", and balance 120 gives "100.0元".
     */
    private String getCostMoney() {
        float needPay = Float.parseFloat(payInfo.get("needPay").toString());
        float balance = Float.parseFloat(payInfo.get("balance").toString());
        return new StringBuilder().append(balance >= needPay ? needPay : (needPay - balance)).append("元").toString();
    }

    /**
     * Same amount as getCostMoney but with no currency suffix, so it is the bare float text such
     * as "70.0".
     */
    private String getCostMoneyWx() {
        float needPay = Float.parseFloat(payInfo.get("needPay").toString());
        float balance = Float.parseFloat(payInfo.get("balance").toString());
        return new StringBuilder().append(balance >= needPay ? needPay : (needPay - balance)).append("").toString();
    }

    /**
     * A missing needPay is written back as "0" so that getCostMoney can parse it later; the
     * balance then covers it and balance payment is chosen. Equal values also count as covered,
     * for example 50 against 50.
     */
    private boolean isBalancePay() {
        Object needPay = payInfo.get("needPay");
        if (needPay == null) {
            payInfo.put("needPay", "0");
            needPay = "0";
        }
        float npay = Float.parseFloat(needPay.toString());
        float balance = Float.parseFloat(payInfo.get("balance").toString());
        return balance >= npay;
    }

    /**
     * 设置按钮点击事件以及文字
     *
     * @param type
     */
    private void refreshPayBtn(int type) {
        // Values outside 17 to 19, such as the 0 from onClick or an unmapped spinner position,
        // leave the button untouched. The text reads "pay now" for balance or Alipay and "view
        // bank account info" for bank.
        if (type >= 17 && type <= 19) {
            Button btnPay = (Button) findViewById(R.id.btn_pay);
            btnPay.setTag(type);
            btnPay.setText(((type == PAY_TYPE_BALANCE || type == PAY_TYPE_ALIPAY) ? "立即支付" : "查看银行账户信息"));
        }
    }

    /**
     * 跳转查看为什么需要支付页面
     *
     * @param v
     */
    public void payReasonClick(View v) {
        // Hands the server's whyPayContent text to the reason screen as the "payReason" extra.
        Intent intent = new Intent(this, MyCasePayReasonActivity.class);
        intent.putExtra("payReason", payInfo.get("whyPayContent").toString());
        startActivity(intent);
    }

    /**
     * 支付点击录入
     * param v
     */
    public void payClick(View v) {
        // The tag is empty until refreshPayBtn runs, so clicks before the info loads do nothing.
        if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
            return;
        }
        int type = (Integer) v.getTag();
        switch (type) {
            case PAY_TYPE_BALANCE:
                balancePay();
                break;
            case PAY_TYPE_ALIPAY:
                pay();
                break;
            // Covers PAY_TYPE_BANK.
            default:
                startActivity(new Intent(this, CaseBankInfoActivity.class));
                break;
        }
    }

    /**
     * Uses the same parameters as the info request; the success dialog is shown from
     * entityResponseCallBack when the reply arrives.
     */
    private void balancePay() {
        entityClient.reset();
        entityClient.putServiceName(SELVOTEC_BALANCE_PAY);
        entityClient.putPostParams("userId", User.newInstance().getUserId());
        entityClient.putPostParams("caseId", getIntent().getStringExtra("caseId"));
        entityClient.putPostParams("caseType", getIntent().getStringExtra("caseType"));
        entityClient.asyncRequestEntity();
        showProgress("支付中");

    }

    private void requestAlipaySecret() {
        entityClient.reset();
        entityClient.putServiceName(SELVOTEC_MYCASE_PAY_SECRET);
        entityClient.putPostParams("userId", User.newInstance().getUserId());
        entityClient.putPostParams("caseId", getIntent().getStringExtra("caseId"));
        entityClient.putPostParams("caseType", getIntent().getStringExtra("caseType"));
        entityClient.asyncRequestEntity();
        showProgress();
    }

    /**
     * Each of the four Alipay fields passes through parseObj2String, so a field missing from the
     * order response becomes "" instead of null.
     */
    @Override
    protected PayInfo getPayInfo() {
        return new PayInfo(parseObj2String(secretInfo.get("orderString")), parseObj2String(secretInfo.get("wapPayUrl")), parseObj2String(secretInfo.get("wapPayReturnUrl")), parseObj2String(secretInfo.get("wapPaySellerUrl")));
    }

    private String parseObj2String(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    @Override
    protected DialogInterface.OnClickListener getOnSuccessClick() {
        return null;
    }

    /**
     * 点击微信支付事件处理
     *
     * @return
     */
    public boolean startWxPay() {
        // checkWxIsExist also creates api, so it has to run before registerApp and sendReq use
        // that field.
        boolean isPaySupported = checkWxIsExist();
        if (isPaySupported) {
            // 将该app注册到微信
            api.registerApp("YOUR_WX_APP_ID");
            postWxRecharge();
        } else {
            Toast.makeText(this, getString(R.string.please_install_wx_app), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * 将咨询单信息
     */
    private void postWxRecharge() {
        // Takes a client from the pool and sends the caseId extra as flowId; the signed order data
        // returns to callBack, which calls wxReq.
        showProgress();
        UtilLog.e(TAG, " postWxRecharge    \"caseId\", getIntent().getStringExtra(\"caseId\")  ==== " + getIntent().getStringExtra("caseId"));
        HttpClient httpClient = HttpClientPool.getHttpClient();
        httpClient.setServiceName("user_getZiXunString4WeiXin");// 购买咨询
        // 流程id
        httpClient.setPostParams("flowId", getIntent().getStringExtra("caseId"));
        httpClient.setCallBack(callBack);
        HttpClientPool.commit(httpClient);
    }

    /**
     * 验证支付状态反馈
     */
    private void postWxAffirmPay() {
        // Appending "" turns the orderId extra into text, so a missing value is sent as "null";
        // the client IP comes from IpUtil.
        UtilLog.e(TAG, " postWxAffirmPay    " + "getIntent().getStringExtra(\"caseId\") ==== " + getIntent().getStringExtra("caseId"));
        HttpClient httpClient2 = HttpClientPool.getHttpClient();
        httpClient2.setServiceName("user_getWeiXinPayResult");
        // 微信侧的交易流水号
        httpClient2.setPostParams("orderId", getIntent().getExtras().get("orderId") + "");
        // 用户请求ip
        httpClient2.setPostParams("userIp", IpUtil.getPsdnIp());
        httpClient2.setCallBack(callBack);
        HttpClientPool.commit(httpClient2);
    }

    /**
     * 微信客户端请求数据
     */
    private void wxReq() {
        // Stores the order id in the shared static AppConsts.orderId for the later payment-status
        // check. It then copies the signed fields from the server's outParams map into a PayReq
        // and hands that to the WeChat client through api, which checkWxIsExist must already have
        // set.
        depositeOrderId = (String) wxPayMapInfo.get("depositeOrderId");
        // 供广播反馈检查支付状态使用 装入 orderId
        AppConsts.orderId = depositeOrderId;
        UtilLog.e(TAG, "  =====depositeOrderId  " + depositeOrderId);
        Map<String, Object> temp = (Map<String, Object>) wxPayMapInfo.get("outParams");
        PayReq req = new PayReq();
        req.appId = (String) temp.get("appid");
        req.partnerId = (String) temp.get("partnerid");
        req.prepayId = (String) temp.get("prepayid");
        req.nonceStr = (String) temp.get("noncestr");
        req.timeStamp = (String) temp.get("timestamp");
        req.packageValue = (String) temp.get("package");
        req.sign = (String) temp.get("sign");
        req.extData = "app data"; // optional
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        api.sendReq(req);
    }

    /**
     * Answers the pooled WeChat requests; each branch also requires non-null content before it
     * acts.
     */
    private HttpClient.RequestCallBack callBack = new HttpClient.RequestCallBack() {
        @Override
        public void onErrorCallBack(String actionName, int errCode, String errMsg) {
            removeProgress();
            showTip(errMsg);
        }

        @Override
        public void onActionCallBack(String actionName, int errCode, String errMsg) {

        }

        @Override
        public void onEntityCallback(String actionName, int errCode, String errMsg,
                                     Map<String, Object> resultContent) {
            removeProgress();
            if (actionName != null && actionName.equals("user_getZiXunString4WeiXin") && resultContent != null) {
                wxPayMapInfo = resultContent;
                wxReq();
            }
            if (actionName != null && actionName.equals("user_getWeiXinPayResult") && resultContent != null) {
                UtilLog.e(TAG, "user_getWeiXinPayResult SELVOTEC_WX_PAY_AFFIRM_RESULT = 服务器支付状态反馈  1(成功)／0(失败)" + " entity " + resultContent.get("isSuccess"));
            }

        }

        @Override
        public void onEntityListCallback(String actionName, int errCode, String errMsg,
                                         List<Map<String, Object>> resultContent, PageEntity page) {

        }
    };

    /**
     * 微信客户端是否安装 并且 微信客户端是否支持支付
     *
     * @return true 安装并支持，false 未安装或者不支持
     */
    public boolean checkWxIsExist() {
        // Creates the WeChat API object used by startWxPay and wxReq. Payment counts as supported
        // only when the client's reported API level reaches the fixed minimum.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        return isPaySupported;
    }

    @Override
    public void onErrorCallBack(String actionName, int errCode, String errMsg) {

    }

    @Override
    public void onActionCallBack(String actionName, int errCode, String errMsg) {

    }

    /**
     * A nonzero errCode shows a tip but does not stop processing: a non-empty result is still
     * routed by service name.
     */
    @Override
    public void onEntityCallback(String actionName, int errCode, String errMsg, Map<String, Object> resultContent) {
        removeProgress();
        if (errCode != 0) {
            showTip(errMsg);
        }
        if (resultContent != null && resultContent.size() != 0) {
            if (actionName.equals("user_getZiXunString4WeiXin")) {
                wxPayMapInfo = resultContent;
                wxReq();
            }
            if (actionName.equals("user_getWeiXinPayResult")) {
                UtilLog.e(TAG, "user_getWeiXinPayResult SELVOTEC_WX_PAY_AFFIRM_RESULT = 服务器支付状态反馈  1(成功)／0(失败)" + " entity " + resultContent.get("isSuccess"));
            }
        }
    }

    @Override
    public void onEntityListCallback(String actionName, int errCode, String errMsg, List<Map<String, Object>> entitys, PageEntity page) {

    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Listens only for ACTION; onDestroy calls unRegestB to pair with this registration.
     */
    private void regestB() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        registerReceiver(myReceiver, filter);
    }

    private void unRegestB() {
        unregisterReceiver(myReceiver);
    }

    /**
     * Sets RESULT_OK before finishing so the calling screen receives a success result.
     */
    private void fini() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sets the result code without closing the activity.
     */
    private void setr(int r) {
        setResult(r);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here releases the receiver registered in onCreate; leaving it registered
        // would leak it past the activity's life.
        unRegestB();
    }

}
