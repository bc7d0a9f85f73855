/*
 * Screen that shows the ptt_activity_supplydata layout and is opened through
 * startPatientSupplyDataActivity; init does no further setup.
 */
package com.selvotec.ptt.catamnesticregister.patientdetiail;

import android.content.Context;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class PatientSupplyDataActivity extends AbsBaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_supplydata;
    }

    @Override
    protected void init() {

    }


    /**
     * Starts the screen with an explicit intent that carries no extras, so the caller only needs a
     * Context.
     */
    public static void startPatientSupplyDataActivity(Context context) {
        Intent intent = new Intent(context, PatientSupplyDataActivity.class);
        context.startActivity(intent);
    }
}
