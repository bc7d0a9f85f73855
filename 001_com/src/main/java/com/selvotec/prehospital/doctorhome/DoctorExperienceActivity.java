/*
 * Shows a doctor's experience screen with a custom action bar whose title includes the doctor's
 * name. The static startActivity validates its arguments, checks the network and packs them into
 * intent extras; when the activity starts, init binds the views, handleIntent reads those extras
 * back, and the bar is set up from them. onResume and onPause report the page to UmengUtil under
 * one fixed page name.
 */
package com.selvotec.prehospital.doctorhome;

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

import org.apache.commons.lang.StringUtils;

public class DoctorExperienceActivity extends AbsBaseActivity {

    @InjectView(R.id.action_bar_left)
    ImageView mActionBarLeft;
    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    @InjectView(R.id.action_bar_title)
    TextView mActionBarTitle;
    /**
     * Filled only by handleIntent from the launching intent; they hold their defaults until init
     * has run.
     */
    private String doctorName;
    private int indexTab;
    private String doctorId;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_doctor_experience;
    }

    @Override
    protected void init() {
        // Binding has to happen before any m-prefixed view is used below, or those fields are
        // still null.
        ButterKnife.inject(this);
        // Must run before the title is set; otherwise doctorName is still null and the title reads
        // "null医生的经验分布".
        handleIntent();
        // INVISIBLE hides the right-hand view but keeps its space, so the title's position in the
        // bar does not shift.
        mActionBarRight.setVisibility(View.INVISIBLE);
        mActionBarTitle.setText(doctorName + "医生的经验分布");
        mActionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
    }

    private void handleIntent() {
        Intent intent = getIntent();
        doctorName = intent.getStringExtra("doctorName");
        indexTab = intent.getIntExtra("indexTab", 0);
        doctorId = intent.getStringExtra("doctorId");
    }

    /**
     * Returns without any feedback when activity is null or doctorId or doctorName is blank; when
     * the device is offline it only shows the no-internet toast and starts nothing.
     */
    public static void startActivity(Activity activity, String doctorId, String doctorName, int indexTab, String experience) {
        if (activity != null && !StringUtils.isBlank(doctorId) && !StringUtils.isBlank(doctorName)) {
            if (!NetWorkUtils.isNetworkConnected())
                ToastUtil.shortShow(R.string.no_internet);
            else {
                Intent intent = new Intent(activity, DoctorExperienceActivity.class);
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("doctorName", doctorName);
                intent.putExtra("indexTab", indexTab);
                // The experience argument travels under the key "patientNum", which is the key
                // DoctorExperienceFragment reads to show the patient count.
                intent.putExtra("patientNum", experience);
                activity.startActivity(intent);
            }

        }
    }

    /**
     * Exposes values read by handleIntent, so they are 0 and null if read before init.
     */
    public int getIndexTab() {
        return indexTab;
    }

    public String getDoctorId() {
        return doctorId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPause so the resume and pause reports pair up for this
        // screen.
        UmengUtil.umengOnActivityResume(this, "doctor_servicestar_experiencepage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "doctor_servicestar_experiencepage");
    }
}
