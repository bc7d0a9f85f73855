/*
 * Collects the patient, contact phone, disease name and problem description for a VIP order,
 * checks them and submits them. init reads the order and doctor extras from the host's intent.
 * refresh then shows loading and queues OrderLeftTimeApi, and initView writes the returned time
 * into the cancellation reminder. On submit, checkPatientInfo fills mPatientInfo, the button is
 * disabled, the host's progress is shown and PatientInfoTemplateApi is queued.
 * startAppointSuccessActivity re-enables the button and passes the order and doctor extras on. The
 * host must be DiseaseDetailActivity, because getActivity() is cast to it.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.NumberUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.biz.vip.order.api.OrderLeftTimeApi;
import com.selvotec.biz.vip.order.api.PatientInfoTemplateApi;
import com.selvotec.reservation.vip.order.entity.OrderLeftTime;
import com.selvotec.reservation.vip.order.event.CloseVipAppointEvent;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.medical.diary.SelectMyPatientActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @file: com.selvotec.biz.vip.order.DiseaseDetailFragment
 * @description: 提交病情详情
 */
public class DiseaseDetailFragment extends AbsBaseFragment implements View.OnTouchListener, View.OnClickListener {
    /**
     * The request code used to start patient selection and matched in onActivityResult. Results
     * arrive through the host activity, which forwards all of them.
     */
    private final static int ENTRY_TYPE_CHANGE_PATIENT = 65521; // 切换就诊人
    private String mOrderId;
    private String mOrderTime;
    private String mDoctorId;
    private String mDoctorName;
    /**
     * Allows ASCII letters and digits, underscore, plus, equals, tilde, any Unicode punctuation,
     * whitespace and CJK ideographs from 4e00 to 9fa5. Any other character, such as an emoji,
     * makes matches fail: "头痛 三天" passes, but the same text with an emoji added does not.
     */
    private final String reg = "^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$";// 正则验证字符串，目前除去表情，其它字符可输入
    private Pattern pattern = Pattern.compile(reg);
    private DoctorListEntity.DoctorInfo mDoctorInfo;

    @InjectView(R.id.tv_cancel_appointment_remind)
    TextView tvCancelAppointmentRemind;
    @InjectView(R.id.tv_choose_patient_value)
    TextView tvChoosePatientValue;
    @InjectView(R.id.et_contact_phone)
    EditText etContactPhone;
    @InjectView(R.id.et_the_disease)
    EditText etTheDisease;
    @InjectView(R.id.et_problem)
    EditText etProblem;
    @InjectView(R.id.btn_submit)
    public Button btnSubmit;
    private String mPatientName;
    private String mMobilePhone;
    private String mPatientId;
    /**
     * The request body for PatientInfoTemplateApi, refilled on each successful check.
     */
    private Map<String, String> mPatientInfo = new HashMap<>();
    Matcher matcher;
    private Dialog mDialog;
    /**
     * Set only by cancelVipOrder. The dialog's right button compares against it to decide whether
     * that click confirms leaving.
     */
    private String mNowOperate;
    private String mFrom = "";

    @Override
    protected void onRefresh() {
        refresh();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_disease_detail;
    }

    @Override
    protected void init(Bundle savedInstanceData, View contentView) {
        ButterKnife.inject(this, contentView);
        // The order and doctor values come only from intent extras and are passed unchanged to
        // AppointSuccessActivity after submission.
        mOrderId = getActivity().getIntent().getStringExtra(DiseaseDetailActivity.ORDER_ID);
        mOrderTime = getActivity().getIntent().getStringExtra(DiseaseDetailActivity.LEFT_TIME);
        mFrom = getActivity().getIntent().getStringExtra(DiseaseDetailActivity.FROM);
        mDoctorId = getActivity().getIntent().getStringExtra(DiseaseDetailActivity.DOCTOR_ID);
        mDoctorName = getActivity().getIntent().getStringExtra(DiseaseDetailActivity.DOCTOR_NAME);
        mDoctorInfo = getActivity().getIntent().getParcelableExtra(DiseaseDetailActivity.DOCTOR_INFO);
        mDoctorName = getDoctorName(mDoctorInfo, mDoctorName);
        // This touch listener lets the problem field scroll inside its scrolling parent; see
        // onTouch.
        etProblem.setOnTouchListener(this);

        refresh();
    }

    /**
     * Puts the fragment in the loading state and queues the remaining-time request. It also runs
     * from onRefresh.
     */
    private void refresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        OrderLeftTimeApi orderLeftTimeApi = new OrderLeftTimeApi(this, mOrderId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(orderLeftTimeApi);
    }

    public void initView(OrderLeftTime orderLeftTime) {
        // The null check covers a response that arrives after onDestroyView has reset the views.
        // orderLeftTime.content must be non-null here.
        if(null != tvCancelAppointmentRemind) {
            tvCancelAppointmentRemind.setText(getString(R.string.last_step_cancel_appointment_remind, orderLeftTime.content.time));
        }
    }

    /**
     * The intent name wins. If it is null or empty, doctorInfo.name is used, and with no
     * doctorInfo the result is "". Example: name "" and doctorInfo.name "A" gives "A".
     */
    private String getDoctorName(DoctorListEntity.DoctorInfo doctorInfo, String doctorName) {
        if (TextUtils.isEmpty(doctorName)) {
            if (doctorInfo != null) {
                doctorName = doctorInfo.name;
            } else {
                doctorName = "";
            }
        }
        return doctorName;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        list.add(event);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/DiseaseDetailFragment", "onTouch",
                "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        switch (v.getId()) {
            case R.id.et_problem:// 解决ScrollView中套EditText导致的无法上下滑动的问题
                // On touch the field becomes focusable and takes focus, and its parent is told not
                // to intercept, so drags stay in the field and its text scrolls. Returning false
                // keeps the EditText's normal touch handling.
                v.setClickable(true);
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                v.getParent().requestDisallowInterceptTouchEvent(true);// 是否由父控件响应
                break;

            default:
                break;
        }
        return false;
    }

    @OnClick({R.id.btn_submit, R.id.rl_choose_patient})
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/DiseaseDetailFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.btn_submit:
                // 点击提交
                if (checkPatientInfo() && checkNetWork(true)) {
                    MobclickAgent.onEvent(getActivity(), "UMengVipConsultationSubmitDisease");
                    btnSubmit.setEnabled(false);// 屏蔽连续点击
                    ((DiseaseDetailActivity) getActivity()).showProgress();
                    // The button stays disabled until startAppointSuccessActivity re-enables it.
                    PatientInfoTemplateApi patientInfoTemplateApi = new PatientInfoTemplateApi(this, mPatientInfo);
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(patientInfoTemplateApi);
                }
                break;

            case R.id.rl_choose_patient:
                // 选择就诊人
                SelectMyPatientActivity.startSelectMyPatientActivity(getActivity(), ENTRY_TYPE_CHANGE_PATIENT);
                break;

            // The injector does not bind these two ids. They come from the two-button dialog,
            // which gets this fragment as its listener in cancelVipOrder. The left button only
            // closes the dialog.
            case R.id.btn_left:
                if(null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                break;
            case R.id.btn_right:
                if(null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // The right button closes the dialog and leaves only when the pending operation is
                // giving up. Users from the cashier flow go to the order list first. The posted
                // CloseVipAppointEvent also makes the host activity finish.
                if(TextUtils.equals(getString(R.string.give_up), mNowOperate)) {
                    if (TextUtils.equals(mFrom, "fromCashiers")) {
                        OrderListActivity.startActivity(getActivity());
                    }
                    EventBus.getDefault().post(new CloseVipAppointEvent());
                    getActivity().finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled results and results without patient data are ignored.
        if (ENTRY_TYPE_CHANGE_PATIENT == requestCode && Activity.RESULT_OK == resultCode) {
            if (null != data) {
                PatientEntity.PatientEntityInfo patientEntityInfo = data.getParcelableExtra("patientEntityInfo");
                if (patientEntityInfo != null) {
                    mPatientId = patientEntityInfo.patientId;
                    mPatientName = patientEntityInfo.patientName;
                    mMobilePhone = patientEntityInfo.mobilePhone;
                    tvChoosePatientValue.setText(mPatientName);
                    etContactPhone.setText(mMobilePhone);
                    etContactPhone.setSelection(etContactPhone.getText().length());
                }
            }
        }
    }

    /**
     * The checks run in a fixed order: patient, phone present, phone format, disease present,
     * disease length, disease characters, problem present, problem length, problem characters. The
     * first failure shows a toast and returns false. Only when all checks pass is mPatientInfo
     * refilled and true returned.
     */
    private boolean checkPatientInfo() {
        boolean isGoneNext = false;
        // Whether a patient is chosen is judged by the label text, not by mPatientId.
        String patientName = tvChoosePatientValue.getText().toString();
        if (TextUtils.isEmpty(patientName)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.please_choose_patient, 1);
            return isGoneNext;
        }
        String contactPhone = etContactPhone.getText().toString();
        if (TextUtils.isEmpty(contactPhone)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.please_fill_contact_phone, 1);
            return isGoneNext;
        }

        if (!NumberUtils.isMobileNO(contactPhone)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.contact_phone_wrong_format, 1);
            return isGoneNext;
        }
        String theDisease = etTheDisease.getText().toString();
        // A value of only spaces counts as empty, because trimming leaves nothing.
        if (TextUtils.isEmpty(theDisease) || TextUtils.isEmpty(theDisease.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.please_fill_the_disease, 1);
            return isGoneNext;
        }

        // The limit applies to the trimmed text in UTF-16 units: 20 characters pass and 21 fail.
        if(theDisease.trim().length() > 20) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.the_disease, R.string.please_fill_the_disease_limit, 1);
            return isGoneNext;
        }
        // The pattern is matched against the untrimmed text, and the character class allows
        // surrounding whitespace.
        matcher = pattern.matcher(theDisease);
        if(!matcher.matches()) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "疾病名称请不要使用表情等特殊符号哟", 1);
            return isGoneNext;
        }

        String problem = etProblem.getText().toString();
        if (TextUtils.isEmpty(problem) || TextUtils.isEmpty(problem.trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.please_fill_resolve_problem, 1);
            return isGoneNext;
        }

        if (problem.trim().length() > 500) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.resolve_problem, R.string.resolve_problem_limit, 1);
            return isGoneNext;
        }

        matcher = pattern.matcher(problem);
        if(!matcher.matches()) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "问题描述请不要使用表情等特殊符号哟", 1);
            return isGoneNext;
        }

        isGoneNext = true;
        // The map is refilled with five keys. Disease and problem are stored trimmed, and the
        // phone is stored as typed.
        mPatientInfo.clear();
        mPatientInfo.put("orderId", mOrderId); // 订单id
        mPatientInfo.put("patientId", mPatientId);// 就诊人id
        mPatientInfo.put("mobilePhone", contactPhone);// 联系人电话
        mPatientInfo.put("diseaseName", theDisease.trim());// 疾病
        mPatientInfo.put("diseaseIntro", problem.trim());// 病情描述
        return isGoneNext;
    }

    public void cancelVipOrder() {
        // mNowOperate marks the dialog's right button as an exit confirmation. Each call builds a
        // new dialog and replaces mDialog.
        mNowOperate = getString(R.string.give_up);
        String title = getString(R.string.tip_exit_patient_info);
        String leftBtnStr = getString(R.string.think_again);
        String rightBtnStr = getString(R.string.exit);
        mDialog = DialogUtils.get2BtnDialog(getActivity(), title, "", leftBtnStr, rightBtnStr, this);
        mDialog.show();
    }

    public void startAppointSuccessActivity() {
        // Does nothing when hasActivity is false. Otherwise it first re-enables the submit button
        // that onClick disabled.
        if(hasActivity()) {
            btnSubmit.setEnabled(true);
            Intent intentAppointSuccess = new Intent(getActivity(), AppointSuccessActivity.class);
            intentAppointSuccess.putExtra(DiseaseDetailActivity.ORDER_ID, mOrderId);
            intentAppointSuccess.putExtra(DiseaseDetailActivity.LEFT_TIME, mOrderTime);
            intentAppointSuccess.putExtra(DiseaseDetailActivity.DOCTOR_ID, mDoctorId);
            intentAppointSuccess.putExtra(DiseaseDetailActivity.DOCTOR_NAME, mDoctorName);
            intentAppointSuccess.putExtra(DiseaseDetailActivity.DOCTOR_INFO, mDoctorInfo);
            startActivity(intentAppointSuccess);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
