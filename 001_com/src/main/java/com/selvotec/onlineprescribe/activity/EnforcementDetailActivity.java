/*
 * An activity that only supplies its layout to AbsBaseActivity. init is empty, so nothing is bound
 * or loaded here.
 */
package com.selvotec.onlineprescribe.activity;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class EnforcementDetailActivity extends AbsBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.onlineprecribe_activity_enforcement_detail;
    }

    @Override
    protected void init() {

    }
}
