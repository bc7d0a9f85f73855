/*
 * Screen that carries a space id and a click-source string in its Intent extras. startActivity
 * writes both, and getSpaceId and getAvailableClickFrom read them back from the Intent on each
 * call. init only wires the back button, so the title view changes only when setTitle is called.
 * onPause and onResume pass the activity to UmengUtil after the superclass step has run.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.vip.doctor.entity.DoctorInfo;

import java.util.ArrayList;
import java.util.List;

public class AppointDoctorActivity extends AbsBaseActivity {
    private static final String SPACE_ID = "spaceId";
    private static final String AVAILABlE_CLICK_FROM = "availableClickFrom";

    public static void startActivity(Activity activity, String spaceId, String availableClickFrom) {
        Intent intent = new Intent(activity, AppointDoctorActivity.class);
        intent.putExtra(SPACE_ID, spaceId);
        intent.putExtra(AVAILABlE_CLICK_FROM, availableClickFrom);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_pediatrics_activity_appoint_doctor;
    }

    @Override
    protected void init() {
        initTitleBar();
    }

    /**
     * An overload taking String, separate from Activity.setTitle(CharSequence); it sets the
     * tv_title text, not the window title.
     */
    public void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    public String getSpaceId() {
        return getIntent().getStringExtra(SPACE_ID);
    }
    public String getAvailableClickFrom() {
        return getIntent().getStringExtra(AVAILABlE_CLICK_FROM);
    }

    private void initTitleBar() {
        // The back button finishes the activity after passing the clicked view and this listener's
        // method signature to MobileDispatcher.monitorListener.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> args = new ArrayList<>();
                args.add(view);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/pediatrics/doctor/AppointDoctorActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }

        });

    }

    public DoctorInfo doctorInfo = null;



    @Override
    protected void onPause() {
        super.onPause();
        // The superclass pause runs first, then UmengUtil is told of the pause with a null second
        // argument.
        UmengUtil.umengOnActivityPause(this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause: the superclass resume runs before the UmengUtil call.
        UmengUtil.umengOnActivityResume(this, null);
    }
}
