/*
 * Shows the patient-creation layout inside the ProfileLogicActivity frame under the title
 * "填写患者资料", with no logic of its own.
 */
package com.selvotec.android.activity.accountpatient;

import android.os.Bundle;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.android.R;

public class PatientCreateActivity extends ProfileLogicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.new_activity_patient_create);

    }
    
    @Override
    protected String onInitTitle() {
        return "填写患者资料";
    }
    
}
