/*
 * Screen listing one hospital's services. The static startActivity launches it with the hospital
 * id and name as extras, or shows a no-internet toast instead when offline. init injects the
 * views, makes the back arrow finish the screen and titles it with the hospital name that was
 * passed in. Resume and pause report the page under one analytics page name.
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
 * @description - 按医院 - 医院服务列表页
 */
public class HospitalServiceListActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(R.id.hospital_name_tv)
    TextView hospitalName;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_hospital_service_list_activity;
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

        // The "hospitalName" key must match the one written in startActivity.
        hospitalName.setText(getIntent().getStringExtra("hospitalName"));
    }

    /**
     * 开启医院服务列表页
     */
    public static void startActivity(Activity activity, String hospitalId, String hospitalName) {
        // The network check runs before the intent is built, so an offline tap never reaches this
        // activity.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, HospitalServiceListActivity.class);
            intent.putExtra("hospitalId", hospitalId);
            intent.putExtra("hospitalName", hospitalName);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keep this page name identical to the one in onPause, and change both together.
        UmengUtil.umengOnActivityResume(this, "doctor_servicestar_hospital_list");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "doctor_servicestar_hospital_list");
    }
}
