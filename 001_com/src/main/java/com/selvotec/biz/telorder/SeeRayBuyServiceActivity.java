/*
 * Shows a screen with a back button and a fixed title. The static starter launches it with a
 * doctor id in the "doctorId" extra. init binds the views and sets the title, and the back button
 * finishes the activity.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class SeeRayBuyServiceActivity extends AbsBaseActivity {

    @InjectView(R.id.title_back)
    TextView mTvBack;
    @InjectView(R.id.title_content)
    TextView mTvTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_seeray_buy_service;
    }

    @Override
    protected void init() {

        // Binding must come before setText, because mTvTitle stays null until inject fills it.
        ButterKnife.inject(this);
        mTvTitle.setText("专家看片");
    }

    @OnClick(R.id.title_back)
    public void onBackClick(View view) {
        finish();
    }

    public static void startSeeRayBuyServiceActivity(Activity activity, String doctorId) {
        Intent intent = new Intent(activity, SeeRayBuyServiceActivity.class);
        intent.putExtra("doctorId", doctorId);
        activity.startActivity(intent);
    }
}
