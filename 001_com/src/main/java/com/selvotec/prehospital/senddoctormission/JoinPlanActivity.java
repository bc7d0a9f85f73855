/*
 * Hosts the plan-joining screen around a JoinDetailFragment from its layout, using its own title
 * row with the right button hidden. startActivity opens it without a team id, while
 * startActivityFromNotice adds teamHotId and uses startActivityForResult. In that second case, the
 * RESULT_OK the fragment sets after a successful join reaches the caller under the given request
 * code.
 */
package com.selvotec.prehospital.senddoctormission;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * 参加康复计划
 */
public class JoinPlanActivity extends AbsPreBaseActivity{
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    /**
     * The fragment reads these extras by the same literal strings, so the keys must stay
     * identical.
     */
    public static final String SPACE_ID = "spaceId";
    public static final String PATIENT_ID = "patientId";
    public static final String FOLLOW_UP_PLAN_ID = "followUpPlanId";
    public static final String TEAM_HOT_ID = "teamHotId";

    JoinDetailFragment fragment;

    @Override
    protected int getLayoutID() {
        return R.layout.followup_activity_join_plan;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        fragment = (JoinDetailFragment) getSupportFragmentManager().findFragmentById(R.id.join_plan_detail_fragment);
        tvTitle.setText("康复计划详情");
        btnTitleRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Returning false leaves the title row to this activity's own layout instead of the base
     * activity's bar.
     */
    @Override
    protected boolean isOpenTitleBar() {
        return false;
    }

    public void onBackClick(View view){
        finish();
    }

    /**
     * No teamHotId extra is put here, so the fragment's detail request receives null for it.
     */
    public static void startActivity(Activity activity, String spaceId, String patientId, String followUpPlanId){
        Intent intent = new Intent(activity, JoinPlanActivity.class);
        intent.putExtra(SPACE_ID,spaceId);
        intent.putExtra(FOLLOW_UP_PLAN_ID,followUpPlanId);
        intent.putExtra(PATIENT_ID,patientId);
        activity.startActivity(intent);
    }

    /**
     * Because this uses startActivityForResult, the caller's onActivityResult receives requestCode
     * together with the result the fragment sets.
     */
    public static void startActivityFromNotice(Activity activity, String spaceId, String patientId, String followUpPlanId, String teamHotId, int requestCode){
        Intent intent = new Intent(activity, JoinPlanActivity.class);
        intent.putExtra(SPACE_ID,spaceId);
        intent.putExtra(FOLLOW_UP_PLAN_ID,followUpPlanId);
        intent.putExtra(PATIENT_ID,patientId);
        intent.putExtra(TEAM_HOT_ID,teamHotId);
        activity.startActivityForResult(intent, requestCode);
    }
}
