/*
 * Shows the district selection layout. init injects title and binds the back button, and tapping
 * back finishes the activity. onResume and onPause report the page name to Umeng so that page time
 * is tracked.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class SelectDistrictActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_title_hint)
    public TextView title;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_select_district;
    }

    @Override
    protected void init() {

        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only iv_back is bound by @OnClick; any other id falls to default and does nothing.
        switch (v.getId()) {
            // 返回
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "searchhospitallistswitchareapage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "searchhospitallistswitchareapage");
    }

}
