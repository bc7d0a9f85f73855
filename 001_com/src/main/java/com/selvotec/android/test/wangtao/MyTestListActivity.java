/*
 * Hosts the list fragment declared in its layout and starts loading the first page from init.
 */
package com.selvotec.android.test.wangtao;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class MyTestListActivity extends AbsBaseActivity{

    @Override
    protected int getLayoutID() {
        return R.layout.a_test_my_list;
    }

    @Override
    protected void init() {
        MyTestListFragment fragment = (MyTestListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_my_test_list);

        // Needs the layout to contain this fragment id. The first load asks for page 1 because the
        // fragment's page index starts at 1.
        fragment.getIntationList();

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
