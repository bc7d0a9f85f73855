/*
 * Screen listing the services for one disease. Callers open it through the static startActivity,
 * which does not launch without a network connection and otherwise passes the disease id and name
 * as intent extras. init injects the views, wires the back button to close the screen and shows
 * the disease name as the title. onResume and onPause report the page to UmengUtil under one page
 * name.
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
 * @description - 按疾病 - 服务列表页
 */
public class DiseaseServiceListActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(R.id.hospital_name_tv)
    TextView hospitalName;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_disease_servicestar_activity;
    }

    @Override
    protected void init() {
        // Must run before back or hospitalName is used, since both are null until they are
        // injected.
        ButterKnife.inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });

        // Reads the "diseaseName" key that startActivity writes; the two key strings must stay
        // identical.
        hospitalName.setText(getIntent().getStringExtra("diseaseName"));
    }

    public static void startActivity(Activity activity, String diseaseId, String diseaseName) {
        // With no connection the user sees only a short toast, and no activity starts.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, DiseaseServiceListActivity.class);
            intent.putExtra("diseaseId", diseaseId);
            intent.putExtra("diseaseName", diseaseName);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keep this page name identical to the one in onPause, and change both together.
        UmengUtil.umengOnActivityResume(this, "doctor_servicestar_diseasepage_list");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "doctor_servicestar_diseasepage_list");
    }
}
