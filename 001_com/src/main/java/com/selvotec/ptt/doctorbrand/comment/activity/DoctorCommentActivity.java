/*
 * Shows the patient-vote screen for one doctor. It is launched by one of three startActivity
 * overloads, each requiring a non-blank doctorId and doctorName. init reads the extras, titles the
 * action bar with the doctor name, hides the right action and makes the left one finish. indexTab
 * and isShowBottom are public state filled from extras for other code to read. The activity is
 * registered on the default EventBus from init until onDestroy so a CloseEvent finishes it, and
 * resume and pause are reported to analytics under one page name.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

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

/**
 * 医生主页评论  ActionBar
 */

public class DoctorCommentActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_left)
    ImageView mActionBarLeft;
    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    @InjectView(R.id.action_bar_title)
    TextView mActionBarTitle;
    private String doctorId;
    private String doctorName;

    public int getIndexTab() {
        return indexTab;
    }

    public void setIndexTab(int indexTab) {
        this.indexTab = indexTab;
    }

    /**
     * Defaults to 0, and isShowBottom to true, when the matching extra is absent; each overload
     * sets at most one of the two.
     */
    private int indexTab = 0;
    public  boolean isShowBottom = true;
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
        // Pairs with the unregister in onDestroy; EventBus delivers to the onEvent method below.
        EventBus.getDefault().register(this);
        handleIntent();
        mActionBarRight.setVisibility(View.INVISIBLE);
        // When the screen is opened through these startActivity methods, doctorName is non-blank
        // because blank names are rejected there.
        mActionBarTitle.setText(doctorName + "医生的患者投票");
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
        // These keys must match the literal keys the startActivity overloads write.
        doctorId = intent.getStringExtra("doctorId");
        doctorName = intent.getStringExtra("doctorName");
        indexTab = intent.getIntExtra("indexTab", 0);
        isShowBottom =intent.getBooleanExtra("isShowBottom",true);
    }
    /**
     * 患者投票跳转
     *
     * @param activity
     * @param doctorId   医生id
     * @param doctorName
     */
    public static void startActivity(Activity activity, String doctorId, String doctorName) {
        // A null or blank id or name logs an error and opens nothing.
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            UtilLog.e("DoctorCommentActivity---------" + "参数为空" + "---------");
            return;
        }
        Intent intent = new Intent(activity, DoctorCommentActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);

        activity.startActivity(intent);
    }
    public static void startActivity(Activity activity, String doctorId, String doctorName,int indexTab) {
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            UtilLog.e("DoctorCommentActivity---------" + "参数为空" + "---------");
            return;
        }
        Intent intent = new Intent(activity, DoctorCommentActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("indexTab", indexTab);
        activity.startActivity(intent);
    }
    /**
     *
     * @param activity
     * @param doctorId 医生Id
     * @param doctorName
     */
    public static void startActivity(Activity activity, String doctorId,String doctorName,boolean isShowBottom) {
        // Unlike the other overloads, this one rejects blank input silently, without logging.
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            return;
        }
        Intent intent = new Intent(activity, DoctorCommentActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName",doctorName);
        intent.putExtra("isShowBottom", isShowBottom);

        activity.startActivity(intent);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus calls methods named onEvent by their event type, so any CloseEvent posted to the
     * default bus closes this screen.
     */
    public void onEvent(CloseEvent closeEvent) {
        finish();
    }

    /**
     * 统计activity页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "doctorreviewpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "doctorreviewpage");
    }
}
