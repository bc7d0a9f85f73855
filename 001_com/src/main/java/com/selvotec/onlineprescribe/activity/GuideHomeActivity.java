/*
 * Shows the online prescription guide layout under a title bar whose back button closes the
 * screen. The base class takes the layout from getLayoutID and then calls init. In init,
 * ButterKnife binds the fields before initTitle writes the title text. That order must hold,
 * because mTvTitleContent is null until it is bound. startOnlinePrescribeActivity starts this
 * screen from a given activity.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class GuideHomeActivity extends AbsBaseActivity {
    @InjectView(R.id.title_back)
    TextView mTvBack;
    @InjectView(R.id.title_content)
    TextView mTvTitleContent;

    @Override
    protected int getLayoutID() {
        return R.layout.onlineprescribe_activity_guide_home;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        initTitle();
    }

    private void initTitle() {
        mTvTitleContent.setText("在线处方");
    }

    @OnClick(R.id.title_back)
    public void onBackClick(View view) {
        finish();
    }

    public static void startOnlinePrescribeActivity(Activity activity) {
        Intent intent = new Intent(activity, GuideHomeActivity.class);
        activity.startActivity(intent);
    }
}
