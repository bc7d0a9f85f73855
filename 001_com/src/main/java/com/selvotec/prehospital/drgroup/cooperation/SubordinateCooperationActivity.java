/*
 * Shows one doctor's cooperation screen. startSubordinateCooperationActivity packs doctorName,
 * isSuperiosDoctor and spaceId into the Intent, and init reads them back to fill the title bar and
 * to pick which list fragment goes into the frame. The activity itself never reads spaceId; both
 * fragments read it from this activity's Intent. The left title button closes the screen.
 */
package com.selvotec.prehospital.drgroup.cooperation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 描述：  下级医生合作专家团
 */
public class SubordinateCooperationActivity extends AbsPreBaseActivity implements View.OnClickListener {

    @InjectView(R.id.btn_title_right)
    TextView btn_title_right;
    @InjectView(R.id.pre_tv_title)
    TextView pre_tv_title;
    @InjectView(R.id.pre_btn_title_left)
    TextView pre_btn_title_left;

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_subordinate_cooperation;
    }

    @Override
    protected void init() {
        // Must run before the title views are touched, since they stay null until injected.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        String doctorName = intent.getStringExtra("doctorName");
        btn_title_right.setVisibility(View.GONE);
        pre_tv_title.setText(doctorName + "医生合作专家团");
        pre_btn_title_left.setOnClickListener(this);
        //        下级网络 1   : 下级专家组 0
        String isSuperiosDoctor = intent.getStringExtra("isSuperiosDoctor");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // isSuperiosDoctor must be present. "1" adds the network fragment with its title, and any
        // other value adds the expert-group fragment.
        if (isSuperiosDoctor.equals("1")) {
            SubordinateCooperationSuperionFragment subordinateCooperationSuperionFragment = new SubordinateCooperationSuperionFragment();
            fragmentTransaction.add(R.id.pre_fragment_subordinate_fl, subordinateCooperationSuperionFragment);
            pre_tv_title.setText(doctorName + "医生合作网络");
        } else {
            SubordinateCooperationFragment subordinateCooperationFragment = new SubordinateCooperationFragment();
            fragmentTransaction.add(R.id.pre_fragment_subordinate_fl, subordinateCooperationFragment);
            pre_tv_title.setText(doctorName + "医生合作专家团");
        }

        // The add only takes effect once the transaction is committed.
        fragmentTransaction.commit();
    }

    /**
     * Use this to start the screen so the three extra keys match what init and both fragments read
     * back.
     */
    public static void startSubordinateCooperationActivity(Activity activity, String doctorName, String isSuperiosDoctor, String spaceId) {
        Intent intent = new Intent(activity, SubordinateCooperationActivity.class);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("isSuperiosDoctor", isSuperiosDoctor);
        intent.putExtra("spaceId", spaceId);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Clicks are reported to NBSEventTrace first, and any id other than the left title button
        // is ignored.
        switch (v.getId()) {
            case R.id.pre_btn_title_left:
                finish();
                break;
        }
    }
}
