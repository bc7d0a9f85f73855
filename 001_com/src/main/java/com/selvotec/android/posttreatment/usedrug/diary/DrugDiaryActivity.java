/*
 * Hosts the drug diary calendar screen. The base activity inflates the layout returned here and
 * shows an action bar with a fixed title. The static helper starts the screen with no extras, so
 * what it shows comes from the layout alone.
 */
package com.selvotec.android.posttreatment.usedrug.diary;

import android.content.Context;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.log.L;

public class DrugDiaryActivity extends AbsBaseActivity {
    @Override
    protected int getLayoutID() {
        L.i("getLayoutID==");
        return R.layout.ptt_activity_use_drug_calendar;
    }

    @Override
    protected void init() {
        L.i("init==");
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "日历首页";
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds an explicit intent with no extras; the screen takes no parameters.
     */
    public static void startDrugDiaryActivity(Context cxt) {
        L.i("startDrugDiaryActivity==");
        Intent intent = new Intent(cxt, DrugDiaryActivity.class);
        cxt.startActivity(intent);
    }
}
