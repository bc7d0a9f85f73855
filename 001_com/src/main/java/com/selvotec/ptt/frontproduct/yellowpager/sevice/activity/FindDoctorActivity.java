/*
 * Shows the find-doctor screen from its layout; its only wired behavior is the left title view,
 * which closes the screen. init binds the annotated view with ButterKnife and then attaches the
 * click listener, and the static startActivity launches the screen from another activity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 找医生页
 */
public class FindDoctorActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_left)
    TextView mTvLeft;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_find_doctor;
    }

    @Override protected void init() {
        getWindow().setBackgroundDrawable(null);
        // Must run before mTvLeft is used below, since the field stays null until injection fills
        // it.
        ButterKnife.inject(this);

        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the clicked view and the listener's class, method name and signature to
                // MobileDispatcher before the screen closes.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/FindDoctorActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, FindDoctorActivity.class);
        activity.startActivity(intent);
    }
}
