/*
 * Shows a doctor's visit details by hosting a fragment declared in the layout. init injects the
 * views, sets the title, reads the doctor id from the launching intent, finds the fragment and
 * picks an analytics event name from an optional source tag. Callers start it through either
 * StartActivity overload. The specialist-appointment button forwards to the fragment, and resume
 * and pause report the same page name to analytics.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorVisitDetailFragment;
import com.umeng.analytics.MobclickAgent;

public class DoctorVisitDetailActivity extends AbsPreBaseActivity {

    @InjectView(R.id.pre_btn_title_left)
    TextView mTvTtitleLeft;
    @InjectView(R.id.pre_tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rl_appointment_specialist)
    RelativeLayout rl_appointment_specialist;
    private DoctorVisitDetailFragment doctorVisitDetailFragment;
    public String doctorId;
    public String doctorName;
    public RelativeLayout pre_doctor_visit_bottom_layout;
    private String umengClick = "doctorclinicarea_plus";

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_drvisit_detail;
    }

    @Override
    protected void init() {
        // Injection must come first, because mTvTitle is null until it runs.
        ButterKnife.inject(this);
        mTvTitle.setText("出诊详情");
        // Both StartActivity overloads put this extra; without it, doctorId is null.
        doctorId = getIntent().getStringExtra("doctorId");
        // The fragment is declared in the layout under this id, and onClick relies on this
        // reference.
        doctorVisitDetailFragment = (DoctorVisitDetailFragment) getSupportFragmentManager().findFragmentById(R.id.pre_fragment_drvisit_detail);
        initFromActivity();
    }

    private void initFromActivity() {
        // For example, StartActivity(a, id, "myDoctor") selects the my-doctor event name. The
        // two-argument overload leaves this extra absent, and the null case falls to the default
        // name.
        String formActivity = getIntent().getStringExtra("formActivity");
        if("myDoctor".equals(formActivity)){
            umengClick = "mydocterfollowtimeupdateclick_plus";
        }else{
            umengClick = "doctorclinicarea_plus";
        }
    }

    @OnClick(R.id.pre_btn_title_left)
    public void onBackClick(View view) {
        finish();
    }

    public static void StartActivity(Activity activity, String doctorId) {
        Intent intent = new Intent(activity, DoctorVisitDetailActivity.class);
        intent.putExtra("doctorId", doctorId);
        activity.startActivity(intent);
    }
    public static void StartActivity(Activity activity, String doctorId,String formActivity) {
        Intent intent = new Intent(activity, DoctorVisitDetailActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("formActivity", formActivity);
        activity.startActivity(intent);
    }

    @OnClick({R.id.btn_to_appointment_specialist})
    public void onClick(View view) {
        // Only one id is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_to_appointment_specialist:
                MobclickAgent.onEvent(DoctorVisitDetailActivity.this,"UMengPrivateHospitalDoctorVisitBottomBtn");
                doctorVisitDetailFragment.directFromSpecialAppointmentBtn();
                break;
        }
    }

    /**
     * rl_appointment_specialist is set by the inject call in init, so it holds a view only after
     * init has run.
     */
    public void setSpecialAppointmentVisible() {
        rl_appointment_specialist.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause reports the same page name, so each resume pairs with its pause.
        UmengUtil.umengOnActivityResume(this,"doctortimepage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this,"doctortimepage");
    }
}
