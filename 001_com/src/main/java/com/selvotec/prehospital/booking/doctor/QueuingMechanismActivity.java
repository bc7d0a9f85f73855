/*
 * Shows the queuing mechanism screen: a title-bar activity whose layout and title come from
 * resources, with nothing to set up in init.
 */
package com.selvotec.prehospital.booking.doctor;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * 排队机制
 */
public class QueuingMechanismActivity extends AbsPreBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_queuingmechanism_layout;
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return getString(R.string.pre_queuing_mechanism);
    }
}
