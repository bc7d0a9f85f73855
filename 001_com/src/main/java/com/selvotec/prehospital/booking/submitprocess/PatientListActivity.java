/*
 * Hosts the patient selection screen and decides what its right title button does. init registers
 * the Activity on the default EventBus, finds the PatientListFragment in the layout and prepares a
 * waiting dialog. The title and button text depend on the from extra. On a button tap the Activity
 * either returns the chosen patient to its caller or shows the dialog and asks the fragment for
 * the next request. Any PatientListEvent posted on the bus closes the screen.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.prehospital.booking.entity.PatientListEvent;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import de.greenrobot.event.EventBus;

public class PatientListActivity extends AbsPreBaseActivity {
    /**
     * Created in init and shown in onTitleRightClick just before fragment.nextRequest.
     */
    public WaittingDialog wait;
    PatientListFragment fragment;
    /**
     * Set only in getTitleContentBuyId, so other methods see the extra only after that has run.
     * getStringExtra may return null, which the literal-first equals checks accept.
     */
    private String from = "";

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_patient_list_layout;
    }

    @Override
    protected void init() {
        // Registration is undone in onDestroy. While registered, onEvent finishes the screen on
        // every PatientListEvent.
        EventBus.getDefault().register(this);
        fragment = (PatientListFragment) getSupportFragmentManager().findFragmentById(R.id.pre_fragment_patient);
        wait = WaittingDialog.getDialog(this).setCotnentText("加载中");
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected int getTitleContentBuyId() {
        from = getIntent().getStringExtra("from");
        if ("POOL_TO_PATIENTLIST".equals(from)) {
            return R.string.pre_visiting_patient;
        } else {
            return R.string.pre_select_patient;
        }
    }

    public void onEvent(PatientListEvent event) {
        finish();
    }

    @Override
    protected String getTitleRightText() {
        // The confirm label is used for the pool flow or when availableClickFrom marks a rebooking
        // from the order list; otherwise the next label is used.
        if ("POOL_TO_PATIENTLIST".equals(from) || "bookingorderlist_bookingagain_os".equals(getIntent().getStringExtra("availableClickFrom"))) {
            return getString(R.string.pre_determine);
        }
        return getString(R.string.pre_next);
    }

    @Override
    public void onTitleRightClick(View v) {
        // Both branches below require a selected patient. Without one, only the alert toast is
        // shown.
        if (!fragment.hasSelectPatient) {
            CustomToast.getDialog(this).showAlertMessage(getResources().getString(R.string.pre_patient_is_choose));
            return;
        }
        if ("POOL_TO_PATIENTLIST".equals(from)) {
            Intent intent = new Intent();
            // In the pool flow, the selected patient goes back to the caller under the key patient
            // with RESULT_OK.
            intent.putExtra("patient", fragment.getSelectorPatient());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            wait.showDialog();
            // Outside the pool flow, the dialog is shown first and the fragment then sends its
            // next request.
            fragment.nextRequest();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an Activity that is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled and requestCode is not checked, so any Activity launched from
        // here that returns OK passes its patientId extra to the fragment.
        if (resultCode == RESULT_OK) {
            fragment.patientListNotfiyChanger(data.getStringExtra("patientId"));
        }
    }

    /**
     * Puts from and patientId into the Intent and starts for a result, so the caller's
     * onActivityResult receives the patient Intent that the pool flow sets.
     */
    public static void startPatientListActivity(Activity activity, String from, String patientId, int requestCode) {
        Intent intent = new Intent(activity, PatientListActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("patientId", patientId);
        activity.startActivityForResult(intent, requestCode);
    }
}
