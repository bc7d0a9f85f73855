/*
 * Shows a doctor's comment screen. Static startActivity overloads check that the doctor id and
 * name are not blank, put them and optional extras into an Intent, and start the activity. init
 * binds the action-bar views, registers with the default EventBus, reads the extras back into
 * fields and sets the title from the doctor name. onDestroy unregisters from the bus, and any
 * CloseEvent finishes the screen. onResume and onPause report the page to UmengUtil under one
 * fixed key.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.booking.diseasecondition.OrderInfosEntity;
import com.selvotec.prehospital.booking.doctor.BookingDetailInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommentActivity extends AbsBaseActivity {
    /**
     * Filled from the indexTab extra and falls back to 0 when a caller does not supply it.
     */
    private int indexTab = 0;
    private String doctorId;
    private String doctorName;
    /**
     * Read from the isShowBottom extra; it stays true unless the boolean overload of startActivity
     * passes false.
     */
    public boolean isShowBottom = true;

    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mActionBarTitle;

    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;

    @InjectView(R.id.action_bar_left)
    ImageView mActionBarLeft;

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
        return R.layout.brand_activity_comment;
    }

    @Override
    protected void init() {
        // Injection has to come before any use of the action-bar fields below, which would
        // otherwise still be null.
        ButterKnife.inject(this);
        // Paired with unregister in onDestroy; without that, the default bus would keep delivering
        // events to a finished activity.
        EventBus.getDefault().register(this);

        // Must run before the title is set, because the title text is formatted from doctorName
        // taken from the extras.
        handleIntent();
        mActionBarRight.setVisibility(View.INVISIBLE);
        mActionBarTitle.setText(getString(R.string.brand_comment_list_actionbar_title, doctorName));
        mActionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Hands the clicked view and this listener's class and method identifiers to
                // MobileDispatcher before the screen is closed.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/comment/activity/CommentActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });

    }

    private void handleIntent() {
        Intent intent = getIntent();
        doctorId = intent.getStringExtra("doctorId");
        doctorName = intent.getStringExtra("doctorName");
        // For example, a launch through the two-argument overload sets neither indexTab nor
        // isShowBottom, so they become 0 and true.
        indexTab = intent.getIntExtra("indexTab", 0);
        isShowBottom = intent.getBooleanExtra("isShowBottom", true);
    }

    public static void startActivity(Activity activity, String doctorId,
                                     String doctorName) {
        // Blank means null, empty or whitespace-only. In that case the method logs an error and
        // starts nothing.
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            UtilLog.e("CommentActivity---------参数为空---------");
            return;
        }

        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String doctorId,
                                     String doctorName, int indexTab) {
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            UtilLog.e("CommentActivity---------参数为空---------");
            return;
        }
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("indexTab", indexTab);
        activity.startActivity(intent);
    }

    /**
     * 带是否展示底部按钮跳转
     * @param activity
     * @param doctorId
     * @param doctorName
     * @param isShowBottom
     */
    public static void startActivity(Activity activity, String doctorId,
                                     String doctorName, boolean isShowBottom){
        // The blank check is the same as in the first two overloads, but this one returns without
        // logging.
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            return;
        }
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("isShowBottom", isShowBottom);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String doctorId, String doctorName, BookingDetailInfo bookingDetail,
                                     OrderInfosEntity.Content contentEntity, String availableClickFrom) {
        // Same silent blank check. The booking detail, content entity and click source are put
        // into the Intent alongside the doctor id and name.
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            return;
        }

        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("bookingDetailInfo",bookingDetail);
        intent.putExtra("contentEntity",contentEntity);
        intent.putExtra("availableClickFrom",availableClickFrom);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The default EventBus calls this because of the onEvent naming convention. Any posted
     * CloseEvent closes this screen while it is registered.
     */
    public void onEvent(CloseEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page key as onPause so that the resume and pause reports pair up.
        UmengUtil.umengOnActivityResume(this, "doctorreviewpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "doctorreviewpage");
    }
}
