/*
 * Test screen that only shows the a_test_roundediv layout under an open title bar and does no
 * setup in init.
 */
package com.selvotec.prehospital.base.test;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class TestRoundedImageActivity extends AbsPreBaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.a_test_roundediv;
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }
}
