/*
 * Screen listing the services of one hospital department. The static startActivity checks the
 * network, then passes the department id, the hospital name and the department name as extras.
 * init injects the views, wires the back arrow to finish the screen and builds the title from the
 * two names. onResume and onPause report the page under a shared analytics name.
 */
package com.selvotec.ptt.consulting.doctorservicestar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * @description - 按科室 - 科室服务列表页
 */
public class SectionServiceListActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(R.id.hospital_name_tv)
    TextView hospitalName;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_section_servicestar_activity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });

        // The two names are joined with two spaces, so "City Hospital" and "Cardiology" give "City
        // Hospital  Cardiology". A missing extra is concatenated as the text "null".
        hospitalName.setText(getIntent().getStringExtra("hospitalName") + "  " + getIntent().getStringExtra("hospitalFacultyName"));
    }

    public static void startActivity(Activity activity, String hospitalFacultyId, String hospitalName, String hospitalFacultyName) {
        // When offline, only a short toast is shown and no intent is sent.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, SectionServiceListActivity.class);
            intent.putExtra("hospitalFacultyId", hospitalFacultyId);
            intent.putExtra("hospitalName", hospitalName);
            intent.putExtra("hospitalFacultyName", hospitalFacultyName);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPause, so the two must change together.
        UmengUtil.umengOnActivityResume(this, "doctor_servicestar_hospitaldepartment_list");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "doctor_servicestar_hospitaldepartment_list");
    }
}
