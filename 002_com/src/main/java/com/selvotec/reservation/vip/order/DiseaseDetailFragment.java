/*
 * Runs the VIP appointment's disease-detail form. init reads order and doctor data from the host
 * activity's intent and requests the order's remaining time, which initView displays. Picking a
 * patient uses request code 65521, and its result fills the name and phone. Submit validates the
 * form in checkPatientInfo, which fills mPatientInfo, then sends PatientInfoTemplateApi;
 * startAppointSuccessActivity later opens AppointSuccessActivity with the order and doctor data.
 * Back or cancel opens a two-button dialog whose clicks return to onClick, and confirming posts
 * CloseVipAppointEvent and finishes.
 */
package com.selvotec.reservation.vip.order;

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

import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.android.utils.NumberUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.reservation.R;
import com.selvotec.reservation.hostapp.SelectMyPatientActivityCompat;
import com.selvotec.reservation.vip.order.api.OrderLeftTimeApi;
import com.selvotec.reservation.vip.order.api.PatientInfoTemplateApi;
import com.selvotec.reservation.vip.order.entity.OrderLeftTime;
import com.selvotec.reservation.vip.order.event.CloseVipAppointEvent;
import com.selvotec.reservation.vip.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiseaseDetailFragment extends AbsBaseFragment implements View.OnTouchListener,View.OnClickListener{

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

    /**
     * cancelVipOrder sets this to the give_up string, and btn_right acts only when it matches.
     */
    private String mNowOperate;
    private Dialog mDialog;
    private String mOrderId;
    private String mOrderTime;
    /**
     * init overwrites this with the FROM extra, which may be null; TextUtils.equals then just does
     * not match.
     */
    private String mFrom = "";
    private String mDoctorId;
    private String mDoctorName;
    private DoctorListEntity.DoctorInfo mDoctorInfo;
    private String mPatientId;
    private String mPatientName;
    private String mMobilePhone;
    /**
     * Request body built by checkPatientInfo. It is cleared and refilled only when every check
     * passes, so a failed check leaves the earlier contents.
     */
    private Map<String,String> mPatientInfo = new HashMap<>();
    /**
     * The whole string must consist of ASCII letters, digits, underscore, plus, equals, tilde,
     * Unicode punctuation, whitespace or CJK ideographs U+4E00 to U+9FA5, so emoji and other
     * symbols fail. Example: "头痛 3天，发热" matches but "头痛😀" does not.
     */
    private final String reg = "^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$";
    private Pattern pattern = Pattern.compile(reg);
    Matcher matcher;

    @Override
    public void setFragmentType(int fragmentType) {
    }

    @Override
    protected void onRefresh() {
        refresh();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_disease_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        mOrderId = getActivity().getIntent().getStringExtra(DiseaseDetailActivity.ORDER_ID);
        mOrderTime = getActivity().getIntent().getStringExtra(DiseaseDetailActivity.LEFT_TIME);
        mFrom = getActivity().getIntent().getStringExtra(DiseaseDetailActivity.FROM);
        mDoctorId = getActivity().getIntent().getStringExtra(DiseaseDetailActivity.DOCTOR_ID);
        mDoctorName = getActivity().getIntent().getStringExtra(DiseaseDetailActivity.DOCTOR_NAME);
        mDoctorInfo = (DoctorListEntity.DoctorInfo) getActivity().getIntent().getParcelableExtra(DiseaseDetailActivity.DOCTOR_INFO);
        // The explicit name extra wins; otherwise the DoctorInfo name is used, and an empty string
        // when there is no DoctorInfo.
        mDoctorName = getDoctorName(mDoctorInfo, mDoctorName);
        // This touch listener lets the problem field take focus and keep its own drag gestures.
        etProblem.setOnTouchListener(this);
        refresh();
    }

    private void refresh() {
        // loading state
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // The request is queued on the shared API helper with this fragment as its owner;
        // onRefresh reruns the same step.
        OrderLeftTimeApi orderLeftTimeApi = new OrderLeftTimeApi(this, mOrderId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(orderLeftTimeApi);
    }

    public void initView(OrderLeftTime orderLeftTime) {
        // The field is null after ButterKnife.reset in onDestroyView, so a result that arrives
        // after the view is gone is ignored. The time text is inserted into the remind string as a
        // format argument.
        if (tvCancelAppointmentRemind != null) {
            tvCancelAppointmentRemind.setText(getString(R.string.last_step_cancel_appointment_remind, orderLeftTime.content.time));
        }
    }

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

    /* 复写onTouch */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        switch (v.getId()) {
            case R.id.et_problem:
                // Making the field focusable and telling the parent not to intercept lets the
                // EditText handle the drag itself. Returning false leaves normal touch handling to
                // the EditText.
                v.setClickable(true);
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return false;
    }

    @OnClick({R.id.rl_choose_patient, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.rl_choose_patient:
                // 65521 must match the check in onActivityResult, and the host activity forwards
                // its result here.
                new SelectMyPatientActivityCompat(65521).startActivityForResult(getActivity(),65521);
                break;
            case R.id.btn_submit:
                // checkPatientInfo runs first and fills mPatientInfo; checkNetWork is called only
                // when the form is valid.
                if (checkPatientInfo()&&checkNetWork(true)) {
                    Umeng.getInstance().evenClick(getActivity().getApplicationContext(),"UMengVipConsultationSubmitDisease");
                    // Disabling submit blocks repeat requests; startAppointSuccessActivity enables
                    // it again.
                    btnSubmit.setEnabled(false);
                    ((DiseaseDetailActivity) getActivity()).showProgress();
                    PatientInfoTemplateApi patientInfoTemplateApi = new PatientInfoTemplateApi(this,mPatientInfo);
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(patientInfoTemplateApi);
                }
                break;
            // btn_left and btn_right come from the dialog built in cancelVipOrder, which passes
            // this fragment as its click listener.
            case R.id.btn_left:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                break;
            case R.id.btn_right:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (TextUtils.equals(getString(R.string.give_up), mNowOperate)) {
                    // From the cashier flow, the order list is started before this screen closes.
                    if (TextUtils.equals(mFrom, "fromCashiers")) {
                        OrderListActivity.startActivity(getActivity());
                    }
                    // The event reaches subscribers such as DiseaseDetailActivity.onEvent, and
                    // finish is also called directly on the host.
                    EventBus.getDefault().post(new CloseVipAppointEvent());
                    getActivity().finish();
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on the picker code with RESULT_OK and data; otherwise the form keeps its
        // values.
        if (65521 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            PatientEntity.PatientEntityInfo patientEntityInfo = (PatientEntity.PatientEntityInfo) data.getParcelableExtra("patientEntityInfo");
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

    /**
     * Checks fields in a fixed order and stops at the first failure with one toast: a patient is
     * chosen; the phone is present and passes NumberUtils.isMobileNO; the disease is non-blank, at
     * most 20 trimmed characters and matches the pattern; the problem is non-blank, at most 500
     * trimmed characters and matches. Only when all of these pass does it refill mPatientInfo and
     * return true.
     */
    private boolean checkPatientInfo() {
        boolean canAppoint = false;
        String patientName = tvChoosePatientValue.getText().toString();
        if (TextUtils.isEmpty(patientName)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.please_choose_patient, 0);
        }else{
            String contactPhone = etContactPhone.getText().toString();
            if (TextUtils.isEmpty(contactPhone)) {
                ToastUtil.customSquareShow(R.drawable.toast_info, R.string.please_fill_contact_phone, 0);
            }else if (!NumberUtils.isMobileNO(contactPhone)) {
                ToastUtil.customSquareShow(R.drawable.toast_info, R.string.contact_phone_wrong_format, 0);
            }else{
                String theDisease = etTheDisease.getText().toString();
                if (TextUtils.isEmpty(theDisease) || TextUtils.isEmpty(theDisease.trim())) {
                    ToastUtil.customSquareShow(R.drawable.toast_info, R.string.please_fill_the_disease, 0);
                }else if (theDisease.trim().length()>20) {
                    ToastUtil.customSquareShow(R.drawable.toast_info, R.string.the_disease, R.string.please_fill_the_disease_limit, 0);
                }else{
                    matcher = pattern.matcher(theDisease);
                    if (!matcher.matches()) {
                        ToastUtil.customSquareShow(R.drawable.toast_info, "疾病名称请不要使用表情等特殊符号哟", 0);
                    }else {
                        String problem = etProblem.getText().toString();
                        if (TextUtils.isEmpty(problem) || TextUtils.isEmpty(problem.trim())) {
                            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.please_fill_resolve_problem, 0);
                        }else if (problem.trim().length()>500) {
                            ToastUtil.customSquareShow(R.drawable.toast_info, R.string.resolve_problem, R.string.resolve_problem_limit, 0);
                        }else{
                            matcher = pattern.matcher(problem);
                            if (!matcher.matches()) {
                                ToastUtil.customSquareShow(R.drawable.toast_info, "问题描述请不要使用表情等特殊符号哟", 0);
                            }else {
                                mPatientInfo.clear();
                                // Disease and problem are sent trimmed under the keys
                                // PatientInfoTemplateApi receives.
                                mPatientInfo.put("orderId", mOrderId);
                                mPatientInfo.put("patientId", mPatientId);
                                mPatientInfo.put("mobilePhone", contactPhone);
                                mPatientInfo.put("diseaseName", theDisease.trim());
                                mPatientInfo.put("diseaseIntro", problem.trim());
                                canAppoint = true;
                            }
                        }
                    }
                }
            }
        }
        return canAppoint;
    }

    public void cancelVipOrder() {
        // Marks the operation so that btn_right in onClick acts as leaving.
        mNowOperate = getString(R.string.give_up);
        String title = getString(R.string.tip_exit_patient_info);
        String leftBtnStr = getString(R.string.think_again);
        String rightBtnStr = getString(R.string.exit);
        // Each call builds a new dialog and replaces mDialog.
        mDialog = DialogUtils.get2BtnDialog(getActivity(), title, "", leftBtnStr, rightBtnStr, this);
        mDialog.show();
    }

    public void startAppointSuccessActivity() {
        // Skipped when hasActivity is false; otherwise submit is enabled again so the form can be
        // sent again after the user returns.
        if (hasActivity()) {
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
        // Clears the bound view fields; later callbacks see nulls, which initView checks for.
        ButterKnife.reset(this);
    }
}
