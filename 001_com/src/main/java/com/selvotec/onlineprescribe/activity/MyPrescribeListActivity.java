package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 我的处方: the user's prescription orders in the two tabs of RecipeOrderListViewPagerFragment.
 */
public class MyPrescribeListActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyPrescribeListActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.onlineprescribe_activity_my_prescribe_list;
    }

    @Override
    protected void init() {
    }
}
