/*
 * Hosts a doctor appointment screen: the static starters pack doctor, space, hospital and order
 * IDs into the launching intent, and init reads the doctor and space IDs back from it. The title
 * comes from an optional doctor-name extra. The payment result is handled in onActivityResult,
 * which passes the order ID last stored by setRegisterOrderId (null if it was never called) to one
 * of two places. Result code 1 goes to the payment-success screen; any other code opens the home
 * screen, the order list and the order detail screen in turn.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

public class PteDoctorAppointV1Activity extends AbsPreBaseActivity {

    private static final String DOCTOR_ID = "doctorId";
    private static final String SPACE_ID  = "spaceId";
    private static final String HOS_ID    = "hosId";
    private static final String ORDER_ID  = "orderId";
    private static final String DOCTOR_NAME = "doctorName";

    private String mDoctorId;
    private String mSpaceId;


    private static final String LOCATION_ID = "locationId";



    @Override
    protected int getLayoutID() {
        return R.layout.activity_pte_doctor_appoint_v1;
    }

    @Override
    protected void init() {
        // init reads only the doctor and space extras; the hospital and order extras stay in the
        // intent, and any key a starter did not set yields null.
        mDoctorId = getIntent().getStringExtra(DOCTOR_ID);
        mSpaceId = getIntent().getStringExtra(SPACE_ID);
    }
    @Override
    protected boolean isOpenTitleBar() {
        return false;
    }

    @Override
    protected String getTitleContentBuyStr() {
        String docName = getIntent().getStringExtra(DOCTOR_NAME);
        // With a name extra the title is that name followed by the fixed appointment-registration
        // suffix; without it the base class title is kept.
        return docName != null ? docName.concat("预约挂号") : super.getTitleContentBuyStr();
    }

    /**
     * Sets only the doctor and space extras, so a launch through this method carries no hospital
     * or order ID.
     */
    public static void startActivityWithDocId(Activity activity, String docId, String spaceId) {
        Intent intent = new Intent(activity, PteDoctorAppointV1Activity.class);
        intent.putExtra(DOCTOR_ID, docId);
        intent.putExtra(SPACE_ID, spaceId);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String doctorId,String hosId, String specId) {
        // Delegates with an empty string as the order ID, so the order extra is present but empty
        // rather than absent.
        startActivity(activity, doctorId,hosId, specId, "");
    }

    public static void startActivity(Activity activity, String doctorId, String hosId, String specId, String orderId) {
        Intent intent = new Intent(activity, PteDoctorAppointV1Activity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        // specId is stored under the space key, so init reads it back into mSpaceId.
        intent.putExtra(SPACE_ID, specId);
        intent.putExtra(HOS_ID, hosId);
        intent.putExtra(ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    /**
     * 挂号订单的ID
     */
    private String mRegisterOrderId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment request is handled here; a cancelled payment screen may return no intent.
        if (REQUEST_PAY == requestCode) {
            if (data != null) {
                data.getStringExtra("STRING_RESULT");
            }
            // Only code 1 counts as success here. RESULT_OK (-1) and RESULT_CANCELED (0) both take
            // the else branch.
            if (1 == resultCode) {
                FamousDoctorOrderPaySuccessActivity.startActivity(PteDoctorAppointV1Activity.this, mRegisterOrderId);
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("target_activity", 22);
                intent.putExtra("isOrderList", true);
                // CLEAR_TOP with SINGLE_TOP reuses a running home instance and removes the
                // activities above it. The order list and detail screens started next stack on top
                // of it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                MyOrderIntegrateV2Activity.startActivity(this, "");
                FamousDoctorOrderDetialActivity.startActivity(PteDoctorAppointV1Activity.this,
                        mRegisterOrderId);
            }
        }
    }

    /**
     * The request code 8 has to match the one used when the payment screen is started, or the
     * branch above never runs.
     */
    public static final int REQUEST_PAY =  0x00008;
    /**
     * Must be called before the payment screen returns, because onActivityResult reads the stored
     * ID at that moment.
     */
    public void setRegisterOrderId(String id) {
        mRegisterOrderId = id;
    }
}
