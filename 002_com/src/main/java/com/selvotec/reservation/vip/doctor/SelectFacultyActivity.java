/*
 * Shows a faculty screen titled with the faculty name from the launch intent, and opens
 * SearchHistoryActivity when the search field or search icon is clicked. Callers use
 * startActivity, which puts facultyName and facultyId into the intent.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class SelectFacultyActivity extends AbsBaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_title) TextView titleTv;
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // Requires the launch intent to carry extras, as startActivity provides; without them
        // getExtras() returns null and this line throws.
        String facultyName = intent.getExtras().getString("facultyName");
        titleTv.setText(facultyName);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.biz_booking_select_faculty_activity;
    }


    public void onBackClick(View v){
        finish();
    }

    @Override
    protected void init() {
        editText = (EditText) findViewById(R.id.et_search);
        editText.setOnClickListener(this);
        // Made unfocusable so that a tap triggers onClick and opens the search screen instead of
        // typing here.
        editText.setFocusable(false);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()){
            case R.id.et_search:
            case R.id.search_icon:
                SearchHistoryActivity.startActivity(SelectFacultyActivity.this);
                break;
        }
    }

    /**
     * Plain startActivity with no result is used, unlike SelectAreaActivity.
     */
    public static void startActivity(Activity activity,String facultyName,String facultyId){
        Intent intent = new Intent(activity,SelectFacultyActivity.class);
        intent.putExtra("facultyName",facultyName);
        intent.putExtra("facultyId",facultyId);
        activity.startActivity(intent);
    }
}
