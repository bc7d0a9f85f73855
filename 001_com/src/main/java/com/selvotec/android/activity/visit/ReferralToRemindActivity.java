/*
 * Shows a follow-up reminder for one doctor. init copies doctorName, doctorId and patientId from
 * the launching intent and shows the name in tv_doctor_name. onClick either forwards both ids to
 * SignPatientReportActivity or closes the screen.
 */
package com.selvotec.android.activity.visit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.android.R;
import com.selvotec.android.activity.zase.SignPatientReportActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ReferralToRemindActivity extends ProfileLogicListActivity {

    private TextView tv_title;
    private String doctorName = "";
    /**
     * Each id stays empty unless its extra is present, so an empty string is forwarded to the
     * sign-in screen when an extra is missing.
     */
    private String doctorId = "";
    private String patientId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.activity_referral_to_remind);
        init();
    }

    @Override
    protected String onInitTitle() {
        return "复诊提醒";
    }

    private void init(){
        tv_title = (TextView) findViewById(R.id.tv_doctor_name);
        if (getIntent().getStringExtra("doctorName")!=null) {
            doctorName = getIntent().getStringExtra("doctorName");
            // Without a doctorName extra, the view keeps whatever text the layout gives it.
            tv_title.setText(doctorName);
        }
        if (getIntent().getStringExtra("doctorId")!=null){
            doctorId = getIntent().getStringExtra("doctorId");
        }
        if (getIntent().getStringExtra("patientId")!=null){
            patientId = getIntent().getStringExtra("patientId");
        }
    }

    public void onClick(View view){
        // Reports the click to the NBS trace agent before dispatching on the view id.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()){
            case R.id.tv_goPatientSignin:
                Intent intent = new Intent(ReferralToRemindActivity.this,SignPatientReportActivity.class);
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("patientId", patientId);
                // This screen stays open underneath, unlike the back case, which finishes it; ids
                // other than these two do nothing.
                startActivity(intent);
                break;
            case R.id.tv_goBack:
                finish();
                break;
        }
    }

}
