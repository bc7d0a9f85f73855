/*
 * Hosts the rehabilitation plan detail screen around a JoinDetailFragment that is declared in its
 * layout, using its own title row instead of the base title bar. The static starters pack ids into
 * intent extras, and the fragment reads them back by the same literal keys. When a request started
 * with code CODE_FUFUZHEN comes back with RESULT_OK, the activity calls the fragment's onResume.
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
 * 邀请康复计划内页
 */
public class FollowUpPlanDetailActivity extends AbsPreBaseActivity{
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    /**
     * These key strings must match the literals JoinDetailFragment passes to getStringExtra
     * ("spaceId", "patientId", "followUpPlanId", "teamHotId"). Renaming one here without changing
     * the fragment leaves that value null there.
     */
    public static final String FOLLOW_UP_PLAN_ID = "followUpPlanId";
    public static final String CUR_ID = "curId";
    public static final String SPACE_ID = "spaceId";
    public static final String PATIENT_ID = "patientId";
    public static final String FLOW_TOKEN = "flowToken";
    public static final String DOCTOR_ID = "doctorId";
    public static final String DOCTORNAME = "doctorName";
    public static final String TEAM_HOT_ID = "teamHotId";

    public static final int CODE_FUFUZHEN = 2;
    public static final int CODE_QUSTIENAIRE = 1;
    JoinDetailFragment fragment;

    @Override
    protected int getLayoutID() {
        return R.layout.followup_activity_plan_detail;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // The fragment comes from the layout set by getLayoutID, so this lookup only finds it
        // after the base class has inflated that layout.
        fragment = (JoinDetailFragment) getSupportFragmentManager().findFragmentById(R.id.plan_detail_fragment);
        tvTitle.setText("康复计划详情");
        // INVISIBLE rather than GONE keeps the button's space, so the title row keeps its layout.
        btnTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected boolean isOpenTitleBar() {
        // Returning false tells the base activity not to supply its title bar; the layout's
        // tv_title and btn_title_right take that role.
        return false;
    }

    public void onBackClick(View view){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold: for example, requestCode 2 with RESULT_CANCELED does nothing.
        if(CODE_FUFUZHEN == requestCode && RESULT_OK == resultCode){
            fragment.onResume();
        }
    }

    /**
     * 跳转到康复计划详情页
     * @param activity
     * @param spaceId
     * @param patientId
     * @param followUpPlanId
     */

    public static void startActivity(Activity activity, String spaceId, String patientId, String followUpPlanId,String curId,String doctorId){
        Intent intent = new Intent(activity, FollowUpPlanDetailActivity.class);
        intent.putExtra(SPACE_ID,spaceId);
        intent.putExtra(FOLLOW_UP_PLAN_ID,followUpPlanId);
        intent.putExtra(PATIENT_ID,patientId);
        intent.putExtra(CUR_ID,curId);
        intent.putExtra(DOCTOR_ID,doctorId);
        activity.startActivity(intent);
    }

    /**
     * Same extras as startActivity, except teamHotId takes the place of doctorId; the fragment
     * forwards teamHotId to its detail request.
     */
    public static void startActivityFromNotice(Activity activity, String spaceId, String patientId, String followUpPlanId,String curId,String teamHotId){
        Intent intent = new Intent(activity, FollowUpPlanDetailActivity.class);
        intent.putExtra(SPACE_ID,spaceId);
        intent.putExtra(FOLLOW_UP_PLAN_ID,followUpPlanId);
        intent.putExtra(PATIENT_ID,patientId);
        intent.putExtra(CUR_ID,curId);
        intent.putExtra(TEAM_HOT_ID,teamHotId);
        activity.startActivity(intent);
    }
}
