/*
 * Hosts the doctor booking detail screen under a fixed title bar and logs a Umeng click on each
 * resume. Each static starter builds an explicit Intent to this activity that carries the doctor
 * id and name under DOCTOR_ID and DOCTOR_NAME. The overloads differ only in the extra values they
 * add, and init does nothing here.
 */
package com.selvotec.prehospital.booking.doctor;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.diseasecondition.OrderInfosEntity;

/**
 * 预约订单详情activity
 */
public class DoctorBookingDetailActivity extends AbsPreBaseActivity {
    /**
     * Extra keys shared by the starters below; code that reads the launching intent must use the
     * same names.
     */
    public static final String DOCTOR_ID = "doctorId";
    public static final String DOCTOR_NAME = "doctorName";
    public static final String PATIENTID = "patientId"; //加号付费详情传参
    public static final String COMEFROME = "comefrome"; //加号付费详情传参
    public static final String PLUSEVIDENCEID = "plusEvidenceId";   //加号付费详情传参

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on first launch.
        UmengUtil.umengClick(this, "plusDoctor", "page", "plusPage");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_booking_doctordetail;
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        // Fixed title text, shown in the title bar that isOpenTitleBar enables.
        return "加号服务（预约免费）";
    }

    /**
     * @param context context
     * @param doctorId doctorId
     * @param doctorName doctorName
     */
    public static void startDoctorBookingDetail(Activity context, String doctorId, String doctorName) {
        // Base starter: only the doctor id and name are sent.
        Intent mIntent = new Intent(context, DoctorBookingDetailActivity.class);
        mIntent.putExtra(DOCTOR_ID, doctorId);
        mIntent.putExtra(DOCTOR_NAME, doctorName);
        context.startActivity(mIntent);
    }


    /**
     * @param context context
     * @param doctorId doctorId
     * @param doctorName doctorName
     * @param patientId patientId
     * @param plusEvidenceId  plusEvidenceId
     * @param comefrome comefrome
     */
    public static void startDoctorBookingDetail(Activity context, String doctorId, String doctorName, String patientId, String comefrome, String plusEvidenceId) {
        // Used for the paid add-on detail path: it adds patientId, comefrome and plusEvidenceId to
        // the doctor extras.
        Intent mIntent = new Intent(context, DoctorBookingDetailActivity.class);
        mIntent.putExtra(DOCTOR_ID, doctorId);
        mIntent.putExtra(DOCTOR_NAME, doctorName);
        mIntent.putExtra(PATIENTID, patientId);
        mIntent.putExtra(COMEFROME, comefrome);
        mIntent.putExtra(PLUSEVIDENCEID, plusEvidenceId);
        context.startActivity(mIntent);
    }


    /**
     * @param context                  context
     * @param doctorId                   doctorId
     * @param doctorName               doctorName
     * @param availableClickFrom   availableClickFrom
     */
    public static void startDoctorBookingDetail(Activity context, String doctorId, String doctorName, String availableClickFrom) {
        Intent mIntent = new Intent(context, DoctorBookingDetailActivity.class);
        mIntent.putExtra(DOCTOR_ID, doctorId);
        mIntent.putExtra(DOCTOR_NAME, doctorName);
        // This key is a literal string rather than a constant, as in the next overload.
        mIntent.putExtra("availableClickFrom", availableClickFrom);
        context.startActivity(mIntent);
    }


    /**
     * @param context                  context
     * @param doctorId                 doctorId
     * @param doctorName               doctorName
     * @param contentEntity            contentEntity
     * @param availableClickFrom       availableClickFrom
     */
    public static void startDoctorBookingDetail(Activity context, String doctorId, String doctorName,OrderInfosEntity.Content contentEntity,String availableClickFrom) {
        Intent mIntent = new Intent(context, DoctorBookingDetailActivity.class);
        mIntent.putExtra(DOCTOR_ID, doctorId);
        mIntent.putExtra(DOCTOR_NAME, doctorName);
        // The content entity travels as an Intent extra, so its type must be one that putExtra
        // accepts.
        mIntent.putExtra("contentEntity", contentEntity);
        mIntent.putExtra("availableClickFrom", availableClickFrom);
        context.startActivity(mIntent);
    }

    /**
     * @param context context
     * @param scheduleTime scheduleTime
     */
    public static void startActivity(Activity context, String doctorId, String doctorName, String scheduleTime) {
        // Static launcher that adds a scheduleTime extra; because it is static and takes these
        // parameters, it does not override Activity.startActivity.
        Intent mIntent = new Intent(context, DoctorBookingDetailActivity.class);
        mIntent.putExtra(DOCTOR_ID, doctorId);
        mIntent.putExtra(DOCTOR_NAME, doctorName);
        mIntent.putExtra("scheduleTime", scheduleTime);
        context.startActivity(mIntent);
    }
}
