/*
 * Shows all evaluations for a doctor. init binds the views and sets a fixed title from resources,
 * startActivity passes the doctor id as an extra, and the left title bar button finishes the
 * screen.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.payui.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class AllEvaluationActivity extends AbsBaseActivity {

    /**
     * Extra key under which startActivity stores the doctor id.
     */
    public static String INTENT_EXTRA_KEY_DOCTORID = "doctorId";

    @InjectView(R.id.action_bar_title)
    TextView actionBarTitle;

    @Override
    protected int getLayoutID() {
        return com.selvotec.android.R.layout.ptt_activity_doctor_business_all_evalution;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // The title text comes from the other R class's string resources, while the view id comes
        // from this file's imported R.
        actionBarTitle.setText(getResources().getString(com.selvotec.android.R.string.ptt_doctor_business_all_evalution_title));
    }

    public static void startActivity(Activity activity,String doctorId){
        Intent intent = new Intent(activity,AllEvaluationActivity.class);
        intent.putExtra(INTENT_EXTRA_KEY_DOCTORID,doctorId);
        activity.startActivity(intent);
    }

    /**
     * The back id comes from com.selvotec.android.R, while the title uses payui R.
     */
    @OnClick(com.selvotec.android.R.id.action_bar_left)
    void backPressed(){
        finish();
    }

}
