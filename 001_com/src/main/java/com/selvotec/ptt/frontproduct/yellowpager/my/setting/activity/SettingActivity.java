/*
 * Shows the settings page inside a shared base activity, which takes its layout from getLayoutID
 * and runs its setup in init. The two static starters differ only in whether the phone number
 * extra is put into the intent. getPatientPhoneNum reads that extra back from the same intent for
 * code hosted on this page.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class SettingActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_left)
    ImageView back;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_setting_activity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // The back arrow records the click for tracing and then finishes this screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });

    }


    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * As above, with the user's masked phone number, which the settings page shows on its
     * change-phone row.
     */
    public static void startActivity(Activity activity, String patientPhoneNum) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingActivity.class);
        intent.putExtra("patientPhoneNum", patientPhoneNum);
        activity.startActivity(intent);
    }

    /**
     * Returns null when the screen was started by the one-argument starter, since no extra is set
     * then.
     */
    public String getPatientPhoneNum() {
        return getIntent().getStringExtra("patientPhoneNum");
    }

}
