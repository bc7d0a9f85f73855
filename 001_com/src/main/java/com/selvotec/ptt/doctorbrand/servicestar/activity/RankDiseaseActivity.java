/*
 * Screen listing the doctors for one disease. startActivity checks the network and passes the
 * disease id and name as extras. init binds the views, wires the back button and puts the name in
 * the header. onResume and onPause report the page through UmengUtil under one fixed page name.
 * RankDiseaseFragment reads the list's disease id from the same intent.
 */
package com.selvotec.ptt.doctorbrand.servicestar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RankDiseaseActivity extends AbsBaseActivity {

    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(R.id.hospital_name_tv)
    TextView hospitalName;

    @Override
    protected int getLayoutID() {
        return R.layout.brand_activity_rank_disease;
    }


    @Override
    protected void init() {
        // Must run before back and hospitalName are touched, since they stay null until bound.
        ButterKnife.inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Hands the clicked view and this listener's class and method signature to
                // MobileDispatcher before the screen is closed.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/doctorbrand/servicestar/activity/RankDiseaseActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        // Uses the diseaseName extra set by startActivity; RankDiseaseFragment reads the diseaseId
        // extra instead.
        hospitalName.setText(getIntent().getStringExtra("diseaseName"));
    }

    /**
     * @param activity   上下文
     * @param diseaseId  疾病id
     * @param diseaseName 疾病名字
     */
    public static void startActivity(Activity activity, String diseaseId, String diseaseName) {
        // When offline, only a toast is shown and no screen opens.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.brand_common_no_internet);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, RankDiseaseActivity.class);
        intent.putExtra("diseaseId", diseaseId);
        intent.putExtra("diseaseName", diseaseName);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(RankDiseaseActivity.this, "doctor_servicestar_diseasepage_list");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(RankDiseaseActivity.this, "doctor_servicestar_diseasepage_list");
    }
}
