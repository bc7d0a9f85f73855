/*
 * Lets the user choose a diagnosis service from DiagnoseServiceFragment, which comes from the
 * layout. Callers open it through startActivity, which packs doctor, patient and space details
 * into the intent and waits for a result under request code 288. When a screen opened with request
 * code 19 returns any non-zero result, this screen reports RESULT_OK and closes.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class DiagnoseServiceActivity extends AbsBaseActivity {

    /**
     * 18 * 16 is 288; the caller's onActivityResult has to match this value to pick up the result.
     */
    public static final int ONLINEPRESCRIBE_DIAGNOSE_SERVICE_LIST_REQUESTCODE = 18 * 16;
    DiagnoseServiceFragment diagnoseServiceFragment;

    public static void startActivity(Activity activity, String doctorId, String patientId, String spaceID,
                                     String patientName, String patientPhone,String doctorName,String isSkinFaculty) {
        Intent intent = new Intent(activity, DiagnoseServiceActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("patientId", patientId);
        // The extra key is "spaceId", so any reader of the intent must use that spelling.
        intent.putExtra("spaceId",spaceID);
        intent.putExtra("doctorName",doctorName);
        intent.putExtra("isSkinFaculty",isSkinFaculty);
        intent.putExtra("patientName", patientName);
        intent.putExtra("patientPhone", patientPhone);
        activity.startActivityForResult(intent, ONLINEPRESCRIBE_DIAGNOSE_SERVICE_LIST_REQUESTCODE);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.onlineprescribe_activity_doctor_list;
    }

    @Override
    public void onResume() {
        UmengUtil.umengOnActivityResume(this, "chooseservice_visit");
        super.onResume();
    }

    @Override
    public void onPause() {
        UmengUtil.umengOnActivityPause(this, "chooseservice_visit");
        super.onPause();
    }

    @Override
    protected void init() {
        // The fragment is taken from the inflated layout by its id, and a click event is logged
        // each time init runs.
        diagnoseServiceFragment = (DiagnoseServiceFragment) getSupportFragmentManager().findFragmentById(R.id.onlineprescribe_fragment_servicelist);
        UmengUtil.umengClick(this, "chooseservice_visit");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (19 == requestCode) {
            // 0 is RESULT_CANCELED, so any other code, including custom ones, counts as success
            // here.
            if (0 != resultCode) {
                setResult(RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
