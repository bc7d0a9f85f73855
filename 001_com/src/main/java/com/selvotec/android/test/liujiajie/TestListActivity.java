/*
 * Hosts TestListFragment from its layout and asks it to load data in init. The layout must hold
 * that fragment under fragment_testlist, or the cast or the call fails.
 */
package com.selvotec.android.test.liujiajie;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class TestListActivity extends AbsBaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.a_test_list_activity;
    }

    @Override
    protected void init() {
        TestListFragment mFragment = (TestListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_testlist);
        // The fragment's page index starts at 1, so this first call loads page 1.
        mFragment.getList();
    }


    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "我的医疗请求";
    }
}
