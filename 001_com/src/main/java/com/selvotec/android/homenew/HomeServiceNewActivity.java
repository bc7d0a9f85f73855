/*
 * Home service screen that hosts HomeMessageListFragment in the home_message_list container. init
 * looks up tv_message and installs the fragment. Clicks are handed to MobileDispatcher with this
 * class's click signature, and the switch that follows has no cases. Back presses are forwarded to
 * the parent activity, so this screen expects to be embedded as a child activity.
 */
package com.selvotec.android.homenew;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页服务界面
 */
public class HomeServiceNewActivity extends AbsBaseActivity implements View.OnClickListener {


    public TextView tv_message;

    @Override
    protected int getLayoutID() {
        return R.layout.new_activity_homeservicenew;
    }

    @Override
    protected void init() {
        tv_message = (TextView) findViewById(R.id.tv_message);
        initMessageList();
    }

    HomeMessageListFragment messageList;

    private void initMessageList() {
        messageList = new HomeMessageListFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.home_message_list, messageList);
        // Commits even if the activity state was already saved, at the risk of losing this
        // transaction if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/homenew/HomeServiceNewActivity", "onClick",
                "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
        }
    }

    @Override
    public void onBackPressed() {
        // getParent returns null unless the activity is embedded in a parent, so calling this on a
        // standalone instance would throw.
        this.getParent().onBackPressed();
    }


}
