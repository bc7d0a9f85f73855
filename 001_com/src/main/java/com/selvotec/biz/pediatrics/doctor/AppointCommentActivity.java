/*
 * Screen that carries a space id and a title through its Intent extras. startActivity writes both
 * extras. init wires the back button and shows the title. getSpaceId reads the id back from the
 * Intent on each call; AppointCommentFragment relies on it after casting its host to this class.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AppointCommentActivity extends AbsBaseActivity {
    private static final String SPACE_ID = "spaceId";
    private static final String TITLE = "title";

    public static void startActivity(Activity activity, String spaceId, String title) {
        Intent intent = new Intent(activity, AppointCommentActivity.class);
        intent.putExtra(SPACE_ID, spaceId);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_pediatrics_comment_activity;
    }

    @Override
    protected void init() {
        initTitleBar();
        // This resolves to the String overload below, which writes into the layout's tv_title view
        // instead of the window title.
        setTitle(getIntent().getStringExtra(TITLE));
    }

    /**
     * An overload taking String, separate from Activity.setTitle(CharSequence).
     */
    public void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }


    public String getSpaceId() {
        return getIntent().getStringExtra(SPACE_ID);
    }

    private void initTitleBar() {
        // The back button finishes the activity. Before that, it passes the clicked view and this
        // listener's method signature to MobileDispatcher.monitorListener.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> args = new ArrayList<>();
                args.add(view);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/pediatrics/doctor/AppointCommentActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }

        });
    }
}
