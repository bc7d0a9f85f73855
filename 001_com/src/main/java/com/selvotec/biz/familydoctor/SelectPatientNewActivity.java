package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

/**
 * Hosts SelectPatientNewFragment, which picks the patient of a family-doctor order from the
 * spaceId, orderId and doctorName extras. A patient added on the way (101, result 2) reloads the
 * list with it chosen; a completed health record (101, result 201) closes it, as binding does.
 */
public class SelectPatientNewActivity extends AbsBaseActivity {

    @InjectView(R.id.action_bar_title)
    TextView actionBarTitle;

    @InjectView(R.id.tv_title_left)
    TextView tvTitleLeft;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_family_doctor_select_patient_new;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
    }

    @OnClick({R.id.tv_title_left})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_left) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 2 && data != null) {
            SelectPatientNewFragment fragment = (SelectPatientNewFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.select_patient_new_fragment);
            if (fragment != null) {
                fragment.getBackData(data.getStringExtra("patiendId"));
            }
        } else if (requestCode == 101 && resultCode == 201) {
            finish();
        }
    }

    /**
     * Without a network only a toast shows.
     */
    public static void startActivityBySpaceId(Activity activity, String doctorSpaceId, String orderId, String doctorName) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.ptt_no_net);
        } else {
            Intent intent = new Intent(activity, SelectPatientNewActivity.class);
            intent.putExtra("spaceId", doctorSpaceId);
            intent.putExtra("orderId", orderId);
            intent.putExtra("doctorName", doctorName);
            activity.startActivity(intent);
        }
    }
}
