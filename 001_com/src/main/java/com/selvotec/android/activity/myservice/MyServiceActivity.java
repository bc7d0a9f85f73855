/*
 * Screen that checks the required permissions first and, if they are missing, clears its fragments
 * and closes. Otherwise it calls engine() and selects the tab whose index arrives in the "key"
 * intent extra.
 */
package com.selvotec.android.activity.myservice;

import android.os.Bundle;

import com.android.comm.activity.ProfileTabHostActivity;
import com.android.comm.utils.permissions.PermissionUtil;

import java.util.List;

public class MyServiceActivity extends ProfileTabHostActivity {

    @Override
    protected String onTitle() {
        return "我的服务";
    }

    @Override
    protected void onEngineTabs(List<Tab> data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!PermissionUtil.getInstance().checkNecessaryPermissions(this)){
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            this.finish();
        }else {
            engine();
            // The default of -1 stands for an absent extra and leaves the tab selection untouched;
            // any value from 0 upward is passed to setSelectTab.
            int key = getIntent().getIntExtra("key", -1);
            if (key > -1) {
                setSelectTab(key);
            }
        }
    }
}
