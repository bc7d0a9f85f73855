package com.selvotec.ptt.me.netcase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * The user's online consultations, in the tabs of NetCaseViewPagerFragment.
 */
public class NetCaseActivity extends AbsBaseActivity {

    public static void startNetCaseActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NetCaseActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_fragment_host;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.ptt_net_case_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_host, new NetCaseViewPagerFragment()).commit();
    }
}
