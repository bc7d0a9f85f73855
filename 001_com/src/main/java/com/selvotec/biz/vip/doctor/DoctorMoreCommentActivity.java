/*
 * Shows the full comment list for one doctor space. startActivity puts the spaceId and title into
 * the intent, and init shows the title. The list fragment reads the spaceId back through
 * getSpaceId. The back arrow passes the click to MobileDispatcher.monitorListener and then
 * finishes the activity.
 */
package com.selvotec.biz.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评价界面
 *
 */
public class DoctorMoreCommentActivity extends AbsBaseActivity {
    /**
     * Intent extra keys shared by startActivity, init and getSpaceId; writer and readers must use
     * the same strings.
     */
    private static final String TITLE = "title";
    private static final String SPACE_ID = "spaceId";

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_more_comment_activity;
    }

    @Override
    protected void init() {
        initTitleBar();
        setTitle(getIntent().getStringExtra(TITLE));
    }

    public void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    /**
     * Read from the intent on each call. It returns null if the activity was started without this
     * extra.
     */
    public String getSpaceId() {
        return getIntent().getStringExtra(SPACE_ID);
    }

    private void initTitleBar() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Before finishing, the clicked view and the listener's class and method
                // descriptor strings are passed to monitorListener.
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/DoctorMoreCommentActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });
    }

    public static void startActivity(Activity activity, String spaceId, String title) {
        Intent intent = new Intent(activity, DoctorMoreCommentActivity.class);
        intent.putExtra(SPACE_ID, spaceId);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }

}
