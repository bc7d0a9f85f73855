/*
 * Screen that shows the doctor's name, from the DOCTOR_NAME extra, as its action-bar title and
 * ignores the back key. startActivity packs the doctor id and name, the help entity, the
 * reply-time text and the caller's request code into the intent. It then starts the screen for a
 * result.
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

public class PConSucWithDoctorBusinessActivity extends AbsBaseActivity {

    /**
     * Extra keys written by startActivity; of these, only DOCTOR_NAME is read in this class.
     */
    public static final String DOCTOR_ID = "doctorId";
    public static final String DOCTOR_NAME = "doctorName";
    public static final String HELPENTITY = "helpEntity";
    public static final String REQUEST_CODE = "request_code";
    public static final String REPLY_INFO = "replyInfo";
    public static final String DISEASE_KEY = "diseaseKey";


    @InjectView(R.id.action_bar_title)
    TextView actionBarTitle;

    @Override
    protected int getLayoutID() {
        return com.selvotec.android.R.layout.ptt_activity_db_pay_consult;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        setTitle();
    }

    private void setTitle() {
        String doctorName = getIntent().getStringExtra(DOCTOR_NAME);
        actionBarTitle.setText(doctorName);
    }

    public static void startActivity(String doctorId,
                                     String doctorName,
                                     GetHelpForIntentionEntity getHelpForIntentionEntity,
                                     String predictionReplyTimeInfo,
                                     final Activity context,
                                     int requestCode) {
        Intent intent = new Intent(context, PConSucWithDoctorBusinessActivity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        intent.putExtra(DOCTOR_NAME, doctorName);
        intent.putExtra(HELPENTITY, getHelpForIntentionEntity);
        intent.putExtra(REQUEST_CODE, requestCode);
        intent.putExtra(REPLY_INFO, predictionReplyTimeInfo);
        // The result always returns with request code 500. The caller's requestCode travels only
        // inside the intent, as the request_code extra.
        context.startActivityForResult(intent, 500);
    }

    /**
     * The override never calls super, so the back key leaves this screen open.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
}
