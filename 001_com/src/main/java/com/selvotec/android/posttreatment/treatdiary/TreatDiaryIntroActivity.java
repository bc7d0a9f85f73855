/*
 * Screen that hosts the diary introduction fragment and is opened with
 * startTreatDiaryIntroActivity. onCreate finds the fragment after super.onCreate and sets its
 * status to success, while init binds views with ButterKnife.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;

public class TreatDiaryIntroActivity extends AbsBaseActivity {

    private TreatDiaryIntroFragment mFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_treat_diary_introduce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the layout holds a TreatDiaryIntroFragment under this id; any other
        // fragment type throws ClassCastException.
        mFragment = (TreatDiaryIntroFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_treat_diary_introduce);
        mFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void startTreatDiaryIntroActivity(Context context) {
        Intent intent = new Intent(context, TreatDiaryIntroActivity.class);
        context.startActivity(intent);
    }
}
