/*
 * Runs a payment screen for one order. init reads the order from the intent and asks CanUseYbApi,
 * with this activity as the callback, whether YB applies. checkSuccess and checkError then either
 * open YbGotoPayActivity for a result or add the info and controller fragments. The pay button
 * either checks the pay status when an amount is still due or starts CommonPayLogic directly. Each
 * exit calls setResult with orderId under STRING_RESULT: 1 for success, -1 for give-up, -2 for
 * error, -3 for timeout; -2 and -3 also send the PAY_RESULT broadcast to this package.
 */
package com.selvotec.biz.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.modules.config.GlobalConfigHelper;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.haodou.entity.SelectPayEntity;
import com.selvotec.biz.pay.api.CanUseYbApi;
import com.selvotec.biz.pay.api.CheckPayStatusApi;
import com.selvotec.biz.pay.entity.CanUseYbEntity;
import com.selvotec.biz.pay.fenvonex.YbGotoPayActivity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.doctorbrand.base.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommonPayActivity extends AbsBaseActivity implements IPayLogic.IPayResultOperator {

    /**
     * These intent keys are read in init and savePayInfo, and the whole extras bundle is handed to
     * the info fragment.
     */
    public static final String KEY_TOTAL_PAYMENT = "TotalPayment";//支付总金额[Double型]
    public static final String KEY_PAYMENT_EXPLAIN = "PaymentExplain";//支付金额明细[String]
    public static final String KEY_PAY_TIME = "PayTime";//支付倒计时[Long型]
    public static final String KEY_ORDER_NAME = "OrderName";//支付名称字段
    public static final String KEY_DR_NAME = "DrName";//医生姓名字段
    public static final String KEY_BOOK_TIME = "BookTime";//预约时间
    public static final String KEY_ORDER_QUANTITY = "OrderQuantity";//订单数量的字段
    public static final String KEY_ORDER_CODE = "OrderNumber";//订单号
    public static final String KEY_SERVICE_TYPE = "ServiceType";//服务类型
    public static final String KEY_ORDER_INSTRUCTION = "Instruction";//支付说明
    public static final String KEY_ISPAYWITHOUTYB = "IsPayWithoutYb";
    public static final String KEY_DOCTOR_PIC = "doctorPic";//问诊医生的图片
    public static final String KEY_DOCTOR_NAME = "doctorName";//问诊医生的名称
    public static final String KEY_HELP_PATIENT_COUNT = "helpPatientCount";//问诊医生帮助病人数量
    public static final String KEY_EFFECT_PRE_CENT = "effectPreCent";//问诊医生疗效满意度
    public static final String KEY_ATTITUDE_PRE_CENT = "attitudePreCent";//问诊医生态度满意度
    public static final String KEY_EVALUATE_NUM = "evaluateNum";//问诊医生评价人数
    public static final String KEY_CLASS_NAME = "ClassName";//class的名称
    public static int INVALID_RESULT_CODE = 1045253;//无效的结果码


    public static final String BUSINESS_TYPE = "businessType";//标识业务类型
    public static final String BUSINESS_CONTENT = "businessContent";//跳转业务所需的参数

    public static final String KEY_SOURCE = "source";//来源



    /**
     * The activity implements IPayResultOperator itself but forwards onPaySuccess and onPayFailed
     * to this delegate.
     */
    private IPayLogic.IPayResultOperator mIPayResultOperator;//支付后处理的策略

    /**
     * onPayClick ignores taps while this is false, and nothing in this class sets it to true.
     */
    public boolean isGetBottomData = false;//底部数据是否加载完毕

    //订单号
    String orderId = "";
    //订单类型
    String orderType = "";
    //class的名称
    String className = "";
    //总价
    double total = 0;

    private CommonPayControllerFragment mPayControllerFragment;//支付进行时
    private CommonPayInfoFragment mPayInfoFragment;//支付详情

    @InjectView(R.id.show_cue_text)
    TextView showeCueText;
    @InjectView(R.id.pay_btn)
    TextView mPayBtn;
    private GlobalConfigHelper globalConfigHelper;
    private CommonPayLogic iPay;
    /**
     * These are filled from the YB check result in checkSuccess.
     */
    private boolean mIsCanUseYb = false;
    private boolean mIsPayWithoutYb = false;
    private String mHid = "";
    private String mPatientName = "";
    private String mPatientCID = "";


    /**
     * The handler is shared by every instance; specialError posts its delayed Runnable through it.
     * The no-argument constructor binds it to the looper of the thread that creates it.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * REQUEST_CODE_YB_GOTOPAY is the request code for YbGotoPayActivity; the two result codes
     * below it are handled in onActivityResult.
     */
    public static final int REQUEST_CODE_YB_GOTOPAY = 301;
    public static final int RESULT_CODE_YB_GIVE_UP_BALANCE = 302;//放弃使用余额，返回结果码
    public static final int RESULT_CODE_YB_NO_BALANCE = 303;//没有余额的方式，返回结果码

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_common_pay;
    }

    @Override
    protected void init() {
        // Injection runs first so mPayBtn and showeCueText are bound before any callback touches
        // them.
        ButterKnife.inject(this);
        // A missing total reads as 0.
        total = this.getIntent().getDoubleExtra(KEY_TOTAL_PAYMENT, 0);
        orderId = this.getIntent().getStringExtra(KEY_ORDER_CODE);
        orderType = this.getIntent().getStringExtra(KEY_SERVICE_TYPE);
        className = this.getIntent().getStringExtra(KEY_CLASS_NAME);
        // onResume fetches the operator again with the same orderId.
        mIPayResultOperator = CommonPayResultOperatorImp.getInstance(orderId, this);
        // This check is asynchronous, so no fragment exists until checkSuccess or checkError runs.
        checkIsCanUseYb();
    }

    /* 校验是否可使用YB支付*/
    private void checkIsCanUseYb() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CanUseYbApi(null, this, orderId, className));
    }

    /* error */
    public void checkError(int code, String msg) {
        // Any failure, whatever its code or message, falls back to the normal pay UI without YB.
        mIsCanUseYb = false;
        loadCommonPayUI();
    }

    /* success */
    public void checkSuccess(CanUseYbEntity canUseYbEntity) {
        // Order details are copied into the global config before the answer is inspected.
        savePayInfo();
        mIsCanUseYb = canUseYbEntity.isCanUse();
        mHid = canUseYbEntity.content.hid;
        mPatientName = canUseYbEntity.content.patientName;
        mPatientCID = canUseYbEntity.content.patientCID;
        // "1" opens the YB screen, "2", "0", empty or null load the normal UI, and any other value
        // loads nothing.
        if (StringUtils.isNotEmpty(canUseYbEntity.getIsCanUse())) {
            if (canUseYbEntity.getIsCanUse().equals("1")) {
                YbGotoPayActivity.startActivity(this, canUseYbEntity, orderId, REQUEST_CODE_YB_GOTOPAY);
            } else if (canUseYbEntity.getIsCanUse().equals("2") || canUseYbEntity.getIsCanUse().equals("0")) {
                loadCommonPayUI();
            }
        } else {
            loadCommonPayUI();
        }
    }


    /**
     * 保留有些信息到支付信息页面中。
     */
    private void savePayInfo() {
        // A missing string extra is stored as null, pay time defaults to -1 and total defaults to
        // 0.
        globalConfigHelper = HelperFactory.getInstance().getGlobalHelper();
        globalConfigHelper.putOrderNumber(this.getIntent().getStringExtra(KEY_ORDER_CODE));
        globalConfigHelper.putOrderName(this.getIntent().getStringExtra(KEY_ORDER_NAME));
        globalConfigHelper.putDrName(this.getIntent().getStringExtra(KEY_DR_NAME));
        globalConfigHelper.putBookTime(this.getIntent().getStringExtra(KEY_BOOK_TIME));
        globalConfigHelper.putOrderQuantity(this.getIntent().getStringExtra(KEY_ORDER_QUANTITY));
        globalConfigHelper.putInstruction(this.getIntent().getStringExtra(KEY_ORDER_INSTRUCTION));
        globalConfigHelper.putTotalPayment(this.getIntent().getDoubleExtra(KEY_TOTAL_PAYMENT, 0));
        globalConfigHelper.putPaymentExplain(this.getIntent().getStringExtra(KEY_PAYMENT_EXPLAIN));
        globalConfigHelper.putPayTime(this.getIntent().getLongExtra(KEY_PAY_TIME, -1));
        globalConfigHelper.putServiceType(this.getIntent().getStringExtra(KEY_SERVICE_TYPE));
        globalConfigHelper.putClassName(this.getIntent().getStringExtra(KEY_CLASS_NAME));
        globalConfigHelper.putDoctorPic(this.getIntent().getStringExtra(KEY_DOCTOR_PIC));
        globalConfigHelper.putDoctorName(this.getIntent().getStringExtra(KEY_DOCTOR_NAME));
        globalConfigHelper.putHelpPatientCount(this.getIntent().getStringExtra(KEY_HELP_PATIENT_COUNT));
        globalConfigHelper.putEffectPreCent(this.getIntent().getStringExtra(KEY_EFFECT_PRE_CENT));
        globalConfigHelper.putAttitudePreCent(this.getIntent().getStringExtra(KEY_ATTITUDE_PRE_CENT));
        globalConfigHelper.putEvaluateNum(this.getIntent().getStringExtra(KEY_EVALUATE_NUM));


        globalConfigHelper.putBusinessType(this.getIntent().getStringExtra(BUSINESS_TYPE));
        globalConfigHelper.putBusinessContent(this.getIntent().getStringExtra(BUSINESS_CONTENT));
    }


    public void loadCommonPayUI() {
        try {
            // The info fragment receives all extras, while the controller receives only total,
            // orderId, orderType and className.
            mPayInfoFragment = CommonPayInfoFragment.newInstance(this.getIntent().getExtras());
            mPayControllerFragment = CommonPayControllerFragment.newInstance(total, orderId, orderType, className);
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fl_pay_info_container, mPayInfoFragment, "pay-info");
            ft.add(R.id.fl_pay_controller_container, mPayControllerFragment, "pay-controller");
            // commitAllowingStateLoss lets this run from an API callback or onActivityResult even
            // after state was saved. Any exception in this block is caught and ignored, which
            // leaves the containers empty.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack(View v) {
        onBackPressed();
    }

    @OnClick(R.id.pay_btn)
    public void onPayClick(View v) {
        // Utils.isFastClick drops repeated taps before any other check.
        if (Utils.isFastClick()) {//快速点击
            return;
        }
        if (!isGetBottomData) {
            return;
        }

        // A pay time of 0 on the info fragment means the countdown ran out, so the order is ended
        // as a timeout.
        if (mPayInfoFragment.payTime == 0) {
            showTimeoutDialog();
        } else {
            // A positive amount means payment is still due, so the pay status is checked through
            // the API rather than paying again. With no network, nothing happens.
            if (mPayControllerFragment.getShowCast() > 0) {//只有检测到真的需要支付，才会去检测是不是支付成功
                if (NetWorkUtils.isNetworkConnected()) {
                    LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "加载中", false);
                    getCheckPayStatusApi();
                }
            } else {//直接发起支付
                if (NetWorkUtils.isNetworkConnected()) {
                    LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "正在支付", false);
                    //开始进行支付操作;传入支付方式，然后进行支付。
                    iPay = new CommonPayLogic(this);
                    iPay.pay(mPayControllerFragment.getSelectEntity());
                }
            }
        }
    }

    /**
     * 检验是否支付成功，只有在是需要进行继续支付的过程中，才会去检测是否支付成功。
     */
    private void getCheckPayStatusApi() {
        // The API receives the amount still due, the order data and the controller's selected pay
        // entity, and reports back to this activity.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CheckPayStatusApi(null, mPayControllerFragment.getShowCast(), orderId, this, className,mPayControllerFragment.getSelectEntity(),orderType));
    }

    /**
     * 弹出支付超时的dialog
     */
    private void showTimeoutDialog() {
        // This shows a toast rather than a dialog. It sends the -3 broadcast, limited to this
        // package by setPackage, then finishes with result -3.
        ToastUtil.longShow("支付超时，请重新提交");
        Intent intent = new Intent("com.selvotec.ACTION.PAY_RESULT");
        intent.setPackage(getPackageName());
        intent.putExtra("INT_RESULT", -3);
        sendBroadcast(intent);
        Intent data = new Intent();
        data.putExtra("STRING_RESULT", orderId);
        setResult(-3, data);
        finish();
    }

    private void showBackConfirmDialog() {
        // Touching outside cannot close the dialog. "放弃" finishes with result -1; "我再想想" only
        // reports the click and leaves the screen open.
        GeneralDialog dialog = new GeneralDialog(this).builder()
                .setMsg("机会难得，确认放弃支付？")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("放弃", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/CommonPayActivity$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        Intent data = new Intent();
                        data.putExtra("STRING_RESULT", orderId);
                        setResult(-1, data);
                        finish();
                    }
                })
                .setNegativeButton("我再想想", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/CommonPayActivity$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so both the system back key and iv_back always go through the
        // confirmation dialog.
        showBackConfirmDialog();
    }

    @Override
    public void onPaySuccess() {
        mIPayResultOperator.onPaySuccess();
    }

    @Override
    public void onPayFailed(int errorCode, String errorMessage) {
        mIPayResultOperator.onPayFailed(errorCode, errorMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result from CommonSelectPayTypeActivity: success finishes with result 1, and an error
        // runs specialError with no delay.
        if (requestCode == CommonSelectPayTypeActivity.COME_BACK_SIGN) {
            if (resultCode == CommonSelectPayTypeActivity.PAT_SUCCESS) {//支付成功
                Intent mData = new Intent();
                mData.putExtra("STRING_RESULT", orderId);
                setResult(1, mData);
                finish();
            } else if (resultCode == CommonSelectPayTypeActivity.PAY_ERROR) {
                specialError(0);
            }
        } else if (requestCode == REQUEST_CODE_YB_GOTOPAY) {
            switch (resultCode) {
                // RESULT_OK from the YB screen continues with the normal pay UI, and
                // RESULT_CANCELED counts as cancel.
                case RESULT_OK:
                    loadCommonPayUI();
                    break;
                case RESULT_CANCELED:
                    Intent cancleIntent = new Intent();
                    cancleIntent.putExtra("STRING_RESULT", orderId);
                    setResult(-1, cancleIntent);
                    finish();
                    break;
                // Giving up the balance ends the screen exactly like a cancel, with result -1.
                case RESULT_CODE_YB_GIVE_UP_BALANCE://放弃使用余额，直接finish
                    Intent intent = new Intent();
                    intent.putExtra("STRING_RESULT", orderId);
                    setResult(-1, intent);
                    finish();
                    break;
                // Full payment starts straight away from an entity built from orderId, orderType
                // and zero amounts, without loading the pay fragments.
                case RESULT_CODE_YB_NO_BALANCE://走全额支付，发起支付
                    if (NetWorkUtils.isNetworkConnected()) {
                        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "正在支付", false);
                        //开始进行支付操作;传入支付方式，然后进行支付。
                        iPay = new CommonPayLogic(this);
                        SelectPayEntity entity =  new SelectPayEntity(orderId,orderType,0,0,0,0);
                        entity.setRemoteClassName(className);
                        iPay.pay(entity);
                    }
                default:
                    break;
            }
        } else {
            // Every other request code is handled by the controller fragment.
            mPayControllerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        // Any loading dialog left from before leaving the screen is dismissed on return; state
        // loss is allowed because this runs before super.onResume.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        super.onResume();
        // The operator is refreshed only when one already exists and orderId is non-empty.
        if (mIPayResultOperator != null && !TextUtils.isEmpty(orderId)) {
            mIPayResultOperator = CommonPayResultOperatorImp.getInstance(orderId, this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 根据需要支付的金额，刷新底部支付选择的内容情况
     */
    public void refreshBottomShowText(double showCast, boolean useBlance) {
        // A positive amount shows "去支付" with the amount in orange; otherwise the button reads "确认"
        // and the text names balance or coupon payment according to useBlance.
        if (showCast > 0) {
            mPayBtn.setText("去支付");
            showeCueText.setText(Html.fromHtml("<font color = '#000000'>" + "还需支付:" + "</font> <font color='#ff8c28'>" + getNeedPayStr(showCast) + "</font>"));
        } else {//不需支付
            if (useBlance) {//使用余额
                mPayBtn.setText("确认");
                showeCueText.setText(Html.fromHtml("<font color = '#000000'>" + "使用余额支付"));
            } else {//使用优惠券
                mPayBtn.setText("确认");
                showeCueText.setText(Html.fromHtml("<font color = '#000000'>" + "使用优惠券支付"));
            }
        }

    }

    private String getNeedPayStr(double heightCost) {
        return "￥" + doubleTrans(heightCost);
    }

    /**
     * double转成两位小数的字符串
     */
    public static String doubleTrans(double num) {
        // Passes the %.2f pattern to Str.format; getNeedPayStr prefixes the result with ￥.
        return Str.format("%.2f", num);
    }


    public void specialError(long delayTime) {
        // The Runnable runs on the shared handler after delayTime milliseconds. It sends the
        // PAY_RESULT broadcast with INT_RESULT -2 and orderId, then finishes with result -2;
        // MobileDispatcher calls bracket its body.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                Intent intent = new Intent("com.selvotec.ACTION.PAY_RESULT");
                intent.setPackage(getPackageName());
                intent.putExtra("INT_RESULT", -2);
                intent.putExtra("STRING_RESULT", orderId);
                sendBroadcast(intent);
                Intent data = new Intent();
                data.putExtra("STRING_RESULT", orderId);
                setResult(-2, data);
                finish();
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable","run");
            }
        }, delayTime);
    }


}
