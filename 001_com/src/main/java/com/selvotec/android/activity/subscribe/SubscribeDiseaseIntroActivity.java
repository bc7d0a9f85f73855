/*
 * Disease subscription intro shown inside a parent activity: back presses go to the parent, and
 * the right button starts NewSubscribeActivity from the parent's context.
 */
package com.selvotec.android.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.comm.activity.ProfileActivity;
import com.selvotec.android.R;

/**
 * 疾病介绍界面
 *
 */
public class SubscribeDiseaseIntroActivity extends ProfileActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.activity_subscribe_disease_intro);
    }

    @Override
    public void onBackPressed() {
        // Delegating lets the parent, not this child, decide how the back press is handled.
        getParent().onBackPressed();
    }

    public void onRightClick(View v) {
        startActivity(new Intent(getParent(), NewSubscribeActivity.class));
    }
}
