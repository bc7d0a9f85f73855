/*
 * Screen for one faculty. It sets its title from the facultyName extra that startActivity puts in,
 * and it turns the search box into a button that opens SearchHistoryActivity. startActivity also
 * passes facultyId, which this class does not read.
 */
package com.selvotec.biz.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectFacultyActivity extends AbsBaseActivity implements View.OnClickListener {
    @InjectView(R.id.title_tv)
    TextView titleTv;
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!mIsFinishing) {
            ButterKnife.inject(this);
            Intent intent = getIntent();
            // getExtras() must be non-null here, so the screen has to be started with extras, as
            // startActivity does.
            String facultyName = intent.getExtras().getString("facultyName");
            titleTv.setText(facultyName);
        }

    }



    @Override
    protected int getLayoutID() {
        return R.layout.biz_booking_select_faculty_activity;
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected void init() {
        editText = (EditText) findViewById(R.id.et_search);
        editText.setOnClickListener(this);
        // Not focusable, so a tap reaches onClick instead of starting text entry.
        editText.setFocusable(false);
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SelectFacultyActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            // Both ids lead to the search history screen; init registers only et_search with this
            // listener.
            case R.id.search_icon:
            case R.id.et_search:
                SearchHistoryActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

    public static void startActivity(Activity activity, String facultyName, String faculty_id) {
        Intent intent = new Intent(activity, SelectFacultyActivity.class);
        intent.putExtra("facultyName", facultyName);
        intent.putExtra("facultyId", faculty_id);
        activity.startActivity(intent);
    }
}
