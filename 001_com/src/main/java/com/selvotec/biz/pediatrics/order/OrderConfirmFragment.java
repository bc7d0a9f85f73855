/*
 * Shows a pediatric booking confirmation screen and places the order. It loads doctor, service,
 * cancellation rules and the last patient entry for the spaceId and reservWareId taken from the
 * host intent, then fills the form. On submit it validates the patient fields and queues a
 * create-order request. Both requests go through HelperFactory's API helper with this fragment as
 * the callback target: callBackBindData receives the info result and goToPay receives the order
 * result, opening CashiersActivity on success. Values saved in callBackBindData (mIsCanBuy,
 * readStatus, floatLayerTxt, url) feed later validation, the welfare dialog and the protocol link.
 */
package com.selvotec.biz.pediatrics.order;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.account.WebViewActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.NumberUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.order.api.CreateOrderApi;
import com.selvotec.biz.pediatrics.order.api.GetDoctorAndOrderInfoApi;
import com.selvotec.biz.pediatrics.order.entity.DoctorAndOrderInfo;
import com.selvotec.biz.pediatrics.order.entity.OrderResultEntity;
import com.selvotec.biz.pediatrics.order.entity.PatientInfoDto;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.view.dialog.DateSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click listener for the read icon, activity text, arrow, birthday field and
 * submit button.
 */
public class OrderConfirmFragment extends AbsBaseFragment implements View.OnClickListener {
    // 提交
    @InjectView(R.id.order_now)
    Button orderNow;
    // 医生概述
    @InjectView(R.id.doctor_icon)
    ImageView doctorIcon;
    @InjectView(R.id.doctor_name)
    TextView doctorName;
    @InjectView(R.id.doctor_position)
    TextView doctorPosition;
    @InjectView(R.id.doctor_grade)
    TextView doctorGrade;
    @InjectView(R.id.doctor_hospital)
    TextView doctorHospital;
    @InjectView(R.id.good_at_factory)
    TextView goodAtFactory;
    @InjectView(R.id.doctor_factory)
    TextView doctorFactory;
    // 手机
    @InjectView(R.id.patient_tel)
    EditText patientTel;
    // 姓名
    @InjectView(R.id.patient_name)
    EditText patientName;
    // 出生日期
    @InjectView(R.id.patient_age)
    TextView patientAge;
    // 疾病
    @InjectView(R.id.patient_disease)
    EditText patientDisease;
    // 详情
    @InjectView(R.id.patient_detail)
    EditText patientDetail;
    // 服务商品信息
    // 跳转福利
    @InjectView(R.id.activity_ad)
    TextView activityAd;
    @InjectView(R.id.read_status)
    ImageView ivReadStatus;
    @InjectView(R.id.service_name)
    TextView serviceName;
    @InjectView(R.id.order_price)
    TextView orderPrice;
    @InjectView(R.id.order_safeguard)
    TextView orderSafeguard;
    @InjectView(R.id.order_time)
    TextView orderTime;
    @InjectView(R.id.order_address)
    TextView orderAddress;
    @InjectView(R.id.arrow)
    ImageView arrow;
    // 规则
    @InjectView(R.id.rule_first)
    TextView ruleFirst;
    @InjectView(R.id.rule_second)
    TextView ruleSecond;
    @InjectView(R.id.rule_second_child_one_left)
    TextView ruleSecondChildOneLeft;
    @InjectView(R.id.rule_second_child_one_right)
    TextView ruleSecondChildOneRight;
    @InjectView(R.id.rule_second_child_two_left)
    TextView ruleSecondChildTwoLeft;
    @InjectView(R.id.rule_second_child_two_right)
    TextView ruleSecondChildTwoRight;
    @InjectView(R.id.rule_second_child_three_left)
    TextView ruleSecondChildThreeLeft;
    @InjectView(R.id.rule_second_child_three_right)
    TextView ruleSecondChildThreeRight;
    @InjectView(R.id.rule_third)
    TextView ruleThree;

    @InjectView(R.id.rl_rule_first)
    RelativeLayout rlRuleFirst;
    @InjectView(R.id.rl_rule_second)
    RelativeLayout rlRuleSecond;
    @InjectView(R.id.rl_rule_third)
    RelativeLayout rlRuleThird;

    // 付款时用到的数据
    private String reservWareId;
    /**
     * Read from the host intent extras and sent both in the info request and in the order
     * parameters.
     */
    private String spaceId;
    /**
     * Set from reservWareInfo.isCanBuy. Only an exact "0" blocks submission in checkPatientInfo,
     * so an unset value passes.
     */
    private String mIsCanBuy;
    /**
     * Intent extra forwarded unchanged as the availableClickFrom order parameter.
     */
    private String availableClickFrom;
    /**
     * Copied from reservWareInfo.price in callBackBindData.
     */
    private String price;
    private String welfarePrice;
    private String prePayDesc;
    /**
     * Text lines for the welfare dialog, passed to DialogUtils when the activity text or arrow is
     * tapped.
     */
    private String[] floatLayerTxt;

    // 日期计数
    private String currentYear = "2015";
    private String currentMonth = "1";
    private String currentDay = "1";

    /**
     * Single map reused for every submit; it is cleared before being refilled so no keys carry
     * over from an earlier attempt.
     */
    private Map<String, String> mPatientInfo = new HashMap<String, String>();
    /**
     * Protocol page address taken from needToKnow.url in callBackBindData and opened by the
     * ruleThree link.
     */
    private String url;
    /**
     * CAN_BUY and NOT_CAN_BUY match the string form of isCanBuy.
     */
    public static final String CAN_BUY = "1";
    public static final String NOT_CAN_BUY = "0";
    /**
     * Holds only 0 or 1. It starts from the server's isAlreadyRead and flips on each icon tap.
     */
    private int readStatus = 0;// 0：未阅读 1：已阅读
    public static final int NO_READ = 0;
    /**
     * HAD_READ is a String because it is compared with the server's isAlreadyRead text, while
     * NO_READ is an int compared with readStatus.
     */
    public static final String HAD_READ = "1";

    /**
     * Cast from getActivity in init, so the host must be an OrderConfirmActivity. Its
     * patientInfoDto acts as the local cache of earlier form input.
     */
    OrderConfirmActivity orderConfirmActivity;
    /**
     * 屏蔽重复点击提交按钮
     */
    public boolean isOneClick = true;

    //屏蔽重复点击活动提示对话框按钮
    public boolean isOneClickDialogBtn = true;

    /**
     * Welfare dialog currently shown. The dialog's i_know button dismisses it through this
     * reference.
     */
    Dialog mDialog;
    /**
     * Loading overlay views used by showProgress and closeProgress.
     */
    @InjectView(R.id.tv_screen_loading)
    TextView tvLoading;

    @InjectView(R.id.layout_progress)
    LinearLayout llProgress;

    /**
     * Layout that the base fragment inflates. It must contain every id bound below.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.biz_pediatrics_order_confirm_fragment;
    }

    /**
     * Binds the views first, because every later step here and in the callbacks touches them. It
     * then reads the intent extras, queues the info request and wires the click listeners.
     */
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        ButterKnife.inject(this, view);
        // Kept so callBackBindData and goToPay can reach the activity's cached patientInfoDto.
        orderConfirmActivity = (OrderConfirmActivity) getActivity();
        reservWareId = getActivity().getIntent().getStringExtra("reservWareId");
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        availableClickFrom = getActivity().getIntent().getStringExtra("availableClickFrom");
        // Only queues the request. The form stays unfilled until callBackBindData runs.
        getDoctorInfo(spaceId, reservWareId);
        //设置规则第三栏
        initSelvotecProtocolAttribute(ruleThree, 10, 17);
        // The arrow and activityAd share one branch in onClick, and both open the same welfare
        // dialog.
        ivReadStatus.setOnClickListener(this);
        activityAd.setOnClickListener(this);
        orderNow.setOnClickListener(this);
        patientAge.setOnClickListener(this);
        arrow.setOnClickListener(this);
    }

    /**
     * 获取医生信息和预约订单信息
     * @param spaceId
     * @param reservWareId
     */
    private void getDoctorInfo(String spaceId, String reservWareId) {
        // Passes this fragment into the request so the helper can hand the parsed
        // DoctorAndOrderInfo back to callBackBindData.
        GetDoctorAndOrderInfoApi request = new GetDoctorAndOrderInfoApi(this, spaceId, reservWareId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    /**
     * 成功拿到数据后数据进行绑定
     * @param doctorAndOrderInfo
     */
    public void callBackBindData(DoctorAndOrderInfo doctorAndOrderInfo) {
        // The response may arrive after the fragment has left its activity, in which case nothing
        // is bound.
        if (getActivity()==null){
            return;
        }

        //防止返回success时content为空
        if (!DoctorAndOrderInfo.isEmpty(doctorAndOrderInfo)) {
            // The welfare fields must be stored before setOrderInfo, which shows prePayDesc in
            // activityAd.
            welfarePrice = doctorAndOrderInfo.content.showMsg.prePayPrice;
            prePayDesc = doctorAndOrderInfo.content.showMsg.prePayDesc;
            floatLayerTxt = doctorAndOrderInfo.content.showMsg.floatLayerTxt;
            mIsCanBuy = doctorAndOrderInfo.content.reservWareInfo.isCanBuy;
            // Server value "1" starts the notice as read (readStatus 1). Any other value,
            // including null, starts it unread.
            if (HAD_READ.equals(doctorAndOrderInfo.content.latestUserInfo.isAlreadyRead)) {
                ivReadStatus.setImageResource(R.drawable.had_read);
                readStatus = 1;
            } else {
                ivReadStatus.setImageResource(R.drawable.no_read);
                readStatus = NO_READ;
            }


            price = doctorAndOrderInfo.content.reservWareInfo.price;
            setDoctorInfo(doctorAndOrderInfo.content.doctorInfo);
            setOrderInfo(doctorAndOrderInfo.content.reservWareInfo);
            setRulesInfo(doctorAndOrderInfo.content.needToKnow);

            // The local cache is used only when every server field is empty and the cache has at
            // least one non-empty field. Otherwise the server values fill the form when
            // latestUserInfo is present. For example, an empty server record and a cached phone
            // number restore the whole cached entry.
            if (isLatestUserInfoEmpty(doctorAndOrderInfo.content.latestUserInfo) && !isLocationUserInfoEmpty(orderConfirmActivity.patientInfoDto)) {
                setReadyCommitInfoFromLocation(orderConfirmActivity.patientInfoDto);
            } else if (doctorAndOrderInfo.content.latestUserInfo != null) {
                setReadyCommitInfoFromHttp(doctorAndOrderInfo.content.latestUserInfo);
            }

            // The ruleThree link opens whatever url holds when it is tapped, and url is set only
            // here.
            url = doctorAndOrderInfo.content.needToKnow.url;
            // Success status is set only after all views are filled, so a content-less response
            // shows the empty state instead.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }

    /**
     * True only when all five server fields are empty. A single filled field makes the server
     * record win in callBackBindData.
     */
    private boolean isLatestUserInfoEmpty(DoctorAndOrderInfo.LatestUserInfo latestUserInfo) {
        return TextUtils.isEmpty(latestUserInfo.mobilePhone) && TextUtils.isEmpty(latestUserInfo.name) &&
                TextUtils.isEmpty(latestUserInfo.age) && TextUtils.isEmpty(latestUserInfo.diseaseName) &&
                TextUtils.isEmpty(latestUserInfo.diseaseInfo);
    }

    /**
     * Checks the same five fields on the cached entry, using the DTO's getters.
     */
    private boolean isLocationUserInfoEmpty(PatientInfoDto patientInfoDto) {
        return TextUtils.isEmpty(patientInfoDto.getPatientTel()) && TextUtils.isEmpty(patientInfoDto.getPatientName()) &&
                TextUtils.isEmpty(patientInfoDto.getPatientAge()) && TextUtils.isEmpty(patientInfoDto.getPatientDetail()) &&
                TextUtils.isEmpty(patientInfoDto.getPatientDisease());
    }

    /**
     * 医生信息
     * @param doctorInfo
     */
    private void setDoctorInfo(DoctorAndOrderInfo.DoctorInfo doctorInfo) {
        // The image helper loads headImg into doctorIcon, using common_doctor_head as its
        // placeholder image.
        HelperFactory.getInstance().getImaghelper().load(doctorInfo.headImg, doctorIcon, R.drawable.common_doctor_head);
        doctorName.setText(getNameText(doctorInfo));
        doctorHospital.setText(doctorInfo.hospitalName);
        doctorFactory.setText(doctorInfo.hospitalFaculty);
    }

    private SpannableStringBuilder getNameText(DoctorAndOrderInfo.DoctorInfo doctorInfo) {
        // Builds one styled string: the doctor name in black at 16dp, followed by any grade and
        // educateGrade, each preceded by three spaces, in gray at 13dp.
        SpannableStringBuilder sb = new SpannableStringBuilder(doctorInfo.doctorName);

        ForegroundColorSpan fcsBlackRed = new ForegroundColorSpan(getContext().getResources().getColor(com.example.payui.R.color.black));
        ForegroundColorSpan fcsGray = new ForegroundColorSpan(getContext().getResources().getColor(R.color.gray_sixfour));
        // Records where the name ends so the gray suffix span can start there.
        int nameLength = sb.length();
        sb.setSpan(fcsBlackRed, 0, nameLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(16, true), 0, nameLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        // An empty grade or educateGrade is skipped entirely, including its three-space separator.
        if (!TextUtils.isEmpty(doctorInfo.grade)) {
            sb.append("   " + doctorInfo.grade);
        }
        if (!TextUtils.isEmpty(doctorInfo.educateGrade)) {
            sb.append("   " + doctorInfo.educateGrade);
        }
        // For a 3-character name with a 4-character grade and no educateGrade, the length grows
        // from 3 to 10 and gray covers positions 3 to 10. If nothing was appended, no suffix span
        // is set.
        if (sb.length() != nameLength) {
            sb.setSpan(fcsGray, nameLength, sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sb.setSpan(new AbsoluteSizeSpan(13, true), nameLength, sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return sb;
    }

    /**
     * 支付信息
     * @param reservWareInfo
     */
    private void setOrderInfo(DoctorAndOrderInfo.ReservWareInfo reservWareInfo) {
        // Fills the service card; the price gets the unit suffix 元/次 appended, so a price of 100
        // shows as 100元/次.
        serviceName.setText(reservWareInfo.service);
        // The string concatenation turns a null price into the text "null元/次".
        orderPrice.setText(reservWareInfo.price + "元/次");
        activityAd.setText(prePayDesc);
        orderSafeguard.setText(reservWareInfo.guarantee);
        orderTime.setText(reservWareInfo.time);
        orderAddress.setText(reservWareInfo.location);
    }

    /**
     * 规则
     * @param needToKnow
     */
    private void setRulesInfo(DoctorAndOrderInfo.NeedToKnow needToKnow) {
        // Expects at least two cancellation rules, because indexes 0 and 1 are read before the
        // size is checked.
        ruleFirst.setText(needToKnow.mustKnow);
        ruleSecond.setText(needToKnow.cancelRule.ruleName);
        ruleSecondChildOneLeft.setText(needToKnow.cancelRule.rules.get(0).condition);
        ruleSecondChildOneRight.setText(needToKnow.cancelRule.rules.get(0).punish);
        ruleSecondChildTwoLeft.setText(needToKnow.cancelRule.rules.get(1).condition);
        ruleSecondChildTwoRight.setText(needToKnow.cancelRule.rules.get(1).punish);
        // A third row is shown only when the list has exactly three entries. Any other size leaves
        // rlRuleThird as the layout declares it.
        int ruleSecondSize = needToKnow.cancelRule.rules.size();
        if (ruleSecondSize == 3) {
            rlRuleThird.setVisibility(View.VISIBLE);
            ruleSecondChildThreeLeft.setText(needToKnow.cancelRule.rules.get(2).condition);
            ruleSecondChildThreeRight.setText(needToKnow.cancelRule.rules.get(2).punish);
        }
    }

    /**
     * 从http的userinfo中拿到待提交信息
     * @param latestUserInfo
     */
    private void setReadyCommitInfoFromHttp(DoctorAndOrderInfo.LatestUserInfo latestUserInfo) {
        // Copies the server's last submitted patient values into the form; birthday goes to the
        // read-only age text.
        patientTel.setText(latestUserInfo.mobilePhone);
        patientName.setText(latestUserInfo.name);
        patientAge.setText(latestUserInfo.age);
        patientDisease.setText(latestUserInfo.diseaseName);
        patientDetail.setText(latestUserInfo.diseaseInfo);
    }

    /**
     * 从客户端缓存的输入历史中拿取待提交信息
     * @param patientInfoDto
     */
    private void setReadyCommitInfoFromLocation(PatientInfoDto patientInfoDto) {
        // Same five fields as the server path, read from the activity's cached DTO.
        patientTel.setText(patientInfoDto.getPatientTel());
        patientName.setText(patientInfoDto.getPatientName());
        patientAge.setText(patientInfoDto.getPatientAge());
        patientDisease.setText(patientInfoDto.getPatientDisease());
        patientDetail.setText(patientInfoDto.getPatientDetail());
    }

    /**
     * 设置用户协议属性
     * @param view 要设置的view
     * @param start span开始位置
     * @param end span结束位置
     */
    private void initSelvotecProtocolAttribute(TextView view, int start, int end) {
        // Rebuilds the view's current text as a spannable. The text must be at least end
        // characters long, or setSpan fails; init passes 10 and 17.
        SpannableStringBuilder spannable = new SpannableStringBuilder(view.getText().toString());
        ForegroundColorSpan foregroundColorSpanBlue = new ForegroundColorSpan(getResources().getColor(R.color.common_blue));
        // Blue color and the click span cover the same range, here characters 10 up to 17, end
        // excluded.
        spannable.setSpan(foregroundColorSpanBlue, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(selvotecProtocolClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannable);
    }

    //用户协议ClickableSpan
    private ClickableSpan selvotecProtocolClickableSpan = new ClickableSpan() {
        // Opens url only when the tapped widget is ruleThree. Other views carrying this span do
        // nothing.
        @Override
        public void onClick(View widget) {
            switch (widget.getId()) {
                case R.id.rule_third:
                    WebViewActivity.startActivity(getActivity(), url);
                    break;
            }
        }

        // Redraws the link with yizhen_blue_btn and an underline, replacing the default link
        // color.
        @Override
        public void updateDrawState(TextPaint ps) {
            super.updateDrawState(ps);
            ps.setColor(getResources().getColor(R.color.yizhen_blue_btn));
            ps.setUnderlineText(true);
        }
    };


    /**
     * Reports the clicked view and this method's identity to MobileDispatcher before handling the
     * click.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/order/OrderConfirmFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.patient_age://出生日期
                showDataSelecterDialog();
                break;
            // arrow falls through to activity_ad, so both show the welfare dialog.
            case R.id.arrow:
            case R.id.activity_ad://点击活动文字
                // The flag stays false until the dialog's i_know button resets it, so repeated
                // taps do not stack dialogs.
                if (isOneClickDialogBtn) {
                    isOneClickDialogBtn = false;
                    mDialog = DialogUtils.getPediatricsWelfareDialog(getActivity(), floatLayerTxt, dialogBtnOnClickListener);
                    mDialog.show();
                }
                break;
            case R.id.read_status://点击重要须知
                setServiceProtocolReadStatus();
                break;
            case R.id.order_now:
                // The Umeng click event is recorded before validation, so it counts attempts as
                // well as valid submits.
                if (isOneClick) {
                    UmengUtil.umengClick(getActivity(), "UMengPaediatricsBooking_OrderConfirm_OrderImmediately");
                    OrderConfirmOk();
                }
                break;
        }
    }

    /**
     * Handles buttons inside the welfare dialog; only i_know is acted on.
     */
    private View.OnClickListener dialogBtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/order/OrderConfirmFragment$2",
                    "onClick", "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.i_know:
                    // Re-enables the activity text and arrow before closing the dialog.
                    isOneClickDialogBtn = true;
                    mDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 点击确认时，进行交互检测，然后调用创建订单api
     */
    private void OrderConfirmOk() {
        // Clears isOneClick here, but checkPatientInfo sets it back to true as its first step, and
        // goToPay also resets it.
        isOneClick = false;
        // The progress overlay and request appear only when every check passes. A failed check has
        // already shown its own toast.
        if (checkPatientInfo()) {
            showProgress(getString(R.string.please_waiting));
            // Clearing first keeps the map holding exactly the keys put below for this attempt.
            mPatientInfo.clear();
            mPatientInfo.put("spaceId", spaceId); //医生ID 可
            // The user id is converted to a String by concatenation, so the map stores text.
            mPatientInfo.put("userId", User.newInstance().getUserId() + "");
            mPatientInfo.put("reservWareId", reservWareId);   // 套餐id 可
            mPatientInfo.put("phone", patientTel.getText().toString());   // 手机 可
            mPatientInfo.put("name", patientName.getText().toString());   // 姓名  可
            mPatientInfo.put("birthday", patientAge.getText().toString());  // 出生日期  可
            mPatientInfo.put("disease", patientDisease.getText().toString());  // 疾病 可
            mPatientInfo.put("illness", patientDetail.getText().toString());  // 病情描述 可
            mPatientInfo.put("availableClickFrom", availableClickFrom);

            // The request gets this fragment so its result can reach goToPay.
            CreateOrderApi createOrderApi = new CreateOrderApi(this, mPatientInfo);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(createOrderApi);
        }
    }

    /**
     * http去支付
     * @param orderResultEntity
     */
    public void goToPay(OrderResultEntity orderResultEntity) {
        // Re-enables submit and hides the overlay before the result is checked, so both happen on
        // success and on failure.
        isOneClick = true;
        closeProgress();
        // Only isCreateSuccess "1" counts as created. Any other value shows the order error toast.
        if ("1".equals(orderResultEntity.content.isCreateSuccess)) {
            // The cached form entry is cleared after a successful order, so the next booking does
            // not restore it.
            orderConfirmActivity.patientInfoDto.clear();
            CashiersActivity.startActivity(getActivity(), orderResultEntity.content.reservOrderId);
        } else {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pediatrics_patient_order_error, Toast.LENGTH_LONG);
        }
    }

    /**
     * 订单提交前交互检测，各类合法验证
     * @return
     */
    private boolean checkPatientInfo() {
        // Checks run in form order: phone, name, birthday, disease, detail, then buyability and
        // read state. The first failure shows its toast and returns false.
        isOneClick = true;
        String patientTelStr = patientTel.getText().toString();
        if (TextUtils.isEmpty(patientTelStr)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pediatrics_patient_phone_error, Toast.LENGTH_LONG);
            return false;
        } else if (!NumberUtils.isMobileNO(patientTelStr)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pediatrics_patient_phone_error, Toast.LENGTH_LONG);
            return false;
        }

        String patientNameStr = patientName.getText().toString();
        // A name made only of spaces counts as empty.
        if (TextUtils.isEmpty(patientNameStr) || TextUtils.isEmpty(patientNameStr.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pediatrics_patient_name_error_first, Toast.LENGTH_LONG);
            return false;
        } else if (patientNameStr.length() > 10) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pediatrics_patient_name_error_second, Toast.LENGTH_LONG);
            return false;
        } else {
            // The shared matcher is reused for the name, disease and detail checks.
            matcher = pattern.matcher(patientNameStr);
            if (!matcher.matches()) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "患者姓名请不要使用表情等特殊符号哟", Toast.LENGTH_LONG);
                return false;
            }
        }

        String patientAgeStr = patientAge.getText().toString();
        // Birthday is only checked for presence. Its format is fixed by the date dialog.
        if (TextUtils.isEmpty(patientAgeStr)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pediatrics_patient_age_error, Toast.LENGTH_LONG);
            return false;
        }

        String patientDiseaseStr = patientDisease.getText().toString();
        if (TextUtils.isEmpty(patientDiseaseStr) || TextUtils.isEmpty(patientDiseaseStr.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pediatrics_patient_disease_error_first, Toast.LENGTH_LONG);
            return false;
        } else if (patientDiseaseStr.length() > 20) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pediatrics_patient_disease_error_second, Toast.LENGTH_LONG);
            return false;
        } else {
            matcher = pattern.matcher(patientDiseaseStr);
            if (!matcher.matches()) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "疾病名称请不要使用表情等特殊符号哟", Toast.LENGTH_LONG);
                return false;
            }
        }

        String patientDetailStr = patientDetail.getText().toString();
        if (TextUtils.isEmpty(patientDetailStr) || TextUtils.isEmpty(patientDetailStr.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pediatrics_patient_detail_error, Toast.LENGTH_LONG);
            return false;
        } else {
            matcher = pattern.matcher(patientDetailStr);
            if (!matcher.matches()) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "疾病描述请不要使用表情等特殊符号哟", Toast.LENGTH_LONG);
                return false;
            }
        }

        // Checked after the form fields, so a full form can still be refused when the server
        // reported isCanBuy "0".
        if (NOT_CAN_BUY.equals(mIsCanBuy)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pediatrics_patient_time_error, Toast.LENGTH_LONG);
            return false;
        }
        // Submission requires the notice icon in the read state.
        if (readStatus == NO_READ) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pediatrics_patient_notice_error, Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * Allows one or more ASCII letters, digits, underscore, plus, equals, tilde, any Unicode
     * punctuation (\p{P}), whitespace and CJK ideographs U+4E00 to U+9FA5. Anything else, such as
     * emoji, makes matches() fail.
     */
    private final String reg = "^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$";
    /**
     * Compiled once per fragment and shared by the three text checks.
     */
    private Pattern pattern = Pattern.compile(reg);
    Matcher matcher;

    /**
     * 打开日期选择对话框
     */
    private void showDataSelecterDialog() {
        // The dialog opens on the last accepted date, or on 2015-1-1 before any choice is made.
        DateSelectDialog dateSelectDialog = new DateSelectDialog();
        // The stored strings must stay plain integers, because Integer.valueOf parses them here.
        dateSelectDialog.setCurrentItem(Integer.valueOf(currentYear), Integer.valueOf(currentMonth), Integer.valueOf(currentDay));
        dateSelectDialog.setConfirmClickListener(new DateSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(String y, String m, String d) {
                String monthStr;
                String dayStr;
                // Pads single-digit parts, so y 2015, m 3, d 7 becomes 2015-03-07 while 12 stays
                // 12.
                if (Integer.valueOf(m) <= 9) {
                    monthStr = "0" + m;
                } else {
                    monthStr = m;
                }

                if (Integer.valueOf(d) <= 9) {
                    dayStr = "0" + d;
                } else {
                    dayStr = d;
                }
                try {
                    // Parses the chosen date only to compare it with the current time.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String dateStr = y + "-" + monthStr + "-" + dayStr;
                    Date birthDate = dateFormat.parse(dateStr);
                    birthTime = birthDate.getTime();
                    // A date later than now shows a toast and returns, leaving the text and
                    // remembered date unchanged.
                    if (System.currentTimeMillis() < birthTime) {
                        ToastUtil.longShow("请选择正确的出生日期;");
                        return;
                    }
                } catch (Exception e) {
                    // If parsing throws, the stack trace is printed and the selection is still
                    // accepted below.
                    e.printStackTrace();
                }
                // Stores the unpadded values so the next dialog opening preselects this date.
                currentYear = y;
                currentMonth = m;
                currentDay = d;
                patientAge.setText(y + "-" + monthStr + "-" + dayStr);
            }
        });
        // Uses the fragment's FragmentManager with the tag "date".
        dateSelectDialog.show(getFragmentManager(), "date");
    }

    /**
     * Holds the last parsed birth date in milliseconds. It is written only in the dialog callback.
     */
    private long birthTime = 0;

    /**
     * 点击协议
     */
    private void setServiceProtocolReadStatus() {
        /**
         * readStatus 0:未阅读 1：已阅读
         */
        readStatus = (readStatus + 1) % 2;
        // The modulo toggles readStatus between 0 and 1 (0 becomes 1, 1 becomes 0), and the icon
        // follows the new value.
        if (readStatus == NO_READ) {
            ivReadStatus.setImageResource(R.drawable.no_read);
        } else {
            ivReadStatus.setImageResource(R.drawable.had_read);
        }
    }

    /**
     * Shows the overlay with the given message. Submit uses please_waiting.
     */
    protected void showProgress(String message) {
        tvLoading.setText(message);
        llProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Called from goToPay once the order result arrives.
     */
    public void closeProgress() {
        llProgress.setVisibility(View.GONE);
    }
}
