/*
 * Hosts the patient form fragment on a titled screen used either to create a new patient or to
 * supplement an existing one. The launching intent drives the screen: "isAddPatient" picks the
 * title and the analytics page name, "from" picks the right button text, and "comefrom" is copied
 * into a static field. The right title button hands off to the fragment's commitPatient.
 * setForResult sends a chosen patient back to a caller that used startAddPatientActivityForResult,
 * then closes the screen.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.entity.PatientEntity;

/**
 * 类介绍：添加就诊人的主Acitivity
 */
public class AddPatientActivity extends AbsPreBaseActivity {

    /**
     * Looked up in init and used by onTitleRightClick, so init has to run before any title click
     * reaches the fragment.
     */
    AddPatientFragment fragment;
    /**
     * Assigned only in getTitleContentBuyId. Until that method runs it holds false, so onResume
     * and onPause would report the supplement-patient page name.
     */
    boolean isAddPatient;
    /**
     * Static, so the value outlives this screen and is visible to other code. It is overwritten on
     * every right-button click.
     */
    public static String comefrom = "";
    private String from = "";

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_add_patient_layout;
    }

    @Override
    protected void init() {
        fragment = (AddPatientFragment) getSupportFragmentManager().findFragmentById(R.id.pre_add_patient_fragment);
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected int getTitleContentBuyId() {
        // A missing extra defaults to true, so a launch without "isAddPatient" shows the
        // new-patient title.
        isAddPatient = getIntent().getBooleanExtra("isAddPatient", true);
        return isAddPatient ? R.string.pre_new_patient : R.string.pre_supplement_patient;
    }

    /**
     * 返回选中的就诊人并关闭页面
     *
     * @param entity
     */
    public void setForResult(PatientEntity.PatientList entity) {
        // The patient goes back under the "patient" key with RESULT_OK. It only reaches a caller
        // that started this screen for a result.
        Intent data = new Intent();
        data.putExtra("patient", entity);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onTitleRightClick(View v) {
        // This is null when the launching intent carries no "comefrom" extra; the equals check
        // below tolerates that.
        comefrom = getIntent().getStringExtra("comefrom");
        if ("flow".equals(comefrom)) {
            fragment.commitPatient();
        } else {
            fragment.commitPatient();
        }
    }

    @Override
    protected String getTitleRightText() {
        from = getIntent().getStringExtra("from");
        // For example, from = "POOL_TO_PATIENTLIST" gives "保存", while a null or any other value
        // gives the pre_next string.
        return "POOL_TO_ADDPATUEBT".equals(from) || "POOL_TO_PATIENTLIST".equals(from) ? "保存" : getString(R.string.pre_next);
    }

    @Override
    protected void onResume() {
        // The analytics resume and pause calls use the same page name chosen by isAddPatient, so
        // each resume is paired with a matching pause.
        if (isAddPatient) {
            UmengUtil.umengOnActivityResume(this, "plusCreateNewPatientPage");
        } else {
            UmengUtil.umengOnActivityResume(this, "plusAddPatientInfoPage");
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (isAddPatient) {
            UmengUtil.umengOnActivityPause(this, "plusCreateNewPatientPage");
        } else {
            UmengUtil.umengOnActivityPause(this, "plusAddPatientInfoPage");
        }
        super.onPause();
    }

    /**
     * Description 启动本类
     * <p>
     * 参数介绍：availableClickFrom-填写就诊人按钮的点击来源
     *
     * @param activity
     */
    public static void startAddPatientActivity(Activity activity, String isOldPatient, boolean isAddPatient, PatientEntity.PatientList patient, String availableClickFrom) {
        Intent intent = new Intent(activity, AddPatientActivity.class);
        // All of the caller's extras are carried forward first. The explicit puts below then
        // overwrite any copied key with the same name.
        intent.putExtras(activity.getIntent().getExtras());
        intent.putExtra("isOldPatient", isOldPatient);
        intent.putExtra("isAddPatient", isAddPatient);
        intent.putExtra("patient", patient);
        intent.putExtra("availableClickFrom", availableClickFrom);
        activity.startActivity(intent);
    }

    public static void startAddPatientActivity(Activity activity, String isOldPatient, boolean isAddPatient, PatientEntity.PatientList patient, String plusEvidenceId, String bingingForWho, String bookingTpye, String bcomefrom) {
        Intent intent = new Intent(activity, AddPatientActivity.class);
        intent.putExtras(activity.getIntent().getExtras());
        intent.putExtra("isOldPatient", isOldPatient);
        intent.putExtra("isAddPatient", isAddPatient);
        intent.putExtra("patient", patient);
        intent.putExtra("plusEvidenceId", plusEvidenceId);
        intent.putExtra("bookingTpye", bookingTpye);
        // The bingingForWho argument travels under the generic "data" key, not under its own name.
        intent.putExtra("data", bingingForWho);
        intent.putExtra("comefrom", bcomefrom);
        activity.startActivity(intent);
    }

    /**
     * Description 日常跳转
     *
     * @param activity
     * @param isOldPatient
     * @param isAddPatient
     * @param patient
     * @param from
     * @param requestCode
     */
    public static void startAddPatientActivityForResult(Activity activity, String isOldPatient, boolean isAddPatient,
                                                        PatientEntity.PatientList patient, String from, int requestCode) {

        // Unlike the other starters, this one does not copy the caller's extras. It sets "from",
        // which getTitleRightText reads to choose the button text.
        Intent intent = new Intent(activity, AddPatientActivity.class);
        intent.putExtra("isOldPatient", isOldPatient);
        intent.putExtra("isAddPatient", isAddPatient);
        intent.putExtra("patient", patient);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }
}
