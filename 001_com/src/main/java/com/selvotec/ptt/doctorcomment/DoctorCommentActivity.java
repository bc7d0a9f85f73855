/*
 * Patient-vote screen for one doctor. The static startActivity overloads log an error and return
 * without launching when doctorId or doctorName is blank; otherwise they pass both, plus an
 * optional tab index, as extras. init reads the extras back through handleIntent, titles the bar
 * with the doctor's name and makes the left button finish. The activity stays registered with the
 * default EventBus from init until onDestroy, so any CloseEvent finishes it, and onResume and
 * onPause report the page to Umeng under one page name.
 */
package com.selvotec.ptt.doctorcomment;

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
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;

public class DoctorCommentActivity extends AbsBaseActivity {
    private String doctorId;
    private String doctorName;
    @InjectView(R.id.action_bar_left)
    ImageView mActionBarLeft;
    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    @InjectView(R.id.action_bar_title)
    TextView mActionBarTitle;
    /**
     * The tab index defaults to 0, and handleIntent also falls back to 0 when the extra is absent,
     * as with the three-argument startActivity.
     */
    private int indexTab=0;

    public int getIndexTab() {
        return indexTab;
    }

    public void setIndexTab(int indexTab) {
        this.indexTab = indexTab;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_doctor_comment;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // Registration must be paired with the unregister in onDestroy. EventBus finds onEvent by
        // its method name and parameter type.
        EventBus.getDefault().register(this);
        // Must run before the title is set, or the title would read "null医生的患者投票".
        handleIntent();
        mActionBarRight.setVisibility(View.INVISIBLE);
        mActionBarTitle.setText(doctorName + "医生的患者投票");
        mActionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                finish();
            }
        });

    }

    private void handleIntent() {
        Intent intent = getIntent();
        doctorId = intent.getStringExtra("doctorId");
        doctorName = intent.getStringExtra("doctorName");
        indexTab=intent.getIntExtra("indexTab",0);
    }

    public static void startActivity(Activity activity, String doctorId, String doctorName) {
        // Both values must be non-blank: null, empty or all-space input stops the launch, and only
        // a log line records it.
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            UtilLog.e("DoctorCommentActivity---------参数为空---------");
            return;
        }
        Intent intent = new Intent(activity, DoctorCommentActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        activity.startActivity(intent);
    }
    /**
     * Same as the overload above, but it also passes the tab index that handleIntent reads into
     * indexTab.
     */
    public static void startActivity(Activity activity, String doctorId, String doctorName,int indexTab) {
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            UtilLog.e("DoctorCommentActivity---------参数为空---------");
            return;
        }
        Intent intent = new Intent(activity, DoctorCommentActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("indexTab",indexTab);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Called for every posted CloseEvent while the activity is registered, and it closes this
     * screen.
     */
    public void onEvent(CloseEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed in onResume and onPause so that Umeng can pair the two
        // calls.
        UmengUtil.umengOnActivityResume(this, "doctorreviewpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "doctorreviewpage");
    }
}
