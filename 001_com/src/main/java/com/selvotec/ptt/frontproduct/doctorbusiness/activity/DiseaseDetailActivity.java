/*
 * Displays a patient's disease information. startActivity packs a CaseInfo and the patient name
 * into the intent, and init sets a fixed title and hides the right title bar button. The left
 * button finishes the screen.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;

public class DiseaseDetailActivity extends AbsBaseActivity {


    public static final String DISEASE_DETAIL = "disease_detail";
    public static final String PATIENT_NAME = "patient_name";
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView actionBarRight;


    @OnClick(R.id.action_bar_left)
    void backPressed() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_disease_detail;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        title.setText("病情信息");
        // INVISIBLE hides the right button but keeps its space in the title bar, so the title
        // layout does not shift.
        actionBarRight.setVisibility(View.INVISIBLE);
    }

    public static void startActivity(Context context, ConsultOrderEntity.CaseInfo dto,String patientName) {
        Intent intent = new Intent(context, DiseaseDetailActivity.class);
        // CaseInfo goes in as an intent extra, so it must be Serializable or Parcelable for a
        // putExtra overload to accept it.
        intent.putExtra(DISEASE_DETAIL,dto);
        intent.putExtra(PATIENT_NAME,patientName);
        context.startActivity(intent);
    }
}
