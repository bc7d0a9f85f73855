/*
 * A small screen for picking a patient. It shows its layout, binds the title views and closes when
 * the left title view is tapped. startActivityBySpaceId is the entry point: after a connectivity
 * check it passes the doctor's space id and the order id as extras.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.payui.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

/**
 * 选择患者详情
 *
 */
public class SelectPatientActivity extends AbsBaseActivity {
    /**
     * This id comes from the payui R class while the others use com.selvotec.android.R, so both
     * resource sets must provide it.
     */
    @InjectView(R.id.action_bar_title)
    TextView actionBarTitle;

    @InjectView(com.selvotec.android.R.id.tv_title_left)
    TextView tvTitleLeft;

    @Override
    protected int getLayoutID() {
        // The layout is named in full through the app's own R, because the imported R here is the
        // payui one.
        return com.selvotec.android.R.layout.biz_activity_family_doctor_select_patient;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
    }

    @OnClick({com.selvotec.android.R.id.tv_title_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.selvotec.android.R.id.tv_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * When offline, only a toast appears. Unlike the patient detail screen, this one starts
     * without asking for a result.
     */
    public static void startActivityBySpaceId(Activity activity, String doctorSpaceId, String orderId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(com.selvotec.android.R.string.ptt_no_net);
        } else {
            Intent intent = new Intent(activity, SelectPatientActivity.class);
            intent.putExtra("spaceId",doctorSpaceId);
            intent.putExtra("orderId",orderId);
            activity.startActivity(intent);
        }
    }

}
