/*
 * Activity that shows the doctor for a case, loads the case's payment info and lets the user pay
 * it or open a bank-transfer page. init reads the case id and fires the doctor-info request, and
 * both its success and error handlers chain the pay-info request. The pay-info reply fills the
 * price texts, builds the PayPublicContentFragment and only then enables pay. onPayClick hands the
 * fragment's selection to a pay logic that reports to mPayResultReceiver. orderId, orderType and
 * youHuiQuanId are shared state that PayInfoRequest reads each time it builds its parameters.
 */
package com.selvotec.biz.haodou.adapter;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.bank.CaseBankInfoActivity;
import com.selvotec.android.activity.pay.BaseHelper;
import com.selvotec.android.activity.zase.MyCasePayReasonActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.coupon.entity.CouponEntity;
import com.selvotec.biz.haodou.DefaultPayLogicFactory;
import com.selvotec.biz.haodou.DefaultPayResultReceiver;
import com.selvotec.biz.haodou.PayPublicContentFragment;
import com.selvotec.biz.haodou.entity.DoctorInfoEntity;
import com.selvotec.biz.haodou.entity.OrderPayPublicEntity;
import com.selvotec.biz.haodou.entity.SelectPayEntity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AdapterOldPayInfoActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_paystand)
    TextView tvPayStand;
    @InjectView(R.id.tv_paystand_comment)
    TextView tvPayStandComment;
    @InjectView(R.id.tv_warn)
    TextView tvWarn;
    @InjectView(R.id.ll_payfragment_container)
    LinearLayout llPayFragmentContainer;
    @InjectView(R.id.layout_payinfo)
    LinearLayout llPayInfo;
    @InjectView(R.id.btn_pay)
    Button btnPay;
    private String orderId;
    private String orderType;
    /**
     * Coupon id sent with each pay-info request. It is set from the coupon result in
     * onActivityResult and reset to an empty string when a payment reports -40000. Until one of
     * those runs it is null, so the first request puts null into the map.
     */
    private String youHuiQuanId;
    /**
     * Set only in PayInfoResponse.onSuccess; onPayClick returns without acting while it is null.
     */
    private PayPublicContentFragment mPayFragment;
    /**
     * Latest pay-info reply; onWhyayClick and showPaySuccessDialog read their texts from it.
     */
    private PayInfoResponseData mPayInfo;
    private Dialog mDialog;
    /**
     * Reacts to payment outcomes. In all three handlers status 1 shows the success dialog and
     * -40000 clears the coupon and reloads pay info; only handlerAlipay also handles 0.
     */
    private BroadcastReceiver mPayResultReceiver = new DefaultPayResultReceiver(this) {
        @Override
        protected void handlerInternal(int resultStatus) {
            // Only status 1 gets the success toast; any other status, -40000 included, gets the
            // failure text.
            ToastUtil.customRectangleShow(resultStatus == 1 ? "支付成功" : "支付失败，请稍后再试。");
            if (resultStatus == 1) {
                showPaySuccessDialog();
            }
            // 清空优惠券并重新获取payInfo
            if (resultStatus == -40000) {
                youHuiQuanId = "";
                getOrderData();
            }
        }

        @Override
        protected void handlerAlipay(int resultStatus) {
            switch (resultStatus) {
                case 1:
                    showPaySuccessDialog();
                    break;
                case -40000:
                    // 清空优惠券并重新获取payInfo
                    youHuiQuanId = "";
                    getOrderData();
                    break;
                case 0:
                    // Status 0 shows a dialog saying the payment result is being confirmed, and
                    // the activity stays open.
                    BaseHelper.showDialog(AdapterOldPayInfoActivity.this, getResources().getString(R.string.voice_dialog_title), "支付结果确认中", R.drawable.icon_info);
                    break;
            }
        }

        @Override
        protected void handlerWechat(int resultStatus) {
            // Turns pay back on for every status before the status is checked.
            btnPay.setEnabled(true);
            if (resultStatus == 1) {
                showPaySuccessDialog();
            }
            // 清空优惠券并重新获取payInfo
            if (resultStatus == -40000) {
                youHuiQuanId = "";
                getOrderData();
            }
        }
    };
    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView ivDoctorHeadTemp;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.iv_sanjia_tag)
    ImageView ivSanjiaTag;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_hospital_and_department_name)
    TextView tvHospitalAndDepartmentName;
    @InjectView(R.id.tv_recently_patient_count)
    TextView tvRecentlyPatientCount;
    @InjectView(R.id.tv_patient_evaluate_count)
    TextView tvPatientEvaluateCount;
    @InjectView(R.id.ratingbar_attitude)
    RatingBar ratingbarAttitude;
    @InjectView(R.id.tv_attitude_percent)
    TextView tvAttitudePercent;
    @InjectView(R.id.ratingbar_effect)
    RatingBar ratingbarEffect;
    @InjectView(R.id.tv_effect_percent)
    TextView tvEffectPercent;
    @InjectView(R.id.rl_evaluation_module)
    RelativeLayout rlEvaluationModule;
    @InjectView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.ll_mycasepay_doctor_info)
    LinearLayout llMycasepayDoctorInfo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mycasepay_new;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // The case id arrives under the extra "caseId" and becomes orderId. orderType is fixed to
        // "flow", so every pay-info request and the OrderPayPublicEntity carry that type.
        orderId = getIntent().getStringExtra("caseId");
        orderType = "flow";
        // Pay stays disabled until PayInfoResponse.onSuccess has built mPayFragment, because pay
        // info is only requested after the doctor info request has answered.
        btnPay.setEnabled(false);
        getDoctorInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    //为什么支付
    @OnClick(R.id.tv_whypay)
    public void onWhyayClick() {
        Intent intent = new Intent(this, MyCasePayReasonActivity.class);
        // Passes whyPayContent from the last pay-info reply to MyCasePayReasonActivity under
        // "payReason".
        intent.putExtra("payReason", mPayInfo.content.whyPayContent);
        startActivity(intent);
    }

    @OnClick(R.id.btn_pay)
    public void onPayClick() {
        // The network is checked first. With no connection a toast is shown and nothing else
        // happens, even if pay info has already loaded.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }

        if (mPayFragment == null) {
            return;
        }
        // A null selection makes the click do nothing, and no click events are logged.
        SelectPayEntity bean = mPayFragment.getSelectEntity();
        if (null != bean) {
            if (bean.getPayType() == 3) {//如果是银行转账方式，跳转到转账页面
                startActivity(new Intent(this, CaseBankInfoActivity.class));
            } else {
                // Every payment type other than 3 shows the loading dialog and goes through the
                // pay logic, which reports back through mPayResultReceiver.
                LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), getString(R.string.loading, false));
                new DefaultPayLogicFactory().create(this, mPayResultReceiver).pay(bean);
            }
            // Both click events are logged for the bank transfer case and for the other payment
            // types alike.
            UmengUtil.umengClick(this, "net_consultation_order_pay_click");
            UmengUtil.umengClick(this, "PayNoexchangeDoctorandpatientbuttonclik");
        }
    }

    /**
     * Shows a one-button dialog with paySuccessTip. Any dismissal sets RESULT_OK and closes the
     * activity.
     */
    private void showPaySuccessDialog() {
        // Nothing is shown once the activity is already finishing.
        if (isFinishing() || this == null) {
            return;
        }
        String btnText = getString(R.string.affirm);
        mDialog = DialogUtils.get1BtnDialog(this, mPayInfo.content.paySuccessTip, btnText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the clicked view, the listener's class name and the method signature as
                // strings to MobileDispatcher.monitorListener before the click is handled.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/haodou/adapter/AdapterOldPayInfoActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Only btn_ok dismisses the dialog here; the dismiss listener below then does the
                // finishing.
                switch (v.getId()) {
                    case R.id.btn_ok:
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Finishing lives in the dismiss listener rather than the button handler, so every
        // dismissal returns RESULT_OK to the caller.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(RESULT_OK);
                finish();
            }
        });
        mDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause uses the same page name, so the resume and pause calls pair up.
        UmengUtil.umengOnActivityResume(this, "net_consultation_order_pay_page");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "net_consultation_order_pay_page");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with request code 9 is read as a coupon choice. Its "coupon" extra supplies
        // the new youHuiQuanId, and pay info is reloaded with that id. A null data intent is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 9) {
            if (data != null) {
                CouponEntity couponEntity = (CouponEntity) data.getParcelableExtra("coupon");
                youHuiQuanId = couponEntity.youHuiQuanId;
                getOrderData();
            }
        }
    }

    //网络请求部分
    private void getOrderData() {
        // Each call shows the loading dialog; PayInfoResponse dismisses it on both success and
        // error.
        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), getString(R.string.loading));
        // PayInfoRequest is an inner class, so its getParams reads the activity's current orderId,
        // orderType and youHuiQuanId when it runs.
        BaseAPI api = new AdapterOldApi(new PayInfoRequest(), new PayInfoResponse());
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    //获取医生信息
    private void getDoctorInfo() {
        // Doctor info is requested first. Its onSuccess and onError both call getOrderData, so pay
        // info loads whether or not the doctor card could be filled.
        BaseAPI api = new GetDoctorInfoApi(new GetDoctorInfoApi.GetDoctorInfoRequest(orderId) {

        }, new GetDoctorInfoApi.GetDoctorInfoResponse() {
            @Override
            public void onSuccess(DoctorInfoEntity response) {
                DoctorInfoEntity.Content content = response.content;
                if (response != null && content != null) {
                    initDoctorInfoView(content);
                }
                // 获取到医生信息后再获取支付信息
                getOrderData();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                getOrderData();
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    //灌装数据
    private void initDoctorInfoView(DoctorInfoEntity.Content content) {
        // The doctor card becomes visible only when a doctor-info reply with content reaches this
        // method.
        llMycasepayDoctorInfo.setVisibility(View.VISIBLE);
        // Both head images get a corner radius of 9. The icon is loaded into ivDoctorHead only,
        // with ptt_doctor_head_default_no_sperate passed as the default, and the load is skipped
        // when icon is empty.
        ivDoctorHeadTemp.setRectAdius(9);
        ivDoctorHead.setRectAdius(9);
        if (!TextUtils.isEmpty(content.icon)) {
            HelperFactory.getInstance().getImaghelper().load(content.icon, ivDoctorHead, R.drawable.ptt_doctor_head_default_no_sperate);
        }
        // 是否显示三家人标签
        if ("1".equals(content.isSanJiaTag)) {
            ivSanjiaTag.setVisibility(View.VISIBLE);
        } else {
            ivSanjiaTag.setVisibility(View.GONE);
        }

        // 医生姓名
        String doctorName;
        if (!StringUtils.isBlank(content.name)) {
            // A 6-character name shows as its first 3 characters plus "...", while a 4-character
            // name is shown whole. A blank name leaves the text view as it was.
            if (content.name.length() >= 5) {
                // 5个字以上截取3位
                doctorName = content.name.substring(0, 3) + "...";
            } else {
                doctorName = content.name;
            }
            tvDoctorName.setText(doctorName);
        }
        // 医院和科室
        tvHospitalAndDepartmentName.setText(content.hospital + "   " + content.department);
        // 近期就诊人数
        tvRecentlyPatientCount.setText(content.recentConsultCnt);
        // 患者评价
        tvPatientEvaluateCount.setText("患者评价 (" + content.voteNum + ")");
        // 病例产品描述
        tvProductDesc.setText("(" + content.productDesc + ")");
        // 患者名称
        String patientName;
        if (!StringUtils.isBlank(content.patientName)) {
            // Patient names are cut at 4 characters instead: a 4-character name becomes its first
            // 2 plus "...", and a 3-character name stays whole.
            if (content.patientName.length() >= 4) {
                patientName = content.patientName.substring(0, 2) + "...";
            } else {
                patientName = content.patientName;
            }
            tvPatientName.setText(patientName);
        }

        // 态度评价
        if (com.selvotec.android.utils.StringUtils.hasDigital(content.attitudePercent)) {
            tvAttitudePercent.setText(content.attitudePercent + "满意");
        } else {
            tvAttitudePercent.setText("暂无");
        }
        // 疗效评价
        if (com.selvotec.android.utils.StringUtils.hasDigital(content.effectPercent)) {
            tvEffectPercent.setText(content.effectPercent + "满意");
        } else {
            tvEffectPercent.setText("暂无");
        }

        // The evaluation block shows only when canShow is "1"; any other value hides it.
        if ("1".equals(content.canShow)) {
            rlEvaluationModule.setVisibility(View.VISIBLE);
        } else {
            rlEvaluationModule.setVisibility(View.GONE);
        }

    }

    /**
     * Parsed pay-info reply. The flag strings in Content are compared case-insensitively to "1" by
     * the three helpers below.
     */
    public static class PayInfoResponseData extends ResponseData implements Serializable {
        public Content content;

        public class Content implements Serializable {

            //病例费用
            public double needPay;
            //好豆抵用金额（元）
            public double haoDouOffsetCash;
            //病例支付可用好豆
            public int haoDouValid;
            //好豆增加文案
            public String haoDouContent;
            //用户好豆数
            public int userHaoDou;
            //抵扣后剩余金额
            public double balance;
            //实付款金额（抵扣好豆后）
            public double payAmount;

            // 是否可用优惠券
            public String isCanUseYouHuiQuan;
            // 优惠券Id
            public String youHuiQuanId;
            // 优惠券标题
            public String youHuiQuanTitle;
            // 抵用金额
            public String youHuiQuanToMoney;
            // 是否使用优惠券
            public String youHuiQuanValid;
            // 不能使用优惠券的原因
            public String youHuiQuanUnuseNotice;

            public String openHaoDou;
            //充值标准
            public String rechargeStandContent;
            public String rechargeStandComment;
            //为什么支付
            public String whyPayContent;
            // 支付成功文案
            public String paySuccessTip;
            // wap支付url
            public String wapPayUrl;
            // 奖励好豆数
            public int rewardHaoDou;
            // 订单好豆数
            public int orderHaoDou;
            //免责申明
            public String disclaimer;

            /**
             * The helper names are crossed: isHasUseCoupon reads isCanUseYouHuiQuan, and
             * isCanUseYouHuiQuan() reads youHuiQuanValid.
             */
            public boolean isHasUseCoupon() {
                return "1".equalsIgnoreCase(isCanUseYouHuiQuan);
            }

            public boolean isCanUseYouHuiQuan() {
                return "1".equalsIgnoreCase(youHuiQuanValid);
            }

            public boolean isOpenDefaultHaoDou() {
                return "1".equalsIgnoreCase(openHaoDou);
            }
        }
        public String signature;
    }

    public class PayInfoRequest extends AbsAPIRequest {
        private static final String SELVOTEC_MYCASE_PAY_INFO = "getCaseRechargeInfo";

        @Override
        public String getApi() {
            return SELVOTEC_MYCASE_PAY_INFO;
        }

        @Override
        public Map<String, String> getParams() {
            // A new map is built on each call from the current field values, so a coupon chosen in
            // onActivityResult is sent with the next request.
            Map<String, String> map = new HashMap<>();
            map.put("userId", "" + User.newInstance().getUserId());
            map.put("caseId", orderId);
            map.put("caseType", orderType);
            map.put("youHuiQuanId", youHuiQuanId);
            return map;
        }

    }

    public class PayInfoResponse extends AbsAPIResponse<PayInfoResponseData> {


        @Override
        public Class<PayInfoResponseData> getClazz() {
            // Tells the API layer which class to parse the reply into.
            return PayInfoResponseData.class;
        }

        @Override
        public void onSuccess(PayInfoResponseData response) {
            // The reply is stored first because onWhyayClick and the success dialog read it later.
            mPayInfo = response;
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();

            llPayInfo.setVisibility(View.VISIBLE);

            tvPayStand.setText("收费标准：" + mPayInfo.content.rechargeStandContent);
            tvPayStandComment.setText(mPayInfo.content.rechargeStandComment);
            // A null or empty disclaimer hides the warning. Otherwise its text is set, and
            // visibility stays as the layout defines it.
            if (mPayInfo.content.disclaimer == null || mPayInfo.content.disclaimer.equals("")) {
                tvWarn.setVisibility(View.GONE);
            } else {
                tvWarn.setText(mPayInfo.content.disclaimer);
            }

            // A haoDouValid of 1 becomes true for the last argument; any other number becomes
            // false.
            OrderPayPublicEntity bean = new OrderPayPublicEntity(mPayInfo.content.needPay, mPayInfo.content.orderHaoDou, mPayInfo.content.balance,
                    mPayInfo.content.haoDouOffsetCash, mPayInfo.content.haoDouContent, orderId, orderType, mPayInfo.content.haoDouValid == 1);

            // can-use is set from youHuiQuanValid and has-used from isCanUseYouHuiQuan, through
            // the crossed helpers above.
            bean.setIsCanUseCoupon(mPayInfo.content.isCanUseYouHuiQuan());
            bean.setIsHasUseCoupon(mPayInfo.content.isHasUseCoupon());
            bean.setCouponNotice(mPayInfo.content.youHuiQuanUnuseNotice);
            bean.setYouHuiQuanId(mPayInfo.content.youHuiQuanId);
            bean.setYouHuiQuanTitle(mPayInfo.content.youHuiQuanTitle);
            bean.setYouHuiQuanToMoney(mPayInfo.content.youHuiQuanToMoney);

            bean.setIsOpenDefaultHaoDou(mPayInfo.content.isOpenDefaultHaoDou());

            // The fragment is added into ll_payfragment_container and also given that layout. Only
            // after it exists is pay enabled and shown, which ends the disabled state set in init.
            mPayFragment = PayPublicContentFragment.addPayPublicContent(getSupportFragmentManager(), R.id.ll_payfragment_container, bean);
            mPayFragment.setParentLayout(llPayFragmentContainer);

            btnPay.setEnabled(true);
            btnPay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // On error the loading dialog closes, the server message is toasted and pay is hidden.
            // No fragment is built, so mPayFragment stays as it was.
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            ToastUtil.longShow(errorMsg);
            btnPay.setVisibility(View.GONE);
        }

    }

}
