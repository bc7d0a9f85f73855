/*
 * Shows the list of booked patients for a doctor. The title bar's left image finishes the screen.
 * init builds the title from the doctor name extra, shortening long names, and startActivity packs
 * the space id and doctor name into the launch intent.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class AllConcultPatientListActivity extends AbsBaseActivity {

    public static String SPACE_ID = "spaceId";
    public static String DOCTOR_NAME = "doctorName";

    @InjectView(R.id.action_bar_left)
    ImageView actionBarLeft;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView actionBarTitle;

    private String mDoctorName;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_local_consult_all_patient;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        mDoctorName = getIntent().getStringExtra(DOCTOR_NAME);
        if (!TextUtils.isEmpty(mDoctorName)) {
            // Names longer than 7 characters are cut to their first 7 plus "...". For example, a
            // 9-character name becomes 7 characters and an ellipsis, 10 characters in all.
            if (mDoctorName.length() > 7) {
                mDoctorName = mDoctorName.substring(0, 7) + "...";
            }
            // The shortened name fills the format argument of ptt_patient_list_title. An empty or
            // null name falls back to a fixed title instead.
            actionBarTitle.setText(getString(R.string.ptt_patient_list_title, mDoctorName));
        } else {
            actionBarTitle.setText("已预订患者");
        }
    }

    @OnClick(R.id.action_bar_left)
    public void onClick() {
        finish();
    }

    /**
     *
     * @param doctorName 医生姓名
     */
    public static void startActivity(Activity activity, String spaceId, String doctorName) {
        Intent intent = new Intent(activity, AllConcultPatientListActivity.class);
        intent.putExtra(SPACE_ID, spaceId);
        intent.putExtra(DOCTOR_NAME, doctorName);
        activity.startActivity(intent);
    }
}
