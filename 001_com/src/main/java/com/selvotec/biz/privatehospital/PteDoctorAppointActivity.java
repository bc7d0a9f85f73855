/*
 * A screen for booking an appointment with a doctor; its content comes from the layout alone and
 * it has no title bar. The static starters put the doctor id and space id into the intent, and one
 * of them also adds the source type. getTitleContentBuyStr builds the title from a doctorName
 * extra.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class PteDoctorAppointActivity extends AbsPreBaseActivity {
    /**
     * doctorId
     */
    private static final String DOCTOR_ID = "doctorId";
    private static final String DOCTOR_NAME = "doctorName";
    private static final String LOCATION_ID = "locationId";
    private static final String SPACE_ID = "spaceId";
    public static final String FROM_TYPE = "fromType";

    @Override
    protected int getLayoutID() {
        return R.layout.biz_pte_activity_appoint_doctor;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return false;
    }

    @Override
    protected void init() {
    }


    @Override
    protected String getTitleContentBuyStr() {
        // With a doctorName extra the title is that name followed by the booking suffix; without
        // the extra the base class title is used.
        Intent i = getIntent();
        String mDoctorName = i.getStringExtra(DOCTOR_NAME);
        return mDoctorName != null ? mDoctorName.concat("预约挂号") : super.getTitleContentBuyStr();
    }

    /**
     * 跳转到预约挂号，无spaceId
     */
    public static void startActivityWithDocId(Activity activity, String doctorId) {
        // Passes null as spaceId, so the extra is present but null.
        startActivityWithDocId(activity, doctorId, null);
    }

    /**
     * 根据当前上下文到该actvity
     *
     * @param activity
     * @param doctorId
     * @param spaceId
     */
    // 跳转到预约挂号
    public static void startActivityWithDocId(Activity activity, String doctorId, String spaceId) {
        Intent intent = new Intent(activity, PteDoctorAppointActivity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        intent.putExtra(SPACE_ID, spaceId);
        activity.startActivity(intent);
    }

    /**
     * Same as the three-argument starter plus FROM_TYPE, which is public so code outside this
     * class can read the extra with the same key.
     */
    public static void startActivity(Activity activity, String doctorId, String spaceId, String fromType) {
        Intent intent = new Intent(activity, PteDoctorAppointActivity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        intent.putExtra(SPACE_ID, spaceId);
        intent.putExtra(FROM_TYPE, fromType);
        activity.startActivity(intent);
    }
}
