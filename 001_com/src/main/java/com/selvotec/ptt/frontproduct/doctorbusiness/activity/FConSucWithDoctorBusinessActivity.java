/*
 * Free consultation screen tied to one doctor. Callers open it for a result with one of two
 * startActivity overloads, which pack the doctor, disease, intention and NetEntity data plus the
 * caller's request code into extras. init binds the title and shows the doctor name from the
 * intent. The back key is blocked, so the screen has to close some other way.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.payui.R;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.netconsult.entity.NetEntity;

public class FConSucWithDoctorBusinessActivity extends AbsBaseActivity {

    public static final String DISEASE_KEY = "diseaseKey";
    public static final String DOCTOR_ID = "doctorId";
    public static final String INTENTION_ID = "intentionId";
    public static final String DOCTOR_NAME = "doctorName";
    public static final String NET_ENTITY = "netEntity";
    public static final String HELPENTITY = "helpEntity";
    public static final String REQUEST_CODE = "request_code";

    @InjectView(R.id.action_bar_title)
    TextView actionBarTitle;

    @Override
    protected int getLayoutID() {
        return com.selvotec.android.R.layout.ptt_activity_db_free_consult;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        setTitle();
    }

    private void setTitle() {
        String doctorName = getIntent().getStringExtra(DOCTOR_NAME);
        // A missing doctorName extra gives null, which the TextView shows as empty text.
        actionBarTitle.setText(doctorName);
    }

    /**
     * Both overloads start with the fixed request code 500. The caller's requestCode travels only
     * as the REQUEST_CODE extra, not as the code the result comes back with.
     */
    public static void startActivity(Activity context, String doctorId,
                                     String doctorName, String diseaseKey, String intentionId,
                                     NetEntity net, int requestCode) {
        Intent intent = new Intent(context, FConSucWithDoctorBusinessActivity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        intent.putExtra(DOCTOR_NAME, doctorName);
        intent.putExtra(DISEASE_KEY, diseaseKey);
        intent.putExtra(INTENTION_ID, intentionId);
        intent.putExtra(NET_ENTITY, net);
        intent.putExtra(REQUEST_CODE, requestCode);
        context.startActivityForResult(intent, 500);
    }

    /**
     * Same as the first overload, but it also stores the help entity under HELPENTITY.
     */
    public static void startActivity(Activity context, String doctorId,
                                     String doctorName, String diseaseKey, String intentionId,
                                     NetEntity net, GetHelpForIntentionEntity helpEntity, int requestCode) {
        Intent intent = new Intent(context, FConSucWithDoctorBusinessActivity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        intent.putExtra(DOCTOR_NAME, doctorName);
        intent.putExtra(DISEASE_KEY, diseaseKey);
        intent.putExtra(INTENTION_ID, intentionId);
        intent.putExtra(NET_ENTITY, net);
        intent.putExtra(HELPENTITY, helpEntity);
        intent.putExtra(REQUEST_CODE, requestCode);
        context.startActivityForResult(intent, 500);
    }

    /**
     * With no call to super, pressing the system back key leaves the activity open.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
