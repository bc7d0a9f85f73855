/*
 * Hosts the expert-team list screen and builds its title from intent extras written by
 * startTeamListActivity. init binds the title bar, chooses the title, hides the right button and
 * finishes the screen when the left button is tapped. DoctorHomeTeamListFragment reads the
 * remaining extras (spaceId, diseaseId, hospitalFacultyId, hospitalId, flag) and reuses mTitleStr.
 */
package com.selvotec.drcooperation.expertteam;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorHomeTeamListActivity extends AbsBaseActivity {

    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;

    private String mDoctorName;
    private String mDiseaseName;
    private String mTitleName;
    /**
     * Public so DoctorHomeTeamListFragment can reuse the chosen title.
     */
    public String mTitleStr;

    @Override
    protected int getLayoutID() {

        return R.layout.drcoop_team_list_activity;
    }

    @Override
    protected void init() {

        ButterKnife.inject(this);

        mDoctorName = getIntent().getStringExtra("doctorName");
        mDiseaseName = getIntent().getStringExtra("diseaseName");
        mTitleName = getIntent().getStringExtra("titleName");


        // The first non-empty name wins, in the order doctor, disease, title name. Example: an
        // empty doctorName and a diseaseName of "Diabetes" give "Diabetes专家团队", and all empty give
        // "专家团队".
        if (!TextUtils.isEmpty(mDoctorName)) {
            mTitleStr = mDoctorName + "医生的专家团队";
        } else if (!TextUtils.isEmpty(mDiseaseName)) {
            mTitleStr = mDiseaseName + "专家团队";
        } else if (!TextUtils.isEmpty(mTitleName)) {
            mTitleStr = mTitleName + "专家团队";
        } else {
            mTitleStr = "专家团队";
        }

        tvTitle.setText(mTitleStr);
        btnTitleRight.setVisibility(View.INVISIBLE);

        btnTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/DoctorHomeTeamListActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
    }

    /**
     * Each argument becomes an extra under a fixed key, and those keys must match what init and
     * DoctorHomeTeamListFragment read. flag selects the fragment's query mode, "0" to "4".
     */
    public static void startTeamListActivity(Activity mActivity, String doctorName, String DiseaseName, String tilteName, String spaceId, String diseaseId, String hospitalFcultyId, String hospitalId, String flag) {
        
        Intent intent = new Intent(mActivity, DoctorHomeTeamListActivity.class);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("diseaseName", DiseaseName);
        intent.putExtra("titleName", tilteName);
        intent.putExtra("diseaseId", diseaseId);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("hospitalFacultyId", hospitalFcultyId);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("flag", flag);
        mActivity.startActivity(intent);
    }
}
