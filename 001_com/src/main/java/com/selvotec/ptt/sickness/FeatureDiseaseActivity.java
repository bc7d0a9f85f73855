/*
 * Hosts the feature-disease list screen for one hospital. startFeatureDiseaseActivity puts the
 * hospital id and name into the intent, where FeatureDiseaseFragment reads them. init binds the
 * action bar and sets its title, and the left action bar button closes the screen.
 */
package com.selvotec.ptt.sickness;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 特色疾病列表
 */
public class FeatureDiseaseActivity extends AbsBaseActivity {
    /**
     * Extra keys shared with FeatureDiseaseFragment, which reads both from this activity's intent;
     * renaming them breaks that lookup.
     */
    public static final String HOSPITAL_ID = "hospitalId";
    public static final String HOSPITAL_NAME = "hospitalName";

    @InjectView(R.id.action_bar_title)
    public TextView mTitle;
    @InjectView(R.id.action_bar_right)
    public TextView mTitleRight;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_feature_disease_layout;
    }

    @OnClick(R.id.action_bar_left)
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        finish();
    }

    @Override
    protected void init() {
        // Injection must come first, because mTitle and mTitleRight stay null until it runs.
        ButterKnife.inject(this);
        // 初始化ActionBar
        mTitle.setText("特色疾病");
        // Leaves the right-hand action bar slot without text.
        mTitleRight.setText("");
    }

    /**
     * 跳转到特色疾病
     *
     * @param activity
     * @param hospitalId
     * @param hospitalName
     */
    public static void startFeatureDiseaseActivity(Activity activity, String hospitalId, String hospitalName) {
        Intent intent = new Intent(activity, FeatureDiseaseActivity.class);
        intent.putExtra(HOSPITAL_ID, hospitalId);
        intent.putExtra(HOSPITAL_NAME, hospitalName);
        activity.startActivity(intent);
    }
}
